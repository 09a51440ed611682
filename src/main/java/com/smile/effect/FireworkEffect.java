/*
 * Produces repeated firework bursts: a particle system that sprays short-lived glowing particles
 * from a single point. A timer moves that point to a random spot twice a second. load builds the
 * texture, the particle system and the timer, and attaches them to the scene. release undoes this
 * in the reverse order and must follow load.
 */
package com.smile.effect;

import android.opengl.GLES20;

import com.smile.InfographweaLiveWallpaper.EngineHolder;

import java.io.IOException;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.particle.BatchedPseudoSpriteParticleSystem;
import org.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FireworkEffect {
	private ITexture texture;
	private ITextureRegion textureRegion;
	private BatchedPseudoSpriteParticleSystem particles;
	private TimerHandler timer;
	
	public void release(final Scene scene){
		// The timer is unregistered first, so no callback moves the emitter after the particle
		// system is gone.
		scene.unregisterUpdateHandler(timer);
		particles.detachSelf();
		particles.dispose();
		particles = null;
		texture.unload();
		texture = null;
		textureRegion = null;
		timer = null;
		
		System.gc();
	}
	
	public void load(final Scene scene, String pName, VertexBufferObjectManager pVBOM, int cols, int rows, int density, float posX, float posY){
		
		try {
			// The image is loaded from "gfx/" plus pName, with premultiplied alpha to suit the
			// additive blending set below.
			this.texture = new AssetBitmapTexture(EngineHolder.getInstance().activity.getTextureManager(), EngineHolder.getInstance().activity.getAssets(), "gfx/" + pName, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		} catch (final IOException e) {
			e.printStackTrace();
		}
		this.textureRegion = TextureRegionFactory.extractFromTexture(this.texture);
		this.texture.load();

		// Radius 0 makes every particle start from the same centre point. FireworkEmitterUpdater
		// relocates that point.
		CircleOutlineParticleEmitter emitter = new CircleOutlineParticleEmitter(0, 0, 0);
		
		// 200 particles per second, each living 1 second, keeps about 200 alive at once, below the
		// limit of 600.
		this.particles = new BatchedPseudoSpriteParticleSystem(emitter, 200, 200, 600, textureRegion, pVBOM);
		// With SRC_ALPHA, ONE blending, each particle adds its colour onto what is behind it, so
		// overlapping particles brighten.
		this.particles.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		
		this.particles.addParticleInitializer(new VelocityParticleInitializer(-200, 200, -200, 200));
		// Particles start invisible. The first alpha modifier fades them in over the first 0.15 s
		// and the second fades them out over the last 0.1 s of their 1-second life.
		this.particles.addParticleInitializer(new AlphaParticleInitializer(0));
		this.particles.addParticleInitializer(new ExpireParticleInitializer(1));
		this.particles.addParticleInitializer(new ColorParticleInitializer(1, 1, 0));

		this.particles.addParticleModifier(new AlphaParticleModifier(0, .15f, 0, 1));

		this.particles.addParticleModifier(new AlphaParticleModifier(.9f, 1, 1, 0));

		// Particles start yellow. From 0.2 s to 0.4 s red rises from 0 to 1 with green at 1 and
		// blue at 0.6. From 0.65 s to 0.9 s green falls to 0.6, ending at (1, 0.6, 0.6).
		this.particles.addParticleModifier(new ColorParticleModifier(0.2f, 0.4f, 0f, 1f, 1f, 1f, 0.6f, .6f));
		this.particles.addParticleModifier(new ColorParticleModifier(0.65f, 0.9f, 1f, 1f, 1f, .6f, .6f, 0.6f));

		this.particles.setZIndex(2);
		// Periodically moves the emitter to a random spot
		this.timer = new TimerHandler(.5f, true, new FireworkEmitterUpdater(this, emitter));
		scene.attachChild(particles);
		scene.sortChildren();
		scene.registerUpdateHandler(timer);
	}
}
