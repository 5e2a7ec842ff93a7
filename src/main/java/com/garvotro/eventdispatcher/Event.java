package com.garvotro.eventdispatcher;

/**
 * Event passed to EventListener.handleEvent.
 */
public class Event {
}
