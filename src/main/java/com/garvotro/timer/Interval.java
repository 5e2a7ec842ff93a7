package com.garvotro.timer;

/**
 * Frame-driven ticker. A phase grows by speed*delta on each update and ticks when it reaches 1,
 * then drops by 1. Speed is in ticks per second: 1 ticks every second, 0.8 every 1.25 seconds.
 */
public class Interval {

	private float _speed = 1;
	private float _phase = 0;
	private boolean _tickOnFirstUpdate = false;

	public Interval() {
	}

	/**
	 * When true, the first update after creation or reset() ticks as well.
	 */
	public Interval(boolean tickOnFirstUpdate) {
		_tickOnFirstUpdate = tickOnFirstUpdate;
		reset();
	}

	public Interval(float speed) {
		_speed = speed;
	}

	/**
	 * Returns true on a tick. At most one tick per call: when speed*delta passes 1 the rest
	 * carries over to the following updates.
	 */
	public boolean update(float delta) {
		_phase += _speed * delta;
		if (_phase >= 1) {
			_phase -= 1;
			return true;
		}
		return false;
	}

	/**
	 * Restarts the phase. With tickOnFirstUpdate the phase starts full, so the next update ticks.
	 */
	public void reset() {
		_phase = _tickOnFirstUpdate ? 1 : 0;
	}

	/**
	 * Keeps the current phase; only the growth from here on changes.
	 */
	public void setSpeed(float speed) {
		_speed = speed;
	}

}
