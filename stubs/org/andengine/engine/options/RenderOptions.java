// Stand-in for AndEngine, written for this project.
package org.andengine.engine.options;

public class RenderOptions {
	private boolean mDithering;

	public void setDithering(boolean pDithering) { mDithering = pDithering; }
}
