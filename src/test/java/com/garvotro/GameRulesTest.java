/*
 * Each check runs on a fresh HeadlessGame or on the backend alone. The checks cover saved values
 * in SaveGame across separate objects, the life panel ending a round and a reset bringing lives
 * back, which split pieces remain in the foreground after two splits, and the text colour inside a
 * pooled speak bubble.
 */
package com.garvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.garvotro.game.actors.WoodLeftPieceActor;
import com.garvotro.game.actors.WoodRightPieceActor;
import com.garvotro.game.pooled.PooledSpeakBubble;
import com.garvotro.savegame.SaveGame;
import com.garvotro.ui.lifepanel.LifePanel;

import org.junit.Test;

/** The rules under play: saved values, lives, the end of a round, what stays on the ground. */
public class GameRulesTest
{
	@Test
	public void savedValuesStartAtZeroAndOutliveTheirObject()
	{
		HeadlessGame.startBackend();
		// The nanoTime suffix gives each run an unused save name, so the first read finds no
		// stored key and yields 0.
		final String name = "rules" + System.nanoTime();
		assertEquals(0, new SaveGame(name).GetSavedIntegerValue("best"));
		// Each SaveGame here is a new object with the same name, so the 7 read back comes from
		// storage and not from the writing object.
		new SaveGame(name).SaveIntegerValue("best", 7);
		assertEquals(7, new SaveGame(name).GetSavedIntegerValue("best"));
	}

	@Test
	public void theLastLifeEndsTheRoundAndLivesComeBackWithANewOne()
	{
		final HeadlessGame play = new HeadlessGame(null);
		final LifePanel lifePanel = play.level.getLifePanel();
		// Three lives minus 2 leaves 1: the game is not finished and a short run does not turn the
		// level to game over.
		lifePanel.removeLife(2);
		play.run(0.1f);
		assertFalse(play.game.isFinished());
		assertFalse(play.level.isGameOver());

		// Removing 2 from a single life ends at 0, not below. isFinished turns true at once, but
		// isGameOver only after a frame has run.
		lifePanel.removeLife(2);
		assertEquals(0, lifePanel.getLife());
		assertTrue(play.game.isFinished());
		play.run(0.1f);
		assertTrue(play.level.isGameOver());

		lifePanel.reset();
		assertEquals(3, lifePanel.getLife());
		assertFalse(play.game.isFinished());
	}

	@Test
	public void onlyTheFirstSplitPiecesStayOnTheGround()
	{
		final HeadlessGame play = new HeadlessGame(null);
		play.releaseOn(true);
		assertTrue(play.runUntil(() -> play.game.getScore() == 1, 2));
		play.releaseOn(true);
		assertTrue(play.runUntil(() -> play.game.getScore() == 2, 2));
		// Six seconds lets the pieces of both splits land; one left and one right piece remaining
		// means the second split's pieces do not stay.
		play.run(6);
		assertEquals(1, HeadlessGame.count(play.level.getForegroundGroup(), WoodLeftPieceActor.class));
		assertEquals(1, HeadlessGame.count(play.level.getForegroundGroup(), WoodRightPieceActor.class));
	}

	@Test
	public void aReusedSpeakBubbleWritesInTheDefaultColour()
	{
		final HeadlessGame play = new HeadlessGame(null);
		play.releaseOn(true);
		play.run(6);
		play.touchDown();
		// The second hold after a finished split brings a bubble that has been used before. The
		// loop below checks that the first child of its content group has the plain 383838 colour.
		assertTrue(play.runUntil(() -> HeadlessGame.count(play.level.getGuiGroup(), PooledSpeakBubble.class) == 1, 3));
		for (Actor actor : play.level.getGuiGroup().getChildren())
			if (actor instanceof PooledSpeakBubble)
				assertEquals(Color.valueOf("383838"), ((PooledSpeakBubble)actor).getContentGroup().getChild(0).getColor());
	}
}
