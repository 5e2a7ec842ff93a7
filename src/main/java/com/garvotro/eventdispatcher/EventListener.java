/*
 * Callback contract for receiving an Event; an implementation may throw any exception.
 */
package com.garvotro.eventdispatcher;

public interface EventListener
{
	// Handle event
	public void handleEvent(Event event) throws Exception;
}
