package com.garvotro.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.garvotro.Assets;

/**
 * A nine-patch panel around a content group. With attributes enabled the panel is as large as
 * the content's base size plus the spaces, the content centred in it.
 */
public class ViewPanel extends Group
{
	private final NinePatch _ninePatch;
	private final Group _contentGroup = new Group();
	private boolean _attributes = false;
	private float _spaceX = 0;
	private float _spaceY = 0;
	private float _contentBaseWidth = 0;
	private float _contentBaseHeight = 0;

	public ViewPanel(String b, String bl, String br, String c, String l, String r, String t, String tl, String tr)
	{
		final TextureAtlas atlas = Assets.GetInstance().GetImageTextureAtlas();
		_ninePatch = new NinePatch(atlas.findRegion(tl), atlas.findRegion(t), atlas.findRegion(tr),
				atlas.findRegion(l), atlas.findRegion(c), atlas.findRegion(r),
				atlas.findRegion(bl), atlas.findRegion(b), atlas.findRegion(br));
		addActor(_contentGroup);
	}

	public void enableAttributes(boolean value)
	{
		_attributes = value;
		updateSize();
	}

	/** The panel does not move with the finger; there is nothing to turn off. */
	public void enableDragging(boolean value)
	{
	}

	/** The panel has no exit button; there is nothing to hide. */
	public void showExitButton(boolean value)
	{
	}

	public void setSpaceX(float spaceX)
	{
		_spaceX = spaceX;
		updateSize();
	}

	public void setSpaceY(float spaceY)
	{
		_spaceY = spaceY;
		updateSize();
	}

	public Group getContentGroup()
	{
		return _contentGroup;
	}

	public void setContentBaseWidth(float width)
	{
		_contentBaseWidth = width;
		updateSize();
	}

	public void setContentBaseHeight(float height)
	{
		_contentBaseHeight = height;
		updateSize();
	}

	private void updateSize()
	{
		if (!_attributes)
			return;
		setSize(_contentBaseWidth + _spaceX, _contentBaseHeight + _spaceY);
		_contentGroup.setPosition(_spaceX / 2.0f, _spaceY / 2.0f);
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		final Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		_ninePatch.draw(batch, getX(), getY(), getWidth(), getHeight());
		super.draw(batch, parentAlpha);
	}
}
