// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.actions.interval;

public class CCFadeOut extends CCFadeTo {
	public static CCFadeOut action(float d) {
		return new CCFadeOut(d);
	}

	protected CCFadeOut(float d) {
		super(d, 0);
	}

	@Override
	public CCFadeOut copy() {
		return new CCFadeOut(duration);
	}
}
