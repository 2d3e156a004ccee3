// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.nodes;

/** A text label; nothing is drawn. */
public class CCLabel extends CCNode {
	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		return new CCLabel(string);
	}

	protected CCLabel(String string) {
		setAnchorPoint(0.5f, 0.5f);
	}
}
