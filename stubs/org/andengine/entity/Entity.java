// Stand-in for AndEngine, written for this project: an entity that only keeps state (nothing is drawn).
// Convention (as in AndEngine's anchor-centre flavour): (x, y) is the entity's centre in its
// parent's coordinates, y points up, and a child's local (0, 0) is its parent's bottom-left corner.
// Scale is about the centre; rotation is kept but ignored by the coordinate conversions.
// Entity modifiers are only held, never run.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class Entity implements IEntity {
	protected float mX, mY, mWidth, mHeight, mRotation, mLocalRotationCenterX, mLocalRotationCenterY;
	protected float mScaleX = 1, mScaleY = 1, mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	protected boolean mVisible = true, mDisposed;
	protected int mZIndex, mBlendFunctionSource = 0x0302, mBlendFunctionDestination = 0x0303; // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
	protected IEntity mParent;
	protected final List<IEntity> mChildren = new ArrayList<>();
	protected final List<IEntityModifier> mEntityModifiers = new ArrayList<>();
	protected final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();

	public Entity() {
		this(0, 0, 0, 0);
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		mLocalRotationCenterX = pWidth / 2;
		mLocalRotationCenterY = pHeight / 2;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setY(float pY) { mY = pY; }
	public void setPosition(float pX, float pY) { mX = pX; mY = pY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public void setRotation(float pRotation) { mRotation = pRotation; }
	public void setScale(float pScale) { mScaleX = mScaleY = pScale; }
	public void setScale(float pScaleX, float pScaleY) { mScaleX = pScaleX; mScaleY = pScaleY; }
	public float getRed() { return mRed; }
	public float getGreen() { return mGreen; }
	public float getBlue() { return mBlue; }
	public float getAlpha() { return mAlpha; }
	public void setColor(float pRed, float pGreen, float pBlue) { mRed = pRed; mGreen = pGreen; mBlue = pBlue; }
	public void setAlpha(float pAlpha) { mAlpha = pAlpha; }
	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }
	public int getZIndex() { return mZIndex; }
	public void setZIndex(int pZIndex) { mZIndex = pZIndex; }
	public void setBlendFunction(int pSource, int pDestination) { mBlendFunctionSource = pSource; mBlendFunctionDestination = pDestination; }
	public IEntity getParent() { return mParent; }
	public void setParent(IEntity pParent) { mParent = pParent; }

	/** Throws IllegalStateException when the entity already has a parent, as AndEngine does. */
	public void attachChild(IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("Entity already has a parent: " + pEntity);
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public boolean detachChild(IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		return true;
	}

	public boolean detachSelf() { return mParent != null && mParent.detachChild(this); }
	public int getChildCount() { return mChildren.size(); }
	public IEntity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

	/** Stable sort by z-index: equal z-indices keep their attach order. */
	public void sortChildren() { mChildren.sort(Comparator.comparingInt(IEntity::getZIndex)); }

	public void registerEntityModifier(IEntityModifier pModifier) { mEntityModifiers.add(pModifier); }
	public void clearEntityModifiers() { mEntityModifiers.clear(); }
	public int getEntityModifierCount() { return mEntityModifiers.size(); }
	public void registerUpdateHandler(IUpdateHandler pHandler) { mUpdateHandlers.add(pHandler); }
	public boolean unregisterUpdateHandler(IUpdateHandler pHandler) { return mUpdateHandlers.remove(pHandler); }
	public int getUpdateHandlerCount() { return mUpdateHandlers.size(); }

	/** Runs the update handlers still registered, then onManagedUpdate, then the children (over copies). */
	public void onUpdate(float pSecondsElapsed) {
		runUpdateHandlers(mUpdateHandlers, pSecondsElapsed);
		onManagedUpdate(pSecondsElapsed);
		for (IEntity child : new ArrayList<>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	public static void runUpdateHandlers(List<IUpdateHandler> pHandlers, float pSecondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<>(pHandlers)) {
			if (pHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
	}

	/** Walks the visible tree making the (no-op) GL calls, so drawing overrides run. */
	public void onDraw(GLState pGLState, Camera pCamera) {
		if (mVisible) {
			pGLState.translateModelViewGLMatrixf(mX, mY, 0);
			applyRotation(pGLState);
			for (IEntity child : new ArrayList<>(mChildren)) {
				if (child instanceof Entity) {
					((Entity) child).onDraw(pGLState, pCamera);
				}
			}
		}
	}

	protected void applyRotation(GLState pGLState) {
		if (mRotation != 0) {
			pGLState.translateModelViewGLMatrixf(mLocalRotationCenterX, mLocalRotationCenterY, 0);
			pGLState.rotateModelViewGLMatrixf(-mRotation, 0, 0, 1);
			pGLState.translateModelViewGLMatrixf(-mLocalRotationCenterX, -mLocalRotationCenterY, 0);
		}
	}

	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		float[] p = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		return new float[] { (mScaleX == 0 ? 0 : (p[0] - mX) / mScaleX) + mWidth / 2,
				(mScaleY == 0 ? 0 : (p[1] - mY) / mScaleY) + mHeight / 2 };
	}

	/** True when the scene point is inside this entity's (scaled, unrotated) box. */
	public boolean contains(float pX, float pY) {
		float[] local = convertSceneToLocalCoordinates(pX, pY);
		return mWidth > 0 && mHeight > 0 && local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	public void dispose() { mDisposed = true; }
	public boolean isDisposed() { return mDisposed; }
}
