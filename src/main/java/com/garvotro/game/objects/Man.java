/*
 * Drives a character's animations through a state machine whose transitions read boolean flags
 * that outside code sets through the setter methods. The constructor loads four sounds, then
 * initAnimationStateMachine builds nine named states that play actor animations and sounds as they
 * are entered and left. The states are linked into a drinking chain and an axe chain, and both
 * chains meet at idle_state. As a scene2d Action, act advances the machine every frame and picks
 * the mouth animation from the talk flag. resetState clears every flag and puts the machine back
 * into idle_state.
 */
package com.garvotro.game.objects;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.garvotro.Assets;
import com.garvotro.game.actors.ManActor;
import com.garvotro.sound.SoundObject;
import com.garvotro.statemachine.AnimationFinishedCondition;
import com.garvotro.statemachine.AnimationState;
import com.garvotro.statemachine.ICondition;
import com.garvotro.statemachine.State;
import com.garvotro.statemachine.StateMachine;
import com.garvotro.statemachine.Transition;

public class Man extends Action
    {
    /**
     * The flags are read live by the transition conditions. Changes made through the setters take
     * effect on the next act call, and only the setters and resetState write them.
     */
    private boolean _drinkBottle=false;
    private boolean _holdAxe=false;
    private boolean _swingAxe=false;
    private boolean _readyAxe=false;
    private boolean _killedPlayer=false;
    private boolean _talk=false;
    
    /**
     * Supplies the animated actor each state is bound to, the animation calls the states make, and
     * the mouth actor used by act.
     */
    private final ManActor _manActor;
    
    /**
     * Each sound is wrapped in a SoundObject so the states can stop it and start it again; a state
     * calls Stop before Play or Loop so the sound restarts and does not overlap itself.
     */
    private SoundObject _chopp_sound;
    private SoundObject _drink_sound;
    private SoundObject _drinkloop_sound;
    private SoundObject _swing_sound;

    /**
     * Owns the states created in initAnimationStateMachine; act updates it once per frame.
     */
    private StateMachine<AnimationState> _animationStateMachine;
    
    public Man(ManActor pManActor)
        {
        _manActor=pManActor;
        
        _chopp_sound=new SoundObject(Assets.GetInstance().<Sound>get("sounds/chopp2.wav"));
        _drink_sound=new SoundObject(Assets.GetInstance().<Sound>get("sounds/drink3.wav"));
        _drinkloop_sound=new SoundObject(Assets.GetInstance().<Sound>get("sounds/drink2.wav"));
        _swing_sound=new SoundObject(Assets.GetInstance().<Sound>get("sounds/throw.wav"));

        _animationStateMachine=new StateMachine<AnimationState>();
        // Needs _manActor and the sound fields already set, because the states capture them when
        // they are built.
        initAnimationStateMachine();
        }
    
    /**
     * Setting this true moves idle_state to drink_state on the next update. Setting it false later
     * lets drink_idle_state move on to drink_throw_state.
     */
    public void drinkBottle(boolean pDrinkBottle)
        {
        _drinkBottle=pDrinkBottle;
        }
    public boolean isDrinkBottle()
        {
        return _drinkBottle;
        }

    /**
     * Setting this true moves idle_state to the axe hold state. Setting it false while holding
     * returns to idle_state. It must also be true for ready to move to swing.
     */
    public void holdAxe(boolean pHoldAxe)
        {
        _holdAxe=pHoldAxe;
        }
    public boolean isHoldAxe()
        {
        return _holdAxe;
        }

    /**
     * Checked only when leaving axe_ready_state, and there only together with holdAxe.
     */
    public void swingAxe(boolean pSwingAxe)
        {
        _swingAxe=pSwingAxe;
        }
    public boolean isSwingAxe()
        {
        return _swingAxe;
        }

    /**
     * Setting this true lets the hold state move to ready once the hold condition on animation is
     * met. Setting it false lets ready fall back to hold the same way.
     */
    public void readyAxe(boolean pReadyAxe)
        {
        _readyAxe=pReadyAxe;
        }
    public boolean isReadyAxe()
        {
        return _readyAxe;
        }

    /**
     * Read only by the single transition that leaves axe_in_idle_state.
     */
    public void killPlayer(boolean pKillPlayer)
        {
        _killedPlayer=pKillPlayer;
        }
    public boolean isKillPlayer()
        {
        return _killedPlayer;
        }
    
    /**
     * Has no effect on the state machine; act reads it every frame to choose the mouth animation.
     */
    public void talk(boolean pTalk)
        {
        _talk=pTalk;
        }
    public boolean isTalking()
        {
        return _talk;
        }
    
    /**
     * The drinking chain runs idle to drink on drinkBottle, drink to drink_idle on animation
     * finished, drink_idle to drink_throw when drinkBottle is false, and drink_throw back to idle
     * on animation finished. The axe chain runs idle to hold on holdAxe, hold to ready on readyAxe
     * plus animation finished, ready to swing on holdAxe plus swingAxe, swing to in_idle, and
     * in_idle back to ready.
     */
    private void initAnimationStateMachine()
        {
        AnimationState idle_state=new AnimationState(_manActor.getAnimatedActor())
            {
            @Override
            public void onEnter()
                {
                _manActor.anim_idle();
                }
            @Override
            public void onFrame()
                {
                }
            @Override
            public void onExit()
                {
                }
            };
        AnimationState drink_state=new AnimationState(_manActor.getAnimatedActor())
            {
            @Override
            public void onEnter()
                {
                _manActor.anim_drink();
                }
            @Override
            public void onFrame()
                {
                }
            // The drink sound plays when drink_state is left, which happens through its
            // animation-finished transition into drink_idle_state.
            @Override
            public void onExit()
                {
                _drink_sound.Stop();
                _drink_sound.Play(1.0f);
                }
            };
        AnimationState drink_idle_state=new AnimationState(_manActor.getAnimatedActor())
            {
            @Override
            public void onEnter()
                {
                _manActor.anim_drink_idle();
                _drinkloop_sound.Stop();
                // The loop runs only while drink_idle_state is current, because onExit stops it.
                // Calling Stop first keeps a single looping instance if the state is entered
                // again.
                _drinkloop_sound.Loop(1.0f);
                }
            @Override
            public void onFrame()
                {
                }
            @Override
            public void onExit()
                {
                _drinkloop_sound.Stop();
                }
            };
        AnimationState drink_throw_state=new AnimationState(_manActor.getAnimatedActor())
            {
            @Override
            public void onEnter()
                {
                _manActor.anim_drink_throw();
                }
            @Override
            public void onFrame()
                {
                }
            @Override
            public void onExit()
                {
                }
            };
        AnimationState talk_state=new AnimationState(_manActor.getAnimatedActor())
            {
            @Override
            public void onEnter()
                {
                _manActor.anim_talk();
                }
            @Override
            public void onFrame()
                {
                }
            @Override
            public void onExit()
                {
                }
            };
        AnimationState axe_hold_state=new AnimationState(_manActor.getAnimatedActor())
            {
            @Override
            public void onEnter()
                {
                _manActor.anim_axe_idle();
                }
            @Override
            public void onFrame()
                {
                }
            @Override
            public void onExit()
                {
                }
            };
        AnimationState axe_swing_state=new AnimationState(_manActor.getAnimatedActor())
            {
            @Override
            public void onEnter()
                {
                // The throw sound starts as the swing animation begins.
                _manActor.anim_axe_swing();
                _swing_sound.Stop();
                _swing_sound.Play();
                }
            @Override
            public void onFrame()
                {
                }
            @Override
            public void onExit()
                {
                }
            };
        AnimationState axe_ready_state=new AnimationState(_manActor.getAnimatedActor())
            {
            @Override
            public void onEnter()
                {
                _manActor.anim_axe_ready_idle();
                }
            @Override
            public void onFrame()
                {
                }
            @Override
            public void onExit()
                {
                }
            };
        AnimationState axe_in_idle_state=new AnimationState(_manActor.getAnimatedActor())
            {
            @Override
            public void onEnter()
                {
                _manActor.anim_axe_in_idle();
                // The chop sound plays when the man enters axe_in_idle_state, that is, when the
                // swing transition fires.
                _chopp_sound.Stop();
                _chopp_sound.Play();
                }
            @Override
            public void onFrame()
                {
                }
            @Override
            public void onExit()
                {
                }
            };

        // Names let resetState find idle_state by string. axe_hold_state is registered as
        // "axe_idle_state", so a name lookup for it must use that string.
        idle_state.setName("idle_state");
        drink_state.setName("drink_state");
        drink_idle_state.setName("drink_idle_state");
        drink_throw_state.setName("drink_throw_state");
        talk_state.setName("talk_state");
        axe_hold_state.setName("axe_idle_state");
        axe_swing_state.setName("axe_swing_state");
        axe_ready_state.setName("axe_ready_state");
        axe_in_idle_state.setName("axe_in_idle_state");
        _animationStateMachine.addState(idle_state);
        _animationStateMachine.addState(drink_state);
        _animationStateMachine.addState(drink_idle_state);
        _animationStateMachine.addState(drink_throw_state);
        _animationStateMachine.addState(talk_state);
        _animationStateMachine.addState(axe_hold_state);
        _animationStateMachine.addState(axe_swing_state);
        _animationStateMachine.addState(axe_ready_state);
        _animationStateMachine.addState(axe_in_idle_state);
        
        // Each condition ignores its State argument and reads its flag at the moment it is
        // evaluated, so the conditions never need to be rebuilt when the flags change.
        ICondition<State> condition_drinkBottle=new ICondition<State>()
            {
            public boolean can(State pInput)
                {
                return _drinkBottle;
                }
            };
        ICondition<State> condition_drinkBottle_not=new ICondition<State>()
            {
            public boolean can(State pInput)
                {
                return !_drinkBottle;
                }
            };
        ICondition<State> condition_holdAxe=new ICondition<State>()
            {
            public boolean can(State pInput)
                {
                return _holdAxe;
                }
            };
        ICondition<State> condition_holdAxe_not=new ICondition<State>()
            {
            public boolean can(State pInput)
                {
                return !_holdAxe;
                }
            };
        ICondition<State> condition_swingAxe=new ICondition<State>()
            {
            public boolean can(State pInput)
                {
                return _swingAxe;
                }
            };
        ICondition<State> condition_swingAxe_not=new ICondition<State>()
            {
            public boolean can(State pInput)
                {
                return !_swingAxe;
                }
            };
        ICondition<State> condition_readyAxe=new ICondition<State>()
            {
            public boolean can(State pInput)
                {
                return _readyAxe;
                }
            };
        ICondition<State> condition_readyAxe_not=new ICondition<State>()
            {
            public boolean can(State pInput)
                {
                return !_readyAxe;
                }
            };
        ICondition<State> condition_killedPlayer=new ICondition<State>()
            {
            public boolean can(State pInput)
                {
                return _killedPlayer;
                }
            };
        ICondition<State> condition_killedPlayer_not=new ICondition<State>()
            {
            public boolean can(State pInput)
                {
                return !_killedPlayer;
                }
            };
        // Every transition that waits on animation gets its own new AnimationFinishedCondition
        // instance; none of these instances is shared.
        Transition transition_idle_state__to__drink_state=new Transition(drink_state);
        transition_idle_state__to__drink_state.addCondition(condition_drinkBottle);
        Transition transition_drink_state__to__drink_idle_state=new Transition(drink_idle_state);
        transition_drink_state__to__drink_idle_state.addCondition(new AnimationFinishedCondition());
        Transition transition_drink_idle_state__to__drink_throw_state=new Transition(drink_throw_state);
        transition_drink_idle_state__to__drink_throw_state.addCondition(condition_drinkBottle_not);
        Transition transition_drink_throw_state__to__idle_state=new Transition(idle_state);
        transition_drink_throw_state__to__idle_state.addCondition(new AnimationFinishedCondition());
        Transition transition_idle_state__to__axe_hold_state=new Transition(axe_hold_state);
        transition_idle_state__to__axe_hold_state.addCondition(condition_holdAxe);
        Transition transition_axe_hold_state__to__idle_state=new Transition(idle_state);
        transition_axe_hold_state__to__idle_state.addCondition(condition_holdAxe_not);
        // swingAxe is not cleared anywhere in this class, so if it stays true the man loops swing,
        // in_idle, ready and swing again, as long as killedPlayer is false.
        Transition transition_axe_ready_state__to__axe_swing_state=new Transition(axe_swing_state);
        transition_axe_ready_state__to__axe_swing_state.addCondition(condition_holdAxe);
        transition_axe_ready_state__to__axe_swing_state.addCondition(condition_swingAxe);
        Transition transition_axe_ready_state__to__axe_hold_state=new Transition(axe_hold_state);
        transition_axe_ready_state__to__axe_hold_state.addCondition(condition_readyAxe_not);
        transition_axe_ready_state__to__axe_hold_state.addCondition(new AnimationFinishedCondition());
        Transition transition_axe_hold_state__to__axe_ready_state=new Transition(axe_ready_state);
        transition_axe_hold_state__to__axe_ready_state.addCondition(condition_readyAxe);
        transition_axe_hold_state__to__axe_ready_state.addCondition(new AnimationFinishedCondition());
        Transition transition_axe_swing_state__to__axe_in_idle_state=new Transition(axe_in_idle_state);
        transition_axe_swing_state__to__axe_in_idle_state.addCondition(new AnimationFinishedCondition());
        // This is the only way out of axe_in_idle_state. With killedPlayer set, the man stays
        // there until resetState.
        Transition transition_axe_in_idle_state__to__axe_ready_state=new Transition(axe_ready_state);
        transition_axe_in_idle_state__to__axe_ready_state.addCondition(condition_killedPlayer_not);
        transition_axe_in_idle_state__to__axe_ready_state.addCondition(new AnimationFinishedCondition());
        
        // Each state keeps its own list of transitions out of it. idle_state is the only state
        // with exits into both chains, and axe_hold_state is the only way back from the axe chain
        // to idle.
        idle_state.addTransition(transition_idle_state__to__drink_state);
        idle_state.addTransition(transition_idle_state__to__axe_hold_state);
        drink_state.addTransition(transition_drink_state__to__drink_idle_state);
        drink_idle_state.addTransition(transition_drink_idle_state__to__drink_throw_state);
        drink_throw_state.addTransition(transition_drink_throw_state__to__idle_state);
        axe_hold_state.addTransition(transition_axe_hold_state__to__idle_state);
        axe_hold_state.addTransition(transition_axe_hold_state__to__axe_ready_state);
        axe_ready_state.addTransition(transition_axe_ready_state__to__axe_hold_state);
        axe_ready_state.addTransition(transition_axe_ready_state__to__axe_swing_state);
        axe_swing_state.addTransition(transition_axe_swing_state__to__axe_in_idle_state);
        axe_in_idle_state.addTransition(transition_axe_in_idle_state__to__axe_ready_state);

        // The machine starts in idle_state, so all flags false means the idle animation plays.
        _animationStateMachine.setCurrentState(idle_state);
        }
    
    @Override
    public boolean act(float pDelta)
        {
        // The state machine is updated before the mouth animation is chosen, so both reflect the
        // flags as they are during this frame.
        _animationStateMachine.update(pDelta);
        
        if(_talk==true)
            {
            _manActor.getMouthActor().anim_talk();
            }
        else
            {
            _manActor.getMouthActor().anim_idle();
            }
        
        // In scene2d, returning true marks an Action as finished and removes it, so returning
        // false keeps this action attached to its actor for good.
        return false;
        }
    
    private void _onBottleThrown()
        {
        System.out.println("_onBottleThrown");
        }

    /**
     * Exposes the machine so outside code can inspect or drive the states directly.
     */
    public StateMachine<AnimationState> getAnimationStateMachine()
        {
        return _animationStateMachine;
        }
    
    /**
     * Flags are cleared before the machine is reset, so no condition sees old values. idle_state
     * is then selected by name, so the machine ends in idle whatever reset leaves as current.
     */
    public void resetState()
        {
        _drinkBottle=false;
        _holdAxe=false;
        _swingAxe=false;
        _readyAxe=false;
        _killedPlayer=false;
        _talk=false;
        _animationStateMachine.reset();
        _animationStateMachine.setCurrentStateByName("idle_state");
        }
    }
