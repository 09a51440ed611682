// Stand-in for AndEngine, written for this project: a texture of fixed size holding placed image sources.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BitmapTextureAtlas extends Texture {
	protected final List<IBitmapTextureAtlasSource> mTextureAtlasSources = new ArrayList<>();

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	/**
	 * No bounds check; AndEngine throws IllegalArgumentException when the source falls outside the
	 * atlas.
	 */
	public void addTextureAtlasSource(IBitmapTextureAtlasSource pSource, int pTextureX, int pTextureY) {
		pSource.setTextureX(pTextureX);
		pSource.setTextureY(pTextureY);
		mTextureAtlasSources.add(pSource);
	}

	public List<IBitmapTextureAtlasSource> getTextureAtlasSources() { return new ArrayList<>(mTextureAtlasSources); }
	public void clearTextureAtlasSources() { mTextureAtlasSources.clear(); }
}
