package com.smile.InfographweaLiveWallpaper;

import org.andengine.entity.scene.Scene;

/**
 * Base for objects that put sprites on a scene and control offset and touch area.
 */
public abstract class SceneController {

	public abstract void attachScene(Scene localScene);

	public abstract void createSprite(Scene localScene,
			MainActivity activity, String name, int x,

			int y, float scale, int width, int height);

	public abstract void setOffset(float x, float y);

	public abstract void setTouchArea(boolean enabled, int left,
			int top, int right, int bottom);

}
