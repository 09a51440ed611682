/*
 * Builds one gray, additively blended particle stream from a single asset texture, set up per call
 * by emission rate, particle scale and lifetime. start creates the texture, emitter and particle
 * system. attachTo then places the emitter and hangs the system on a parent entity, and release
 * detaches, disposes and unloads them. attachTo and release both rely on fields that start sets.
 */
package com.smile.effect;

import android.opengl.GLES20;

import com.smile.InfographweaLiveWallpaper.EngineHolder;

import java.io.IOException;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedPseudoSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;

public class SnowEffect {
	private ITexture texture; 
	private ITextureRegion textureRegion;
	private BatchedPseudoSpriteParticleSystem particles;
	private PointParticleEmitter emitter;
	public SnowEffect() {
		
	}
	public void release() {
		this.particles.clearEntityModifiers();
		this.particles.detachSelf();
		this.particles.dispose();
		this.texture.unload();
		this.texture = null;
		this.particles = null;
	}
	
	public void start(int snowRate, float snowScale, float expire) {
		try {
			texture = new AssetBitmapTexture(EngineHolder.getInstance().activity.getTextureManager(), EngineHolder.getInstance().activity.getAssets(), "gfx/hattuyetlon.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		} catch (IOException e) {
			e.printStackTrace();
		}
		textureRegion = TextureRegionFactory.extractFromTexture(texture);
		texture.load();
		emitter = new PointParticleEmitter(1, 1);
		
		// Emits between 1 and snowRate particles a second, with at most 30 alive. A snowRate of 1
		// gives a steady one particle a second.
		particles = new BatchedPseudoSpriteParticleSystem(emitter, 1, snowRate, 30, textureRegion,   EngineHolder.getInstance().vertexBufferObjectManager);
		particles.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		particles.addParticleInitializer(new VelocityParticleInitializer<Entity>(-7, -10, 20, 25));
		particles.addParticleInitializer(new ScaleParticleInitializer<Entity>(snowScale));
		// Multiplies the texture by 0.3 gray, which gives a dimmer glow under additive blending.
		particles.addParticleInitializer(new ColorParticleInitializer<Entity>(0.3f, 0.3f, 0.3f));
		particles.addParticleInitializer(new ExpireParticleInitializer<Entity>(expire));
		// Between 1 s and expire seconds each particle fades from full to zero alpha and grows
		// from snowScale to twice that. With expire 5 and scale 1.5, scale rises from 1.5 to 3
		// over those 4 seconds.
		particles.addParticleModifier(new AlphaParticleModifier<Entity>(1, expire, 1, 0));
		particles.addParticleModifier(new ScaleParticleModifier<Entity>(1, expire, snowScale, snowScale*2));
		particles.setZIndex(4);
	}
	
	public void attachTo(Entity car, float x, float y) {
		// The centre is in the parent's local space because the particle system becomes that
		// parent's child, so the stream moves with the parent.
		emitter.setCenter(x, y);
		car.attachChild(particles);
	}
}
