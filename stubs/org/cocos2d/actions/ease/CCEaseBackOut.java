// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

/** Overshoots the end a little, then settles on it. */
public class CCEaseBackOut extends CCEaseIn {
	public static CCEaseBackOut action(CCIntervalAction action) {
		return new CCEaseBackOut(action);
	}

	protected CCEaseBackOut(CCIntervalAction action) {
		super(action, 1.70158f);
	}

	@Override
	public void update(float t) {
		t -= 1;
		other.update(t * t * ((rate + 1) * t + rate) + 1);
	}

	@Override
	public CCIntervalAction copy() {
		return new CCEaseBackOut((CCIntervalAction) other.copy());
	}
}
