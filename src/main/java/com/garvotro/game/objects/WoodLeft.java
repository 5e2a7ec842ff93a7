/*
 * Builds a dynamic box-shaped physics piece for a left wood actor and notifies registered
 * listeners once on its first Ground contact, without playing a sound. The constructor sizes the
 * box from the actor, adds an ObjectSync so the actor follows the body, registers the object with
 * the level, and installs the contact listener. Each step, simulate removes the piece once it is
 * on the ground with exactly zero velocity, unless _destroyOnStill is false.
 */
package com.garvotro.game.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.garvotro.game.actors.WoodLeftPieceActor;
import com.garvotro.physicsystem.ContactInfo;
import com.garvotro.physicsystem.IContactListener;
import com.garvotro.physicsystem.ISimulationAction;
import com.garvotro.physicsystem.Level;
import com.garvotro.physicsystem.ObjectSync;
import com.garvotro.physicsystem.PhysicBody;
import com.garvotro.physicsystem.PhysicalObject;

import java.util.ArrayList;
import java.util.List;

public class WoodLeft extends PhysicalObject implements ISimulationAction
    {
    /**
     * Called on the first Ground contact only, because the ground flag is never cleared in this
     * class.
     */
    public interface IWoodListener
       {
       public void onGround();
       }

    private PhysicBody _body=null;
    
    /**
     * Latched true on the first Ground contact; isOnGround returns it and simulate uses it.
     */
    protected boolean _groundHitted=false;
    
    /**
     * Public switch read by simulate; false keeps a landed, resting piece in the level.
     */
    public boolean _destroyOnStill=true;

    private List<IWoodListener> _woodListener;
    
	public WoodLeft(Level pSimulation, WoodLeftPieceActor pWoodPieceActor)
		{
		super(pSimulation);

        setLayer((short)4, (short)75);
        setName("Wood");
        
        _woodListener=new ArrayList<IWoodListener>();
        
        _body=new PhysicBody();
        float wood_w=pWoodPieceActor.getWidth();
        float wood_h=pWoodPieceActor.getHeight();
        // The box is centered horizontally on the body origin and extends upward by the actor
        // height; a 30 by 10 piece spans x -15 to 15 and y 0 to 10.
        float wood_x_offset=-wood_w/2f;
        float wood_y_offset=0f;
        _body.addBox(wood_x_offset, wood_y_offset, wood_w, wood_h, 1, 0f, 1f);
        addBody(_body);
        _body.create(pSimulation);

        // The actor ignores input; the ObjectSync below positions it from the body.
        pWoodPieceActor.setTouchable(Touchable.disabled);
        
        ObjectSync objectSync=new ObjectSync(pWoodPieceActor, this);
        objectSync._autoCenterX=true;
        
        addSimulationAction(objectSync);
        pSimulation.addObject(this, 9);
        
        setUserObject(pWoodPieceActor);
        setMainBody(_body);
        
        AddContactListener(new IContactListener()
            {
            @Override
            public void beginContact(ContactInfo pContactInfo)
                {
                PhysicalObject physicObj=pContactInfo.SecondPhysicalObject();
                // Only the second contact object is tested, and the flag check makes the listener
                // notification happen once.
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
        
        // Registers simulate as one of this object's per-step actions.
        addSimulationAction(this);
		}
    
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
        // Needs the switch on, a Ground contact seen, and exactly zero velocity; a piece resting
        // on anything that never touched it as Ground is not removed.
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
        Vector2 v=mainBody().getLinearVelocity();
        // Vector2.isZero needs both components exactly zero, so even a very slow slide counts as
        // moving.
        return v.isZero();
        }
    
    /**
     * The body is already dynamic from the constructor; this acts only after its type was changed
     * elsewhere.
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
        // Removes the first equal listener, and does nothing if it is absent.
        _woodListener.remove(pWoodListener);
        }
    }
