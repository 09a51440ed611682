/*
 * Builds a town picture from three atlas images: a town sprite that carries a light overlay, a
 * touch button and four snow streams as children. createSprite must run before applyTheme or
 * detachScene, because both dereference its sprites. applyTheme re-tints the town for day or
 * night. detachScene releases the snow, the entities and the atlas.
 */
package com.smile.scene;

import android.content.SharedPreferences;

import com.smile.InfographweaLiveWallpaper.EngineHolder;
import com.smile.InfographweaLiveWallpaper.MainActivity;
import com.smile.InfographweaLiveWallpaper.SceneController;
import com.smile.effect.SnowEffect;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.debug.Debug;

public class TownScene extends SceneController implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	private BuildableBitmapTextureAtlas atlas;
	private ITextureRegion townRegion;
	private ITextureRegion townLightRegion;
	private ITextureRegion lg3Region;
	private Sprite townSprite;
	private Sprite townLightSprite;
	Sprite touchButton;

	/**
	 * Only townSprite is tinted. Its children keep their own colour because setColor is not passed
	 * down, so the light overlay and button are unaffected.
	 */
	private void applyNight(float factor, int nightTint) {
		townSprite.setColor(factor, factor, factor);
	}

	private void applyDay(float factor, int dayTint) {
		townSprite.setColor(factor, factor, factor);
	}

	/**
	 * Four independent snow streams, each with its own texture and particle system, all hung on
	 * townSprite.
	 */
	private SnowEffect snowEffectA = new SnowEffect();
	private SnowEffect snowEffectB = new SnowEffect();
	private SnowEffect snowEffectC = new SnowEffect();
	
	private SnowEffect snowEffectD = new SnowEffect();

	public void listenPreferences() {
		EngineHolder.getInstance().preferences
				.registerOnSharedPreferenceChangeListener(this);
		onSharedPreferenceChanged(EngineHolder.getInstance().preferences, null);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences,
			String key) {
	}

	@Override
	public void setOffset(float pOffset, float pOffsetStep) {

	}

	/**
	 * Unregisters the touch area first so no touch reaches a disposed button, and releases the
	 * snow before its parent townSprite is disposed. Afterwards createSprite must run again before
	 * the other methods.
	 */
	@Override
	public void detachScene(Scene scene) {
		scene.unregisterTouchArea(touchButton);

		snowEffectA.release();
		snowEffectB.release();
		snowEffectC.release();
		snowEffectD.release();

		townSprite.clearEntityModifiers();
		townLightSprite.clearEntityModifiers();
		touchButton.clearEntityModifiers();

		townSprite.detachSelf();
		townLightSprite.detachSelf();
		touchButton.detachSelf();

		townSprite.dispose();
		townLightSprite.dispose();
		touchButton.dispose();

		atlas.clearTextureAtlasSources();
		atlas.unload();

		townSprite = null;
		townLightSprite = null;
		touchButton = null;
		atlas = null;
		System.gc();
	}

	@Override
	public void createSprite(Scene gScene, MainActivity activity,
			String timeMode, int brightnessDay,
			int brightnessNight, float wind, int dayTint,
			int nightTint) {
		listenPreferences();

		// A 2000 by 1300 atlas. Image places are fixed only when build packs them, so build
		// follows all three createFromAsset calls.
		this.atlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 2000, 1300,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.townRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(atlas, activity.getAssets(), "gfx/03/town.png");
		this.townLightRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(atlas, activity.getAssets(),
						"gfx/03/townlight.png");
		this.lg3Region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(atlas, activity.getAssets(), "gfx/03/lg3.png");
		

		try {
			// On a packing failure the error is only logged, load is skipped and setup continues.
			atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 1, 1));
			atlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		
		// Stream A emits 1 to 2 particles a second at scale 2 and each lives 7 s, so from 1 s to 7
		// s it grows to scale 4 and fades out. B, C and D emit one a second at scale 1.5, with
		// lives of 5, 6 and 5 s.
		snowEffectA.start(2, 2f, 7);
		
		snowEffectB.start(1, 1.5f, 5);	
		
		snowEffectC.start(1, 1.5f, 6);
		
		snowEffectD.start(1, 1.5f, 5);
		
		townSprite = new Sprite(380, 250, townRegion,
				activity.getVertexBufferObjectManager());
		townLightSprite = new Sprite(950, 227, townLightRegion,
				activity.getVertexBufferObjectManager());

		touchButton = new TownButton(this, 1383, 300, this.lg3Region,
				activity.getVertexBufferObjectManager());

		
		// Light and button are children, so their coordinates are in townSprite space and they
		// move and hide with it.
		townSprite.attachChild(townLightSprite);
		townSprite.attachChild(touchButton);
		
		
		
		// attach snow effect
		
		snowEffectA.attachTo(townSprite, 1125, 445);
		snowEffectB.attachTo(townSprite, 820, 390);
		snowEffectC.attachTo(townSprite, 525, 390);
		snowEffectD.attachTo(townSprite, 1520, 150);

		touchButton.setZIndex(3);
		townSprite.setZIndex(3);
		townLightSprite.setZIndex(3);

		gScene.attachChild(townSprite);

		// This registration lets the scene deliver touches to the button's onAreaTouched.
		gScene.registerTouchArea(touchButton);

		// Day factor is 0.7 + 0.003 per step and night is 0.2 + 0.002 per step. Other
		// timeMode values leave the town untinted.
		if (timeMode.equals("ngay")) {
			applyDay(0.7f + brightnessDay * 0.003f, dayTint);
		} else if (timeMode.equals("dem")) {
			applyNight(0.2f + brightnessNight * 0.002f, nightTint);
		}
		gScene.sortChildren();

	}

	@Override
	public void applyTheme(boolean isDay, int brightnessDay,
			int brightnessNight, int dayTint, int nightTint) {

		// Brightness 100 gives 1.0 by day and 0.4 by night, and brightness 0 gives 0.7 and 0.2.
		if (isDay) {
			applyDay(0.7f + brightnessDay * 0.003f, dayTint);
		} else {
			if (!isDay) {
				applyNight(0.2f + brightnessNight * 0.002f, nightTint);
			}
		}

	}
}
