/*
 * Builds a libGDX Animation from named atlas regions and keeps the frame names in the same order.
 * This lets the name of the frame shown at a given state time be looked up in the joint atlas.
 */
package com.garvotro.actors;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.garvotro.jointanimation.JointAtlas;

/**
 * The frames of one animation, taken from the texture atlas by name, with the joint atlas that
 * holds their joints.
 */
public class AnimationPack
{
	private Animation<TextureRegion> _animation = null;
	private String[] _frames = null;
	private JointAtlas _jointAtlas = null;

	public void set(TextureAtlas textureAtlas, JointAtlas jointAtlas, String[] frames, float frameDuration, Animation.PlayMode playMode)
	{
		final TextureRegion[] regions = new TextureRegion[frames.length];
		for (int i = 0; i < frames.length; i++)
			regions[i] = textureAtlas.findRegion(frames[i]);

		_animation = new Animation<TextureRegion>(frameDuration, regions);
		_animation.setPlayMode(playMode);
		_frames = frames;
		_jointAtlas = jointAtlas;
	}

	Animation<TextureRegion> getAnimation()
	{
		return _animation;
	}

	String getFrameName(float stateTime)
	{
		// getKeyFrameIndex follows the play mode, so the name matches the region drawn. For
		// example, looping three frames of 0.1 s, time 0.35 gives index 3 % 3 = 0, the first name.
		return _frames[_animation.getKeyFrameIndex(stateTime)];
	}

	JointAtlas getJointAtlas()
	{
		return _jointAtlas;
	}
}
