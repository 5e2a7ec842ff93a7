/*
 * Creates a physics object with a single small circle fixture placed near the top of a tree-stump
 * actor, adds it to the level, and keeps the actor synced to the body through an ObjectSync.
 */
package com.garvotro.game.objects;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.garvotro.game.actors.TreeStumpActor;
import com.garvotro.physicsystem.Level;
import com.garvotro.physicsystem.ObjectSync;
import com.garvotro.physicsystem.PhysicBody;
import com.garvotro.physicsystem.PhysicalObject;

public class TreeStump extends PhysicalObject
	{
    private PhysicBody _body=null;
    
    /**
     * Moves the circle center one unit left of the actor's horizontal middle; a 30-wide actor
     * gives x = 15 - 1 = 14.
     */
    private float _fallOffsetX=-1f;

	public TreeStump(Level pSimulation, TreeStumpActor pTreeStumpActor)
		{
		super(pSimulation);

        setLayer((short)1, (short)4);
        setName("TreeStump");
        
        _body=new PhysicBody();
        // The circle center sits 5 units below the actor's top edge. No body type is set here, so
        // the body keeps the PhysicBody default.
        _body.addCircle(pTreeStumpActor.getWidth()/2f+_fallOffsetX, pTreeStumpActor.getHeight()-5f, 2, 1, 0f, 1f);

        addBody(_body);
        _body.create(pSimulation);

        // The actor takes no input; its position follows the physics object.
        pTreeStumpActor.setTouchable(Touchable.disabled);
        
        ObjectSync objectSync=new ObjectSync(pTreeStumpActor, this);
        
        addSimulationAction(objectSync);
        pSimulation.addObject(this, 1);
        
        setUserObject(pTreeStumpActor);
        setMainBody(_body);
		}
    }
