/*
 * Builds a wooden box body sized from the given actor, keeps the actor positioned on that body,
 * and watches contacts for the first touch of a Ground object. On that first touch it marks itself
 * grounded and notifies every registered IWoodListener once. Each simulation step, while
 * _destroyOnStill is set, it removes itself after it is grounded and its main body's velocity is
 * exactly zero.
 */
package com.garvotro.game.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.garvotro.game.actors.WoodRightPieceActor;
import com.garvotro.physicsystem.ContactInfo;
import com.garvotro.physicsystem.IContactListener;
import com.garvotro.physicsystem.ISimulationAction;
import com.garvotro.physicsystem.Level;
import com.garvotro.physicsystem.ObjectSync;
import com.garvotro.physicsystem.PhysicBody;
import com.garvotro.physicsystem.PhysicalObject;

import java.util.ArrayList;
import java.util.List;

public class WoodRight extends PhysicalObject implements ISimulationAction {
	
	
	
	private PhysicBody _body = null;
	protected boolean _groundHitted = false;
	/**
	 * When true, simulate removes the object once it is grounded and still.
	 */
	public boolean _destroyOnStill = true;
	private List<IWoodListener> _woodListener;
	
	public static interface IWoodListener
	{
		public void onGround();
	}
	
	public WoodRight(final Level pWorld, WoodRightPieceActor woodPieceActor) {
		super(pWorld);
		
		setLayer((short) 4, (short) 75);
		setName("Wood");
		
		_woodListener = new ArrayList<IWoodListener>();
		
		_body = new PhysicBody();
		final float width = woodPieceActor.getWidth();
		final float height = woodPieceActor.getHeight();
		// The box is offset left by half the actor width.
		_body.addBox(-width / 2, 0, width,height,1,0,1);
		addBody(_body);

		_body.create(pWorld);

		woodPieceActor.setTouchable(Touchable.disabled);
		ObjectSync objectSync = new ObjectSync(woodPieceActor, this);
		// The sync keeps the actor following the body each step.
		objectSync._autoCenterX = true;
		addSimulationAction(objectSync);
		pWorld.addObject(this, 9);
		setUserObject(woodPieceActor);

		setMainBody(_body);
		
		this.AddContactListener(new IContactListener() {

			@Override
			public void beginContact(ContactInfo contactInfo) {

				final PhysicalObject physicalObject = contactInfo
						.SecondPhysicalObject();

				if (physicalObject instanceof Ground) {
					// The flag is never cleared here, so listeners hear only the first ground
					// contact, not later bounces.
					if(!_groundHitted)
					{
						_groundHitted = true;
						_onGroundHitted();
					}
				}
			}

			@Override
			public void endContact(ContactInfo contactInfo) {
				
			}
		});
		
		// Registering itself makes simulate run every step.
		this.addSimulationAction(this);
		
	}
	
	protected void _onGroundHitted()
	{
		for(IWoodListener listener : _woodListener)
		{
			listener.onGround();
		}
	}

	@Override
	public void simulate(float dt) {

		if(_destroyOnStill)
		{
			// isOnGround stays true after the first contact even if the body bounces off, and
			// isStill needs an exact zero velocity, so a slowly drifting piece is not removed.
			if(isOnGround() && isStill())
			{
				this.removeSelf();
			}
		}
		
	}

	public boolean isOnGround()
	{
		return _groundHitted;
	}
	
	public boolean isStill() {
		Vector2 vel = this.mainBody().getLinearVelocity();
		return vel.isZero();
	}
	
	public void makeDynamic()
	{
		// A body that is already dynamic is left untouched.
		if(_body.getType() != BodyDef.BodyType.DynamicBody)
			_body.setType(BodyDef.BodyType.DynamicBody);
	}
	
	public boolean isDynamic()
	{
		return _body.getType() == BodyDef.BodyType.DynamicBody; 
	}
	
	public void addWoodListener(IWoodListener listener) {
		_woodListener.add(listener);
	}
	
	public void removeWoodListener(IWoodListener listener) {
		_woodListener.remove(listener);
	}
	
}
