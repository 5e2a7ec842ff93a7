/*
 * Animates one eye with an AnimatedActor child and offers an idle loop and a half-closed loop,
 * both built from the shared atlases. As in the other body actors, the constructor builds the
 * packs before starting idle, and a pose change restarts timing only when a different pack is
 * chosen.
 */
package com.garvotro.game.actors;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.garvotro.Assets;
import com.garvotro.actors.AnimatedActor;
import com.garvotro.actors.AnimationPack;
import com.garvotro.jointanimation.JointAtlas;

public class EyeActor extends Group
{
	/** Animation packs */
	private AnimationPack     _idle_AP   		   = null;
	private AnimationPack     _open_AP  		   = null;
	private AnimationPack     _close_AP 		   = null;
	private AnimationPack     _halfclose_AP        = null;
	private AnimationPack     _halfclose_idle_AP   = null;
	
	/** Animation actor */
	private final AnimatedActor _animatedActor				= new AnimatedActor();
	
	/** Constructor */
	public EyeActor()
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
		
		// Has an empty body, so no named groups are attached to the eye.
		initGroups();
				
		//Play idle animation
		anim_idle();
	}
			
	/** Init Groups */
	private void initGroups()
	{
	}
	
	/** Initialize animations */
	private void initAnimations()
	{
		//Get reference to texture and joint atlas
		TextureAtlas texture_atlas = Assets.GetInstance().GetImageTextureAtlas();
		JointAtlas	 joint_atlas   = Assets.GetInstance().GetJointAtlas();
		
		/* IDLE ANIMATION PACK */
		AnimationPack idle_AP = new AnimationPack();
		// Fifteen frames at 0.2 s make a 3.0 s loop; "meyelid2" is shown only for the first 0.2 s
		// of each cycle, followed by fourteen "empty" frames.
		idle_AP.set(texture_atlas, joint_atlas, new String [] {
			
			"meyelid2",
			"empty",
			"empty",
			"empty",
			"empty",
			"empty",
			"empty",
			"empty",
			"empty",
			"empty",
			"empty",
			"empty",
			"empty",
			"empty",

			
		}, 0.2f, Animation.PlayMode.LOOP);
		_idle_AP = idle_AP;
		
		//Half-close idle animation pack
		AnimationPack halfclose_idle_AP = new AnimationPack();
		// Two frames at 0.65 s each alternate in a 1.3 s loop.
		halfclose_idle_AP.set(texture_atlas, joint_atlas, new String [] {
			"meyelid1",
			"meyelid2"

		}, 0.65f, Animation.PlayMode.LOOP);
		_halfclose_idle_AP = halfclose_idle_AP;
	}
		
	/** Animations */
	public void anim_idle()				{setAnimPack(_idle_AP);}
	/**
	 * ManActor exposes its eye actors, so callers can switch either eye to this pose.
	 */
	public void anim_halfclose_idle()	{setAnimPack(_halfclose_idle_AP);}
	
	/** Set animation pack */
	private void setAnimPack(final AnimationPack animPack)
	{
		// A repeated call while the pack is already playing leaves the timing untouched, so the
		// 3.0 s idle cycle is not rewound.
		if (!_animatedActor.isAnimationPackPlaying(animPack))
		{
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
