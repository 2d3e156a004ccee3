// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public abstract class CCIntervalAction extends CCFiniteTimeAction {
	protected float elapsed;
	private boolean firstTick;

	protected CCIntervalAction(float d) {
		duration = d;
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		elapsed = 0;
		firstTick = true;
	}

	public float getElapsed() {
		return elapsed;
	}

	@Override
	public void step(float dt) {
		if (firstTick)
			firstTick = false;
		else
			elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
	}

	@Override
	public boolean isDone() {
		return elapsed >= duration;
	}
}
