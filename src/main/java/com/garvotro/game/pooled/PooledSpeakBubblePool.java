/*
 * Pool that creates speak bubbles on demand, each holding this pool so its free() returns it here.
 */
package com.garvotro.game.pooled;

import com.badlogic.gdx.utils.Pool;

public class PooledSpeakBubblePool extends Pool<PooledSpeakBubble> 
{

	PooledSpeakBubblePool(int initialCapacity, int max) {
		super(initialCapacity, max);
	}
	
	public PooledSpeakBubblePool(int initialCapacity)
	{
		super(initialCapacity);
	}

	@Override
	protected PooledSpeakBubble newObject() {

		return new PooledSpeakBubble(this);
	}

	

	
	
}
