/*
 * Is handed the recognizer itself, to read its state and scale.
 */
package com.fugu.utils;

public interface PinchListener {
	void handlePinchGesture(PinchZoomRecognizer r);
}
