// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCMoveTo {
	private final CGPoint delta;

	public static CCMoveBy action(float d, CGPoint delta) {
		return new CCMoveBy(d, delta);
	}

	protected CCMoveBy(float d, CGPoint delta) {
		super(d, delta);
		this.delta = CGPoint.ccp(delta.x, delta.y);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		endPosition = CGPoint.ccpAdd(startPosition, delta);
	}

	@Override
	public CCMoveBy copy() {
		return new CCMoveBy(duration, delta);
	}
}
