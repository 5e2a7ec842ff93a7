package com.garvotro.statemachine;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the current state each update, then takes the first of its transitions that holds.
 */
public class StateMachine<T extends State>
{
	private final List<T> _states = new ArrayList<T>();
	private T _currentState = null;

	public void addState(T state)
	{
		_states.add(state);
	}

	/** Leaves the current state, if any, and enters the given one. */
	public void setCurrentState(T state)
	{
		if (_currentState != null)
			_currentState.exit();
		_currentState = state;
		if (_currentState != null)
			_currentState.enter();
	}

	public void setCurrentStateByName(String name)
	{
		setCurrentState(getStateByName(name));
	}

	/** Null when no state has that name. */
	public T getStateByName(String name)
	{
		for (T state : _states)
			if (state.getName().equals(name))
				return state;
		return null;
	}

	public T getCurrentState()
	{
		return _currentState;
	}

	@SuppressWarnings("unchecked")
	public void update(float delta)
	{
		if (_currentState == null)
			return;

		_currentState.frame();
		for (Transition transition : _currentState.getTransitions())
		{
			if (transition.can(_currentState))
			{
				setCurrentState((T)transition.getTarget());
				break;
			}
		}
	}

	/** Leaves the current state, so that the next setCurrentState enters its state afresh. */
	public void reset()
	{
		setCurrentState(null);
	}
}
