// Stand-in for AndEngine, written for this project: a texture's size, options and loaded state.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();
	int getHeight();
	TextureOptions getTextureOptions();
	void load();
	void unload();
	boolean isLoadedToHardware();
}
