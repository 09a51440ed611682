/*
 * Shows a sun and a moon as tiled sprites cut three tiles across from gfx/newsun.png and
 * gfx/newmoon.png, with the sun spinning once every 4.5 seconds. Preferences pick each body's tile
 * or hide it with "0". chosetime, together with the raised flag, decides which body sits at y 950
 * or 640 while the other waits at y -300. createSunAndMoon must run first: the preference
 * callback, applyFrames and applyPositions touch sprites only after initialized is set, and both
 * place methods need the sprites to exist.
 */
package com.smile.effects;

import android.content.SharedPreferences;

import com.smile.InfographweaLiveWallpaper.EngineHolder;
import com.smile.InfographweaLiveWallpaper.MainActivity;

import java.io.IOException;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;

public class SunMoonLayer implements SharedPreferences.OnSharedPreferenceChangeListener{

	private TiledSprite mySun;
	private ITiledTextureRegion theSun;
	private ITexture sunTexture;
	private TiledSprite myMoon;
	private ITiledTextureRegion theMoon;
	private ITexture moonTexture;
	private boolean initialized = false;
	private String chosesun = "1";
	private String chosemoon = "1";
	private String chosetime = "ngay";
	/**
	 * Last band choice, written by createSunAndMoon and both place methods and read by
	 * applyPositions, so a later preference change keeps the band.
	 */
	private boolean raised;
	
	/**
	 * A tile preference must be a numeric string from "0" to "3". "0" hides the body and resets it
	 * to tile 0, and n picks tile n-1, so "2" shows the middle tile.
	 */
	private void applyFrames() {
		if (initialized) {
			if (chosemoon.equals("0")) {
				myMoon.setVisible(false);
				myMoon.setCurrentTileIndex(0);
			} else {
				myMoon.setVisible(true);
				myMoon.setCurrentTileIndex(Integer.parseInt(chosemoon)-1);
			}
			if (chosesun.equals("0")) {
				mySun.setVisible(false);
				mySun.setCurrentTileIndex(0);
			} else {
				mySun.setVisible(true);
				mySun.setCurrentTileIndex(Integer.parseInt(chosesun)-1);
			}
		}
	}
	
	/**
	 * "ngay" shows the sun and "dem" the moon, at y 950 when raised and 640 otherwise. The unused
	 * body goes to y -300, and any other chosetime moves nothing.
	 */
	private void applyPositions() {
		if (initialized) {
			if (chosetime.equals("ngay")) {
				if (raised) {
					mySun.setPosition(0f, 950f);
					myMoon.setPosition(500f, -300f);
				} else if (!raised) {
					mySun.setPosition(0f, 640f);
					myMoon.setPosition(500f, -300f);
				}
			} else if (chosetime.equals("dem")) {
				if (raised) {
					mySun.setPosition(0f, -300f);
					myMoon.setPosition(500f, 950f);
				} else if (!raised) {
					myMoon.setPosition(500f, 640f);
					mySun.setPosition(0f, -300f);
				}
			}
		}
	}
	
	public void registerPreferenceListener() {
		EngineHolder.getInstance().preferences
				.registerOnSharedPreferenceChangeListener(this);
		this.onSharedPreferenceChanged(
				EngineHolder.getInstance().preferences, null);
	}
	
