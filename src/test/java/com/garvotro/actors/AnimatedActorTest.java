/*
 * Builds an AnimatedActor with a three-frame NORMAL pack at 0.1 s per frame and a listener on the
 * "mouth" joint group. It then steps time to see when the group is added, updated and removed, and
 * when the pack counts as finished.
 */
package com.garvotro.actors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.garvotro.Assets;
import com.garvotro.HeadlessGame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Joint groups follow the frames; a NORMAL pack finishes after its frames. */
public class AnimatedActorTest
{
	@Test
	public void jointGroupsAppearFollowAndLeaveWithTheFrames()
	{
		HeadlessGame.startBackend();
		final List<String> log = new ArrayList<String>();
		final AnimatedActor actor = new AnimatedActor();
		actor.addGroupListener("mouth", new AnimatedActor.IGroupListener()
		{
			public void OnGroupAdded(Group group) { log.add("added " + group.getX() + "," + group.getY()); }
			public void OnGroupUpdated(Group group) { log.add("updated"); }
			public void OnGroupRemoved(Group group) { log.add("removed"); }
		});
		final AnimationPack man = new AnimationPack();
		man.set(Assets.GetInstance().GetImageTextureAtlas(), Assets.GetInstance().GetJointAtlas(),
				new String[] {"mbodyaxehit2", "mbodyaxehit3", "bbodyidle1"}, 0.1f, Animation.PlayMode.NORMAL);

		actor.setAnimationPack(man);
		// At 0.15 s the actor is in the second of three frames, so the pack is not finished yet.
		actor.act(0.15f);
		assertFalse(actor.isAnimationFinished());
		// At 0.25 s the log holds one add, at 28,52 as read from the joint atlas, then one update
		// and one removal.
		actor.act(0.1f);
		assertEquals(List.of("added 28.0,52.0", "updated", "removed"), log);
		// At 0.35 s the three frames, 0.3 s in all, are over. A NORMAL pack then reports finished
		// while it is still the pack being played.
		actor.act(0.1f);
		assertTrue(actor.isAnimationFinished());
		assertTrue(actor.isAnimationPackPlaying(man));
	}
}
