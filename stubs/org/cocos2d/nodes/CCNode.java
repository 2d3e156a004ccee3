// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
// A scene graph node with its geometry and actions; nothing is drawn.
package org.cocos2d.nodes;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCNode {
	/** Null until the first child is added, as the game's callers expect. */
	protected List<CCNode> children_;
	protected CGPoint position_ = CGPoint.zero();
	protected CGPoint anchorPoint_ = CGPoint.zero();
	protected CGSize contentSize_ = CGSize.make(0, 0);
	protected boolean visible_ = true;
	/** False for layers, scenes and menus: their anchor does not shift them. */
	protected boolean isRelativeAnchorPoint_ = true;
	protected float scaleX_ = 1, scaleY_ = 1;
	protected int opacity_ = 255;
	protected ccColor3B color_ = ccColor3B.ccWHITE;
	private int zOrder_, tag_ = -1;
	private CCNode parent_;
	private boolean isRunning_;
	private final List<CCAction> actions_ = new ArrayList<CCAction>();

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z) {
		addChild(child, z, child.tag_);
	}

	/** Children stay sorted by z; equal z keeps the order of insertion. */
	public void addChild(CCNode child, int z, int tag) {
		if (children_ == null)
			children_ = new ArrayList<CCNode>();
		int i = children_.size();
		while (i > 0 && children_.get(i - 1).zOrder_ > z)
			i--;
		children_.add(i, child);
		child.zOrder_ = z;
		child.tag_ = tag;
		child.parent_ = this;
		if (isRunning_)
			child.onEnter();
	}

	public List<CCNode> getChildren() {
		return children_;
	}

	public CCNode getChildByTag(int tag) {
		if (children_ != null)
			for (CCNode c : children_)
				if (c.tag_ == tag)
					return c;
		return null;
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (children_ == null || !children_.remove(child))
			return;
		if (child.isRunning_)
			child.onExit();
		if (cleanup)
			child.cleanup();
		child.parent_ = null;
	}

	public void removeChildByTag(int tag, boolean cleanup) {
		CCNode c = getChildByTag(tag);
		if (c != null)
			removeChild(c, cleanup);
	}

	public void removeAllChildren(boolean cleanup) {
		if (children_ != null)
			for (CCNode c : new ArrayList<CCNode>(children_))
				removeChild(c, cleanup);
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent_ != null)
			parent_.removeChild(this, cleanup);
	}

	public void removeSelf() {
		removeFromParentAndCleanup(true);
	}

	/** Stops this node's actions and those of its children. */
	public void cleanup() {
		stopAllActions();
		if (children_ != null)
			for (CCNode c : children_)
				c.cleanup();
	}

	public void onEnter() {
		isRunning_ = true;
		if (children_ != null)
			for (CCNode c : new ArrayList<CCNode>(children_))
				c.onEnter();
	}

	public void onExit() {
		isRunning_ = false;
		if (children_ != null)
			for (CCNode c : new ArrayList<CCNode>(children_))
				c.onExit();
	}

	public boolean isRunning() {
		return isRunning_;
	}

	public CCNode getParent() {
		return parent_;
	}

	public int getZOrder() {
		return zOrder_;
	}

	public void setTag(int tag) {
		tag_ = tag;
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public void setPosition(float x, float y) {
		position_ = CGPoint.ccp(x, y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position_.x, position_.y);
	}

	public CGPoint getPositionRef() {
		return position_;
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint_ = CGPoint.ccp(x, y);
	}

	public void setContentSize(CGSize s) {
		contentSize_ = CGSize.make(s.width, s.height);
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize_.width, contentSize_.height);
	}

	public CGSize getContentSizeRef() {
		return contentSize_;
	}

	public void setScale(float s) {
		scaleX_ = scaleY_ = s;
	}

	public float getScale() {
		return scaleX_;
	}

	public void setScaleX(float s) {
		scaleX_ = s;
	}

	public float getScaleX() {
		return scaleX_;
	}

	public float getScaleY() {
		return scaleY_;
	}

	public void setScaleY(float s) {
		scaleY_ = s;
	}

	public void setVisible(boolean v) {
		visible_ = v;
	}

	public boolean getVisible() {
		return visible_;
	}

	public void setOpacity(int o) {
		opacity_ = o;
	}

	public int getOpacity() {
		return opacity_;
	}

	public void setColor(ccColor3B c) {
		color_ = c;
	}

	/** The anchor in this node's space, then where it stands in the parent's space. */
	private float[] anchorFrame() {
		float ax = anchorPoint_.x * contentSize_.width, ay = anchorPoint_.y * contentSize_.height;
		return new float[] { ax, ay, position_.x + (isRelativeAnchorPoint_ ? 0 : ax),
				position_.y + (isRelativeAnchorPoint_ ? 0 : ay) };
	}

	/** A point of this node's space in its parent's space; scaling is about the anchor. */
	public CGPoint convertToParent(float x, float y) {
		float[] f = anchorFrame();
		return CGPoint.ccp(f[2] + scaleX_ * (x - f[0]), f[3] + scaleY_ * (y - f[1]));
	}

	private CGPoint convertFromParent(CGPoint p) {
		float[] f = anchorFrame();
		return CGPoint.ccp((p.x - f[2]) / scaleX_ + f[0], (p.y - f[3]) / scaleY_ + f[1]);
	}

	public CGPoint convertToWorldSpace(float x, float y) {
		CGPoint p = CGPoint.ccp(x, y);
		for (CCNode n = this; n != null; n = n.parent_)
			p = n.convertToParent(p.x, p.y);
		return p;
	}

	public CGPoint convertToNodeSpace(CGPoint world) {
		return parent_ == null ? convertFromParent(world) : convertFromParent(parent_.convertToNodeSpace(world));
	}

	/** The view's y grows downward, the engine's upward: y is flipped by the window height. */
	public CGPoint convertTouchToNodeSpace(MotionEvent event) {
		return convertToNodeSpace(CGPoint.ccp(event.getX(),
				CCDirector.sharedDirector().winSizeRef().height - event.getY()));
	}

	/** The content rectangle in the parent's space. */
	public CGRect getBoundingBox() {
		CGPoint a = convertToParent(0, 0), b = convertToParent(contentSize_.width, contentSize_.height);
		return CGRect.make(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(b.x - a.x), Math.abs(b.y - a.y));
	}

	/** Actions advance with the director's time while the node is in the running scene. */
	public CCAction runAction(CCAction action) {
		actions_.add(action);
		action.start(this);
		CCScheduler.sharedScheduler().addActionTarget(this);
		return action;
	}

	public void stopAllActions() {
		for (CCAction a : new ArrayList<CCAction>(actions_))
			a.stop();
		actions_.clear();
	}

	public int numberOfRunningActions() {
		return actions_.size();
	}

	/** Steps each action once and drops those that are done. */
	public void stepActions(float dt) {
		for (CCAction a : new ArrayList<CCAction>(actions_)) {
			if (!actions_.contains(a))
				continue;
			a.step(dt);
			if (a.isDone() && actions_.remove(a))
				a.stop();
		}
	}
}
