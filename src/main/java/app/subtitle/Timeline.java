package app.subtitle;

import app.ass.AssStyle;
import app.ass.AssStyleManager;
import app.ui.ClipMarker;
import app.ui.FindSubtitleDialog;
import app.ui.FocusTarget;
import app.ui.Segment;
import app.ui.SubtitleStore;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Observer;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.daltanix.main.AppContext;
import org.daltanix.main.PlayerState;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import Settings.TrackLayout;

/**
 * 时间轴：所有字幕块（按轨道）、播放位置、入点出点、时间点与工程文件的读写
 */
public final class Timeline {

	/**
	 * Single shared timeline, created when the class loads; every caller works on the same
	 * segments, in and out points and time points.
	 */
	private static final Timeline instance = new Timeline();

	public static Timeline getInstance() {
		return instance;
	}

	private Timeline() {
		Arrays.fill(trackEnabled, true);
	}

	/** 工程文件格式版本，"1.0" 为旧格式 */
	static final String PROJECT_VERSION = "2.0";

	// ------------------------------------------------------------------ 播放位置

	/** 播放位置，字幕块作为观察者挂在这里 */
	private final PlaybackPosition position = new PlaybackPosition(0);

	/** 字幕帧的激活时间 */
	public int activeTime = 90;

	public final long getTime() {
		return position.getPosition();
	}

	/**
	 * 设置播放位置并通知观察者；播放器未在播放时同时跳转播放器
	 */
	public final void setTime(long time) {
		// Negative times are clamped to 0, so neither the player nor the observers see a time
		// before the start.
		if (time < 0) time = 0;
		PlayerState ps = PlayerState.getInstance();
		// The media player is moved only when one exists and is not playing; while it plays, only
		// the stored position changes.
		if (ps.getPlayer() != null && !ps.isPlaying()) {
			ps.getPlayer().getMediaPlayer().setTime(time);
		}
		position.setPosition(time);
	}

	public final void addObserver(Observer o) {
		position.addObserver(o);
	}

	public final void deleteObserver(Observer o) {
		position.deleteObserver(o);
	}

	public final void setPaused(boolean paused) {
		PlayerState.getInstance().setPlaying(!paused);
	}

	// ------------------------------------------------------------------ 入点与出点（-1 为未设定）

	private long projectIn = -1, projectOut = -1, contentIn = -1, contentOut = -1;

	public final long getProjectIn() { return projectIn; }
	public final void setProjectIn(long t) { projectIn = t; }
	public final long getProjectOut() { return projectOut; }
	public final void setProjectOut(long t) { projectOut = t; }
	public final long getContentIn() { return contentIn; }
	public final void setContentIn(long t) { contentIn = t; }
	public final long getContentOut() { return contentOut; }
	public final void setContentOut(long t) { contentOut = t; }

	// ------------------------------------------------------------------ 字幕块与轨道

	/** 所有字幕块 */
	final Vector<Segment> segments = new Vector<Segment>();

	/** 各轨道是否启用（下标 1..maxTracks） */
	public final boolean[] trackEnabled = new boolean[16];

	/** 时间轴长度（秒） */
	public int duration = 300;

	/** 绑定、交换工具拖动时鼠标下的块与按下的块 */
	public Segment hoverClip, pressedClip;

	public final Vector<Segment> getSegments() {
		return segments;
	}

	/**
	 * 添加字幕块。track 为 0 时放到当前轨道；没有时间的新块从播放头开始，长度为新建字幕块时长
	 */
	public final void addSegment(Segment s, int track, boolean animate) {
		// A block whose end is not after its start counts as untimed. It is placed at the playhead
		// with the buffer-size length, e.g. playhead 12000 and buffer 2000 give 12000..14000.
		if (s.endTime <= s.startTime) {
			s.startTime = getTime();
			s.endTime = s.startTime + TrackLayout.getInstance().getBufferSize();
		}
		// A track of 0 or less keeps the layer the segment already has.
		if (track > 0) s.moveToLayer(track);
		segments.add(s);
		// Observes the position so it follows playback; removeSegment and clearAll undo this.
		position.addObserver(s);
		FocusTarget.getInstance().insertBlock(s);
		// Times are milliseconds and duration is seconds. The timeline grows to the block end plus
		// 15 s, e.g. an end of 301500 gives 301, which is at least 300, so duration becomes 316.
		if (s.endTime / 1000 >= duration) duration = (int) (s.endTime / 1000) + 15;
	}

