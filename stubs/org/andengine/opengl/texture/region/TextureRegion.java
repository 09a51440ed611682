// Stand-in for AndEngine, written for this project.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Fixed values only: unlike AndEngine's region, no UVs, setters or rotation.
 */
public class TextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private final float mTextureX, mTextureY, mWidth, mHeight;

	public TextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public ITexture getTexture() { return mTexture; }
	public float getTextureX() { return mTextureX; }
	public float getTextureY() { return mTextureY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
}
