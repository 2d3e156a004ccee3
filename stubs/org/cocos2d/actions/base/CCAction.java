// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/** An action that changes its target over the director's time. */
public abstract class CCAction {
	protected CCNode target;

	public void start(CCNode target) {
		this.target = target;
	}

	public void stop() {
	}

	public abstract void step(float dt);

	public abstract boolean isDone();

	/** A fresh action with the same settings. */
	public abstract CCAction copy();
}
