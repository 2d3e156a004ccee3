package com.fugu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import java.io.FileNotFoundException;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {
	@Test
	public void keepsFiveBestDescendingAndReloadsThemWhenMadeAgain() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		Field f = Record.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		Record r = Record.getInstance(c);
		try {
			r.load();
			fail("load without a saved file must throw");
		} catch (FileNotFoundException e) {
		}
		r.insertScore(4);
		r.insertScore(2);
		assertArrayEquals(new int[] { 4, 2, 0, 0, 0 }, r.getTopScoreArray());
		for (int s : new int[] { 9, 1, 7, 5, 8 })
			r.insertScore(s);
		assertArrayEquals(new int[] { 9, 8, 7, 5, 4 }, r.getTopScoreArray());
		r.save();
		f.set(null, null);
		assertArrayEquals(new int[] { 9, 8, 7, 5, 4 }, Record.getInstance(c).getTopScoreArray());
	}
}
