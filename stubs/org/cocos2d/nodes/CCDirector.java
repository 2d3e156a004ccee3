// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
// It draws nothing: its frame loop on the main looper advances the scheduler and the actions.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
	public static Activity theApp;
	private static CCDirector _sharedDirector;

	private final Handler loop = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			if (!paused)
				CCScheduler.sharedScheduler().tick((now - lastFrame) / 1000f);
			lastFrame = now;
			loop.postDelayed(this, Math.max(1, (long) (animationInterval * 1000)));
		}
	};
	private CCScene runningScene;
	private Handler activityHandler;
	private double animationInterval = 1 / 60.0;
	private boolean paused, looping;
	private long lastFrame;
	private final CGSize winSize = CGSize.make(0, 0);

	public static CCDirector sharedDirector() {
		if (_sharedDirector == null)
			_sharedDirector = new CCDirector();
		return _sharedDirector;
	}

	public void attachInView(View view) {
		theApp = (Activity) view.getContext();
	}

	public Activity getActivity() {
		return theApp;
	}

	public void setActivityHandler(Handler h) {
		activityHandler = h;
	}

	public Handler getActivityHandler() {
		return activityHandler;
	}

	public void setLandscape(boolean landscape) {
	}

	public void setAnimationInterval(double interval) {
		animationInterval = interval;
	}

	/** The window size, from the display metrics. */
	public CGSize winSizeRef() {
		DisplayMetrics dm = theApp.getResources().getDisplayMetrics();
		winSize.width = dm.widthPixels;
		winSize.height = dm.heightPixels;
		return winSize;
	}

	public CGSize winSize() {
		CGSize s = winSizeRef();
		return CGSize.make(s.width, s.height);
	}

	public CGSize displaySize() {
		return winSize();
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	/** The scene is running before it is entered; null clears it. */
	public void runWithScene(CCScene scene) {
		CCScene old = runningScene;
		runningScene = scene;
		if (old != null && old.isRunning())
			old.onExit();
		if (scene == null)
			return;
		scene.onEnter();
		if (!looping) {
			looping = true;
			lastFrame = SystemClock.uptimeMillis();
			loop.post(frame);
		}
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
		lastFrame = SystemClock.uptimeMillis();
	}

	public void onPause() {
		pause();
	}

	public void onResume() {
		resume();
	}

	/** Stops the frame loop and drops the scene, its actions and its timers. */
	public void end() {
		loop.removeCallbacks(frame);
		looping = false;
		paused = false;
		runWithScene(null);
		CCScheduler.purgeSharedScheduler();
	}
}
