package com.garvotro.game.pooled;

import com.badlogic.gdx.graphics.Color;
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

	/**
	 * Called by Pool.free: a reused bubble writes in the default colour again, not in the last
	 * result's green or red.
	 */
	@Override
	public void reset() {
		setTextColor(Color.valueOf("383838"));
	}

	/**
	 * Pool.free resets the bubble for reuse, so drop all references afterwards.
	 */
	public void free() {
		_pool.free(this);
	}
}
