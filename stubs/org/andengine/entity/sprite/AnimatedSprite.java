// Stand-in for AndEngine, written for this project: cycles its tiles on update while animating.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private boolean mAnimationRunning;
	private float mFrameSeconds, mFrameSecondsElapsed;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Loops over every tile, each shown for pFrameDurationEach milliseconds. */
	public void animate(long pFrameDurationEach) {
		mFrameSeconds = Math.max(1, pFrameDurationEach) / 1000f;
		mFrameSecondsElapsed = 0;
		mAnimationRunning = true;
	}

	public boolean isAnimationRunning() { return mAnimationRunning; }

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (mFrameSecondsElapsed += pSecondsElapsed; mAnimationRunning && mFrameSecondsElapsed >= mFrameSeconds; mFrameSecondsElapsed -= mFrameSeconds) {
			setCurrentTileIndex((getCurrentTileIndex() + 1) % getTileCount());
		}
	}
}
