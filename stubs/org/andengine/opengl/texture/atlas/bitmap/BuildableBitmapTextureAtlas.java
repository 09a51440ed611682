// Stand-in for AndEngine, written for this project: sources are added unplaced and checked by build().
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

/**
 * Adding a source takes no callback here, and build() keeps the added sources listed, while
 * AndEngine clears its to-place list.
 */
public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	private boolean mBuilt;

	public BuildableBitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	public void addTextureAtlasSource(IBitmapTextureAtlasSource pSource) { mTextureAtlasSources.add(pSource); }

	public BuildableBitmapTextureAtlas build(ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pBuilder) throws TextureAtlasBuilderException {
		pBuilder.build(this, getTextureAtlasSources());
		mBuilt = true;
		return this;
	}
}
