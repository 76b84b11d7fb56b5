package com.sytarix.distribution.model;

/**
 * The WeChat access token answer, parsed by Gson.
 */
public class WeChatLoginTokenDataE
{
	private String access_token;
	/**
	 * Named as the JSON keys, which Gson fills without a mapping.
	 */
	private String openid;

	public String getAccess_token()
	{
		return access_token;
	}

	public String getOpenid()
	{
		return openid;
	}
}
