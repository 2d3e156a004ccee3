/*
 * Drives the mine-clearing game activity through Robolectric touches and checks its board, flags,
 * panning and zoom, win and loss, back key and sound dialog. start launches GamePannel for a level
 * and caches the touch view, world, tile layer and mine grid, read by reflection; helpers map
 * tiles to view points, pick tiles by a rule, and script taps, flag drags and pinches. Grid values
 * of 9 or more are mines, lower ones count neighbouring mines, and a tile counts as open when its
 * gid differs from CLOSED. Each test begins from a reset host and a seeded Random.
 */
package com.solmevel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.fugu.Sound;
import com.fugu.utils.Utils;
import com.solmevel.Host;
import com.solmevel.R;
import com.solmevel.game.layer.Level1_bg;
import com.solmevel.game.layer.Level2_bg;
import com.solmevel.game.layer.Level3_bg;
import com.solmevel.game.layer.MSworld;
import com.solmevel.game.layer.Panel;
import com.solmevel.model.MinnerFlag;
import com.solmevel.screen.ScoreCard;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import org.cocos2d.layers.CCTMXLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

/** The game as LevelSelect starts it, driven by touches on its view. */
@RunWith(RobolectricTestRunner.class)
public class GamePannelTest {
	/**
	 * The gid open() treats as a closed tile; any other gid counts as open.
	 */
	private static final int CLOSED = 16777216;
	private ActivityController<GamePannel> controller;
	private GamePannel game;
	private View view;
	private MSworld world;
	private CCTMXLayer tiles;
	private int[][] grid;

	@Before
	public void reset() throws Exception {
		Host.reset();
		// Fixes the sequence of the shared Random in Utils; start() resets the host again but
		// Host.reset leaves this seed alone.
		Utils.random.setSeed(7);
	}

	@After
	public void destroy() {
		// controller is null before any start and after a destroy, and start() calls destroy
		// first, so one test can start several levels in turn.
		if (controller != null)
			controller.pause().stop().destroy();
		controller = null;
	}

	private void start(int level) throws Exception {
		destroy();
		Host.reset();
		controller = Robolectric.buildActivity(GamePannel.class, new Intent().putExtra(GamePannel.LEVEL, level)).setup();
		game = controller.get();
		// The first child of the content frame is the view that every touch helper dispatches to.
		view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		world = (MSworld) CCDirector.sharedDirector().getRunningScene().getChildByTag(GamePannel.WORLD);
		// The tile layer is the first child of the world's private tmap node, and gridn is indexed
		// [x][y].
		tiles = (CCTMXLayer) ((CCNode) Host.get(world, "tmap")).getChildren().get(0);
		grid = Host.get(world, "gridn");
	}

	private Panel panel() {
		return (Panel) CCDirector.sharedDirector().getRunningScene().getChildByTag(GamePannel.PANEL);
	}

	/** The view point at the centre of a tile. */
	private float[] at(int[] tile) {
		// positionAt gives the tile's corner in layer space; adding half a tile gives its centre
		// before the conversion to world space.
		CGPoint c = tiles.positionAt(CGPoint.ccp(tile[0], tile[1]));
		CGPoint w = world.convertToWorldSpace(c.x + tiles.mapTileSize.width / 2, c.y + tiles.mapTileSize.height / 2);
		// Engine y grows upward and view y downward, so y is flipped against the window height;
		// with a height of 480, world y 100 becomes view y 380.
		return new float[] { w.x, CCDirector.sharedDirector().winSize().height - w.y };
	}

	private void tap(int[] tile) {
		float[] p = at(tile);
		Host.tap(view, p[0], p[1]);
	}

	private boolean open(int x, int y) {
		return tiles.tileGIDAt(CGPoint.ccp(x, y)) != CLOSED;
	}

	/** The tiles on screen that hold to the rule, row by row. */
	private List<int[]> cells(Predicate<int[]> rule) {
		List<int[]> found = new ArrayList<int[]>();
		for (int y = 0; y < grid[0].length; y++)
			for (int x = 0; x < grid.length; x++) {
				int[] c = { x, y };
				float[] p = at(c);
				// Keeps only tiles whose centres lie in the box x 50 to 270, y 60 to 450, away
				// from the edges and from the flag button at (24,24), so scripted touches land on
				// them.
				if (p[0] > 50 && p[0] < 270 && p[1] > 60 && p[1] < 450 && rule.test(c))
					found.add(c);
			}
		// A rule with no visible match fails here, not later as an index error in the caller.
		assertFalse(found.isEmpty());
		return found;
	}

