package com.garvotro.physicsystem;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Puts the actor on its object's main body on each step: position and rotation. Without centring
 * the actor's lower left corner sits on the body origin; _autoCenterX/_autoCenterY centre it there.
 */
public class ObjectSync implements ISimulationAction
{
	public boolean _autoCenterX = false;
	public boolean _autoCenterY = false;

	private final Actor _actor;
	private final PhysicalObject _physicalObject;

	public ObjectSync(Actor actor, PhysicalObject physicalObject)
	{
		_actor = actor;
		_physicalObject = physicalObject;
	}

	@Override
	public void simulate(float delta)
	{
		final Vector2 position = _physicalObject.mainBody().getBody().getPosition();
		final float originX = _autoCenterX ? _actor.getWidth() / 2.0f : 0;
		final float originY = _autoCenterY ? _actor.getHeight() / 2.0f : 0;
		_actor.setOrigin(originX, originY);
		_actor.setPosition(position.x * Level.UNITS_PER_METER - originX, position.y * Level.UNITS_PER_METER - originY);
		_actor.setRotation(_physicalObject.getRotation());
	}
}