	/**
	 * 在播放头处插入一个字幕块，文本取自文本框的下一行
	 */
	public final void insertAtCursor() {
		// pollLine(true) takes the line out of the text panel, so each insert uses the next line.
		Segment s = new Segment(pollLine(true), true);
		s.group = StyleGroupRegistry.getInstance().getDefaultGroup();
		addSegment(s, 0, true);
	}

	/**
	 * 在 s 之后新建一个同轨道、同组的字幕块。split 为 true 时平分 s 的时长，否则接在 s 之后
	 */
	public final void insertAfter(Segment s, String text, boolean split, boolean animate) {
		Segment n = new Segment(text, animate);
		n.group = s.group;
		if (split) {
			// Split example: s at 1000..3000 gives mid 2000, so n takes 2000..3000 and s ends at
			// 2000. n reads s.endTime before s is shortened.
			long mid = (s.startTime + s.endTime) / 2;
			n.startTime = mid;
			n.endTime = s.endTime;
			s.setEndTime(mid);
		} else {
			// Without split, n starts where s ends and lasts one buffer size.
			n.startTime = s.endTime;
			n.endTime = s.endTime + TrackLayout.getInstance().getBufferSize();
		}
		addSegment(n, s.getLayer(), animate);
	}

	/**
	 * 拍打工具：从 startTime 到播放头在当前轨道上建一个块
	 */
	public final void finishMark(long startTime) {
		long end = getTime();
		// Nothing is created for an unset (negative) start or for a range that is empty or runs
		// backwards. In that case no text line is used up.
		if (startTime < 0 || end <= startTime) return;
		Segment s = new Segment(pollLine(true), true);
		s.startTime = startTime;
		s.endTime = end;
		s.group = StyleGroupRegistry.getInstance().getDefaultGroup();
		addSegment(s, 0, true);
	}

	/**
	 * 为翻译复制字幕块：副本与原块同时间、同轨道，原文记在副本的标签里
	 */
	final Segment createCopy(Segment o, String text, boolean animate, boolean select) {
		Segment n = new Segment(text, animate);
		n.startTime = o.startTime;
		n.endTime = o.endTime;
		n.group = o.group;
		// Style settings are copied by a JSON round trip in the current format, not shared with
		// the source block.
		n.getDialogue().fromJson(o.getDialogue().toJson(), PROJECT_VERSION, true);
		// The source text goes into the copy's label, which toProjectJson saves as label.
		n.setLabel(o.getFormattedText(false, ""));
		addSegment(n, o.getLayer(), animate);
		// With select false, the copy is taken out of the selection again after addSegment.
		if (!select) FocusTarget.getInstance().getSelected().remove(n);
		return n;
	}

	public final void removeSegment(Segment s) {
		s.discard(true);
		segments.remove(s);
		position.deleteObserver(s);
		// 选区由调用者清理：调用者常在遍历选区时逐个删除
		if (!s.isVisible()) FocusTarget.getInstance().remove(s);
	}

	/**
	 * 删除所有字幕块
	 */
	public final void clearAll() {
		// Works over a copy. segments itself is emptied only after every block is discarded and
		// detached from the position.
		for (Segment s : new ArrayList<Segment>(segments)) {
			s.discard(false);
			FocusTarget.getInstance().remove(s);
			position.deleteObserver(s);
		}
		segments.clear();
		FocusTarget.getInstance().getSelected().clear();
		timePoints.clear();
		FocusTarget.getInstance().refresh(true);
	}

	/**
	 * 清空时间轴（新建工程）
	 */
	public final void reset() {
		clearAll();
		Arrays.fill(trackEnabled, true);
		duration = 300;
		projectIn = projectOut = contentIn = contentOut = -1;
		hoverClip = pressedClip = null;
	}

	/**
	 * 删除某条轨道上的所有字幕块
	 */
	public final void removeTrack(int track) {
		// Iterates a copy because removeSegment removes from segments. Removing while iterating
		// the Vector itself would throw ConcurrentModificationException.
		for (Segment s : new ArrayList<Segment>(segments))
			if (s.getLayer() == track) removeSegment(s);
	}

