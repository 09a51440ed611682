/*
 * Timer callback that applies the activity's day theme and sets timeOfDay to 0, the day value
 * SceneTouchListener's double tap also uses.
 */
package com.smile.InfographweaLiveWallpaper;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class ShowDayCallback implements ITimerCallback {

	final MainActivity activity;

	ShowDayCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimePassed(TimerHandler timerHandler) {
		this.activity.applyDayTheme();
		this.activity.timeOfDay = 0;
	}
}
