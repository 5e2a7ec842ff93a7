package com.garvotro.ui.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A disc around the actor's position, filled clockwise from the top up to its angle.
 */
public class ProgressCircle extends Actor
{
	private static final float STEP = 6;
	private static final Color EMPTY_COLOR = Color.valueOf("d8d8d8");
	private static final Color FILLED_COLOR = Color.valueOf("2e7d32");

	private final TextureRegion _pixel;
	private final int _radius;
	private float _angle = 0;

	public ProgressCircle(int radius)
	{
		_radius = radius;
		final Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.WHITE);
		pixmap.fill();
		_pixel = new TextureRegion(new Texture(pixmap));
		pixmap.dispose();
	}

	/** The filled part in degrees, 0 to 360. */
	public void setAngle(float angle)
	{
		_angle = Math.max(0, Math.min(360, angle));
	}

	/** The filled part from 0 (empty) to 1 (full). */
	public void setNormedValue(float value)
	{
		setAngle(value * 360);
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		drawSector(batch, EMPTY_COLOR, 360, parentAlpha);
		drawSector(batch, FILLED_COLOR, _angle, parentAlpha);
	}

	/** Thin spokes from the centre, close enough to read as one filled sector. */
	private void drawSector(Batch batch, Color color, float angle, float parentAlpha)
	{
		batch.setColor(color.r, color.g, color.b, color.a * getColor().a * parentAlpha);
		for (float a = 0; a < angle; a += STEP)
			batch.draw(_pixel, getX(), getY() - 1, 0, 1, _radius, 2, 1, 1, 90 - a);
	}
}
