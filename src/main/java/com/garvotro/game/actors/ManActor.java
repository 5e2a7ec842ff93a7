/*
 * Assembles the man from a body AnimatedActor with nine animation packs, plus two EyeActors and a
 * MouthActor that ride on named groups of the body animation. The constructor order matters: packs
 * are built first, initGroups creates the holder groups and registers listeners for "lefteye",
 * "righteye" and "mouth", initEyes fills those holders, and only then is the idle pack applied.
 * When the AnimatedActor reports a named group added, the listener attaches that group to the man
 * and moves the matching holder inside it, so the eyes and mouth follow the current frame's group.
 * Removal reverses both steps.
 */
package com.garvotro.game.actors;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.garvotro.Assets;
import com.garvotro.actors.AnimatedActor;
import com.garvotro.actors.AnimationPack;
import com.garvotro.jointanimation.JointAtlas;

public class ManActor extends Group
{
	/** Animation packs */
	private AnimationPack     _idle_AP   		   = null;
	private AnimationPack     _drink_AP  		   = null;
	private AnimationPack     _drink_idle_AP 	   = null;
	private AnimationPack     _drink_throw_AP      = null;
	private AnimationPack     _talk_AP 	          = null;
	private AnimationPack	  _axe_idle_AP         = null;
	private AnimationPack	  _axe_ready_idle_AP   = null;
	private AnimationPack 	  _axe_swing_AP        = null;
	private AnimationPack	  _axe_in_idle_AP      = null;
	
	/** Actor groups */	
	private Group 			  _lefteye_group 		= null;
	/**
	 * Holder groups outlive pack changes: the eye and mouth actors stay inside them while the
	 * holders move between the body's reported groups.
	 */
	private Group 			  _righteye_group		= null;
	private Group			  _mouth_group			= null;

	/** Eye Actors */
	private EyeActor		  _eyeActor_left		= null;
	private EyeActor 		  _eyeActor_right		= null;
	private MouthActor		  _mouthActor			= null;
	
	/** Animation actor */
	private final AnimatedActor _animatedActor				= new AnimatedActor();
	
	/** Constructor */
	public ManActor()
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
		
		// Must run before initEyes, which adds actors to the holder groups created here and would
		// otherwise hit null.
		initGroups();
		
		/* Init Eyes */
		initEyes();
				
