package com.garvotro.ui.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * Text in a bitmap font, in the actor's colour. Its width and height follow the text; the
 * alignment places the lines within that width.
 */
public class TextActor extends Actor
{
	private final BitmapFont _bitmapFont;
	private final GlyphLayout _glyphLayout = new GlyphLayout();
	private String _text = "";
	private int _alignment = Align.left;

	public TextActor(BitmapFont bitmapFont)
	{
		_bitmapFont = bitmapFont;
	}

	public void setText(String text)
	{
		_text = text;
		_glyphLayout.setText(_bitmapFont, text);
		setSize(_glyphLayout.width, _glyphLayout.height);
	}

	public void setAlignment(int alignment)
	{
		_alignment = alignment;
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		final Color color = getColor();
		_bitmapFont.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		_bitmapFont.draw(batch, _text, getX(), getY() + getHeight(), getWidth(), _alignment, false);
	}
}
