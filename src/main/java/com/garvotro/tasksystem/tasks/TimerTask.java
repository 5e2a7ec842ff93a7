package com.garvotro.tasksystem.tasks;

import com.garvotro.tasksystem.Task;

/**
 * Waits the given number of seconds, counted from the deltas passed to OnFrame.
 */
public class TimerTask<T> extends Task<T> {

	private final float _duration;
	private float _elapsed = 0;

	public TimerTask(float seconds) {
		_duration = seconds;
	}

	/**
	 * Restarts the count, so the same task can be queued again.
	 */
	@Override
	public void OnEnter(T context) {
		_elapsed = 0;
	}

	@Override
	public void OnFrame(T context, float delta) {
		_elapsed += delta;
	}

	@Override
	public void OnExit(T context) {
	}

	@Override
	public boolean Finished(T context) {
		return _elapsed >= _duration;
	}

}
