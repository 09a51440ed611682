/*
 * Logs every touch position and, while the activity's syncTap is on, turns a double tap into a
 * switch between day and night. The first tap's state is kept in the activity's touchActive and
 * timestamp fields. Every event it does not act on returns false.
 */
package com.smile.InfographweaLiveWallpaper;

import android.util.Log;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

class SceneTouchListener implements IOnSceneTouchListener {

	final MainActivity activity;

	SceneTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onSceneTouchEvent(Scene scene,
			TouchEvent touchEvent) {
		boolean handled = true;
		Log.e("toa do", String.valueOf(touchEvent.getX()) + "  "
				+ String.valueOf(touchEvent.getY()));
		try {
			if (this.activity.syncTap) {
				int action = touchEvent.getAction();
				// Every action other than down is passed on unhandled.
				if (action == TouchEvent.ACTION_DOWN) {
					// a second tap within 300 ms toggles timeOfDay
					if (this.activity.touchActive
							&& System.currentTimeMillis() - this.activity.timestamp <= 300L) {
						// Only timeOfDay 0 and 1 switch; any other value leaves the theme alone
						// but still ends the double tap.
						if (this.activity.timeOfDay == 0) {
							this.activity.timeOfDay = 1;
							this.activity.applyNightTheme();
						} else if (this.activity.timeOfDay == 1) {
							this.activity.timeOfDay = 0;
							this.activity.applyDayTheme();
						}
						this.activity.touchActive = false;
					} else {
						// First tap, or a tap more than 300 ms after the last: taps at 1000 and
						// 1350 ms start a new pair at 1350 instead of toggling.
						this.activity.touchActive = true;
						this.activity.timestamp = System.currentTimeMillis();
						handled = false;
					}
				} else {
					handled = false;
				}
			} else {
				handled = false;
			}
		} catch (Exception e) {
			// Any exception is printed and the event reported as unhandled.
			e.printStackTrace();
			handled = false;
		}

		return handled;
	}
}
