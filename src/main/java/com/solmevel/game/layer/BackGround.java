/*
 * Lets an owner have a background put its blocks and its addHp node into a parent node.
 */
package com.solmevel.game.layer;

import org.cocos2d.nodes.CCNode;

public interface BackGround {
	public void setblock(CCNode parent,int layer);
	public void addHp(CCNode parent);
}
