// Stand-in for AndEngine, written for this project: logs through android.util.Log.
package org.andengine.util.debug;

import android.util.Log;

public final class Debug {
	private Debug() {
	}

	public static void e(Throwable pThrowable) { Log.e("AndEngine", String.valueOf(pThrowable), pThrowable); }
	public static void e(String pMessage, Throwable pThrowable) { Log.e("AndEngine", pMessage, pThrowable); }
}
