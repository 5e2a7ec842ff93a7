/*
 * Wraps a blood particle actor in a small dynamic box body so that physics moves it, and
 * ObjectSync keeps the actor centred on the body each step. The actor is made untouchable, so it
 * takes no touch input.
 */
package com.garvotro.game.objects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.garvotro.game.actors.BloodParticleActor;
import com.garvotro.physicsystem.Level;
import com.garvotro.physicsystem.ObjectSync;
import com.garvotro.physicsystem.PhysicBody;
import com.garvotro.physicsystem.PhysicalObject;

public class BloodParticle extends PhysicalObject {
	private PhysicBody _body = null;
	private final BloodParticleActor _bloodParticleActor;

	public BloodParticle(Level level, BloodParticleActor bloodParticleActor) {
		super(level);

		_bloodParticleActor = bloodParticleActor;

		setLayer((short) 16, (short) 64);
		setName("BloodParticle");

		_body = new PhysicBody();
		_body.setType(BodyDef.BodyType.DynamicBody);

		float w = bloodParticleActor.getWidth();
		float h = bloodParticleActor.getHeight();

		// The box spans -w/2..w/2 across and -h/2..h/2 upward, so the body origin is the centre of
		// the actor.
		_body.addBox(-w / 2, -h / 2, w, h, 0.2f, 0, 1);
		addBody(_body);
		_body.create(level);

		bloodParticleActor.setTouchable(Touchable.disabled);

		ObjectSync objectSync = new ObjectSync(bloodParticleActor, this);
		// Both axes are centred because the box is centred on the body origin, unlike the
		// bottom-anchored boxes in Drink and HandLeft, which centre only X.
		objectSync._autoCenterX = true;
		objectSync._autoCenterY = true;

		addSimulationAction(objectSync);

		level.addObject(this, 9);

		setUserObject(bloodParticleActor);
		setMainBody(_body);
	}
}
