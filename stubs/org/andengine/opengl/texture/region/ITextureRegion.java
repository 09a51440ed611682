// Stand-in for AndEngine, written for this project.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	ITexture getTexture();
	float getTextureX();
	float getTextureY();
	float getWidth();
	float getHeight();
}
