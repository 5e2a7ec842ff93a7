/*
 * Image actor showing the woodpiece region from the shared image atlas.
 */
package com.garvotro.game.actors;

import com.garvotro.Assets;
import com.garvotro.actors.ImageActor;

public class WoodPieceActor extends ImageActor {
	public WoodPieceActor() {
		super("woodpiece", Assets.GetInstance().GetImageTextureAtlas());
	}
}
