/*
 * Runs one round of a wood-chopping game with sums on a WoodLevel. Holding a touch makes the boy
 * place a log, and a speak bubble then poses a sum such as "3+5=?" while candidate answers appear
 * one by one in bubbles below it. Releasing the touch picks the candidate showing at that moment:
 * a correct pick swings the man's axe and splits the log, a wrong one drops the axe pose, and a
 * log that tips too far is a miss. Animation-state listeners set up in the constructor turn events
 * into shared flags, and simulate reads those flags each frame together with the touch state to
 * drive both characters.
 */
package com.garvotro.game;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.garvotro.Assets;
import com.garvotro.calculator.Calculator;
import com.garvotro.game.actors.BloodActor;
import com.garvotro.game.actors.BottleActor;
import com.garvotro.game.actors.BoyActor;
import com.garvotro.game.actors.HandLeftActor;
import com.garvotro.game.actors.HandRightActor;
import com.garvotro.game.actors.ManActor;
import com.garvotro.game.actors.SpeakBubble;
import com.garvotro.game.actors.TreeStumpActor;
import com.garvotro.game.actors.WoodLeftPieceActor;
import com.garvotro.game.actors.WoodPieceActor;
import com.garvotro.game.actors.WoodRightPieceActor;
import com.garvotro.game.levels.WoodLevel;
import com.garvotro.game.objects.BloodParticle;
import com.garvotro.game.objects.Boy;
import com.garvotro.game.objects.Drink;
import com.garvotro.game.objects.HandLeft;
import com.garvotro.game.objects.HandRight;
import com.garvotro.game.objects.Man;
import com.garvotro.game.objects.Wood;
import com.garvotro.game.objects.WoodLeft;
import com.garvotro.game.objects.WoodRight;
import com.garvotro.game.pooled.PooledSpeakBubble;
import com.garvotro.game.tasks.TalkTaskBegin;
import com.garvotro.game.tasks.TalkTaskEnd;
import com.garvotro.physicsystem.ConcretWorldObject;
import com.garvotro.physicsystem.ISimulationAction;
import com.garvotro.physicsystem.Level;
import com.garvotro.savegame.SaveGame;
import com.garvotro.sound.SoundObject;
import com.garvotro.statemachine.AnimationState;
import com.garvotro.statemachine.State;
import com.garvotro.statemachine.StateMachine;
import com.garvotro.tasksystem.Task;
import com.garvotro.tasksystem.tasks.TimerTask;
import com.garvotro.timer.Interval;
import com.garvotro.ui.components.ProgressCircle;
import com.garvotro.ui.components.TextActor;
import com.garvotro.ui.lifepanel.LifePanel;
import com.garvotro.utils.GeoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers itself through addSimulationAction in the constructor, so simulate receives the frame
 * delta from the simulation.
 */
public class Game extends ConcretWorldObject implements ISimulationAction
{
    /**
     * Keys under which the best score and the running total of split logs are stored in the
     * level's SaveGame.
     */
    private static final String BEST = "best";
    private static final String TOTAL = "total";
    /**
     * Green RIGHT or red WRONG feedback bubble for the last answer; it sits lowest in the bubble
     * stack and, while set, keeps simulate from playing the miss sound.
     */
    private PooledSpeakBubble _finishedSpeakBubble;
    /**
     * True between an InputEvent touch-down and touch-up on the level; simulate only places wood
     * or readies the axe while it is set.
     */
    protected boolean _touchDown = false;
    /**
     * False while the man idles and drinks; set by the first touch-down and cleared again by a
     * timeout or reset.
     */
    private boolean _start = false;
    /**
     * Mirrors whether the man is in axe_ready_state: set on entering that state and cleared on
     * leaving it.
     */
    protected boolean _swingReady = false;
    /**
     * Bounds in seconds for one idle drink; _drinkTimer counts the drawn value down while the man
     * is in drink_idle_state.
     */
    private float _minDrinkTime = 2;
    private float _maxDrinkTime = 3;
    private float _drinkTimer = 0;
    /**
     * Bounds in seconds for the delay before an automatic swing, drawn on each entry to
     * axe_ready_state and only read when _useTimerForSwing is true.
     */
    private float _minSwingTime = 0.7f;
    private float _maxSwingTime = 1.4f;
    private float _swingTimer = 0;
    /**
     * Seconds spent outside the placing branch since the last touch-down; reaching _maxTimeoutTime
     * (5) sends the man back to idle drinking.
     */
    private float _timeoutTimer = 0;
    /**
     * Log currently on the stump; null when none is placed, after it is split, or once simulate
     * has reported it missed.
     */
    private Wood _currentWood = null;
    /**
     * Per-round counters; the miss, slice, drink and hand-cut counts each let their first object
     * persist by clearing _destroyOnStill, and the slice count is the score.
     */
    private int _woodPlaceCount = 0;
    private int _woodMissCount = 0;
    private int _woodSliceCount = 0;
    private int _drinkCount = 0;
    private int _handCutCount = 0;
    private float _maxTimeoutTime = 5;
    /**
     * Mirrors the boy's hold_idle_state; if the axe lands while this is true, the boy's hands are
     * cut off.
     */
    protected boolean _isHolding = false;
    /**
     * Mirrors the man's axe_in_idle_state; the enter and exit guards make _onAxeIn and _onAxeOut
     * run once per stay.
     */
    protected boolean _insideTreeStrump = false;
    /**
     * Largest converted log rotation, in the units GeoUtil.ConvertAngle returns, that still counts
     * as standing; beyond it the log is missed.
     */
    private float _angleMissThreshold = 30;
    private boolean _isBleeding = false;
    /**
     * Blood spray settings: after a kill, _timeUntilSpread waits _maxTimeUntilSpread seconds, then
     * each tick of the bleeding interval fires _simultanSplatterParticle particles with x velocity
     * in 120..135 and y velocity drawn between 20 and -20.
     */
    private int _simultanSplatterParticle = 3;
    private float _minSpreadVelX = 120;
    private float _maxSpreadVelX = 135;
    private float _minSpreadVelY = 20;
    private float _maxSpreadVelY = -20;
    private int _spreadY = 3;
    private float _spreadInterval = 15;
    private float _timeUntilSpread = 0;
    private float _maxTimeUntilSpread = 0.4f;
    /**
     * False by default, so swings come from the answer logic rather than from _swingTimer running
     * out.
     */
    private boolean _useTimerForSwing = false;
    /**
     * When true, touching while the axe is still in the stump is treated like a release.
     */
    private boolean _enableBlockOnAxeInsideTreeStump = true;
    /**
     * Number bubbles per round and the round limit; with 4 and 2, up to eight candidate bubbles
     * appear before the axe is swung regardless.
     */
    private final int _maxSpeakBubbleNumbers = 4;
    private final int _maxBubbleRounds = 2;
    /**
     * Inclusive range for both operands of the sum and for the sweep that builds wrong answers.
     */
    private int _minCalculatorValue=1;
    private int _maxCalculatorValue=9;
    /**
     * Bubble showing the sum; while it is non-null, handleSpeakBubbleCreation keeps producing
     * candidates.
     */
    private PooledSpeakBubble _mainSpeakBubble=null;
    /**
     * Candidate bubbles in creation order; bubble i shows _valueList entry i modulo the list size.
     */
    private List<PooledSpeakBubble> _speakBubbles;
    /**
     * Candidate answers for the current sum: at most four distinct values, the true result among
     * them exactly once, in shuffled order.
     */
    private List<Integer> _valueList=null;
    /**
     * Index of the newest candidate shown; -1 means none yet, and it also picks the value a
     * release answers with.
     */
    private int _currentBubbleIndex=-1;
    /**
     * Ticks once per candidate; its speed is set from calculateCreationSpeed after each new
     * bubble.
     */
    private Interval _speakBubbleCreationTimer=null;
    /**
     * Fill from 0 to 1 of the delay before the first candidate, advanced at
     * _speakBubbleCreationStartSpeed per second.
     */
    private float _speakBubbleCreationStartTime=0;
    private float _speakBubbleCreationStartSpeed=0;
    /**
     * Bottom-left anchor of the bubble stack built by handleSpeakBubblePositioning.
     */
    private final float _speakBubbleStartPosX=140;
    private final float _speakBubbleStartPosY=115;
    /**
     * Set once all rounds have run; it stops the timeout count while the forced swing plays out.
     */
    private boolean _canNotTakeHandsBack=false;
    /**
     * Set when the boy enters place_state and cleared on the first frame he no longer places, so
     * the answer is scored once per log.
     */
    private boolean _flagTouchDown = false;
    /**
     * Speed bounds per second for the pre-question delay and the per-candidate timer, interpolated
     * by getProgressValue; the two per-candidate bounds are equal, so that speed is always 0.8.
     */
    private float _minSpeakBubbleStartCreationSpeed=0.5f;
    private float _maxSpeakBubbleStartCreationSpeed=0.8f;
    private float _minSpeakBubbleCreationSpeed=0.8f;
    private float _maxSpeakBubbleCreationSpeed=0.8f;
    /**
     * Normalized fill of the progress circle, advanced by _progressSpeed per second and reset to 0
     * with each new bubble.
     */
    private float _progressAngle=0;
    private float _progressSpeed=1;

