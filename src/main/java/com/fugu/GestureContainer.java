package com.fugu;

/**
 * Keeps the {@link NodeGesture}s that receive the touches.
 */
public interface GestureContainer {
	void addNodeGestListener(NodeGesture ng);

	void removeNodeGestListener(NodeGesture ng);
}
