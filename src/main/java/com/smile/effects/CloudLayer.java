/*
 * Preferences supply chosetime, a visible count and a brightness for each period. createClouds
 * calls registerPreferenceListener first so these values exist for its initial tint pass.
 * initialized turns on live updates only after the three arrays are filled, and setCloudsRaised
 * and applyCloudTint also need createClouds to have run.
 */
package com.smile.effects;

import android.content.SharedPreferences;

import com.smile.InfographweaLiveWallpaper.EngineHolder;
import com.smile.InfographweaLiveWallpaper.MainActivity;
import com.smile.InfographweaLiveWallpaper.util.RandomUtil;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.debug.Debug;

/**
 * Builds count cloud sprites, each from gfx/cloud/<i+1>.png in its own 350x200 atlas, drifts them
 * sideways forever, and retints or hides them from shared preferences.
 */
public class CloudLayer implements SharedPreferences.OnSharedPreferenceChangeListener {

	private BuildableBitmapTextureAtlas[] cloudAtlas;
	private ITextureRegion[] cloudRegion;
	private Sprite[] cloud;
	private int cloudCount;
	private float cloudSpeed;
	private boolean initialized = false;

	/**
	 * Clouds at indices below this stay visible. The callback sets it to a fifth of the stored
	 * setting, truncated, so the default 50 gives 10.
	 */
	private int chosecloud = 25;
	/**
	 * Brightness added to a base grey of 0.3 at night or 0.6 by day. Stored settings are scaled by
	 * 0.4, so the default 100 gives 40 and greys of 0.7 and 1.0.
	 */
	private int chosenightcloud = 40;
	private int chosedaycloud = 40;
	private String chosetime = "ngay";

	/**
	 * Returns an endless drift between oldXPosition and oldXPosition - cutLength. speed goes to
	 * MoveXModifier as each leg's duration in seconds, so a larger value means a slower drift. The
	 * random case only picks which way the cloud moves first.
	 */
	private IEntityModifier createMoveModifier(float oldXPosition,
			int cutLength, float speed) {
		IEntityModifier returnModifier = null;
		MoveXModifier moveNegative = new MoveXModifier(speed, oldXPosition,
				oldXPosition - cutLength);
		MoveXModifier movePositive = new MoveXModifier(speed,
				oldXPosition - cutLength, oldXPosition);
		switch (RandomUtil.randomInt(1, 2)) {
		case 1:
			returnModifier = new LoopEntityModifier(new SequenceEntityModifier(
					moveNegative, movePositive));
			break;
		case 2:
			returnModifier = new LoopEntityModifier(new SequenceEntityModifier(
					movePositive, moveNegative));
			break;
		default:
			break;
		}
		return returnModifier;
	}

	public void registerPreferenceListener() {
		EngineHolder.getInstance().preferences
				.registerOnSharedPreferenceChangeListener(this);
		this.onSharedPreferenceChanged(
				EngineHolder.getInstance().preferences, null);
	}

