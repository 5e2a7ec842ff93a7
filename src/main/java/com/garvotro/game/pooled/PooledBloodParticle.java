/*
 * Blood particle that returns itself to the pool that built it. reset is empty, so a reused
 * particle keeps its previous state and actor.
 */
package com.garvotro.game.pooled;

import com.badlogic.gdx.utils.Pool;
import com.garvotro.game.actors.BloodParticleActor;
import com.garvotro.game.objects.BloodParticle;
import com.garvotro.physicsystem.Level;

public class PooledBloodParticle extends BloodParticle implements Pool.Poolable{
	
	private Pool<PooledBloodParticle> _pool = null;
	
	public PooledBloodParticle(PooledBloodParticlePool pool, Level pWorld, BloodParticleActor bloodParticleActor)
	{
		super(pWorld, bloodParticleActor);
		_pool = pool;
	}

	@Override
	public void reset() {
		
	}

	public void free() {
		_pool.free(this);
	}
}