	/**
	 * 按时间排序后，播放头之前的字幕块个数（即第一个不早于播放头开始的块的下标）
	 */
	public final int getPlayheadIndex() {
		// Sorts segments in place, so the index matches the sorted order that removeBlocks also
		// uses. Example: starts 0, 5000 and 9000 with the playhead at 5000 give 1.
		Collections.sort(segments);
		int i = 0;
		while (i < segments.size() && segments.get(i).startTime < getTime()) i++;
		return i;
	}

	/**
	 * 删除下标 idx 之前（after 为 false）或从 idx 起（after 为 true）的字幕块，返回删除的个数
	 */
	public final int removeBlocks(int idx, boolean after) {
		Collections.sort(segments);
		// The sublist is copied first because removeSegment changes segments, which would
		// invalidate the view. An idx outside 0..size throws IndexOutOfBoundsException.
		ArrayList<Segment> gone = new ArrayList<Segment>(after ? segments.subList(idx, segments.size()) : segments.subList(0, idx));
		for (Segment s : gone) removeSegment(s);
		return gone.size();
	}

	/**
	 * 删除组内所有字幕块
	 */
	public final void deleteGroupBlocks(int group) {
		for (Segment s : new ArrayList<Segment>(segments))
			if (s.group == group) removeSegment(s);
	}

	/**
	 * 清空组内所有字幕块的文本
	 */
	public final void clearGroupText(int group) {
		for (Segment s : segments)
			if (s.group == group) s.updateTextAsync("");
	}

	/**
	 * 组内字幕块取消自有样式，统一使用组样式
	 */
	public final void unifyGroupStyle(int group) {
		for (Segment s : segments)
			if (s.group == group) s.getDialogue().setChangeStyle(false);
	}

	/**
	 * 绑定工具：把鼠标下的块绑定为按下的块的子块
	 */
	public final void endDrag() {
		// Binding needs two different blocks, with the hover block not already bound to the
		// pressed one and not a child elsewhere. Both fields are cleared either way.
		if (pressedClip != null && hoverClip != null && pressedClip != hoverClip
				&& !pressedClip.hasChild(hoverClip) && !hoverClip.isChild()) {
			pressedClip.attachChild(hoverClip);
		}
		pressedClip = null;
		hoverClip = null;
	}

	/**
	 * 去除每条轨道内的重叠：两块重叠时，以重叠部分的中点为新的分界。返回处理的重叠个数
	 */
	public final int countOverlaps() {
		Collections.sort(segments);
		int count = 0;
		for (int i = 0; i < segments.size(); i++) {
			Segment a = segments.get(i);
			for (int j = i + 1; j < segments.size(); j++) {
				Segment b = segments.get(j);
				// After the sort, once b starts at or after a's end, no later block is checked
				// against a.
				if (b.startTime >= a.endTime) break;
				// Only blocks on the same layer count, and child blocks are never adjusted.
				if (b.getLayer() != a.getLayer() || a.isChild() || b.isChild()) continue;
				// Example: a 1000..4000 and b 3000..5000 overlap on 3000..4000, so mid is 3500. If
				// b lies inside a, e.g. a 1000..5000 and b 2000..3000, the result is a 1000..2500
				// and b 2500..3000.
				long mid = (b.startTime + Math.min(a.endTime, b.endTime)) / 2;
				// A midpoint that would leave a or b with no length is skipped.
				if (mid <= a.startTime || mid >= b.endTime) continue;
				a.setEndTime(mid);
				b.setStartTime(mid);
				count++;
				// Only the first overlap after each block is resolved in one call.
				break;
			}
		}
		return count;
	}

	/** 双语分隔符 */
	static final String DUAL_SEPARATOR = "⊂↹⊃";

	/**
	 * 把含双语分隔符的字幕块切成两块：前半留在原轨道，后半放到下一条轨道。返回切分的个数
	 */
	public final int splitDualTrack() {
		int count = 0;
		// Iterates a copy because addSegment appends; the new halves are not checked again.
		for (Segment s : new ArrayList<Segment>(segments)) {
			String text = s.getFormattedText(false, "");
			int p = text.indexOf(DUAL_SEPARATOR);
			// Blocks without the separator are left alone, and so are blocks already on the last
			// track, which has no next track.
			if (p < 0 || s.getLayer() >= TrackLayout.getInstance().getMaxTracks()) continue;
			s.setToolTipText(text.substring(0, p));
			// Example: "Hello⊂↹⊃你好" keeps "Hello" on s and puts "你好" on the next track with the
			// same times and group.
			Segment n = new Segment(text.substring(p + DUAL_SEPARATOR.length()), false);
			n.startTime = s.startTime;
			n.endTime = s.endTime;
			n.group = s.group;
			addSegment(n, s.getLayer() + 1, false);
			count++;
		}
		return count;
	}

