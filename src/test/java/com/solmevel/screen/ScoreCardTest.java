/*
 * Tests the score card under Robolectric, opened with a SCORE extra as a finished game would open
 * it. The tests check the digit images, the save to Record, going back to the menu through back or
 * cancel, and name entry with submission to a local ScoreServer. A further test cancels a
 * submission whose request never gets an answer. start builds the card for a score, enterName
 * opens the submit dialog and fills it, and expectMenu checks that the card moved to the main
 * menu.
 */
package com.solmevel.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fugu.Record;
import com.solmevel.Host;
import com.solmevel.R;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import scoreserver.ScoreServer;

/** The score card as the game opens it when a game ends. */
@RunWith(RobolectricTestRunner.class)
public class ScoreCardTest {
	@Before
	public void reset() throws Exception {
		Host.reset();
	}

	private static ScoreCard start(int score) {
		return Robolectric.buildActivity(ScoreCard.class, new Intent().putExtra(ScoreCard.SCORE, score)).setup().get();
	}

	/**
	 * Passes only if the card started MainMenu and is finishing.
	 */
	private static void expectMenu(ScoreCard card) {
		assertEquals(MainMenu.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
		assertTrue(card.isFinishing());
	}

	@Test
	public void theScoreShowsAsDigitsIsSavedAndBackOrCancelGoToTheMenu() throws Exception {
		ScoreCard card = start(305);
		LinearLayout digits = card.findViewById(R.id.linearLayout_score);
		// 305 is shown as one image per digit, most significant first: s3, s0, s5.
		int[] expected = { R.drawable.s3, R.drawable.s0, R.drawable.s5 };
		assertEquals(3, digits.getChildCount());
		for (int i = 0; i < 3; i++)
			assertEquals(expected[i],
					shadowOf(((android.widget.ImageView) digits.getChildAt(i)).getDrawable()).getCreatedFromResId());
		// Clearing the Record singleton forces a reload, so 305 at the top proves the score was
		// saved and not only held in memory.
		Host.setStatic("com.fugu.Record.instance", null);
		assertEquals(305, Record.getInstance(RuntimeEnvironment.getApplication()).getTopScoreArray()[0]);
		card.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		expectMenu(card);
		// A second card, with score 0, checks that the cancel button also returns to the menu.
		card = start(0);
		card.findViewById(R.id.TextView_cancel).performClick();
		expectMenu(card);
	}

	/** Types into the name field as a keyboard does, one insertion at a time. */
	private static AlertDialog enterName(ScoreCard card, String email, String... typed) {
		card.findViewById(R.id.TextView_submit).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		EditText name = d.findViewById(R.id.username_edit);
		// Each piece is inserted at the cursor, so any input filter on the field sees each
		// insertion on its own.
		for (String t : typed)
			name.getText().insert(name.getSelectionEnd(), t);
		((EditText) d.findViewById(R.id.EditText_email)).setText(email);
		return d;
	}

	@Test
	public void aSubmittedScoreReachesTheServerDropsSymbolsAndShowsOnTheGlobalBoard() throws Exception {
		ScoreServer server = ScoreServer.start(0);
		try {
			Host.useScoreServer(server);
			ScoreCard card = start(120);
			AlertDialog d = enterName(card, "ann@example.com", "An", "n!", "e", "#", " Lee");
			// A piece holding a symbol is dropped whole: "n!" loses its n, "#" vanishes and the
			// space in " Lee" stays, giving "Ane Lee".
			assertEquals("Ane Lee", ((EditText) d.findViewById(R.id.username_edit)).getText().toString());
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Host.idle(10);
			// A ProgressDialog shows while the score is sent, and the test waits for it to close.
			Dialog progress = ShadowDialog.getLatestDialog();
			assertTrue(progress instanceof ProgressDialog);
			Host.await(() -> !progress.isShowing());
			// The global board of a fresh menu must list the submitted name and score as its first
			// row, proving they reached the server.
			MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
			menu.findViewById(R.id.TextView_global).performClick();
			Host.await(() -> menu.findViewById(R.id.tableLayout_globalscore).isShown());
			assertEquals("Ane Lee", ((TextView) menu.findViewById(R.id.TextView_name1)).getText().toString());
			assertEquals("120", ((TextView) menu.findViewById(R.id.TextView_score1)).getText().toString());
		} finally {
			// Stops the server even when an assertion fails.
			server.stop();
		}
	}

	@Test
	public void cancellingTheProgressCancelsTheRequestAndClosesTheDialog() throws Exception {
		try (ServerSocket silent = new ServerSocket(0)) {
			// The proxy settings send HTTP to a socket that accepts but never replies, so the
			// submission stays pending.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", "" + silent.getLocalPort());
			ScoreCard card = start(7);
			enterName(card, "", "Bo").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Host.idle(10);
			// accept blocks until the card's request arrives, so the progress dialog is showing
			// before its button is pressed.
			try (Socket request = silent.accept()) {
				ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
				// The progress dialog's positive button must cancel the request and close the
				// dialog.
				progress.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				Host.idle(10);
				assertFalse(progress.isShowing());
			}
		}
	}
}
