/*
 * Pool that builds blood particles on demand, each with its own new actor and a reference back to
 * this pool. Every new particle is added to the level when created, not on each obtain, so pooled
 * particles stay registered with the level.
 */
package com.garvotro.game.pooled;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Pool;
import com.garvotro.game.actors.BloodParticleActor;
import com.garvotro.physicsystem.Level;

public class PooledBloodParticlePool extends Pool<PooledBloodParticle> 
{

	public int _astroidTyp = 0;
	public int _maxAstroidTyps = 12;
	
	private Level _pWorld;
	
	PooledBloodParticlePool(int initialCapacity, int max, Level pWorld, TextureAtlas textureAtlas) {
		super(initialCapacity, max);
		_pWorld = pWorld;
	}
	
	public PooledBloodParticlePool(int initialCapacity, Level pWorld)
	{
		super(initialCapacity);
		_pWorld = pWorld;
	}

	@Override
	protected PooledBloodParticle newObject() {

		BloodParticleActor bloodParticleActor = new BloodParticleActor();
		PooledBloodParticle bloodParticle = new PooledBloodParticle(this, _pWorld, bloodParticleActor);
		// Runs once per created particle; particles freed and obtained again are not re-added
		// here.
		_pWorld.addObject(bloodParticle, 1);
		return bloodParticle;
	}

	

	
	
}
