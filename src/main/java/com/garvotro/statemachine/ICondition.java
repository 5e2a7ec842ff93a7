package com.garvotro.statemachine;

/**
 * A condition of a transition, asked with the state the machine is in.
 */
public interface ICondition<T>
{
	public boolean can(T input);
}
