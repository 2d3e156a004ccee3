package com.fugu;

/**
 * Sound and music volume, 0 to 100, kept in memory while the app runs.
 */
public class Sound {
	private static Sound instance;
	private int soundV = 100;
	private int musicV = 100;

	public static synchronized Sound getInstance() {
		if (instance == null)
			instance = new Sound();
		return instance;
	}

	public int getSoundV() {
		return soundV;
	}

	public void setSoundV(int v) {
		soundV = v;
	}

	public int getMusicV() {
		return musicV;
	}

	public void setMusicV(int v) {
		musicV = v;
	}
}
