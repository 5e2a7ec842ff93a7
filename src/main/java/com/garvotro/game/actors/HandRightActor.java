/*
 * Image actor showing the "bhandr" region of the shared image atlas.
 */
package com.garvotro.game.actors;

import com.garvotro.Assets;
import com.garvotro.actors.ImageActor;

public class HandRightActor extends ImageActor
{
	/** Constructor */
	public HandRightActor()
	{
		super("bhandr", Assets.GetInstance().GetImageTextureAtlas());
	}
}
