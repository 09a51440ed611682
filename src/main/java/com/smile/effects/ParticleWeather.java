/*
 * Runs one falling-weather particle system. startRain or startSnow loads gfx/<particleName>,
 * builds a batched particle system fed by a one-unit-high rectangle emitter, and picks velocity,
 * acceleration and rotation from a speed argument by bands. Both start methods write the same
 * three fields, so a second start replaces the references and release then frees only the latest
 * system and texture. release needs a start first, since it dereferences those fields.
 */
package com.smile.effects;

import android.opengl.GLES20;

import com.smile.InfographweaLiveWallpaper.EngineHolder;
import com.smile.InfographweaLiveWallpaper.util.RandomUtil;

import java.io.IOException;

import org.andengine.entity.particle.BatchedPseudoSpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleWeather {

	private BatchedPseudoSpriteParticleSystem particleSystem;

	private ITextureRegion particleTextureRegion;
	private ITexture particleTexture;

	/**
	 * Detaches before disposing so the scene stops drawing the system first, then unloads the
	 * texture. System.gc only requests a collection.
	 */
	public void release(Scene mScene) {
		particleSystem.detachSelf();
		particleSystem.dispose();

		particleSystem = null;
		particleTexture.unload();
		particleTexture = null;
		particleTextureRegion = null;

		System.gc();
	}

	public void startRain(Scene mScene, String particleName,
			VertexBufferObjectManager mVertex, int particleCount,
			int rateMinimum, int rateMaximum, float speedMinimum,
			float duration) {
		try {
			particleTexture = new AssetBitmapTexture(EngineHolder.getInstance().activity
					.getTextureManager(), EngineHolder.getInstance().activity.getAssets(),
					"gfx/" + particleName, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		} catch (IOException e) {
			e.printStackTrace();
		}
		particleTextureRegion = TextureRegionFactory
				.extractFromTexture(particleTexture);
		particleTexture.load();
		// rateMinimum and rateMaximum bound the particles spawned per second, and particleCount
		// caps how many are alive at once. The final 1 is the emitter height.
		particleSystem = new BatchedPseudoSpriteParticleSystem(
				new RectangleParticleEmitter(630, RandomUtil.baseX - 1000 + 700, RandomUtil.baseY + 1400, 1), rateMinimum,
				rateMaximum, particleCount, particleTextureRegion, mVertex);

		// Destination factor GL_ONE adds each drop onto the background, brightening overlaps.
		particleSystem
				.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

		// The x velocity scales with speedMinimum by 3, 5, 7 or 10 depending on the band, while y
		// stays between -450 and -490. For 8 this band gives x velocity -24, acceleration (-8, -8)
		// and rotation 2.4 degrees.
		if (speedMinimum <= 10) {
			particleSystem.addParticleInitializer(
					new VelocityParticleInitializer<UncoloredSprite>(-speedMinimum * 3, -speedMinimum * 3, -450, -490));
			particleSystem.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(-speedMinimum,
							-speedMinimum));
			particleSystem.addParticleInitializer(
					new RotationParticleInitializer<UncoloredSprite>(0.3f*speedMinimum,
							0.3f*speedMinimum));
		} else if (speedMinimum >10 && speedMinimum <= 20) {
			// For 15: x velocity -75 and rotation 7.5 degrees. From this band on, y acceleration
			// is fixed at -15.
			particleSystem.addParticleInitializer(
					new VelocityParticleInitializer<UncoloredSprite>(-speedMinimum*5, -speedMinimum*5, -450, -490));
			particleSystem.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(-speedMinimum,
									-15));
			particleSystem.addParticleInitializer(
					new RotationParticleInitializer<UncoloredSprite>(0.5f*speedMinimum,
							0.5f*speedMinimum));
		} else if (speedMinimum >20 && speedMinimum <= 35) {
			// For 30: x velocity -210 and rotation 30 degrees. Past 35 the rotation stays at 45
			// whatever the speed.
			particleSystem.addParticleInitializer(
					new VelocityParticleInitializer<UncoloredSprite>(-speedMinimum*7, -speedMinimum*7, -450, -490));
			particleSystem.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(-speedMinimum,
									-15));
			particleSystem.addParticleInitializer(
					new RotationParticleInitializer<UncoloredSprite>(speedMinimum,speedMinimum));
		} else {
			particleSystem.addParticleInitializer(
					new VelocityParticleInitializer<UncoloredSprite>(-speedMinimum*10, -speedMinimum*10, -450, -490));
			particleSystem.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(-speedMinimum,
									-15));
			particleSystem.addParticleInitializer(
					new RotationParticleInitializer<UncoloredSprite>(45,
							45));
		}
		// Particles expire after duration seconds, and the fade from alpha 1 to 0 runs from 3.2 to
		// 3.5 seconds of age. With a duration under 3.2, drops therefore vanish unfaded.
		particleSystem
				.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(duration));

		particleSystem.addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(
				3.2f, 3.5f, 1, 0));
		// z index 5 with the sort puts the weather above the clouds, stars, sun and moon.
		particleSystem.setZIndex(5);
		mScene.attachChild(particleSystem);
		mScene.sortChildren();
	}

	public void startSnow(Scene mScene, String particleName,
			VertexBufferObjectManager mVertex, int particleCount,
			int rateMinimum, int rateMaximum, float vX,
			float duration) {
		try {
			particleTexture = new AssetBitmapTexture(EngineHolder.getInstance().activity
					.getTextureManager(), EngineHolder.getInstance().activity.getAssets(),
					"gfx/" + particleName, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		} catch (IOException e) {
			e.printStackTrace();
		}
		particleTextureRegion = TextureRegionFactory
				.extractFromTexture(particleTexture);
		particleTexture.load();
		// As with rain, the final 1 keeps the emitter one unit high.
		particleSystem = new BatchedPseudoSpriteParticleSystem(
				new RectangleParticleEmitter(480, RandomUtil.baseX - 1000 + 600, RandomUtil.baseY + 1000, 1), rateMinimum,
				rateMaximum, particleCount, particleTextureRegion, mVertex);

		// Destination factor GL_ONE_MINUS_SRC_ALPHA keeps what lies beneath where a flake is
		// transparent.
		particleSystem
				.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		// Up to 5, x velocity spans both sides of zero, so flakes drift either way. vX 5 gives x
		// velocity -5 to 5, y velocity -90 to -60 and x acceleration -2.
		if (vX <= 5) {
			particleSystem.addParticleInitializer(
					new VelocityParticleInitializer<UncoloredSprite>(-vX, vX, -90, -60));
			particleSystem.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(-vX*0.4f,
							-5));
		} else if (vX > 5 && vX <= 20) {
			// vX 10 gives x velocity -8 to 2, y velocity -110 to -90 and x acceleration -10.
			particleSystem.addParticleInitializer(
					new VelocityParticleInitializer<UncoloredSprite>(-vX*0.8f,
							-vX*0.8f + 10, -110, -90));
			particleSystem.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(-vX,
							-5));
		} else{ 
			// Here the lower y bound follows vX: vX 30 gives y velocity -120 to -140 and x
			// velocity -24 to -14.
			particleSystem.addParticleInitializer(
					new VelocityParticleInitializer<UncoloredSprite>(-vX*0.8f,
							-vX*0.8f + 10, -120, -110 - vX));
			particleSystem.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(-vX,
							-5));
		}
		particleSystem
				.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(duration));
		particleSystem.addParticleInitializer(new ScaleParticleModifier<UncoloredSprite>(
						0.0f, 0.1f, 1, 5));
		
		// Flakes fade between 8 and 8.5 seconds of age, later than rain.
		particleSystem.addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(
				8f, 8.5f, 1, 0));
		particleSystem.setZIndex(5);
		mScene.attachChild(particleSystem);
		mScene.sortChildren();
	}

}
