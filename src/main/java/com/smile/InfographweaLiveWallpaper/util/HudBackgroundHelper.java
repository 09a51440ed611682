/*
 * Turns a camera's HUD background on or off. A single static flag records the last state set, so
 * repeated calls with the same request do nothing. The flag is shared by every camera passed in.
 */
package com.smile.InfographweaLiveWallpaper.util;

import org.andengine.engine.camera.Camera;

public class HudBackgroundHelper {

	private static boolean hudBackgroundShown = false;
	
	public static void showHudBackground(Camera camera){
		if (!hudBackgroundShown){
			camera.getHUD().setBackgroundEnabled(true);
			hudBackgroundShown = true;
		}
	}
	
	public static void hideHudBackground(Camera camera){
		if (hudBackgroundShown){
			camera.getHUD().setBackgroundEnabled(false);
			hudBackgroundShown = false;
		}
	}
}
