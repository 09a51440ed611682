/*
 * Timer callback that applies the activity's night theme and sets timeOfDay to 1, the night value
 * SceneTouchListener's double tap also uses.
 */
package com.smile.InfographweaLiveWallpaper;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class ShowNightCallback implements ITimerCallback {

	final MainActivity activity;

	ShowNightCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimePassed(TimerHandler timerHandler) {
		this.activity.applyNightTheme();
		this.activity.timeOfDay = 1;
	}
}
