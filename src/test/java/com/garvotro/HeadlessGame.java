package com.garvotro;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.garvotro.game.Game;
import com.garvotro.game.levels.WoodLevel;
import com.garvotro.resolver.GameWorksResolver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the game as WoodGame starts it, on libGDX's headless backend with a mocked GL and
 * Batch, touched through the level's Stage and stepped with a fixed delta.
 */
public class HeadlessGame
{
	static final float FRAME = 1 / 60f;

	final WoodGame woodGame;
	final WoodLevel level;
	final Game game;

	public static void startBackend()
	{
		if (Gdx.app == null)
		{
			final HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.updatesPerSecond = -1;
			new HeadlessApplication(new ApplicationAdapter() {}, config);
		}
		Gdx.gl = Gdx.gl20 = mock(GL20.class);
		// The headless graphics is 0x0, where no touch lands inside the viewport.
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(400);
		when(Gdx.graphics.getHeight()).thenReturn(694);
	}

	public static Batch mockBatch()
	{
		final Batch batch = mock(Batch.class);
		when(batch.getTransformMatrix()).thenReturn(new Matrix4());
		when(batch.getColor()).thenReturn(new Color());
		return batch;
	}

	HeadlessGame(GameWorksResolver resolver)
	{
		startBackend();
		woodGame = new WoodGame(resolver)
		{
			@Override
			protected Batch createBatch()
			{
				return mockBatch();
			}
		};
		woodGame.create();
		woodGame.resize(400, 694);
		level = woodGame.getWoodLevel();
		game = woodGame.getGame();
	}

	void touchDown()
	{
		level.getStage().touchDown(200, 400, 0, 0);
	}

	void touchUp()
	{
		level.getStage().touchUp(200, 400, 0, 0);
	}

	/** A touch at the middle of the actor. */
	void tap(Actor actor)
	{
		final Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		level.getStage().stageToScreenCoordinates(point);
		level.getStage().touchDown((int)point.x, (int)point.y, 0, 0);
		level.getStage().touchUp((int)point.x, (int)point.y, 0, 0);
	}

	/** Frames as render() runs them, drawn too, until the condition holds; false on time out. */
	boolean runUntil(BooleanSupplier condition, float seconds)
	{
		for (float time = 0; time < seconds; time += FRAME)
		{
			if (condition.getAsBoolean())
				return true;
			woodGame.update(FRAME);
			level.getStage().draw();
		}
		return condition.getAsBoolean();
	}

	void run(float seconds)
	{
		runUntil(() -> false, seconds);
	}

	/** Whether a number bubble shows, and whether it shows the result: the Game's own rule. */
	boolean numberShows()
	{
		try
		{
			final Field index = Game.class.getDeclaredField("_currentBubbleIndex");
			index.setAccessible(true);
			return index.getInt(game) >= 0;
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	boolean rightNumberShows()
	{
		try
		{
			final Method right = Game.class.getDeclaredMethod("isCurrentSpeakBubbleResultNumber");
			right.setAccessible(true);
			return (Boolean)right.invoke(game);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	/** Holds until the given kind of number shows, then lets go. */
	void releaseOn(boolean right)
	{
		touchDown();
		if (!runUntil(() -> numberShows() && rightNumberShows() == right, 20))
			throw new AssertionError("no " + (right ? "right" : "wrong") + " number showed");
		touchUp();
	}

	String state(com.garvotro.statemachine.StateMachine<?> stateMachine)
	{
		return stateMachine.getCurrentState().getName();
	}

	static int count(Group group, Class<?> type)
	{
		int count = 0;
		for (Actor actor : group.getChildren())
			if (type.isInstance(actor))
				count++;
		return count;
	}
}
