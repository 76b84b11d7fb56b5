package com.sytarix.distribution.network.result;

/**
 * The envelope of every server answer: code 0 with data on success, otherwise a code that
 * NetException turns into a message.
 */
public class NetResult<T>
{
	private int code;
	/**
	 * Read only when code is 0; NetResultFunc never looks at it otherwise.
	 */
	private T data;

	public int getCode()
	{
		return code;
	}

	public T getData()
	{
		return data;
	}
}
