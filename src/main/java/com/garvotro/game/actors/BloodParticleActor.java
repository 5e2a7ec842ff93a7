/*
 * Image actor showing the "bloodparticle" region from the shared image atlas.
 */
package com.garvotro.game.actors;

import com.garvotro.Assets;
import com.garvotro.actors.ImageActor;

public class BloodParticleActor extends ImageActor
{
	/** Constructor */
	public BloodParticleActor()
	{
		super("bloodparticle", Assets.GetInstance().GetImageTextureAtlas());
	}
}