	private List<int[]> around(int[] c) {
		List<int[]> r = new ArrayList<int[]>();
		for (int dx = -1; dx <= 1; dx++)
			for (int dy = -1; dy <= 1; dy++) {
				int x = c[0] + dx, y = c[1] + dy;
				// Skips the tile itself and anything off the board, so a corner yields three
				// neighbours, an edge five and an inner tile eight.
				if ((dx != 0 || dy != 0) && x >= 0 && y >= 0 && x < grid.length && y < grid[0].length)
					r.add(new int[] { x, y });
			}
		return r;
	}

	/** Drags a flag from the flag button so that it lands on the tile. */
	private void dragFlag(int[] tile) {
		float[] p = at(tile);
		// The drag ends the Finger resource value above the tile centre, so a flag placed that far
		// from the finger lands on the tile.
		float y = p[1] - game.getResources().getInteger(R.attr.Finger);
		// Starts on the flag button, passes (60,60) to begin the drag, and repeats the end point
		// so the last move and the lift happen on the target.
		Host.drag(view, 24, 24, 60, 60, p[0], y, p[0], y);
	}

	/** The remaining-mines counter as its digit images spell it. */
	private String counter() throws Exception {
		String s = "";
		for (CCSprite n : Host.<CCSprite[]> get(panel(), "num"))
			s += n.getTexture().getName().replaceAll(".*s(\\d)\\.png", "$1");
		return s;
	}

	/** Opens every safe tile but the given ones, as if the player had. */
	private void openSafeTilesBut(int[]... closed) {
		for (int x = 0; x < grid.length; x++)
			for (int y = 0; y < grid[0].length; y++) {
				// Mines and the listed tiles stay closed; every other tile gets gid 1 << 25
				// directly on the layer, a value open() reports as open, without any tap.
				boolean keep = grid[x][y] >= 9;
				for (int[] c : closed)
					keep |= c[0] == x && c[1] == y;
				if (!keep)
					tiles.setTileGID(1 << 25, CGPoint.ccp(x, y));
			}
	}

	private ShadowSoundPool sounds() throws Exception {
		// Reads the engine's private SoundPool so a test can ask which raw resources were played.
		return shadowOf((android.media.SoundPool) Host.get(SoundEngine.sharedEngine(), "pool"));
	}

	private void touchAndExpectScoreCard(int score) {
		// A bare down and up with no idle; once the game has ended this touch must move on to the
		// score card.
		Host.touch(view, MotionEvent.ACTION_DOWN, 100, 100);
		Host.touch(view, MotionEvent.ACTION_UP, 100, 100);
		expectScoreCard(score);
	}

	private void expectScoreCard(int score) {
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(ScoreCard.class.getName(), next.getComponent().getClassName());
		// The -1 default makes a missing SCORE extra fail against any expected score.
		assertEquals(score, next.getIntExtra(ScoreCard.SCORE, -1));
	}

	@Test
	public void eachLevelHasItsBoardBackdropCounterAndCountdown() throws Exception {
		// Columns, rows and mines per level: 8x8 with 10, 16x16 with 40, 32x16 with 99.
		int[][] sizes = { { 8, 8, 10 }, { 16, 16, 40 }, { 32, 16, 99 } };
		Class<?>[] backdrops = { Level1_bg.class, Level2_bg.class, Level3_bg.class };
		for (int level = 0; level < 3; level++) {
			start(level);
			assertEquals(sizes[level][0], grid.length);
			assertEquals(sizes[level][1], grid[0].length);
			int mines = 0;
			for (int[] column : grid)
				for (int v : column)
					mines += v >= 9 ? 1 : 0;
			assertEquals(sizes[level][2], mines);
			boolean backdrop = false;
			for (CCNode n : world.getChildren())
				backdrop |= backdrops[level].isInstance(n);
			assertTrue(backdrop);
			assertEquals("" + sizes[level][2], counter());
			int before = Host.get(panel(), "timeleft");
			// Idling a little over three seconds must take exactly three off timeleft.
			Host.idle(3 * 1008);
			int left = Host.get(panel(), "timeleft");
			assertEquals(before - 3, left);
			// The time bar's x scale is timeleft over 999, e.g. 996 left gives about 0.997.
			assertEquals(left / 999f, Host.<CCSprite> get(panel(), "timeBar").getScaleX(), 1e-6);
		}
	}

