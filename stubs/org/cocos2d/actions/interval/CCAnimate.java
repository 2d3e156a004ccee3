// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

/** Shows the animation's frames in turn by swapping the sprite's texture. */
public class CCAnimate extends CCIntervalAction {
	private final CCAnimation animation;

	public static CCAnimate action(CCAnimation anim) {
		return new CCAnimate(anim);
	}

	protected CCAnimate(CCAnimation anim) {
		super(anim.frames().size() * anim.getDelay());
		animation = anim;
	}

	@Override
	public void update(float t) {
		int n = animation.frames().size();
		((CCSprite) target).setTexture(animation.frames().get(Math.min(n - 1, (int) (t * n))));
	}

	@Override
	public CCAnimate copy() {
		return new CCAnimate(animation);
	}
}
