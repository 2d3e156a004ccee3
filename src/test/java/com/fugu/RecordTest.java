package com.fugu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import com.solmevel.Host;

import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The menu's and the score card's tests cover the five best and their reload; these the rest. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {
	@Test
	public void zerosFillWhereFewerThanFiveAndLoadWithoutASaveThrows() throws Exception {
		Host.reset();
		Record r = Record.getInstance(RuntimeEnvironment.getApplication());
		r.insertScore(2);
		r.insertScore(4);
		assertArrayEquals(new int[] { 4, 2, 0, 0, 0 }, r.getTopScoreArray());
		try {
			r.load();
			fail("load without a saved file must throw");
		} catch (FileNotFoundException e) {
		}
	}
}
