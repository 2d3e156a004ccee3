// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCIntervalAction other;

	public static CCRepeatForever action(CCIntervalAction action) {
		return new CCRepeatForever(action);
	}

	protected CCRepeatForever(CCIntervalAction action) {
		other = action;
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		other.start(target);
	}

	@Override
	public void step(float dt) {
		other.step(dt);
		if (other.isDone()) {
			float over = other.getElapsed() - other.getDuration();
			other.start(target);
			other.step(0);
			other.step(over);
		}
	}

	@Override
	public boolean isDone() {
		return false;
	}

	@Override
	public CCAction copy() {
		return new CCRepeatForever((CCIntervalAction) other.copy());
	}
}
