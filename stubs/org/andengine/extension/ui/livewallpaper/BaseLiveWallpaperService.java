// Stand-in for AndEngine's live-wallpaper extension, written for this project. No OpenGL: the
// wallpaper engine runs the game callbacks when its surface is first created and, while visible,
// advances mEngine every 1/30 s from the main thread's Handler, timed with
// SystemClock.uptimeMillis() (so Robolectric's main-looper clock drives it).
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	public static final long FRAME_MS = 1000 / 30;

	protected org.andengine.engine.Engine mEngine; // qualified: WallpaperService.Engine shadows the name
	private LiveWallpaperEngine mWallpaperEngine;
	private final GLState mGLState = new GLState();
	private boolean mGameCreated;

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = new org.andengine.engine.Engine(onCreateEngineOptions());
	}

	/** Returns a new wallpaper engine, kept for onDestroy. */
	@Override
	public LiveWallpaperEngine onCreateEngine() {
		return mWallpaperEngine = new LiveWallpaperEngine();
	}

	@Override
	public void onDestroy() {
		if (mWallpaperEngine != null) {
			mWallpaperEngine.stopTicking();
		}
		super.onDestroy();
	}

	public org.andengine.engine.Engine getEngine() { return mEngine; }
	public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
	public void onSurfaceCreated(GLState pGLState) { }
	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) { }
	public void onResumeGame() { }
	public void onPauseGame() { }
	protected void onResume() { }
	protected void onPause() { }
	protected void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep, int pXPixelOffset, int pYPixelOffset) { }

	public class LiveWallpaperEngine extends WallpaperService.Engine {
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private final Runnable mTick = this::tick;
		private boolean mTouchEventsEnabled, mGameVisible, mTicking;
		private long mLastTickMs;
		private int mSurfaceWidth, mSurfaceHeight;

		@Override
		public void onCreate(SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void setTouchEventsEnabled(boolean pEnabled) {
			super.setTouchEventsEnabled(pEnabled);
			mTouchEventsEnabled = pEnabled;
		}


		/** Runs onSurfaceCreated(GLState); the first time also onCreateResources, onCreateScene (scene set on mEngine), onPopulateScene. */
		@Override
		public void onSurfaceCreated(SurfaceHolder pSurfaceHolder) {
			super.onSurfaceCreated(pSurfaceHolder);
			BaseLiveWallpaperService.this.onSurfaceCreated(mGLState);
			if (!mGameCreated) {
				mGameCreated = true;
				onCreateResources(() -> onCreateScene(pScene -> {
					mEngine.setScene(pScene);
					onPopulateScene(pScene, () -> { });
				}));
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder pSurfaceHolder, int pFormat, int pWidth, int pHeight) {
			super.onSurfaceChanged(pSurfaceHolder, pFormat, pWidth, pHeight);
			mSurfaceWidth = pWidth;
			mSurfaceHeight = pHeight;
			BaseLiveWallpaperService.this.onSurfaceChanged(mGLState, pWidth, pHeight);
		}

		@Override
		public void onOffsetsChanged(float pXOffset, float pYOffset, float pXStep, float pYStep, int pXPixels, int pYPixels) {
			BaseLiveWallpaperService.this.onOffsetsChanged(pXOffset, pYOffset, pXStep, pYStep, pXPixels, pYPixels);
		}

		/** On a change only: true runs onResume, onResumeGame and starts ticking; false stops, then onPause, onPauseGame. */
		@Override
		public void onVisibilityChanged(boolean pVisible) {
			if (pVisible == mGameVisible) {
				return;
			}
			mGameVisible = pVisible;
			if (pVisible) {
				onResume();
				onResumeGame();
				mTicking = true;
				mLastTickMs = SystemClock.uptimeMillis();
				mHandler.postDelayed(mTick, FRAME_MS);
			} else {
				stopTicking();
				onPause();
				onPauseGame();
			}
		}

		@Override
		public void onTouchEvent(MotionEvent pMotionEvent) {
			if (mTouchEventsEnabled) {
				mEngine.onTouchEvent(toSceneTouchEvent(pMotionEvent));
			}
		}

		/**
		 * Maps a surface point onto the camera's area, flipping y (surface y grows down, scene y up):
		 * x = xMin + px / surfaceWidth * width, y = yMin + (1 - py / surfaceHeight) * height.
		 * Before onSurfaceChanged the surface is taken to be the camera's size.
		 */
		public TouchEvent toSceneTouchEvent(MotionEvent pMotionEvent) {
			Camera camera = mEngine.getCamera();
			float width = mSurfaceWidth > 0 ? mSurfaceWidth : camera.getWidth();
			float height = mSurfaceHeight > 0 ? mSurfaceHeight : camera.getHeight();
			return new TouchEvent(camera.getXMin() + pMotionEvent.getX() / width * camera.getWidth(),
					camera.getYMin() + (1 - pMotionEvent.getY() / height) * camera.getHeight(), pMotionEvent.getActionMasked());
		}

		@Override
		public void onDestroy() {
			stopTicking();
			super.onDestroy();
		}

		void stopTicking() {
			mTicking = false;
			mHandler.removeCallbacks(mTick);
		}

		private void tick() {
			long now = SystemClock.uptimeMillis(), elapsedMs = now - mLastTickMs;
			mLastTickMs = now;
			mEngine.onUpdate(elapsedMs * 1000000L);
			mEngine.onDrawFrame(mGLState);
			if (mTicking) {
				mHandler.postDelayed(mTick, FRAME_MS);
			}
		}
	}
}
