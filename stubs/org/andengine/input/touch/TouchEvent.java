// Stand-in for AndEngine, written for this project: a touch in scene coordinates (y up) with a
// MotionEvent action (0 down, 1 up, 2 move, 3 cancel).
package org.andengine.input.touch;

public class TouchEvent {
	public static final int ACTION_DOWN = 0;

	private final float mX, mY;
	private final int mAction;

	public TouchEvent(float pX, float pY, int pAction) {
		mX = pX;
		mY = pY;
		mAction = pAction;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public int getAction() { return mAction; }
}
