package com.garvotro.game.actors;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.garvotro.Assets;
import com.garvotro.actors.AnimatedActor;
import com.garvotro.actors.AnimationPack;
import com.garvotro.jointanimation.JointAtlas;

/**
 * One-shot blood splash of seven frames at 0.08s in NORMAL mode, about 0.56s in total, shown once
 * rather than repeated.
 */
public class BloodActor extends Group
{
	/** Animation packs */
	private AnimationPack 		_idle_AP		= null;

	/** Animation actor */
	private final AnimatedActor _animatedActor	= new AnimatedActor();

	/** Constructor */
	public BloodActor()
	{
		//Enable Auto-Sizing
		_animatedActor._autoSizeAdjust 			= true;
		_animatedActor._autoSizeAdjustFrame		= true;

		//Auto update pivot
		_animatedActor._autoUpdatePivot	= true;

		//Add actor
		addActor(_animatedActor);

		//Init animations
		initAnimations();

		//Play idle animation
		anim_idle();
	}

	/** Initialize animations */
	private void initAnimations()
	{
		//Get reference to texture and joint atlas
		TextureAtlas texture_atlas = Assets.GetInstance().GetImageTextureAtlas();
		JointAtlas joint_atlas 	   = Assets.GetInstance().GetJointAtlas();

		//Idle animation pack
		AnimationPack idle_AP = new AnimationPack();
		idle_AP.set(texture_atlas, joint_atlas, new String [] {
			"blood1",
			"blood2",
			"blood3",
			"blood4",
			"blood5",
			"blood6",
			"blood7"
		}, 0.08f, Animation.PlayMode.NORMAL);
		_idle_AP = idle_AP;

	}

	/** Animations */
	public void anim_idle()				{setAnimPack(_idle_AP);}

	/** Set animation pack */
	private void setAnimPack(final AnimationPack animPack)
	{
		// Selecting the pack that is already playing does not restart it. Only a change of pack
		// resets the state time.
		if (!_animatedActor.isAnimationPackPlaying(animPack))
		{
			// State time is reset before the new pack is set so that it starts from its first
			// frame.
			_animatedActor.resetStateTime();
			_animatedActor.setAnimationPack(animPack);
		}
	}

	/** Is Animation finished? */
	public boolean isAnimationFinished()
	{
		return _animatedActor.isAnimationFinished();
	}


	/** AnimatedActor reference */
	public AnimatedActor getAnimatedActor()
	{
		return _animatedActor;
	}
}
