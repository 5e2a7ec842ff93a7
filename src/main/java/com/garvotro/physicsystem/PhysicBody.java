package com.garvotro.physicsystem;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import java.util.ArrayList;
import java.util.List;

/**
 * A Box2D body described in stage units: shapes are added first, create() makes the body in the
 * level's world. Static until setType says otherwise.
 */
public class PhysicBody
{
	private final BodyDef _bodyDef = new BodyDef();
	private final List<FixtureDef> _fixtureDefs = new ArrayList<FixtureDef>();
	private Body _body = null;
	private PhysicalObject _owner = null;

	/** A box with its lower left corner at (x, y) of the body. */
	public void addBox(float x, float y, float w, float h, float density, float restitution, float friction)
	{
		final PolygonShape shape = new PolygonShape();
		shape.setAsBox(w / 2 / Level.UNITS_PER_METER, h / 2 / Level.UNITS_PER_METER,
				new Vector2((x + w / 2) / Level.UNITS_PER_METER, (y + h / 2) / Level.UNITS_PER_METER), 0);
		addShape(shape, density, restitution, friction);
	}

	public void addBox(float w, float h, float density, float restitution, float friction)
	{
		addBox(0, 0, w, h, density, restitution, friction);
	}

	/** A circle of radius r around (x, y) of the body. */
	public void addCircle(float x, float y, float r, float density, float restitution, float friction)
	{
		final CircleShape shape = new CircleShape();
		shape.setRadius(r / Level.UNITS_PER_METER);
		shape.setPosition(new Vector2(x / Level.UNITS_PER_METER, y / Level.UNITS_PER_METER));
		addShape(shape, density, restitution, friction);
	}

	private void addShape(Shape shape, float density, float restitution, float friction)
	{
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = density;
		fixtureDef.restitution = restitution;
		fixtureDef.friction = friction;
		_fixtureDefs.add(fixtureDef);
	}

	/** Makes the body with the layer of the object it was added to. */
	public void create(Level level)
	{
		_body = level.getWorld().createBody(_bodyDef);
		for (FixtureDef fixtureDef : _fixtureDefs)
		{
			if (_owner != null)
			{
				fixtureDef.filter.categoryBits = _owner.getCategory();
				fixtureDef.filter.maskBits = _owner.getMask();
			}
			_body.createFixture(fixtureDef);
			fixtureDef.shape.dispose();
		}
		_fixtureDefs.clear();
		_body.setUserData(_owner);
	}

	public void setType(BodyDef.BodyType type)
	{
		_bodyDef.type = type;
		if (_body != null)
			_body.setType(type);
	}

	public BodyDef.BodyType getType()
	{
		return _bodyDef.type;
	}

	public void setFixedRotation(boolean fixedRotation)
	{
		_bodyDef.fixedRotation = fixedRotation;
		if (_body != null)
			_body.setFixedRotation(fixedRotation);
	}

	/** In stage units a second. */
	public void setLinearVelocity(float x, float y)
	{
		_body.setLinearVelocity(x / Level.UNITS_PER_METER, y / Level.UNITS_PER_METER);
	}

	public void setLinearVelocityX(float x)
	{
		setLinearVelocity(x, _body.getLinearVelocity().y * Level.UNITS_PER_METER);
	}

	public void setLinearVelocityY(float y)
	{
		setLinearVelocity(_body.getLinearVelocity().x * Level.UNITS_PER_METER, y);
	}

	/** In radians a second. */
	public void setAngularVelocity(float omega)
	{
		_body.setAngularVelocity(omega);
	}

	/** In stage units a second; exactly zero once the body sleeps. */
	public Vector2 getLinearVelocity()
	{
		return new Vector2(_body.getLinearVelocity()).scl(Level.UNITS_PER_METER);
	}

	Body getBody()
	{
		return _body;
	}

	void setOwner(PhysicalObject owner)
	{
		_owner = owner;
	}
}
