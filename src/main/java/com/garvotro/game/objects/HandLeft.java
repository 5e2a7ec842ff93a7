/*
 * Turns a falling left hand into a dynamic physics body bound to its actor, tells registered
 * listeners once when it first touches the ground, and removes it after it has landed and stopped.
 * The contact listener flips the one-way _groundHitted flag and fires the callbacks. simulate,
 * registered as a per-step action, then polls that flag together with the body's velocity.
 */
package com.garvotro.game.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.garvotro.game.actors.HandLeftActor;
import com.garvotro.physicsystem.ContactInfo;
import com.garvotro.physicsystem.IContactListener;
import com.garvotro.physicsystem.ISimulationAction;
import com.garvotro.physicsystem.Level;
import com.garvotro.physicsystem.ObjectSync;
import com.garvotro.physicsystem.PhysicBody;
import com.garvotro.physicsystem.PhysicalObject;

import java.util.ArrayList;
import java.util.List;

public class HandLeft extends PhysicalObject implements ISimulationAction {

	private PhysicBody _body = null;
	protected boolean _groundHitted = false;

	public boolean _destroyOnStill = true;

	/**
	 * Listeners are notified in insertion order. Adding the same listener twice gets it called
	 * twice, and removeWoodListener drops only one occurrence.
	 */
	private List<IWoodListener> _woodListener;

	public HandLeft(Level level, HandLeftActor handLeftActor) {
		super(level);

		setLayer((short) 4, (short) 75);
		setName("Wood");

		_woodListener = new ArrayList<IWoodListener>();

		_body = new PhysicBody();
		_body.setType(BodyDef.BodyType.DynamicBody);

		float w = handLeftActor.getWidth();
		float h = handLeftActor.getHeight();

		// Same bottom-centred box as Drink, with the origin at the base middle, so only X is
		// auto-centred.
		_body.addBox(-w / 2, 0, w, h, 1, 0, 1);
		addBody(_body);
		_body.create(level);

		handLeftActor.setTouchable(Touchable.disabled);

		ObjectSync objectSync = new ObjectSync(handLeftActor, this);
		objectSync._autoCenterX = true;

		addSimulationAction(objectSync);

		level.addObject(this, 9);

		setUserObject(handLeftActor);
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

						_onGroundHitted();
					}
				}
			}
		});

		addSimulationAction(this);
	}

	protected void _onGroundHitted() {
		// A listener must not add or remove listeners inside onGround, because the for-each loop
		// over the ArrayList would then throw ConcurrentModificationException.
		for (IWoodListener l : _woodListener) {
			l.onGround();
		}
	}

	@Override
	public void simulate(float delta) {
		if (_destroyOnStill) {
			if (isOnGround()) {
				// Needs exactly zero velocity, because Vector2.isZero has no tolerance.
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

	public static interface IWoodListener {
		public void onGround();
	}

	public void addWoodListener(IWoodListener listener) {
		_woodListener.add(listener);
	}

	public void removeWoodListener(IWoodListener listener) {
		_woodListener.remove(listener);
	}
}
