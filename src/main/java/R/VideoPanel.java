/*
 * Hosts an embedded VLC player that draws into a dark canvas filling the panel's centre, and
 * follows play-rate changes announced by the shared player state. A static block builds one
 * argument list that every instance passes to its player factory. Each construction creates its
 * own factory, player and video surface, and release() frees them.
 */
package R;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Panel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;

import org.daltanix.main.PlayerState;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import uk.co.caprica.vlcj.player.MediaPlayerFactory;
import uk.co.caprica.vlcj.player.embedded.EmbeddedMediaPlayer;
import uk.co.caprica.vlcj.player.embedded.videosurface.CanvasVideoSurface;

public class VideoPanel extends Panel implements Observer {

	private final Logger log = LoggerFactory.getLogger(VideoPanel.class);

	private static String[] vlcArgs;

	private final MediaPlayerFactory factory;
	private final EmbeddedMediaPlayer mediaPlayer;

	private final Canvas canvas;
	private final CanvasVideoSurface videoSurface;

	public VideoPanel() {
		this.setFocusable(false);
		log.debug("args={}", Arrays.toString(vlcArgs));
		// vlcArgs is filled by the static initialiser, which runs when the class is initialised
		// and so before any constructor, so the factory always receives the full option list.
		factory = new MediaPlayerFactory(vlcArgs);
		mediaPlayer = factory.newEmbeddedMediaPlayer(null);
		Canvas _canvas = new Canvas();
		_canvas.setBackground(new Color(20, 20, 20));
		this.canvas = _canvas;
		canvas.setFocusable(false);
		// The surface comes from the same factory and is bound to this panel's player.
		videoSurface = factory.newVideoSurface(canvas);
		mediaPlayer.setVideoSurface(videoSurface);
		this.setBackground(Color.black);
		this.setLayout(new BorderLayout());
		this.add(canvas, BorderLayout.CENTER);
	}

	static {
		ArrayList<String> alst = new ArrayList<String>();
		alst.add("--video-title=vlcj video output");
		alst.add("--no-snapshot-preview");
		alst.add("--quiet-synchro");
		alst.add("--sub-type=ass");
		alst.add("--sub-autodetect-fuzzy=0");
		alst.add("--no-sub-autodetect-file");
		alst.add("--sub-filter=logo:marq");
		alst.add("--intf=dummy");
		vlcArgs = (String[]) alst.toArray(new String[0]);
	}

	public final EmbeddedMediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	public final void release() {
		// The player is released before the factory that created it, the reverse of creation
		// order.
		mediaPlayer.release();
		factory.release();
	}

	public void update(Observable subject, Object property) {
		if (subject instanceof PlayerState) {
			// Only the "Play_Rate" notification is acted on, and the new rate is read back from
			// the singleton rather than taken from the notification argument.
			if ("Play_Rate".equals(property)) {
				mediaPlayer.setRate(PlayerState.getInstance().getPlayRate());
			}
		}
	}
}
