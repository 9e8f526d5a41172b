/*
 * Builds the modal font manager, with system font families listed on the left and favorites on the
 * right. Add and remove buttons sit between the lists, a radio pair chooses all system fonts or
 * favorites only, and a save button sits at the bottom. The lists, favoriteModel and showAllRadio
 * are package-private: AddFontListener and RemoveFontListener edit favoriteModel from the lists'
 * selections, and SaveFontListener reads the model and radio state, persists them and closes the
 * dialog.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import app.daltanix.DaltanixFiles;
import org.daltanix.views.ui.ListItemRenderer;
import ui.font.FontManager;

public final class FontManagerDialog extends JDialog {
   JList systemFontList;
   JList favoriteList;
   /**
    * Backs the favorites list; it stays empty unless saved favorites exist, and the listeners edit
    * it in place.
    */
   DefaultListModel favoriteModel = new DefaultListModel();
   private final ButtonGroup fontGroup = new ButtonGroup();
   JRadioButton showAllRadio;
   private JRadioButton favoriteOnlyRadio;

   public FontManagerDialog() {
      this.setTitle("字体管理助手");
      this.setResizable(false);
      this.setAlwaysOnTop(true);
      this.setModal(true);
      this.setBounds(100, 100, 635, 466);
      JPanel contentPanel;
      (contentPanel = new JPanel(new BorderLayout())).setBorder(new EmptyBorder(10, 10, 10, 10));
      this.setContentPane(contentPanel);
      final JScrollPane systemPane = new JScrollPane();
      // TitledBorder values 4 and 2 place the title leading-justified at the top.
      systemPane.setBorder(new TitledBorder(null, "系统字体", 4, 2, null, null));
      systemPane.setPreferredSize(new Dimension(280, 100));
      contentPanel.add(systemPane, "West");
      // The left list shows FontManager.availableFamilies as given, with no filtering against
      // favorites.
      this.systemFontList = new JList(FontManager.availableFamilies);
      this.systemFontList.setFocusable(false);
      this.systemFontList.setCellRenderer(new ListItemRenderer());
      systemPane.setViewportView(this.systemFontList);
      JScrollPane favoritePane;
      (favoritePane = new JScrollPane()).setBorder(new TitledBorder(null, "我喜爱的字体", 4, 2, null, null));
      favoritePane.setPreferredSize(new Dimension(280, 100));
      contentPanel.add(favoritePane, "East");
      String[] favorites;
      // Saved favorites fill the model only when FontManager.loadFavoriteFonts returns a non-empty
      // array; null or empty leaves the right list blank.
      if((favorites = FontManager.loadFavoriteFonts()) != null && favorites.length != 0) {
         this.favoriteModel.clear();
         String fontName;
         int count = (favorites = FontManager.loadFavoriteFonts()).length;

         for(int i = 0; i < count; ++i) {
            fontName = favorites[i];
            this.favoriteModel.addElement(fontName);
         }
      }

      this.favoriteList = new JList();
      this.favoriteList.setFocusable(false);
      this.favoriteList.setModel(this.favoriteModel);
      this.favoriteList.setCellRenderer(new ListItemRenderer());
      favoritePane.setViewportView(this.favoriteList);
      JPanel panel;
      (panel = new JPanel()).setPreferredSize(new Dimension(50, 200));
      // The narrow 50-pixel center strip holds the > and - buttons between the two lists.
      contentPanel.add(panel, "Center");
      JButton button;
      (button = new JButton(">")).setToolTipText("将左侧选中的字体添加到右侧列表");
      button.addActionListener(new AddFontListener(this));
      panel.add(button);
      (button = new JButton("-")).setToolTipText("去除右侧列表选中的字体");
      button.addActionListener(new RemoveFontListener(this));
      panel.add(button);
      (panel = new JPanel()).setBorder(new TitledBorder(null, "字体选择框显示选项", 4, 2, null, null));
      contentPanel.add(panel, "North");
      this.showAllRadio = new JRadioButton("显示所有系统字体");
      this.showAllRadio.setFocusable(false);
      panel.add(this.showAllRadio);
      this.favoriteOnlyRadio = new JRadioButton("只显示我喜爱的字体");
      this.favoriteOnlyRadio.setFocusable(false);
      panel.add(this.favoriteOnlyRadio);
      // Grouping makes the two radio buttons mutually exclusive.
      this.fontGroup.add(this.showAllRadio);
      this.fontGroup.add(this.favoriteOnlyRadio);
      ((FlowLayout)(panel = new JPanel()).getLayout()).setAlignment(2);
      // Alignment 2 right-aligns the save button.
      contentPanel.add(panel, "South");
      (button = new JButton("保存")).addActionListener(new SaveFontListener(this));
      panel.add(button);
      // Exactly one radio starts selected, chosen by FontManager.isUseAllFonts().
      if(FontManager.isUseAllFonts()) {
         this.showAllRadio.setSelected(true);
      } else {
         this.favoriteOnlyRadio.setSelected(true);
      }

      DaltanixFiles.centerOnScreen(this);
   }
}
