/*
 * Tree stump image where holed(true) swaps in the treestumph region and holed(false) restores the
 * original treestump region.
 */
package com.garvotro.game.actors;

import com.garvotro.Assets;
import com.garvotro.actors.ImageActor;

public class TreeStumpActor extends ImageActor {

	public TreeStumpActor() {
		super("treestump", Assets.GetInstance().GetImageTextureAtlas());
	}

	public void holed(boolean value) {
		if (value) {
			setImage("treestumph", Assets.GetInstance().GetImageTextureAtlas());
		} else {
			setImage("treestump", Assets.GetInstance().GetImageTextureAtlas());
		}
	}
}
