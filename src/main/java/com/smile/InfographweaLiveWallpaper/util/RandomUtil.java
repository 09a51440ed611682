package com.smile.InfographweaLiveWallpaper.util;

import java.util.Random;

/**
 * Random whole numbers between two bounds, both included.
 */
public class RandomUtil {

	/**
	 * The scene's base width and height, the same as MainActivity's screenWidth and screenHeight.
	 */
	public static final int baseX = 1280;
	public static final int baseY = 720;

	private static final Random RANDOM = new Random();

	public static int randomInt(int min, int max) {
		return min + RANDOM.nextInt(max - min + 1);
	}
}
