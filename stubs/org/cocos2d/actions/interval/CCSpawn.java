// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Runs its actions at the same time. */
public class CCSpawn extends CCIntervalAction {
	private final CCFiniteTimeAction[] actions;

	public static CCSpawn actions(CCFiniteTimeAction... actions) {
		return new CCSpawn(actions);
	}

	protected CCSpawn(CCFiniteTimeAction[] actions) {
		super(longest(actions));
		this.actions = actions;
	}

	private static float longest(CCFiniteTimeAction[] actions) {
		float d = 0;
		for (CCFiniteTimeAction a : actions)
			d = Math.max(d, a.getDuration());
		return d;
	}

	/**
	 * Stopping this spawn does not stop its actions in this stub, unlike cocos2d, whose spawn
	 * stops each one.
	 */
	@Override
	public void start(CCNode target) {
		super.start(target);
		for (CCFiniteTimeAction a : actions)
			a.start(target);
	}

	@Override
	public void update(float t) {
		for (CCFiniteTimeAction a : actions)
			a.update(a.getDuration() <= 0 ? 1 : Math.min(1, t * duration / a.getDuration()));
	}

	@Override
	public CCSpawn copy() {
		CCFiniteTimeAction[] c = new CCFiniteTimeAction[actions.length];
		for (int i = 0; i < c.length; i++)
			c[i] = (CCFiniteTimeAction) actions[i].copy();
		return new CCSpawn(c);
	}
}
