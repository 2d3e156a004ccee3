package com.fugu;

/**
 * Told on the UI thread how a {@link Leadboard} fetch ended.
 */
public interface GlobalScoreListener {
	void completed();

	void failed();
}
