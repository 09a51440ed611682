/*
 * Loads six images into one manually laid-out atlas, attaches them to the scene fully transparent,
 * and builds a repeating timer whose callback moves and flashes them. init must run first, because
 * start, stop and dispose all use the scene and timer it sets. start registers the timer with the
 * scene. stop removes the timer and any flashes in progress, and dispose also frees the sprites
 * and the texture. The preference listener is empty, so no setting changes this effect.
 */
package com.smile.effects;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.opengl.GLES20;

import com.smile.InfographweaLiveWallpaper.MainActivity;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Six sprites stay transparent and flash briefly at random places every ten seconds, driven by
 * LightningTimerCallback.
 */
public class LightningEffect implements OnSharedPreferenceChangeListener {

	private BitmapTextureAtlas atlas;
	private Scene scene;
	private TimerHandler timer;

	private ITextureRegion region1, region2, region3, region4, region5, region6;
	/**
	 * Package-private so LightningTimerCallback can move and flash these sprites directly.
	 */
	Sprite sprite1, sprite2, sprite3, sprite4, sprite5, sprite6;

	private boolean active = true;

	/**
	 * The timer only counts once it is registered with the scene.
	 */
	public void start() {
		this.scene.registerUpdateHandler(this.timer);
	}
	
	/**
	 * Inicjalizacja efektu
	 */
	public void init(Scene scene, MainActivity main) {
		this.scene = scene;

		// A plain atlas does no packing, so each image below gets a fixed x offset in one row at y
		// 0. The offsets 0, 85, 145, 175, 540 and 790 require each image to be no wider than the
		// gap to the next one, with the last no wider than 1200 - 790 = 410 pixels and every image
		// at most 350 tall.
		this.atlas = new BitmapTextureAtlas(main.getTextureManager(), 1200, 350, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.region1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas, main.getAssets(), "gfx/set/set1.png", 0, 0);
		this.region2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas, main.getAssets(), "gfx/set/set2.png", 85, 0);
		this.region3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas, main.getAssets(), "gfx/set/set3.png", 145, 0);
		this.region4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas, main.getAssets(), "gfx/set/set4.png", 175, 0);
		this.region5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas, main.getAssets(), "gfx/set/set5.png", 540, 0);
		this.region6 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas, main.getAssets(), "gfx/set/set6.png", 790, 0);

		// The texture is uploaded only after all six regions have been placed in it.
		this.atlas.load();

		this.sprite1 = new Sprite(0, 500, this.region1, main.getVertexBufferObjectManager());
		this.sprite2 = new Sprite(0, 500, this.region2, main.getVertexBufferObjectManager());
		this.sprite3 = new Sprite(0, 500, this.region3, main.getVertexBufferObjectManager());
		this.sprite4 = new Sprite(0, 500, this.region4, main.getVertexBufferObjectManager());
		this.sprite5 = new Sprite(0, 500, this.region5, main.getVertexBufferObjectManager());
		this.sprite6 = new Sprite(0, 500, this.region6, main.getVertexBufferObjectManager());

		// Only the first three get a fixed stretch of 2 wide by 3 tall. Sprites 4 to 6 are
		// rescaled at random on every timer tick.
		this.sprite1.setScale(2, 3);
		this.sprite2.setScale(2, 3);
		this.sprite3.setScale(2, 3);

		// At alpha 0 each sprite stays invisible except during the short fade in and out that each
		// tick adds.
		this.sprite1.setAlpha(0);
		this.sprite2.setAlpha(0);
		this.sprite3.setAlpha(0);
		this.sprite4.setAlpha(0);
		this.sprite5.setAlpha(0);
		this.sprite6.setAlpha(0);

		// Each sprite is given standard source-alpha blending explicitly instead of keeping its
		// default blend.
		this.sprite1.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.sprite2.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.sprite3.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.sprite4.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.sprite5.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.sprite6.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);

		// sortChildren orders the scene's children by z-index, so these z-0 sprites draw beneath
		// any child with a higher index.
		this.sprite1.setZIndex(0);
		this.sprite2.setZIndex(0);
		this.sprite3.setZIndex(0);
		this.sprite4.setZIndex(0);
		this.sprite5.setZIndex(0);
		this.sprite6.setZIndex(0);

		this.scene.attachChild(this.sprite1);
		this.scene.attachChild(this.sprite2);
		this.scene.attachChild(this.sprite3);
		this.scene.attachChild(this.sprite4);
		this.scene.attachChild(this.sprite5);
		this.scene.attachChild(this.sprite6);
		this.scene.sortChildren();
		
		// The timer has a 10 s period with auto-reset on, so once start registers it the callback
		// fires every ten seconds, not just once.
		this.timer = new TimerHandler(10.0f, true, new LightningTimerCallback(this));
	}

	/**
	 * Clearing the modifiers cancels flashes still waiting on their delay. A sprite caught
	 * mid-fade keeps whatever alpha it had reached.
	 */
	public void stop() {
		this.sprite1.clearEntityModifiers();
		this.sprite2.clearEntityModifiers();
		this.sprite3.clearEntityModifiers();
		this.sprite4.clearEntityModifiers();
		this.sprite5.clearEntityModifiers();
		this.sprite6.clearEntityModifiers();
		
		this.scene.unregisterUpdateHandler(this.timer);
	}

	/**
	 * Wyczyszczenie wszystkich zasobow
	 */
	public void dispose() {
		// The timer is unregistered first so no further tick can add modifiers to sprites that are
		// about to be disposed.
		this.scene.unregisterUpdateHandler(this.timer);
		this.sprite1.clearEntityModifiers();
		this.sprite2.clearEntityModifiers();
		this.sprite3.clearEntityModifiers();
		this.sprite4.clearEntityModifiers();
		this.sprite5.clearEntityModifiers();
		this.sprite6.clearEntityModifiers();
		
		this.sprite1.detachSelf();
		this.sprite1.dispose();

		this.sprite2.detachSelf();
		this.sprite2.dispose();

		this.sprite3.detachSelf();
		this.sprite3.dispose();

		this.sprite4.detachSelf();
		this.sprite4.dispose();

		this.sprite5.detachSelf();
		this.sprite5.dispose();

		this.sprite6.detachSelf();
		this.sprite6.dispose();

		// The texture is released only after every sprite that uses its regions has been detached
		// and disposed.
		this.atlas.clearTextureAtlasSources();
		this.atlas.unload();

		this.sprite1 = null;
		this.sprite2 = null;
		this.sprite3 = null;
		this.sprite4 = null;
		this.sprite5 = null;
		this.sprite6 = null;

		this.atlas = null;
		System.gc();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
	}
}
