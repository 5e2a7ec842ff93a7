/*
 * A plain stand-in of the Google Play games services for this build, not the real library.
 * Only what GameAdapter and GameHelper use; no networking.
 */
package com.google.android.gms.common;

/** The outcome of a GoogleApiClient connection attempt: an error code, SUCCESS when it worked. */
public class ConnectionResult
{
	public static final int SUCCESS = 0;
	public static final int SIGN_IN_REQUIRED = 4;
	public static final int NETWORK_ERROR = 7;

	private final int _errorCode;

	public ConnectionResult(int errorCode)
	{
		_errorCode = errorCode;
	}

	public int getErrorCode()
	{
		return _errorCode;
	}

	public boolean isSuccess()
	{
		return _errorCode == SUCCESS;
	}

	@Override
	public String toString()
	{
		return "ConnectionResult{errorCode=" + _errorCode + "}";
	}
}
