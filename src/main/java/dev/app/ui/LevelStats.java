/*
 * Holds the parsed figures of one level as plain fields with getters and setters: the name,
 * lemmings out and to rescue, release rate, time limit and per-skill counts. The loaders fill it
 * while they read a file, and renderImage reads it back to draw the preview text. It does no
 * checking, so any int a loader passes is stored as given.
 */
package dev.app.ui;

public class LevelStats {

	private String name;
	/**
	 * Defaults to 1; renderImage divides by this value for the save percentage, so it must not
	 * become 0 before rendering.
	 */
	private int numLemmings;
	private int numToRescue;
	private int releaseRate;
	/**
	 * Holds the value in the units the loaders store, which is 60 times the file's value;
	 * renderImage divides it by 60 to print minutes.
	 */
	private int timeLimit;
	private int numBlockers;
	private int numBombers;
	private int numBuilders;
	private int numClimbers;

	private int numBashers;
	private int numDiggers;
	private int numMiners;
	private int numFloaters;
	/**
	 * The constructor does not set the skill counts from here down, so they start at the Java
	 * default of 0.
	 */
	private int numWalkers;
	private int numPlatformers;
	private int numGliders;
	private int numFencers;
	private int numStackers;
	private int numSwimmers;

	/**
	 * Starts with an empty name, one lemming out and one to rescue, and every other count at 0,
	 * which gives a 100% save figure if nothing is loaded.
	 */
	public LevelStats(BrowserFrame parent) {
		this.name = "";
		this.numLemmings = 1;
		this.numToRescue = 1;
		this.timeLimit = 0;
		this.releaseRate = 0;
		this.numBlockers = 0;
		this.numBombers = 0;
		this.numBuilders = 0;
		this.numClimbers = 0;
		this.numBashers = 0;
		this.numDiggers = 0;
		this.numMiners = 0;
		this.numFloaters = 0;
	}

	public final String getName() {
		return this.name;
	}

	/**
	 * The binary loader passes a decoded 32-byte string, and the text loader passes the trimmed
	 * text after '= '.
	 */
	public final void setName(String name) {
		this.name = name;
	}

	public final int getNumLemmings() {
		return numLemmings;
	}

	public final void setNumLemmings(int numLemmings) {
		this.numLemmings = numLemmings;
	}

	public final int getNumToRescue() {
		return numToRescue;
	}

	public final void setNumToRescue(int numToRescue) {
		this.numToRescue = numToRescue;
	}

	public final int getReleaseRate() {
		return releaseRate;
	}

	public final void setReleaseRate(int releaseRate) {
		this.releaseRate = releaseRate;
	}

	public final int getTimeLimit() {
		return timeLimit;
	}

	public final void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}

	public final int getNumBlockers() {
		return numBlockers;
	}

	public final void setNumBlockers(int numBlockers) {
		this.numBlockers = numBlockers;
	}

	public final int getNumBombers() {
		return numBombers;
	}

	public final void setNumBombers(int numBombers) {
		this.numBombers = numBombers;
	}

	public final int getNumBuilders() {
		return numBuilders;
	}

	public final void setNumBuilders(int numBuilders) {
		this.numBuilders = numBuilders;
	}

	public final int getNumClimbers() {
		return numClimbers;
	}

	public final void setNumClimbers(int numClimbers) {
		this.numClimbers = numClimbers;
	}

	public final int getNumDiggers() {
		return numDiggers;
	}

	public final void setNumDiggers(int numDiggers) {
		this.numDiggers = numDiggers;
	}

	public final int getNumBashers() {
		return numBashers;
	}

	public final void setNumBashers(int numBashers) {
		this.numBashers = numBashers;
	}

	public final int getNumMiners() {
		return numMiners;
	}

	public final void setNumMiners(int numMiners) {
		this.numMiners = numMiners;
	}

	public final int getNumFloaters() {
		return numFloaters;
	}

	public final void setNumFloaters(int numFloaters) {
		this.numFloaters = numFloaters;
	}

	public final void setNumWalkers(int numWalkers) {
		this.numWalkers = numWalkers;
	}

	public final int getNumWalkers() {
		return numWalkers;
	}

	public final void setNumPlatformers(int numPlatformers) {
		this.numPlatformers = numPlatformers;
	}

	public final int getNumPlatformers() {
		return numPlatformers;
	}

	public final void setNumGliders(int numGliders) {
		this.numGliders = numGliders;
	}

	public final int getNumGliders() {
		return numGliders;
	}

	public final int getNumFencers() {
		return this.numFencers;
	}

	public final void setNumFencers(int numFencers) {
		this.numFencers = numFencers;
	}

	public final void setNumStackers(int numStackers) {
		this.numStackers = numStackers;
	}

	public final int getNumStackers() {
		return this.numStackers;
	}

	public final void setNumSwimmers(int numSwimmers) {
		this.numSwimmers = numSwimmers;
	}

	public final int getNumSwimmers() {
		return this.numSwimmers;
	}
}
