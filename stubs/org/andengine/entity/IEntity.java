// Stand-in for AndEngine, written for this project: what scenes, particles and factories need of an entity.
package org.andengine.entity;

import org.andengine.entity.scene.ITouchArea;

public interface IEntity extends ITouchArea {
	float getX();
	float getY();
	void setPosition(float pX, float pY);
	void setRotation(float pRotation);
	void setScale(float pScale);
	void setColor(float pRed, float pGreen, float pBlue);
	void setAlpha(float pAlpha);
	int getZIndex();
	IEntity getParent();
	void setParent(IEntity pParent);
	boolean detachChild(IEntity pEntity);
	void onUpdate(float pSecondsElapsed);
}
