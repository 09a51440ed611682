/*
 * A sprite that turns about the vertical Y axis instead of in the screen plane, pivoting 287 units
 * left of its local rotation center, so a changing rotation narrows and widens it on screen.
 */
package com.smile.scene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class RotatingLightSprite extends Sprite {

    final WaterfrontScene owner;
    
    RotatingLightSprite(WaterfrontScene owner, float x, float y, ITextureRegion textureRegion, VertexBufferObjectManager vbo) {
        super(x, y, textureRegion, vbo);
        this.owner = owner;
    }

    @Override
    protected void applyRotation(final GLState pGLState) {
        final float rotation = this.mRotation;

        // At zero rotation no matrix is changed and the sprite draws flat; the angle is negated,
        // which reverses the direction of the turn.
        if(rotation != 0) {
            final float rotationCenterX = this.mLocalRotationCenterX - 287;
            final float rotationCenterY = this.mLocalRotationCenterY;

            pGLState.translateModelViewGLMatrixf(rotationCenterX, rotationCenterY, 0);
            pGLState.rotateModelViewGLMatrixf(-rotation, 0, 1, 0);
            pGLState.translateModelViewGLMatrixf(-rotationCenterX, -rotationCenterY, 0);
        }
    }
}
