/*
 * Image actor showing the "bottle" region of the shared image atlas.
 */
package com.garvotro.game.actors;

import com.garvotro.Assets;
import com.garvotro.actors.ImageActor;

public class BottleActor extends ImageActor
{
	/** Constructor */
	public BottleActor()
	{
		super("bottle", Assets.GetInstance().GetImageTextureAtlas());
	}	
}
