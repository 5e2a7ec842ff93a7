/*
 * Image actor showing the woodpiecer region from the shared image atlas.
 */
package com.garvotro.game.actors;

import com.garvotro.Assets;
import com.garvotro.actors.ImageActor;

public class WoodRightPieceActor extends ImageActor {
	public WoodRightPieceActor() {
		super("woodpiecer", Assets.GetInstance().GetImageTextureAtlas());
	}
}