	@Test
	public void aTapOpensATileAndAnEmptyAreaFloodsOpenUpToItsCounts() throws Exception {
		start(0);
		// A zero tile has no neighbouring mine, so tapping it must flood open.
		int[] zero = cells(c -> grid[c[0]][c[1]] == 0).get(0);
		tap(zero);
		boolean[][] expected = new boolean[8][8];
		Deque<int[]> todo = new ArrayDeque<int[]>();
		todo.add(zero);
		while (!todo.isEmpty()) {
			int[] c = todo.pop();
			// The assignment inside the condition marks the tile and is always true; only zero
			// tiles push their neighbours, so the expected area stops at its ring of count tiles.
			if (!expected[c[0]][c[1]] && (expected[c[0]][c[1]] = true) && grid[c[0]][c[1]] == 0)
				todo.addAll(around(c));
		}
		List<String> counts = new ArrayList<String>(), shown = new ArrayList<String>();
		for (int x = 0; x < 8; x++)
			for (int y = 0; y < 8; y++) {
				// Every tile must match exactly: nothing outside the computed area opens and
				// nothing inside stays closed.
				assertEquals(expected[x][y], open(x, y));
				if (expected[x][y] && grid[x][y] > 0)
					counts.add("" + grid[x][y]);
			}
		// Count sprites are named b followed by a digit; the sorted digits must equal the sorted
		// counts of the opened non-zero tiles, one number per such tile.
		for (CCNode n : world.getChildren())
			if (n instanceof CCSprite && ((CCSprite) n).getTexture().getName().matches(".*/b\\d\\.png"))
				shown.add(((CCSprite) n).getTexture().getName().replaceAll(".*b(\\d)\\.png", "$1"));
		Collections.sort(counts);
		Collections.sort(shown);
		assertFalse(counts.isEmpty());
		assertEquals(counts, shown);
	}

	@Test
	public void aTapOnACountOpensTheRestAroundItOnlyWhenItsFlagsMatchAndFlagsGoOnClosedTilesOnly() throws Exception {
		start(0);
		// A count tile with at least one safe neighbour, so a tap around it has something to open.
		int[] count = cells(c -> grid[c[0]][c[1]] > 0 && grid[c[0]][c[1]] < 9
				&& around(c).stream().anyMatch(n -> grid[n[0]][n[1]] < 9)).get(0);
		tap(count);
		List<int[]> mines = new ArrayList<int[]>(), safe = new ArrayList<int[]>();
		for (int[] n : around(count))
			(grid[n[0]][n[1]] >= 9 ? mines : safe).add(n);
		// Flags all mines around the count but one, so the next tap on the count must leave every
		// neighbour closed.
		for (int i = 0; i < mines.size() - 1; i++)
			dragFlag(mines.get(i));
		tap(count);
		for (int[] n : around(count))
			assertFalse(open(n[0], n[1]));
		// With the last flag the flags equal the count, and the following tap must open each safe
		// neighbour and no mine.
		dragFlag(mines.get(mines.size() - 1));
		assertEquals(mines.size(), world.getFlags().size());
		tap(count);
		for (int[] n : safe)
			assertTrue(open(n[0], n[1]));
		for (int[] n : mines)
			assertFalse(open(n[0], n[1]));
		// A tap on a flagged mine keeps it closed, and drags onto that already flagged tile and
		// onto an opened safe tile add no flag.
		tap(mines.get(0));
		dragFlag(mines.get(0));
		dragFlag(safe.get(0));
		assertFalse(open(mines.get(0)[0], mines.get(0)[1]));
		assertEquals(mines.size(), world.getFlags().size());
	}

