package com.sytarix.distribution.model;

/**
 * The WeChat user info answer, parsed by Gson; sex is 1 for male, 2 for female.
 */
public class WeChatInfoDataE
{
	private String nickname;
	/**
	 * Gson leaves 0 when the key is absent, which is neither male nor female.
	 */
	private int sex;
	private String headimgurl;
	private String openid;

	public String getNickname()
	{
		return nickname;
	}

	public int getSex()
	{
		return sex;
	}

	public String getHeadimgurl()
	{
		return headimgurl;
	}

	public String getOpenid()
	{
		return openid;
	}
}
