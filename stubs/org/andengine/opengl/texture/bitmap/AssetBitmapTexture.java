// Stand-in for AndEngine, written for this project: a texture the size of an image asset
// (a missing asset throws IOException, as on a device). No pixels are decoded.
package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;

public class AssetBitmapTexture extends Texture {
	private final String mAssetPath;

	public AssetBitmapTexture(TextureManager pTextureManager, AssetManager pAssetManager, String pAssetPath) throws IOException {
		this(pTextureManager, pAssetManager, pAssetPath, TextureOptions.DEFAULT);
	}

	public AssetBitmapTexture(TextureManager pTextureManager, AssetManager pAssetManager, String pAssetPath, TextureOptions pTextureOptions) throws IOException {
		super(pTextureManager, 0, 0, pTextureOptions);
		int[] size = AssetBitmapTextureAtlasSource.readSize(pAssetManager, pAssetPath);
		mWidth = size[0];
		mHeight = size[1];
		mAssetPath = pAssetPath;
	}

	public String getAssetPath() { return mAssetPath; }
}
