/*
 * Builds a 200x347 physics Level with a mocked batch before each test. The tests check that queued
 * tasks run one at a time in order and that a contact between two boxes reaches both listeners
 * before the falling box comes to rest. They also check that flags combine on repeated adds, that
 * removal by flag hits the right object, and that removeSelf during a step takes effect only after
 * that step.
 */
package com.garvotro.physicsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.garvotro.HeadlessGame;
import com.garvotro.tasksystem.Task;
import com.garvotro.tasksystem.tasks.TimerTask;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The rules of the level's step: tasks, contacts, object flags and removals. */
public class LevelTest
{
	private Level _level;
	private final List<String> _log = new ArrayList<String>();

	@Before
	public void level()
	{
		HeadlessGame.startBackend();
		_level = new Level(200, 347, HeadlessGame.mockBatch());
	}

	/**
	 * The task logs its name on entry and reports itself finished at once, so the queue moves on.
	 */
	private Task<Level> logTask(final String name)
	{
		return new Task<Level>()
		{
			public void OnEnter(Level level) { _log.add(name); }
			public void OnFrame(Level level, float delta) { }
			public void OnExit(Level level) { }
			public boolean Finished(Level level) { return true; }
		};
	}

	@Test
	public void tasksRunOneAfterAnother()
	{
		// The middle task is a 0.5 s timer. After the first 0.1 s step only "begin" has run, three
		// more steps are still too soon, and "end" shows on the fifth step.
		_level.AddTask(logTask("begin"));
		_level.AddTask(new TimerTask<Level>(0.5f));
		_level.AddTask(logTask("end"));
		_level.step(0.1f);
		assertEquals(List.of("begin"), _log);
		for (int i = 0; i < 3; i++)
			_level.step(0.1f);
		assertEquals(List.of("begin"), _log);
		_level.step(0.1f);
		assertEquals(List.of("begin", "end"), _log);
	}

	/**
	 * Each box is 10x10 and spans x from -5 to 5 and y from 0 to 10 about its body's origin. All
	 * boxes get the same layer pair, and each listener logs its own name with the other object's
	 * hash.
	 */
	private PhysicalObject box(float x, float y, BodyDef.BodyType type, final String name)
	{
		final PhysicalObject object = new PhysicalObject(_level);
		object.setLayer((short)1, (short)1);
		final PhysicBody body = new PhysicBody();
		body.setType(type);
		body.addBox(-5, 0, 10, 10, 1, 0, 1);
		object.addBody(body);
		body.create(_level);
		object.setMainBody(body);
		object.setPosition(x, y);
		object.AddContactListener(new IContactListener()
		{
			public void beginContact(ContactInfo contactInfo) { _log.add(name + ">" + contactInfo.SecondPhysicalObject().hashCode()); }
			public void endContact(ContactInfo contactInfo) { }
		});
		return object;
	}

	@Test
	public void contactsReachBothObjectsWithTheOtherSecondAndThingsComeToRest()
	{
		final PhysicalObject floor = box(100, 0, BodyDef.BodyType.StaticBody, "floor");
		final PhysicalObject falling = box(100, 30, BodyDef.BodyType.DynamicBody, "falling");
		_level.addObject(floor, 1);
		_level.addObject(falling, 1);
		// Steps for at most one second and stops at the first logged contact. Both entries must be
		// there by then, each naming the other object as the second one.
		for (int i = 0; i < 60 && _log.isEmpty(); i++)
			_level.step(1 / 60f);
		assertTrue(_log.contains("floor>" + falling.hashCode()));
		assertTrue(_log.contains("falling>" + floor.hashCode()));

		// Two more seconds let the box settle: zero velocity, and rotation within 0.01 of 0, since
		// it falls centred on the floor.
		for (int i = 0; i < 120; i++)
			_level.step(1 / 60f);
		assertTrue(falling.mainBody().getLinearVelocity().isZero());
		assertEquals(0, falling.getRotation(), 0.01f);
	}

	@Test
	public void flagsAddUpAndRemovalWaitsForTheEndOfTheStep()
	{
		final PhysicalObject kept = box(50, 100, BodyDef.BodyType.DynamicBody, "kept");
		final PhysicalObject thrown = box(150, 100, BodyDef.BodyType.DynamicBody, "thrown");
		// kept is added with flags 9 and 1, and thrown with 9 and 17. Only thrown's flags include
		// the bit of 16, so removeObjects(16) removes thrown alone and leaves kept as the one
		// body.
		_level.addObject(kept, 9);
		_level.addObject(kept, 1);
		_level.addObject(thrown, 9);
		_level.addObject(thrown, 17);
		_level.removeObjects(16);
		assertEquals(1, _level.getWorld().getBodyCount());

		final PhysicalObject leaving = box(150, 100, BodyDef.BodyType.DynamicBody, "leaving");
		final int[] bodiesInStep = {0};
		// The action calls removeSelf mid-step and counts bodies then: still 2, kept and leaving.
		// Only after the step does the count drop to 1.
		leaving.addSimulationAction(new ISimulationAction()
		{
			public void simulate(float delta)
			{
				leaving.removeSelf();
				bodiesInStep[0] = _level.getWorld().getBodyCount();
			}
		});
		_level.addObject(leaving, 1);
		_level.step(1 / 60f);
		assertEquals(2, bodiesInStep[0]);
		assertEquals(1, _level.getWorld().getBodyCount());
	}
}
