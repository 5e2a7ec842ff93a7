/*
 * Builds a dynamic box-shaped wood piece that follows a piece actor, plays a falling sound on its
 * first Ground contact, and notifies registered listeners at the same moment. The constructor
 * sizes the box from the actor, attaches an ObjectSync, registers the object with the level, and
 * installs the contact listener. Each simulation step, simulate removes the piece once it has
 * landed and its velocity is exactly zero, unless _destroyOnStill is false.
 */
package com.garvotro.game.objects;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.garvotro.Assets;
import com.garvotro.game.actors.WoodPieceActor;
import com.garvotro.physicsystem.ContactInfo;
import com.garvotro.physicsystem.IContactListener;
import com.garvotro.physicsystem.ISimulationAction;
import com.garvotro.physicsystem.Level;
import com.garvotro.physicsystem.ObjectSync;
import com.garvotro.physicsystem.PhysicBody;
import com.garvotro.physicsystem.PhysicalObject;
import com.garvotro.sound.SoundObject;

import java.util.ArrayList;
import java.util.List;

public class Wood extends PhysicalObject implements ISimulationAction
    {
    /**
     * Listener for the first Ground contact; with _groundHitted never reset here, onGround runs at
     * most once per piece.
     */
    public interface IWoodListener
       {
       public void onGround();
       }

    private PhysicBody _body=null;
    
    /**
     * Set on the first Ground contact; it gates both the sound and the listener calls, so a
     * bouncing piece plays the sound only once.
     */
    protected boolean _groundHitted=false;
    
    /**
     * Public switch checked in simulate; turning it off keeps a resting piece in the level.
     */
    public boolean _destroyOnStill=true;
    
    private SoundObject _woodhitground_sound;

    private List<IWoodListener> _woodListener;
    
	public Wood(Level pSimulation, WoodPieceActor pWoodPieceActor)
		{
		super(pSimulation);

        setLayer((short)4, (short)75);
        setName("Wood");
        
        // Loaded once per piece from the shared asset registry and played only from the contact
        // listener.
        _woodhitground_sound=new SoundObject(Assets.GetInstance().<Sound>get("sounds/woodfall.wav"));
        _woodListener=new ArrayList<IWoodListener>();
        
        _body=new PhysicBody();
        float wood_w=pWoodPieceActor.getWidth();
        float wood_h=pWoodPieceActor.getHeight();
        // Half-width negative offset centers the box horizontally on the body origin; a 40 by 20
        // piece spans x -20 to 20 and y 0 to 20.
        float wood_x_offset=-wood_w/2f;
        float wood_y_offset=0f;
        _body.addBox(wood_x_offset, wood_y_offset, wood_w, wood_h, 1, 0f, 1f);
        addBody(_body);
        _body.create(pSimulation);

        // The actor takes no input; its position is driven by the physics body through the
        // ObjectSync.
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

                // Only the second object in the contact is tested against Ground, and the flag
                // test stops repeated handling.
                if(physicObj instanceof Ground && _groundHitted==false)
                    {
                    _groundHitted=true;
                    // Stop before Play restarts the sound rather than layering a second copy. The
                    // sound starts before listeners are notified.
                    _woodhitground_sound.Stop();
                    _woodhitground_sound.Play();
                    _onGroundHitted();
                    }
                }
            public void endContact(ContactInfo pContactInfo)
                {
                }
            });
        
        // Adds simulate below as one of this object's per-step actions, next to the ObjectSync.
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
        // Removal requires all three: the switch is on, Ground has been hit, and the body is fully
        // at rest. A piece that only lands on other pieces stays.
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
        // isZero compares both velocity components exactly with zero, so any slight drift keeps
        // the piece alive.
        return v.isZero();
        }
    
    /**
     * The body is already dynamic after construction, so this changes something only if another
     * caller changed its type.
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

    /**
     * Removes the first matching entry and does nothing if the listener is absent.
     */
    public void removeWoodListener(IWoodListener pWoodListener)
        {
        _woodListener.remove(pWoodListener);
        }
    }
