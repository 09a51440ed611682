/*
 * Timer callback that unregisters its own handler from the camera and hides the HUD background
 * through HudBackgroundHelper. It shows the fog effect only when fogLoaded is true.
 */
package com.smile.InfographweaLiveWallpaper;

import com.smile.InfographweaLiveWallpaper.util.HudBackgroundHelper;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class SceneTimerCallback implements ITimerCallback {

	final MainActivity activity;

	SceneTimerCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimePassed(TimerHandler timerHandler) {
		// Unregistering first means the work runs once per registration.
		this.activity.camera.unregisterUpdateHandler(timerHandler);
		HudBackgroundHelper.hideHudBackground(this.activity.camera);
		if (this.activity.fogLoaded) {
			this.activity.fogEffect.show();
		}
	}
}
