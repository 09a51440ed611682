/*
 * AndEngine live wallpaper service that draws one of four scene classes under layered effects: sky
 * background, SunMoonLayer, CloudLayer, StarField, bird, spark, firework and Santa overlays,
 * lightning, rain or snow, and fog. Startup runs onCreateEngineOptions, then onCreateResources
 * (which loads preferences), then onCreateScene (which picks the scene class), then
 * onPopulateScene (which attaches each enabled effect and sets sceneReady). After that,
 * onSharedPreferenceChanged rereads every setting and rebuilds or toggles effects. Paired *Enabled
 * and *Added or *Loaded flags prevent attaching or releasing an effect twice. Day or night is
 * fixed by timeMode or, with syncTime, taken from the clock and switched by sunrise and sunset
 * timers that onResume registers and onPause removes. Launcher scroll and surface size move and
 * resize the shared SmoothCamera.
 */
package com.smile.InfographweaLiveWallpaper;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.res.Configuration;
import android.graphics.Color;

import com.smile.InfographweaLiveWallpaper.util.DateUtils;
import com.smile.InfographweaLiveWallpaper.util.HudBackgroundHelper;
import com.smile.effect.BirdEffect;
import com.smile.effect.FireworkEffect;
import com.smile.effect.SantaEffect;
import com.smile.effect.SparkEffect;
import com.smile.effects.CloudLayer;
import com.smile.effects.FogEffect;
import com.smile.effects.ParticleWeather;
import com.smile.effects.LightningEffect;
import com.smile.effects.StarField;
import com.smile.effects.SunMoonLayer;
import com.smile.scene.CityScene;
import com.smile.scene.PyramidScene;
import com.smile.scene.TownScene;
import com.smile.scene.WaterfrontScene;

import java.util.Date;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface.OnCreateResourcesCallback;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;
import org.andengine.ui.IGameInterface.OnPopulateSceneCallback;