	@Test
	public void flagsDropOnClosedTilesAreCancelledOverTheTrashOrByTheSystemAndRemovedByHolding() throws Exception {
		start(0);
		int[] tile = cells(c -> true).get(0);
		dragFlag(tile);
		assertEquals(1, world.getFlags().size());
		// The flag's place position is in tile coordinates, not view points.
		assertTrue(CGPoint.equalToPoint(CGPoint.ccp(tile[0], tile[1]), world.getFlags().get(0).getPlacePos()));
		// The counter shows mines minus flags: 10 - 1 = 9.
		assertEquals("9", counter());

		float[] p = at(cells(c -> true).get(3));
		float lift = game.getResources().getInteger(R.attr.Finger);
		// Carries a flag over another tile and releases at (300,240); the flag count staying at
		// one shows the drop there is cancelled.
		Host.drag(view, 24, 24, 60, 60, p[0], p[1] - lift, 300, 240, 300, 240);
		assertEquals(1, world.getFlags().size());
		CCNode button = CCDirector.sharedDirector().getRunningScene().getChildByTag(GamePannel.USERCONTROL);
		// The scene's child count is taken so the cancelled drag can be shown to leave no node
		// behind.
		int children = CCDirector.sharedDirector().getRunningScene().getChildren().size();
		// The system cancels a drag: the button and board are as before it, and no flag is placed.
		Host.touch(view, MotionEvent.ACTION_DOWN, 24, 24);
		Host.idle(20);
		Host.touch(view, MotionEvent.ACTION_MOVE, 60, 60);
		Host.idle(50);
		Host.touch(view, MotionEvent.ACTION_MOVE, p[0], p[1] - lift);
		Host.idle(50);
		Host.touch(view, MotionEvent.ACTION_CANCEL, p[0], p[1] - lift);
		Host.idle(20);
		assertTrue(button.getVisible());
		assertEquals(children, CCDirector.sharedDirector().getRunningScene().getChildren().size());
		// The world's private sel node must be detached once the drag is cancelled.
		assertNull(Host.<CCNode> get(world, "sel").getParent());
		assertEquals(1, world.getFlags().size());

		p = at(tile);
		Host.touch(view, MotionEvent.ACTION_DOWN, p[0], p[1]);
		// Holding 1.5 s on the flagged tile removes its flag, and the counter goes back to 10.
		Host.idle(1500);
		Host.touch(view, MotionEvent.ACTION_UP, p[0], p[1]);
		assertTrue(world.getFlags().isEmpty());
		assertEquals("10", counter());

		// Ten flags placed off the board at (-5,-5) use up all ten for level 0, so the next drag
		// must add none and show the STR_FLAG_WRONG toast.
		for (int i = 0; i < 10; i++) {
			MinnerFlag f = new MinnerFlag(world.getFlags());
			f.setPlacePos(CGPoint.ccp(-5, -5));
			world.getFlags().add(f);
		}
		dragFlag(tile);
		assertEquals(10, world.getFlags().size());
		assertEquals(game.getString(R.string.STR_FLAG_WRONG), ShadowToast.getTextOfLatestToast());
	}

