// Stand-in for AndEngine, written for this project: places nothing; fails only when the sources
// cannot possibly fit (one is larger than the atlas, or together they exceed its area).
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, A extends BitmapTextureAtlas> implements ITextureAtlasBuilder<S, A> {
	private final int mBorderSpacing, mSourcePadding;

	public BlackPawnTextureAtlasBuilder(int pBorderSpacing, int pSourceSpacing, int pSourcePadding) {
		mBorderSpacing = pBorderSpacing;
		mSourcePadding = pSourcePadding;
	}

	public void build(A pTextureAtlas, List<S> pSources) throws TextureAtlasBuilderException {
		long width = pTextureAtlas.getWidth() - 2L * mBorderSpacing, height = pTextureAtlas.getHeight() - 2L * mBorderSpacing, area = 0;
		for (S source : pSources) {
			long w = source.getTextureWidth() + 2L * mSourcePadding, h = source.getTextureHeight() + 2L * mSourcePadding;
			if (w > width || h > height || (area += w * h) > width * height) {
				throw new TextureAtlasBuilderException("Sources do not fit in the " + width + "x" + height + " atlas");
			}
		}
	}
}
