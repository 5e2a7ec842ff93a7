/*
 * Game-over panel parameterised with VOID, whose setScore writes the inherited _score field
 * directly.
 */
package com.garvotro.game.gui;

import com.garvotro.ui.gameoverpanel.GameOverPanel;
import com.garvotro.utils.VOID;

import java.util.List;

public class WoodGameOverPanel extends GameOverPanel<VOID> {

	public void setScore(int score) {
		_score = score;
	}

	@Override
	public void countObjects(List objects, long timeSpent) {

	}

}
