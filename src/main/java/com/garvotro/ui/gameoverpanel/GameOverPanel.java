package com.garvotro.ui.gameoverpanel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.garvotro.Assets;
import com.garvotro.ui.components.TextActor;

import java.util.List;

/**
 * Shows the score of the round that ended and the best score; the panel is as large as its text.
 * countObjects is where a game turns what was gathered into the score.
 */
public abstract class GameOverPanel<T> extends Group
{
	protected int _score = 0;
	protected int _best = 0;
	private final TextActor _textActor;

	public GameOverPanel()
	{
		_textActor = new TextActor(Assets.GetInstance().GetCreateBitmapFont_ttf("gameover_font", "fonts/font2.ttf", 18));
		_textActor.setAlignment(Align.center);
		_textActor.setColor(Color.valueOf("202020"));
		addActor(_textActor);
		act(0);
	}

	public abstract void countObjects(List<T> objects, long timeSpent);

	public void setBest(int best)
	{
		_best = best;
	}

	@Override
	public void act(float delta)
	{
		_textActor.setText("GAME OVER\nSCORE " + _score + "\nBEST " + _best);
		setSize(_textActor.getWidth(), _textActor.getHeight());
		super.act(delta);
	}
}
