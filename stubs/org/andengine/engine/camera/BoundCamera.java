// Stand-in for AndEngine, written for this project (bounds are not enforced).
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
	public BoundCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
