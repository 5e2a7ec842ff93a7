package com.garvotro.physicsystem;

/**
 * Work an object does on each step of its level, after the physics.
 */
public interface ISimulationAction
{
	public void simulate(float delta);
}
