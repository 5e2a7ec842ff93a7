package com.garvotro.resolver;

/**
 * What the game asks of the platform's games service (sign-in, leaderboards, achievements).
 * On Android GameAdapter implements it; the desktop start passes none.
 */
public interface GameWorksResolver
{
	void login();

	void logout();

	boolean isSignedIn();

	void triggerLeaderboard(String leaderboardId);

	void submitScoreToLeaderboard(String leaderboardId, int score);

	void triggerAchievements();

	void unlockAchievement(String achievementId);

	void incrementAchievement(String achievementId, int amount);
}
