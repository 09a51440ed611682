/*
 * Creates and tears down a flying bird effect: a particle system that emits one animated bird
 * sprite at a time from the right side of the scene. load must run before release, because release
 * uses the particle system and texture that load creates. BirdSpriteFactory and
 * BirdAnimationInitializer read this object to build and animate each sprite.
 */
package com.smile.effect;

import com.smile.InfographweaLiveWallpaper.EngineHolder;

import java.io.IOException;

import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BirdEffect {
	private ITexture texture;
	ITiledTextureRegion textureRegion;

	private ParticleSystem particles;

	public void release() {
		// Teardown order: detach from the scene, dispose the particle system, then unload the
		// texture it draws from. The fields are nulled so the objects can be collected.
		particles.detachSelf();
		particles.dispose();
		particles = null;
		texture.unload();
		texture = null;
		textureRegion = null;

		System.gc();
	}

	public void load(final Scene scene, String pName, VertexBufferObjectManager pVBOM, float posX, float posY){
		
		try {
			this.texture = new AssetBitmapTexture(EngineHolder.getInstance().activity.getTextureManager(), EngineHolder.getInstance().activity.getAssets(), "gfx/sub/bird.png", TextureOptions.BILINEAR);
		} catch (final IOException e) {
			e.printStackTrace();
		}
		// The image is split into two frames side by side, which are the animation frames used by
		// each sprite.
		this.textureRegion = TextureRegionFactory.extractTiledFromTexture(this.texture, 2, 1);
		this.texture.load();
		// The emitter is a 1-pixel-wide strip centred at (1500, 640) and 600 pixels tall, so birds
		// appear at x 1500 with y between 340 and 940. A rate of 1 and a limit of 1 keep a single
		// bird on screen.
		this.particles = new ParticleSystem(new BirdSpriteFactory(this), new RectangleParticleEmitter(1500, 640, 1, 600), 1, 1, 1);
		this.particles.addParticleInitializer(new BirdAnimationInitializer(this));
		// Birds fly left at 400 to 500 pixels per second with a small vertical drift. Over the
		// 6-second lifetime that is 2400 to 3000 pixels, enough to cross the scene.
		this.particles.addParticleInitializer(new VelocityParticleInitializer(-400, -500, -25, 25));
		this.particles.addParticleInitializer(new ExpireParticleInitializer(6));
		// Z index 4 takes effect only after sortChildren orders the scene's children.
		this.particles.setZIndex(4);
		scene.attachChild(particles);
		scene.sortChildren();
	}
}
