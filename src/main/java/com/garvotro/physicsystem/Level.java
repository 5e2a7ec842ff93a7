package com.garvotro.physicsystem;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.garvotro.tasksystem.Task;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A Box2D world and the Stage that shows it, with the level's objects and a queue of tasks run
 * one after another. A step runs the world, hands the contacts to the objects, runs each object's
 * simulation actions and the current task, then removes the objects that asked to leave.
 */
public class Level
{
	public interface ILevelListener
	{
		public void onInitialized();
		public void onLoaded();
		public void onFinished();
	}

	/** Stage units in one Box2D metre. */
	public static final float UNITS_PER_METER = 10.0f;
	/** Metres a second squared: a piece released on the stump tips over within about a second. */
	public static final float GRAVITY = -9.8f;

	private final World _world;
	private final Stage _stage;
	private final float _width;
	private final Map<ConcretWorldObject, Integer> _objects = new LinkedHashMap<ConcretWorldObject, Integer>();
	private final Set<ConcretWorldObject> _removals = new LinkedHashSet<ConcretWorldObject>();
	private final List<ContactInfo> _beginContacts = new ArrayList<ContactInfo>();
	private final List<ContactInfo> _endContacts = new ArrayList<ContactInfo>();
	private final List<ILevelListener> _levelListeners = new ArrayList<ILevelListener>();
	private final ArrayDeque<Task<Level>> _tasks = new ArrayDeque<Task<Level>>();
	private boolean _taskEntered = false;
	private boolean _stepping = false;
	private boolean _finished = false;

	public Level(float width, float height, Batch batch)
	{
		_width = width;
		_stage = new Stage(new FitViewport(width, height), batch);
		_world = new World(new Vector2(0, GRAVITY), true);
		_world.setContactListener(new ContactListener()
		{
			@Override
			public void beginContact(Contact contact)
			{
				addContact(contact, _beginContacts);
			}

			@Override
			public void endContact(Contact contact)
			{
				addContact(contact, _endContacts);
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold)
			{
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse)
			{
			}
		});
	}

	/** Both sides of the contact: each object gets itself first and the other second. */
	private void addContact(Contact contact, List<ContactInfo> contacts)
	{
		final Object a = contact.getFixtureA().getBody().getUserData();
		final Object b = contact.getFixtureB().getBody().getUserData();
		if (a instanceof PhysicalObject && b instanceof PhysicalObject)
		{
			contacts.add(new ContactInfo((PhysicalObject)a, (PhysicalObject)b));
			contacts.add(new ContactInfo((PhysicalObject)b, (PhysicalObject)a));
		}
	}

	public World getWorld()
	{
		return _world;
	}

	public Stage getStage()
	{
		return _stage;
	}

	public float getWidth()
	{
		return _width;
	}

	public void addLevelListener(ILevelListener levelListener)
	{
		_levelListeners.add(levelListener);
	}

	/** A round begins: the level is no longer finished. */
	public void initialize()
	{
		_finished = false;
		for (ILevelListener levelListener : _levelListeners)
			levelListener.onInitialized();
	}

	public void load()
	{
		for (ILevelListener levelListener : _levelListeners)
			levelListener.onLoaded();
	}

	public void finish()
	{
		_finished = true;
		for (ILevelListener levelListener : _levelListeners)
			levelListener.onFinished();
	}

	public boolean isFinished()
	{
		return _finished;
	}

	/** Queued after the tasks already there; each runs until Finished, then the next begins. */
	public void AddTask(Task<Level> task)
	{
		_tasks.addLast(task);
	}

	/** Adding an object again adds its flags to those it has. */
	public void addObject(ConcretWorldObject object, int flags)
	{
		final Integer old = _objects.get(object);
		_objects.put(object, (old != null ? old : 0) | flags);
	}

	public void removeObject(ConcretWorldObject object)
	{
		if (!_objects.containsKey(object))
			return;
		_removals.add(object);
		if (!_stepping)
			flushRemovals();
	}

	/** Removes the objects whose flags meet the mask. */
	public void removeObjects(int mask)
	{
		for (Map.Entry<ConcretWorldObject, Integer> entry : new ArrayList<Map.Entry<ConcretWorldObject, Integer>>(_objects.entrySet()))
			if ((entry.getValue() & mask) != 0)
				_removals.add(entry.getKey());
		if (!_stepping)
			flushRemovals();
	}

	public void step(float delta)
	{
		_stepping = true;
		_world.step(delta, 8, 3);

		for (ContactInfo contactInfo : new ArrayList<ContactInfo>(_beginContacts))
			contactInfo.FirstPhysicalObject().beginContact(contactInfo);
		for (ContactInfo contactInfo : new ArrayList<ContactInfo>(_endContacts))
			contactInfo.FirstPhysicalObject().endContact(contactInfo);
		_beginContacts.clear();
		_endContacts.clear();

		for (ConcretWorldObject object : new ArrayList<ConcretWorldObject>(_objects.keySet()))
			if (!_removals.contains(object))
				object.simulate(delta);

		runTasks(delta);
		_stepping = false;
		flushRemovals();
	}

	private void runTasks(float delta)
	{
		while (!_tasks.isEmpty())
		{
			final Task<Level> task = _tasks.peekFirst();
			if (!_taskEntered)
			{
				task.OnEnter(this);
				_taskEntered = true;
			}
			task.OnFrame(this, delta);
			if (!task.Finished(this))
				return;

			task.OnExit(this);
			_tasks.pollFirst();
			_taskEntered = false;
		}
	}

	private void flushRemovals()
	{
		for (ConcretWorldObject object : new ArrayList<ConcretWorldObject>(_removals))
		{
			if (_objects.remove(object) != null)
				object.onRemoved();
		}
		_removals.clear();
	}
}
