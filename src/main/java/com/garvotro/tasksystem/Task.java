package com.garvotro.tasksystem;

/**
 * One step of a task queue. The queue calls OnEnter once, then OnFrame and Finished each frame
 * until Finished returns true, then OnExit.
 *
 * @param <T> the context handed to every call
 */
public abstract class Task<T> {

	public abstract void OnEnter(T context);

	public abstract void OnFrame(T context, float delta);

	public abstract void OnExit(T context);

	public abstract boolean Finished(T context);

}
