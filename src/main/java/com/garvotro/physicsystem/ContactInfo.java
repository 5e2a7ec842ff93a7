package com.garvotro.physicsystem;

/**
 * One side of a contact: the listener's own object first, the other object second.
 */
public class ContactInfo
{
	private final PhysicalObject _first;
	private final PhysicalObject _second;

	ContactInfo(PhysicalObject first, PhysicalObject second)
	{
		_first = first;
		_second = second;
	}

	PhysicalObject FirstPhysicalObject()
	{
		return _first;
	}

	/** The other object of the contact. */
	public PhysicalObject SecondPhysicalObject()
	{
		return _second;
	}
}
