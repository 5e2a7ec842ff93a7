/*
 * Builds one box body sized from the level width and 34. Drink and HandLeft detect landing by
 * checking whether the other contact object is a Ground.
 */
package com.garvotro.game.objects;

import com.garvotro.physicsystem.ISimulationAction;
import com.garvotro.physicsystem.Level;
import com.garvotro.physicsystem.PhysicBody;
import com.garvotro.physicsystem.PhysicalObject;

public class Ground extends PhysicalObject implements ISimulationAction {

	private PhysicBody _body = null;

	public Ground(Level level) {
		super(level);

		setLayer((short) 64, (short) 20);
		setName("Ground");

		_body = new PhysicBody();
		_body.addBox(level.getWidth(), 34, 1, 0, 1);
		addBody(_body);
		_body.create(level);
	}

	@Override
	public void simulate(float delta) {

	}

}
