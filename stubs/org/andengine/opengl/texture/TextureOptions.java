// Stand-in for AndEngine, written for this project.
package org.andengine.opengl.texture;

/**
 * Only a name, unlike AndEngine's GL filter settings.
 */
public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions("DEFAULT");
	public static final TextureOptions BILINEAR = new TextureOptions("BILINEAR");
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions("BILINEAR_PREMULTIPLYALPHA");

	private final String mName;

	public TextureOptions(String pName) {
		mName = pName;
	}

	@Override
	public String toString() { return mName; }
}
