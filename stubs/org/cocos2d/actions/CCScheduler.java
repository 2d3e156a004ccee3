// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.actions;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.cocos2d.nodes.CCNode;

/**
 * Calls each scheduled callback every interval of director time and advances the actions of the
 * nodes in the running scene. The director's frame loop calls tick.
 */
public class CCScheduler {
	private static CCScheduler _sharedScheduler;

	private static class Timer {
		UpdateCallback callback;
		Object target;
		float interval, elapsed;
	}

	private final List<Timer> timers = new ArrayList<Timer>();
	private final LinkedHashSet<CCNode> actionTargets = new LinkedHashSet<CCNode>();

	public static CCScheduler sharedScheduler() {
		if (_sharedScheduler == null)
			_sharedScheduler = new CCScheduler();
		return _sharedScheduler;
	}

	public static void purgeSharedScheduler() {
		_sharedScheduler = null;
	}

	public void schedule(UpdateCallback callback, Object target, float interval, boolean paused) {
		Timer t = new Timer();
		t.callback = callback;
		t.target = target;
		t.interval = interval;
		timers.add(t);
	}

	public void unschedule(UpdateCallback callback, Object target) {
		for (Timer t : new ArrayList<Timer>(timers))
			if (t.callback == callback && t.target == target)
				timers.remove(t);
	}

	public void unscheduleAllSelectors(Object target) {
		for (Timer t : new ArrayList<Timer>(timers))
			if (t.target == target)
				timers.remove(t);
	}

	public void unscheduleUpdate(Object target) {
		unscheduleAllSelectors(target);
	}

	public void addActionTarget(CCNode node) {
		actionTargets.add(node);
	}

	public void tick(float dt) {
		for (Timer t : new ArrayList<Timer>(timers)) {
			t.elapsed += dt;
			if (t.elapsed >= t.interval && timers.contains(t)) {
				float e = t.elapsed;
				t.elapsed = 0;
				t.callback.update(e);
			}
		}
		for (CCNode n : new ArrayList<CCNode>(actionTargets)) {
			if (n.isRunning())
				n.stepActions(dt);
			if (n.numberOfRunningActions() == 0)
				actionTargets.remove(n);
		}
	}
}
