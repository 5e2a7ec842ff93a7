/*
 * Draws a speech bubble panel whose content area is sized from one left-aligned text actor, plus a
 * separate tail image. Every act call and every setText copy the text actor's current width and
 * height into the panel's content base size, so the bubble follows the text.
 */
package com.garvotro.game.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.garvotro.Assets;
import com.garvotro.actors.ImageActor;
import com.garvotro.ui.components.TextActor;
import com.garvotro.ui.window.ViewPanel;

public class SpeakBubble extends ViewPanel {

	private TextActor _textActor;

	public SpeakBubble() {
		super("bubbleb", "bubblebl", "bubblebr", "bubblec",
				"bubblel", "bubbler", "bubblet", "bubbletl", "bubbletr");

		enableAttributes(true);
		enableDragging(false);
		showExitButton(false);

		setSpaceX(10);
		setSpaceY(15);

		BitmapFont bitmapFont = Assets.GetInstance().GetCreateBitmapFont_ttf("speakbubble_font",
				"fonts/font2.ttf", 12);

		_textActor = new TextActor(bitmapFont);
		_textActor.setAlignment(Align.left);
		_textActor.setColor(Color.valueOf("383838"));
		_textActor.setText("");
		Group contentGroup = getContentGroup();
		contentGroup.addActor(_textActor);

		ImageActor imageActor = new ImageActor("bubbleu",
				Assets.GetInstance().GetImageTextureAtlas());
		// Added to the bubble itself, not to the content group, at a fixed offset of -3, -6.
		imageActor.setX(-3);
		imageActor.setY(-6);
		addActor(imageActor);

		// Runs update once, so the bubble already has its text-based size before the first frame.
		act(0); // Trigger size change
	}

	public void setText(String text) {
		_textActor.setText(text);
		update();
	}

	public void setTextColor(Color color) {
		_textActor.setColor(color);
	}

	@Override
	public void act(float delta) {
		update();
		super.act(delta);
	}

	private void update() {
		float width = _textActor.getWidth();
		float height = _textActor.getHeight();

		setContentBaseWidth(width);
		setContentBaseHeight(height);
	}

}
