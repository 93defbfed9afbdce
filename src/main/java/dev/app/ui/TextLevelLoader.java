/*
 * Reads a text level file of key = value lines into the shared LevelStats and label tables, then
 * calls renderImage to draw the preview. Each line is trimmed, and blank lines and lines starting
 * with # are skipped. Keys are matched by prefix, and each skill key also appends a label and
 * count at labelCount, so the labels appear in file order. Any failure while reading sets
 * errorMessage instead of throwing, and renderImage then prints that message in place of the
 * figures.
 */
package dev.app.ui;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public final class TextLevelLoader extends ResultImageRenderer {

	public TextLevelLoader(BrowserFrame session, BrowserFrame parent, LevelStats stats, String levelPath, int id) {
		super(session, parent, stats, levelPath, id);
	}

	public final BufferedImage getConfig() {
		// Returns null without rendering when either one is missing; in that case the constructor
		// also skipped its canvas setup.
		if (stats == null || levelPath == null) {
			return null;
		}

		BufferedReader rdr = null;

		try {
			rdr = new BufferedReader(new FileReader(levelPath));
			String line;

			while ((line = rdr.readLine()) != null) {
				line = line.trim();

				if (line.startsWith("#") || line.length() <= 0) {
					continue;
				}

				// Splitting on '= ' turns 'numLemmings = 50' into 'numLemmings ' and '50' before
				// trimming. A line with no '= ' has no second part, and the resulting
				// ArrayIndexOutOfBoundsException lands in the generic catch as an invalid file.
				String[] keyValue = line.split("= ");
				String key = keyValue[0].trim();
				String value = keyValue[1].trim();

				// Keys match by prefix, so a key such as releaseRateX still counts as releaseRate,
				// and the first matching branch wins.
				if (key.startsWith("releaseRate")) {
					// A value that is not an integer throws NumberFormatException, which the code
					// below reports as an invalid file.
					int releaseRate = Integer.valueOf(value);
					stats.setReleaseRate(releaseRate);

				} else if (key.startsWith("numLemmings")) {
					int numLemmings = Integer.valueOf(value);
					stats.setNumLemmings(numLemmings);

				} else if (key.startsWith("numToRescue")) {
					int numToRescue = Integer.valueOf(value);
					stats.setNumToRescue(numToRescue);

				} else if (key.startsWith("timeLimit")) {
					// Stored as 60 times the file value, so 3 becomes 180, which renderImage shows
					// as 3mn.
					int timeLimit = 60 * Integer.parseInt(value);
					stats.setTimeLimit(timeLimit);

				} else if (key.startsWith("numClimbers")) {
					int numClimbers = Integer.valueOf(value);
					stats.setNumClimbers(numClimbers);

					// Each skill entry takes the next of ten slots. An eleventh such line overruns
					// the arrays and is reported as an invalid file, and a repeated key takes a
					// second slot.
					labels[labelCount] = "climbers";
					counts[labelCount] = stats.getNumClimbers();
					labelCount++;

				} else if (key.startsWith("numFloaters")) {
					int numFloaters = Integer.valueOf(value);
					stats.setNumFloaters(numFloaters);

					labels[labelCount] = "floaters";
					counts[labelCount] = stats.getNumFloaters();
					labelCount++;

				} else if (key.startsWith("numBombers")) {
					int numBombers = Integer.valueOf(value);
					stats.setNumBombers(numBombers);

					labels[labelCount] = "bombers";
					counts[labelCount] = stats.getNumBombers();
					labelCount++;

				} else if (key.startsWith("numBlockers")) {
					int numBlockers = Integer.valueOf(value);
					stats.setNumBlockers(numBlockers);

					labels[labelCount] = "blockers";
					counts[labelCount] = stats.getNumBlockers();
					labelCount++;

				} else if (key.startsWith("numBuilders")) {
					int numBuilders = Integer.valueOf(value);
					stats.setNumBuilders(numBuilders);

					labels[labelCount] = "builders";
					counts[labelCount] = stats.getNumBuilders();
					labelCount++;

				} else if (key.startsWith("numBashers")) {
					int numBashers = Integer.valueOf(value);
					stats.setNumBashers(numBashers);

					labels[labelCount] = "bashers";
					counts[labelCount] = stats.getNumBashers();
					labelCount++;

				} else if (key.startsWith("numMiners")) {
					int numMiners = Integer.valueOf(value);
					stats.setNumMiners(numMiners);

					labels[labelCount] = "miners";
					counts[labelCount] = stats.getNumMiners();
					labelCount++;

				} else if (key.startsWith("numDiggers")) {
					int numDiggers = Integer.valueOf(value);
					stats.setNumDiggers(numDiggers);

					labels[labelCount] = "diggers";
					counts[labelCount] = stats.getNumDiggers();
					labelCount++;

					// NOTE : optional, default = 0 ////////////////////////////
				} else if (key.startsWith("numWalkers")) {
					int numWalkers = Integer.valueOf(value);
					stats.setNumWalkers(numWalkers);

					labels[labelCount] = "walkers";
					counts[labelCount] = stats.getNumWalkers();
					labelCount++;

				} else if (key.startsWith("numPlatformers")) {
					int numPlatformers = Integer.valueOf(value);
					stats.setNumPlatformers(numPlatformers);

					labels[labelCount] = "platformers";
					counts[labelCount] = stats.getNumPlatformers();
					labelCount++;

				} else if (key.startsWith("numGliders")) {
					int numGliders = Integer.valueOf(value);
					stats.setNumGliders(numGliders);

					labels[labelCount] = "gliders";
					counts[labelCount] = stats.getNumGliders();
					labelCount++;
				} else if (key.startsWith("numFencers")) {
					int numFencers = Integer.valueOf(value);
					stats.setNumFencers(numFencers);

					labels[labelCount] = "fencers";
					counts[labelCount] = stats.getNumFencers();
					labelCount++;

				} else if (key.startsWith("numStackers")) {
					int numStackers = Integer.valueOf(value);
					stats.setNumStackers(numStackers);

					labels[labelCount] = "stackers";
					counts[labelCount] = stats.getNumStackers();
					labelCount++;

				} else if (key.startsWith("numSwimmers")) {
					int numSwimmers = Integer.valueOf(value);
					stats.setNumSwimmers(numSwimmers);

					labels[labelCount] = "swimmers";
					counts[labelCount] = stats.getNumSwimmers();
					labelCount++;

				} else if (key.startsWith("xPos") || key.startsWith("style")) {
				} else if (key.startsWith("name")) {
					// The name is the trimmed text after the first '= '.
					stats.setName(value);
				} else if (line.contains("terrain_")) {
				} else if (line.contains("object_")) {
				} else {
				}
			}
		} catch (FileNotFoundException e) {
			// Parsing stops at the first failure, and the stats set before it are kept.
			errorMessage = "could not find file: " + levelPath;
			System.out.println("readLevelFile() #1");

		} catch (IOException e) {
			errorMessage = "could not open file: " + levelPath;
			System.out.println("readLevelFile() #2");

		} catch (Exception e) {
			// Catches every other failure, including bad numbers and malformed lines, under one
			// message.
			errorMessage = "level file '" + levelPath + "' is not valid.";
			System.out.println("readLevelFile() #3");

		} finally {
			// rdr is still null if opening the file failed, so there is nothing to close.
			if (rdr != null) {
				try {
					rdr.close();
				} catch (IOException e) {
					System.out.println("readLevelFile() #4");
					e.printStackTrace();
				}
			}
		}

		// Renders even after a failure, so that errorMessage reaches the preview.
		return renderImage(levelPath);
	}
}
