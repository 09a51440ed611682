/*
 * Builds a layered city picture from eight images packed into one atlas. It animates spinning
 * wheels, a jittering car and a snow stream on the car, and tints the picture for day or night.
 * createSprite sets up every sprite and must run before setOffset, applyTheme or detachScene,
 * because all three dereference those sprites. setOffset retimes the wheel spin, applyTheme
 * switches between the day and night looks, and detachScene tears everything down and releases the
 * atlas.
 */
package com.smile.scene;

import android.content.SharedPreferences;

import com.smile.InfographweaLiveWallpaper.EngineHolder;
import com.smile.InfographweaLiveWallpaper.MainActivity;
import com.smile.InfographweaLiveWallpaper.SceneController;
import com.smile.effect.SnowEffect;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.primitive.Rectangle;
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

public class CityScene extends SceneController implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	private ITextureRegion region01;
	private ITextureRegion region02;
	private ITextureRegion region03;
	private ITextureRegion nuiRegion;

	private ITextureRegion quayRegion;
	private ITextureRegion xeRegion;
	private ITextureRegion lgRegion;
	private ITextureRegion grassRegion;

	private BuildableBitmapTextureAtlas atlas;
	private Sprite wheelLeft, wheelRight;
	private Sprite carSprite;
	private Sprite sprite01, sprite02, sprite03, nuiSprite;
	private Sprite grassSprite;
	Sprite touchButton;
	private Rectangle lightBottom, lightTop;
	/**
	 * Holds the latest wind or offset value passed to createSprite or setOffset.
	 */
	float rotationScale;

	private SnowEffect snow = new SnowEffect();

	/**
	 * Scales the colour of the wheels, grass, nui and the three main sprites by factor, shows the
	 * two yellow lamps and hides the car. Hiding the car also stops drawing the snow attached to
	 * it. The car, button and lamps keep their own colour, because setColor is not passed on to
	 * children. A factor of 0.3 dims the tinted sprites to 30 percent.
	 */
	private void applyNight(float factor) {

		wheelLeft.setColor(factor, factor, factor);
		wheelRight.setColor(factor, factor, factor);
		grassSprite.setColor(factor, factor, factor);
		sprite01.setColor(factor, factor, factor);
		sprite02.setColor(factor, factor, factor);
		sprite03.setColor(factor, factor, factor);
		nuiSprite.setColor(factor, factor, factor);
		lightBottom.setVisible(true);
		lightTop.setVisible(true);
		carSprite.setVisible(false);
	}

	/**
	 * Applies the same tint to the same sprites as applyNight, but shows the car and its snow and
	 * hides the lamps.
	 */
	private void applyDay(float factor) {

		wheelLeft.setColor(factor, factor, factor);
		wheelRight.setColor(factor, factor, factor);
		grassSprite.setColor(factor, factor, factor);
		sprite01.setColor(factor, factor, factor);
		sprite02.setColor(factor, factor, factor);
		sprite03.setColor(factor, factor, factor);
		nuiSprite.setColor(factor, factor, factor);
		carSprite.setVisible(true);
		lightBottom.setVisible(false);
		lightTop.setVisible(false);
	}

	/**
	 * Registers this scene as a preference listener, then calls the handler once with a null key
	 * in place of a changed key.
	 */
	public void listenPreferences() {
		EngineHolder.getInstance().preferences
				.registerOnSharedPreferenceChangeListener(this);
		onSharedPreferenceChanged(EngineHolder.getInstance().preferences, null);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences,
			String key) {
	}

	/**
	 * The left wheel turns from 0 to -360 degrees in 90 / pOffset seconds and the right wheel in
	 * 95 / pOffset seconds, looping. With pOffset 0.5 that is 180 s and 190 s per turn. A pOffset
	 * of 0 gives an Infinity duration under float division.
	 */
	@Override
	public void setOffset(float pOffset, float pOffsetStep) {
		this.rotationScale = pOffset;
		// Clearing first keeps the old loops from running alongside the new ones.
		wheelLeft.clearEntityModifiers();
		wheelRight.clearEntityModifiers();
		wheelLeft.registerEntityModifier(new LoopEntityModifier(
				new RotationModifier(90 / pOffset, 0, -360)));
		wheelRight.registerEntityModifier(new LoopEntityModifier(
				new RotationModifier(95 / pOffset, 0, -360)));
	}

	/**
	 * Tears down in dependency order. The touch area is unregistered first so no touch reaches the
	 * button after it is disposed, and the snow is released before the car it hangs on. Then each
	 * entity loses its modifiers and is detached and disposed. The atlas drops its sources and
	 * unloads, and the fields are nulled, so createSprite must run again before any other method.
	 */
	@Override
	public void detachScene(Scene scene) {
		scene.unregisterTouchArea(touchButton);

		snow.release();
		wheelLeft.clearEntityModifiers();
		wheelRight.clearEntityModifiers();
		carSprite.clearEntityModifiers();
		sprite01.clearEntityModifiers();
		sprite02.clearEntityModifiers();
		sprite03.clearEntityModifiers();
		nuiSprite.clearEntityModifiers();
		grassSprite.clearEntityModifiers();
		touchButton.clearEntityModifiers();
		lightTop.clearEntityModifiers();
		lightBottom.clearEntityModifiers();
		wheelLeft.detachSelf();
		wheelRight.detachSelf();
		carSprite.detachSelf();
		touchButton.detachSelf();
		sprite01.detachSelf();
		sprite02.detachSelf();
		sprite03.detachSelf();
		nuiSprite.detachSelf();
		grassSprite.detachSelf();

		lightTop.detachSelf();
		lightBottom.detachSelf();

		wheelLeft.dispose();
		wheelRight.dispose();
		carSprite.dispose();
		touchButton.dispose();
		sprite01.dispose();
		sprite02.dispose();
		sprite03.dispose();
		nuiSprite.dispose();
		grassSprite.dispose();
		lightTop.dispose();
		lightBottom.dispose();

		atlas.clearTextureAtlasSources();
		atlas.unload();
		atlas = null;

		wheelLeft = null;
		wheelRight = null;
		carSprite = null;
		touchButton = null;
		sprite01 = null;
		sprite02 = null;
		sprite03 = null;
		nuiSprite = null;
		grassSprite = null;

		lightTop = null;
		lightBottom = null;

		System.gc();
	}

	/**
	 * Builds the whole scene. wind sets the wheel spin rate, and timeMode picks the starting day
	 * or night look.
	 */
	@Override
	public void createSprite(Scene gScene, MainActivity activity,
			String timeMode, int brightnessDay,
			int brightnessNight, float wind, int dayTint,
			int nightTint) {
		this.rotationScale = wind;
		listenPreferences();

		// One snow particle a second at scale 1, each living 5 s.
		snow.start(1, 1f, 5);

		// The two lamps are plain yellow rectangles, with red and green at full and blue at zero.
		// applyNight shows them.
		lightTop = new Rectangle(422, 128, 20, 31, activity.getVertexBufferObjectManager());
		lightBottom = new Rectangle(525, 318, 23, 23, activity.getVertexBufferObjectManager());
		lightTop.setColor(1, 1, 0);
		lightBottom.setColor(1, 1, 0);

		// All eight images go into one 1700 by 1700 atlas. Their places in it are fixed only when
		// build packs them, so build must follow every createFromAsset call.
		this.atlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1700, 1700, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.region01 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity.getAssets(), "gfx/01/01.png");
		this.region02 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity.getAssets(), "gfx/01/02.png");
		this.region03 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity.getAssets(), "gfx/01/03.png");
			this.nuiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity.getAssets(), "gfx/01/nui.png");

		this.quayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity.getAssets(), "gfx/01/quay.png");
		this.xeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity.getAssets(), "gfx/01/xe.png");
		this.lgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity.getAssets(), "gfx/01/lg.png");
		this.grassRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity.getAssets(), "gfx/01/grass.png");

		try {
			// Packs with no border spacing, 1 unit between images and 1 unit of padding. If the
			// images cannot fit, the error is only logged, load is skipped and the sprites below
			// are still created.
			this.atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			this.atlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		sprite01 = new Sprite(0, 240, region01, activity.getVertexBufferObjectManager());
		sprite02 = new Sprite(400, 90, region02, activity.getVertexBufferObjectManager());
		sprite03 = new Sprite(825, 250, region03, activity.getVertexBufferObjectManager());
		nuiSprite = new Sprite(430, 230, this.nuiRegion, activity.getVertexBufferObjectManager());

		// Both wheels share the quay region. A sprite attached below as a child uses coordinates
		// local to its parent.
		wheelLeft = new Sprite(525, 420, quayRegion, activity.getVertexBufferObjectManager());

		wheelRight = new Sprite(771, 340, quayRegion, activity.getVertexBufferObjectManager());
		carSprite = new Sprite(800, 160, this.xeRegion, activity.getVertexBufferObjectManager());
		// The button gets this scene as its owner so its touch handler can reach touchButton.
		touchButton = new CityButton(this, 675, 300, this.lgRegion, activity.getVertexBufferObjectManager());
		
		grassSprite = new Sprite(450, -30, this.grassRegion, activity.getVertexBufferObjectManager());

		wheelLeft.setRotation(65);
		wheelRight.setScale(0.6f);
		nuiSprite.setScale(1.7f);
		grassSprite.setScale(3f);

		nuiSprite.setZIndex(3);
		sprite01.setZIndex(3);
		sprite02.setZIndex(3);
		sprite03.setZIndex(3);
		wheelLeft.setZIndex(3);
		wheelRight.setZIndex(3);
		carSprite.setZIndex(3);
		touchButton.setZIndex(3);
		grassSprite.setZIndex(3);

		// sprite01 carries the lower lamp and both wheels, sprite02 carries the car and upper
		// lamp, and sprite03 carries the button. Each child moves and hides with its parent.
		sprite01.attachChild(lightBottom);
		sprite01.attachChild(wheelLeft);
		sprite01.attachChild(wheelRight);
		
		// The snow emitter sits at (25, 46) in car space, so it follows the car's jitter.
		snow.attachTo(carSprite, 25, 46);

		sprite02.attachChild(carSprite);
		sprite02.attachChild(lightTop);
		sprite03.attachChild(touchButton);

		gScene.attachChild(nuiSprite);


		// Every scene-level sprite here has z index 3 when sortChildren runs at the end.
		gScene.attachChild(sprite01);
		gScene.attachChild(sprite03);
		gScene.attachChild(sprite02);
		gScene.attachChild(grassSprite);

			wheelLeft.registerEntityModifier(new LoopEntityModifier(
					new RotationModifier(90 / wind, 0, -360)));
			wheelRight.registerEntityModifier(new LoopEntityModifier(
					new RotationModifier(95 / wind, 0, -360)));
			// Every 0.1 s the car rotates from 0 to 3 degrees and snaps back, a shake ten times a
			// second.
			carSprite.registerEntityModifier(new LoopEntityModifier(
					new RotationModifier(0.1f, 0, 3)));
		

		// This registration lets the scene deliver touches to the button's onAreaTouched.
		// detachScene unregisters it.
		gScene.registerTouchArea(touchButton);
		
		// Day factor is 0.7 + 0.003 per step, so 100 gives 1.0. Night is 0.2 + 0.002 per step, so
		// 100 gives 0.4. Any other timeMode leaves colours and visibility as created.
		if (timeMode.equals("ngay")) {
			applyDay(0.7f + brightnessDay * 0.003f);
		} else if (timeMode.equals("dem")) {
			applyNight(0.2f + brightnessNight * 0.002f);
		}
		gScene.sortChildren();
    

	}

	@Override
	public void applyTheme(boolean isDay, int brightnessDay,
			int brightnessNight, int dayTint, int nightTint) {
		// Uses the same formulas as createSprite. When isDay holds, brightnessDay 50 gives 0.85;
		// otherwise brightnessNight 50 gives 0.3.
		if (isDay) {
			applyDay(0.7f + brightnessDay * 0.003f);
		} else {
			if (!isDay) {
				applyNight(0.2f + brightnessNight * 0.002f);
			}
		}
	}

	

}
