package com.fugu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import com.fugu.http.HttpSession;
import com.solmevel.R;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import scoreserver.ScoreServer;

/** Runs against the score server stand-in, reached as scores.example through the JVM's proxy. */
@RunWith(RobolectricTestRunner.class)
public class LeadboardTest {
	/** Hands dialog ids to its board, as MainMenu does. */
	public static class Host extends Activity {
		Leadboard lb;

		@Override
		protected Dialog onCreateDialog(int id) {
			return lb.onCreateDialog(id);
		}
	}

	private String result;
	private final GlobalScoreListener listener = new GlobalScoreListener() {
		public void completed() {
			result = "completed";
		}

		public void failed() {
			result = "failed";
		}
	};

	private static void proxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
	}

	/** Waits for the listener, running the main looper where it is called. */
	private void awaitResult() throws InterruptedException {
		for (int i = 0; i < 1500 && result == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@After
	public void clearProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void keepsTheServersOrderAndPadsToFiveRows() throws Exception {
		ScoreServer server = ScoreServer.start(0);
		try {
			proxy(server.port());
			String[] subs = { "SolmeVel____Android&name=ann&score=30", "SolmeVel____Android&name=bob&score=50",
					"SolmeVel____Android&name=cy&score=40", "Other____Android&name=zed&score=99" };
			for (String s : subs)
				assertNotNull(HttpSession.getByteArray("http://scores.example/score/scoresubmission.asp?game=" + s
						+ "&email=e"));
			Leadboard lb = new Leadboard(Robolectric.buildActivity(Activity.class).setup().get(), listener, "SolmeVel");
			awaitResult();
			assertEquals("completed", result);
			assertArrayEquals(new String[][] { { "1", "bob", "50" }, { "2", "cy", "40" }, { "3", "ann", "30" },
					{ "", "", "" }, { "", "", "" } }, lb.getContent());
		} finally {
			server.stop();
		}
	}

	@Test
	public void aFailedFetchCallsFailedAndShowsTheConnectFailedDialog() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		proxy(closed.getLocalPort());
		closed.close();
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		host.lb = new Leadboard(host, listener, "SolmeVel");
		awaitResult();
		assertEquals("failed", result);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals(host.getString(R.string.STR_FAILED), shadowOf(d).getTitle().toString());
	}
}
