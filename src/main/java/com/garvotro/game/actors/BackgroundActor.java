/*
 * Builds a static backdrop group: one ground image with four tree images placed at fixed offsets
 * over it.
 */
package com.garvotro.game.actors;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.garvotro.Assets;
import com.garvotro.actors.ImageActor;

public class BackgroundActor extends Group
{
	/** Constructor */
	public BackgroundActor()
	{
		//Get texture atlas
		TextureAtlas texture_atlas = Assets.GetInstance().GetImageTextureAtlas();
		
		//Create actors
		ImageActor groundActor = new ImageActor("ground", texture_atlas);
		// Each tree is its own region of the same image atlas as the ground.
		ImageActor tree1_actor = new ImageActor("tree1", texture_atlas);
		ImageActor tree2_actor = new ImageActor("tree2", texture_atlas);
		ImageActor tree3_actor = new ImageActor("tree3", texture_atlas);
		ImageActor tree4_actor = new ImageActor("tree4", texture_atlas);
		
		//Position trees
		tree1_actor.setX( 11.0f);
		tree1_actor.setY( 56.0f);
		tree2_actor.setX( 56.0f);
		tree2_actor.setY( 70.0f);
		tree3_actor.setX(105.0f);
		tree3_actor.setY( 84.0f);
		tree4_actor.setX(155.0f);
		tree4_actor.setY( 62.0f);
		
		//Add actors
		addActor(groundActor);
		// The ground is added first, so scene2d draws the trees over it.
		addActor(tree1_actor);
		addActor(tree2_actor);
		addActor(tree3_actor);
		addActor(tree4_actor);
		
		//Set size
		setWidth(groundActor.getWidth());
		// Width follows the ground image, while height is fixed at 347 and does not depend on any
		// image size.
		setHeight(347.0f);		
	}
}
