package com.smile.InfographweaLiveWallpaper;

import org.andengine.entity.scene.Scene;

/**
 * Base for the wallpaper's scenes: each puts its sprites on the scene, follows the wind and
 * tints itself for day or night.
 */
public abstract class SceneController {

	public abstract void detachScene(Scene localScene);

	public abstract void createSprite(Scene localScene,
			MainActivity activity, String timeMode, int dayTheme,

			int nightTheme, float wind, int dayColor, int nightColor);

	public abstract void setOffset(float x, float y);

	public abstract void applyTheme(boolean isDay, int dayTheme,
			int nightTheme, int dayColor, int nightColor);

}
