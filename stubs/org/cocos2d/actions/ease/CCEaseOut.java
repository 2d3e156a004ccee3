// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

/** Fast at first, slowing toward the end. */
public class CCEaseOut extends CCEaseIn {
	public static CCEaseOut action(CCIntervalAction action, float rate) {
		return new CCEaseOut(action, rate);
	}

	protected CCEaseOut(CCIntervalAction action, float rate) {
		super(action, rate);
	}

	@Override
	public void update(float t) {
		other.update((float) Math.pow(t, 1 / rate));
	}

	@Override
	public CCIntervalAction copy() {
		return new CCEaseOut((CCIntervalAction) other.copy(), rate);
	}
}
