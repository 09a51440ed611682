// Stand-in for AndEngine, written for this project: a scene drawn over the camera, background off by default.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
	public HUD() {
		setBackgroundEnabled(false);
	}
}
