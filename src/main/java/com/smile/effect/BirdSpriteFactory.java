/*
 * Supplies the particle system with bird sprites built from the BirdEffect's tiled texture region.
 */
package com.smile.effect;

import com.smile.InfographweaLiveWallpaper.EngineHolder;

import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityFactory;
import org.andengine.entity.sprite.AnimatedSprite;

class BirdSpriteFactory implements IEntityFactory {
    final BirdEffect bird;

    BirdSpriteFactory(BirdEffect bird)
    {
        this.bird = bird;
    }

    public AnimatedSprite createSprite(float pX, float pY)
    {
        // The region is read when each sprite is created, so BirdEffect.load must set it before
        // the particle system emits.
        return new AnimatedSprite(pX, pY, bird.textureRegion, EngineHolder.getInstance().activity.getVertexBufferObjectManager());
    }

    @Override
    public IEntity create(float pX, float pY)
    {
        return createSprite(pX, pY);
    }
}