	public void createClouds(Scene scene, MainActivity activity, int count,
			int offsetX, int offsetY, float speed, boolean raised) {
		// The callback only stores values here because initialized is still false, and the tint
		// pass below depends on them.
		registerPreferenceListener();

		cloudCount = count;
		cloudSpeed = speed;

		cloudAtlas = new BuildableBitmapTextureAtlas[cloudCount];
		cloudRegion = new ITextureRegion[cloudCount];
		cloud = new Sprite[cloudCount];

		for (int i = 0; i < cloudCount; i++) {
			cloudAtlas[i] = new BuildableBitmapTextureAtlas(
					activity.getTextureManager(), 350, 200,
					TextureOptions.BILINEAR);

			// Asset names start at 1, so count must not exceed the number of numbered cloud files.
			cloudRegion[i] = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(cloudAtlas[i], activity.getAssets(),
							"gfx/cloud/" + Integer.toString(i + 1) + ".png");

			// On a build failure the error is logged and load is skipped, yet the sprite is still
			// created from the region.
			try {
				cloudAtlas[i].build(new BlackPawnTextureAtlasBuilder(0, 1, 1));
				cloudAtlas[i].load();
			} catch (TextureAtlasBuilderException e) {
				Debug.e(e);
			}
			// raised selects the y band 850-1050 instead of 580-640; setCloudsRaised converts
			// between these bands.
			if (raised) {
				cloud[i] = new Sprite(RandomUtil.randomInt(-500, 1300),
						RandomUtil.randomInt(850, 1050), cloudRegion[i],
						activity.getVertexBufferObjectManager());

			} else
				cloud[i] = new Sprite(RandomUtil.randomInt(-500, 1300),
						RandomUtil.randomInt(580, 640), cloudRegion[i],
						activity.getVertexBufferObjectManager());

			cloud[i].setZIndex(2);
			// Scale is 1 plus a random number of tenths, so 7 gives 1.7. Alpha below is tenths
			// alone, so 6 gives 0.6.
			cloud[i].setScale(RandomUtil.randomInt(5, 10) * 0.1f + 1f);
			cloud[i].setAlpha(RandomUtil.randomInt(5, 9) * 0.1f);
			// Each leg covers 300 to 500 units from the start x and lasts 50 to 80 seconds.
			cloud[i].registerEntityModifier(createMoveModifier(
					cloud[i].getX(), RandomUtil.randomInt(300, 500),
					RandomUtil.randomInt(50, 80)));

			scene.attachChild(cloud[i]);
		}
		// Repeats the callback's tint and visibility pass, which skipped the sprites while
		// initialized was false. With chosecloud 10, indices 0 to 9 show.
		if (chosetime.equals("ngay")) {
			for (int i = 0; i < cloudCount; i++) {
				cloud[i].setColor(0.6f+chosedaycloud*0.01f, 0.6f+chosedaycloud*0.01f, 0.6f+chosedaycloud*0.01f);
				if (i >= chosecloud) {
					cloud[i].setVisible(false);
				} else if (i < chosecloud){
					cloud[i].setVisible(true);
				}
			}
		} else {
			for (int i = 0; i < cloudCount; i++) {
				cloud[i].setColor(0.3f+chosenightcloud*0.01f, 0.3f+chosenightcloud*0.01f, 0.3f+chosenightcloud*0.01f);
				if (i >= chosecloud) {
					cloud[i].setVisible(false);
				} else if (i < chosecloud) {
					cloud[i].setVisible(true);
				}
			}
		}
		// z index 2 puts clouds above the stars (0) and the sun and moon (1), and below weather
		// particles (5).
		scene.sortChildren();
		initialized = true;
	}

	/**
	 * Maps y linearly across the split at 850: the 60 units above 580 stretch to 150 units above
	 * 850. Raising 610 gives (30/60)*150+850 = 925, and lowering 925 returns 610. Clouds already
	 * on the requested side are skipped, so repeated calls do not move them further.
	 */
	public void setCloudsRaised(boolean raise) {
		if (raise) {
			for (int i = 0; i < cloudCount; i++) {
				if (cloud[i].getY() < 850f)
					cloud[i].setY(((cloud[i].getY() - 580)/ 60f) * 150f + 850f);
			}
		} else if (!raise) {
			for (int i = 0; i < cloudCount; i++) {
				if (cloud[i].getY() >= 850f)
					cloud[i].setY(((cloud[i].getY() - 850)/ 150f) * 60f + 580f);
			}
		}
	}

	/**
	 * Changes the grey level only, not visibility, and takes isDay as given instead of reading
	 * chosetime.
	 */
	public void applyCloudTint(boolean isDay) {
		if (isDay) {
			for (int i = 0; i < cloudCount; i++) {
				cloud[i].setColor(0.6f+chosedaycloud*0.01f, 0.6f+chosedaycloud*0.01f, 0.6f+chosedaycloud*0.01f);
			}
		} else {
			for (int i = 0; i < cloudCount; i++) {
				cloud[i].setColor(0.3f+chosenightcloud*0.01f, 0.3f+chosenightcloud*0.01f, 0.3f+chosenightcloud*0.01f);
			}
		}
	}


	@Override
	public void onSharedPreferenceChanged(SharedPreferences sPreference,
			String key) {
		// key is ignored, so every preference change rereads all four values.
		chosetime = sPreference.getString("chosetime", "ngay");
		chosecloud = (int) (sPreference.getInt("chosecloud", 50)*0.2f);
		
		chosenightcloud = (int) (sPreference.getInt("chosenightcloud", 100)*0.4f);
		chosedaycloud = (int) (sPreference.getInt("chosedaycloud", 100)*0.4f);
		if (initialized) {
			if (chosetime.equals("ngay")) {
				for (int i = 0; i < cloudCount; i++) {
					cloud[i].setColor(0.6f+chosedaycloud*0.01f, 0.6f+chosedaycloud*0.01f, 0.6f+chosedaycloud*0.01f);
					if (i >= chosecloud) {
						cloud[i].setVisible(false);
					} else if (i < chosecloud){
						cloud[i].setVisible(true);
					}
				}
			} else {
				for (int i = 0; i < cloudCount; i++) {
					cloud[i].setColor(0.3f+chosenightcloud*0.01f, 0.3f+chosenightcloud*0.01f, 0.3f+chosenightcloud*0.01f);
					if (i >= chosecloud) {
						cloud[i].setVisible(false);
					} else if (i < chosecloud){
						cloud[i].setVisible(true);
					}
				}
			}
		}
	}
}
