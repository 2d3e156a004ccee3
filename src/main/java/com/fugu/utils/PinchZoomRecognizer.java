package com.fugu.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Follows a two-finger pinch. The listener is told once with {@link Mode#UNDEFINED} when the
 * second finger goes down, then with {@link Mode#ZOOM} on every move.
 */
public class PinchZoomRecognizer {
	public enum Mode {
		NONE, UNDEFINED, ZOOM
	}

	private PinchListener listener;
	private Mode state = Mode.NONE;
	private float startDist;
	private float scale = 1;

	public PinchZoomRecognizer(Context context) {
	}

	public void setPinchListener(PinchListener l) {
		listener = l;
	}

	public boolean pinchListenerRegistered() {
		return listener != null;
	}

	public Mode getState() {
		return state;
	}

	/** The finger distance now divided by the distance when the pinch began. */
	public float getScale() {
		return scale;
	}

	/** Returns true for the events of a pinch. */
	public boolean onTouch(View v, MotionEvent e) {
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			if (e.getPointerCount() == 2) {
				startDist = distance(e);
				scale = 1;
				state = Mode.UNDEFINED;
				listener.handlePinchGesture(this);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (state != Mode.NONE && e.getPointerCount() >= 2) {
				scale = distance(e) / startDist;
				state = Mode.ZOOM;
				listener.handlePinchGesture(this);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean was = state != Mode.NONE;
			state = Mode.NONE;
			return was;
		}
		return state != Mode.NONE;
	}

	private static float distance(MotionEvent e) {
		float x = e.getX(0) - e.getX(1);
		float y = e.getY(0) - e.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
