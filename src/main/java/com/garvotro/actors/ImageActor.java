/*
 * Scene2d actor that draws one atlas region, scaled and rotated about the actor's origin and
 * tinted by its colour times the parent alpha.
 */
package com.garvotro.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws one region of an atlas at the region's size.
 */
public class ImageActor extends Actor
{
	private TextureRegion _region = null;

	public ImageActor(String region, TextureAtlas textureAtlas)
	{
		setImage(region, textureAtlas);
	}

	/** Changes the region and takes its size. */
	public void setImage(String region, TextureAtlas textureAtlas)
	{
		// The name must be in the atlas: findRegion returns null otherwise, and getRegionWidth on
		// the next line then throws.
		_region = textureAtlas.findRegion(region);
		setSize(_region.getRegionWidth(), _region.getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		final Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(_region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
