/*
 * Supplies the Unix search rules for the native VLC libraries. It matches libvlc and libvlccore
 * shared-object names, is active only when RuntimeUtil reports a Unix-like system, and gives the
 * base discovery class a list of directories to scan. Those directories come from vlcpath.txt in
 * the config directory, one per line, with lines starting with '#' skipped. If reading the file
 * throws, three standard library folders are used instead.
 */
package R;

import app.daltanix.DaltanixFiles;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

import uk.co.caprica.vlcj.discovery.StandardNativeDiscoveryStrategy;
import uk.co.caprica.vlcj.runtime.RuntimeUtil;

public final class LinuxVlcDiscoveryStrategy extends StandardNativeDiscoveryStrategy
{

    /**
     * Each pattern accepts the bare name or the name followed by groups of a dot plus one digit,
     * e.g. libvlc.so or libvlccore.so.9.0.0.
     */
    private static final Pattern vlcPatterns[] = {
        Pattern.compile("libvlc\\.so(?:\\.\\d)*"), Pattern.compile("libvlccore\\.so(?:\\.\\d)*")
    };

    protected Pattern[] getFilenamePatterns()
    {
        return vlcPatterns;
    }

    public boolean supported()
    {
        return RuntimeUtil.isNix();
    }

    protected void onGetDirectoryNames(List list)
    {
        File file = new File(DaltanixFiles.getConfigDir(), "vlcpath.txt");
        try
        {
            String s = FileUtils.readFileToString(file, "UTF-8");
            // Removing carriage returns lets CRLF files split into lines that carry no trailing \r
            // in the path.
            s = s.replace("\r", "");
            String as[];
            int k = (as = s.split("\n")).length;
            for(int i = 0; i < k; i++)
            {
                String s1 = as[i];
                if(s1.startsWith("#"))
                    continue;
                System.out.println((new StringBuilder("add-vlcpath:")).append(s1).toString());
                list.add(s1);
            }

            // Returning here means the fallback folders are added only when the file could not be
            // read, not when it exists but lists no paths.
            return;
        }catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        // no readable path file: fall back to the usual library folders
        list.add("/usr/lib");
        list.add("/usr/lib/x86_64-linux-gnu");
        list.add("/usr/local/lib");
        return;
    }
}
