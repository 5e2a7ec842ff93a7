/*
 * Makes the WoodLevel's man stop talking on entry and reports finished at once, so the task lasts
 * a single step.
 */
package com.garvotro.game.tasks;

import com.garvotro.game.levels.WoodLevel;
import com.garvotro.physicsystem.Level;
import com.garvotro.tasksystem.Task;

public class TalkTaskEnd extends Task<Level>
{
	
	public TalkTaskEnd() {
	}
	
	@Override
	public void OnEnter(Level context) {
		WoodLevel woodLevel = (WoodLevel)context;
		
		woodLevel.getMan().talk(false);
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
