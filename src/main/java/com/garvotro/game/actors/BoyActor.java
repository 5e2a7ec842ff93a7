/*
 * Animates the boy's body by swapping frame sequences on one AnimatedActor child. The constructor
 * builds five packs from the shared texture and joint atlases and then starts the looping idle
 * pack, so initAnimations must come before any anim_ call or the pack fields are still null.
 * Callers pick a pose with the anim_ methods and can poll isAnimationFinished to chain poses that
 * play once, such as bring, place and hand cut.
 */
package com.garvotro.game.actors;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.garvotro.Assets;
import com.garvotro.actors.AnimatedActor;
import com.garvotro.actors.AnimationPack;
import com.garvotro.jointanimation.JointAtlas;

public class BoyActor extends Group
{
	/** Animation packs */
	private AnimationPack     _idle_AP   	    = null;  
	/**
	 * _bring_AP, _place_AP and _hand_cut_AP use PlayMode.NORMAL and play once; the two idle packs
	 * loop.
	 */
	private AnimationPack     _bring_AP         = null;
	private AnimationPack     _place_AP         = null;     
	private AnimationPack     _hold_idle_AP     = null;
	private AnimationPack     _hand_cut_AP      = null;
	
	/** Animation actor */
	private final AnimatedActor _animatedActor				= new AnimatedActor();
	
	/** Constructor */
	public BoyActor()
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
		
		// Has an empty body, so it adds no named groups to the boy.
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
		// Two frames at 0.65 s each give a 1.3 s idle loop.
		idle_AP.set(texture_atlas, joint_atlas, new String [] {
			"bbodyidle1",
			"bbodyidle2"
		}, 0.65f, Animation.PlayMode.LOOP);
		_idle_AP = idle_AP;
		
		/* BRING ANIMATION PACK */
		AnimationPack bring_AP = new AnimationPack();
		// Three frames at 0.1 s each, so the bring pose completes in about 0.3 s.
		bring_AP.set(texture_atlas, joint_atlas, new String [] {
			"bbodybring1",
			"bbodybring2",
			"bbodybring3"
		}, 0.1f, Animation.PlayMode.NORMAL);
		_bring_AP = bring_AP;
		
		/* PLACE ANIMATION PACK */
		AnimationPack place_AP = new AnimationPack();
		// Two frames at 0.08 s each, about 0.16 s in total.
		place_AP.set(texture_atlas, joint_atlas, new String [] {
			"bbodyplace1",
			"bbodyplace2" 
		}, 0.08f, Animation.PlayMode.NORMAL);
		_place_AP = place_AP;
		
		/* HOLD-IDLE ANIMATION PACK */
		AnimationPack hold_idle_AP = new AnimationPack();
		// Two frames at 0.7 s each, a 1.4 s loop for standing while holding.
		hold_idle_AP.set(texture_atlas, joint_atlas, new String [] {
			"bbodyidlehold1",
			"bbodyidlehold2" 
		}, 0.7f, Animation.PlayMode.LOOP);
		_hold_idle_AP = hold_idle_AP;
		
		/* HAND CUT ANIMATION PACK */
		AnimationPack hand_cut_AP = new AnimationPack();
		// Two frames at 0.2 s each, about 0.4 s in total.
		hand_cut_AP.set(texture_atlas, joint_atlas, new String [] {
			"bbodycut1",
			"bbodycut2"
		}, 0.2f, Animation.PlayMode.NORMAL);
		_hand_cut_AP = hand_cut_AP;
	}
		
	/** Animations */
	public void anim_idle()			{setAnimPack(_idle_AP);}
	public void anim_bring()		{setAnimPack(_bring_AP);}
	public void anim_place()		{setAnimPack(_place_AP);}
	public void anim_hold_idle()	{setAnimPack(_hold_idle_AP);}
	public void anim_hand_cut()		{setAnimPack(_hand_cut_AP);}
	
	/** Set animation pack */
	private void setAnimPack(final AnimationPack animPack)
	{
		// Skips the reset when this pack is already reported as playing, so calling the same anim_
		// method every frame does not keep restarting it.
		if (!_animatedActor.isAnimationPackPlaying(animPack))
		{
			// The state time is reset before the new pack is set, so the pack starts counting from
			// zero rather than partway through.
			_animatedActor.resetStateTime();
			_animatedActor.setAnimationPack(animPack);	
		}
	}
	
	/** Is Animation finished? */
	public boolean isAnimationFinished()
	{
		// For the NORMAL-mode packs this lets a caller wait for the pose to end before choosing
		// the next one.
		return _animatedActor.isAnimationFinished();
	}
		
	
	/** AnimatedActor reference */
	public AnimatedActor getAnimatedActor()
	{
		return _animatedActor;
	}
}
