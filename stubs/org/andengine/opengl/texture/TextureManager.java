// Stand-in for AndEngine, written for this project: remembers which textures are loaded.
package org.andengine.opengl.texture;

import java.util.LinkedHashSet;
import java.util.Set;

public class TextureManager {
	private final Set<ITexture> mTexturesLoaded = new LinkedHashSet<>();

	public void loadTexture(ITexture pTexture) { mTexturesLoaded.add(pTexture); }
	public void unloadTexture(ITexture pTexture) { mTexturesLoaded.remove(pTexture); }
}
