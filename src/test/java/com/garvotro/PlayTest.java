/*
 * Each test gets a fresh HeadlessGame with the saved total set to 0, then drives it only through
 * touches. The first test releases on the right number and checks the split pieces, score, total
 * and lives. The second releases on a wrong number, which costs a life, then holds without letting
 * go until the boy kills the player, and checks game over, the cut hands and the blood.
 */
package com.garvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvotro.game.actors.BloodParticleActor;
import com.garvotro.game.actors.HandLeftActor;
import com.garvotro.game.actors.HandRightActor;
import com.garvotro.game.actors.WoodLeftPieceActor;
import com.garvotro.game.actors.WoodPieceActor;
import com.garvotro.game.actors.WoodRightPieceActor;
import com.garvotro.game.pooled.PooledSpeakBubble;

import org.junit.Before;
import org.junit.Test;

/** Play, and lose. */
public class PlayTest
{
	private HeadlessGame _play;

	@Before
	public void start()
	{
		_play = new HeadlessGame(null);
		// Total is zeroed so that the total of 1 expected after a single split does not depend on
		// runs that share the same save.
		_play.level.getSaveGame().SaveIntegerValue("total", 0);
	}

	@Test
	public void holdThenReleaseOnTheRightNumberSplitsTheWood()
	{
		_play.touchDown();
		// Waits for any number bubble. The checks below describe the held state: tap-to-play
		// hidden, the counter shown, the boy holding, one whole wood piece and two speak bubbles.
		assertTrue(_play.runUntil(() -> _play.numberShows(), 10));
		assertFalse(_play.level.getTextActor_tapToPlay().isVisible());
		assertTrue(_play.level.getTextActor_counter().isVisible());
		assertEquals("hold_idle_state", _play.state(_play.level.getBoy().getAnimationStateMachine()));
		assertEquals(1, HeadlessGame.count(_play.level.getWoodPieceGroup(), WoodPieceActor.class));
		assertEquals(2, HeadlessGame.count(_play.level.getGuiGroup(), PooledSpeakBubble.class));

		// The release must come while the right number shows; releasing on a wrong one takes the
		// path of the next test instead.
		assertTrue(_play.runUntil(() -> _play.rightNumberShows(), 20));
		_play.touchUp();
		assertTrue(_play.runUntil(() -> _play.game.getScore() == 1, 2));
		assertEquals(0, HeadlessGame.count(_play.level.getWoodPieceGroup(), WoodPieceActor.class));
		assertEquals(1, HeadlessGame.count(_play.level.getForegroundGroup(), WoodLeftPieceActor.class));
		assertEquals(1, HeadlessGame.count(_play.level.getForegroundGroup(), WoodRightPieceActor.class));
		assertEquals(1, _play.game.getTotal());
		// A right release costs no life, so all 3 lives remain.
		assertEquals(3, _play.level.getLifePanel().getLife());
	}

	@Test
	public void aWrongNumberCostsALifeAndHoldingThroughCutsTheHands()
	{
		_play.releaseOn(false);
		assertTrue(_play.runUntil(() -> _play.level.getLifePanel().getLife() == 2, 4));
		assertFalse(_play.level.isGameOver());

		_play.touchDown();
		// The touch is never released here; the boy's kill flag comes first, and one more second
		// lets the level reach game over.
		assertTrue(_play.runUntil(() -> _play.level.getBoy().isKillPlayer(), 30));
		_play.run(1);
		assertTrue(_play.level.isGameOver());
		assertEquals(1, HeadlessGame.count(_play.level.getHandsGroup(), HandLeftActor.class));
		assertEquals(1, HeadlessGame.count(_play.level.getHandsGroup(), HandRightActor.class));
		assertTrue(_play.level.getBloodActor().isVisible());
		assertTrue(HeadlessGame.count(_play.level.getForegroundGroup(), BloodParticleActor.class) > 0);
	}
}
