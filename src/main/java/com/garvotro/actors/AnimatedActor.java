package com.garvotro.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plays an AnimationPack. For each joint name with a group listener, a Group is placed at that
 * joint of the current frame: added when the joint appears, updated while it stays, removed when a
 * frame lacks it.
 */
public class AnimatedActor extends Actor
{
	public interface IGroupListener
	{
		public void OnGroupAdded(Group group);
		public void OnGroupUpdated(Group group);
		public void OnGroupRemoved(Group group);
	}

	/** Takes the size of the pack's first frame when a pack is set. */
	public boolean _autoSizeAdjust = false;
	/** Takes the size of each frame as it plays. */
	public boolean _autoSizeAdjustFrame = false;
	/** Keeps the origin in the middle of the size. */
	public boolean _autoUpdatePivot = false;

	private AnimationPack _animationPack = null;
	private float _stateTime = 0;
	private final Map<String, IGroupListener> _groupListeners = new LinkedHashMap<String, IGroupListener>();
	private final Map<String, Group> _groups = new HashMap<String, Group>();

	public void setAnimationPack(AnimationPack animationPack)
	{
		_animationPack = animationPack;
		if (_autoSizeAdjust)
			adjustSize(getFrame());
		updateGroups();
	}

	public boolean isAnimationPackPlaying(AnimationPack animationPack)
	{
		return _animationPack == animationPack;
	}

	public void resetStateTime()
	{
		_stateTime = 0;
	}

	public boolean isAnimationFinished()
	{
		return _animationPack != null && _animationPack.getAnimation().isAnimationFinished(_stateTime);
	}

	public void addGroupListener(String name, IGroupListener groupListener)
	{
		_groupListeners.put(name, groupListener);
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		if (_animationPack == null)
			return;

		_stateTime += delta;
		if (_autoSizeAdjustFrame)
			adjustSize(getFrame());
		updateGroups();
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		if (_animationPack == null)
			return;

		final Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(getFrame(), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}

	private TextureRegion getFrame()
	{
		return _animationPack.getAnimation().getKeyFrame(_stateTime);
	}

	private void adjustSize(TextureRegion frame)
	{
		setSize(frame.getRegionWidth(), frame.getRegionHeight());
		if (_autoUpdatePivot)
			setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
	}

	private void updateGroups()
	{
		if (_groupListeners.isEmpty())
			return;

		final Map<String, Vector2> joints = _animationPack.getJointAtlas().getJoints(_animationPack.getFrameName(_stateTime));
		for (Map.Entry<String, IGroupListener> entry : _groupListeners.entrySet())
		{
			final String name = entry.getKey();
			final Vector2 joint = joints.get(name);
			Group group = _groups.get(name);
			if (joint == null)
			{
				if (group != null)
				{
					_groups.remove(name);
					entry.getValue().OnGroupRemoved(group);
				}
				continue;
			}

			final boolean added = (group == null);
			if (added)
			{
				group = new Group();
				_groups.put(name, group);
			}
			group.setPosition(getX() + joint.x, getY() + joint.y);
			if (added)
				entry.getValue().OnGroupAdded(group);
			else
				entry.getValue().OnGroupUpdated(group);
		}
	}
}