	public void createSunAndMoon(Scene mScene,MainActivity activity, boolean showSun, boolean raised) {
		this.raised = raised;
		// Loads chosesun, chosemoon and chosetime now. With initialized still false, the callback
		// stores them without touching any sprite.
		registerPreferenceListener();
		try {
			sunTexture = new AssetBitmapTexture(EngineHolder.getInstance().activity.getTextureManager(),
					EngineHolder.getInstance().activity.getAssets(), "gfx/newsun.png", TextureOptions.BILINEAR);
			moonTexture = new AssetBitmapTexture(EngineHolder.getInstance().activity.getTextureManager(),
					EngineHolder.getInstance().activity.getAssets(), "gfx/newmoon.png", TextureOptions.BILINEAR);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Three columns by one row give tiles 0 to 2 for the preference values 1 to 3.
		theSun = TextureRegionFactory.extractTiledFromTexture(sunTexture, 3, 1);

		theMoon = TextureRegionFactory.extractTiledFromTexture(moonTexture, 3,
				1);

		moonTexture.load();
		sunTexture.load();
		// Both bodies start at y -300, which is where the body not selected below stays.
		mySun = new TiledSprite(0, -300, theSun,
				activity.getVertexBufferObjectManager());
		myMoon = new TiledSprite(500, -300, theMoon,
				activity.getVertexBufferObjectManager());
		mySun.setZIndex(1);
		myMoon.setZIndex(1);
		mySun.registerEntityModifier(new LoopEntityModifier(
				new RotationModifier(4.5f, 0, 360)));
		
		// Only the body matching chosetime is moved here; raised chooses y 950 over 640.
		if (chosetime.equals("ngay")) {
			if (raised) {
				mySun.setPosition(0f, 950f);
			} else if (!raised) {
				mySun.setPosition(0f, 640f);
			}
		} else if (chosetime.equals("dem")) {
			if (raised) {
				myMoon.setPosition(500f, 950f);
			} else if (!raised) {
				myMoon.setPosition(500f, 640f);
			}
		}
		mScene.attachChild(myMoon);
		mScene.attachChild(mySun);
		
		// Repeats applyFrames inline because applyFrames does nothing until initialized is set at
		// the end of this method.
		if (chosemoon.equals("0")) {
			myMoon.setVisible(false);
			myMoon.setCurrentTileIndex(0);
		} else {
			myMoon.setVisible(true);
			myMoon.setCurrentTileIndex(Integer.parseInt(chosemoon)-1);
		}
		if (chosesun.equals("0")) {
			mySun.setVisible(false);
			mySun.setCurrentTileIndex(0);
		} else {
			mySun.setVisible(true);
			mySun.setCurrentTileIndex(Integer.parseInt(chosesun)-1);
		}
		// Both bodies sit at z index 1, between the stars at 0 and the clouds at 2.
		mScene.sortChildren();
		initialized = true;
	}
	/**
	 * timeOfDay 0 forces the sun and 1 the moon; other values defer to chosetime. raised picks y
	 * 950 or 640 and is kept for later applyPositions calls.
	 */
	public void placeBodiesByIndex(boolean raised, int timeOfDay) {
		// With raised false and timeOfDay 1, the moon goes to (500, 640) and the sun to y -300.
		this.raised = raised;
		if (raised) {
			if (timeOfDay == 0) {
				mySun.setPosition(0f, 950f);
				myMoon.setPosition(500f, -300f);
			} else if (timeOfDay == 1) {
				myMoon.setPosition(500f, 950f);
				mySun.setPosition(0f, -300f);
			} else if (chosetime.equals("ngay")) {
				mySun.setPosition(0f, 950f);
				myMoon.setPosition(500f, -300f);
			} else if (chosetime.equals("dem")) {
				myMoon.setPosition(500f, 950f);
				mySun.setPosition(0f, -300f);
			}
		} else if (!raised) {
			if (timeOfDay == 0) {
				myMoon.setPosition(500f, -300f);
				mySun.setPosition(0f, 640f);
			} else if (timeOfDay == 1) {
				myMoon.setPosition(500f, 640f);
				mySun.setPosition(0f, -300f);
			} else if (chosetime.equals("ngay")) {
				myMoon.setPosition(500f, -300f);
				mySun.setPosition(0f, 640f);
			} else if (chosetime.equals("dem")) {
				myMoon.setPosition(500f, 640f);
				mySun.setPosition(0f, -300f);
			}
		}
	}
	
	/**
	 * showSun true shows the sun and false the moon, at y 950 when raised, else 640.
	 */
	public void placeBodiesByFlag(boolean raised, boolean showSun) {
		// Unlike placeBodiesByIndex, this ignores chosetime entirely.
		this.raised = raised;
		if (raised) {
				if (showSun) {
					mySun.setPosition(0f, 950f);
					myMoon.setPosition(500f, -300f);
				} else if (!showSun) {
					myMoon.setPosition(500f, 950f);
					mySun.setPosition(0f, -300f);
				}
		} else if (!raised) {
				if (showSun) {
					myMoon.setPosition(500f, -300f);
					mySun.setPosition(0f, 640f);
				} else if (!showSun) {
					myMoon.setPosition(500f, 640f);
					mySun.setPosition(0f, -300f);
				}
		}
	}
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sPreference,
			String key) {
		// key is ignored, so any preference change rereads all three strings and reapplies frames
		// first, then positions.
		chosesun = sPreference.getString("chosesun", "1");
		chosemoon = sPreference.getString("chosemoon", "1");
		chosetime = sPreference.getString("chosetime", "ngay");
		if (initialized) {
			applyFrames();
			applyPositions();
		}
	}
}
