/*
 * Builds the wood chopping scene on top of Level: the ground, stump, man and boy objects with
 * their actors, the stage layers in draw order, the counter, the tap-to-play text and the life
 * panel. It also holds pools for speak bubbles and blood particles. One stage listener passes
 * every touch down and up on to the registered input listeners, and the getters give the rest of
 * the game its layers and parts.
 */
package com.garvotro.game.levels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.garvotro.Assets;
import com.garvotro.game.actors.BackgroundActor;
import com.garvotro.game.actors.BloodActor;
import com.garvotro.game.actors.BoyActor;
import com.garvotro.game.actors.ManActor;
import com.garvotro.game.actors.TreeStumpActor;
import com.garvotro.game.objects.BloodParticle;
import com.garvotro.game.objects.Boy;
import com.garvotro.game.objects.Ground;
import com.garvotro.game.objects.Man;
import com.garvotro.game.objects.TreeStump;
import com.garvotro.game.pooled.PooledBloodParticlePool;
import com.garvotro.game.pooled.PooledSpeakBubble;
import com.garvotro.game.pooled.PooledSpeakBubblePool;
import com.garvotro.physicsystem.Level;
import com.garvotro.savegame.SaveGame;
import com.garvotro.ui.components.TextActor;
import com.garvotro.ui.lifepanel.LifePanel;

import java.util.ArrayList;
import java.util.List;

/**
 * The wood chopping scene: the backdrop and ground, the tree stump in the middle, the man left of
 * it and the boy right of it, the layers the game adds its things to, and the GUI.
 */
public class WoodLevel extends Level
{
	/**
	 * Gets every touch down and up on the level, whatever the listeners return.
	 */
	public abstract class IInputListener extends InputListener implements GestureDetector.GestureListener
	{
	}

	public static final int LIVES = 3;
	/**
	 * Stage y of the ground's top; the stump, the man and the boy all stand at this height.
	 */
	private static final float GROUND_TOP = 34;

	/**
	 * Listeners are called in the order they were added.
	 */
	private final List<IInputListener> _inputListeners = new ArrayList<IInputListener>();
	private final ManActor _manActor = new ManActor();
	private final BoyActor _boyActor = new BoyActor();
	private final TreeStumpActor _treeStumpActor = new TreeStumpActor();
	private final BloodActor _bloodActor = new BloodActor();
	private final Group _woodPieceGroup = new Group();
	private final Group _handsGroup = new Group();
	private final Group _foregroundGroup = new Group();
	private final Group _guiGroup = new Group();
	private final Man _man = new Man(_manActor);
	private final Boy _boy = new Boy(_boyActor);
	private final TextActor _textActor_counter;
	private final TextActor _textActor_tapToPlay;
	private final LifePanel _lifePanel;
	private final SaveGame _saveGame = new SaveGame("wood");
	private final PooledSpeakBubblePool _speakBubblePool = new PooledSpeakBubblePool(8);
	private final PooledBloodParticlePool _bloodParticlePool;

	public WoodLevel(Batch batch)
	{
		// The background is built first so its size can become the level's width and height; only
		// a delegating constructor call can make it before super.
		this(new BackgroundActor(), batch);
	}

