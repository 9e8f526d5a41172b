/*
 * Builds the application's whole menu tree in the constructor and stores the nine finished
 * top-level JMenu objects in this list, in display order: file, tools, speech recognition,
 * language, export, inspect, view, utilities, help. Each item gets a listener constructed with
 * this MainMenu. The listener classes are named without imports, so they live in app.menu and can
 * reach the package-private fields such as fileMenu, importMediaItem and the three language radio
 * items. Two ButtonGroups hold the engine choice and the recognition-language choice. One listener
 * instance is shared by six image-sequence export items. All state is set once in the constructor,
 * and the class declares no other methods.
 */
package app.menu;

import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
 * 主界面菜单管理器
 * 包含文件、功能、语音识别、语言处理、导出、检查、显示、实用工具、帮助等菜单
 */
public final class MainMenu extends ArrayList {
    
    // ==================== 文件菜单 ====================
    JMenu fileMenu;
    /**
     * The item fields below are each assigned once in the constructor and never reassigned in this
     * class. Most are private, so after construction they are reached only through the menus held
     * in this list; the few package-private ones are the exception.
     */
    private JMenuItem newProjectItem;
    private JMenuItem openProjectItem;
    private JMenuItem importPlainTextItem;
    private JMenuItem importBilingualScriptItem;
    private JMenuItem importSrtItem;
    private JMenuItem importAssItem;
    private JMenuItem importLrcItem;
    /**
     * Package-private, unlike its neighbours, so any class in app.menu, including the listeners
     * handed this instance, can read this item or change its state directly.
     */
    JMenuItem importMediaItem;
    private JMenuItem importTimelineFromProjectItem;
    private JMenuItem mergeTextFromProjectItem;
    private JMenuItem importStyleFromProjectItem;
    private JMenuItem saveProjectAndExportItem;
    private JMenuItem saveProjectAsItem;
    
    // ==================== 功能菜单 ====================
    private JMenu toolsMenu;
    /**
     * Field order does not decide display order. The tools menu shows find first, then the
     * shift/scale tools and overlap removal, the marker timelines, the clearing items, and last
     * the snapshot and watermark items, as set by the add calls in the constructor.
     */
    private JMenuItem findSubtitleBlockItem;
    private JMenuItem timelineShiftScaleItem;
    private JMenuItem timelineShiftScaleAdvancedItem;
    private JMenuItem removeAllOverlapsItem;
    private JMenuItem saveCurrentFrameItem;
    private JMenuItem createContinuousScreenshotsItem;
    private JMenuItem setWatermarkItem;
    private JMenuItem createTimelineFromMarkersItem;
    private JMenuItem createTimelineWithTextItem;
    private JMenuItem clearAllSubtitleBlocksItem;
    private JMenuItem clearBlocksBeforePlayheadItem;
    private JMenuItem clearBlocksAfterPlayheadItem;
    private JMenuItem clearAllMarkersItem;
    
    // ==================== 语音识别菜单 ====================
    private JMenu speechRecognitionMenu;
    private JMenuItem autoSplitTimelineAdvancedItem;
    private JMenuItem oneClickSplitTimelineItem;
    /**
     * The engine radio items use item listeners rather than action listeners. A
     * JRadioButtonMenuItem fires an ItemEvent both when it becomes selected and when it is
     * deselected, so switching from engine A to engine B calls EngineAItemListener (deselected)
     * and EngineBItemListener (selected).
     */
    private JRadioButtonMenuItem engineAItem;
    private JRadioButtonMenuItem engineBItem;
    /**
     * These three language items are package-private, so code in app.menu can ask which one
     * isSelected or change the selection directly. Calling setSelected from code also fires their
     * item listeners whenever the state actually changes.
     */
    JRadioButtonMenuItem mandarinItem;
    JRadioButtonMenuItem cantoneseItem;
    JRadioButtonMenuItem englishItem;
    /**
     * Each ButtonGroup only keeps at most one of its members selected. It does not place the items
     * in any menu; the separate add calls on speechRecognitionMenu do that.
     */
    private ButtonGroup engineGroup;
    private ButtonGroup languageGroup;
    private JMenuItem batchSpeechRecognitionItem;
    private JMenuItem autoTimingItem;
    
    // ==================== 语言处理菜单 ====================
    private JMenu languageMenu;
    private JMenuItem splitBilingualToTracksItem;
    private JMenuItem createTranslationCopiesItem;
    private JMenuItem openTranslatorItem;
    private JMenuItem batchTranslateItem;
    private JMenuItem hanziToPinyinItem;
    
