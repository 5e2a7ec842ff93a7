/*
 * Steps Interval at 60 updates per second and counts the updates that report a tick. It does this
 * for the default and given speeds, for the mode that ticks at once with reset, and for setSpeed.
 * The last test checks that TimerTask finishes once its frame deltas reach its duration.
 */
package com.garvotro.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.garvotro.tasksystem.tasks.TimerTask;

public class IntervalTest {

	private static final float DELTA = 1 / 60f;

	/**
	 * Counts the updates that return true; each update advances the interval by one frame of
	 * DELTA.
	 */
	private static int ticks(Interval interval, int updates) {
		int count = 0;
		for (int i = 0; i < updates; i++) {
			if (interval.update(DELTA)) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void tickCountFollowsSpeed() {
		// 5.5 seconds, away from tick boundaries.
		assertEquals(5, ticks(new Interval(), 330));
		// 330 frames are 5.5 s. The default gives 5 ticks, speed 0.8 gives 4 (5.5*0.8 = 4.4) and
		// speed 15 gives 82 (82.5); the half-tick margin keeps float sums away from the
		// boundaries.
		assertEquals(4, ticks(new Interval(0.8f), 330));
		assertEquals(82, ticks(new Interval(15f), 330));
	}

	@Test
	public void tickOnFirstUpdateAfterCreationAndReset() {
		// Interval(true) ticks on the very first update, then not again within the next 30
		// updates, or half a second; reset brings the immediate tick back.
		Interval interval = new Interval(true);
		assertTrue(interval.update(DELTA));
		assertEquals(0, ticks(interval, 30));
		interval.reset();
		assertTrue(interval.update(DELTA));
		assertEquals(0, ticks(interval, 30));
	}

	@Test
	public void setSpeedChangesTheRate() {
		Interval interval = new Interval();
		interval.setSpeed(4);
		// 130 frames are about 2.17 s, which at speed 4 gives 8 ticks (8.67 rounded down).
		assertEquals(8, ticks(interval, 130));
	}

	@Test
	public void timerTaskFinishesOnceItsTimeHasPassed() {
		TimerTask<Object> task = new TimerTask<Object>(0.75f);
		task.OnEnter(null);
		task.OnFrame(null, 0.5f);
		assertFalse(task.Finished(null));
		// 0.5 plus 0.25 reaches exactly 0.75, so reaching the duration is enough; it need not be
		// passed.
		task.OnFrame(null, 0.25f);
		assertTrue(task.Finished(null));
	}

}
