/*
 * Builds a dynamic box-shaped physics piece that follows a hand actor and tells registered
 * listeners when it first lands on a Ground object. The constructor sizes the box from the actor,
 * adds an ObjectSync so the actor tracks the body, registers the object with the level, and
 * installs a contact listener that sets the ground flag once. Each simulation step, simulate
 * removes the object once it has landed and its velocity is exactly zero, unless _destroyOnStill
 * was turned off.
 */
package com.garvotro.game.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.garvotro.game.actors.HandRightActor;
import com.garvotro.physicsystem.ContactInfo;
import com.garvotro.physicsystem.IContactListener;
import com.garvotro.physicsystem.ISimulationAction;
import com.garvotro.physicsystem.Level;
import com.garvotro.physicsystem.ObjectSync;
import com.garvotro.physicsystem.PhysicBody;
import com.garvotro.physicsystem.PhysicalObject;

import java.util.ArrayList;
import java.util.List;

public class HandRight extends PhysicalObject implements ISimulationAction
    {
    /**
     * Callback for the first Ground contact; because _groundHitted is never cleared in this class,
     * it fires at most once per instance.
     */
    public interface IWoodListener
       {
       public void onGround();
       }

    private PhysicBody _body=null;
    
    /**
     * Set by the contact listener on the first Ground contact and read by isOnGround; later ground
     * contacts, such as after a bounce, do not notify listeners again.
     */
    protected boolean _groundHitted=false;
    
    /**
     * Public switch read in simulate; setting it false keeps a landed, motionless piece in the
     * level instead of removing it.
     */
    public boolean _destroyOnStill=true;
    
    private List<IWoodListener> _woodListener;
    
    public HandRight(Level pSimulation, HandRightActor pHandRightActor)
        {
        super(pSimulation);
        
        setLayer((short)4, (short)75);
        setName("Wood");
        
        _woodListener=new ArrayList<IWoodListener>();

        _body=new PhysicBody();
        _body.setType(BodyDef.BodyType.DynamicBody);

        float handRight_width=pHandRightActor.getWidth();
        float handRight_height=pHandRightActor.getHeight();
        // The x offset is minus half the width, so the box is centered horizontally on the body
        // origin and rises from it by the actor height; a 40 by 20 actor gives a box from x -20 to
        // 20 and y 0 to 20.
        _body.addBox(-handRight_width/2f, 0f, handRight_width, handRight_height, 1, 0f, 1f);
        addBody(_body);
        _body.create(pSimulation);
        
        // The actor takes no input; its position comes from the physics body through the
        // ObjectSync below.
        pHandRightActor.setTouchable(Touchable.disabled);
        
        ObjectSync hand_objectSync=new ObjectSync(pHandRightActor, this);
        hand_objectSync._autoCenterX=true;
        
        addSimulationAction(hand_objectSync);
        pSimulation.addObject(this, 9);
        
        setUserObject(pHandRightActor);
        setMainBody(_body);
        
        AddContactListener(new IContactListener()
            {
            @Override
            public void beginContact(ContactInfo pContactInfo)
                {
                // Only the second object of the contact is tested against Ground, and the flag
                // check keeps the notification to a single call.
                PhysicalObject physicObj=pContactInfo.SecondPhysicalObject();
                if(physicObj instanceof Ground && _groundHitted==false)
                    {
                    _groundHitted=true;
                    _onGroundHitted();
                    }
                }
            public void endContact(ContactInfo pContactInfo)
                {
                }
            });
        
        // Registers simulate below as a per-step action of this object, next to the ObjectSync
        // added earlier.
        addSimulationAction(this);
        }
    
    /**
     * Calls listeners in the order they were added; a listener added twice is called twice.
     */
    protected void _onGroundHitted()
        {
        for(IWoodListener woodListener:_woodListener)
            {
            woodListener.onGround();
            }
        }
    
    @Override
    public void simulate(float pDelta)
        {
        // All three must hold: the switch is on, a Ground contact has been seen, and the velocity
        // is exactly zero. A piece that rests on something other than Ground is never removed
        // here.
        if(_destroyOnStill==true && isOnGround()==true && isStill()==true)
            {
            removeSelf();
            }
        }
    
    public boolean isOnGround()
        {
        return _groundHitted;
        }
    
    public boolean isStill()
        {
        // Vector2.isZero compares both components with exact zero, so a body that is still
        // drifting slowly does not count as still.
        Vector2 v=mainBody().getLinearVelocity();
        return v.isZero();
        }
    
    /**
     * The constructor already makes the body dynamic, so this has an effect only if the type was
     * changed somewhere else.
     */
    public void makeDynamic()
        {
        if(_body.getType()!=BodyDef.BodyType.DynamicBody)
            {
            _body.setType(BodyDef.BodyType.DynamicBody);
            }
        }
    
    public boolean isDynamic()
        {
        return _body.getType()==BodyDef.BodyType.DynamicBody;
        }
    
    public void addWoodListener(IWoodListener pWoodListener)
        {
        _woodListener.add(pWoodListener);
        }

    public void removeWoodListener(IWoodListener pWoodListener)
        {
        // Removes the first equal entry; if the listener was never added, the list is left
        // unchanged.
        _woodListener.remove(pWoodListener);
        }
    }