	private WoodLevel(BackgroundActor backgroundActor, Batch batch)
	{
		// The FitViewport gets the background's size as its world size, so the backdrop fills the
		// virtual screen at any window size.
		super(backgroundActor.getWidth(), backgroundActor.getHeight(), batch);
		_bloodParticlePool = new PooledBloodParticlePool(16, this);

		// Flag 1 marks it for removeObjects with a mask that includes bit 1.
		addObject(new Ground(this), 1);
		final TreeStump treeStump = new TreeStump(this, _treeStumpActor);
		// Centred: x = (level width - stump width) / 2.
		treeStump.setPosition((getWidth() - _treeStumpActor.getWidth()) / 2.0f, GROUND_TOP);

		_manActor.setPosition(41, GROUND_TOP);
		// The Man is an Action on its actor, so it runs inside stage.act each frame, as does the
		// Boy below.
		_manActor.addAction(_man);
		// The boy's bounds are set to its animation's size.
		_boyActor.setSize(_boyActor.getAnimatedActor().getWidth(), _boyActor.getAnimatedActor().getHeight());
		_boyActor.setPosition(117, GROUND_TOP);
		_boyActor.addAction(_boy);
		// Offset 14 units right of and above the boy's corner: with the boy at (117, 34), the
		// blood sits at (131, 48).
		_bloodActor.setPosition(_boyActor.getX() + 14, _boyActor.getY() + 14);

		_textActor_counter = new TextActor(Assets.GetInstance().GetCreateBitmapFont_ttf("counter_font", "fonts/font2.ttf", 28));
		_textActor_counter.setColor(Color.valueOf("383838"));
		_textActor_counter.setText("0");
		_textActor_counter.setPosition(getWidth() / 2.0f - 8, 300);
		_textActor_tapToPlay = new TextActor(Assets.GetInstance().GetCreateBitmapFont_ttf("taptoplay_font", "fonts/font2.ttf", 18));
		_textActor_tapToPlay.setColor(Color.valueOf("383838"));
		_textActor_tapToPlay.setText("tap to play");
		// Centred horizontally: x = (level width - text width) / 2, at y 220.
		_textActor_tapToPlay.setPosition((getWidth() - _textActor_tapToPlay.getWidth()) / 2.0f, 220);
		_lifePanel = new LifePanel(Assets.GetInstance().GetCreateBitmapFont_ttf("life_font", "fonts/font2.ttf", 12), LIVES);
		_lifePanel.setPosition(6, 326);
		// The group itself is never hit; only its children are, so touches on its empty space
		// reach the actors beneath.
		_guiGroup.setTouchable(Touchable.childrenOnly);
		_guiGroup.addActor(_textActor_counter);
		_guiGroup.addActor(_textActor_tapToPlay);
		_guiGroup.addActor(_lifePanel);

		// The order of adding is the drawing order, back to front: backdrop, man, stump, wood
		// pieces, boy, hands, blood, foreground, then the GUI on top.
		final Stage stage = getStage();
		stage.addActor(backgroundActor);
		stage.addActor(_manActor);
		stage.addActor(_treeStumpActor);
		stage.addActor(_woodPieceGroup);
		stage.addActor(_boyActor);
		stage.addActor(_handsGroup);
		stage.addActor(_bloodActor);
		stage.addActor(_foregroundGroup);
		stage.addActor(_guiGroup);

		// Sits on the stage's root, so it hears touches that bubble up from whichever actor was
		// hit.
		stage.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// The listeners are copied first, so one that adds a listener while being called
				// causes no ConcurrentModificationException.
				for (IInputListener inputListener : new ArrayList<IInputListener>(_inputListeners))
					inputListener.touchDown(event, x, y, pointer, button);
				// Claims the touch, so that its touch up comes here too.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				for (IInputListener inputListener : new ArrayList<IInputListener>(_inputListeners))
					inputListener.touchUp(event, x, y, pointer, button);
			}
		});
	}

	public void addInputListener(IInputListener inputListener)
	{
		_inputListeners.add(inputListener);
	}

	/** From the pool, placed at (x, y) on the GUI layer. */
	public PooledSpeakBubble createSpeakBubble(float x, float y)
	{
		// The bubble goes on the GUI layer, so it draws above every scene layer.
		final PooledSpeakBubble speakBubble = _speakBubblePool.obtain();
		speakBubble.setPosition(x, y);
		_guiGroup.addActor(speakBubble);
		return speakBubble;
	}

	/** From the pool, its body placed at (x, y); the caller puts its actor on a layer. */
	public BloodParticle createBloodParticle(float x, float y)
	{
		// Unlike a speak bubble, the particle is not put on any layer here.
		final BloodParticle bloodParticle = _bloodParticlePool.obtain();
		bloodParticle.setPosition(x, y);
		return bloodParticle;
	}

	/** The round is over once the level has been finished, until it is initialised again. */
	public boolean isGameOver()
	{
		// This turns true in finish() and false in initialize(); WoodGame checks it so that
		// gameOver() runs only once a round.
		return isFinished();
	}

	public Man getMan() { return _man; }
	public Boy getBoy() { return _boy; }
	public ManActor getManActor() { return _manActor; }
	public BoyActor getBoyActor() { return _boyActor; }
	public TreeStumpActor getTreeStumpActor() { return _treeStumpActor; }
	public BloodActor getBloodActor() { return _bloodActor; }
	public TextActor getTextActor_counter() { return _textActor_counter; }
	public TextActor getTextActor_tapToPlay() { return _textActor_tapToPlay; }
	public LifePanel getLifePanel() { return _lifePanel; }
	public SaveGame getSaveGame() { return _saveGame; }
	public Group getGuiGroup() { return _guiGroup; }
	public Group getForegroundGroup() { return _foregroundGroup; }
	public Group getHandsGroup() { return _handsGroup; }
	public Group getWoodPieceGroup() { return _woodPieceGroup; }
}
