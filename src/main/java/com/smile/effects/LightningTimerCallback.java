/*
 * On each tick, places the six sprites of LightningEffect at random positions and gives the lower
 * three a random size. It then queues a short flash on each sprite after its own random delay. It
 * keeps only the effect it was built with and reads the sprite fields anew on every tick.
 */
package com.smile.effects;

import com.smile.InfographweaLiveWallpaper.util.RandomUtil;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

/**
 * Reads the package-private sprite fields of LightningEffect, so it must stay in the same package.
 */
class LightningTimerCallback implements ITimerCallback {

	final LightningEffect owner;

	LightningTimerCallback(LightningEffect owner) {
		this.owner = owner;
	}

	/**
	 * Losowe rozmieszczenie sprite'ow i krotkie mrugniecie kazdym z nich po losowym opoznieniu
	 */
	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		// Every sprite gets an x from randomInt(-300, 1300). For y, sprites 1 to 3 are passed the
		// bounds 500 and 500, and sprites 4 to 6 get a value from randomInt(900, 1000).
		this.owner.sprite1.setPosition(RandomUtil.randomInt(-300, 1300), RandomUtil.randomInt(500, 500));
		this.owner.sprite2.setPosition(RandomUtil.randomInt(-300, 1300), RandomUtil.randomInt(500, 500));
		this.owner.sprite3.setPosition(RandomUtil.randomInt(-300, 1300), RandomUtil.randomInt(500, 500));

		this.owner.sprite4.setPosition(RandomUtil.randomInt(-300, 1300), RandomUtil.randomInt(900, 1000));
		this.owner.sprite5.setPosition(RandomUtil.randomInt(-300, 1300), RandomUtil.randomInt(900, 1000));
		this.owner.sprite6.setPosition(RandomUtil.randomInt(-300, 1300), RandomUtil.randomInt(900, 1000));

		// A uniform scale in tenths: a draw of 12 gives scale 1.2 on both axes.
		this.owner.sprite4.setScale(RandomUtil.randomInt(10, 15) * 0.1f);
		this.owner.sprite5.setScale(RandomUtil.randomInt(10, 15) * 0.1f);
		this.owner.sprite6.setScale(RandomUtil.randomInt(10, 15) * 0.1f);

		// Each flash waits randomInt(1, 80) tenths of a second, then fades alpha from 0 to 1 in
		// 0.1 s and back to 0 in 0.1 s. A draw of 80 waits 8.0 s and ends the flash at 8.2 s,
		// before the next 10 s tick.
		this.owner.sprite1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(RandomUtil.randomInt(1, 80) * 0.1f), new AlphaModifier(0.1f, 0.0f, 1.0f),
				new AlphaModifier(0.1f, 1.0f, 0.0f)));
		this.owner.sprite2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(RandomUtil.randomInt(1, 80) * 0.1f), new AlphaModifier(0.1f, 0.0f, 1.0f),
				new AlphaModifier(0.1f, 1.0f, 0.0f)));
		this.owner.sprite3.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(RandomUtil.randomInt(1, 80) * 0.1f), new AlphaModifier(0.1f, 0.0f, 1.0f),
				new AlphaModifier(0.1f, 1.0f, 0.0f)));

		this.owner.sprite4.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(RandomUtil.randomInt(1, 80) * 0.1f), new AlphaModifier(0.1f, 0.0f, 1.0f),
				new AlphaModifier(0.1f, 1.0f, 0.0f)));
		this.owner.sprite5.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(RandomUtil.randomInt(1, 80) * 0.1f), new AlphaModifier(0.1f, 0.0f, 1.0f),
				new AlphaModifier(0.1f, 1.0f, 0.0f)));
		this.owner.sprite6.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(RandomUtil.randomInt(1, 80) * 0.1f), new AlphaModifier(0.1f, 0.0f, 1.0f),
				new AlphaModifier(0.1f, 1.0f, 0.0f)));
	}

}
