/*
 * Shows a mouth that switches between a one-frame idle loop and a two-frame talking loop. Both
 * packs are built once from the shared atlases, and the single AnimatedActor child plays whichever
 * pack is chosen. It starts on idle, and callers switch it with anim_idle and anim_talk.
 */
package com.garvotro.game.actors;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.garvotro.Assets;
import com.garvotro.actors.AnimatedActor;
import com.garvotro.actors.AnimationPack;
import com.garvotro.jointanimation.JointAtlas;

public class MouthActor extends Group {
	private AnimationPack _idle_AP = null;
	private AnimationPack _talk_AP = null;

	private final AnimatedActor _animatedActor = new AnimatedActor();

	public MouthActor() {
		_animatedActor._autoSizeAdjust = true;
		_animatedActor._autoSizeAdjustFrame = true;
		_animatedActor._autoUpdatePivot = true;

		addActor(_animatedActor);

		// Packs must be built before anim_idle below runs, or setAnimPack would pass a null pack
		// to the animated actor.
		initAnimations();
		initGroups();

		// Default one
		anim_idle();
	}

	private void initGroups() {

	}

	private void initAnimations() {
		final TextureAtlas images = Assets.GetInstance()
				.GetImageTextureAtlas();
		final JointAtlas joints = Assets.GetInstance().GetJointAtlas();

		AnimationPack idle_AP = new AnimationPack();
		idle_AP.set(images, joints, new String[] { "mmouth1" }, 0.2f,
				Animation.PlayMode.LOOP);
		_idle_AP = idle_AP;

		AnimationPack talk_AP = new AnimationPack();
		talk_AP.set(images, joints, new String[] { "mmouth2", "mmouth1" }, 0.2f,
				Animation.PlayMode.LOOP);
		_talk_AP = talk_AP;
	}


	public void anim_idle() {
		setAnimPack(_idle_AP);
	}

	public void anim_talk() {
		setAnimPack(_talk_AP);
	}

	private void setAnimPack(AnimationPack animPack) {
		// Switches only when the actor does not report this pack as playing, so a repeated call
		// with the current pack leaves its state time running instead of restarting it.
		if (!_animatedActor.isAnimationPackPlaying(animPack)) {
			_animatedActor.resetStateTime();
			_animatedActor.setAnimationPack(animPack);
		}
	}

	public boolean isAnimationFinished() {
		return _animatedActor.isAnimationFinished();
	}

	public AnimatedActor getAnimatedActor() {
		return _animatedActor;
	}

}
