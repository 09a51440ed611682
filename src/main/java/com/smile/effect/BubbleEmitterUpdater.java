package com.smile.effect;

import com.smile.InfographweaLiveWallpaper.util.RandomUtil;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;

/**
 * Timer callback that relocates the bubble emitter.
 */
class BubbleEmitterUpdater implements ITimerCallback {
    final BubbleEffect bubbleEffect;
    final CircleOutlineParticleEmitter emitter;

    BubbleEmitterUpdater(BubbleEffect bubbleeffect, CircleOutlineParticleEmitter circleoutlineparticleemitter)
    {
        bubbleEffect = bubbleeffect;
        emitter = circleoutlineparticleemitter;
    }

    @Override
    public void onTimePassed(TimerHandler timerhandler)
    {
        // x is drawn from −300..1200 and y from 600..800. Each bubble burst therefore starts
        // somewhere inside this band.
        emitter.setCenter(RandomUtil.randomInRange(-300, 1200), RandomUtil.randomInRange(600, 800));
    }
}
