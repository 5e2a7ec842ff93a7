/*
 * Bridges the game's GameWorksResolver calls (sign-in, leaderboards, achievements) to Google Play
 * Games through a single GameHelper. initialize() must run before the lifecycle forwards and
 * resolver calls do anything, because each of them skips its work while the helper is null.
 * Sign-in state is kept in _connected, which only the GameHelperListener callbacks and logout()
 * change, and every leaderboard and achievement call is ignored while it is false. Sign-in and
 * sign-out are posted to the UI thread, and the Google API connection callbacks are left empty.
 */
package com.garvotro.game;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.garvotro.AndroidLauncher;
import com.garvotro.game.gameutils.GameHelper;
import com.garvotro.resolver.GameWorksResolver;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * This class is responsible for keeping track of Android Google Play Game communication.
 */
public class GameAdapter implements GameWorksResolver, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GameHelper.GameHelperListener
{
	/** GameHelper reference */
	private GameHelper _gameHelper = null;
	/**
	 * Supplies the UI thread for login and logout, and launches the leaderboard and achievement
	 * screens.
	 */
	private final AndroidApplication _androidApplication;
	
	/**
	 * Set true by onSignInSucceeded and false by onSignInFailed or logout; it gates every Games
	 * API call below.
	 */
	private boolean _connected = false;

	/** Constructor */
	public GameAdapter(final AndroidApplication androidApplication)
	{
		//Store reference
		_androidApplication = androidApplication;
	}

	/** Initialize */
	public void initialize()
	{
		//Initialize GameHelper (no connection on start)
		if (_gameHelper == null)
		{	
			final int CLIENT = 1;
			_gameHelper = new GameHelper(_androidApplication, CLIENT);
			// With auto-connect off, the player is only signed in when login() calls
			// beginUserInitiatedSignIn.
			_gameHelper.setConnectOnStart(false);
		}

		// Runs on every call to initialize, even when the helper already existed, registering this
		// object as its listener.
		_gameHelper.setup(this);
	}

	/** On Start */
	public void onStart(final AndroidLauncher androidLauncher)
	{
		// Lifecycle forwards are no-ops until initialize has created the helper.
		if (_gameHelper != null)
			_gameHelper.onStart(androidLauncher);
	}

	/** On Stop */
	public void onStop()
	{
		if (_gameHelper != null)
			_gameHelper.onStop();
	}

	/** On Activity Result */
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Every result is passed on, including those for request codes 100 and 101 used by the
		// leaderboard and achievement screens.
		if (_gameHelper != null)
			_gameHelper.onActivityResult(requestCode, resultCode, data);
	}


	/** Login */
	@Override
	public void login()
	{
		try
		{
			// Sign-in is posted to the UI thread; from another thread runOnUiThread queues it, so
			// login returns before sign-in starts.
			_androidApplication.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if (_gameHelper != null)
						_gameHelper.beginUserInitiatedSignIn();
				}
			});
		}
		catch (Exception ex)
		{
			// Failures are only printed; the caller gets no signal.
			System.out.println("login::Error: " + ex.getMessage());
		}
	}

	/** Logout */
	@Override
	public void logout()
	{
		try
		{
			_androidApplication.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					//If not null..
					if (_gameHelper != null)
					{	
						//Disconnect
						_gameHelper.disconnect();
						// Cleared inside the UI-thread task, so when logout is called off the UI
						// thread, _connected can still read true briefly after it returns.
						_connected = false;
					}
				}
			});
		}
		catch (Exception ex)
		{
			System.out.println("logout::Error: " + ex.getMessage());
		}
	}


	/** Is Signed In */
	@Override
	public boolean isSignedIn()
	{
		// Reports false rather than failing when initialize has not run.
		return _gameHelper != null ? _gameHelper.isSignedIn() : false;
	}

	/** Trigger Leaderboard */
	@Override
	public void triggerLeaderboard(final String leaderboardId)
	{
		// Nothing happens unless an earlier sign-in succeeded; then a helper that is signed out
		// and not mid-connection triggers login() instead of the screen.
		if (_connected && _gameHelper != null)
		{	
			// Request code 100 comes back through onActivityResult to the helper.
			if (_gameHelper.isSignedIn())
				_androidApplication.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(_gameHelper.getApiClient(), leaderboardId), 100);
			else if (!_gameHelper.isConnecting())
				login();
		}
	}

	/** Submit Score to Leaderboard */
	@Override
	public void submitScoreToLeaderboard(final String leaderboardId, final int score)
	{
		// Scores submitted while _connected is false are dropped, not queued.
		if (_connected && _gameHelper != null)
			Games.Leaderboards.submitScore(_gameHelper.getApiClient(), leaderboardId, score);
	}

	/**	Trigger Achievements */
	@Override
	public void triggerAchievements()
	{
		if (_connected && _gameHelper != null)
		{	
			// Same pattern as triggerLeaderboard, using request code 101.
			if (_gameHelper.isSignedIn())
				_androidApplication.startActivityForResult(Games.Achievements.getAchievementsIntent(_gameHelper.getApiClient()), 101);
			else if (!_gameHelper.isConnecting())
				login();
		}
	}

	/** Unlock Achievement */
	@Override
	public void unlockAchievement(final String achievementId)
	{
		if (_connected && _gameHelper != null)
			Games.Achievements.unlock(_gameHelper.getApiClient(), achievementId);
	}

	/** Increment Achievement */
	@Override
	public void incrementAchievement(final String achievementId, final int amount)
	{
		// amount is handed to the Games API as is; like unlock, the call is skipped while
		// _connected is false.
		if (_connected && _gameHelper != null)
			Games.Achievements.increment(_gameHelper.getApiClient(), achievementId, amount);
	}

	/** Sign-in Result */
	@Override
	public void onSignInFailed()
	{
		// Leaves leaderboard and achievement calls disabled until a later successful sign-in.
		_connected = false;
	}

	/** Sign-in Result */
	@Override
	public void onSignInSucceeded()
	{
		// The only place that enables leaderboard and achievement calls.
		_connected = true;
	}

	/** On Connection Failed */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult)
	{
		//Nothing
	}

	/** On Connected */
	@Override
	public void onConnected(Bundle connectionHint)
	{
		//Nothing
	}

	/** On Connection Suspended */
	@Override
	public void onConnectionSuspended(int cause)
	{
		//Nothing
	}


}
