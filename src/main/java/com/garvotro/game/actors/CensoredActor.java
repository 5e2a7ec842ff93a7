/*
 * Image actor for the "censored" region, with its origin centred so rotation and scaling pivot on
 * its middle.
 */
package com.garvotro.game.actors;

import com.garvotro.Assets;
import com.garvotro.actors.ImageActor;

public class CensoredActor extends ImageActor
{
	/** Constructor */
	public CensoredActor()
	{
		super("censored", Assets.GetInstance().GetImageTextureAtlas());
		
		//Set origin
		setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
	}
}