    // ==================== 导出菜单 ====================
    private JMenu exportMenu;
    private JMenuItem exportSubtitleFileItem;
    private JMenuItem quickEncodeMp4Item;
    private JMenuItem quickEncodeH265Item;
    /**
     * A nested JMenu that is itself added as an entry of exportMenu, so its items open as a
     * cascading submenu and it carries no action listener of its own.
     */
    private JMenu advancedVideoOutputMenu;
    private JMenuItem advancedEncodeItem;
    private JMenuItem proResItem;
    private JMenuItem dnxHdItem;
    private JMenuItem dnxHrItem;
    private JMenuItem alphaSubtitleMovItem;
    private JMenuItem mkvWithAssItem;
    private JMenuItem closedCaptionMp4Item;
    private JMenuItem exportAvidItem;
    
    // DaVinci Resolve 子菜单
    private JMenu davinciMenu;
    /**
     * Each editor submenu pairs a native-format item with an image-sequence item. The
     * image-sequence items of davinciMenu, fcp7Menu, premiereMenu, afterEffectsMenu, ediusMenu and
     * vegasMenu all end up with the same listener object.
     */
    private JMenuItem davinciFcpxItem;
    private JMenuItem davinciXmlItem;
    
    // Final Cut Pro 7 子菜单
    private JMenu fcp7Menu;
    private JMenuItem fcp7XmlItem;
    private JMenuItem fcp7SubtitleItem;
    
    // Final Cut Pro X 子菜单
    private JMenu fcpxMenu;
    private JMenuItem fcpxSubtitleItem;
    private JMenuItem fcpxXmlItem;
    
    // Premiere Pro 子菜单
    private JMenu premiereMenu;
    private JMenuItem premiereXmlItem;
    private JMenuItem premiereNativeItem;
    private JMenuItem premiereSequenceItem;
    
    // After Effects 子菜单
    private JMenu afterEffectsMenu;
    private JMenuItem afterEffectsSubtitleItem;
    private JMenuItem afterEffectsXmlItem;
    
    // Edius 子菜单
    private JMenu ediusMenu;
    private JMenuItem ediusXmlItem;
    private JMenuItem ediusSubtitleItem;
    
    // Vegas Pro 子菜单
    private JMenu vegasMenu;
    private JMenuItem vegasXmlItem;
    /**
     * Despite the heading above, corelVideoStudioItem is added straight to the export menu as its
     * own entry. extractAudioItem goes to the bottom of the export menu after a separator, and
     * only vegasXmlItem goes into vegasMenu.
     */
    private JMenuItem corelVideoStudioItem;
    private JMenuItem extractAudioItem;
    
    // ==================== 检查菜单 ====================
    private JMenu inspectMenu;
    private JMenuItem showStatisticsItem;
    private JMenuItem showMediaInfoItem;
    private JMenuItem editProjectNotesItem;
    
    // ==================== 显示菜单 ====================
    private JMenu viewMenu;
    private JMenuItem toggleListEditorItem;
    private JMenuItem toggleWindowLayoutItem;
    private JMenuItem generateSpectrogramItem;
    private JMenuItem clearSpectrogramItem;
    
    // ==================== 实用工具菜单 ====================
    private JMenu utilitiesMenu;
    private JMenuItem mediaInfoCheckerItem;
    private JMenuItem editPngTextItem;
    private JMenuItem fontManagerItem;
    private JMenuItem specialCharsItem;
    
    // ==================== 帮助菜单 ====================
    private JMenu helpMenu;
    private JMenuItem preferencesDebugItem;
    private JMenuItem visitWebsiteItem;
    private JMenuItem checkUpdatesItem;
    private JMenuItem feedbackItem;
    private JMenuItem suggestionsItem;
    private JMenuItem openCacheDirItem;
    private JMenuItem aboutItem;

