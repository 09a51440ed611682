// Stand-in for AndEngine, written for this project: an image asset of which only the size is
// read (from the PNG header, else by BitmapFactory's bounds decoding).
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final String mAssetPath;
	private final int[] mSize;
	private int mTextureX, mTextureY;

	/** A missing or unreadable asset throws IllegalArgumentException wrapping the IOException. */
	public AssetBitmapTextureAtlasSource(AssetManager pAssetManager, String pAssetPath, int pTextureX, int pTextureY) {
		try {
			mSize = readSize(pAssetManager, pAssetPath);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + pAssetPath, e);
		}
		mAssetPath = pAssetPath;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
	}

	/** Returns {width, height} of the image asset; IOException when it is missing or no image. */
	public static int[] readSize(AssetManager pAssetManager, String pAssetPath) throws IOException {
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			ByteBuffer header = ByteBuffer.wrap(in.readNBytes(24));
			if (header.limit() == 24 && header.getLong(0) == 0x89504E470D0A1A0AL) {
				return new int[] { header.getInt(16), header.getInt(20) };
			}
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("Not an image: " + pAssetPath);
		}
		return new int[] { options.outWidth, options.outHeight };
	}

	public String getAssetPath() { return mAssetPath; }
	public int getTextureX() { return mTextureX; }
	public int getTextureY() { return mTextureY; }
	public void setTextureX(int pTextureX) { mTextureX = pTextureX; }
	public void setTextureY(int pTextureY) { mTextureY = pTextureY; }
	public int getTextureWidth() { return mSize[0]; }
	public int getTextureHeight() { return mSize[1]; }
}
