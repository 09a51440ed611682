/*
 * Loads a sprite texture and a glow texture from assets, then builds a sprite that loops across
 * the scene on a fixed horizontal line. A child particle system trails additive glow particles
 * behind it. show must run before release, because release dereferences every field that show
 * sets. release stops the motion, detaches and disposes both entities, unloads both textures and
 * drops the references.
 */
package com.smile.effect;

import android.opengl.GLES20;

import com.smile.InfographweaLiveWallpaper.EngineHolder;

import java.io.IOException;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.particle.BatchedPseudoSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;

public class SantaEffect {

	private TextureRegion santaRegion;
	private BatchedPseudoSpriteParticleSystem particles;
	private AssetBitmapTexture santaTexture;
	private ITexture texture; 
	private ITextureRegion textureRegion;
	private Sprite santaSprite;
	public SantaEffect() {
		
	}
	/**
	 * Modifiers are cleared before detaching so the looping move stops updating the sprite. Then
	 * each entity is disposed and both textures are unloaded.
	 */
	public void release() {
		this.santaSprite.clearEntityModifiers();
		this.particles.clearEntityModifiers();
		
		this.santaSprite.detachSelf();
		this.santaSprite.dispose();
		this.particles.detachSelf();
		this.particles.dispose();
		
		this.texture.unload();
		this.santaTexture.unload();
		
		santaRegion = null;
		santaSprite = null;
		textureRegion = null;
		particles = null;
		
		santaTexture = null;
		System.gc();
	}
	
	public void show(Scene scene) {
		try {
			santaTexture = new AssetBitmapTexture(EngineHolder.getInstance().activity.getTextureManager(), EngineHolder.getInstance().activity.getAssets(), "gfx/sub/santa.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The region covers the whole texture. load then uploads the texture so the region can be
		// drawn.
		this.santaRegion = TextureRegionFactory.extractFromTexture(this.santaTexture);
		this.santaTexture.load();
		try {
			
			texture = new AssetBitmapTexture(EngineHolder.getInstance().activity.getTextureManager(), EngineHolder.getInstance().activity.getAssets(), "gfx/sub/santalight.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		textureRegion = TextureRegionFactory.extractFromTexture(texture);
		
		
		texture.load();
		
		// The emitter sits at local point (505, 0) of the santa sprite, because the system becomes
		// its child, so the glow follows the sprite. The system emits 5 to 7 particles a second
		// with at most 100 alive. At 7 a second and a 15 s life, 105 would be alive, so the cap
		// can bind.
		particles = new BatchedPseudoSpriteParticleSystem(new PointParticleEmitter(505, 0), 5, 7, 100, this.textureRegion,  EngineHolder.getInstance().vertexBufferObjectManager);
		// Source-alpha with GL_ONE blending is additive: each particle brightens what lies beneath
		// it.
		particles.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		// Particles drift left at 40 to 55 units a second relative to the sprite and live 15 s.
		// They fade from full to zero alpha over their last second, between 14 s and 15 s.
		particles.addParticleInitializer(new VelocityParticleInitializer<Entity>(-40, -55, -2, 0));
		particles.addParticleInitializer(new ExpireParticleInitializer<Entity>(15));
		particles.addParticleModifier(new AlphaParticleModifier<Entity>(14, 15, 1, 0));
		
		this.santaSprite = new Sprite(-700,640,this.santaRegion, EngineHolder.getInstance().activity.getVertexBufferObjectManager()); 
		santaSprite.attachChild(particles);
		santaSprite.setZIndex(4);
		particles.setZIndex(4);
		// Each 60 s loop moves the sprite from x -900 to 2600 at y 640, about 58 units a second,
		// and then restarts at -900. The modifier replaces the constructor's x of -700 once it
		// starts.
		santaSprite.registerEntityModifier(new LoopEntityModifier(new MoveModifier(60,-900,640,2600 , 640)));
		scene.attachChild(santaSprite);
	}

}
