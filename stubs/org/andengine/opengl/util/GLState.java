// Stand-in for AndEngine, written for this project: matrix calls are accepted and ignored.
package org.andengine.opengl.util;

public class GLState {
	public void translateModelViewGLMatrixf(float pX, float pY, float pZ) {
	}

	public void rotateModelViewGLMatrixf(float pAngle, float pX, float pY, float pZ) {
	}
}
