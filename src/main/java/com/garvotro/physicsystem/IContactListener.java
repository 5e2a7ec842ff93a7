package com.garvotro.physicsystem;

/**
 * Told when one of the object's bodies begins or ends touching another object's body.
 */
public interface IContactListener
{
	public void beginContact(ContactInfo contactInfo);
	public void endContact(ContactInfo contactInfo);
}
