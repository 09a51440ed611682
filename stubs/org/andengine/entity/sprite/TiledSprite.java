// Stand-in for AndEngine, written for this project: a sprite showing one tile of a tiled region.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite {
	private int mCurrentTileIndex;

	public TiledSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getTileCount() { return ((ITiledTextureRegion) mTextureRegion).getTileCount(); }
	public int getCurrentTileIndex() { return mCurrentTileIndex; }

	/** Throws IndexOutOfBoundsException outside 0..getTileCount()-1. */
	public void setCurrentTileIndex(int pTileIndex) {
		mCurrentTileIndex = java.util.Objects.checkIndex(pTileIndex, getTileCount());
	}
}
