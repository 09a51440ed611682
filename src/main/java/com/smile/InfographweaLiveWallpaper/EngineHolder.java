/*
 * Keeps one shared set of engine, bound camera, vertex buffer manager, main activity and
 * preferences that other classes fetch through getInstance. Every field is null until initialize
 * stores it, so initialize must run before any reader. A later call overwrites all five fields.
 */
package com.smile.InfographweaLiveWallpaper;

import android.content.SharedPreferences;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class EngineHolder {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final EngineHolder INSTANCE = new EngineHolder();
    public BoundCamera camera;
    public Engine engine;
    public VertexBufferObjectManager vertexBufferObjectManager;
    public MainActivity activity;
    public SharedPreferences preferences;

    public static EngineHolder getInstance() {
        return INSTANCE;
    }

    public static void initialize(Engine engine,
                                  MainActivity mainActivity, BoundCamera boundCamera,
                                  VertexBufferObjectManager vertexBufferObjectManager,
                                  SharedPreferences sharedPreferences) {
        getInstance().engine = engine;
        getInstance().activity = mainActivity;
        getInstance().camera = boundCamera;
        getInstance().vertexBufferObjectManager = vertexBufferObjectManager;
        getInstance().preferences = sharedPreferences;
    }
}