		//Play idle animation
		anim_idle();
	}
	
	private void initEyes()
	{
		//Left eye actor
		EyeActor eyeActor_left = new EyeActor();
		_eyeActor_left = eyeActor_left;		
		// The eye is parented to the holder, not to ManActor, so it is shown only once a listener
		// has placed the holder inside a reported group.
		_lefteye_group.addActor(eyeActor_left);
		
		//Right eye actor
		EyeActor eyeActor_right = new EyeActor();
		_eyeActor_right = eyeActor_right;		
		_righteye_group.addActor(eyeActor_right);
        
		//Mouth actor
		MouthActor mouthActor = new MouthActor();
		_mouthActor = mouthActor;
		_mouth_group.addActor(_mouthActor);
	}
			
	/** Init Groups */
	private void initGroups()
	{
		// Created before the listeners are registered, so the callbacks never see a null holder.
		_lefteye_group  = new Group();
		_righteye_group = new Group();
		_mouth_group    = new Group();
		
		_animatedActor.addGroupListener("lefteye", new AnimatedActor.IGroupListener()
		{
			// The reported group is added to ManActor itself and then the holder moves into it;
			// scene2d's addActor detaches the holder from any earlier parent first.
			@Override
			public void OnGroupAdded(Group group)
			{
				//Add to man actor
				ManActor.this.addActor(group);
				
				//Reparent
				group.addActor(_lefteye_group);
			}

			// Left empty: the holder is already inside the group, so updates need no action here.
			@Override
			public void OnGroupUpdated(Group group)
			{
			}

			// Undoes OnGroupAdded: the group leaves ManActor and the holder leaves the group,
			// keeping its eye for the next add.
			@Override
			public void OnGroupRemoved(Group group)
			{
				//Remove from man actor
				ManActor.this.removeActor(group);
				
				//Unparent
				group.removeActor(_lefteye_group);
			}
		});

		// Same add and remove handling as the left eye, for the right-eye holder.
		_animatedActor.addGroupListener("righteye", new AnimatedActor.IGroupListener()
		{
			@Override
			public void OnGroupAdded(Group group)
			{
				//Add to man actor
				ManActor.this.addActor(group);
				
				//Reparent
				group.addActor(_righteye_group);
			}

			@Override
			public void OnGroupUpdated(Group group)
			{
			}

			@Override
			public void OnGroupRemoved(Group group)
			{
				//Remove from man actor
				ManActor.this.removeActor(group);
				
				//Unparent
				group.removeActor(_righteye_group);
			}
		});
		
		// Same pattern again, carrying the mouth holder.
		_animatedActor.addGroupListener("mouth", new AnimatedActor.IGroupListener()
		{
			@Override
			public void OnGroupAdded(Group group)
			{
				//Add to man actor
				ManActor.this.addActor(group);
				
				//Reparent
				group.addActor(_mouth_group);
			}

			@Override
			public void OnGroupUpdated(Group group)
			{
			}

			@Override
			public void OnGroupRemoved(Group group)
			{
				//Remove from man actor
				ManActor.this.removeActor(group);
				
				//Unparent
				group.removeActor(_mouth_group);
			}
		});
	}
	
	/** Initialize animations */
	private void initAnimations()
	{
		//Get reference to texture and joint atlas
		TextureAtlas texture_atlas = Assets.GetInstance().GetImageTextureAtlas();
		JointAtlas	 joint_atlas   = Assets.GetInstance().GetJointAtlas();
		
		/* IDLE ANIMATION PACK */
		AnimationPack idle_AP = new AnimationPack();
		// Two frames at 0.6 s each give a 1.2 s idle loop.
		idle_AP.set(texture_atlas, joint_atlas, new String [] {			
			
			"mbodyidle1",
			"mbodyidle2"

		}, 0.6f, Animation.PlayMode.LOOP);
		_idle_AP = idle_AP;
		
		
		//Drink animation pack
		AnimationPack drink_AP = new AnimationPack();
		// Three frames at 0.3 s each, about 0.9 s, played once.
		drink_AP.set(texture_atlas, joint_atlas, new String [] {
			
			"mbodydrink1",
			"mbodydrink2",
			"mbodydrink3"
			
		}, 0.3f, Animation.PlayMode.NORMAL);
		_drink_AP = drink_AP;

		//Drink idle animation pack
		AnimationPack drink_idle_AP = new AnimationPack();
		drink_idle_AP.set(texture_atlas, joint_atlas, new String [] {
			
			"mbodydrinkidle1",
			"mbodydrinkidle2"
			
		}, 0.3f, Animation.PlayMode.LOOP);
		_drink_idle_AP = drink_idle_AP;

		//Drink throw animation pack
		AnimationPack drink_throw_AP = new AnimationPack();
		// A single frame shown once for 0.3 s; the trailing comma in the array is legal Java.
		drink_throw_AP.set(texture_atlas, joint_atlas, new String [] {
			
			"mbodythrowdrink1",
			
		}, 0.3f, Animation.PlayMode.NORMAL);
		_drink_throw_AP = drink_throw_AP;
		
		//Talk animation pack
		AnimationPack talk_AP = new AnimationPack();
		// Reuses the idle body frames at half the frame time, giving a 0.6 s loop instead of 1.2
		// s.
		talk_AP.set(texture_atlas, joint_atlas, new String [] {
			
			"mbodyidle1",
			"mbodyidle2"
			
		}, 0.3f, Animation.PlayMode.LOOP);
		_talk_AP = talk_AP;
		
		AnimationPack axe_idle_AP = new AnimationPack();
		axe_idle_AP.set(texture_atlas, joint_atlas, new String [] {
			
			"mbodyaxeidle1",
			"mbodyaxeidle2"
			
		}, 0.3f, Animation.PlayMode.LOOP);
		_axe_idle_AP = axe_idle_AP;
		
		// Built from the "mbodyaxehitidle" frames but stored as _axe_ready_idle_AP, which is the
		// pack anim_axe_ready_idle plays.
		AnimationPack axe_hit_idle_AP = new AnimationPack();
		axe_hit_idle_AP.set(texture_atlas, joint_atlas, new String [] {
			
			"mbodyaxehitidle1",
			"mbodyaxehitidle2"
			
		}, 0.6f, Animation.PlayMode.LOOP);
		_axe_ready_idle_AP = axe_hit_idle_AP;
		
		AnimationPack axe_swing_AP = new AnimationPack();
		// Two frames at 0.12 s each, so a swing lasts about 0.24 s and plays once.
		axe_swing_AP.set(texture_atlas, joint_atlas, new String [] {
			
			"mbodyaxehit2",
			"mbodyaxehit3"
			
		}, 0.12f, Animation.PlayMode.NORMAL);
		_axe_swing_AP = axe_swing_AP;
		
		AnimationPack axe_in_idle_AP = new AnimationPack();
		// Looping 1.2 s pose made of two frames at 0.6 s each.
		axe_in_idle_AP.set(texture_atlas, joint_atlas, new String [] {
			
			"mbodyaxein1",
			"mbodyaxein2"
			
		}, 0.6f, Animation.PlayMode.LOOP);
		_axe_in_idle_AP = axe_in_idle_AP;
	}
		
	/** Animations */
	public void anim_idle()				{setAnimPack(_idle_AP);}
	public void anim_drink()			{setAnimPack(_drink_AP);}
	public void anim_drink_idle()		{setAnimPack(_drink_idle_AP);}
	public void anim_drink_throw()		{setAnimPack(_drink_throw_AP);}
	/**
	 * This is a different pack object from idle even though the frames match, so switching between
	 * talk and idle resets the state time.
	 */
	public void anim_talk()				{setAnimPack(_talk_AP);}
	public void anim_axe_idle()         {setAnimPack(_axe_idle_AP);}
	public void anim_axe_ready_idle()   {setAnimPack(_axe_ready_idle_AP);}
	public void anim_axe_swing()        {setAnimPack(_axe_swing_AP);}
	public void anim_axe_in_idle() 		{setAnimPack(_axe_in_idle_AP);}
	
	/** Set animation pack */
	private void setAnimPack(final AnimationPack animPack)
	{
		// Choosing the pack that is already playing is a no-op, so an anim_ method can be called
		// every frame without restarting it.
		if (!_animatedActor.isAnimationPackPlaying(animPack))
		{
			_animatedActor.resetStateTime();
			_animatedActor.setAnimationPack(animPack);	
		}
	}
	
	/** Is Animation finished? */
	public boolean isAnimationFinished()
	{
		// Reports on the body pack only; the eye and mouth actors keep their own animation state.
		return _animatedActor.isAnimationFinished();
	}
		
	
	
	/** AnimatedActor reference */
	public AnimatedActor getAnimatedActor() { return _animatedActor; }
	/**
	 * Non-null once the constructor has finished, since initEyes assigns all three face actors
	 * there.
	 */
	public EyeActor      getLeftEyeActor()  { return _eyeActor_left; }
	public EyeActor      getRightEyeActor() { return _eyeActor_right; }
	public MouthActor    getMouthActor()    { return _mouthActor; }
}
