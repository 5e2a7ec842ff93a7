/*
 * Walks one GameHelper through its sign-in paths: no connection while connect-on-start is off, a
 * user-started sign-in that succeeds, a disconnect, a sign-in made to fail with a network error,
 * and an automatic connect on start. The listener appends to one shared string, so each assertion
 * checks the whole order of callbacks so far.
 */
package com.garvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garvotro.game.gameutils.GameHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameHelperTest
{
	private final StringBuilder results = new StringBuilder();

	private final GameHelper.GameHelperListener listener = new GameHelper.GameHelperListener()
	{
		@Override
		public void onSignInFailed()
		{
			results.append("failed;");
		}

		@Override
		public void onSignInSucceeded()
		{
			results.append("ok;");
		}
	};

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void signInBranches()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GameHelper helper = new GameHelper(activity, 1);
		// With connect-on-start off, onStart makes no attempt, which the empty results below
		// confirm.
		helper.setConnectOnStart(false);
		helper.setup(listener);
		helper.onStart(activity);
		idle();
		assertEquals("", results.toString());

		helper.beginUserInitiatedSignIn();
		// The connection stays pending until the main looper runs its tasks.
		assertTrue(helper.isConnecting());
		idle();
		assertEquals("ok;", results.toString());
		assertTrue(helper.isSignedIn());
		assertFalse(helper.isConnecting());

		helper.disconnect();
		assertFalse(helper.isSignedIn());

		// Makes the next connect attempt fail, which should produce the failed; callback.
		GoogleApiClient.failNextConnect(ConnectionResult.NETWORK_ERROR);
		helper.beginUserInitiatedSignIn();
		idle();
		assertEquals("ok;failed;", results.toString());
		assertFalse(helper.isSignedIn());

		helper.setConnectOnStart(true);
		helper.onStart(activity);
		idle();
		assertEquals("ok;failed;ok;", results.toString());
		assertTrue(helper.isSignedIn());
		// onStop ends the session, so the helper is no longer signed in.
		helper.onStop();
		assertFalse(helper.isSignedIn());
	}
}