	/** One or two fingers at the given distance apart, centred on the view. */
	private void fingers(int action, int count, float gap) {
		MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			pp[i] = new MotionEvent.PointerProperties();
			pp[i].id = i;
			pc[i] = new MotionEvent.PointerCoords();
			// Fingers sit on y 240 symmetric about x 160, e.g. gap 50 puts them at 135 and 185, so
			// their distance equals the gap.
			pc[i].x = 160 + (i == 0 ? -gap : gap) / 2;
			pc[i].y = 240;
		}
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private void pinch(float from, float to) {
		fingers(MotionEvent.ACTION_DOWN, 1, from);
		// Pointer index 1 shifted into the action marks the second finger going down, and likewise
		// going up.
		fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, from);
		fingers(MotionEvent.ACTION_MOVE, 2, to);
		fingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, to);
		fingers(MotionEvent.ACTION_UP, 1, to);
		// The pause lets any easing after the gesture settle before the next one.
		Host.idle(500);
	}

	@Test
	public void theBoardPansEasesBackInsideItsBoundsAndZoomsBetweenHalfAndFive() throws Exception {
		start(2);
		CCNode symbols = Host.get(world, "symbolLayer");
		// Drags right by 150 px; after easing the board's x must come back to the LX resource
		// value.
		Host.drag(view, 100, 200, 150, 200, 250, 200);
		Host.idle(500);
		assertEquals(game.getResources().getInteger(R.attr.LX), world.getPositionRef().x, 1e-3);
		Host.drag(view, 250, 200, 200, 200, 100, 200);
		Host.idle(500);
		// A drag left takes the board past x -100, and the symbol layer must follow the world's
		// position.
		assertTrue(world.getPositionRef().x < -100);
		assertTrue(CGPoint.equalToPoint(world.getPosition(), symbols.getPosition()));
		// Four pinches, each spreading the fingers to four times their gap, must clamp at
		// kMaxScale; eight that close to a tenth must clamp at kMinScale.
		for (int i = 0; i < 4; i++)
			pinch(50, 200);
		assertEquals(MSworld.kMaxScale, world.getScale(), 1e-6);
		for (int i = 0; i < 8; i++)
			pinch(200, 20);
		assertEquals(MSworld.kMinScale, world.getScale(), 1e-6);
	}

	@Test
	public void openingAMineBlastsThenLosesNeverWinsAndTheNextTouchScoresZero() throws Exception {
		start(0);
		// Leaves one safe tile closed, so tapping a mine loses even with the board all but
		// cleared.
		openSafeTilesBut(cells(c -> grid[c[0]][c[1]] < 9).get(0));
		tap(cells(c -> grid[c[0]][c[1]] >= 9).get(0));
		assertTrue(sounds().wasResourcePlayed(R.raw.blast));
		assertFalse(sounds().wasResourcePlayed(R.raw.correct));
		// After 1.5 s the game-over sprite shows but the game has not ended; only after 3.1 s more
		// does it end, and then a touch scores 0.
		Host.idle(1500);
		assertTrue(panel().getChildren().contains(Host.get(panel(), "s_gameOver")));
		assertFalse(panel().getChildren().contains(Host.get(panel(), "s_gameWin")));
		assertFalse(panel().isGameEnd());
		Host.idle(3100);
		assertTrue(panel().isGameEnd());
		touchAndExpectScoreCard(0);
	}

	@Test
	public void openingTheLastSafeTileWinsAndScoresTheTimeLeftTimesTheLevel() throws Exception {
		start(1);
		List<int[]> numbered = cells(c -> grid[c[0]][c[1]] > 0 && grid[c[0]][c[1]] < 9);
		// Two visible count tiles stay closed: opening the first must not play the win sound,
		// opening the second must.
		int[] last = numbered.get(0), beforeLast = numbered.get(1);
		openSafeTilesBut(last, beforeLast);
		tap(beforeLast);
		assertFalse(sounds().wasResourcePlayed(R.raw.correct));
		tap(last);
		assertTrue(sounds().wasResourcePlayed(R.raw.correct));
		int left = Host.get(panel(), "timeleft");
		Host.idle(3100);
		// After the win the countdown stops, so timeleft holds through 3.1 s.
		assertEquals(left, (int) Host.get(panel(), "timeleft"));
		assertTrue(panel().getChildren().contains(Host.get(panel(), "s_gameWin")));
		// Level 1 is multiplied by 2, so the score is twice the time left.
		touchAndExpectScoreCard(left * 2);
	}

	@Test
	public void backPausesAndAsksCancelOrBackResumesOkScoresZero() throws Exception {
		start(0);
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.STR_EXIT_HINT), shadowOf(d).getMessage().toString());
		int left = Host.get(panel(), "timeleft");
		// While the exit dialog shows, timeleft holds for 2.1 s.
		Host.idle(2100);
		assertEquals(left, (int) Host.get(panel(), "timeleft"));
		// Cancel resumes, and so does the dialog's own back, each shown by timeleft falling again.
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idle(2100);
		assertTrue((int) Host.get(panel(), "timeleft") < left);
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		left = Host.get(panel(), "timeleft");
		d.onBackPressed();
		Host.idle(2100);
		assertTrue((int) Host.get(panel(), "timeleft") < left);
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// OK leaves the game with a score of 0.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(10);
		expectScoreCard(0);
	}

	@Test
	public void theSoundDialogPausesStoresBothVolumesMutesAtZeroAndResumesAndARequestWithNoDialogDoesNotPause() throws Exception {
		start(0);
		for (int volume : new int[] { 0, 60 }) {
			// sound(null) opens the volume dialog and pauses the director.
			panel().sound(null);
			Host.idle(10);
			assertTrue((boolean) Host.get(CCDirector.sharedDirector(), "paused"));
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			((SeekBar) d.findViewById(R.id.seekBar1)).setProgress(volume);
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Host.idle(10);
			assertEquals(volume, Sound.getInstance().getSoundV());
			assertEquals(volume, Sound.getInstance().getMusicV());
			// One slider sets both volumes; the engine's effects volume is the value over 100,
			// e.g. 60 gives 0.6, and 0 also mutes.
			assertEquals(volume / 100f, (float) Host.get(SoundEngine.sharedEngine(), "effectsVolume"), 1e-6);
			assertEquals(volume == 0, (boolean) Host.get(SoundEngine.sharedEngine(), "mute"));
			assertFalse((boolean) Host.get(CCDirector.sharedDirector(), "paused"));
		}
		// No dialog is built for SHOWINFO, so the game must not stay paused.
		Message info = new Message();
		info.arg1 = GamePannel.SHOWINFO;
		// A SHOWINFO message through the activity handler must leave the director running.
		CCDirector.sharedDirector().getActivityHandler().sendMessage(info);
		Host.idle(10);
		assertFalse((boolean) Host.get(CCDirector.sharedDirector(), "paused"));
	}
}
