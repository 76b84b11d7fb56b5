package com.sytarix.distribution.model;

/**
 * EventBus event carrying the code of a WeChat sign-in from WXEntryActivity to LoginFragment.
 */
public class SendAuthResp
{
	private String code;

	/**
	 * No setter: the code is fixed when the event is posted.
	 */
	public SendAuthResp(String code)
	{
		this.code = code;
	}

	public String getCode()
	{
		return code;
	}
}