	/**
	 * 合并字幕块：选中的块合并到最早的一块；“合并字幕文本时添加空格”选中时文本以空格相连
	 */
	public final void mergeSegments(ArrayList<Segment> sel) {
		if (sel == null || sel.size() < 2) return;
		ArrayList<Segment> list = new ArrayList<Segment>(sel);
		// Sorting a copy leaves the caller's list in its order; the first entry is the block the
		// others merge into.
		Collections.sort(list);
		Segment first = list.get(0);
		StringBuilder text = new StringBuilder(first.getFormattedText(false, ""));
		long end = first.endTime;
		for (int i = 1; i < list.size(); i++) {
			Segment s = list.get(i);
			// The space depends on isLoopPlayback: "Hi" and "there" give "Hi there" with it and
			// "Hithere" without.
			if (TrackLayout.getInstance().isLoopPlayback()) text.append(" ");
			text.append(s.getFormattedText(false, ""));
			// The merged block ends at the latest end, so a shorter later block never shortens it.
			end = Math.max(end, s.endTime);
			removeSegment(s);
		}
		first.setEndTime(end);
		first.updateTextAsync(text.toString().trim());
	}

	/**
	 * 选中的块依次取得相连的开始时间：返回播放头，advance 为 true 时播放头移到下一个字幕块边界
	 */
	public final long nextStartTime(boolean advance) {
		long t = getTime();
		if (advance) {
			long next = findNeighbor(t, 1);
			// With no boundary after t the playhead stays put. The returned time is always the one
			// before any move.
			if (next != -1) setTime(next);
		}
		return t;
	}

	/**
	 * 时间轴快捷键 3、4、T（参数 1..3）。第一版代码中没有任何线索说明它们的动作，这里不做任何事
	 */
	public final void applyShortcut(int n) {
	}

	/**
	 * 选中块的 Ctrl+U。第一版代码中没有任何线索说明它的动作，这里不做任何事
	 */
	public final void applyToSelection(ArrayList<Segment> sel) {
	}

	// ------------------------------------------------------------------ 时间点

	private final Vector<Long> timePoints = new Vector<Long>();

	/**
	 * 排序字幕块，并重新计算所有可见字幕块（未隐藏、轨道启用）的开始与结束时间点
	 */
	public final void prepare() {
		Collections.sort(segments);
		// The TreeSet sorts and drops duplicates: blocks 0..2000 and 2000..5000 give 0, 2000,
		// 5000.
		TreeSet<Long> set = new TreeSet<Long>();
		for (Segment s : segments) {
			// Hidden blocks and blocks on disabled tracks add no time points. A layer outside
			// 0..15 throws ArrayIndexOutOfBoundsException.
			if (s.isMarked() || !trackEnabled[s.getLayer()]) continue;
			set.add(s.startTime);
			set.add(s.endTime);
		}
		timePoints.clear();
		timePoints.addAll(set);
	}

	public final Vector<Long> getTimePoints() {
		return timePoints;
	}

	/**
	 * 上一个（dir &lt; 0）或下一个（dir &gt; 0）字幕块边界，没有时为 -1
	 */
	public final long findNeighbor(long t, int dir) {
		// -1 means no boundary, and a boundary equal to t is never returned. All blocks count,
		// hidden ones included, so no sort is needed.
		long best = -1;
		for (Segment s : segments) {
			for (long b : new long[] { s.startTime, s.endTime }) {
				if (dir < 0 && b < t && (best == -1 || b > best)) best = b;
				if (dir > 0 && b > t && (best == -1 || b < best)) best = b;
			}
		}
		return best;
	}

	public final Segment findByName(String name) {
		for (Segment s : segments)
			if (s.getName().equals(name)) return s;
		return null;
	}

	// ------------------------------------------------------------------ 文本与其它任务

