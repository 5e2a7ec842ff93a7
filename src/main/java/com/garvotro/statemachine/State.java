package com.garvotro.statemachine;

import java.util.ArrayList;
import java.util.List;

/**
 * A named state with its outgoing transitions. The listeners are called beside the state's own
 * onEnter/onFrame/onExit, so a state that overrides them without calling super still reports.
 */
public abstract class State
{
	public interface IStateListener
	{
		public void onEnter();
		public void onFrame();
		public void onExit();
	}

	private String _name = "";
	private final List<Transition> _transitions = new ArrayList<Transition>();
	private final List<IStateListener> _stateListeners = new ArrayList<IStateListener>();

	public void setName(String name)
	{
		_name = name;
	}

	public String getName()
	{
		return _name;
	}

	/** Transitions are tried in the order they were added. */
	public void addTransition(Transition transition)
	{
		_transitions.add(transition);
	}

	public void addStateListener(IStateListener stateListener)
	{
		_stateListeners.add(stateListener);
	}

	public abstract void onEnter();
	public abstract void onFrame();
	public abstract void onExit();

	List<Transition> getTransitions()
	{
		return _transitions;
	}

	void enter()
	{
		onEnter();
		for (IStateListener stateListener : _stateListeners)
			stateListener.onEnter();
	}

	void frame()
	{
		onFrame();
		for (IStateListener stateListener : _stateListeners)
			stateListener.onFrame();
	}

	void exit()
	{
		onExit();
		for (IStateListener stateListener : _stateListeners)
			stateListener.onExit();
	}
}
