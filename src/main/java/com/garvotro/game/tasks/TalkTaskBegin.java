/*
 * Makes the WoodLevel's man start talking on entry and reports finished at once, so the task lasts
 * a single step.
 */
package com.garvotro.game.tasks;

import com.garvotro.game.levels.WoodLevel;
import com.garvotro.physicsystem.Level;
import com.garvotro.tasksystem.Task;

public class TalkTaskBegin extends Task<Level>
{
	
	public TalkTaskBegin() {
	}
	
	@Override
	public void OnEnter(Level context) {
		// A context that is not a WoodLevel throws ClassCastException.
		final WoodLevel woodLevel = (WoodLevel)context;
		
		woodLevel.getMan().talk(true);
	}

	@Override
	public void OnFrame(Level context, float dt) {
		
		
	}

	@Override
	public void OnExit(Level context) {
		
	}

	@Override
	public boolean Finished(Level context) {
		return true;
	}

}