    private SoundObject _next_sound;

    private SoundObject _error_sound;

    private SoundObject _woodsplit_sound;

    private SoundObject _woodbring_sound;

    /**
     * Countdown ring drawn beside the active bubble; it is added to the level's GUI group at the
     * end of the constructor.
     */
    private ProgressCircle _progressCircle=null;

    /**
     * The constructor argument cast to WoodLevel; a Level of any other type fails that cast.
     */
    private final WoodLevel _woodLevel;

    private Interval _drinkInterval;

    private Interval _bleedingInterval;

    /**
     * Holds the expression and operand values of the current sum; evaluate gives its result and
     * toString renders it for the bubbles.
     */
    private Calculator _calculator;

    /**
     * Loads the four sound effects and creates the bubble list, the timers and the hidden progress
     * circle. It then hooks the level's input and the animation states of both characters. A state
     * name that is not found leaves that event unhandled instead of failing.
     */
    public Game(Level pWorld)
    {
        super(pWorld);
        _next_sound = new SoundObject(Assets.GetInstance().<Sound>get("sounds/next3.wav"));
        _error_sound = new SoundObject(Assets.GetInstance().<Sound>get("sounds/error.wav"));
        _woodsplit_sound = new SoundObject(Assets.GetInstance().<Sound>get("sounds/woodpling.wav"));
        _woodbring_sound = new SoundObject(Assets.GetInstance().<Sound>get("sounds/woodbring.wav"));
        _speakBubbles = new ArrayList<PooledSpeakBubble>();
        _speakBubbleCreationTimer= new Interval(true);

        _progressCircle = new ProgressCircle(8);
        _progressCircle.setVisible(false);

        _woodLevel = (WoodLevel)pWorld;
        _woodLevel.addLevelListener(
                new Level.ILevelListener()
                {
                    @Override
                    public void onInitialized() {

                    }

                    @Override
                    public void onLoaded() {

                    }

                    @Override
                    public void onFinished() {

                    }
                }
        );
        // Only the two scene2d touch callbacks act; every gesture callback returns false and
        // changes nothing.
        _woodLevel.addInputListener(_woodLevel.new IInputListener(){

            @Override
            public boolean touchDown(float x, float y, int pointer, int button) {
                return false;
            }

            @Override
            public boolean tap(float x, float y, int count, int button) {
                return false;
            }

            @Override
            public boolean longPress(float x, float y) {
                return false;
            }

            @Override
            public boolean fling(float velocityX, float velocityY, int button) {
                return false;
            }

            @Override
            public boolean pan(float x, float y, float deltaX, float deltaY) {
                return false;
            }

            @Override
            public boolean panStop(float x, float y, int pointer, int button) {
                return false;
            }

            @Override
            public boolean zoom(float initialDistance, float distance) {
                return false;
            }

            @Override
            public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
                return false;
            }

            @Override
            public void pinchStop() {

            }

            @Override
            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button){
                _touchDown = true;
                _onTouchDown();
                return false;
            }

            @Override
            public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button)
            {
                _touchDown = false;
                _onTouchUp();
            }
        });

        // The score counter stays hidden until the first touch, and the blood until the first cut.
        _woodLevel.getTextActor_counter().setVisible(false);
        _woodLevel.getBloodActor().setVisible(false);
        _drinkInterval = new Interval();
        _bleedingInterval = new Interval(_spreadInterval);

        final Man man = _woodLevel.getMan();
        final Boy boy = _woodLevel.getBoy();

        StateMachine<AnimationState> animationStateMachine = man.getAnimationStateMachine();
        // Entering the throw animation spawns the flying bottle.
        State state = animationStateMachine.getStateByName("drink_throw_state");
        if(state != null)
        {
            state.addStateListener(new State.IStateListener()
            {
                @Override
                public void onEnter()
                {
                    _onThrowDrink();
                }

                @Override
                public void onFrame()
                {

                }

                @Override
                public void onExit()
                {

                }
            });
        }

        state = animationStateMachine.getStateByName("axe_ready_state");
        if(state != null)
        {
            state.addStateListener(new State.IStateListener()
            {
                @Override
                public void onEnter()
                {
                    _swingReady = true;
                    // Each entry to the ready pose draws a fresh automatic-swing delay.
                    _swingTimer = MathUtils.random(_minSwingTime,_maxSwingTime);
                }

                @Override
                public void onFrame()
                {

                }

                @Override
                public void onExit()
                {
                    _swingReady = false;
                }
            });
        }

        state = animationStateMachine.getStateByName("axe_swing_state");
        if(state != null)
        {
            state.addStateListener(new State.IStateListener()
            {
                @Override
                public void onEnter()
                {

                }

                @Override
                public void onFrame()
                {

                }

                @Override
                public void onExit()
                {

                }
            });
        }

        state = animationStateMachine.getStateByName("axe_in_idle_state");
        if(state != null)
        {
            state.addStateListener(new State.IStateListener()
            {
                @Override
                public void onEnter()
                {
                    // The flag guard means a repeated entry without an exit neither splits a
                    // second log nor cuts twice.
                    if(!_insideTreeStrump)
                    {
                        _insideTreeStrump = true;
                        _onAxeIn();
                    }
                }

                @Override
                public void onFrame()
                {

                }

                @Override
                public void onExit()
                {
                    if(_insideTreeStrump)
                    {
                        _insideTreeStrump = false;
                        _onAxeOut();
                    }
                }
            });
        }

        animationStateMachine = boy.getAnimationStateMachine();
        state = animationStateMachine.getStateByName("place_state");
        if(state != null)
        {
            state.addStateListener(new State.IStateListener()
            {
                @Override
                public void onEnter()
                {
                    // Entering place_state arms the one-shot release check, spawns the log with
                    // its question, and restarts the placing sound.
                    if(!_flagTouchDown)
                    {
                        _flagTouchDown = true;
                    }
                    _onPlaceWood();
                    _woodbring_sound.Stop();
                    _woodbring_sound.Play();
                }

                @Override
                public void onFrame()
                {

                }

                @Override
                public void onExit()
                {

                }
            });
        }

        state = animationStateMachine.getStateByName("bring_state");
        if(state != null)
        {
            state.addStateListener(new State.IStateListener()
            {
                @Override
                public void onEnter()
                {

                }

                @Override
                public void onFrame()
                {

                }

                @Override
                public void onExit()
                {

                }
            });
        }

        state = animationStateMachine.getStateByName("hold_idle_state");
        if(state != null)
        {
            state.addStateListener(new State.IStateListener()
            {
                @Override
                public void onEnter()
                {
                    _isHolding = true;
                }

                @Override
                public void onFrame()
                {

                }

                @Override
                public void onExit()
                {
                    _isHolding = false;
                }
            });
        }

        _calculator = new Calculator();

        addSimulationAction(this);
        _woodLevel.getGuiGroup().addActor(_progressCircle);
    }

    /**
     * Starts a new question. It clears the old bubbles and draws one of +, - or *, since
     * MathUtils.random(1,3) is inclusive. It then builds the sum, precomputes the candidates, and
     * shows the ring filling at the start speed until the first candidate appears.
     */
    private void showNewSpeakBubble() {
        destroyAllMainAndNumberBubbles();

        if(_mainSpeakBubble == null)
        {
            removeFinishedSpeakBubble();

            PooledSpeakBubble speakBubble = _woodLevel.createSpeakBubble(_speakBubbleStartPosX,_speakBubbleStartPosY);
            _mainSpeakBubble = speakBubble;
            final int rndOperator = MathUtils.random(1,3);
            String operator = "+";
            if(rndOperator == 1)
            {
                operator = "+";
            }
            else if(rndOperator == 2)
            {
                operator= "-";
            }
            else if(rndOperator == 3)
            {
                operator = "*";
            }


            // Must run before createNumbers, which copies the expression and operands that this
            // call leaves in _calculator.
            final String content = createNewMathEquation(operator,_minCalculatorValue,_maxCalculatorValue);

            _valueList = createNumbers(_calculator,_minCalculatorValue,_maxCalculatorValue);

            speakBubble.setText(content+"=?");
            speakBubble.act(0);
            // Resets the candidate state so the first timer tick yields index 0.
            _currentBubbleIndex = -1;
            _canNotTakeHandsBack = false;
            _speakBubbleCreationTimer.reset();

            _speakBubbleCreationStartTime = 0;

            _woodLevel.AddTask(new TalkTaskBegin());
            _woodLevel.AddTask(new TimerTask<Level>(0.75f));
            _woodLevel.AddTask(new TalkTaskEnd());

            _progressCircle.setVisible(true);
            _progressAngle = 0;
            _progressCircle.setAngle(0);
            // Example: with 10 logs split the progress value is 0.5 and the speed lerp(0.5, 0.8,
            // 0.5) = 0.65, so the delay before the first candidate lasts about 1/0.65 = 1.54 s.
            final float speed = calculateCreationStartSpeed();
            _speakBubbleCreationStartSpeed = speed;
            System.out.println(_speakBubbleCreationStartSpeed);
            _progressAngle = 0;
            _progressSpeed = speed;
        }
    }

    /**
     * Takes the question and all candidate bubbles off the stage and returns them to their pool,
     * then clears the candidate state and hides the ring; the feedback bubble is left alone.
     */
    private void destroyAllMainAndNumberBubbles() {
        if(_mainSpeakBubble!= null)
        {
            _mainSpeakBubble.remove();
            _mainSpeakBubble.free();
            _mainSpeakBubble = null;
        }

        for(PooledSpeakBubble speakBubble : _speakBubbles)
        {
            speakBubble.remove();
            speakBubble.free();
        }
        _speakBubbles.clear();

        _valueList = null;
        _currentBubbleIndex = -1;
        _progressCircle.setVisible(false);
        _progressAngle = 0;
    }

    /**
     * Builds the expression a<operator>b and draws both operands from the inclusive calculator
     * range. It stores them in the shared context after clearing old assignments and returns the
     * calculator's rendering.
     */
    private String createNewMathEquation(final String operator, final int minValue, final int maxValue) {
        String expression = "a"+operator+"b";
        int a = MathUtils.random(_minCalculatorValue,_maxCalculatorValue);
        int b = MathUtils.random(_minCalculatorValue,_maxCalculatorValue);

        final Calculator.Context context = _calculator.getContext();
        context.clear();
        context.assign("a",a);
        context.assign("b",b);
        _calculator.setExpression(expression);

        return _calculator.toString();
    }

    /**
     * Evaluates a copy of the expression while sweeping its parameters over minValue..maxValue to
     * find wrong answers, keeps at most three of them, adds the true result once and shuffles.
     * Example with a=3, b=5, "+" and keys visited a then b: value 1 yields 1+5=6 then 1+1=2, and
     * value 2 yields 2+1=3 then 2+2=4.
     */
    private List<Integer> createNumbers(final Calculator refCalculator, final int minValue, final int maxValue)
    {
        // Works on a copy so the sweep does not overwrite the operands in _calculator, which later
        // scores the answer and renders the feedback.
        Calculator calculator = new Calculator();
        calculator.setExpression(refCalculator.getExpression());
        calculator.setContext(refCalculator.getContext().cpy());

        final int result = calculator.evaluate();

        Set<Integer> values_set = new HashSet<Integer>();

        final HashMap<String, Integer> parameterList = calculator.getContext().getInternalList();
        final int parameterCount = parameterList.size();
        for(int i=0;i<parameterCount;i++)
        {
            for(int value=minValue;value<=maxValue;value++)
            {
                // Assignments persist from one key to the next, so after the first step every key
                // follows the current value; the order in which keys are visited is the HashMap's
                // iteration order.
                for(Map.Entry<String,Integer> entry : parameterList.entrySet())
                {
                    String key = entry.getKey();
                    calculator.getContext().assign(key,value);
                    int fictiveResult = calculator.evaluate();
                    values_set.add(fictiveResult);

                }
            }
        }

        // The true result is removed here and added back once below, so it appears exactly once
        // among the values.
        values_set.remove(result);

        List<Integer> values_list = new ArrayList<Integer>(values_set);
        while(values_list.size() > 3)
        {
            // Drops random entries until three remain; MathUtils.random(int) is inclusive, so any
            // index can be picked.
            values_list.remove(MathUtils.random(values_list.size()-1));
        }

        values_list.add(result);

        Collections.shuffle(values_list);

        return values_list;
    }

    /**
     * Runs when the axe enters the stump. It marks the stump holed and handles a cut if the boy is
     * still holding. It splits the log only if one exists and still stands, and both outcomes can
     * come from the same blow.
     */
    protected void _onAxeIn()
    {
        TreeStumpActor treeStumpActor = _woodLevel.getTreeStumpActor();
        treeStumpActor.holed(true);
        if(_isHolding)
        {
            _handCutCount++;

            final Man man = _woodLevel.getMan();
            final Boy boy = _woodLevel.getBoy();
            man.killPlayer(true);
            boy.killPlayer(true);

            // Starts the 0.4 s delay before handleBloodParticleSpreading begins spraying.
            _timeUntilSpread = _maxTimeUntilSpread;
            _onPlayerKilled();
        }

        if(!isCurrentWoodOutOfPosition() && _currentWood != null)
        {
            _currentWood.removeSelf();
            _currentWood = null;
            _onWoodSliced();
        }
    }

    private void _onPlayerKilled()
    {
        final BloodActor bloodActor = _woodLevel.getBloodActor();
        bloodActor.setVisible(true);
        // Restarts the blood animation from its first frame before both severed hands are thrown.
        bloodActor.getAnimatedActor().resetStateTime();

        createLeftHand();
        createRightHand();
    }

    /**
     * Spawns the left hand 25 right of and 22 above the boy actor's origin, spinning at 4 with
     * velocity (20, 12); the right hand uses spin 6 and velocity (16, 15), so the two fly apart.
     */
    private void createLeftHand()
    {
        final HandLeftActor handLeftActor = new HandLeftActor();
        _woodLevel.getHandsGroup().addActor(handLeftActor);
        final HandLeft handLeft = new HandLeft(_woodLevel,handLeftActor);
        handLeft.mainBody().setAngularVelocity(4);
        handLeft.mainBody().setLinearVelocityX(20);
        handLeft.mainBody().setLinearVelocityY(12);

        _woodLevel.addObject(handLeft,17);
        final BoyActor boyActor = _woodLevel.getBoyActor();
        float posX = boyActor.getX() + 25;
        float posY = boyActor.getY() + 22;
        handLeft.setPosition(posX,posY);

        // Only the hands from the first cut keep _destroyOnStill false.
        if(_handCutCount == 1)
        {
            handLeft._destroyOnStill = false;
        }
    }

    private void createRightHand()
    {
        final HandRightActor handRightActor = new HandRightActor();
        _woodLevel.getHandsGroup().addActor(handRightActor);
        final HandRight handRight = new HandRight(_woodLevel,handRightActor);
        handRight.mainBody().setAngularVelocity(6);
        handRight.mainBody().setLinearVelocityX(16);
        handRight.mainBody().setLinearVelocityY(15);

        _woodLevel.addObject(handRight, 17);
        final BoyActor boyActor = _woodLevel.getBoyActor();
        float posX = boyActor.getX() + 25;
        float posY = boyActor.getY() + 22;
        handRight.setPosition(posX,posY);

        if(_handCutCount == 1)
        {
            handRight._destroyOnStill = false;
        }
    }

    /**
     * Follows a split: spawns the halves, updates the counter, replays the split sound, and ends
     * the question.
     */
    private void _onWoodSliced()
    {
        createWoodPieces();

        final TextActor textActor_counter = _woodLevel.getTextActor_counter();
        // Read after createWoodPieces has incremented it, so the counter shows the new score.
        textActor_counter.setText(""+_woodSliceCount);

        _woodsplit_sound.Stop();
        _woodsplit_sound.Play();

        destroyAllMainAndNumberBubbles();
    }

    protected void _onAxeOut()
    {
        _woodLevel.getTreeStumpActor().holed(false);
    }

    protected void _onThrowDrink()
    {
        createDrink();
    }

    /**
     * Spawns a bottle 35 right of and 18 above the man actor, spinning at 3 with x velocity 20;
     * only the first bottle keeps _destroyOnStill false.
     */
    private void createDrink()
    {
        _drinkCount++;
        BottleActor bottleActor = new BottleActor();
        _woodLevel.getForegroundGroup().addActor(bottleActor);
        final Drink drink = new Drink(_woodLevel,bottleActor);
        drink.mainBody().setAngularVelocity(3);
        drink.mainBody().setLinearVelocityX(20);

        _woodLevel.addObject(drink, 17);

        final ManActor manActor = _woodLevel.getManActor();
        float posX = manActor.getX() + 35;
        float posY = manActor.getY() + 18;
        drink.setPosition(posX,posY);

        if(_drinkCount == 1)
        {
            drink._destroyOnStill = false;
        }
    }

    /**
     * Raises the score and the saved total, then throws two halves from the middle of the stump
     * top in mirrored directions: the left half at (-35, 10) with spin 3 and the right half at
     * (35, 10) with spin -3.
     */
    private void createWoodPieces()
    {
        _woodSliceCount++;
        addTotal();

        WoodLeftPieceActor woodLeftPieceActor = new WoodLeftPieceActor();
        _woodLevel.getForegroundGroup().addActor(woodLeftPieceActor);
        final WoodLeft woodLeft = new WoodLeft(_woodLevel, woodLeftPieceActor);
        woodLeft.addWoodListener(new WoodLeft.IWoodListener()
        {
            @Override
            public void onGround()
            {

            }
        });

        WoodRightPieceActor woodRightPieceActor = new WoodRightPieceActor();
        _woodLevel.getForegroundGroup().addActor(woodRightPieceActor);
        final WoodRight woodRight = new WoodRight(_woodLevel, woodRightPieceActor);
        woodRight.addWoodListener(new WoodRight.IWoodListener()
        {
            @Override
            public void onGround()
            {

            }
        });

        _woodLevel.addObject(woodLeft, 17);
        _woodLevel.addObject(woodRight, 17);

        woodLeft.makeDynamic();
        woodRight.makeDynamic();
        final float velX = 35;
        final float velY = 10;
        final float velYRot = 3;

        woodLeft.mainBody().setLinearVelocity(-velX,velY);
        woodLeft.mainBody().setAngularVelocity(velYRot);

        woodRight.mainBody().setLinearVelocity(velX,velY);
        woodRight.mainBody().setAngularVelocity(-velYRot);

        Actor treeStump = _woodLevel.getTreeStumpActor();
        // x is the stump's horizontal centre and y its top edge minus 5; each half starts a
        // further 2 higher.
        float posX = treeStump.getX() + treeStump.getWidth()/2;
        float posY = treeStump.getY() + treeStump.getHeight() - 5;
        final float offsetY = 2;
        woodLeft.setPosition(posX - woodLeftPieceActor.getWidth(),posY+offsetY);
        // The right half starts one left-piece width minus 1 to the right of centre.
        woodRight.setPosition(posX + woodLeftPieceActor.getWidth() - 1,posY+offsetY);

        if(_woodSliceCount == 1)
        {
            woodLeft._destroyOnStill = false;
            woodRight._destroyOnStill = false;
        }
    }

    /**
     * Spawns a log centred on the stump top and makes it the current wood; a log that reaches the
     * ground costs one life.
     */
    private void createWood()
    {
        _woodPlaceCount++;
        WoodPieceActor woodPieceActor = new WoodPieceActor();
        _woodLevel.getWoodPieceGroup().addActor(woodPieceActor);
        final Wood wood = new Wood(_woodLevel,woodPieceActor);

        wood.addWoodListener(new Wood.IWoodListener()
        {
            @Override
            public void onGround()
            {
               _woodLevel.getLifePanel().removeLife(1);
            }
        });

        _currentWood = wood;

        _woodLevel.addObject(wood,17);

        Actor treeStump = _woodLevel.getTreeStumpActor();
        float posX = treeStump.getX() + treeStump.getWidth()/2;
        float posY = treeStump.getY() + treeStump.getHeight() - 5;
        final float offsetY = 2;
        wood.setPosition(posX,posY+offsetY);
    }

    /**
     * Called from place_state; the log exists before the question starts, so a split can end that
     * question.
     */
    protected void _onPlaceWood()
    {
        createWood();
        showNewSpeakBubble();
    }

    /**
     * Hides the tap prompt, shows the counter, starts play, and restarts the timeout count.
     */
    protected void _onTouchDown()
    {
       _woodLevel.getTextActor_tapToPlay().setVisible(false);
       _woodLevel.getTextActor_counter().setVisible(true);
       _start = true;
       _timeoutTimer = 0;
    }

    protected void _onTouchUp()
    {

    }

    private void makeCurrentWoodDynamic()
    {
        if(_currentWood != null)
        {
            // Lets the log fall under physics once the boy lets go; the check keeps it from being
            // converted twice.
            if(!_currentWood.isDynamic())
            {
                _currentWood.makeDynamic();
            }
        }
    }

    public void initialize() {

    }

    /**
     * Per-frame driver. The blood, the ring and the bubble timing run on every frame. While play
     * has not started the man drinks idly; otherwise the touch state, the axe flags and the log's
     * tilt decide placing, answering, timeout and misses.
     */
    @Override
    public void simulate(final float delta)
    {
        handleBloodParticleSpreading(delta);
        _progressAngle += _progressSpeed * delta;
        _progressCircle.setNormedValue(_progressAngle);
        handleSpeakBubbleCreation(delta);
        handleSpeakBubblePositioning(delta);

        final Man man = _woodLevel.getMan();
        final Boy boy = _woodLevel.getBoy();

        if(!_start)
        {
            randomDrink(delta);
        }
        else
        {
            man.drinkBottle(false);
            man.holdAxe(true);
            // The middle test reduces to "blocking disabled or axe out of the stump". Example:
            // with blocking on and the axe still in the stump, holding the touch falls to the else
            // branch just like a release.
            if(_touchDown && !boy.isKillPlayer() && ((_enableBlockOnAxeInsideTreeStump && !_insideTreeStrump) || !_enableBlockOnAxeInsideTreeStump) && !_woodLevel.isGameOver())
            {
                // Without a log the boy places one; with a log the man readies the axe.
                if(_currentWood == null)
                {
                    boy.placeWood(true);
                }
                if(_currentWood != null)
                {
                    man.readyAxe(true);
                }
            }
            else
            {
                // Once all rounds have ended the timeout is paused, so the forced swing can
                // finish.
                if(!_canNotTakeHandsBack)
                {
                    _timeoutTimer += delta;
                    if (_timeoutTimer >= _maxTimeoutTime)
                    {
                        // Clamped at the limit before _onTimeOut clears _start, so this branch
                        // stops running from the next frame on.
                        _timeoutTimer = _maxTimeoutTime;
                        _onTimeOut();
                    }
                }

                boy.placeWood(false);
                makeCurrentWoodDynamic();
                // Scores the answer once per placed log, on the first frame the placing condition
                // fails.
                if (_flagTouchDown)
                {
                    _flagTouchDown = false;
                    _onWoodNotHoldAnymore();
                }
            }

            if(_swingReady)
            {
                // With the default false, this automatic swing is off and swings come from the
                // answer logic.
                if(_useTimerForSwing)
                {
                    _swingTimer -= delta;
                    if(_swingTimer <= 0)
                    {
                        _swingTimer = 0;
                        if(_touchDown)
                        {
                            man.swingAxe(true);
                        }
                    }
                }
            }
            else
            {
                // Leaving the ready pose withdraws any pending swing request.
                man.swingAxe(false);
            }

            // A missing log also reads as out of position, hence the separate null check.
            boolean isWoodOutOfPos = isCurrentWoodOutOfPosition();
            if( isWoodOutOfPos && (_currentWood != null))
            {
                // Cleared before the callback, so each miss is reported once.
                final Wood tmpWood = _currentWood;
                _currentWood = null;
                _onWoodMissed(tmpWood);
                if(_finishedSpeakBubble == null)
                {
                    _error_sound.Stop();
                    _error_sound.Play();
                }
            }
        }
    }

    /**
     * Maps the score to 0..1 over 20 splits; for example, 5 splits give 0.25 and 30 give 1.
     */
    private float getProgressValue() {
        final int maxOut = 20;
        float value = ((1.0f/maxOut) * _woodSliceCount);
        if(value < 0)
        {
            value = 0;
        }
        if(value > 1)
        {
            value = 1;
        }
        return value;
    }

    private float calculateCreationSpeed() {

        final float value = getProgressValue();
        return MathUtils.lerp(_minSpeakBubbleCreationSpeed,_maxSpeakBubbleCreationSpeed,value);
    }

    private float calculateCreationStartSpeed() {
        final float value = getProgressValue();
        return MathUtils.lerp(_minSpeakBubbleStartCreationSpeed,_maxSpeakBubbleStartCreationSpeed,value);
    }

    /**
     * Scores the release: with a candidate showing, its value decides between the right and the
     * wrong outcome; with none yet, the release only hides the ring.
     */
    private void _onWoodNotHoldAnymore()
    {
        if(_currentBubbleIndex >= 0)
        {
            if(isCurrentSpeakBubbleResultNumber())
            {
                _onChoosenCorrectBubble();
            }
            else
            {
                _onChoosenFalseBubble();
            }
        }
        _progressCircle.setVisible(false);
    }

    private void _onChoosenFalseBubble() {
        removeFinishedSpeakBubble();

        if(_finishedSpeakBubble == null)
        {
            _error_sound.Stop();
            _error_sound.Play();

            final Man man = _woodLevel.getMan();
            man.readyAxe(false);

            // Shows WRONG, followed by the calculator's toString(true) rendering.
            final String text = "WRONG,\n"+_calculator.toString(true);

            PooledSpeakBubble speakBubble = _woodLevel.createSpeakBubble(_speakBubbleStartPosX,_speakBubbleStartPosY);
            _finishedSpeakBubble = speakBubble;

            speakBubble.setTextColor(Color.valueOf("ee0000"));

            speakBubble.setText(text);

            speakBubble.act(0);

            // Queued in this order: talk begins, a 2 s timer, talk ends, then a task that removes
            // the feedback bubble on entry and reports itself finished at once.
            _woodLevel.AddTask(new TalkTaskBegin());
            _woodLevel.AddTask(new TimerTask<Level>(2));
            _woodLevel.AddTask(new TalkTaskEnd());
            _woodLevel.AddTask(new Task<Level>() {
                @Override
                public void OnEnter(final Level context) {
                    removeFinishedSpeakBubble();
                }

                @Override
                public void OnFrame(final Level context, final float delta) {

                }

                @Override
                public void OnExit(final Level context) {

                }

                @Override
                public boolean Finished(final Level context) {
                    return true;
                }
            });
        }
    }

    private void removeFinishedSpeakBubble() {
        if(_finishedSpeakBubble != null)
        {
            _finishedSpeakBubble.remove();
            _finishedSpeakBubble.free();
            _finishedSpeakBubble = null;
        }
    }

    /**
     * Same flow as the wrong case, but it swings the axe and shows RIGHT in green.
     */
    private void _onChoosenCorrectBubble() {

        removeFinishedSpeakBubble();

        if(_finishedSpeakBubble == null)
        {
            final Man man = _woodLevel.getMan();
            man.swingAxe(true);

            final String text = "RIGHT,\n"+_calculator.toString(true);

            PooledSpeakBubble speakBubble = _woodLevel.createSpeakBubble(_speakBubbleStartPosX,_speakBubbleStartPosY);
            _finishedSpeakBubble = speakBubble;

            speakBubble.setTextColor(Color.valueOf("14b000"));

            speakBubble.setText(text);

            speakBubble.act(0);

            _woodLevel.AddTask(new TalkTaskBegin());
            _woodLevel.AddTask(new TimerTask<Level>(2));
            _woodLevel.AddTask(new TalkTaskEnd());
            _woodLevel.AddTask(new Task<Level>() {
                @Override
                public void OnEnter(final Level context) {
                    removeFinishedSpeakBubble();
                }

                @Override
                public void OnFrame(final Level context, final float delta) {

                }

                @Override
                public void OnExit(final Level context) {

                }

                @Override
                public boolean Finished(final Level context) {
                    return true;
                }
            });
        }
    }

    /**
     * True only when a candidate is showing and its value equals the evaluated result of the
     * current sum.
     */
    private boolean isCurrentSpeakBubbleResultNumber()
    {
        boolean value = false;

        if(_currentBubbleIndex >= 0)
        {
            final int result = _calculator.evaluate();
            final int number = getCurrentSpeakBubbleNumber();
            if(result == number)
            {
                value = true;
            }
        }
        return value;
    }

    private int getCurrentSpeakBubbleNumber() {
        // Cycles through the candidates; with four values, index 5 shows entry 1 in the second
        // round.
        return _valueList.get(_currentBubbleIndex%_valueList.size());
    }

    /**
     * First fills _speakBubbleCreationStartTime to 1. After that, each timer tick advances the
     * index, and a bubble is created when the index moves past the newest one. Example: the index
     * is -1 with no bubbles; a tick makes it 0, which differs from size-1 = -1, so bubble 0
     * appears, and the next frame sees 0 == 0 and waits.
     */
    private void handleSpeakBubbleCreation(final float delta) {

        if(_mainSpeakBubble != null)
        {
            _speakBubbleCreationStartTime += _speakBubbleCreationStartSpeed * delta;
            if(_speakBubbleCreationStartTime > 1.0f)
            {
                _speakBubbleCreationStartTime = 1.0f;
            }
            if(_speakBubbleCreationStartTime >= 1.0f)
            {
                if(_valueList != null)
                {
                    if (_speakBubbleCreationTimer.update(delta))
                    {
                        _currentBubbleIndex++;
                    }

                    final int bubbleSize = _speakBubbles.size();
                    if (_currentBubbleIndex >= 0 && _currentBubbleIndex != bubbleSize-1)
                    {
                        // The round is index/4, so indices 0..7 create bubbles and index 8 ends
                        // the question.
                        if(getCurrentBubbleNumberRound() < _maxBubbleRounds)
                        {
                            // The tick sound plays only while the boy holds the log.
                            if(_isHolding)
                            {
                                _next_sound.Stop();
                                _next_sound.Play();
                            }

                            // Created at the origin; handleSpeakBubblePositioning moves it into
                            // the stack on the same frame.
                            PooledSpeakBubble speakBubble = _woodLevel.createSpeakBubble(0,0);
                            _speakBubbles.add(speakBubble);
                            final int value = getCurrentSpeakBubbleNumber();
                            speakBubble.setText(""+value);
                            speakBubble.act(0);

                            _woodLevel.AddTask(new TalkTaskBegin());
                            _woodLevel.AddTask(new TimerTask<Level>(0.75f));
                            _woodLevel.AddTask(new TalkTaskEnd());

                            _onNewNumberBubbleCreated(_currentBubbleIndex);

                            final float speed = calculateCreationSpeed();
                            _speakBubbleCreationTimer.setSpeed(speed);

                            // Restarts the ring at the speed just given to the timer.
                            _progressAngle = 0;
                            _progressSpeed = speed;
                        }
                        else
                        {
                            // Reached on every frame while the index stays past the last round,
                            // repeating the forced swing request.
                            _onAllBubbleRoundsEnded();
                        }
                    }
                }
            }
        }
    }

    /**
     * Ends a question nobody answered: pauses the timeout, hides the ring, and swings regardless
     * of any answer.
     */
    private void _onAllBubbleRoundsEnded() {
        final Man man = _woodLevel.getMan();

        _canNotTakeHandsBack = true;
        _progressCircle.setVisible(false);
        man.swingAxe(true);
    }

    private int getCurrentBubbleNumberRound() {
        return _currentBubbleIndex / _maxSpeakBubbleNumbers;
    }

    private void _onNewNumberBubbleCreated(int currentBubbleIndex) {

    }

    /**
     * Stacks the bubbles upward from (140, 115) with no gap, and parks the ring beside the active
     * bubble. The feedback bubble goes lowest, then the candidates newest first, then the question
     * on top. Example: a 20-high feedback bubble and two 15-high candidates put the newest
     * candidate at 135, the older one at 150 and the question at 165.
     */
    private void handleSpeakBubblePositioning(final float delta) {
        float startPosX = _speakBubbleStartPosX;
        float startPosY = _speakBubbleStartPosY;
        float totalPosY = startPosY;
        float space = 0;
        if(_finishedSpeakBubble != null)
        {
            _finishedSpeakBubble.setX(startPosX);
            _finishedSpeakBubble.setY(totalPosY);
            totalPosY += _finishedSpeakBubble.getHeight() + space;
        }

        for(int i=_speakBubbles.size()-1;i>=0;i--)
        {
            final SpeakBubble speakBubble = _speakBubbles.get(i);
            speakBubble.setX(startPosX);
            speakBubble.setY(totalPosY);
            totalPosY += speakBubble.getHeight() + space;
        }

        if(_mainSpeakBubble != null)
        {
            _mainSpeakBubble.setX(startPosX);
            _mainSpeakBubble.setY(totalPosY);
        }

        // The ring sits at the right edge of the newest candidate, vertically centred, or beside
        // the question before any candidate exists.
        if(_currentBubbleIndex >= 0)
        {
            if(_currentBubbleIndex < _speakBubbles.size()) {
                PooledSpeakBubble speakBubble = _speakBubbles.get(_currentBubbleIndex);

                _progressCircle.setX(speakBubble.getX() + speakBubble.getWidth());
                _progressCircle.setY(speakBubble.getY() + speakBubble.getHeight()/2.0f);
            }
        }
        else
        {
            if(_mainSpeakBubble != null)
            {
                _progressCircle.setX(_mainSpeakBubble.getX() + _mainSpeakBubble.getWidth());
                _progressCircle.setY(_mainSpeakBubble.getY() + _mainSpeakBubble.getHeight()/2.0f);
            }
        }
    }

    /**
     * After a kill, waits out _timeUntilSpread; then, on each tick of the bleeding interval, emits
     * three particles beyond the boy actor's top-right corner.
     */
    private void handleBloodParticleSpreading(final float delta)
    {
        final Boy boy = _woodLevel.getBoy();
        if(boy.isKillPlayer() && !_isBleeding)
        {
            _timeUntilSpread -= delta;
            if(_timeUntilSpread <= 0)
            {
                _timeUntilSpread = 0;
                _isBleeding = true;
            }
        }

        if(_isBleeding && _bleedingInterval.update(delta))
        {
            final BoyActor boyActor = _woodLevel.getBoyActor();
            float posX = boyActor.getX()+boyActor.getWidth()+16;
            float posY = boyActor.getY()+boyActor.getHeight()+24;
            for(int i=0;i<_simultanSplatterParticle;i++)
            {
                // _spreadY/2 is integer division, 3/2 = 1, and each draw is centred on the
                // previous particle's y, so y wanders by up to 1 per particle.
                posY = MathUtils.random((posY-_spreadY/2),(_spreadY/2)+posY);
                BloodParticle bloodParticle = _woodLevel.createBloodParticle(posX,posY);
                if(bloodParticle != null)
                {
                    // Particles without an actor are skipped; otherwise the actor joins the
                    // foreground group so it is drawn.
                    Object userObject = bloodParticle.getUserObject();
                    if(userObject != null)
                    {
                        Actor actor = (Actor)userObject;
                        _woodLevel.getForegroundGroup().addActor(actor);
                        bloodParticle.mainBody().setFixedRotation(true);
                        final float velX = MathUtils.random(_minSpreadVelX,_maxSpreadVelX);
                        // MathUtils.random with bounds 20 and -20 yields values between them, so
                        // particles spray slightly up or down.
                        final float velY = MathUtils.random(_minSpreadVelY,_maxSpreadVelY);
                        bloodParticle.mainBody().setLinearVelocity(velX,velY);
                    }
                }
            }
        }
    }

    /**
     * True when there is no log or the magnitude of its converted rotation exceeds 30; for
     * example, 45 is a miss and 20 still stands.
     */
    private boolean isCurrentWoodOutOfPosition()
    {
        boolean value = true;
        if(_currentWood != null)
        {
            float rotation = _currentWood.getRotation();
            final float angleZ = GeoUtil.ConvertAngle(rotation);
            value = (Math.abs(angleZ) > _angleMissThreshold);
        }

        return value;
    }

    private void _onWoodMissed(final Wood wood)
    {
        _woodMissCount++;
        // Only the first missed log keeps _destroyOnStill false; the miss also ends the question.
        if(_woodMissCount == 1)
        {
            wood._destroyOnStill = false;
        }

        destroyAllMainAndNumberBubbles();
    }

    /**
     * Returns the man to idle drinking: clears _start, restarts the drink interval, draws a 2..3 s
     * drink, and drops all axe poses.
     */
    private void _onTimeOut()
    {
        _start = false;
        _drinkInterval.reset();
        _drinkTimer = MathUtils.random(_minDrinkTime,_maxDrinkTime);

        final Man man = _woodLevel.getMan();

        man.holdAxe(false);
        man.swingAxe(false);
        man.readyAxe(false);
        man.drinkBottle(true);
    }

    /**
     * Idle behaviour: when the drink interval fires outside drink_idle_state, there is a 50%
     * chance to start a drink of 2..3 s.
     */
    private void randomDrink(float delta)
    {
        final Man man = _woodLevel.getMan();
        StateMachine<AnimationState> animationStateMachine = man.getAnimationStateMachine();
        AnimationState state = animationStateMachine.getCurrentState();
        if(state != null)
        {
            String name = state.getName();
            if(!man.isDrinkBottle() && !name.equals("drink_idle_state") && _drinkInterval.update(delta))
            {
                if(MathUtils.randomBoolean(0.5f)) {
                    _drinkTimer = MathUtils.random(_minDrinkTime, _maxDrinkTime);
                    man.drinkBottle(true);
                }
            }

            // The drink time, including one drawn by _onTimeOut, counts down only while the man is
            // in drink_idle_state.
            if(man.isDrinkBottle() && name.equals("drink_idle_state"))
            {
                _drinkTimer -= delta;
                if(_drinkTimer <= 0)
                {
                    _drinkTimer = 0;
                    man.drinkBottle(false);
                }
            }
        }
    }

    /**
     * Returns to the pre-start state: prompt visible, counter showing 0 and hidden, blood hidden,
     * counters and flags cleared, spawned objects and all bubbles removed; saved values stay as
     * they are.
     */
    public void reset()
    {
        _start = false;
        _flagTouchDown = false;
        _woodLevel.getTextActor_tapToPlay().setVisible(true);
        _woodLevel.getTextActor_counter().setVisible(false);
        _woodLevel.getBloodActor().setVisible(false);
        _start = false;
        _swingReady = false;
        _drinkTimer = 0;
        _swingTimer = 0;
        _timeoutTimer = 0;
        _currentWood = null;
        _woodPlaceCount = 0;
        _woodMissCount = 0;
        _woodSliceCount = 0;
        _drinkCount = 0;
        _handCutCount = 0;

        _isHolding = false;
        _insideTreeStrump = false;
        _isBleeding = false;
        _timeUntilSpread = 0;

        _woodLevel.getTextActor_counter().setText(""+_woodSliceCount);
        _woodLevel.removeObjects(16);

        removeFinishedSpeakBubble();
        destroyAllMainAndNumberBubbles();

        _valueList = null;
        _currentBubbleIndex = -1;
        _speakBubbleCreationStartTime = 0;
        _canNotTakeHandsBack = false;
    }

    /**
     * The round is over when no life remains or the boy has been killed.
     */
    public boolean isFinished()
    {
        final LifePanel lifePanel = _woodLevel.getLifePanel();
        float life=lifePanel.getLife();

        final Boy boy = _woodLevel.getBoy();
        boolean killed = boy.isKillPlayer();

        return (life <= 0) || killed;
    }

    /**
     * The score is the number of logs split this round.
     */
    public int getScore()
    {
        return _woodSliceCount;
    }

    public int getBest()
    {
        return _woodLevel.getSaveGame().GetSavedIntegerValue(BEST);
    }

    public void setBest(int value)
    {
        _woodLevel.getSaveGame().SaveIntegerValue(BEST,value);
    }

    public int getTotal()
    {
        return _woodLevel.getSaveGame().GetSavedIntegerValue(TOTAL);
    }

    /**
     * Adds one to the saved total; called once for every split.
     */
    public void addTotal()
    {
        final SaveGame saveGame = _woodLevel.getSaveGame();
        saveGame.SaveIntegerValue(TOTAL,getTotal()+1);
    }
}
