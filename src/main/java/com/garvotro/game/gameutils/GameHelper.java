package com.garvotro.game.gameutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Drives the GoogleApiClient (the stand-in in stubs/ in this build) through the activity's life
 * and reports sign-in results to its GameHelperListener. Call its methods on the UI thread; the
 * listener is called there too.
 */
public class GameHelper
{
	public interface GameHelperListener
	{
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private GameHelperListener _listener = null;
	private GoogleApiClient _client = null;
	private boolean _connectOnStart = true;

	/**
	 * @param activity the activity whose life the helper follows
	 * @param clients the services wanted, as bit flags (1: games). The stand-in client has only
	 *        games and needs no Context, so neither is kept.
	 */
	public GameHelper(Activity activity, int clients)
	{
	}

	/** Whether onStart() signs in by itself (default true). */
	public void setConnectOnStart(boolean connectOnStart)
	{
		_connectOnStart = connectOnStart;
	}

	/**
	 * Sets the listener; the client is built on the first call only, so calling it again (as
	 * GameAdapter.initialize() may) keeps a live connection.
	 */
	public void setup(GameHelperListener listener)
	{
		_listener = listener;
		if (_client != null)
			return;
		_client = new GoogleApiClient(new GoogleApiClient.ConnectionCallbacks()
		{
			@Override
			public void onConnected(Bundle connectionHint)
			{
				if (_listener != null)
					_listener.onSignInSucceeded();
			}

			@Override
			public void onConnectionSuspended(int cause)
			{
				// The link dropped for a while: ask for it again.
				_client.connect();
			}
		}, new GoogleApiClient.OnConnectionFailedListener()
		{
			@Override
			public void onConnectionFailed(ConnectionResult result)
			{
				if (_listener != null)
					_listener.onSignInFailed();
			}
		});
	}

	/** Signs in if connect-on-start is set. */
	public void onStart(Activity activity)
	{
		if (_connectOnStart && _client != null)
			_client.connect();
	}

	public void onStop()
	{
		if (_client != null)
			_client.disconnect();
	}

	/**
	 * The helper starts no sign-in screen of its own (the stand-in needs none), so no result is
	 * its to handle; the leaderboard and achievement screens' results need nothing.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}

	/** Signs in; when already signed in, tells the listener so again. */
	public void beginUserInitiatedSignIn()
	{
		if (_client == null)
			return;
		if (_client.isConnected())
		{
			if (_listener != null)
				_listener.onSignInSucceeded();
		}
		else
			_client.connect();
	}

	/** Signs out (no listener call). */
	public void disconnect()
	{
		if (_client != null)
			_client.disconnect();
	}

	public boolean isSignedIn()
	{
		return _client != null && _client.isConnected();
	}

	public boolean isConnecting()
	{
		return _client != null && _client.isConnecting();
	}

	public GoogleApiClient getApiClient()
	{
		return _client;
	}
}
