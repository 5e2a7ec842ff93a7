/*
 * Image actor showing the woodpiecel region from the shared image atlas.
 */
package com.garvotro.game.actors;

import com.garvotro.Assets;
import com.garvotro.actors.ImageActor;

public class WoodLeftPieceActor extends ImageActor {
	public WoodLeftPieceActor() {
		super("woodpiecel", Assets.GetInstance().GetImageTextureAtlas());
	}
}
