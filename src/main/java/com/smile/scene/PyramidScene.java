/*
 * Loads four images from the gfx/05 assets into one atlas, makes a sprite from each and attaches
 * them to the given scene, then sets one gray multiplier on all four for day or night.
 * createSprite must run first, because it creates the atlas and fills the sprite fields that
 * applyTheme, both tint helpers and detachScene read. applyTheme can then switch the brightness
 * any number of times. detachScene detaches and disposes the sprites, unloads the atlas and nulls
 * the sprite fields.
 */
package com.smile.scene;

import com.smile.InfographweaLiveWallpaper.MainActivity;
import com.smile.InfographweaLiveWallpaper.SceneController;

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

public class PyramidScene extends SceneController {

    private Sprite pyramidSprite, background1Sprite, background2Sprite, background3Sprite;
    private ITextureRegion pyramidRegion, background1Region, background2Region, background3Region;

    /**
     * A new atlas is created on every createSprite call, so a scene that is detached and then
     * created again loads its images afresh.
     */
    private BuildableBitmapTextureAtlas backgroundAtlas;

    @Override
    public void createSprite(final Scene scene, final MainActivity activity, String timeMode,
            int dayBrightness, int nightBrightness, float wind, int dayTint, int nightTint) {

        backgroundAtlas = new BuildableBitmapTextureAtlas(
                activity.getTextureManager(),
                2000, 2000,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        // Tạo texture region
        background1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundAtlas, activity.getAssets(), "gfx/05/nen1.png");       
        background2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundAtlas, activity.getAssets(), "gfx/05/nen2.png");
        background3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundAtlas, activity.getAssets(), "gfx/05/nen3.png");
        pyramidRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundAtlas, activity.getAssets(), "gfx/05/pyramid.png");

        try {
            // The builder arguments are border spacing 0, spacing 1 between images and padding 2
            // around each. If the images cannot be placed, build throws, load is skipped and the
            // error is only logged, while the sprites below are still created and attached.
            backgroundAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 2));
            backgroundAtlas.load();
        } catch (final TextureAtlasBuilderException e) {
            Debug.e(e);
        }

        // Khởi tạo các sprite
        background1Sprite = new Sprite(400, 200, background1Region, activity.getVertexBufferObjectManager());
        pyramidSprite = new Sprite(530, 330, pyramidRegion, activity.getVertexBufferObjectManager());
        background2Sprite = new Sprite(400, 150, background2Region, activity.getVertexBufferObjectManager());
        background3Sprite = new Sprite(400, 200, background3Region, activity.getVertexBufferObjectManager());

        // All four z-index values are equal, so drawing follows the attach order below:
        // background1 is drawn first and background3 last, over the others.
        background1Sprite.setZIndex(3);
        pyramidSprite.setZIndex(3);
        background2Sprite.setZIndex(3);
        background3Sprite.setZIndex(3);

        scene.attachChild(background1Sprite);
        scene.attachChild(pyramidSprite);
        scene.attachChild(background2Sprite);
        scene.attachChild(background3Sprite);

        // Day brightness rises 0.003 per unit from 0.7, so 100 gives 1.0; night brightness rises
        // 0.002 per unit from 0.2, so 100 gives 0.4. Any other timeMode leaves the sprites at
        // their default color, and a null timeMode throws NullPointerException.
        if (timeMode.equals("ngay")) {
            float brightness = 0.7f + (dayBrightness * 0.003f);
            applyDayTint(brightness, dayTint);
        } else if (timeMode.equals("dem")) {
            float brightness = 0.2f + (nightBrightness * 0.002f);
            applyNightTint(brightness, nightTint);
        }
        scene.sortChildren();
    }

    /**
     * This needs the sprites from createSprite and throws once detachScene has set them to null.
     */
    @Override
    public void applyTheme(boolean isDay, int dayBrightness, int nightBrightness, int dayTint, int nightTint) {
        if (isDay) {
            float brightness = 0.7f + (dayBrightness * 0.003f);
            applyDayTint(brightness, dayTint);
        } else if (!isDay) {
            float brightness = 0.2f + (nightBrightness * 0.002f);
            applyNightTint(brightness, nightTint);
        }
    }

    /**
     * Passing one value as red, green and blue scales each sprite's brightness evenly without
     * shifting its hue, and it replaces any color set earlier.
     */
    private void applyNightTint(float brightness, int tintColor) {
        background1Sprite.setColor(brightness, brightness, brightness);
        pyramidSprite.setColor(brightness, brightness, brightness);
        background2Sprite.setColor(brightness, brightness, brightness);
        background3Sprite.setColor(brightness, brightness, brightness);
    }

    private void applyDayTint(float brightness, int tintColor) {
        background1Sprite.setColor(brightness, brightness, brightness);
        pyramidSprite.setColor(brightness, brightness, brightness);
        background2Sprite.setColor(brightness, brightness, brightness);
        background3Sprite.setColor(brightness, brightness, brightness);
    }

    /**
     * This tears the scene down, and createSprite must run again before any other call. No
     * modifiers were registered, so none are cleared.
     */
    @Override
    public void detachScene(Scene scene) {
        // Detach sprite khỏi scene
        background1Sprite.detachSelf();
        // Every sprite is detached before any is disposed, so the scene no longer holds them when
        // they are disposed.
        pyramidSprite.detachSelf();
        background2Sprite.detachSelf();
        background3Sprite.detachSelf();

        // Dispose sprite để giải phóng tài nguyên GPU
        background1Sprite.dispose();
        pyramidSprite.dispose();
        background2Sprite.dispose();
        background3Sprite.dispose();

        // Xóa dữ liệu nguồn và bộ nhớ GPU của texture atlas
        backgroundAtlas.clearTextureAtlasSources();
        backgroundAtlas.unload();

        // Đặt các biến về null để hỗ trợ garbage collection
        background1Sprite = null;
        pyramidSprite = null;
        background2Sprite = null;
        background3Sprite = null;

        // Gợi ý thu gom rác
        System.gc();

    }

    /**
     * Offsets are ignored, so this scene stays put whatever x and y are passed.
     */
    @Override
    public void setOffset(float x, float y) {

    }
}
