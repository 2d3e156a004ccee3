// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.actions.base;

public abstract class CCFiniteTimeAction extends CCAction {
	protected float duration;

	public float getDuration() {
		return duration;
	}

	/** Sets the state at fraction t (0..1) of the duration. */
	public abstract void update(float t);
}
