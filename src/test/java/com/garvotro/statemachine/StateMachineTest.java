/*
 * Builds a machine of three logging states in which idle has two transitions guarded by the same
 * flag and a listener. It checks the order of enter, frame, exit and listener calls, that the
 * first transition added wins when both hold, and what reset followed by a choice of state by name
 * logs.
 */
package com.garvotro.statemachine;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Frame, then the first transition that holds; listeners beside the states; reset. */
public class StateMachineTest
{
	private final List<String> _log = new ArrayList<String>();
	private boolean _go = false;

	private State state(final String name)
	{
		final State state = new State()
		{
			public void onEnter() { _log.add("enter " + name); }
			public void onFrame() { _log.add("frame " + name); }
			public void onExit() { _log.add("exit " + name); }
		};
		state.setName(name);
		return state;
	}

	/**
	 * Every guarded transition reads the shared _go flag, so once it is true all of them hold
	 * together; an unguarded transition has no condition at all.
	 */
	private Transition transition(State target, boolean guarded)
	{
		final Transition transition = new Transition(target);
		if (guarded)
			transition.addCondition(new ICondition<State>() { public boolean can(State s) { return _go; } });
		return transition;
	}

	@Test
	public void firstHoldingTransitionWinsAndListenersRunBesideTheState()
	{
		final StateMachine<State> machine = new StateMachine<State>();
		final State idle = state("idle"), a = state("a"), b = state("b");
		machine.addState(idle);
		machine.addState(a);
		machine.addState(b);
		idle.addTransition(transition(a, true));
		idle.addTransition(transition(b, true));
		idle.addStateListener(new State.IStateListener()
		{
			public void onEnter() { _log.add("hook enter"); }
			public void onFrame() { }
			public void onExit() { _log.add("hook exit"); }
		});

		// Entering idle runs its onEnter and then the listener's. The first update only frames.
		// The second frames and then takes the first transition, to a, so b is never entered
		// although its guard holds too.
		machine.setCurrentState(idle);
		machine.update(0.1f);
		_go = true;
		machine.update(0.1f);
		assertEquals(List.of("enter idle", "hook enter", "frame idle", "frame idle", "exit idle", "hook exit", "enter a"), _log);
		assertEquals("a", machine.getCurrentState().getName());

		_log.clear();
		// Reset and setCurrentStateByName together log a's exit and then idle's entry with its
		// listener; the listener runs after the state's own calls.
		machine.reset();
		machine.setCurrentStateByName("idle");
		assertEquals(List.of("exit a", "enter idle", "hook enter"), _log);
	}
}