public class MainActivity extends BaseLiveWallpaperService 
implements OnSharedPreferenceChangeListener {

	/*sunrise time and sunset time*/
	private String sunriseTime = "05:00";
	/**
	 * Like sunriseTime, this is an "HH:mm" text that DateUtils.timeOnTodayAt turns into today's
	 * date. Time between sunrise and sunset counts as day.
	 */
	private String sunsetTime = "17:00";
    private boolean birdEnabled = true;
    
    private boolean fireworkEnabled = false;

    /**
     * Each *Enabled flag holds the wanted state from preferences. Each *Added flag records whether
     * the effect is attached right now, so onSharedPreferenceChanged loads or releases an effect
     * only when the two differ.
     */
    private boolean fireworkAdded;

    private boolean bcaAdded;

    private boolean santaEnabled = false;

    private boolean birdAdded;

    private boolean bcaEnabled = false;
    
    private boolean santaAdded;
    private Scene mainScene;
    private Background background;
    private HUD hud;
    /**
     * Stays false until onPopulateScene finishes. Before that, preference changes only update
     * fields, because mainScene content, background and the scene sprites are not built yet.
     */
    private boolean sceneReady = false;
    /**
     * The scene whose sprites are on mainScene. switchScene detaches it before replacing it.
     */
    private SceneController sceneTheme;
    LightningEffect lightningEffect = new LightningEffect();
    FogEffect fogEffect = new FogEffect();
    StarField starField = new StarField();
    SunMoonLayer sunMoonLayer = new SunMoonLayer();
    CloudLayer cloudLayer = new CloudLayer();
    ParticleWeather hatEffect = new ParticleWeather();
    BirdEffect birdEffect = new BirdEffect();
    SantaEffect santaEffect = new SantaEffect();
    FireworkEffect fireworkEffect = new FireworkEffect();
    SparkEffect bcaEffect = new SparkEffect();
    /**
     * Read from chosedaytheme and chosenighttheme and passed unchanged to the scene's createSprite
     * and applyTheme.
     */
    private int dayTheme=100;
    private int nightTheme=100;

    
    // Screen information
    private int screenWidth=1280;
    /**
     * The camera starts at 1280x720. onSurfaceChanged reuses screenHeight (720) or screenWidth
     * (1280) as the fixed camera height.
     */
    private int screenHeight=720;
    /**
     * When true, day or night follows the clock and the sunrise and sunset timers.
     */
    private boolean syncTime = true;

    /**
     * Sky colors are ARGB ints. Each channel is divided by 256f for Background, so a channel of
     * 255 becomes about 0.996 rather than 1.
     */
    private int nightColor = -13949366;
    
    /**
     * 0 is day and 1 is night. onSurfaceChanged passes it to placeBodiesByIndex.
     */
    int timeOfDay;
    long timestamp;
	/**
	 * The last launcher xOffset, from 0 to 1. It is kept so onSurfaceChanged can recentre the
	 * camera at the same scroll position after a size change.
	 */
	private float offsetX;
	/**
	 * True when the surface is at least as tall as it is wide. It selects the camera-centre
	 * formula and how the sun and moon are placed.
	 */
	private boolean portrait = true;
	SmoothCamera camera;
	/**
	 * Weather code: R1 to R5 give rain, S6 to S8 give snow, and any other value gives no weather.
	 */
	private String hatType = "R";
	private Integer windStrength = 4;
	private boolean lightningEnabled = false;
	private boolean fogEnabled = false;
	private String sceneId = "SCENE_01";
	/**
	 * "ngay" means day and "dem" means night. Any other value leaves the sky tint unchanged in
	 * onPopulateScene and onSharedPreferenceChanged.
	 */
	private String timeMode = "ngay";
	private int dayColor = -16733485;
	private Integer cloudDensity = 50;
	private Integer starDensity = 50;
	boolean syncTap = false;

	/**
	 * These flags record whether weather, lightning and fog are attached right now, so they are
	 * released only when live.
	 */
	private boolean hatLoaded=false;
	private boolean lightningLoaded=false;
	boolean fogLoaded = false;
    /**
     * 1 to 4 stand for CityScene, TownScene, WaterfrontScene and PyramidScene. SCENE_05 also maps
     * to 1, so moving between SCENE_01 and SCENE_05 keeps the current scene instead of rebuilding
     * it.
     */
    private int sceneNumber = 0;
    public SharedPreferences preferences;
	private TimerHandler sunriseHandler;
	private TimerHandler sunsetHandler;
	/**
	 * True while the matching handler is registered on mainScene. onPause unregisters only when
	 * both are set.
	 */
	private boolean sunriseRegistered = false;
    private boolean sunsetRegistered = false;
    boolean touchActive = false;
    private boolean refreshFlag = false;
    private boolean dayFlag = false;
    private boolean nightFlag = false;

	/**
	 * Does nothing until sceneReady. If newSceneNum differs from sceneNum, the old scene's sprites
	 * are detached and the given scene builds new ones with the current settings. Otherwise the
	 * passed object is dropped and the current scene only gets setOffset(windStrength, 0).
	 * Example: with sceneNumber 1 and SCENE_02 chosen, CityScene is detached, a fresh TownScene
	 * creates its sprites, and sceneNumber becomes 2.
	 */
	private void switchScene(final SceneController scene,int sceneNum, int newSceneNum){
		
		if (sceneReady){
			
			if(sceneNum != newSceneNum){
				sceneTheme.detachScene(mainScene);
				sceneTheme = scene;
				sceneTheme.createSprite(mainScene, this,timeMode, dayTheme,nightTheme,windStrength,dayColor,nightColor);
				// Recorded so that a later change back to the same id takes the setOffset branch
				// instead of rebuilding.
				sceneNumber = newSceneNum;
						
				}else{
					sceneTheme.setOffset(windStrength, 0);	 
				}
		}
        
	}


    /**
     * Compares the current time with today's sunrise and sunset, applies the day theme inside that
     * window and the night theme outside it. Example: with 05:00 and 17:00, 12:00 gives day and
     * 20:00 gives night. It uses sceneTheme, background and the layers, so it runs after
     * onPopulateScene or from onResume once mainScene exists.
     */
    private void updateTimeOfDay() {
        Date currentTime = DateUtils.parseTimestamp(DateUtils.currentTimestamp());
        Date sunriseDate = DateUtils.timeOnTodayAt(sunriseTime);
        Date sunsetDate = DateUtils.timeOnTodayAt(sunsetTime);
        if(DateUtils.isBetween(currentTime, sunriseDate, sunsetDate)) {
        	timeOfDay = 0;
        	applyDayTheme();
		}else{
			timeOfDay=1;
			applyNightTheme();
		}
    }
	/**
	 * xOffset is the launcher's 0..1 page position. With portrait true the camera centre runs
	 * from x=170 to 600 (170+430*1). Otherwise it runs from 300 to 500. Y is kept.
	 */
	public void updateCameraOffset(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) { 
		this.offsetX = xOffset;
		// Skipped while the engine has no camera. The Y centre is read from the camera field and
		// kept as it is.
		if(mEngine.getCamera() != null){	
			if(portrait){
				mEngine.getCamera().setCenter(170+430*xOffset,camera.getCenterY());
			}else{
				mEngine.getCamera().setCenter(300+200*xOffset,camera.getCenterY());
			}
		}
    }

	/**
	 * Registers a one-second TimerHandler with SceneTimerCallback on the camera, shows the HUD
	 * background and hides any loaded fog before the base class handles the change. onResumeGame
	 * later hides the HUD background again and shows the fog.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		camera.registerUpdateHandler(new TimerHandler(1f, new SceneTimerCallback(this)));
    	HudBackgroundHelper.showHudBackground(camera);
		if(fogLoaded){
			fogEffect.hide();
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// SmoothCamera takes x, y, width and height, then the maximum X and Y velocities (150
		// each) and the maximum zoom-factor change (1.5f). This camera is the one kept in the
		// field and handed to EngineHolder, the HUD and fog.
		camera = new SmoothCamera(0, 0, screenWidth, screenHeight, 150, 150, 1.5f);
		camera.setZClippingPlanes(-100, 100);
		// The ratio policy keeps the 1280:720 aspect ratio on any screen, with orientation
		// following the sensor.
		EngineOptions options = new EngineOptions(true, ScreenOrientation.PORTRAIT_SENSOR, new RatioResolutionPolicy(screenWidth, screenHeight), camera);

		options.getRenderOptions().setDithering(true);
		return options;

	}

	/**
	 * Preferences are loaded first, so EngineHolder receives the open SharedPreferences and
	 * sceneId and timeMode are known before onCreateScene runs.
	 */
	@Override
	public void onCreateResources(OnCreateResourcesCallback onCreateResourcesCallback) {
		initPreferences();
		EngineHolder.initialize(mEngine, this, camera,getVertexBufferObjectManager(),preferences);
		onCreateResourcesCallback.onCreateResourcesFinished();
	}

	/**
	 * Sets timeOfDay from timeMode and picks the scene class and sceneNumber from sceneId.
	 * SCENE_05 reuses CityScene with number 1. Only an empty Scene and HUD are built here; all
	 * sprites are added in onPopulateScene.
	 */
	@Override
	public void onCreateScene(OnCreateSceneCallback onCreateSceneCallback) {
		if(timeMode.equals("ngay")){
        	timeOfDay=0;
        }else{
        	timeOfDay=1;
        }
    	
    	if (sceneId.equals("SCENE_01")){
    		sceneTheme = new CityScene();sceneNumber=1;
		}else if (sceneId.equals("SCENE_02")){
			sceneTheme = new TownScene();sceneNumber=2;
		}else if (sceneId.equals("SCENE_03")){
			sceneNumber = 3;sceneTheme = new WaterfrontScene();
		}else if (sceneId.equals("SCENE_04")){
			sceneNumber = 4;sceneTheme = new PyramidScene();
		}else if (sceneId.equals("SCENE_05")){
			sceneNumber = 1;sceneTheme = new CityScene();
		}
    	
    	//Create a new empty Scene
	    mainScene = new Scene();
	    hud = new HUD();
	    mainScene.setOnSceneTouchListener(new SceneTouchListener(this));
	    onCreateSceneCallback.onCreateSceneFinished(mainScene);

	}

	@Override
	public void onDestroy() {
		/******************************************************
		 *                                                    *
		 *                 ON DESTROY ACTIVITY                *
		 *                                                    *
		 ******************************************************/
		preferences.unregisterOnSharedPreferenceChangeListener(this);
		// The base teardown runs after the preference listener is removed, and System.exit(0) then
		// ends the whole process.
		super.onDestroy();
		System.exit(0);
	}

	@Override
	protected void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
		super.onOffsetsChanged(xOffset, yOffset, xStep, yStep, xPixels, yPixels);
		/******************************************************
		 *                                                    *
		 *             CHANGE WLP POSITION                    *
		 *                                                    *
		 ******************************************************/
		updateCameraOffset(xOffset, yOffset, xStep, yStep, xPixels, yPixels);
	}

	/**
	 * Stops lightning and removes the sunrise and sunset timers. onResume builds new timers with
	 * fresh delays, and the registered flags stop them from being unregistered twice.
	 */
	@Override
	protected void onPause() {
		/******************************************************
		 *                                                    *
		 *                     ON PAUSE                       *
		 *                                                    *
		 ******************************************************/
		if(lightningLoaded){
			// Paired with lightningEffect.start() in onResume.
			lightningEffect.stop();
		}

		if (null != mainScene) {
			if (syncTime) {
				if (sunriseRegistered && sunsetRegistered) {
					mainScene.unregisterUpdateHandler(sunriseHandler);
					mainScene.unregisterUpdateHandler(sunsetHandler);
					sunriseRegistered = false;
					sunsetRegistered = false;
				}
			}
		}

		super.onPause();

	}

	@Override
	public void onPauseGame() {
		/******************************************************
		 *                                                    *
		 *                     ON PAUSE GAME                       *
		 *                                                    *
		 ******************************************************/
		super.onPauseGame();
	}

	/**
	 * Attaches the enabled overlays first, then the scene sprites, sun and moon, clouds,
	 * lightning, weather, stars and fog, and records each in its flag so later preference changes
	 * know what is live. It adds everything to mainScene, the Scene that was handed to
	 * onCreateSceneFinished.
	 */
	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {

		if(bcaEnabled){
			bcaEffect.load(mainScene,"bca.png",getVertexBufferObjectManager(),0,0,0,0,0);
			bcaAdded=true;
		}else{
			bcaAdded=false;
		}

		if (santaEnabled){
			santaEffect.show(mainScene);
			santaAdded=true;
		}else{
			santaAdded=false;
		}

		if (fireworkEnabled){
			fireworkEffect.load(mainScene, "fw.png", getVertexBufferObjectManager(),0,0,0,0,0);
			fireworkAdded=true;
		}else{
			fireworkAdded=false;
		}

		if(birdEnabled){
			birdEffect.load(mainScene,"dfgddgf",getVertexBufferObjectManager(),6,7);
			birdAdded=true;
		}else{
			birdAdded=false;
		}
		sceneTheme.createSprite(mainScene, this,timeMode, dayTheme,nightTheme,windStrength,dayColor,nightColor);
		sunMoonLayer.createSunAndMoon(mainScene, this, true, true);        	
		cloudLayer.createClouds(mainScene, this, 20, 1, 21, 3, true);
		if (lightningEnabled){
			lightningEffect.init(mainScene, this);
			lightningLoaded = true;
		}
		// R1 to R5 start rain with rising counts and S6 to S8 start snow. "R" or any other value
		// adds nothing and leaves hatLoaded unchanged.
		if(hatType.equals("R1")){
			hatEffect.startRain(mainScene, "hatmualon.png", getVertexBufferObjectManager(),100,10,12,windStrength,3.5f);
			hatLoaded=true;
		}else if(hatType.equals("R2")){
			hatEffect.startRain(mainScene, "hatmualon.png", getVertexBufferObjectManager(),300,25,35,windStrength,3.5f);
			hatLoaded=true;
		}else if(hatType.equals("R3")){
			hatEffect.startRain(mainScene, "hatmualon.png", getVertexBufferObjectManager(),500,50,80,windStrength,3.5f);
			hatLoaded=true;
		}else if(hatType.equals("R4")){
			hatEffect.startRain(mainScene, "hatmualon.png", getVertexBufferObjectManager(),800,100,150,windStrength,3.5f);
			hatLoaded=true;
		}else if(hatType.equals("R5")){
			hatEffect.startRain(mainScene, "hatmualon.png", getVertexBufferObjectManager(),1000,160,190,windStrength,3.5f);
			hatLoaded=true;
		}else if(hatType.equals("S6")){
			hatEffect.startSnow(mainScene, "hattuyet.png", getVertexBufferObjectManager(),200,20,22,windStrength,8.5f);
			hatLoaded=true;
		}else if(hatType.equals("S7")){
			hatEffect.startSnow(mainScene, "hattuyet.png", getVertexBufferObjectManager(),500,45,50,windStrength,8.5f);
			hatLoaded=true;
		}else if(hatType.equals("S8")){
			hatEffect.startSnow(mainScene, "hattuyet.png", getVertexBufferObjectManager(),800,80,80,windStrength,8.5f);
			hatLoaded=true;
		}else if(hatType.equals("R")){
		}
		starField.createStars(mainScene, this);
		if(fogEnabled){
			fogEffect.init(mainScene, this, camera, hud);
			fogLoaded = true;
		}else{
			fogLoaded = false;
		}
		// The background starts black and is tinted from timeMode. A timeMode other than ngay or
		// dem leaves it black unless syncTime then applies a theme.
		background = new Background(0.0f, 0.0f, 0.0f);
		mainScene.setBackground(background);
		if(timeMode.equals("ngay")){
			background.setColor(Color.red(dayColor) / 256f,Color.green(dayColor) / 256f,Color.blue(dayColor) / 256f);
		}else if(timeMode.equals("dem")){
			background.setColor(Color.red(nightColor) / 256f,Color.green(nightColor) / 256f,Color.blue(nightColor) / 256f);
		}
		camera.setHUD(hud);
	   	// With syncTime on, the clock decides the theme and overrides the timeMode tint just set.
	   	if(syncTime){
	   		updateTimeOfDay();}
    	// sceneReady is set only after every effect exists. A preference change during population
    	// therefore only updates fields.
    	sceneReady = true;		
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Restarts lightning. When the scene exists and syncTime is on, it reapplies the clock-based
	 * theme and registers new one-shot timers for today's sunset and sunrise. Each delay is the
	 * result of secondsUntil cut to whole seconds. For example, at 16:00 with sunset at 17:00 the
	 * sunset timer gets 3600.
	 */
	@Override
	protected synchronized void onResume() {
		/******************************************************
		 *                                                    *
		 *                   ON RESUME                        *
		 *                                                    *
		 ******************************************************/
		if(lightningLoaded){
			lightningEffect.start();
		}

		if (null != mainScene) {
			if (syncTime) {
				updateTimeOfDay();
			
				Date sunsetDate = DateUtils.timeOnTodayAt(sunsetTime);
				long delta = (long) DateUtils.secondsUntil(sunsetDate);
				sunsetHandler = new TimerHandler(delta, new ShowNightCallback(this));

				Date sunriseDate = DateUtils.timeOnTodayAt(sunriseTime);
				long delta2 = (long) DateUtils.secondsUntil(sunriseDate);
				sunriseHandler = new TimerHandler(delta2,
						new ShowDayCallback(this));

				mainScene.registerUpdateHandler(sunriseHandler);
				mainScene.registerUpdateHandler(sunsetHandler);

				sunriseRegistered = true;
				sunsetRegistered = true;
			}
		}

		super.onResume();
	}

	/**
	 * Undoes onConfigurationChanged: the HUD background is hidden again and loaded fog is shown.
	 */
	@Override
	public synchronized void onResumeGame() {
		/******************************************************
		 *                                                    *
		 *                   ON RESUME GAME                        *
		 *                                                    *
		 ******************************************************/
		super.onResumeGame();
		HudBackgroundHelper.hideHudBackground(camera);
		if(fogLoaded){fogEffect.show();}
	}

	/**
	 * Opens the private livewallpaperservicesettings store, registers for changes, and calls the
	 * listener once with a null key so every field is loaded. sceneReady is still false then, so
	 * only fields change.
	 */
	public void initPreferences() {
		this.preferences = getSharedPreferences("livewallpaperservicesettings", MODE_PRIVATE);
		preferences.registerOnSharedPreferenceChangeListener(this);
		onSharedPreferenceChanged(this.preferences, null);
	}

	/**
	 * The key is ignored and every change rereads all settings. Once the scene is ready, lightning and
	 * weather are always torn down and rebuilt, the scene is switched if needed, and toggled
	 * overlays are added or released.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {		
		/******************************************************
		 *                                                    *
		 *                   PREFERENCES                      *
		 *                                                    *
		 ******************************************************/
		final String BCA_KEY = "bca";
		final String BIRD_KEY = "bird";
		final String SANTA_KEY = "santa";
		final String FIREWORK_KEY = "firework";	
		// Overlay defaults: bca and bird are on, santa and firework are off. These replace the
		// field initialisers once preferences load.
		bcaEnabled=sharedPreferences.getBoolean(BCA_KEY, true);
		birdEnabled=sharedPreferences.getBoolean(BIRD_KEY, true);
		santaEnabled=sharedPreferences.getBoolean(SANTA_KEY, false);
		fireworkEnabled=sharedPreferences.getBoolean(FIREWORK_KEY, false);
		/*
		 * Sync zone
		 * */
		final String SYNC_TIME_KEY = "synctime";
		final String TAP_KEY = "synctap";
		/*
		 * Sunrise-sunset zone
		 * */
		final String SUNRISE_KEY = "Setsunrise";
		final String SUNSET_KEY = "Setsunset";
		final String DAY_COLOR_KEY = "colorskyday";
		final String NIGHT_COLOR_KEY = "colorskynight";
		/**
		 * Scene zone
		 * */
		final String SCENE_KEY = "chosescene";
		final String TIMEMODE_KEY ="chosetime";
		final String CLOUDS_KEY ="chosecloud";
		final String STAR_KEY ="chosestar";
		final String WIND_KEY = "chosewind";
		final String HAT_KEY = "chosehat";
		final String SET_KEY ="choseset";
		final String FOG_KEY ="fog";
		final String DAYTHEME_KEY ="chosedaytheme";
		final String NIGHTTHEME_KEY ="chosenighttheme";
		
		this.syncTime = sharedPreferences.getBoolean(SYNC_TIME_KEY, true);
		this.syncTap = sharedPreferences.getBoolean(TAP_KEY, false);
		this.sunriseTime = sharedPreferences.getString(SUNRISE_KEY, "05:00");
		this.sunsetTime = sharedPreferences.getString(SUNSET_KEY, "17:00");
		// colorskynight is the key that ColorDialogPreference reads and writes.
		this.nightColor = sharedPreferences.getInt(NIGHT_COLOR_KEY, -13949366);
		this.dayColor = sharedPreferences.getInt(DAY_COLOR_KEY, -16733485);
		this.sceneId = sharedPreferences.getString(SCENE_KEY, "SCENE_01");
		this.timeMode = sharedPreferences.getString(TIMEMODE_KEY, "ngay");
		this.cloudDensity = sharedPreferences.getInt(CLOUDS_KEY, 50);
		this.starDensity = sharedPreferences.getInt(STAR_KEY, 50);
		this.windStrength = sharedPreferences.getInt(WIND_KEY, 4);
		this.hatType = sharedPreferences.getString(HAT_KEY, "R");
		// The choseset key turns lightning on or off.
		this.lightningEnabled = sharedPreferences.getBoolean(SET_KEY, false);
		this.fogEnabled = sharedPreferences.getBoolean(FOG_KEY, false);
		this.dayTheme = sharedPreferences.getInt(DAYTHEME_KEY, 100);
		this.nightTheme = sharedPreferences.getInt(NIGHTTHEME_KEY, 100);
	
		if (sceneReady){	
			// Lightning is disposed before it is recreated, so at most one instance is live.
			if(lightningLoaded){
				lightningEffect.dispose();
				lightningLoaded=false;
			}
			if (lightningEnabled){
				lightningEffect.init(this.mainScene, this);
				lightningLoaded=true;}	
		}
		// Weather is always released and restarted, so a new wind strength or weather code takes
		// effect. The rain codes pass rising first counts from 100 to 1000 with a last argument of
		// 3.5f. The snow codes pass 200 to 800 with 8.5f.
		if (sceneReady){
			if(hatLoaded){
				hatEffect.release(mainScene);
				hatLoaded=false;
			}		
			if(hatType.equals("R1")){
				hatEffect.startRain(this.mainScene, "hatmualon.png", getVertexBufferObjectManager(),100,10,12,windStrength,3.5f);
				hatLoaded=true;
			}else if(hatType.equals("R2")){
				hatEffect.startRain(this.mainScene, "hatmualon.png", getVertexBufferObjectManager(),300,25,35,windStrength,3.5f);
				hatLoaded=true;
			}else if(hatType.equals("R3")){
				hatEffect.startRain(this.mainScene, "hatmualon.png", getVertexBufferObjectManager(),500,50,80,windStrength,3.5f);
				hatLoaded=true;
			}else if(hatType.equals("R4")){
				hatEffect.startRain(this.mainScene, "hatmualon.png", getVertexBufferObjectManager(),800,100,150,windStrength,3.5f);
				hatLoaded=true;
			}else if(hatType.equals("R5")){
				hatEffect.startRain(this.mainScene, "hatmualon.png", getVertexBufferObjectManager(),1000,160,190,windStrength,3.5f);
				hatLoaded=true;
			}else if(hatType.equals("S6")){
				hatEffect.startSnow(this.mainScene, "hattuyet.png", getVertexBufferObjectManager(),200,20,22,windStrength,8.5f);
				hatLoaded=true;
			}else if(hatType.equals("S7")){
				hatEffect.startSnow(this.mainScene, "hattuyet.png", getVertexBufferObjectManager(),500,45,50,windStrength,8.5f);
				hatLoaded=true;
			}else if(hatType.equals("S8")){
				hatEffect.startSnow(this.mainScene, "hattuyet.png", getVertexBufferObjectManager(),800,80,80,windStrength,8.5f);
				hatLoaded=true;
			}else if(hatType.equals("R")){
			}
		}

		// Each scene id goes through switchScene, which rebuilds only when the scene number
		// differs from sceneNumber.
		if (sceneReady){	
			if (sceneId.equals("SCENE_01")){
				switchScene(new CityScene(), sceneNumber, 1);
			}else if (sceneId.equals("SCENE_02")){
				switchScene(new TownScene(), sceneNumber, 2);
			}else if (sceneId.equals("SCENE_03")){
				switchScene(new WaterfrontScene(), sceneNumber, 3);
			}else if (sceneId.equals("SCENE_04")){
				switchScene(new PyramidScene(), sceneNumber, 4);
			}else if (sceneId.equals("SCENE_05")){
				switchScene(new CityScene(), sceneNumber, 1);
			}
		}

		// Fog and overlays change only when the wanted state differs from the attached state. An
		// unchanged setting therefore neither reloads images nor releases an effect twice.
		if(sceneReady){
			if(fogEnabled){
				if(!fogLoaded){
					fogEffect.init(mainScene, this, camera, hud);
					fogLoaded = true;
				}						
			}else {
				if(fogLoaded){
					fogEffect.release();
					fogLoaded = false;
				}
			}
			if(bcaEnabled){
				if(!bcaAdded){
					bcaEffect.load(mainScene,"bca.png",getVertexBufferObjectManager(),0,0,0,0,0);
					bcaAdded=true;
				}
			}else{
				if(bcaAdded){
					bcaEffect.release(mainScene);
					bcaAdded=false;}
			}
			if(fireworkEnabled){
				if(!fireworkAdded){
					fireworkEffect.load(mainScene, "fw.png", getVertexBufferObjectManager(),0,0,0,0,0);
					fireworkAdded=true;}
			}else{
				if(fireworkAdded){
					fireworkEffect.release(mainScene);
					fireworkAdded=false;}
			}
			if(birdEnabled){
				if(!birdAdded){
					birdEffect.load(mainScene,"dfgddgf",getVertexBufferObjectManager(),6,7);
					birdAdded=true;}
			}else{
				if(birdAdded){
					birdEffect.release();
					birdAdded=false;}
			}
			if (santaEnabled){
				if(!santaAdded){
					santaEffect.show(mainScene);
					santaAdded=true;}
			}else{
				if(santaAdded){
					santaEffect.release();												
					santaAdded=false;}
			}
		}
		// Runs after any scene switch, so the new sceneTheme gets the day or night tint.
		// timeMode decides the theme here even when syncTime is on.
		if(sceneReady){	
			if(timeMode.equals("ngay")){
				timeOfDay = 0;
				sceneTheme.applyTheme(true,dayTheme,nightTheme,dayColor,nightColor);	
				background.setColor(Color.red(dayColor) / 256f,Color.green(dayColor) / 256f,Color.blue(dayColor) / 256f);
			}else if(timeMode.equals("dem")){
				timeOfDay = 1;
				sceneTheme.applyTheme(false,dayTheme,nightTheme,dayColor,nightColor);	
				background.setColor(Color.red(nightColor) / 256f,Color.green(nightColor) / 256f,Color.blue(nightColor) / 256f);
			}
			
		}
	}
	 /**
	  * Night look: the scene theme with false, the night sky color, the night cloud tint, the sun
	  * and moon placed for night in the current orientation, and stars shown. sceneTheme and
	  * background must already exist.
	  */
	 final void applyNightTheme() {
		    sceneTheme.applyTheme(false,dayTheme,nightTheme,dayColor,nightColor);
		    background.setColor(Color.red(nightColor) / 256f,Color.green(nightColor) / 256f,Color.blue(nightColor) / 256f);
		 	cloudLayer.applyCloudTint(false);
		    sunMoonLayer.placeBodiesByFlag(portrait,false);
		    starField.setStarsHidden(false);
		   
	    }

	    /**
	     * The same steps as applyNightTheme with day values, and the stars hidden.
	     */
	    final void applyDayTheme() {
		    sceneTheme.applyTheme(true,dayTheme,nightTheme,dayColor,nightColor);
		    background.setColor(Color.red(dayColor) / 256f,Color.green(dayColor) / 256f,Color.blue(dayColor) / 256f);
		 	cloudLayer.applyCloudTint(true);
		    sunMoonLayer.placeBodiesByFlag(portrait,true);
		    starField.setStarsHidden(true);
	    }

	    @Override
	    public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
	        // A wider-than-tall surface sets portrait false. The camera keeps the surface ratio
	        // at a fixed height. A 1920x1080 surface gives 720 high and 720*1920/1080 = 1280 wide.
	        // A 1080x1920 surface gives 1280 high and 1280*1080/1920 = 720 wide. Integer division
	        // truncates.
	        if (pWidth > pHeight) {
	            cloudLayer.setCloudsRaised(false);
	            sunMoonLayer.placeBodiesByIndex(false, timeOfDay);
	        	camera.set(0,0, screenHeight * pWidth / pHeight,screenHeight);
        		// Uses the same landscape formula as updateCameraOffset with the saved offsetX, so
        		// the scroll position carries over the size change.
        		camera.setCenter(300+200*offsetX,camera.getCenterY());
	        	portrait = false;
	        } else {
	            cloudLayer.setCloudsRaised(true);
	            sunMoonLayer.placeBodiesByIndex(true,timeOfDay);
	            camera.set(0,0, screenWidth * pWidth / pHeight, screenWidth);
	            // Uses the portrait formula. portrait is updated after this, so later
	            // updateCameraOffset calls pick the matching formula.
	            camera.setCenter(170+430*offsetX,camera.getCenterY());
	        	portrait = true;
	        }
	        super.onSurfaceChanged(pGLState, pWidth, pHeight);
	    }

	    @Override
	    public synchronized void onSurfaceCreated(GLState pGLState) {
	        super.onSurfaceCreated(pGLState);
	    }

    
}
