package com.fugu.utils;

import java.util.Random;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

public class Utils {
	public static Random random = new Random();

	public static float min(float a, float b) {
		return a < b ? a : b;
	}

	public static float max(float a, float b) {
		return a > b ? a : b;
	}

	/** The asset path of name for a screen density: mdpi up to 160 dpi, hdpi above. */
	public static String convertToDpiPath(String name, int dpi) {
		return (dpi <= 160 ? "mdpi/" : "hdpi/") + name;
	}

	public static String convertToDpiPath(String name) {
		return convertToDpiPath(name, CCDirector.theApp.getResources().getDisplayMetrics().densityDpi);
	}

	public static CCSprite spriteWithDpi(String name) {
		return CCSprite.sprite(convertToDpiPath(name));
	}
}
