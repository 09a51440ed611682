/*
 * Builds the lighthouse scene in createSprite, which fills every sprite field, registers looping
 * modifiers on the ten water strips, the two lights and the boat, and attaches all eighteen
 * sprites to the scene. applyTheme and the two tint helpers then write one gray multiplier to
 * every sprite except the two lights, which are shown at night and hidden by day instead.
 * detachScene undoes createSprite step by step: clear modifiers, detach, dispose, unload both
 * atlases, then null the sprite fields. RotatingLightSprite is given this scene as its owner when
 * it is constructed.
 */
package com.smile.scene;

import com.smile.InfographweaLiveWallpaper.MainActivity;
import com.smile.InfographweaLiveWallpaper.SceneController;
import com.smile.InfographweaLiveWallpaper.util.TrianglePathModifier;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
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
import org.andengine.util.math.MathUtils;

/**
 * Lighthouse waterfront scene. It loads two texture atlases, builds the sprites, starts their
 * looping animations and tints them for day or night. Every sprite gets the same z-index, so the
 * attach order in createSprite decides what is drawn over what.
 */
public class WaterfrontScene extends SceneController {

    /**
     * The ten water strips share the single waterRegion, and each is its own sprite so it can take
     * its own position and modifier.
     */
    private Sprite stone1Sprite, stone2Sprite, lighthouseSprite, waterSprite1, waterSprite2,
            waterSprite3, waterSprite4, waterSprite5, waterSprite6, waterSprite7, waterSprite8,
            waterSprite9, waterSprite10, lightGlowSprite, rotatingLightSprite, boatSprite,
            mountainSprite, houseSprite;
    /**
     * light1Region and light2Region are placed in lightAtlas; all other regions are placed in
     * mainAtlas.
     */
    private ITextureRegion stone1Region, stone2Region, lighthouseRegion, waterRegion, light1Region,
            light2Region, boatRegion, mountainRegion, houseRegion;
    /**
     * Both atlases are created and loaded in createSprite and unloaded in detachScene. Every other
     * method must run between those two calls, because detachScene sets all sprites to null.
     */
    private BuildableBitmapTextureAtlas mainAtlas, lightAtlas;

