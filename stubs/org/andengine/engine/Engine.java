// Stand-in for AndEngine, written for this project: holds the camera and scene and advances
// them when told how much time passed. Nothing is rendered.
package org.andengine.engine;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;
	private float mSecondsElapsedTotal;

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public Camera getCamera() { return mEngineOptions.getCamera(); }
	public Scene getScene() { return mScene; }
	public void setScene(Scene pScene) { mScene = pScene; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

	/** Advances by the given nanoseconds (AndEngine's signature); see update(float). */
	public void onUpdate(long pNanosecondsElapsed) {
		update(pNanosecondsElapsed / 1e9f);
	}

	/** Advances the scene, then the camera (its handlers and HUD), by the given seconds. */
	public void update(float pSecondsElapsed) {
		mSecondsElapsedTotal += pSecondsElapsed;
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		getCamera().onUpdate(pSecondsElapsed);
	}

	/** Walks the scene and HUD with the no-op GLState, so drawing overrides run. */
	public void onDrawFrame(GLState pGLState) {
		if (mScene != null) {
			mScene.onDraw(pGLState, getCamera());
		}
		if (getCamera().hasHUD()) {
			getCamera().getHUD().onDraw(pGLState, getCamera());
		}
	}

	/** Delivers a touch in scene coordinates to the scene (see Scene.onSceneTouchEvent). */
	public boolean onTouchEvent(TouchEvent pSceneTouchEvent) {
		return mScene != null && mScene.onSceneTouchEvent(pSceneTouchEvent);
	}
}
