/*
 * Holds PCM audio from a WAV file, or from a format and raw bytes, decoded once into shorts kept
 * alongside the bytes. The file constructor walks the RIFF chunks after the 12-byte header and
 * takes rate and bit depth from the fmt chunk. It stops at the first data chunk. If no data chunk
 * is found, or an I/O or runtime error is caught and printed, format, bytes and samples all stay
 * null.
 */
package app.wave;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import app.spectrum.SpectrogramInput;

/**
 * WAV音频采样（ffmpeg导出的单声道PCM：8位无符号或16位有符号小端）
 */
public final class AudioSource {

	private AudioFormat format;
	private byte[] bytes;
	private short[] samples;

	/**
	 * 读取WAV文件；读取失败时采样为null
	 */
	public AudioSource(String wavPath) {
		try {
			ByteBuffer buf = ByteBuffer.wrap(Files.readAllBytes(new File(wavPath).toPath())).order(ByteOrder.LITTLE_ENDIAN);
			// Skips the RIFF id, the file size and the WAVE tag, 4 bytes each.
			buf.position(12);
			int sampleRate = 0, bits = 8;
			// Each chunk header is a 4-byte id plus a 4-byte little-endian size, hence the check
			// for 8 remaining bytes.
			while (buf.remaining() >= 8) {
				String id = new String(new byte[] { buf.get(), buf.get(), buf.get(), buf.get() }, "US-ASCII");
				int size = buf.getInt();
				if (id.equals("fmt ")) {
					int start = buf.position();
					buf.getShort();
					buf.getShort();
					sampleRate = buf.getInt();
					buf.getInt();
					buf.getShort();
					bits = buf.getShort();
					// Jumping from the start of the fmt body by its declared size skips any
					// extension bytes after the bits-per-sample field.
					buf.position(start + size);
				} else if (id.equals("data")) {
					// 未写回长度的数据块取到文件末尾
					int length = size < 0 || size > buf.remaining() ? buf.remaining() : size;
					byte[] data = new byte[length];
					buf.get(data);
					// If no fmt chunk came before data, the defaults of rate 0 and 8 bits are
					// used.
					this.format = new AudioFormat(sampleRate, bits);
					this.bytes = data;
					this.samples = decode(format, data);
					return;
				} else {
					// Unknown chunks are skipped along with their pad byte when the size is odd,
					// clamped to the buffer end so an oversized length ends the loop.
					buf.position(Math.min(buf.limit(), buf.position() + size + (size & 1)));
				}
			}
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
		}
	}

	public AudioSource(AudioFormat format, byte[] bytes) {
		this.format = format;
		this.bytes = bytes;
		this.samples = decode(format, bytes);
	}

	//8位采样去掉128的偏置，16位按有符号小端读取
	private static short[] decode(AudioFormat format, byte[] bytes) {
		if (format.getSampleSizeBits() == 8) {
			short[] s = new short[bytes.length];
			for (int i = 0; i < s.length; i++) {
				// For example, byte 0x80 (128) becomes 0, 0xFF becomes 127 and 0x00 becomes -128.
				s[i] = (short) ((bytes[i] & 0xff) - 128);
			}
			return s;
		}
		// Any depth other than 8 is read as 16-bit, and an odd trailing byte is dropped.
		short[] s = new short[bytes.length / 2];
		for (int i = 0; i < s.length; i++) {
			// The low byte is masked to unsigned while the high byte keeps its sign through the
			// shift; bytes 0x00, 0xFF give -256.
			s[i] = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
		}
		return s;
	}

	public final AudioFormat getFormat() {
		return format;
	}

	public final byte[] getBytes() {
		return bytes;
	}

	public final short[] getSamples() {
		return samples;
	}

	public final SpectrogramInput toSpectrogram(int fftSize, int overlap) {
		return new SpectrogramInput(this, fftSize, overlap);
	}
}
