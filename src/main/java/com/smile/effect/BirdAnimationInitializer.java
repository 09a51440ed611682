/*
 * Starts the flap animation of each bird particle at 200 ms per frame when the particle is
 * initialised.
 */
package com.smile.effect;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.sprite.AnimatedSprite;

class BirdAnimationInitializer implements IParticleInitializer {
	final BirdEffect bird;

	BirdAnimationInitializer(BirdEffect bird)
	{
		this.bird = bird;
	}

    @Override
    public void onInitializeParticle(final Particle pParticle)
    {
    	AnimatedSprite sprite = (AnimatedSprite) pParticle.getEntity();
    	// An animation that is already running is left alone, so it is not restarted from its
    	// first frame.
    	if(!sprite.isAnimationRunning())
    		sprite.animate(200);
    }
}
