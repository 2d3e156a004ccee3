// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.layers;

import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

/** A layer of one colour; the colour and opacity are kept, not drawn. */
public class CCColorLayer extends CCLayer {
	public static CCColorLayer node(ccColor4B color) {
		return new CCColorLayer(color);
	}

	protected CCColorLayer(ccColor4B color) {
		setColor(ccColor3B.ccc3(color.r, color.g, color.b));
		setOpacity(color.a);
	}
}
