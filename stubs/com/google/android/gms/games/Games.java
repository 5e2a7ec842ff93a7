/*
 * A plain stand-in of the Google Play games services for this build, not the real library.
 * Only what GameAdapter and GameHelper use; no networking.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps what it is given, in memory, for tests to read: submitted scores per leaderboard, unlocked
 * achievements, incremented steps per achievement. Calls made with a client that is not connected
 * are dropped. The intents name actions no installed app answers: on a device they need the real
 * library.
 */
public final class Games
{
	private Games()
	{
	}

	/** Forgets all kept scores and achievements. */
	public static void reset()
	{
		Leaderboards.reset();
		Achievements.reset();
	}

	private static boolean connected(GoogleApiClient client)
	{
		return client != null && client.isConnected();
	}

	public static final class Leaderboards
	{
		public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.standin.SHOW_LEADERBOARD";
		public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

		private static final Map<String, List<Long>> scores = new HashMap<>();

		private Leaderboards()
		{
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId)
		{
			return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}

		public static synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score)
		{
			if (connected(client))
				scores.computeIfAbsent(leaderboardId, k -> new ArrayList<>()).add(score);
		}

		/** The scores submitted to this leaderboard, oldest first (a copy). */
		public static synchronized List<Long> getSubmittedScores(String leaderboardId)
		{
			return new ArrayList<>(scores.getOrDefault(leaderboardId, new ArrayList<>()));
		}

		static synchronized void reset()
		{
			scores.clear();
		}
	}

	public static final class Achievements
	{
		public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.standin.SHOW_ACHIEVEMENTS";

		private static final Set<String> unlocked = new HashSet<>();
		private static final Map<String, Integer> steps = new HashMap<>();

		private Achievements()
		{
		}

		public static Intent getAchievementsIntent(GoogleApiClient client)
		{
			return new Intent(ACTION_SHOW_ACHIEVEMENTS);
		}

		public static synchronized void unlock(GoogleApiClient client, String achievementId)
		{
			if (connected(client))
				unlocked.add(achievementId);
		}

		public static synchronized void increment(GoogleApiClient client, String achievementId, int numSteps)
		{
			if (connected(client))
				steps.merge(achievementId, numSteps, Integer::sum);
		}

		public static synchronized boolean isUnlocked(String achievementId)
		{
			return unlocked.contains(achievementId);
		}

		/** The sum of all increments of this achievement, 0 if none. */
		public static synchronized int getSteps(String achievementId)
		{
			return steps.getOrDefault(achievementId, 0);
		}

		static synchronized void reset()
		{
			unlocked.clear();
			steps.clear();
		}
	}
}
