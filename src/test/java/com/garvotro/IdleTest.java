/*
 * Fixes the random seed and leaves the game alone until the man throws a bottle, then lets him
 * return to idle. A touch then stops the drinking, and after five seconds without a touch he goes
 * from holding the axe back to drinking.
 */
package com.garvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.garvotro.game.actors.BottleActor;
import com.garvotro.game.objects.Man;

import org.junit.Test;

/** Idle drinking, and the timeout back to idle. */
public class IdleTest
{
	@Test
	public void leftAloneTheManDrinksAndThrowsTheBottleAndATimeoutBringsHimBack()
	{
		// The seed is set before the game is built, so the idle choices, and with them the wait of
		// up to 30 seconds for a bottle, repeat on every run.
		MathUtils.random.setSeed(3);
		final HeadlessGame play = new HeadlessGame(null);
		final Man man = play.level.getMan();
		assertTrue(play.runUntil(() -> HeadlessGame.count(play.level.getForegroundGroup(), BottleActor.class) == 1, 30));
		assertEquals("drink_throw_state", play.state(man.getAnimationStateMachine()));
		assertTrue(play.runUntil(() -> play.state(man.getAnimationStateMachine()).equals("idle_state"), 2));

		play.touchDown();
		play.run(0.1f);
		assertFalse(man.isDrinkBottle());
		play.touchUp();
		// At 4.8 s after the release he still holds the axe, and at 5.0 s he drinks, so the idle
		// timeout falls between these two points.
		play.run(4.8f);
		assertTrue(man.isHoldAxe());
		assertFalse(man.isDrinkBottle());
		play.run(0.2f);
		assertTrue(man.isDrinkBottle());
		assertFalse(man.isHoldAxe());
	}
}
