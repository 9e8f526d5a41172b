/*
 * Keeps global static state for a watermark logo overlaid on the shared vlcj media player.
 * showPreview must run first, because it captures the player that reset and applyLogo use.
 * regenerateId or reset must run before logo files exist; until then, saving and applying do
 * nothing. Saved PNGs go to temp files named from a random UUID, and each save, toggle or reset
 * pushes the logo file and enabled flag back to the player at position 0,0.
 */
package app.export;

import app.ui.WatermarkDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.UUID;

import javax.imageio.ImageIO;

import app.daltanix.DaltanixFiles;
import org.daltanix.main.PlayerState;
import uk.co.caprica.vlcj.player.MediaPlayer;

public final class Watermark {

	private static WatermarkDialog previewWindow;
	private static MediaPlayer player;
	private static boolean logoEnabled = false;
	private static File logoFile;
	private static File fixedLogoFile;
	private static String watermarkId = "xxxx";

	/**
	 * Does nothing before showPreview has captured the player; otherwise it picks new file paths
	 * and turns the logo off on the player.
	 */
	public static void reset() {
		if (player == null)
			return;
		regenerateId();
		logoEnabled = false;
		applyLogo();
		applyLogo();
	}

	public static void showPreview() {
		if (previewWindow == null) {
			previewWindow = new WatermarkDialog();
			// The player is captured only when the dialog is first created; later calls just show
			// the same window again.
			player = PlayerState.getInstance().getPlayer().getMediaPlayer();
		}
		previewWindow.setVisible(true);
	}

	public static void regenerateId() {
		setWatermarkId(UUID.randomUUID().toString());
	}

	/**
	 * Returns early until an id has been generated. Write failures are swallowed, and in that case
	 * the player is not updated.
	 */
	public static void saveImages(BufferedImage image, BufferedImage fixImage) {
		if (logoFile == null) {
			return;
		}
		logoFile.getParentFile().mkdirs();
		try {
			ImageIO.write(image, "png", logoFile);
			if (fixImage != null) {
				ImageIO.write(fixImage, "png", fixedLogoFile);
			}
			applyLogo();
		} catch (IOException e) {
			// IGNORE
		}
	}

	public static void setLogoEnabled(boolean enabled) {
		logoEnabled = enabled;
		applyLogo();
	}

	/**
	 * Requires the player to be set, which showPreview does; it pushes the current flag and file
	 * path to the player on every call.
	 */
	private static void applyLogo() {
		if (logoFile == null) {
			return;
		}
		player.enableLogo(logoEnabled);
		player.setLogoFile(logoFile.getAbsolutePath());
		player.setLogoLocation(0, 0);
	}

	private static void setWatermarkId(String id) {
		watermarkId = id;
		// Both paths come from the same id, and the fixed variant adds a -fixed suffix in the same
		// temp directory.
		logoFile = DaltanixFiles.getTempFile("Watermark", watermarkId + ".png");
		fixedLogoFile = DaltanixFiles.getTempFile("Watermark", watermarkId + "-fixed.png");
	}

	public static boolean isLogoEnabled() {
		return logoEnabled;
	}

	public static File getLogoFile(boolean outputBlocks) {
		// Returns the fixed image whenever it exists on disk, and otherwise the plain logo file.
		if(fixedLogoFile.exists())return fixedLogoFile;
		return logoFile;
	}
}
