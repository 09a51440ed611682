// Stand-in for AndEngine, written for this project: a particle system of UncoloredSprites sharing one region.
package org.andengine.entity.particle;

import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedPseudoSpriteParticleSystem extends ParticleSystem<UncoloredSprite> {
	public BatchedPseudoSpriteParticleSystem(IParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum,
			int pParticlesMaximum, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		// Makes one UncoloredSprite per particle; AndEngine uses plain Entities drawn by one
		// batch.
		super((pX, pY) -> new UncoloredSprite(pX, pY, pTextureRegion, pVertexBufferObjectManager),
				pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum);
	}
}
