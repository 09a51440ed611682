// Stand-in for AndEngine, written for this project: the game life-cycle callbacks.
package org.andengine.ui;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.util.GLState;

/**
 * Fewer callbacks than AndEngine's: no onCreateEngine, onGameCreated, or resource reload and
 * destroy hooks.
 */
public interface IGameInterface {
	EngineOptions onCreateEngineOptions();
	void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback);
	void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback);
	void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback);
	void onPauseGame();
	void onResumeGame();
	void onSurfaceCreated(GLState pGLState);
	void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight);

	interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}
}
