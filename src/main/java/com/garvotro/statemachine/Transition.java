/*
 * Holds a target state and the conditions that StateMachine.update checks against the current
 * state before moving there.
 */
package com.garvotro.statemachine;

import java.util.ArrayList;
import java.util.List;

/**
 * Leads to its target state once all of its conditions hold.
 */
public class Transition
{
	private final State _target;
	private final List<ICondition<State>> _conditions = new ArrayList<ICondition<State>>();

	public Transition(State target)
	{
		_target = target;
	}

	public void addCondition(ICondition<State> condition)
	{
		_conditions.add(condition);
	}

	boolean can(State state)
	{
		// Stops at the first failing condition; with no conditions added the transition holds on
		// the next update.
		for (ICondition<State> condition : _conditions)
			if (!condition.can(state))
				return false;
		return true;
	}

	State getTarget()
	{
		return _target;
	}
}