    /**
     * The constructor builds each menu in turn: it creates the items, attaches a listener that
     * receives this, adds items and separators in display order, then appends the menu to this
     * list. Because this is handed out while construction is still running, any field assigned
     * further down is still null when each listener is constructed. Anything a listener's
     * constructor reads from this must already be assigned above it.
     */
    public MainMenu() {
        // ==================== 文件菜单 ====================
        this.fileMenu = new JMenu("文件");
        // A MenuListener is notified when the file menu is selected, deselected or canceled, that
        // is, each time it opens or closes. This gives FileMenuListener a hook that runs before
        // the items are shown. It is registered on the menu itself, not on any item.
        this.fileMenu.addMenuListener(new FileMenuListener(this));
        
        this.newProjectItem = new JMenuItem("新建工程");
        // Each item here gets a new listener instance rather than a shared one, so per-listener
        // state is never shared between these items. The exception is the image-sequence export
        // listener further down.
        this.newProjectItem.addActionListener(new NewProjectListener(this));
        
        this.openProjectItem = new JMenuItem("打开工程");
        // The listener class names do not match the item captions in several places (open project
        // uses ImportFileListener, import plain text uses ImportPlainTextAction); the wiring is
        // whatever class is passed here, regardless of its name, so check the class itself before
        // moving a listener to another item.
        this.openProjectItem.addActionListener(new ImportFileListener(this));
        
        this.importPlainTextItem = new JMenuItem("导入纯文本");
        this.importPlainTextItem.addActionListener(new ImportPlainTextAction(this));
        
        this.importBilingualScriptItem = new JMenuItem("导入双语字幕文稿");
        this.importBilingualScriptItem.addActionListener(new ImportBilingualScriptAction(this));
        
        this.importSrtItem = new JMenuItem("导入SRT字幕");
        this.importSrtItem.addActionListener(new ImportFileSelectListener(this));
        
        this.importAssItem = new JMenuItem("导入ASS字幕");
        this.importAssItem.addActionListener(new ImportAssListener(this));
        
        this.importLrcItem = new JMenuItem("导入LRC歌词");
        this.importLrcItem.addActionListener(new ImportLrcAction(this));
        
        this.importMediaItem = new JMenuItem("导入音视频文件");
        this.importMediaItem.addActionListener(new ImportMediaAction(this));
        
        this.importTimelineFromProjectItem = new JMenuItem("从其它工程文件导入分轴");
        this.importTimelineFromProjectItem.addActionListener(new ImportTimelineAction(this));
        
        this.mergeTextFromProjectItem = new JMenuItem("从其它工程文件合并文本");
        this.mergeTextFromProjectItem.addActionListener(new MergeTextAction(this));
        
        this.importStyleFromProjectItem = new JMenuItem("从其它工程文件导入样式");
        this.importStyleFromProjectItem.addActionListener(new ImportStyleAction(this));
        
        this.saveProjectAndExportItem = new JMenuItem("保存工程并生成字幕");
        this.saveProjectAndExportItem.addActionListener(new SaveAndExportAction(this));
        
        this.saveProjectAsItem = new JMenuItem("工程文件另存为");
        this.saveProjectAsItem.addActionListener(new SaveProjectAsListener(this));
        
        // Display order comes only from these add calls, not from creation order. The media import
        // item is placed above the text imports even though it was created after them, and each
        // addSeparator draws a divider between groups.
        this.fileMenu.add(this.newProjectItem);
        this.fileMenu.add(this.openProjectItem);
        this.fileMenu.addSeparator();
        this.fileMenu.add(this.importMediaItem);
        this.fileMenu.addSeparator();
        this.fileMenu.add(this.importPlainTextItem);
        this.fileMenu.add(this.importBilingualScriptItem);
        this.fileMenu.add(this.importSrtItem);
        this.fileMenu.add(this.importAssItem);
        this.fileMenu.add(this.importLrcItem);
        this.fileMenu.addSeparator();
        this.fileMenu.add(this.importTimelineFromProjectItem);
        this.fileMenu.add(this.mergeTextFromProjectItem);
        this.fileMenu.add(this.importStyleFromProjectItem);
        this.fileMenu.addSeparator();
        this.fileMenu.add(this.saveProjectAndExportItem);
        this.fileMenu.add(this.saveProjectAsItem);
        // Appending to this list is what publishes the menu: the file menu becomes element 0 and
        // each later top-level menu takes the next index. Because the ArrayList is raw, get
        // returns Object, and callers must cast elements to JMenu.
        this.add(this.fileMenu);
        
        // ==================== 功能菜单 ====================
        this.toolsMenu = new JMenu("功能");
        
        // The key in the caption is only text. This constructor sets no accelerator on the item,
        // so any key binding for it is not made here; the same holds for the other captions that
        // name keys.
        this.findSubtitleBlockItem = new JMenuItem("查找字幕块（F3）");
        this.findSubtitleBlockItem.addActionListener(new FindSubtitleBlockListener(this));
        
        this.timelineShiftScaleItem = new JMenuItem("时间轴整体平移、缩放工具");
        this.timelineShiftScaleItem.addActionListener(new OpenSettingsDialog2Listener(this));
        
        this.timelineShiftScaleAdvancedItem = new JMenuItem("时间轴整体平移、缩放工具（高级）");
        this.timelineShiftScaleAdvancedItem.addActionListener(new OpenTimeAxisAdvancedDialogListener(this));
        
        this.removeAllOverlapsItem = new JMenuItem("一键去除所有重叠");
        this.removeAllOverlapsItem.addActionListener(new MergeOverlapsListener(this));
        
        this.createTimelineFromMarkersItem = new JMenuItem("根据标记创建时间轴（F8）");
        // The two marker-based timeline items differ only in their listener: the plain one uses
        // CreateTimelineFromMarkersListener and the Shift+F8 variant, which also adds text, uses
        // CreateTimelineWithTextListener.
        this.createTimelineFromMarkersItem.addActionListener(new CreateTimelineFromMarkersListener(this));
        
        this.createTimelineWithTextItem = new JMenuItem("根据标记创建时间轴并添加文本数据（Shift+F8）");
        this.createTimelineWithTextItem.addActionListener(new CreateTimelineWithTextListener(this));
        
        this.saveCurrentFrameItem = new JMenuItem("保存当前时间点截图（Shift+S）");
        this.saveCurrentFrameItem.addActionListener(new SaveSnapshotListener(this));
        
        this.createContinuousScreenshotsItem = new JMenuItem("根据标记创建连续截图");
        this.createContinuousScreenshotsItem.addActionListener(new ContinuousSnapshotsListener(this));
        
        this.setWatermarkItem = new JMenuItem("设定水印...");
        this.setWatermarkItem.addActionListener(new SetWatermarkListener(this));
        
        this.clearAllSubtitleBlocksItem = new JMenuItem("清空时间轴中所有字幕块");
        // The three subtitle-block clearing items differ only in their listener class (all blocks,
        // before the playhead, after the playhead). Since each listener receives nothing but this,
        // the range is decided inside the listener class, not by anything passed here.
        this.clearAllSubtitleBlocksItem.addActionListener(new DeleteAllSubtitlesListener(this));
        
        this.clearBlocksBeforePlayheadItem = new JMenuItem("清空播放头之前所有字幕块");
        this.clearBlocksBeforePlayheadItem.addActionListener(new DeleteSubtitlesBeforePlayheadListener(this));
        
        this.clearBlocksAfterPlayheadItem = new JMenuItem("清空播放头之后所有字幕块");
        this.clearBlocksAfterPlayheadItem.addActionListener(new DeleteSubtitlesAfterPlayheadListener(this));
        
        this.clearAllMarkersItem = new JMenuItem("清空时间轴中所有标记");
        this.clearAllMarkersItem.addActionListener(new DeleteAllMarksListener(this));
        
        // The snapshot and watermark items are created in the middle of this section but added
        // last, after the clearing group, so they form the final group of the menu.
        this.toolsMenu.add(this.findSubtitleBlockItem);
        this.toolsMenu.addSeparator();
        this.toolsMenu.add(this.timelineShiftScaleItem);
        this.toolsMenu.add(this.timelineShiftScaleAdvancedItem);
        this.toolsMenu.add(this.removeAllOverlapsItem);
        this.toolsMenu.addSeparator();
        this.toolsMenu.add(this.createTimelineFromMarkersItem);
        this.toolsMenu.add(this.createTimelineWithTextItem);
        this.toolsMenu.addSeparator();
        this.toolsMenu.add(this.clearAllSubtitleBlocksItem);
        this.toolsMenu.add(this.clearBlocksBeforePlayheadItem);
        this.toolsMenu.add(this.clearBlocksAfterPlayheadItem);
        this.toolsMenu.add(this.clearAllMarkersItem);
        this.toolsMenu.addSeparator();
        this.toolsMenu.add(this.saveCurrentFrameItem);
        this.toolsMenu.add(this.createContinuousScreenshotsItem);
        this.toolsMenu.add(this.setWatermarkItem);
        this.add(this.toolsMenu);
        
        // ==================== 语音识别菜单 ====================
        this.speechRecognitionMenu = new JMenu("语音识别");
        
        this.autoSplitTimelineAdvancedItem = new JMenuItem("自动切分时间轴（高级）");
        this.autoSplitTimelineAdvancedItem.addActionListener(new CutTimelineListener(this));
        
        this.oneClickSplitTimelineItem = new JMenuItem("一键切分时间轴");
        this.oneClickSplitTimelineItem.addActionListener(new OpenFrameDialogListener(this));
        
        this.engineAItem = new JRadioButtonMenuItem("识别引擎A（普通话、粤语、英语）");
        // Engine A is selected before its listener is attached, so the initial default fires no
        // event and EngineAItemListener hears only later changes. Moving setSelected below
        // addItemListener would make the listener run once during construction, while this menu is
        // still half built.
        this.engineAItem.setSelected(true);
        this.engineAItem.addItemListener(new EngineAItemListener(this));
        
        this.engineBItem = new JRadioButtonMenuItem("识别引擎B（仅普通话）");
        this.engineBItem.addItemListener(new EngineBItemListener(this));
        
        this.mandarinItem = new JRadioButtonMenuItem("识别语言：汉语普通话（Mandarin）");
        // The language default uses the same ordering: Mandarin is selected before
        // ItemStateBListener is attached, so no event fires for the default choice.
        this.mandarinItem.setSelected(true);
        this.mandarinItem.addItemListener(new ItemStateBListener(this));
        
        this.cantoneseItem = new JRadioButtonMenuItem("识别语言：粤语（Cantonese）");
        this.cantoneseItem.addItemListener(new ItemStateCListener(this));
        
        this.englishItem = new JRadioButtonMenuItem("识别语言：标准英语（English）");
        this.englishItem.addItemListener(new ItemStateDListener(this));
        
        // ButtonGroup.add keeps a member's selection only if the group has no selection yet,
        // otherwise it deselects that member. Engine A is selected and added first, so it stays
        // selected; had engine B also been preselected, adding it would clear B and fire its
        // listener.
        this.engineGroup = new ButtonGroup();
        this.engineGroup.add(this.engineAItem);
        this.engineGroup.add(this.engineBItem);
        
        // The language group also has one preselected member, Mandarin, added first. The two
        // groups are independent, so choosing an engine leaves the language selection unchanged.
        this.languageGroup = new ButtonGroup();
        this.languageGroup.add(this.mandarinItem);
        this.languageGroup.add(this.cantoneseItem);
        this.languageGroup.add(this.englishItem);
        
        this.batchSpeechRecognitionItem = new JMenuItem("批量语音识别...");
        // The batch item is a plain action item outside both radio groups. This class passes no
        // engine or language value to StartAppThreadAction, only the MainMenu reference, through
        // which the package-private language items can be read.
        this.batchSpeechRecognitionItem.addActionListener(new StartAppThreadAction(this));
        
        this.autoTimingItem = new JMenuItem("自动打轴...");
        this.autoTimingItem.addActionListener(new AutoTimingListener(this));
        
        this.speechRecognitionMenu.add(this.autoSplitTimelineAdvancedItem);
        this.speechRecognitionMenu.add(this.oneClickSplitTimelineItem);
        this.speechRecognitionMenu.addSeparator();
        this.speechRecognitionMenu.add(this.engineAItem);
        this.speechRecognitionMenu.add(this.engineBItem);
        this.speechRecognitionMenu.addSeparator();
        this.speechRecognitionMenu.add(this.mandarinItem);
        this.speechRecognitionMenu.add(this.cantoneseItem);
        this.speechRecognitionMenu.add(this.englishItem);
        this.speechRecognitionMenu.addSeparator();
        this.speechRecognitionMenu.add(this.batchSpeechRecognitionItem);
        this.speechRecognitionMenu.addSeparator();
        this.speechRecognitionMenu.add(this.autoTimingItem);
        this.add(this.speechRecognitionMenu);
        
        // ==================== 语言处理菜单 ====================
        this.languageMenu = new JMenu("语言处理");
        
        this.splitBilingualToTracksItem = new JMenuItem("将双语字幕切分为双轨道");
        this.splitBilingualToTracksItem.addActionListener(new SplitDualTrackAction(this));
        
        this.createTranslationCopiesItem = new JMenuItem("为所有字幕块创建用于翻译的副本");
        this.createTranslationCopiesItem.addActionListener(new CreateTranslationCopiesAction(this));
        
        this.openTranslatorItem = new JMenuItem("打开字幕翻译器");
        this.openTranslatorItem.addActionListener(new ShowTranslatorAction(this));
        
        this.batchTranslateItem = new JMenuItem("批量翻译字幕…");
        this.batchTranslateItem.addActionListener(new StartWorkerAction(this));
        
        this.hanziToPinyinItem = new JMenuItem("汉字转拼音");
        this.hanziToPinyinItem.addActionListener(new HanziToPinyinAction(this));
        
        this.languageMenu.add(this.splitBilingualToTracksItem);
        this.languageMenu.add(this.createTranslationCopiesItem);
        this.languageMenu.addSeparator();
        this.languageMenu.add(this.openTranslatorItem);
        this.languageMenu.add(this.batchTranslateItem);
        this.languageMenu.addSeparator();
        this.languageMenu.add(this.hanziToPinyinItem);
        this.add(this.languageMenu);
        
        // ==================== 导出菜单 ====================
        this.exportMenu = new JMenu("导出");
        // Like the file menu, the export menu carries a MenuListener, MenuEventAdapter, which is
        // called each time the export menu is selected, deselected or canceled.
        this.exportMenu.addMenuListener(new MenuEventAdapter(this));
        
        this.exportSubtitleFileItem = new JMenuItem("字幕文件...");
        this.exportSubtitleFileItem.addActionListener(new OpenDialogAction(this));
        
        this.quickEncodeMp4Item = new JMenuItem("快速压制视频（标准MP4）");
        this.quickEncodeMp4Item.addActionListener(new ExportFfmpegAction(this));
        
        this.quickEncodeH265Item = new JMenuItem("快速压制视频（H.265编码）");
        this.quickEncodeH265Item.addActionListener(new ExportX265Action(this));
        
        this.advancedVideoOutputMenu = new JMenu("高级视频输出");
        
        this.advancedEncodeItem = new JMenuItem("高级压制…");
        this.advancedEncodeItem.addActionListener(new ExportExtendAction(this));
        
        this.proResItem = new JMenuItem("ProRes编码");
        this.proResItem.addActionListener(new ExportProresAction(this));
        
        this.dnxHdItem = new JMenuItem("DNxHD编码");
        this.dnxHdItem.addActionListener(new ExportDnxhdAction(this));
        
        this.dnxHrItem = new JMenuItem("DNxHR编码");
        this.dnxHrItem.addActionListener(new ExportDnxhrAction(this));
        
        this.alphaSubtitleMovItem = new JMenuItem("带Alpha通道的纯字幕MOV");
        this.alphaSubtitleMovItem.addActionListener(new ExportAssMovAction(this));
        
        this.mkvWithAssItem = new JMenuItem("包含源视频与ASS软字幕的MKV");
        this.mkvWithAssItem.addActionListener(new ExportMuxAction(this));
        
        this.closedCaptionMp4Item = new JMenuItem("包含可关闭字幕的标准MP4");
        this.closedCaptionMp4Item.addActionListener(new ExportMp4ccAction(this));
        
        this.exportAvidItem = new JMenuItem("到 Avid Media Composer");
        this.exportAvidItem.addActionListener(new AvidExportAction(this));
        
        // 创建共享的PNG序列导出监听器
        ApplyOptionDListener xmlPngListener = new ApplyOptionDListener(this);
        
        // DaVinci Resolve
        this.davinciMenu = new JMenu("到 DaVinci Resolve");
        this.davinciFcpxItem = new JMenuItem("FCPX原生字幕序列");
        // The native entry under davinciMenu uses DavinciFcpxAction, a different class from the
        // FcpxSubtitleAction used by fcpxSubtitleItem, although both items show the same caption.
        this.davinciFcpxItem.addActionListener(new DavinciFcpxAction(this));
        this.davinciXmlItem = new JMenuItem("XML + PNG序列");
        this.davinciXmlItem.addActionListener(xmlPngListener);
        
        // Final Cut Pro 7
        this.fcp7Menu = new JMenu("到 Final Cut Pro 7");
        this.fcp7SubtitleItem = new JMenuItem("FCP7原生字幕序列");
        this.fcp7SubtitleItem.addActionListener(new Fcp7SubtitleAction(this));
        this.fcp7XmlItem = new JMenuItem("XML + PNG序列");
        this.fcp7XmlItem.addActionListener(xmlPngListener);
        
        // Final Cut Pro X
        this.fcpxMenu = new JMenu("到 Final Cut Pro X");
        this.fcpxSubtitleItem = new JMenuItem("FCPX原生字幕序列");
        this.fcpxSubtitleItem.addActionListener(new FcpxSubtitleAction(this));
        this.fcpxXmlItem = new JMenuItem("FCPXML + PNG序列");
        // Unlike the six image-sequence items, this one gets its own FcpxXmlAction instance and
        // does not share the listener above.
        this.fcpxXmlItem.addActionListener(new FcpxXmlAction(this));
        
        // Premiere Pro
        this.premiereMenu = new JMenu("到 Premiere Pro");
        this.premiereXmlItem = new JMenuItem("XML + PRTL字幕序列");
        // premiereMenu is the only editor submenu with three entries: two with their own listener
        // classes, plus the shared image-sequence listener.
        this.premiereXmlItem.addActionListener(new ExportFormatBListener(this));
        this.premiereNativeItem = new JMenuItem("XML原生字幕序列");
        this.premiereNativeItem.addActionListener(new ExportFormatCListener(this));
        this.premiereSequenceItem = new JMenuItem("XML + PNG序列");
        this.premiereSequenceItem.addActionListener(xmlPngListener);
        
        // After Effects
        this.afterEffectsMenu = new JMenu("到 After Effects");
        this.afterEffectsSubtitleItem = new JMenuItem("XML软字幕序列");
        this.afterEffectsSubtitleItem.addActionListener(new ExportFormatEListener(this));
        this.afterEffectsXmlItem = new JMenuItem("XML + PNG序列");
        this.afterEffectsXmlItem.addActionListener(xmlPngListener);
        
        // Edius
        this.ediusMenu = new JMenu("到 Edius");
        this.ediusSubtitleItem = new JMenuItem("XML + ETL字幕序列");
        this.ediusSubtitleItem.addActionListener(new ExportFormatFListener(this));
        this.ediusXmlItem = new JMenuItem("XML + PNG序列");
        this.ediusXmlItem.addActionListener(xmlPngListener);
        
        // 会声会影
        this.corelVideoStudioItem = new JMenuItem("到 会声会影");
        // This target is a single plain item rather than a submenu, so choosing it runs
        // OpenUtfExportDialogListener straight from the export menu.
        this.corelVideoStudioItem.addActionListener(new OpenUtfExportDialogListener(this));
        
        // Vegas Pro
        this.vegasMenu = new JMenu("到 Vegas Pro");
        this.vegasXmlItem = new JMenuItem("XML + PNG序列");
        this.vegasXmlItem.addActionListener(xmlPngListener);
        
        this.extractAudioItem = new JMenuItem("提取音频");
        this.extractAudioItem.addActionListener(new ExtractAudioListener(this));
        
        // 组装导出菜单
        this.exportMenu.add(this.exportSubtitleFileItem);
        this.exportMenu.addSeparator();
        this.exportMenu.add(this.quickEncodeMp4Item);
        this.exportMenu.add(this.quickEncodeH265Item);
        this.exportMenu.add(this.advancedVideoOutputMenu);
        {
            this.advancedVideoOutputMenu.add(this.advancedEncodeItem);
            this.advancedVideoOutputMenu.add(this.proResItem);
            this.advancedVideoOutputMenu.add(this.dnxHdItem);
            this.advancedVideoOutputMenu.add(this.dnxHrItem);
            this.advancedVideoOutputMenu.addSeparator();
            this.advancedVideoOutputMenu.add(this.alphaSubtitleMovItem);
            this.advancedVideoOutputMenu.addSeparator();
            this.advancedVideoOutputMenu.add(this.mkvWithAssItem);
            this.advancedVideoOutputMenu.add(this.closedCaptionMp4Item);
        }
        this.exportMenu.addSeparator();
        this.exportMenu.add(this.exportAvidItem);
        // After the separator the order is exportAvidItem, then the submenus davinciMenu,
        // fcp7Menu, fcpxMenu, premiereMenu, afterEffectsMenu and ediusMenu, then the plain
        // corelVideoStudioItem, and last vegasMenu.
        this.exportMenu.add(this.davinciMenu);
        this.davinciMenu.add(this.davinciFcpxItem);
        this.davinciMenu.add(this.davinciXmlItem);
        this.exportMenu.add(this.fcp7Menu);
        this.fcp7Menu.add(this.fcp7SubtitleItem);
        this.fcp7Menu.add(this.fcp7XmlItem);
        this.exportMenu.add(this.fcpxMenu);
        this.fcpxMenu.add(this.fcpxSubtitleItem);
        this.fcpxMenu.add(this.fcpxXmlItem);
        this.exportMenu.add(this.premiereMenu);
        this.premiereMenu.add(this.premiereXmlItem);
        this.premiereMenu.add(this.premiereNativeItem);
        this.premiereMenu.add(this.premiereSequenceItem);
        this.exportMenu.add(this.afterEffectsMenu);
        this.afterEffectsMenu.add(this.afterEffectsSubtitleItem);
        this.afterEffectsMenu.add(this.afterEffectsXmlItem);
        this.exportMenu.add(this.ediusMenu);
        this.ediusMenu.add(this.ediusSubtitleItem);
        this.ediusMenu.add(this.ediusXmlItem);
        this.exportMenu.add(this.corelVideoStudioItem);
        this.exportMenu.add(this.vegasMenu);
        this.vegasMenu.add(this.vegasXmlItem);
        this.exportMenu.addSeparator();
        this.exportMenu.add(this.extractAudioItem);
        // The export menu becomes element 4 of this list, after file, tools, speech recognition
        // and language.
        this.add(this.exportMenu);
        
        // ==================== 检查菜单 ====================
        this.inspectMenu = new JMenu("检查");
        
        this.showStatisticsItem = new JMenuItem("显示统计数据（F1）");
        // The statistics item uses StartSubtitleStatsListener; its name is not a guide to what the item
        // does.
        this.showStatisticsItem.addActionListener(new StartSubtitleStatsListener(this));
        
        this.showMediaInfoItem = new JMenuItem("显示当前媒体文件信息");
        this.showMediaInfoItem.addActionListener(new MediaParamsListener(this));
        
        this.editProjectNotesItem = new JMenuItem("编辑工程备忘信息");
        this.editProjectNotesItem.addActionListener(new OpenInfoDialogListener(this));
        
        // Statistics and media info form the first group, and project notes sit alone after the
        // separator.
        this.inspectMenu.add(this.showStatisticsItem);
        this.inspectMenu.add(this.showMediaInfoItem);
        this.inspectMenu.addSeparator();
        this.inspectMenu.add(this.editProjectNotesItem);
        this.add(this.inspectMenu);
        
        // ==================== 显示菜单 ====================
        this.viewMenu = new JMenu("显示");
        
        this.toggleListEditorItem = new JMenuItem("切换列表编辑器/主界面");
        this.toggleListEditorItem.addActionListener(new ToggleListEditorListener(this));
        
        this.toggleWindowLayoutItem = new JMenuItem("切换窗口布局");
        this.toggleWindowLayoutItem.addActionListener(new ToggleStateListener(this));
        
        this.generateSpectrogramItem = new JMenuItem("生成频谱图（占用较多内存）");
        this.generateSpectrogramItem.addActionListener(new StartSpectrogramListener(this));
        
        this.clearSpectrogramItem = new JMenuItem("清除频谱图");
        this.clearSpectrogramItem.addActionListener(new ClearWaveformListener(this));
        
        this.viewMenu.add(this.toggleListEditorItem);
        this.viewMenu.add(this.toggleWindowLayoutItem);
        this.viewMenu.addSeparator();
        this.viewMenu.add(this.generateSpectrogramItem);
        this.viewMenu.add(this.clearSpectrogramItem);
        this.add(this.viewMenu);
        
        // ==================== 实用工具菜单 ====================
        this.utilitiesMenu = new JMenu("实用工具");
        
        this.mediaInfoCheckerItem = new JMenuItem("媒体信息检查工具");
        this.mediaInfoCheckerItem.addActionListener(new OpenMediaInfoDialogListener(this));
        
        this.editPngTextItem = new JMenuItem("编辑单张PNG图片中的文字");
        this.editPngTextItem.addActionListener(new OpenOutputDialogListener(this));
        
        this.fontManagerItem = new JMenuItem("常用字体管理");
        this.fontManagerItem.addActionListener(new OpenFontManagerDialogListener(this));
        
        this.specialCharsItem = new JMenuItem("特殊字符表");
        this.specialCharsItem.addActionListener(new OpenSpecialCharacterDialogListener(this));
        
        // The utilities menu has no separators, and its four items appear in the same order they
        // were created.
        this.utilitiesMenu.add(this.mediaInfoCheckerItem);
        this.utilitiesMenu.add(this.editPngTextItem);
        this.utilitiesMenu.add(this.fontManagerItem);
        this.utilitiesMenu.add(this.specialCharsItem);
        this.add(this.utilitiesMenu);
        
        // ==================== 帮助菜单 ====================
        this.helpMenu = new JMenu("帮助");
        
        this.preferencesDebugItem = new JMenuItem("首选项与调试");
        this.preferencesDebugItem.addActionListener(new OpenSettingsDialogListener(this));
        
        this.visitWebsiteItem = new JMenuItem("访问官网");
        this.visitWebsiteItem.addActionListener(new OpenWebsiteListener(this));
        
        this.checkUpdatesItem = new JMenuItem("检查更新");
        // Check updates goes through CheckUpdatesListener, so the check may run later on a timer
        // instead of at once.
        this.checkUpdatesItem.addActionListener(new CheckUpdatesListener(this));
        
        this.feedbackItem = new JMenuItem("问题反馈");
        this.feedbackItem.addActionListener(new FeedbackAction(this));
        
        this.suggestionsItem = new JMenuItem("优化建议");
        this.suggestionsItem.addActionListener(new SuggestionsAction(this));
        
        this.openCacheDirItem = new JMenuItem("打开缓存目录");
        this.openCacheDirItem.addActionListener(new OpenCacheDirAction(this));
        
        this.aboutItem = new JMenuItem("关于ArcTime");
        this.aboutItem.addActionListener(new AboutAction(this));
        
        // openCacheDirItem is created second to last but shown second, directly below preferences,
        // because display order follows these add calls.
        this.helpMenu.add(this.preferencesDebugItem);
        this.helpMenu.add(this.openCacheDirItem);
        this.helpMenu.addSeparator();
        this.helpMenu.add(this.visitWebsiteItem);
        this.helpMenu.add(this.checkUpdatesItem);
        this.helpMenu.addSeparator();
        this.helpMenu.add(this.feedbackItem);
        this.helpMenu.add(this.suggestionsItem);
        this.helpMenu.addSeparator();
        this.helpMenu.add(this.aboutItem);
        // Help is appended last, so it is the final element, index 8, of this list. Inserting a
        // new top-level menu anywhere earlier in the constructor shifts the index of every menu
        // after it.
        this.add(this.helpMenu);
    }

}
