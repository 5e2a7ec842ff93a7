/*
 * Image actor showing the "woodpieced" region from the shared image atlas.
 */
package com.garvotro.game.actors;

import com.garvotro.Assets;
import com.garvotro.actors.ImageActor;

public class DarkWoodPieceActor extends ImageActor
{
	/** Constructor */
	public DarkWoodPieceActor()
	{
		super("woodpieced", Assets.GetInstance().GetImageTextureAtlas());
	}
}
