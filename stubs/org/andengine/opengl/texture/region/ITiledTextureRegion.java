// Stand-in for AndEngine, written for this project: getWidth/getHeight give one tile's size.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
	ITextureRegion getTextureRegion(int pTileIndex);
}
