// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCFadeTo extends CCIntervalAction {
	private final int toOpacity;
	private int fromOpacity;

	public static CCFadeTo action(float d, int opacity) {
		return new CCFadeTo(d, opacity);
	}

	protected CCFadeTo(float d, int opacity) {
		super(d);
		toOpacity = opacity;
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		fromOpacity = target.getOpacity();
	}

	@Override
	public void update(float t) {
		target.setOpacity(Math.round(fromOpacity + (toOpacity - fromOpacity) * t));
	}

	@Override
	public CCFadeTo copy() {
		return new CCFadeTo(duration, toOpacity);
	}
}
