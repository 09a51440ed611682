// Stand-in for AndEngine, written for this project.
package org.andengine.util.math;

import java.util.Random;

public final class MathUtils {
	public static final Random RANDOM = new Random();

	private MathUtils() {
	}

	/** A random int from pMin to pMax, both inclusive. */
	public static int random(int pMin, int pMax) {
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}

	/** A random float from pMin (inclusive) to pMax. */
	public static float random(float pMin, float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}
}
