package com.garvotro.statemachine;

/**
 * Holds once the animation of the state's actor has played to its end.
 */
public class AnimationFinishedCondition implements ICondition<State>
{
	@Override
	public boolean can(State state)
	{
		return ((AnimationState)state).getAnimatedActor().isAnimationFinished();
	}
}
