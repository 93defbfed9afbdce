/*
 * Reads a fixed-layout binary level file into the shared LevelStats and label tables, then calls
 * renderImage to draw the preview. The counts come from two-byte slots at the start of the file,
 * and the name comes from bytes 2016 to 2047.
 */
package dev.app.ui;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class BinaryLevelLoader extends ResultImageRenderer {

	public BinaryLevelLoader(BrowserFrame session, BrowserFrame parent, LevelStats stats, String levelPath, int id) {
		super(session, parent, stats, levelPath, id);
	}

	public final BufferedImage getConfig() throws IOException {
		File file = new File(levelPath);
		FileInputStream sourceStream = new FileInputStream(file);
		// The buffer is sized to the whole file, and the file must hold at least 2048 bytes, or
		// the name copy below throws ArrayIndexOutOfBoundsException.
		byte[] currPos = new byte[(int) file.length()];

		try {
			// read may return fewer bytes than requested, so the loop repeats until the buffer is
			// full or the stream ends.
			int off = 0, n;
			while (off < currPos.length && (n = sourceStream.read(currPos, off, currPos.length - off)) != -1) off += n;
		} finally {
			sourceStream.close();
		}

		// Each value takes two bytes; only the low byte is read.
		stats.setReleaseRate(currPos[1] & 0xFF);
		stats.setNumLemmings(currPos[3] & 0xFF);
		stats.setNumToRescue(currPos[5] & 0xFF);
		// The time byte is stored multiplied by 60, so 5 becomes 300; renderImage divides by 60
		// again for display.
		stats.setTimeLimit(60 * (currPos[7] & 0xFF));

		stats.setNumClimbers(currPos[9] & 0xFF);
		stats.setNumFloaters(currPos[11] & 0xFF);
		stats.setNumBombers(currPos[13] & 0xFF);
		stats.setNumBlockers(currPos[15] & 0xFF);
		stats.setNumBuilders(currPos[17] & 0xFF);
		stats.setNumBashers(currPos[19] & 0xFF);
		stats.setNumMiners(currPos[21] & 0xFF);
		stats.setNumDiggers(currPos[23] & 0xFF);

		// Only slots 0 to 7 are filled here, and labelCount is left unchanged.
		labels[0] = "climbers";
		counts[0] = stats.getNumClimbers();

		labels[1] = "floaters";
		counts[1] = stats.getNumFloaters();

		labels[2] = "bombers";
		counts[2] = stats.getNumBombers();

		labels[3] = "blockers";
		counts[3] = stats.getNumBlockers();

		labels[4] = "builders";
		counts[4] = stats.getNumBuilders();

		labels[5] = "bashers";
		counts[5] = stats.getNumBashers();

		labels[6] = "miners";
		counts[6] = stats.getNumMiners();

		labels[7] = "diggers";
		counts[7] = stats.getNumDiggers();

		byte[] nameBytes = new byte[32];

		for (int i = 0; i < 2048; i++) {
			if (i > 2015) {
				nameBytes[i - 2016] = currPos[i];
			}
		}

		// The bytes are decoded with the platform default charset, and any padding bytes stay in
		// the name.
		stats.setName(new String(nameBytes));

		return renderImage(levelPath);
	}
}
