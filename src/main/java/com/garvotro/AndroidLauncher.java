/*
 * Runs the game on Android by creating and initialising a GameAdapter, then starting WoodGame with
 * the adapter as its resolver. The activity's start, stop and activity results are forwarded to
 * the adapter, so its sign-in follows the activity's life.
 */
package com.garvotro;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.garvotro.game.GameAdapter;

/** The Android start: the activity that runs WoodGame with GameAdapter as its GameWorksResolver. */
public class AndroidLauncher extends AndroidApplication
{
	private GameAdapter _adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The adapter must be built and initialised before initialize(), because WoodGame keeps it
		// and calls login() on it from create().
		_adapter = new GameAdapter(this);
		_adapter.initialize();
		initialize(new WoodGame(_adapter), new AndroidApplicationConfiguration());
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		_adapter.onStart(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		_adapter.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		_adapter.onActivityResult(requestCode, resultCode, data);
	}

	public GameAdapter getGameAdapter()
	{
		return _adapter;
	}
}
