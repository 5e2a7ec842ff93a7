/*
 * Drives the launcher's GameAdapter through sign-in, score submission, leaderboard display and
 * logout, checking the scores Games.Leaderboards records for a board and the intent started for
 * the leaderboard screen.
 */
package com.garvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvotro.game.GameAdapter;
import com.google.android.gms.games.Games;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest
{
	@Before
	public void forgetScores()
	{
		// Runs before each test; the later checks expect only the scores submitted within the
		// test.
		Games.reset();
	}

	@Test
	public void launcherSignsInSubmitsShowsLeaderboardAndLogsOut()
	{
		AndroidLauncher activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		GameAdapter adapter = activity.getGameAdapter();
		// Submitted while signed out; the later check holding only 7 shows this score is not
		// recorded.
		adapter.submitScoreToLeaderboard("board", 3);
		assertFalse(adapter.isSignedIn());

		adapter.login();
		// Sign-in completes through tasks on the main looper, so the queue is drained before
		// checking the state.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(adapter.isSignedIn());

		adapter.submitScoreToLeaderboard("board", 7);
		assertEquals(List.of(7L), Games.Leaderboards.getSubmittedScores("board"));

		adapter.triggerLeaderboard("board");
		// The leaderboard screen is started for a result, so it is read from the activity's
		// started-for-result queue.
		IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(100, shown.requestCode);
		assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARD, shown.intent.getAction());
		assertEquals("board", shown.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));

		adapter.logout();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(adapter.isSignedIn());
		// Signed out again, so this submission is not recorded and the list stays at 7 alone.
		adapter.submitScoreToLeaderboard("board", 9);
		assertEquals(List.of(7L), Games.Leaderboards.getSubmittedScores("board"));
	}
}
