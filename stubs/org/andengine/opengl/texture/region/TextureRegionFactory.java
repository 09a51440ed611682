// Stand-in for AndEngine, written for this project.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public final class TextureRegionFactory {
	private TextureRegionFactory() {
	}

	/** The whole texture as one region. */
	public static TextureRegion extractFromTexture(ITexture pTexture) {
		return new TextureRegion(pTexture, 0, 0, pTexture.getWidth(), pTexture.getHeight());
	}

	/** The whole texture split into pTileColumns x pTileRows tiles. */
	public static TiledTextureRegion extractTiledFromTexture(ITexture pTexture, int pTileColumns, int pTileRows) {
		return new TiledTextureRegion(pTexture, 0, 0, pTexture.getWidth(), pTexture.getHeight(), pTileColumns, pTileRows);
	}
}
