/*
 * Image actor showing the "bhandl" region of the shared image atlas.
 */
package com.garvotro.game.actors;

import com.garvotro.Assets;
import com.garvotro.actors.ImageActor;

public class HandLeftActor extends ImageActor
{
	/** Constructor */
	public HandLeftActor()
	{
		super("bhandl", Assets.GetInstance().GetImageTextureAtlas());
	}
}
