/*
 * Scatters 100 star sprites from one 20x20 texture at random positions, scales and rotations, each
 * twinkling on a loop. chosetime "ngay" hides all of them and "dem" shows those at indices below
 * chosestar. The listener is registered before the sprites exist, so the first callback only
 * stores values and createStars applies them. After initialized is set, every change also
 * reshuffles positions.
 */
package com.smile.effects;

import android.content.SharedPreferences;

import com.smile.InfographweaLiveWallpaper.EngineHolder;
import com.smile.InfographweaLiveWallpaper.MainActivity;
import com.smile.InfographweaLiveWallpaper.util.RandomUtil;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

public class StarField implements SharedPreferences.OnSharedPreferenceChangeListener {

	private Scene scene;

	private int starCount = 100;
	/**
	 * Stars at indices below this show with "dem". A value of 100 or more shows all, and 0 or less
	 * shows none.
	 */
	private int visibleStarCount = 50;
	private String daynight = "ngay";
	private BitmapTextureAtlas starTexture;
	private ITextureRegion starTextureRegion;
	private Sprite[] star;
	private boolean initialized = false;

	public void registerPreferenceListener() {
		EngineHolder.getInstance().preferences
				.registerOnSharedPreferenceChangeListener(this);
		this.onSharedPreferenceChanged(
				EngineHolder.getInstance().preferences, null);
	}

	public void createStars(Scene mScene, MainActivity activity) {
		scene = mScene;
		registerPreferenceListener();

		star = new Sprite[starCount];
		starTexture = new BitmapTextureAtlas(activity.getTextureManager(), 20,
				20, TextureOptions.DEFAULT);
		starTexture.load();
		starTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(starTexture, activity.getAssets(),
						"gfx/star.png", 0, 0);

		for (int i = 0; i < starCount; i++) {
			star[i] = new Sprite(RandomUtil.randomInt(-500, 1300),
					RandomUtil.randomInt(300, 1250), starTextureRegion,
					activity.getVertexBufferObjectManager());
			star[i]
					.setScale(0.1f * RandomUtil.randomInt(4, 12));
			star[i].setRotation(RandomUtil.randomInt(0, 360));
			star[i].setZIndex(0);
			mScene.attachChild(star[i]);
			// Each cycle waits a random 1.0 to 5.0 seconds, dims from alpha 1 to 0.3 in half a
			// second, then brightens back in another half second.
			star[i].registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new DelayModifier(
							RandomUtil.randomInt(10, 50) * 0.1f),
							new AlphaModifier(0.5f, 1, 0.3f), new AlphaModifier(
									0.5f, 0.3f, 1))));

			// A chosetime other than "ngay" or "dem" leaves the sprite at its default visible
			// state.
			if (daynight.equals("ngay")) {
				star[i].setVisible(false);
			} else if (daynight.equals("dem")) {
				if (i >= visibleStarCount) {
					star[i].setVisible(false);
				} else
					star[i].setVisible(true);
			}

		}
		scene.sortChildren();
		initialized = true;
	}

	/**
	 * Hiding is unconditional. Showing restores only the first visibleStarCount stars and ignores
	 * chosetime.
	 */
	public void setStarsHidden(boolean hidden) {
		for (int i = 0; i < starCount; i++) {
			if (hidden) {
				star[i].setVisible(false);
			} else if (!hidden) {
				if (i >= visibleStarCount) {
					star[i].setVisible(false);
				} else
					star[i].setVisible(true);
			}
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sPreference,
			String key) {
		// Any change, whatever the key, rereads both values and then moves every star to a fresh
		// random spot, so even unrelated settings reshuffle the stars.
		visibleStarCount = sPreference.getInt("chosestar", 50);
		daynight = sPreference.getString("chosetime", "ngay");
		if (initialized) {
			for (int i = 0; i < starCount; i++) {
				star[i].setPosition(RandomUtil.randomInt(-500, 1300),
						RandomUtil.randomInt(300, 1250));
				if (daynight.equals("ngay")) {
					star[i].setVisible(false);
				} else if (daynight.equals("dem")) {
					if (i >= visibleStarCount) {
						star[i].setVisible(false);
					} else
						star[i].setVisible(true);
				}
			}
		}
	}

}
