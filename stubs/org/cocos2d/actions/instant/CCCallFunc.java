// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;

/** Calls the target's public no-argument method of the given name, once. */
public class CCCallFunc extends CCFiniteTimeAction {
	private final Object targetCallback;
	private final String selector;
	private boolean done;

	public static CCCallFunc action(Object target, String selector) {
		return new CCCallFunc(target, selector);
	}

	protected CCCallFunc(Object target, String selector) {
		targetCallback = target;
		this.selector = selector;
	}

	@Override
	public void update(float t) {
		if (done)
			return;
		done = true;
		try {
			targetCallback.getClass().getMethod(selector).invoke(targetCallback);
		} catch (Exception e) {
			throw new RuntimeException("CCCallFunc " + selector, e);
		}
	}

	@Override
	public void start(org.cocos2d.nodes.CCNode target) {
		super.start(target);
		done = false;
	}

	@Override
	public void step(float dt) {
		update(1);
	}

	@Override
	public boolean isDone() {
		return done;
	}

	@Override
	public CCCallFunc copy() {
		return new CCCallFunc(targetCallback, selector);
	}
}
