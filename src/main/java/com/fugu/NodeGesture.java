package com.fugu;

import android.view.GestureDetector;

/**
 * A node that takes gestures; a higher z gets them first.
 */
public interface NodeGesture {
	int getNodeZ();

	GestureDetector.SimpleOnGestureListener getSimpleGL();
}
