package com.garvotro.physicsystem;

import java.util.ArrayList;
import java.util.List;

/**
 * An object of a level whose simulation actions run on each step of the level it was added to.
 */
public class ConcretWorldObject
{
	protected final Level _level;
	private final List<ISimulationAction> _simulationActions = new ArrayList<ISimulationAction>();

	public ConcretWorldObject(Level level)
	{
		_level = level;
	}

	public void addSimulationAction(ISimulationAction simulationAction)
	{
		_simulationActions.add(simulationAction);
	}

	/** Leaves the level at the end of its current step, or at once outside a step. */
	public void removeSelf()
	{
		_level.removeObject(this);
	}

	void simulate(float delta)
	{
		for (int i = 0; i < _simulationActions.size(); i++)
			_simulationActions.get(i).simulate(delta);
	}

	/** Called by the level when the object has left it. */
	protected void onRemoved()
	{
	}
}
