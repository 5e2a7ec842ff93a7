package com.garvotro.physicsystem;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

/**
 * A level object made of Box2D bodies, with its actor as user object.
 */
public class PhysicalObject extends ConcretWorldObject
{
	private short _category = 1;
	private short _mask = -1;
	private String _name = "";
	private final List<PhysicBody> _bodies = new ArrayList<PhysicBody>();
	private final List<IContactListener> _contactListeners = new ArrayList<IContactListener>();
	private PhysicBody _mainBody = null;
	private Object _userObject = null;

	public PhysicalObject(Level level)
	{
		super(level);
	}

	/** The Box2D filter of the bodies created after this call. */
	public void setLayer(short category, short mask)
	{
		_category = category;
		_mask = mask;
	}

	short getCategory()
	{
		return _category;
	}

	short getMask()
	{
		return _mask;
	}

	public void setName(String name)
	{
		_name = name;
	}

	public void addBody(PhysicBody body)
	{
		body.setOwner(this);
		_bodies.add(body);
	}

	public void setMainBody(PhysicBody body)
	{
		_mainBody = body;
	}

	public PhysicBody mainBody()
	{
		return _mainBody;
	}

	public void setUserObject(Object userObject)
	{
		_userObject = userObject;
	}

	public Object getUserObject()
	{
		return _userObject;
	}

	/** Moves the main body to (x, y) in stage units. */
	public void setPosition(float x, float y)
	{
		_mainBody.getBody().setTransform(x / Level.UNITS_PER_METER, y / Level.UNITS_PER_METER, _mainBody.getBody().getAngle());
	}

	/** The main body's angle in degrees. */
	public float getRotation()
	{
		return _mainBody.getBody().getAngle() * MathUtils.radiansToDegrees;
	}

	public void AddContactListener(IContactListener contactListener)
	{
		_contactListeners.add(contactListener);
	}

	void beginContact(ContactInfo contactInfo)
	{
		for (IContactListener contactListener : _contactListeners)
			contactListener.beginContact(contactInfo);
	}

	void endContact(ContactInfo contactInfo)
	{
		for (IContactListener contactListener : _contactListeners)
			contactListener.endContact(contactInfo);
	}

	/** Destroys the bodies and takes the actor off the stage. */
	@Override
	protected void onRemoved()
	{
		for (PhysicBody body : _bodies)
			if (body.getBody() != null)
				_level.getWorld().destroyBody(body.getBody());
		if (_userObject instanceof Actor)
			((Actor)_userObject).remove();
	}
}
