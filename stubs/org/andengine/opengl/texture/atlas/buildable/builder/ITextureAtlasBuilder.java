// Stand-in for AndEngine, written for this project.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Bitmap-only bounds here; AndEngine's accepts any ITextureAtlas and source.
 */
public interface ITextureAtlasBuilder<S extends IBitmapTextureAtlasSource, A extends BitmapTextureAtlas> {
	void build(A pTextureAtlas, List<S> pTextureAtlasSources) throws TextureAtlasBuilderException;

	class TextureAtlasBuilderException extends Exception {
		private static final long serialVersionUID = 1L;

		public TextureAtlasBuilderException(String pMessage) {
			super(pMessage);
		}
	}
}