	/**
	 * 取文本框中的下一行字幕文本，remove 为 true 时同时从文本框中删除
	 */
	public static String pollLine(boolean remove) {
		return SubtitleStore.getInstance().textPanel.pollLine(remove);
	}

	/**
	 * 根据标记创建时间轴，withText 为 true 时同时填入文本
	 */
	public final void createFromMarkers(boolean withText) {
		new SubtitleBlockCreator(this, withText).start();
	}

	/**
	 * 为所有字幕块创建用于翻译的副本
	 */
	public final void startTranslationCopy() {
		// TranslationCopyTask is a Thread, so this returns at once while it shows its dialog and
		// copies.
		new TranslationCopyTask(this).start();
	}

	public static void showFindDialog() {
		// The window holding FocusTarget becomes the owner and must be a Frame for the cast.
		new FindSubtitleDialog((Frame) SwingUtilities.getWindowAncestor(FocusTarget.getInstance())).setVisible(true);
	}

	// ------------------------------------------------------------------ 工程文件

	/**
	 * 写工程文件，成功返回 true
	 */
	public final boolean saveProject(File file) {
		try {
			// RuntimeException is caught as well, so a failure while building the JSON also
			// returns false.
			FileUtils.writeStringToFile(file, new GsonBuilder().setPrettyPrinting().create().toJson(toProjectJson()), StandardCharsets.UTF_8);
			return true;
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			return false;
		}
	}

	final JsonObject toProjectJson() {
		JsonObject p = new JsonObject();
		p.addProperty("version", PROJECT_VERSION);
		// Always written as true; on load it is passed to each block's fromJson.
		p.addProperty("hideStyleSet", true);
		if (AppContext.getInstance().getProject() != null)
			p.addProperty("videofile", AppContext.getInstance().getProject().getFile().getAbsolutePath());
		p.addProperty("note", AppContext.getInstance().getNote());
		p.addProperty("script", SubtitleStore.getInstance().textPanel.getText());
		p.addProperty("duration", duration);
		p.addProperty("projectIn", projectIn);
		p.addProperty("projectOut", projectOut);
		p.addProperty("contentIn", contentIn);
		p.addProperty("contentOut", contentOut);

		TrackLayout tl = TrackLayout.getInstance();
		JsonObject tracks = new JsonObject();
		tracks.addProperty("maxTracks", tl.getMaxTracks());
		tracks.addProperty("horizontalZoom", tl.getHorizontalZoom());
		tracks.addProperty("thumbnailHeight", tl.getThumbnailHeight());
		tracks.addProperty("waveformVolumeScale", tl.getWaveformVolumeScale());
		tracks.addProperty("waveformBars", tl.isWaveformBars());
		tracks.addProperty("showSamples", tl.isShowSamples());
		tracks.addProperty("outputFormat", tl.getOutputFormat());
		tracks.addProperty("tempo", tl.getTempo());
		tracks.addProperty("showFrames", tl.isShowFrames());
		JsonArray enabled = new JsonArray();
		// All 16 entries are written, whatever maxTracks is.
		for (boolean b : trackEnabled) enabled.add(b);
		tracks.add("enabled", enabled);
		p.add("tracks", tracks);

		JsonArray styles = new JsonArray();
		AssStyleManager sm = AssStyleManager.getInstance();
		for (int i = 0; i < sm.getStyleCount(); i++) styles.add(sm.getStyle(i).toString());
		p.add("styles", styles);

		StyleGroupRegistry reg = StyleGroupRegistry.getInstance();
		JsonObject groups = new JsonObject();
		groups.addProperty("default", reg.getDefaultGroup());
		JsonArray gl = new JsonArray();
		// Groups 1..7 are written in order; loadProject maps array index i back to group i+1.
		for (int g = 1; g <= 7; g++) {
			JsonObject go = new JsonObject();
			go.addProperty("style", reg.getGroupStyle(g));
			go.addProperty("visible", reg.isGroupVisible(g));
			gl.add(go);
		}
		groups.add("groups", gl);
		p.add("styleGroups", groups);

		JsonArray markers = new JsonArray();
		for (Object o : SubtitleTrackList.getInstance().getItems()) {
			// Every item must be a ClipMarker, or the cast throws.
			ClipMarker m = (ClipMarker) o;
			JsonObject mo = new JsonObject();
			mo.addProperty("time", m.getTime());
			mo.addProperty("type", m.getType());
			markers.add(mo);
		}
		p.add("markers", markers);

		JsonArray blocks = new JsonArray();
		for (Segment s : segments) {
			JsonObject b = new JsonObject();
			b.addProperty("name", s.getName());
			b.addProperty("start", s.startTime);
			b.addProperty("end", s.endTime);
			b.addProperty("layer", s.getLayer());
			b.addProperty("group", s.group);
			b.addProperty("text", s.getFormattedText(false, ""));
			b.addProperty("hidden", s.isMarked());
			if (s.getLabel() != null) b.addProperty("label", s.getLabel());
			// Child links are stored by name and resolved only after all blocks are read.
			b.addProperty("children", s.serializeChildNames());
			b.add("style", s.getDialogue().toJson());
			blocks.add(b);
		}
		p.add("segments", blocks);
		return p;
	}

