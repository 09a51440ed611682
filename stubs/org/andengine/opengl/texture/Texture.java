// Stand-in for AndEngine, written for this project: load/unload only record state (also in the manager).
package org.andengine.opengl.texture;

public abstract class Texture implements ITexture {
	protected final TextureManager mTextureManager;
	protected final TextureOptions mTextureOptions;
	protected int mWidth, mHeight;
	private boolean mLoadedToHardware;

	protected Texture(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mTextureManager = pTextureManager;
		mWidth = pWidth;
		mHeight = pHeight;
		mTextureOptions = pTextureOptions;
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
	public TextureOptions getTextureOptions() { return mTextureOptions; }
	public boolean isLoadedToHardware() { return mLoadedToHardware; }

	/**
	 * Marks the texture loaded at once; AndEngine only queues it, loading it later on the GL
	 * thread.
	 */
	public void load() {
		mLoadedToHardware = true;
		if (mTextureManager != null) {
			mTextureManager.loadTexture(this);
		}
	}

	public void unload() {
		mLoadedToHardware = false;
		if (mTextureManager != null) {
			mTextureManager.unloadTexture(this);
		}
	}
}
