/*
 * Creates and tears down a slow drift of sparkle particles. They start from one point near the top
 * right, move left and down, turn slightly, and fade out at the end of a 30-second life. load
 * builds the texture and particle system and attaches them to the scene, and release must come
 * after it.
 */
package com.smile.effect;

import android.opengl.GLES20;

import com.smile.InfographweaLiveWallpaper.EngineHolder;

import java.io.IOException;

import org.andengine.entity.particle.BatchedPseudoSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SparkEffect {
	private ITexture texture;
	private ITextureRegion textureRegion;
	private BatchedPseudoSpriteParticleSystem sparkles;
	
	public void release(final Scene scene){
		// Detach, dispose, then unload the texture, so nothing drawn still refers to it. The
		// fields are nulled so the objects can be collected.
		sparkles.detachSelf();
		sparkles.dispose();
		sparkles = null;
		texture.unload();
		texture = null;
		textureRegion = null;
		
		System.gc();
	}
	
	public void load(final Scene scene, String pName, VertexBufferObjectManager pVBOM, int cols, int rows, int density, float posX, float posY){
		
		try {
			// The image is loaded from "gfx/sub/" plus pName, with premultiplied alpha to suit the
			// additive blend below.
			this.texture = new AssetBitmapTexture(EngineHolder.getInstance().activity.getTextureManager(), EngineHolder.getInstance().activity.getAssets(), "gfx/sub/" + pName, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		} catch (final IOException e) {
			e.printStackTrace();
		}
		this.textureRegion = TextureRegionFactory.extractFromTexture(this.texture);
		this.texture.load();

		// Sparkles are emitted from the point (1380, 0) at 1 to 7 per second, with at most 200
		// alive at once.
		this.sparkles = new BatchedPseudoSpriteParticleSystem(new PointParticleEmitter(1380, 0), 1, 7, 200, textureRegion, pVBOM);
		this.sparkles.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		// Each sparkle starts with a leftward speed of 30 to 40 and a vertical speed of 25 to 35.
		// A constant acceleration of -5 on x pushes it further left over time, and each gets a
		// starting rotation between -30 and 5.
		this.sparkles.addParticleInitializer(new VelocityParticleInitializer(-30, -40, 25, 35));
		this.sparkles.addParticleInitializer(new AccelerationParticleInitializer(-5, 0));
		this.sparkles.addParticleInitializer(new RotationParticleInitializer( -30, 5));
		this.sparkles.addParticleInitializer(new ExpireParticleInitializer(30));
		// The sparkle stays fully opaque until second 29, then fades to invisible in the last
		// second before it expires at 30.
		this.sparkles.addParticleModifier(new AlphaParticleModifier(29, 30, 1, 0));

		// Z index 4 places sparkles in the same layer as the birds once sortChildren reorders the
		// scene.
		this.sparkles.setZIndex(4);
		scene.attachChild(sparkles);
		scene.sortChildren();

	}
}
