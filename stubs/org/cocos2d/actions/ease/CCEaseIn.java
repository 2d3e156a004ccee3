// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

/** Runs the inner action with its time raised to the rate: slow at first. */
public class CCEaseIn extends CCIntervalAction {
	protected final CCIntervalAction other;
	protected final float rate;

	public static CCEaseIn action(CCIntervalAction action, float rate) {
		return new CCEaseIn(action, rate);
	}

	protected CCEaseIn(CCIntervalAction action, float rate) {
		super(action.getDuration());
		other = action;
		this.rate = rate;
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		other.start(target);
	}

	@Override
	public void update(float t) {
		other.update((float) Math.pow(t, rate));
	}

	@Override
	public CCIntervalAction copy() {
		return new CCEaseIn((CCIntervalAction) other.copy(), rate);
	}
}
