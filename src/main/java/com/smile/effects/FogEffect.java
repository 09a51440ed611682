/*
 * Shows three translucent fog images that move along looping paths on the HUD layer and switches
 * them on or off from a boolean preference. init loads the textures into one packed atlas, then
 * builds, styles and starts the sprites. It sets the loaded flag last, and hide, show and the
 * preference listener check that flag before touching any sprite. release undoes init: it stops
 * the motion, detaches and disposes the sprites, and unloads the atlas.
 */
package com.smile.effects;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

import com.smile.InfographweaLiveWallpaper.MainActivity;
import com.smile.InfographweaLiveWallpaper.util.TrianglePathModifier;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.debug.Debug;

public class FogEffect implements OnSharedPreferenceChangeListener {

	/**
	 * These regions have no atlas coordinates until atlas.build in init packs the images.
	 */
	private ITextureRegion fogRegion1, fogRegion2, fogRegion3;
	private Sprite fogSprite1, fogSprite2, fogSprite3;

	private BuildableBitmapTextureAtlas atlas;
	private Scene scene;
	private Camera camera;
	private HUD hud;
	/**
	 * Holds the last value read from the "fog" preference. init never reads it, so the sprites
	 * start visible whatever the setting is.
	 */
	private boolean fogEnabled = false;
	/**
	 * Set at the end of init. It keeps the visibility methods from reaching the sprite fields
	 * before they exist.
	 */
	private boolean loaded = false;
	
	/**
	 * Wyczyszczenie wszystkich zasobow
	 */
	public void release() {
		// Modifiers are cleared before detaching so the looping paths stop driving sprites that
		// are about to be disposed.
		this.fogSprite1.clearEntityModifiers();
		this.fogSprite2.clearEntityModifiers();
		this.fogSprite3.clearEntityModifiers();
		this.fogSprite1.detachSelf();
		this.fogSprite2.detachSelf();
		this.fogSprite3.detachSelf();
		this.fogSprite1.dispose();
		this.fogSprite2.dispose();
		this.fogSprite3.dispose();
		this.fogSprite1 = null;
		this.fogSprite2 = null;
		this.fogSprite3 = null;
		// The atlas sources are dropped and the texture unloaded only after every sprite sampling
		// it is gone.
		this.atlas.clearTextureAtlasSources();
		this.atlas.unload();
		this.atlas = null;
		System.gc();
	}
	
	/**
	 * Wczytanie wszystkich zasobow
	 */
	public void init(Scene scene, MainActivity main, Camera camera, HUD hud) {
		this.scene = scene;
		this.camera = camera;
		this.hud = hud;
		
		// The 450x580 atlas must hold all three fog images plus whatever spacing the builder adds,
		// or build throws.
		this.atlas = new BuildableBitmapTextureAtlas(main.getTextureManager(), 450, 580, TextureOptions.BILINEAR);
		
		this.fogRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas, main.getAssets(), "gfx/fog/fog1.png");
		this.fogRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas, main.getAssets(), "gfx/fog/fog2.png");
		this.fogRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas, main.getAssets(),	"gfx/fog/fog3.png");

		try {
			// The builder packs the images here. A failure is only logged, and init still goes on
			// to create sprites from the unbuilt regions.
			this.atlas.build(new BlackPawnTextureAtlasBuilder(0, 1, 2));
			this.atlas.load();
		} catch (final TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		// With scale 2.0 each image covers twice its pixel width and height, and alpha 0.3 keeps
		// the overlapping layers see-through.
		this.fogSprite1 = new Sprite(350, 100, this.fogRegion1, main.getVertexBufferObjectManager());
		this.fogSprite2 = new Sprite(630, 100, this.fogRegion2, main.getVertexBufferObjectManager());
		this.fogSprite3 = new Sprite(1000, 160, this.fogRegion3,main.getVertexBufferObjectManager());
		
		this.fogSprite1.setScale(2.0f);
		this.fogSprite2.setScale(2.0f);
		this.fogSprite3.setScale(2.0f);
		
		this.fogSprite1.setAlpha(0.3f);
		this.fogSprite2.setAlpha(0.3f);
		this.fogSprite3.setAlpha(0.3f);
		
		// Each layer gets its own looping path, called with different numbers per sprite.
		TrianglePathModifier.createLoopingPath(fogSprite1, 31, 1.0f);
		TrianglePathModifier.createLoopingPath(fogSprite2, 34, 1.1f);
		TrianglePathModifier.createLoopingPath(fogSprite3, 29, 0.8f);
		
		// The fog goes on the HUD rather than the scene, so it draws over scene content at a fixed
		// place on screen. Attaching sprite 3 before sprite 2 puts sprite 2 on top.
		this.hud.attachChild(this.fogSprite1);
		this.hud.attachChild(this.fogSprite3);
		this.hud.attachChild(this.fogSprite2);
		
		this.loaded = true;
	}
	
	/**
	 * Unlike the preference listener, hide and show ignore the stored flag, so show makes the fog
	 * visible even when the setting is off.
	 */
	public void hide () {
		if(this.loaded) {
			this.fogSprite1.setVisible(false);
			this.fogSprite2.setVisible(false);
			this.fogSprite3.setVisible(false);
		}
	}
	
	public void show () {
		if(this.loaded) {
			this.fogSprite1.setVisible(true);
			this.fogSprite2.setVisible(true);
			this.fogSprite3.setVisible(true);
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
		// Any key change rereads "fog", which defaults to off when the key is absent. Before init,
		// only the flag is stored and no sprite is touched.
		this.fogEnabled = preferences.getBoolean("fog",false);
		if(this.loaded) {
			this.fogSprite1.setVisible(this.fogEnabled);
			this.fogSprite2.setVisible(this.fogEnabled);
			this.fogSprite3.setVisible(this.fogEnabled);
		}
	}
}
