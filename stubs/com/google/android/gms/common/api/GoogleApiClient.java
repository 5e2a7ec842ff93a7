/*
 * A plain stand-in of the Google Play games services for this build, not the real library.
 * Only what GameAdapter and GameHelper use; no networking.
 */
package com.google.android.gms.common.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in client. connect() marks it connecting and posts its report to the main looper, as a
 * real sign-in answers later on the UI thread: onConnected by default, onConnectionFailed only
 * when failNextConnect(errorCode) was called before (that failure is used once).
 */
public class GoogleApiClient
{
	public interface ConnectionCallbacks
	{
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener
	{
		void onConnectionFailed(ConnectionResult result);
	}

	/** Error code for the next connect() of any client; SUCCESS means connect normally. */
	private static int nextConnectError = ConnectionResult.SUCCESS;

	/** Makes the next connect() (of any client) report this ConnectionResult error code. */
	public static synchronized void failNextConnect(int errorCode)
	{
		nextConnectError = errorCode;
	}

	private static synchronized int takeNextConnectError()
	{
		final int error = nextConnectError;
		nextConnectError = ConnectionResult.SUCCESS;
		return error;
	}

	private final ConnectionCallbacks _callbacks;
	private final OnConnectionFailedListener _failedListener;
	private final Handler _handler = new Handler(Looper.getMainLooper());
	private volatile boolean _connected = false;
	private volatile boolean _connecting = false;
	private Runnable _pendingReport = null;

	public GoogleApiClient(ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener)
	{
		_callbacks = callbacks;
		_failedListener = failedListener;
	}

	/** Starts connecting; does nothing while connected or connecting. Call on the UI thread. */
	public void connect()
	{
		if (_connected || _connecting)
			return;
		_connecting = true;
		final int error = takeNextConnectError();
		_pendingReport = new Runnable()
		{
			@Override
			public void run()
			{
				_pendingReport = null;
				_connecting = false;
				if (error == ConnectionResult.SUCCESS)
				{
					_connected = true;
					if (_callbacks != null)
						_callbacks.onConnected(null);
				}
				else if (_failedListener != null)
					_failedListener.onConnectionFailed(new ConnectionResult(error));
			}
		};
		_handler.post(_pendingReport);
	}

	/** Drops the connection, or a connection attempt still under way (no report then). */
	public void disconnect()
	{
		if (_pendingReport != null)
		{
			_handler.removeCallbacks(_pendingReport);
			_pendingReport = null;
		}
		_connecting = false;
		_connected = false;
	}

	public boolean isConnected()
	{
		return _connected;
	}

	public boolean isConnecting()
	{
		return _connecting;
	}
}
