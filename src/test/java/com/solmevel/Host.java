package com.solmevel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solmevel.game.layer.Panel;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.cocos2d.nodes.CCDirector;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import scoreserver.ScoreServer;

/** What the host does around the app: its media, its network, its clock and its touches. */
public final class Host {
	private Host() {
	}

	/** Robolectric plays a media source only once it is registered. */
	public static void registerMusic() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.solmevel/" + R.raw.intro),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** The app keeps its URLs; the JVM's proxy sends them to the stand-in. */
	public static void useScoreServer(ScoreServer server) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.port());
	}

	/** The sandbox keeps static state between tests: a new start begins without it, or a proxy. */
	public static void reset() throws Exception {
		if (CCDirector.sharedDirector().getRunningScene() != null)
			CCDirector.sharedDirector().end();
		Panel.purge();
		for (String c : new String[] { "com.solmevel.SolmeVel._instance", "com.fugu.Sound.instance",
				"com.fugu.Record.instance", "org.cocos2d.sound.SoundEngine._sharedEngine",
				"org.cocos2d.nodes.CCTextureCache._sharedTextureCache", "org.cocos2d.nodes.CCDirector._sharedDirector" })
			setStatic(c, null);
		registerMusic();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	public static void setStatic(String classDotField, Object value) throws Exception {
		int dot = classDotField.lastIndexOf('.');
		Field f = Class.forName(classDotField.substring(0, dot)).getDeclaredField(classDotField.substring(dot + 1));
		f.setAccessible(true);
		f.set(null, value);
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(Object o, String field) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(field);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		throw new NoSuchFieldException(field);
	}

	/** Runs the main looper's work for the given time, the engine's frames included. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper until the condition holds, while background requests run. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	public static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A finger put down, moved through the points in steps of 50 ms, and lifted at the last. */
	public static void drag(View v, float... xy) {
		touch(v, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
		idle(20);
		for (int i = 2; i < xy.length; i += 2) {
			touch(v, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
			idle(50);
		}
		touch(v, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
		idle(20);
	}

	/** A tap, then the wait after which the gesture detector confirms it as a single tap. */
	public static void tap(View v, float x, float y) {
		touch(v, MotionEvent.ACTION_DOWN, x, y);
		idle(50);
		touch(v, MotionEvent.ACTION_UP, x, y);
		idle(400);
	}
}
