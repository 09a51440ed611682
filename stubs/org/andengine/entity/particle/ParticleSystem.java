// Stand-in for AndEngine, written for this project: on each update it ages and moves the live
// particles (dropping expired ones, running the modifiers on the rest), then spawns new ones at
// a rate between the minimum and maximum per second, up to the maximum alive: each entity comes
// from the factory at an emitter point, then every initializer and modifier initializes it.
// Particle entities are not children; their coordinates are relative to this system.
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityFactory;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.util.math.MathUtils;

public class ParticleSystem<T extends IEntity> extends Entity {
	protected final IEntityFactory<T> mEntityFactory;
	protected final IParticleEmitter mParticleEmitter;
	protected final float mRateMinimum, mRateMaximum;
	protected final int mParticlesMaximum;
	protected final List<Particle<T>> mParticles = new ArrayList<>();
	protected final List<IParticleInitializer<? super T>> mInitializers = new ArrayList<>();
	protected final List<IParticleModifier<? super T>> mModifiers = new ArrayList<>();
	protected boolean mParticlesSpawnEnabled = true;
	protected float mParticlesDueToSpawn;

	public ParticleSystem(IEntityFactory<T> pEntityFactory, IParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum, int pParticlesMaximum) {
		mEntityFactory = pEntityFactory;
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
	}

	public void addParticleInitializer(IParticleInitializer<? super T> pInitializer) { mInitializers.add(pInitializer); }
	public void addParticleModifier(IParticleModifier<? super T> pModifier) { mModifiers.add(pModifier); }
	public float getRateMinimum() { return mRateMinimum; }
	public float getRateMaximum() { return mRateMaximum; }
	public int getParticlesMaximum() { return mParticlesMaximum; }
	public int getParticlesAlive() { return mParticles.size(); }
	public List<Particle<T>> getParticles() { return new ArrayList<>(mParticles); }

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (Particle<T> particle : new ArrayList<>(mParticles)) {
			particle.onUpdate(pSecondsElapsed);
			if (particle.isExpired()) {
				mParticles.remove(particle);
				particle.getEntity().setParent(null);
			} else {
				for (IParticleModifier<? super T> modifier : mModifiers) {
					modifier.onUpdateParticle(particle);
				}
			}
		}
		if (mParticlesSpawnEnabled) {
			mParticlesDueToSpawn += MathUtils.random(mRateMinimum, mRateMaximum) * pSecondsElapsed;
			int due = (int) mParticlesDueToSpawn;
			mParticlesDueToSpawn -= due;
			for (int i = Math.min(due, mParticlesMaximum - mParticles.size()); i > 0; i--) {
				spawnParticle();
			}
		}
	}

	protected void spawnParticle() {
		float[] position = new float[2];
		mParticleEmitter.getPositionOffset(position);
		Particle<T> particle = new Particle<>(mEntityFactory.create(position[0], position[1]));
		particle.getEntity().setParent(this);
		for (IParticleInitializer<? super T> initializer : mInitializers) {
			initializer.onInitializeParticle(particle);
		}
		for (IParticleModifier<? super T> modifier : mModifiers) {
			modifier.onInitializeParticle(particle);
		}
		mParticles.add(particle);
	}
}
