/*
 * Pins the density boundary: 160 dpi still picks the mdpi folder, 161 picks hdpi.
 */
package com.fugu.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {
	@Test
	public void mdpiUpTo160DpiAndHdpiAbove() {
		assertEquals("mdpi/a.png", Utils.convertToDpiPath("a.png", 160));
		assertEquals("hdpi/a.png", Utils.convertToDpiPath("a.png", 161));
	}
}
