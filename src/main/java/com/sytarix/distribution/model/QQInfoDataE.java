package com.sytarix.distribution.model;

/**
 * The QQ user info answer, parsed by Gson; gender is the text "男" or "女".
 */
public class QQInfoDataE
{
	private String nickname;
	private String gender;
	/**
	 * Named as its JSON key so Gson fills it without a mapping.
	 */
	private String figureurl_qq_2;

	public String getNickname()
	{
		return nickname;
	}

	public String getGender()
	{
		return gender;
	}

	public String getFigureurl_qq_2()
	{
		return figureurl_qq_2;
	}
}
