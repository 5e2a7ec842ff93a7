/*
 * Makes a falling bottle a dynamic physics body tied to its actor, plays a fall sound on its first
 * ground contact, and removes it once it has landed and stopped. The contact listener sets the
 * one-way _groundHitted flag. simulate, registered as a per-step action, checks that flag together
 * with the body's velocity each step.
 */
package com.garvotro.game.objects;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.garvotro.Assets;
import com.garvotro.game.actors.BottleActor;
import com.garvotro.physicsystem.ContactInfo;
import com.garvotro.physicsystem.IContactListener;
import com.garvotro.physicsystem.ISimulationAction;
import com.garvotro.physicsystem.Level;
import com.garvotro.physicsystem.ObjectSync;
import com.garvotro.physicsystem.PhysicBody;
import com.garvotro.physicsystem.PhysicalObject;
import com.garvotro.sound.SoundObject;

public class Drink extends PhysicalObject implements ISimulationAction {

	private PhysicBody _body = null;
	/**
	 * Never cleared once set, so the sound plays at most once and later bounces still count as
	 * landed.
	 */
	protected boolean _groundHitted = false;

	public boolean _destroyOnStill = true;
	
	private SoundObject _bottlefall_sound = new SoundObject(Assets.GetInstance()
			.<Sound> get("sounds/bottlefall.wav"));

	public Drink(Level level, BottleActor drinkActor) {
		super(level);

		setLayer((short) 4, (short) 75);
		setName("Drink");

		_body = new PhysicBody();
		_body.setType(BodyDef.BodyType.DynamicBody);

		float w = drinkActor.getWidth();
		float h = drinkActor.getHeight();

		// The box spans -w/2..w/2 across and 0..h upward, so the body origin is the actor's bottom
		// centre. For w=20 and h=40 it covers x -10..10 and y 0..40, and only X is auto-centred
		// below.
		_body.addBox(-w / 2, 0, w, h, 1, 0, 1);
		addBody(_body);
		_body.create(level);

		drinkActor.setTouchable(Touchable.disabled);

		ObjectSync objectSync = new ObjectSync(drinkActor, this);
		objectSync._autoCenterX = true;

		addSimulationAction(objectSync);

		level.addObject(this, 9);

		setUserObject(drinkActor);
		setMainBody(_body);

		AddContactListener(new IContactListener() {

			@Override
			public void endContact(ContactInfo contactInfo) {
			}

			@Override
			public void beginContact(ContactInfo contactInfo) {
				PhysicalObject physicalObject = contactInfo
						.SecondPhysicalObject();

				if (physicalObject instanceof Ground) {
					if (!_groundHitted) {
						_groundHitted = true;

						_bottlefall_sound.Stop();
						_bottlefall_sound.Play();
					}
				}
			}
		});

		addSimulationAction(this);
	}

	@Override
	public void simulate(float delta) {
		if (_destroyOnStill) {
			if (isOnGround()) {
				if (isStill()) {
					removeSelf();
				}
			}
		}
	}

	public boolean isOnGround() {
		return _groundHitted;
	}

	public boolean isStill() {
		Vector2 vel = mainBody().getLinearVelocity();
		// isZero is an exact test, so removal waits until both velocity components are exactly 0.
		return vel.isZero();
	}

	public void makeDynamic() {
		if (_body.getType() != BodyDef.BodyType.DynamicBody) {
			_body.setType(BodyDef.BodyType.DynamicBody);
		}
	}

	public boolean isDynamic() {
		return _body.getType() == BodyDef.BodyType.DynamicBody;
	}
}
