// Stand-in for AndEngine, written for this project: a touch in scene coordinates (y up) with a
// MotionEvent action (0 down, 1 up, 2 move, 3 cancel).
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	public static final int ACTION_DOWN = 0, ACTION_UP = 1, ACTION_MOVE = 2, ACTION_CANCEL = 3;

	private final float mX, mY;
	private final int mAction;
	private final MotionEvent mMotionEvent;

	public TouchEvent(float pX, float pY, int pAction) {
		this(pX, pY, pAction, null);
	}

	public TouchEvent(float pX, float pY, int pAction, MotionEvent pMotionEvent) {
		mX = pX;
		mY = pY;
		mAction = pAction;
		mMotionEvent = pMotionEvent;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public int getAction() { return mAction; }
	public boolean isActionDown() { return mAction == ACTION_DOWN; }
	/** The surface event this came from, or null. */
	public MotionEvent getMotionEvent() { return mMotionEvent; }
}
