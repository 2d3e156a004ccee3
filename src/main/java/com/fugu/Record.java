/*
 * Keeps the five highest scores, best first, in one shared instance: getInstance builds it from
 * the application context and tries to load the file once, insertScore shifts lower entries down,
 * and save and load write and read the same five ints in the same order.
 */
package com.fugu;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The five best local scores, best first, kept in a private file.
 */
public class Record {
	private static final String FILE = "record";
	private static Record instance;
	private final Context context;
	private final int[] top = new int[5];

	private Record(Context context) {
		this.context = context;
	}

	/** The first call loads what was saved; a missing file leaves all zeros. */
	public static synchronized Record getInstance(Context context) {
		if (instance == null) {
			// Holding the application context rather than the caller's lets the instance outlive
			// any one activity.
			instance = new Record(context.getApplicationContext());
			try {
				instance.load();
			} catch (Exception e) {
			}
		}
		return instance;
	}

	public synchronized void insertScore(int score) {
		for (int i = 0; i < top.length; i++) {
			if (score > top[i]) {
				// Example: top {9,5,3,0,0} and score 6 stops at i=1, the shift gives {9,5,5,3,0}
				// and then {9,6,5,3,0}; the lowest drops out, and a tie never enters ahead because
				// the test is strict.
				System.arraycopy(top, i, top, i + 1, top.length - i - 1);
				top[i] = score;
				return;
			}
		}
	}

	public synchronized int[] getTopScoreArray() {
		return top.clone();
	}

	public synchronized void save() throws Exception {
		DataOutputStream out = new DataOutputStream(context.openFileOutput(FILE, Context.MODE_PRIVATE));
		try {
			for (int s : top)
				out.writeInt(s);
		} finally {
			out.close();
		}
	}

	public synchronized void load() throws Exception {
		DataInputStream in = new DataInputStream(context.openFileInput(FILE));
		try {
			for (int i = 0; i < top.length; i++)
				top[i] = in.readInt();
		} finally {
			in.close();
		}
	}
}
