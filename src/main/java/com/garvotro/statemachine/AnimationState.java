package com.garvotro.statemachine;

import com.garvotro.actors.AnimatedActor;

/**
 * A state that plays on an animated actor, whose animation AnimationFinishedCondition asks.
 */
public abstract class AnimationState extends State
{
	private final AnimatedActor _animatedActor;

	public AnimationState(AnimatedActor animatedActor)
	{
		_animatedActor = animatedActor;
	}

	public AnimatedActor getAnimatedActor()
	{
		return _animatedActor;
	}
}
