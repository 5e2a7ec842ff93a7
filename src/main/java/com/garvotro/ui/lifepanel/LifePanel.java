/*
 * Keeps a life count between 0 and the full count given at construction, and rewrites its text
 * actor's label each time the count changes.
 */
package com.garvotro.ui.lifepanel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.garvotro.ui.components.TextActor;

/**
 * Counts the lives left, from a full count down to 0, and shows them.
 */
public class LifePanel extends Group
{
	private final int _maxLife;
	private int _life;
	private final TextActor _textActor;

	public LifePanel(BitmapFont bitmapFont, int maxLife)
	{
		_maxLife = maxLife;
		_textActor = new TextActor(bitmapFont);
		_textActor.setColor(Color.valueOf("383838"));
		addActor(_textActor);
		// reset() reads _maxLife and _textActor, so both must be set before this call.
		reset();
	}

	public int getLife()
	{
		return _life;
	}

	public void removeLife(int count)
	{
		// Clamped at 0, so removing 5 of 3 lives shows LIVES 0; there is no upper clamp.
		_life = Math.max(0, _life - count);
		_textActor.setText("LIVES " + _life);
	}

	/** All lives back. */
	public void reset()
	{
		_life = _maxLife;
		_textActor.setText("LIVES " + _life);
	}
}
