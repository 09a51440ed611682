// Stand-in for AndEngine, written for this project: an image placed (or to be placed) on an atlas.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
	int getTextureX();
	int getTextureY();
	void setTextureX(int pTextureX);
	void setTextureY(int pTextureY);
	int getTextureWidth();
	int getTextureHeight();
}