	/**
	 * 读工程文件。返回的对象总有 success，工程带媒体文件时还有 videofile
	 */
	public final JsonObject loadProject(File file) {
		JsonObject result = new JsonObject();
		try {
			JsonObject p = readProject(file);
			// version is required. Any exception ends with success false, and whatever was applied
			// before it stays applied.
			String version = p.get("version").getAsString();
			boolean hideStyleSet = p.has("hideStyleSet") && p.get("hideStyleSet").getAsBoolean();

			// Each section is optional, but once it is present all of its keys are required.
			if (p.has("tracks")) {
				JsonObject t = p.getAsJsonObject("tracks");
				TrackLayout tl = TrackLayout.getInstance();
				tl.setMaxTracks(t.get("maxTracks").getAsInt());
				tl.setHorizontalZoom(t.get("horizontalZoom").getAsFloat());
				tl.setThumbnailHeight(t.get("thumbnailHeight").getAsInt());
				tl.setWaveformVolumeScale(t.get("waveformVolumeScale").getAsFloat());
				tl.setWaveformBars(t.get("waveformBars").getAsBoolean());
				tl.setShowSamples(t.get("showSamples").getAsBoolean());
				tl.setOutputFormat(t.get("outputFormat").getAsString());
				tl.setTempo(t.get("tempo").getAsInt());
				tl.setShowFrames(t.get("showFrames").getAsBoolean());
				JsonArray en = t.getAsJsonArray("enabled");
				// Entries beyond 16 are ignored, and tracks with no entry keep their current
				// state.
				for (int i = 0; i < en.size() && i < trackEnabled.length; i++) trackEnabled[i] = en.get(i).getAsBoolean();
			}
			if (p.has("styles")) {
				// Here the styles are replaced as a whole, while importStyles only adds to the
				// current list.
				AssStyleManager.getInstance().removeAll();
				readStyles(p);
			}
			if (p.has("styleGroups")) {
				JsonObject g = p.getAsJsonObject("styleGroups");
				StyleGroupRegistry reg = StyleGroupRegistry.getInstance();
				reg.setDefaultGroup(g.get("default").getAsInt());
				JsonArray gl = g.getAsJsonArray("groups");
				for (int i = 0; i < gl.size(); i++) {
					JsonObject go = gl.get(i).getAsJsonObject();
					reg.setGroupStyle(i + 1, go.get("style").getAsString());
					reg.setGroupVisible(i + 1, go.get("visible").getAsBoolean());
				}
			}
			if (p.has("markers")) {
				for (JsonElement e : p.getAsJsonArray("markers")) {
					JsonObject mo = e.getAsJsonObject();
					SubtitleTrackList.getInstance().addOrUpdate(mo.get("time").getAsLong(), mo.get("type").getAsInt());
				}
			}
			// Blocks are added to whatever is already on the timeline; nothing here clears it
			// first.
			readSegments(p, version, hideStyleSet, true);

			// The loaded duration never shrinks the timeline; addSegment may already have grown it
			// past the stored value.
			if (p.has("duration")) duration = Math.max(duration, p.get("duration").getAsInt());
			if (p.has("projectIn")) {
				projectIn = p.get("projectIn").getAsLong();
				projectOut = p.get("projectOut").getAsLong();
				contentIn = p.get("contentIn").getAsLong();
				contentOut = p.get("contentOut").getAsLong();
			}
			if (p.has("note")) AppContext.getInstance().setNote(p.get("note").getAsString());
			if (p.has("script")) SubtitleStore.getInstance().textPanel.setText(p.get("script").getAsString());

			if (p.has("videofile")) result.addProperty("videofile", p.get("videofile").getAsString());
			FocusTarget.getInstance().relayout();
			result.addProperty("success", true);
		} catch (Exception e) {
			e.printStackTrace();
			result.addProperty("success", false);
		}
		return result;
	}