    @Override
    public void createSprite(final Scene scene, final MainActivity activity, String timeMode,
            int dayBrightness, int nightBrightness, float wind, int dayTint, int nightTint) {

        mainAtlas = new BuildableBitmapTextureAtlas(
                activity.getTextureManager(), 1910, 1300,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // mainAtlas premultiplies color by alpha on load, while this 550 by 150 atlas uses plain
        // bilinear filtering with straight alpha for the two light images.
        lightAtlas = new BuildableBitmapTextureAtlas(
                activity.getTextureManager(), 550, 150,
                TextureOptions.BILINEAR);

        // Tạo texture region
        stone1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mainAtlas, activity.getAssets(), "gfx/04/stone1.png");
        stone2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mainAtlas, activity.getAssets(), "gfx/04/stone2.png");
        lighthouseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mainAtlas, activity.getAssets(), "gfx/04/lh.png");
        light1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lightAtlas, activity.getAssets(), "gfx/04/light1.png");
        light2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lightAtlas, activity.getAssets(), "gfx/04/light2.png");
        waterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mainAtlas, activity.getAssets(), "gfx/04/water.png");
        mountainRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mainAtlas, activity.getAssets(), "gfx/04/mt.png");
        houseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mainAtlas, activity.getAssets(), "gfx/04/house.png");
        boatRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mainAtlas, activity.getAssets(), "gfx/04/thuyen.png");

        // Both atlases are built and loaded inside one try, lightAtlas first. If lightAtlas
        // throws, mainAtlas is neither built nor loaded, and the error is only logged before the
        // sprites below are still created.
        try {
            lightAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 2));
            lightAtlas.load();
            mainAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 2));
            mainAtlas.load();
        } catch (final TextureAtlasBuilderException e) {
            Debug.e(e);
        }

        // Khởi tạo các sprite
        stone1Sprite = new Sprite(900, 100, stone1Region, activity.getVertexBufferObjectManager());
        stone2Sprite = new Sprite(520, 150, stone2Region, activity.getVertexBufferObjectManager());
        lighthouseSprite = new Sprite(670, 500, lighthouseRegion, activity.getVertexBufferObjectManager());
        // Each strip starts at a random whole x from -20 to 20. Strips 2 to 10 step down 27 apart,
        // from 176 through 149, 122 and so on to -40, and strip 1 sits 30 lower still at -70.
        waterSprite1 = new Sprite(MathUtils.random(-20, 20), -70, waterRegion, activity.getVertexBufferObjectManager());
        waterSprite2 = new Sprite(MathUtils.random(-20, 20), 176, waterRegion, activity.getVertexBufferObjectManager());
        waterSprite3 = new Sprite(MathUtils.random(-20, 20), 149, waterRegion, activity.getVertexBufferObjectManager());
        waterSprite4 = new Sprite(MathUtils.random(-20, 20), 122, waterRegion, activity.getVertexBufferObjectManager());
        waterSprite5 = new Sprite(MathUtils.random(-20, 20), 95, waterRegion, activity.getVertexBufferObjectManager());
        waterSprite6 = new Sprite(MathUtils.random(-20, 20), 68, waterRegion, activity.getVertexBufferObjectManager());
        waterSprite7 = new Sprite(MathUtils.random(-20, 20), 41, waterRegion, activity.getVertexBufferObjectManager());
        waterSprite8 = new Sprite(MathUtils.random(-20, 20), 14, waterRegion, activity.getVertexBufferObjectManager());
        waterSprite9 = new Sprite(MathUtils.random(-20, 20), -13, waterRegion, activity.getVertexBufferObjectManager());
        waterSprite10 = new Sprite(MathUtils.random(-20, 20), -40, waterRegion, activity.getVertexBufferObjectManager());
        // The glow copies the lighthouse x once, 670 here; moving the lighthouse later does not
        // carry the glow with it.
        lightGlowSprite = new Sprite(lighthouseSprite.getX(), 631, light1Region, activity.getVertexBufferObjectManager());
        // As a RotatingLightSprite, this sprite is turned about the Y axis by the RotationModifier
        // below instead of spinning in the screen plane.
        rotatingLightSprite = new RotatingLightSprite(this, 956, 610, light2Region, activity.getVertexBufferObjectManager());
        mountainSprite = new Sprite(80, 230, mountainRegion, activity.getVertexBufferObjectManager());
        houseSprite = new Sprite(850, 350, houseRegion, activity.getVertexBufferObjectManager());
        // The boat starts at x 0 and y 210; only its rotation and y are animated below, so it
        // never moves sideways.
        boatSprite = new Sprite(0, 210, boatRegion, activity.getVertexBufferObjectManager());

        stone1Sprite.setZIndex(3);
        stone2Sprite.setZIndex(3);
        lighthouseSprite.setZIndex(3);
        waterSprite1.setZIndex(3);
        waterSprite2.setZIndex(3);
        waterSprite3.setZIndex(3);
        waterSprite4.setZIndex(3);
        waterSprite5.setZIndex(3);
        waterSprite6.setZIndex(3);
        waterSprite7.setZIndex(3);
        waterSprite8.setZIndex(3);
        waterSprite9.setZIndex(3);
        waterSprite10.setZIndex(3);
        lightGlowSprite.setZIndex(3);
        rotatingLightSprite.setZIndex(3);
        boatSprite.setZIndex(3);
        mountainSprite.setZIndex(3);
        houseSprite.setZIndex(3);

        // A separate random whole number from 20 to 25 is drawn for each strip, so the strips do
        // not all receive the same argument.
        TrianglePathModifier.createLoopingPath(waterSprite1, MathUtils.random(20, 25), 0.5f);
        TrianglePathModifier.createLoopingPath(waterSprite2, MathUtils.random(20, 25), 0.5f);
        TrianglePathModifier.createLoopingPath(waterSprite3, MathUtils.random(20, 25), 0.5f);
        TrianglePathModifier.createLoopingPath(waterSprite4, MathUtils.random(20, 25), 0.5f);
        TrianglePathModifier.createLoopingPath(waterSprite5, MathUtils.random(20, 25), 0.5f);
        TrianglePathModifier.createLoopingPath(waterSprite6, MathUtils.random(20, 25), 0.5f);
        TrianglePathModifier.createLoopingPath(waterSprite7, MathUtils.random(20, 25), 0.5f);
        TrianglePathModifier.createLoopingPath(waterSprite8, MathUtils.random(20, 25), 0.5f);
        TrianglePathModifier.createLoopingPath(waterSprite9, MathUtils.random(20, 25), 0.5f);
        TrianglePathModifier.createLoopingPath(waterSprite10, MathUtils.random(20, 25), 0.5f);

        // One glow cycle lasts 0.8 + 0.4 + 0.8 + 2.0 = 4.0 s: fade in, hold, fade out, stay dark.
        // That matches the 4 s turn of the rotating light, and both loops are registered in the
        // same call, so they begin together.
        lightGlowSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                new AlphaModifier(0.8f, 0.0f, 1.0f),
                new DelayModifier(0.4f),
                new AlphaModifier(0.8f, 1.0f, 0.0f),
                new DelayModifier(2.0f)
        )));

        // The rotation and the alpha sequence both take 4 s (0.8 + 0.4 + 0.8 + 0.5 + 1.0 + 0.5 =
        // 4.0), so each pass of the loop restarts them together. Within one turn the light fades
        // out, stays dark 0.4 s, fades back in, then fades out again, stays dark 1 s and fades in.
        rotatingLightSprite.registerEntityModifier(new LoopEntityModifier(
                new ParallelEntityModifier(
                        new RotationModifier(4.0f, 0, 360),
                        new SequenceEntityModifier(
                                new AlphaModifier(0.8f, 1.0f, 0.0f),
                                new DelayModifier(0.4f),
                                new AlphaModifier(0.8f, 0.0f, 1.0f),
                                new AlphaModifier(0.5f, 1.0f, 0.0f),
                                new DelayModifier(1.0f),
                                new AlphaModifier(0.5f, 0.0f, 1.0f)
                        )
                )
        ));

        // The boat tilts between -5 and 5 degrees and bobs 20 px either side of its start y, both
        // on 6 s cycles. The y range is fixed from getY() at this point, so 210 gives 230 to 190,
        // and the first step jumps the boat to 230. Neither loop ends, so the modifiers stay until
        // detachScene clears them.
        boatSprite.registerEntityModifier(new ParallelEntityModifier(
                new LoopEntityModifier(new SequenceEntityModifier(
                        new RotationModifier(3.0f, -5, 5),
                        new RotationModifier(3.0f, 5, -5)
                )),
                new LoopEntityModifier(new SequenceEntityModifier(
                        new MoveYModifier(3.0f, boatSprite.getY() + 20, boatSprite.getY() - 20),
                        new MoveYModifier(3.0f, boatSprite.getY() - 20, boatSprite.getY() + 20)
                ))
        ));

        // Later attaches are drawn over earlier ones. The mountain is at the back; the boat goes
        // between strips 3 and 4, so strips 4 to 10 and strip 1 can cover it. Strip 1 goes in
        // after stone1, and the lighthouse, house and both lights go last, over everything else.
        scene.attachChild(mountainSprite);
        scene.attachChild(waterSprite2);
        scene.attachChild(waterSprite3);
        scene.attachChild(boatSprite);
        scene.attachChild(waterSprite4);
        scene.attachChild(waterSprite5);
        scene.attachChild(waterSprite6);
        scene.attachChild(stone2Sprite);
        scene.attachChild(waterSprite7);
        scene.attachChild(waterSprite8);
        scene.attachChild(waterSprite9);
        scene.attachChild(waterSprite10);
        scene.attachChild(stone1Sprite);
        scene.attachChild(waterSprite1);
        scene.attachChild(lighthouseSprite);
        scene.attachChild(houseSprite);
        scene.attachChild(lightGlowSprite);
        scene.attachChild(rotatingLightSprite);

        // With dayBrightness 50 the multiplier is 0.7 + 0.15 = 0.85; with nightBrightness 50 it is
        // 0.2 + 0.1 = 0.3. Any other timeMode skips tinting, so every sprite keeps its default
        // color and both lights stay visible.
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
     * This reapplies the createSprite brightness formulas when switching between day and night. It
     * needs the sprites from createSprite, so it throws once detachScene has run.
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
     * The two light sprites get no color, only visibility, so at night they keep full color and
     * the alpha that their modifiers drive.
     */
    private void applyNightTint(float brightness, int tintColor) {
        stone1Sprite.setColor(brightness, brightness, brightness);
        stone2Sprite.setColor(brightness, brightness, brightness);
        lighthouseSprite.setColor(brightness, brightness, brightness);
        waterSprite1.setColor(brightness, brightness, brightness);
        waterSprite2.setColor(brightness, brightness, brightness);
        waterSprite3.setColor(brightness, brightness, brightness);
        waterSprite4.setColor(brightness, brightness, brightness);
        waterSprite5.setColor(brightness, brightness, brightness);
        waterSprite6.setColor(brightness, brightness, brightness);
        waterSprite7.setColor(brightness, brightness, brightness);
        waterSprite8.setColor(brightness, brightness, brightness);
        waterSprite9.setColor(brightness, brightness, brightness);
        waterSprite10.setColor(brightness, brightness, brightness);
        lightGlowSprite.setVisible(true);
        rotatingLightSprite.setVisible(true);
        boatSprite.setColor(brightness, brightness, brightness);
        mountainSprite.setColor(brightness, brightness, brightness);
        houseSprite.setColor(brightness, brightness, brightness);
    }

    /**
     * By day the lights are hidden instead of dimmed, and their looping modifiers stay registered
     * while they are hidden.
     */
    private void applyDayTint(float brightness, int tintColor) {
        stone1Sprite.setColor(brightness, brightness, brightness);
        stone2Sprite.setColor(brightness, brightness, brightness);
        lighthouseSprite.setColor(brightness, brightness, brightness);
        waterSprite1.setColor(brightness, brightness, brightness);
        waterSprite2.setColor(brightness, brightness, brightness);
        waterSprite3.setColor(brightness, brightness, brightness);
        waterSprite4.setColor(brightness, brightness, brightness);
        waterSprite5.setColor(brightness, brightness, brightness);
        waterSprite6.setColor(brightness, brightness, brightness);
        waterSprite7.setColor(brightness, brightness, brightness);
        waterSprite8.setColor(brightness, brightness, brightness);
        waterSprite9.setColor(brightness, brightness, brightness);
        waterSprite10.setColor(brightness, brightness, brightness);
        lightGlowSprite.setVisible(false);
        rotatingLightSprite.setVisible(false);
        boatSprite.setColor(brightness, brightness, brightness);
        mountainSprite.setColor(brightness, brightness, brightness);
        houseSprite.setColor(brightness, brightness, brightness);
    }

    /**
     * This tears the scene down, and createSprite must run again before any other method is used.
     */
    @Override
    public void detachScene(Scene scene) {
        // Modifiers are cleared first. Only the water strips, the two lights and the boat have
        // any, so stone1, stone2, the lighthouse, the mountain and the house are not listed.
        waterSprite1.clearEntityModifiers();
        waterSprite2.clearEntityModifiers();
        waterSprite3.clearEntityModifiers();
        waterSprite4.clearEntityModifiers();
        waterSprite5.clearEntityModifiers();
        waterSprite6.clearEntityModifiers();
        waterSprite7.clearEntityModifiers();
        waterSprite8.clearEntityModifiers();
        waterSprite9.clearEntityModifiers();
        waterSprite10.clearEntityModifiers();
        lightGlowSprite.clearEntityModifiers();
        rotatingLightSprite.clearEntityModifiers();
        boatSprite.clearEntityModifiers();

        // Every sprite is detached before any is disposed, so the scene no longer holds them when
        // they are disposed.
        stone1Sprite.detachSelf();
        stone2Sprite.detachSelf();
        lighthouseSprite.detachSelf();
        waterSprite1.detachSelf();
        waterSprite2.detachSelf();
        waterSprite3.detachSelf();
        waterSprite4.detachSelf();
        waterSprite5.detachSelf();
        waterSprite6.detachSelf();
        waterSprite7.detachSelf();
        waterSprite8.detachSelf();
        waterSprite9.detachSelf();
        waterSprite10.detachSelf();
        lightGlowSprite.detachSelf();
        rotatingLightSprite.detachSelf();
        boatSprite.detachSelf();
        mountainSprite.detachSelf();
        houseSprite.detachSelf();

        stone1Sprite.dispose();
        stone2Sprite.dispose();
        lighthouseSprite.dispose();
        waterSprite1.dispose();
        waterSprite2.dispose();
        waterSprite3.dispose();
        waterSprite4.dispose();
        waterSprite5.dispose();
        waterSprite6.dispose();
        waterSprite7.dispose();
        waterSprite8.dispose();
        waterSprite9.dispose();
        waterSprite10.dispose();
        lightGlowSprite.dispose();
        rotatingLightSprite.dispose();
        boatSprite.dispose();
        mountainSprite.dispose();
        houseSprite.dispose();
        
        // The atlases are unloaded only after every sprite drawing from them is disposed.
        // createSprite creates new atlases on the next load.
        mainAtlas.clearTextureAtlasSources();
        lightAtlas.clearTextureAtlasSources();
        mainAtlas.unload();
        lightAtlas.unload();

        // The region and atlas fields are left set; the next createSprite overwrites them.
        stone1Sprite = null;
        stone2Sprite = null;
        lighthouseSprite = null;
        waterSprite1 = null;
        waterSprite2 = null;
        waterSprite3 = null;
        waterSprite4 = null;
        waterSprite5 = null;
        waterSprite6 = null;
        waterSprite7 = null;
        waterSprite8 = null;
        waterSprite9 = null;
        waterSprite10 = null;
        lightGlowSprite = null;
        rotatingLightSprite = null;
        boatSprite = null;
        mountainSprite = null;
        houseSprite = null;

        // This only asks the runtime to collect garbage; it may do nothing.
        System.gc();
    }

    @Override
    public void setOffset(float x, float y) {
        // Không sử dụng offset
    }
}
