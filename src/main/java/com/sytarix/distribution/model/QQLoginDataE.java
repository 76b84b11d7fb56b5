package com.sytarix.distribution.model;

/**
 * The QQ sign-in answer, parsed by Gson; field names match its JSON keys.
 */
public class QQLoginDataE
{
	private String access_token;
	/**
	 * Left at 0 by Gson when the answer has no expires_in key.
	 */
	private long expires_in;
	private String openid;

	public String getAccess_token()
	{
		return access_token;
	}

	public long getExpires_in()
	{
		return expires_in;
	}

	public String getOpenid()
	{
		return openid;
	}
}
