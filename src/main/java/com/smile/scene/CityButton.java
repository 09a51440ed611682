/*
 * A sprite that runs a short alpha flash on its owning scene's touchButton when a finger goes
 * down. It consumes every touch it receives.
 */
package com.smile.scene;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class CityButton extends Sprite {
	final CityScene owner;

	CityButton(CityScene owner, float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// Moves and releases change nothing. Returning true consumes every touch on the button.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			// Fades from 1 to 0.5 alpha in 0.1 s and back in 0.1 s. CityScene stores this same
			// button in touchButton, so the button flashes itself.
			this.owner.touchButton
			.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(
			0.1f, 1f, 0.5f), new AlphaModifier(0.1f, 0.5f, 1f)));
			
		}
		return true;
	}

}
