/*
 * Tests the level select screen and the loading screen under Robolectric. Each test calls
 * Host.reset, builds the activity, and drives it with arrow clicks, drags, taps or key events. It
 * then reads the intent the shadow activity recorded to check which screen opens next and with
 * which level. The loading test also reads the texture cache's internal map to check that the
 * level's images were preloaded.
 */
package com.solmevel.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fugu.CoverFlowView;
import com.solmevel.Host;
import com.solmevel.R;
import com.solmevel.game.GamePannel;

import java.util.Map;

import org.cocos2d.nodes.CCTextureCache;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The level select screen, and the loading screen that opens a level. */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {
	@Before
	public void reset() throws Exception {
		Host.reset();
	}

	/**
	 * Returns the resource id that the level caption's drawable was created from, so a test can
	 * tell which level label is showing.
	 */
	private static int label(Activity a) {
		return shadowOf(((ImageView) a.findViewById(R.id.ImageView_level)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Checks that the next started intent names the given screen class. A negative level skips the
	 * LEVEL extra check, as the menu needs no level.
	 */
	private static void expectStarted(Activity a, Class<?> screen, int level) {
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		if (level >= 0)
			assertEquals(level, next.getIntExtra(GamePannel.LEVEL, -1));
	}

	@Test
	public void arrowsAndSwipesMoveTheCoverWithinItsEndsAndATapStartsThatLevel() {
		LevelSelect select = Robolectric.buildActivity(LevelSelect.class).setup().get();
		CoverFlowView covers = select.findViewById(R.id.RelativeLayout_Flipper);
		ViewGroup root = (ViewGroup) covers.getParent();
		// Covers are numbered 0 to 2, so a third step forward stays on cover 2. That is why lv3
		// appears twice, once for i = 2 and once for i = 3.
		int[] labels = { R.drawable.lv1, R.drawable.lv2, R.drawable.lv3, R.drawable.lv3 };
		for (int i = 1; i <= 3; i++) {
			// The child at index 3 acts as the forward arrow and the one at index 2 as the back
			// arrow. Each click moves one cover, with Math.min(i, 2) modelling the stop at the
			// last cover.
			root.getChildAt(3).performClick();
			assertEquals(Math.min(i, 2), covers.getCurrent().getNumber());
			assertEquals(labels[i], label(select));
		}
		// From cover 2, three back clicks give 1, 0, then 0 again, which checks the stop at the
		// first cover.
		for (int i = 0; i < 3; i++)
			root.getChildAt(2).performClick();
		assertEquals(0, covers.getCurrent().getNumber());
		assertEquals(R.drawable.lv1, label(select));
		float y = covers.getHeight() / 2f;
		for (int i = 1; i <= 3; i++) {
			// A leftward drag from x 250 to 50 advances one cover per drag and is clamped at 2
			// like the arrows.
			Host.drag(covers, 250, y, 200, y, 100, y, 50, y);
			assertEquals(Math.min(i, 2), covers.getCurrent().getNumber());
			assertEquals(labels[i], label(select));
		}
		// A rightward drag moves back one cover, from 2 to 1, so the caption becomes lv2.
		Host.drag(covers, 50, y, 100, y, 200, y, 250, y);
		assertEquals(1, covers.getCurrent().getNumber());
		assertEquals(R.drawable.lv2, label(select));
		// A tap in the middle opens the current cover's level. Cover 1 must start GamePannel with
		// LEVEL 1, store "0" as localscore and finish the select screen.
		Host.tap(covers, covers.getWidth() / 2f, y);
		expectStarted(select, GamePannel.class, 1);
		assertEquals("0", PreferenceManager.getDefaultSharedPreferences(select).getString("localscore", null));
		assertTrue(select.isFinishing());
	}

	@Test
	public void backReturnsToTheMenu() {
		LevelSelect select = Robolectric.buildActivity(LevelSelect.class).setup().get();
		select.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		expectStarted(select, MainMenu.class, -1);
	}

	@Test
	public void theLoadingScreenShowsPreloadsTheLevelsTexturesThenOpensIt() {
		// The LEVEL extra of 2 picks which level's textures are loaded and which level is then
		// opened.
		GameLoading loading = Robolectric.buildActivity(GameLoading.class, new Intent().putExtra("LEVEL", 2)).setup().get();
		ViewGroup layout = loading.findViewById(R.id.RelativeLayout);
		Map<String, ?> textures;
		// The last child is drawn once onto a 4x4 bitmap and Host idles before the cache is read.
		// The checks below rely on that draw and idle to have run the preload.
		layout.getChildAt(layout.getChildCount() - 1).draw(new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		Host.idle(10);
		try {
			// Host.get reads the cache's field named "textures". Any reflection failure is
			// rethrown as an AssertionError, so the test fails without declaring a checked
			// exception.
			textures = Host.get(CCTextureCache.sharedTextureCache(), "textures");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		assertTrue(textures.containsKey("mdpi/buildingx0.png"));
		assertTrue(textures.containsKey("mdpi/blast7.png"));
		assertTrue(textures.containsKey("mdpi/minner_bar0.png"));
		expectStarted(loading, GamePannel.class, 2);
		// getNextStartedActivity consumes the intent it returns, so null here proves the loading
		// screen started exactly one activity.
		assertNull(shadowOf(loading).getNextStartedActivity());
	}
}
