// Stand-in for AndEngine, written for this project: regions sized like their image assets.
// A missing asset throws IllegalArgumentException (wrapping the IOException).
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;

public final class BitmapTextureAtlasTextureRegionFactory {
	private BitmapTextureAtlasTextureRegionFactory() {
	}

	/**
	 * Region stays at 0,0; AndEngine positions it at build.
	 */
	public static TextureRegion createFromAsset(BuildableBitmapTextureAtlas pAtlas, AssetManager pAssetManager, String pAssetPath) {
		AssetBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(pAssetManager, pAssetPath, 0, 0);
		pAtlas.addTextureAtlasSource(source);
		return new TextureRegion(pAtlas, 0, 0, source.getTextureWidth(), source.getTextureHeight());
	}

	/**
	 * Path used as given; AndEngine prepends its base path.
	 */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, AssetManager pAssetManager, String pAssetPath, int pTextureX, int pTextureY) {
		AssetBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(pAssetManager, pAssetPath, pTextureX, pTextureY);
		pAtlas.addTextureAtlasSource(source, pTextureX, pTextureY);
		return new TextureRegion(pAtlas, pTextureX, pTextureY, source.getTextureWidth(), source.getTextureHeight());
	}
}
