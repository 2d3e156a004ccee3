// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.types;

public class CCBezierConfig {
	public CGPoint controlPoint_1, controlPoint_2, endPosition;
}
