// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;

/** Runs its actions one after another; each is started and finished once. */
public class CCSequence extends CCIntervalAction {
	private final CCFiniteTimeAction[] actions;
	private int current, started;

	public static CCSequence actions(CCFiniteTimeAction... actions) {
		return new CCSequence(actions);
	}

	protected CCSequence(CCFiniteTimeAction[] actions) {
		super(total(actions));
		this.actions = actions;
	}

	private static float total(CCFiniteTimeAction[] actions) {
		float d = 0;
		for (CCFiniteTimeAction a : actions)
			d += a.getDuration();
		return d;
	}

	@Override
	public void start(org.cocos2d.nodes.CCNode target) {
		super.start(target);
		current = 0;
		started = -1;
	}

	@Override
	public void update(float t) {
		float time = t * duration, begin = 0;
		for (int i = 0; i < current; i++)
			begin += actions[i].getDuration();
		while (current < actions.length) {
			CCFiniteTimeAction a = actions[current];
			if (started < current) {
				a.start(target);
				started = current;
			}
			if (t < 1 && time - begin < a.getDuration()) {
				a.update((time - begin) / a.getDuration());
				return;
			}
			a.update(1);
			a.stop();
			begin += a.getDuration();
			current++;
		}
	}

	@Override
	public void stop() {
		if (started == current && current < actions.length)
			actions[current].stop();
	}

	@Override
	public CCSequence copy() {
		CCFiniteTimeAction[] c = new CCFiniteTimeAction[actions.length];
		for (int i = 0; i < c.length; i++)
			c[i] = (CCFiniteTimeAction) actions[i].copy();
		return new CCSequence(c);
	}
}
