/*
 * Runs the boy's animation as a scene2d Action: each act call advances a state machine whose
 * states play the matching BoyActor animation on entry. Game code steers it through two flags, set
 * by placeWood and killPlayer, which the transition conditions read when they are evaluated, so a
 * change shows on the next update. resetState clears both flags and puts the machine back in idle,
 * and it is the only way out of hand_cut.
 */
package com.garvotro.game.objects;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.garvotro.game.actors.BoyActor;
import com.garvotro.statemachine.AnimationFinishedCondition;
import com.garvotro.statemachine.AnimationState;
import com.garvotro.statemachine.ICondition;
import com.garvotro.statemachine.State;
import com.garvotro.statemachine.StateMachine;
import com.garvotro.statemachine.Transition;

/**
 * Drives the boy's animations through a state machine:
 * - idle
 * - bring
 * - place
 * - hold_idle
 * - hand_cut
 */
public class Boy extends Action {

	/**
	 * Stays set until placeWood(false) or resetState, and while set it sends place on to hold_idle
	 * instead of idle.
	 */
	private boolean _bringWood = false;
	/**
	 * Read only by the transition out of hold_idle, so setting it in another state does nothing
	 * until hold_idle is reached.
	 */
	private boolean _killed = false;

	private final BoyActor _boyActor;
	private StateMachine<AnimationState> _animationStateMachine;

	public Boy(BoyActor boyActor) {
		_boyActor = boyActor;
		_animationStateMachine = new StateMachine<AnimationState>();

		initAnimationStateMachine();
	}

	/**
	 * Flow: idle goes to bring when _bringWood is set. Bring goes to place when its animation
	 * ends. Place then goes to idle if _bringWood has cleared, otherwise to hold_idle. hold_idle
	 * goes to hand_cut on _killed, or to idle once _bringWood clears. hand_cut has no way out, so
	 * only resetState leaves it.
	 */
	private void initAnimationStateMachine() {
		final AnimationState idle_state = new AnimationState(
				_boyActor.getAnimatedActor()) {

			@Override
			public void onEnter() {
				_boyActor.anim_idle();
			}

			@Override
			public void onFrame() {
			}

			@Override
			public void onExit() {
			}
		};

		final AnimationState bring_state = new AnimationState(
				_boyActor.getAnimatedActor()) {

			@Override
			public void onEnter() {
				_boyActor.anim_bring();
			}

			@Override
			public void onFrame() {
			}

			@Override
			public void onExit() {
			}
		};

		final AnimationState place_state = new AnimationState(
				_boyActor.getAnimatedActor()) {

			@Override
			public void onEnter() {
				_boyActor.anim_place();
			}

			@Override
			public void onFrame() {
			}

			@Override
			public void onExit() {
			}
		};

		final AnimationState hold_idle_state = new AnimationState(
				_boyActor.getAnimatedActor()) {

			@Override
			public void onEnter() {
				_boyActor.anim_hold_idle();
			}

			@Override
			public void onFrame() {
			}

			@Override
			public void onExit() {
			}
		};

		final AnimationState hand_cut_state = new AnimationState(
				_boyActor.getAnimatedActor()) {

			@Override
			public void onEnter() {
				_boyActor.anim_hand_cut();
			}

			@Override
			public void onFrame() {
			}

			@Override
			public void onExit() {
			}
		};

		// These names must match the string that resetState passes to setCurrentStateByName, so
		// renaming idle_state here without changing that string breaks the reset.
		idle_state.setName("idle_state");
		bring_state.setName("bring_state");
		place_state.setName("place_state");
		hold_idle_state.setName("hold_idle_state");
		hand_cut_state.setName("hand_cut_state");

		_animationStateMachine.addState(idle_state);
		_animationStateMachine.addState(bring_state);
		_animationStateMachine.addState(place_state);
		_animationStateMachine.addState(hold_idle_state);
		_animationStateMachine.addState(hand_cut_state);

		// The anonymous conditions capture this Boy, so each can call reads the live field value,
		// not a copy taken at construction.
		ICondition<State> condition__bringWood = new ICondition<State>() {

			@Override
			public boolean can(State state) {
				return _bringWood;
			}
		};

		ICondition<State> condition__bringWood_not = new ICondition<State>() {

			@Override
			public boolean can(State state) {
				return !_bringWood;
			}
		};

		ICondition<State> condition__killed = new ICondition<State>() {

			@Override
			public boolean can(State state) {
				return _killed;
			}
		};

		ICondition<State> condition__killed_not = new ICondition<State>() {

			@Override
			public boolean can(State state) {
				return !_killed;
			}
		};

		Transition transition_idle_state__to__bring_state = new Transition(
				bring_state);
		transition_idle_state__to__bring_state.addCondition(condition__bringWood);

		Transition transition_bring_state__to__place_state = new Transition(
				place_state);
		transition_bring_state__to__place_state.addCondition(new AnimationFinishedCondition());

		Transition transition_place_state__to__hold_idle_state = new Transition(
				hold_idle_state);
		transition_place_state__to__hold_idle_state
				.addCondition(new AnimationFinishedCondition());

		Transition transition_hold_idle_state__to__idle_state = new Transition(
				idle_state);
		transition_hold_idle_state__to__idle_state
				.addCondition(condition__bringWood_not);

		// Both transitions out of place need a finished animation, so place always plays to its
		// end. This one also needs _bringWood to be false.
		Transition transition_place_state__to__idle_state = new Transition(
				idle_state);
		transition_place_state__to__idle_state.addCondition(condition__bringWood_not);
		transition_place_state__to__idle_state.addCondition(new AnimationFinishedCondition());

		Transition transition_hold_idle_state__to__killed_state = new Transition(
				hand_cut_state);
		transition_hold_idle_state__to__killed_state
				.addCondition(condition__killed);

		idle_state.addTransition(transition_idle_state__to__bring_state);

		bring_state.addTransition(transition_bring_state__to__place_state);

		// Added before the hold_idle transition, whose only condition is the finished animation,
		// so that transition also holds when _bringWood is false. Which of the two is taken then
		// depends on the order in which the state machine checks transitions.
		place_state.addTransition(transition_place_state__to__idle_state);
		place_state.addTransition(transition_place_state__to__hold_idle_state);

		// The kill transition is added ahead of the return to idle, so when _killed is set and
		// _bringWood is clear, that check order again decides between hand_cut and idle.
		hold_idle_state.addTransition(transition_hold_idle_state__to__killed_state);
		hold_idle_state.addTransition(transition_hold_idle_state__to__idle_state);

		_animationStateMachine.setCurrentState(idle_state);
	}

	@Override
	public boolean act(float delta) {
		_animationStateMachine.update(delta);

		// Returning false tells scene2d the action is not complete, so it stays on its actor and
		// updates every frame.
		return false;
	}

	public void placeWood(boolean value) {
		_bringWood = value;
	}

	public void killPlayer(boolean value) {
		_killed = value;
	}

	public boolean isKillPlayer() {
		return _killed;
	}

	public StateMachine<AnimationState> getAnimationStateMachine() {
		return _animationStateMachine;
	}

	public void resetState() {
		// The flags are cleared before the reset so that the idle state entered here does not meet
		// the bring condition on the very next update.
		_bringWood = false;
		_killed = false;

		_animationStateMachine.reset();
		_animationStateMachine.setCurrentStateByName("idle_state");
	}

}