	/**
	 * 从其它工程文件导入所有字幕块
	 */
	public final void importSegments(File file) {
		try {
			JsonObject p = readProject(file);
			// keepNames false: an imported block whose name is taken keeps the name its
			// constructor gave it.
			readSegments(p, p.get("version").getAsString(), p.has("hideStyleSet") && p.get("hideStyleSet").getAsBoolean(), false);
			FocusTarget.getInstance().relayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从其它工程文件合并文本：时间与轨道都相同的字幕块取对方的文本
	 */
	public final void mergeText(File file) {
		try {
			// Every file block is compared with every segment. All segments whose start, end and
			// layer match exactly are updated.
			for (JsonElement e : readProject(file).getAsJsonArray("segments")) {
				JsonObject b = e.getAsJsonObject();
				for (Segment s : segments) {
					if (s.startTime == b.get("start").getAsLong() && s.endTime == b.get("end").getAsLong()
							&& s.getLayer() == b.get("layer").getAsInt()) {
						s.setToolTipText(b.get("text").getAsString());
						s.repaint();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从其它工程文件导入 ASS 样式（同名样式被替换）
	 */
	public static void importStyles(File file) {
		try {
			readStyles(readProject(file));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static JsonObject readProject(File file) throws IOException {
		return JsonParser.parseString(FileUtils.readFileToString(file, StandardCharsets.UTF_8)).getAsJsonObject();
	}

	private static void readStyles(JsonObject p) {
		for (JsonElement e : p.getAsJsonArray("styles"))
			AssStyleManager.getInstance().addStyle(AssStyle.fromString(e.getAsString()));
	}

	/**
	 * 读入工程中的字幕块。keepNames 为 false 时（导入）名称已存在的块使用新名称
	 */
	private void readSegments(JsonObject p, String version, boolean hideStyleSet, boolean keepNames) {
		if (!p.has("segments")) return;
		JsonArray blocks = p.getAsJsonArray("segments");
		ArrayList<Segment> added = new ArrayList<Segment>();
		for (JsonElement e : blocks) {
			JsonObject b = e.getAsJsonObject();
			Segment s = new Segment(b.get("text").getAsString(), false);
			// findByName also sees blocks added earlier in this loop, so on import a name repeated
			// in the file is kept only on its first block.
			if (keepNames || findByName(b.get("name").getAsString()) == null) s.setName(b.get("name").getAsString());
			s.startTime = b.get("start").getAsLong();
			s.endTime = b.get("end").getAsLong();
			s.group = b.get("group").getAsInt();
			s.setMarked(b.get("hidden").getAsBoolean());
			if (b.has("label")) s.setLabel(b.get("label").getAsString());
			s.getDialogue().fromJson(b.getAsJsonObject("style"), version, hideStyleSet);
			// A stored layer of 0 leaves the layer the constructor set.
			addSegment(s, b.get("layer").getAsInt(), false);
			added.add(s);
		}
		// 子块关系在所有块读入之后再恢复
		for (int i = 0; i < added.size(); i++) {
			// Index i of blocks matches index i of added, because every block adds exactly one
			// segment or the read aborts.
			String children = blocks.get(i).getAsJsonObject().get("children").getAsString();
			for (String name : children.split("@@@")) {
				if (name.isEmpty()) continue;
				// Names are looked up in the file, not on the timeline, so links still join blocks
				// that were renamed on import. With duplicate names the first block wins.
				int j = indexOfName(blocks, name);
				if (j >= 0) added.get(i).attachChild(added.get(j));
			}
		}
	}

	private static int indexOfName(JsonArray blocks, String name) {
		for (int i = 0; i < blocks.size(); i++)
			if (blocks.get(i).getAsJsonObject().get("name").getAsString().equals(name)) return i;
		return -1;
	}
}
