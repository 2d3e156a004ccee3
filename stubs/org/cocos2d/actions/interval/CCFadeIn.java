// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.actions.interval;

public class CCFadeIn extends CCFadeTo {
	public static CCFadeIn action(float d) {
		return new CCFadeIn(d);
	}

	protected CCFadeIn(float d) {
		super(d, 255);
	}

	@Override
	public CCFadeIn copy() {
		return new CCFadeIn(duration);
	}
}
