// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
// A plain View in place of the GL surface: it draws nothing and hands touches to the layers.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	/** Every touch-enabled layer of the running scene gets the event, front to back. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CCNode scene = CCDirector.sharedDirector().getRunningScene();
		if (scene == null)
			return false;
		List<CCLayer> layers = new ArrayList<CCLayer>();
		collect(scene, layers);
		for (CCLayer l : layers) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				l.ccTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				l.ccTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
				l.ccTouchesEnded(event);
				break;
			case MotionEvent.ACTION_CANCEL:
				l.ccTouchesCancelled(event);
				break;
			}
		}
		return true;
	}

	private static void collect(CCNode node, List<CCLayer> layers) {
		if (node.getChildren() == null)
			return;
		for (int i = node.getChildren().size() - 1; i >= 0; i--) {
			CCNode c = node.getChildren().get(i);
			collect(c, layers);
			if (c instanceof CCLayer && ((CCLayer) c).isTouchEnabled())
				layers.add((CCLayer) c);
		}
	}
}
