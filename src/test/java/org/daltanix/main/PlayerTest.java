package org.daltanix.main;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.export.TestMedia;
import app.subtitle.Timeline;
import uk.co.caprica.vlcj.player.embedded.EmbeddedMediaPlayer;

class PlayerTest {

	@TempDir
	File dir;

	private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		return condition.getAsBoolean();
	}

	@Test
	void openPlaySeekAndSnapshot() throws Exception {
		File clip = TestMedia.clip(dir, "clip.mp4", 4);
		JFrame frame = new JFrame();
		JPanel panel = new JPanel();
		frame.add(panel);
		frame.setSize(400, 300);
		PlayerState.getInstance().setPanel(panel);
		frame.setVisible(true);
		// the Linux discovery reads the libvlc folders from tools/config/vlcpath.txt
		new VlcDiscoveryThread(PlayerState.getInstance()).run();
		assertNotNull(PlayerState.getInstance().getPlayer(), "libvlc found and player built");
		frame.validate();

		// a file VLC cannot open: its preparation ends and shows the player again
		byte[] noise = new byte[256 * 1024];
		new Random(1).nextBytes(noise);
		File broken = Files.write(new File(dir, "broken.mp4").toPath(), noise).toFile();
		DaltaNix.getInstance().openMedia(broken, false);
		assertTrue(waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof PlaybackPrepareThread)), "preparation ended");
		assertTrue(PlayerState.getInstance().getPlayer().isVisible());

		DaltaNix.getInstance().openMedia(clip, false);
		EmbeddedMediaPlayer player = PlayerState.getInstance().getPlayer().getMediaPlayer();
		// the prepare thread plays, pauses and shows the player again
		assertTrue(waitFor(() -> player.getLength() > 0 && !player.isPlaying() && PlayerState.getInstance().getPlayer().isVisible()));

		// a play request while VLC reports buffering is dropped, so it is asked again, as a user clicks again
		assertTrue(waitFor(() -> {
			PlayerState.getInstance().setPlaying(true);
			return player.getTime() > 0 && Timeline.getInstance().getTime() > 0;
		}), "player and playhead move");
		PlayerState.getInstance().setPlaying(false);
		// a click on the timeline sets the playhead; the paused player follows it
		Timeline.getInstance().setTime(2500);
		assertTrue(waitFor(() -> player.getTime() >= 2400));

		assertTrue(waitFor(() -> AppContext.getInstance().getProject().hasVideo()), "media info probed");
		DaltaNix.takeSnapshot("ONE");
		File snapshots = new File(dir, "clip_Snapshots");
		assertTrue(waitFor(() -> snapshots.list() != null && snapshots.list().length == 1 && snapshots.listFiles()[0].length() > 0));
		frame.dispose();
	}
}
