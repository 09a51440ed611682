package com.smile.effect;

import com.smile.InfographweaLiveWallpaper.util.RandomUtil;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;

/**
 * Timer callback that places the firework emitter's centre at a random position, so each burst
 * appears somewhere new.
 */
class FireworkEmitterUpdater implements ITimerCallback {
    final FireworkEffect fireworkEffect;
    final CircleOutlineParticleEmitter emitter;

    FireworkEmitterUpdater(FireworkEffect fireworkEffect, CircleOutlineParticleEmitter emitter)
    {
        this.fireworkEffect = fireworkEffect;
        this.emitter = emitter;
    }

    @Override
    public void onTimePassed(TimerHandler timerhandler)
    {
        // The x range -300 to 1200 and y range 600 to 800 come from RandomUtil and set the area
        // where bursts appear.
        emitter.setCenter(RandomUtil.randomInt(-300, 1200), RandomUtil.randomInt(600, 800));
    }
}
