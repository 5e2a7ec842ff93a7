package com.garvotro.game.pooled;

import com.badlogic.gdx.utils.Pool;
import com.garvotro.game.actors.SpeakBubble;

/**
 * Speak bubble that can return itself to the pool that created it.
 */
public class PooledSpeakBubble extends SpeakBubble implements Pool.Poolable{
	
	private Pool<PooledSpeakBubble> _pool = null;
	
	public PooledSpeakBubble(PooledSpeakBubblePool pool)
	{
		_pool = pool;
	}

	@Override
	public void reset() {

	}

	/**
	 * Pool.free resets the bubble for reuse, so drop all references afterwards.
	 */
	public void free() {
		_pool.free(this);
	}
}
