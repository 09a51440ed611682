// Stand-in for AndEngine, written for this project: an area split into equal tiles, row by row.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * No current tile here: AndEngine tracks a current tile index and stores each tile's region.
 */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mColumns, mRows;

	public TiledTextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight, int pColumns, int pRows) {
		super(pTexture, pTextureX, pTextureY, pWidth / pColumns, pHeight / pRows);
		mColumns = pColumns;
		mRows = pRows;
	}

	public int getTileCount() { return mColumns * mRows; }

	public ITextureRegion getTextureRegion(int pTileIndex) {
		if (pTileIndex < 0 || pTileIndex >= getTileCount()) {
			throw new IndexOutOfBoundsException("tile " + pTileIndex + " of " + getTileCount());
		}
		return new TextureRegion(getTexture(), getTextureX() + pTileIndex % mColumns * getWidth(),
				getTextureY() + pTileIndex / mColumns * getHeight(), getWidth(), getHeight());
	}
}
