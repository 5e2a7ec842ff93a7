package com.garvotro;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.garvotro.game.Game;
import com.garvotro.game.gui.WoodGameOverPanel;
import com.garvotro.game.levels.WoodLevel;
import com.garvotro.resolver.GameWorksResolver;

/**
 * The game's start on every platform: builds the level and the Game, steps and draws them each
 * frame, shows the game over panel when a round ends and starts a new round on a touch of it.
 */
public class WoodGame extends ApplicationAdapter
{
	public static final String LEADERBOARD_ID = "wood_leaderboard";

	private final GameWorksResolver _gameWorksResolver;
	private WoodLevel _woodLevel;
	private Game _game;
	private WoodGameOverPanel _gameOverPanel;

	/** The resolver is null where there is no Play Games (the desktop). */
	public WoodGame(GameWorksResolver gameWorksResolver)
	{
		_gameWorksResolver = gameWorksResolver;
	}

	@Override
	public void create()
	{
		_woodLevel = new WoodLevel(createBatch());
		_game = new Game(_woodLevel);
		_woodLevel.addObject(_game, 1);

		_gameOverPanel = new WoodGameOverPanel();
		_gameOverPanel.setVisible(false);
		_gameOverPanel.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				newRound();
			}
		});
		_woodLevel.getStage().addActor(_gameOverPanel);

		Gdx.input.setInputProcessor(_woodLevel.getStage());
		_woodLevel.initialize();
		_woodLevel.load();

		if (_gameWorksResolver != null)
			_gameWorksResolver.login();
	}

	protected Batch createBatch()
	{
		return new SpriteBatch();
	}

	@Override
	public void resize(int width, int height)
	{
		_woodLevel.getStage().getViewport().update(width, height, true);
	}

	@Override
	public void render()
	{
		update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(0.66f, 0.85f, 0.94f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		_woodLevel.getStage().getViewport().apply();
		_woodLevel.getStage().draw();
	}

	/** One frame: the actors act, then the level steps; a finished round ends the game. */
	void update(float delta)
	{
		_woodLevel.getStage().act(delta);
		_woodLevel.step(delta);
		if (!_woodLevel.isGameOver() && _game.isFinished())
			gameOver();
	}

	private void gameOver()
	{
		_woodLevel.finish();
		final int score = _game.getScore();
		if (score > _game.getBest())
			_game.setBest(score);

		_gameOverPanel.setScore(score);
		_gameOverPanel.setBest(_game.getBest());
		_gameOverPanel.act(0);
		_gameOverPanel.setPosition((_woodLevel.getWidth() - _gameOverPanel.getWidth()) / 2.0f, 200);
		_gameOverPanel.setVisible(true);

		if (_gameWorksResolver != null)
			_gameWorksResolver.submitScoreToLeaderboard(LEADERBOARD_ID, score);
	}

	/** The man and the boy first, so that leaving their states still reaches the Game. */
	private void newRound()
	{
		_gameOverPanel.setVisible(false);
		_woodLevel.getMan().resetState();
		_woodLevel.getBoy().resetState();
		_game.reset();
		_woodLevel.getLifePanel().reset();
		_woodLevel.initialize();
	}

	WoodLevel getWoodLevel()
	{
		return _woodLevel;
	}

	Game getGame()
	{
		return _game;
	}
}
