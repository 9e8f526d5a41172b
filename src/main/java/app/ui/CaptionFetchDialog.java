/*
 * Lets the user paste a video address, asks a captions service which caption languages exist for
 * it, and shows a caption's text. parseVideoUrl builds a request from the id after "v=". It fills
 * the left panel with one LinkPanel per language and stores each caption's content URL as that
 * panel's name. fetchCaptionContent takes such a URL and puts the reply's "content" field into the
 * output area. Both methods share httpClient, which initHttpClient creates on first use, report
 * through outputArea and statusLabel, and print I/O errors to the error stream.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.IOException;
import java.net.URLEncoder;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import Settings.Settings;
import app.daltanix.DaltanixFiles;
import ui.font.FontManager;

public final class CaptionFetchDialog extends JDialog {
    /**
     * Stays null until initHttpClient runs; both fetch methods call execute on it directly, so
     * they must only run after that call.
     */
    CloseableHttpClient httpClient;
    private final JPanel contentPanel = new JPanel();
    JTextField urlField;
    JTextArea outputArea;
    JPanel captionListPanel;
    JLabel statusLabel;

    public CaptionFetchDialog() {
        // Sets the dialog's size. contentPanel then takes the centre, holding the status line
        // (north), the language list (west) and the scrolling output (centre).
        setBounds(100, 100, 598, 589);
        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        contentPanel.setLayout(new BorderLayout(0, 0));
        {
            JScrollPane scrollPane = new JScrollPane();
            contentPanel.add(scrollPane, BorderLayout.CENTER);
            {
                outputArea = new JTextArea();
                scrollPane.setViewportView(outputArea);
            }
        }
        {
            captionListPanel = new JPanel();
            // In a BorderLayout WEST slot only the preferred width of 150 counts; the height
            // stretches to fill the panel.
            captionListPanel.setPreferredSize(new Dimension(150, 100));
            contentPanel.add(captionListPanel, BorderLayout.WEST);
        }
        {
            statusLabel = new JLabel("准备就绪");
            statusLabel.setFont(FontManager.sans18);
            contentPanel.add(statusLabel, BorderLayout.NORTH);
        }
        {
            JPanel buttonPane = new JPanel();
            buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
            getContentPane().add(buttonPane, BorderLayout.SOUTH);
            {
                JButton okButton = new JButton("导入时间轴");
                okButton.addActionListener(new TextApplyListener(this));
                okButton.setActionCommand("OK");
                buttonPane.add(okButton);
                // Enter in the dialog triggers the import button unless the focused component
                // handles the key itself.
                getRootPane().setDefaultButton(okButton);
            }
            {
                JButton cancelButton = new JButton("取消");
                cancelButton.addActionListener(new CloseListener(this));
                cancelButton.setActionCommand("Cancel");
                buttonPane.add(cancelButton);
            }
        }
        {
            // The address row sits in the content pane's NORTH, above contentPanel, so the status
            // label appears between it and the output.
            JPanel panel = new JPanel();
            getContentPane().add(panel, BorderLayout.NORTH);
            {
                urlField = new JTextField();
                // Prefilled with a sample watch address containing "v=", which parseVideoUrl
                // accepts.
                urlField.setText("https://www.youtube.com/watch?v=QmCdrDLyNXQ");
                panel.add(urlField);
                urlField.setColumns(30);
            }
            {
                JButton btnNewButton = new JButton("解析");
                btnNewButton.addActionListener(new NonEmptyApplyListener(this));
                panel.add(btnNewButton);
            }
        }
        ;
        addWindowListener(new DialogWindowListener(this));
        DaltanixFiles.centerOnScreen(this);
    }

    /**
     * 获取字幕内容并显示在文本区
     * @param url 字幕内容地址
     */
    void fetchCaptionContent(String url) {
        // The api-key parameter is added with "?", so the given URL is expected to carry no query
        // of its own.
        HttpGet get = new HttpGet(url + "?api-key=YOUR_API_KEY");
        try {
            CloseableHttpResponse response = httpClient.execute(get);
            String body = EntityUtils.toString(response.getEntity(), "UTF-8");
            JsonObject root = new JsonParser().parse(body).getAsJsonObject();
            // Success means a top-level "meta" object whose "code" is 200. A 200 reply without
            // "contents" or "content" leaves the text area unchanged.
            if (root.has("meta") && root.get("meta").getAsJsonObject().get("code").getAsInt() == 200) {
                if (root.has("contents")) {
                    JsonObject contents = root.get("contents").getAsJsonObject();
                    if (contents.has("content")) {
                        outputArea.setText(contents.get("content").getAsString());
                    }
                }
            } else {
                statusLabel.setText("wrong");
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析视频地址，在左侧列出可用的字幕语言
     * @param url 视频地址
     */
    void parseVideoUrl(String url) {
        // Addresses without "v=" are ignored without notice. The id is the text after the last
        // "v=" up to any '&' or '#', encoded for the path, so "watch?v=abc&t=5" gives "abc".
        if (url.contains("v=")) {
            try {
                // URLEncoder does form encoding and turns spaces into "+". Replacing them with
                // "%20" gives path encoding, so "a b" becomes "a%20b".
                String videoId = URLEncoder.encode(url.substring(url.lastIndexOf("v=") + 2).split("[&#]")[0], "UTF-8").replace("+", "%20");
                // The base comes from the "net.captions.url" preference, with a local default, and
                // must end in "/" because "v1/captions/" is appended directly. For example, base
                // ".../" and id "abc" give ".../v1/captions/abc?api-key=...".
                HttpGet get = new HttpGet(Settings.prefs.get("net.captions.url", "http://127.0.0.1:18092/") + "v1/captions/" + videoId
                        + "?api-key=YOUR_API_KEY");
                CloseableHttpResponse response = httpClient.execute(get);
                String body = EntityUtils.toString(response.getEntity(), "UTF-8");
                // The raw reply is shown first and stays visible when "meta" is 200 but "response"
                // is absent; the other JSON paths replace it below.
                outputArea.setText(body);
                JsonObject root = new JsonParser().parse(body).getAsJsonObject();
                if (root.has("meta") && root.get("meta").getAsJsonObject().get("code").getAsInt() == 200) {
                    if (root.has("response")) {
                        JsonObject responseObject = root.get("response").getAsJsonObject();
                        if (responseObject.has("captions")) {
                            JsonObject captions = responseObject.get("captions").getAsJsonObject();
                            // Expects "title" and "available_captions" inside "captions"; the
                            // title goes to the status line.
                            statusLabel.setText(captions.get("title").getAsString());
                            // Clears entries from any earlier parse, so repeated parses don't pile
                            // up languages.
                            captionListPanel.removeAll();
                            JsonArray availableCaptions = captions.get("available_captions").getAsJsonArray();
                            for (JsonElement element : availableCaptions) {
                                JsonObject caption = element.getAsJsonObject();
                                LinkPanel item = new LinkPanel(this,
                                        caption.get("language").getAsString());
                                // The component name carries caption_content_url, so each list
                                // entry keeps its own content address.
                                item.setName(caption.get("caption_content_url").getAsString());
                                captionListPanel.add(item);
                            }
                            // The entries were added to an already laid-out panel, so revalidate
                            // is needed for them to get positions.
                            captionListPanel.revalidate();
                        }
                        // Shown whenever "response" exists, even when it holds no "captions".
                        outputArea.setText("解析成功！\n见左侧语言列表。");
                    }
                } else {
                    outputArea.setText("解析未成功");
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 按需创建HTTP客户端
     */
    void initHttpClient() {
        // Creates the client only once; later calls reuse it, so calling this before each request
        // costs nothing.
        if (httpClient == null) {
            httpClient = HttpClients.createDefault();
        }
    }

}
