/*
 * Builds a layer holding a white LOADING... label centred on the window, placed once at
 * construction, and keeps the given GamePannel.
 */
package com.solmevel.game.layer;

import com.solmevel.game.GamePannel;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.ccColor3B;

public class GameLoading extends CCLayer{
	
	private CCLabel text=CCLabel.makeLabel("LOADING...", "", 20.0f);
	private GamePannel gamePannel;

	public GameLoading(GamePannel gamePannel){
		text.setColor(ccColor3B.ccWHITE);
		// The 0.5 anchor puts the label's centre on the half-width, half-height point.
		text.setAnchorPoint(0.5f, 0.5f);
		text.setPosition(CCDirector.sharedDirector().winSizeRef().width/2,
				CCDirector.sharedDirector().winSizeRef().height/2);
		this.addChild(text);
		this.gamePannel=gamePannel;
	}
	
}
