/*
 * Runs one full round through HeadlessGame with a mocked resolver. It makes one scored release,
 * then holds the touch until the round ends. It then checks the game over panel, the saved best
 * and total, the leaderboard call and the reset that a tap on the panel starts. A second
 * HeadlessGame built at the end reads the same best and total, so both values outlive the first
 * game object.
 */
package com.garvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.garvotro.game.gui.WoodGameOverPanel;
import com.garvotro.resolver.GameWorksResolver;

import org.junit.Test;

/** Game over panel, best and total, new round. */
public class GameOverTest
{
	@Test
	public void gameOverKeepsBestAndTotalAndATouchStartsANewRound()
	{
		final GameWorksResolver resolver = mock(GameWorksResolver.class);
		final HeadlessGame play = new HeadlessGame(resolver);
		verify(resolver).login();
		// Best is forced to 0 so that a score of 2 must become the new best whatever earlier runs
		// saved. Total is only read, because it keeps growing across runs and is checked as an
		// offset.
		play.game.setBest(0);
		final int total = play.game.getTotal();

		play.releaseOn(true);
		assertTrue(play.runUntil(() -> play.game.getScore() == 1, 2));
		play.touchDown();
		assertTrue(play.runUntil(() -> play.level.isGameOver(), 30));
		play.touchUp();

		final Actor panel = panel(play);
		assertTrue(panel.isVisible());
		assertEquals(2, play.game.getScore());
		assertEquals(2, play.game.getBest());
		// The total grows by this round's score, 2, on top of whatever was saved before the round
		// began.
		assertEquals(total + 2, play.game.getTotal());
		verify(resolver).submitScoreToLeaderboard(WoodGame.LEADERBOARD_ID, 2);

		play.run(3);
		play.tap(panel);
		assertFalse(panel.isVisible());
		assertFalse(play.level.isGameOver());
		assertTrue(play.level.getTextActor_tapToPlay().isVisible());
		assertFalse(play.level.getTextActor_counter().isVisible());
		assertEquals(3, play.level.getLifePanel().getLife());
		assertEquals(0, play.game.getScore());
		assertEquals(0, play.level.getHandsGroup().getChildren().size);
		assertEquals("idle_state", play.state(play.level.getMan().getAnimationStateMachine()));
		assertEquals("idle_state", play.state(play.level.getBoy().getAnimationStateMachine()));

		// A null resolver is enough here: the new game is only asked for the stored best and
		// total, which must match the first game's values.
		final HeadlessGame restarted = new HeadlessGame(null);
		assertEquals(2, restarted.game.getBest());
		assertEquals(total + 2, restarted.game.getTotal());
	}

	/**
	 * Searches only the stage's top-level actors, so a panel nested inside a group would not be
	 * found and the test fails with the error below.
	 */
	private static Actor panel(HeadlessGame play)
	{
		for (Actor actor : play.level.getStage().getActors())
			if (actor instanceof WoodGameOverPanel)
				return actor;
		throw new AssertionError("no game over panel");
	}
}
