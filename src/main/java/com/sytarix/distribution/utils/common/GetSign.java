package com.sytarix.distribution.utils.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Signs request parameters: the "key=value" entries sorted, joined with "&", followed by
 * "&key=" and the secret, MD5 in upper-case hex. The server checks the sign the same way.
 */
public class GetSign
{
	private static final String SECRET = "YOUR_SIGN_SECRET";

	private GetSign()
	{
	}

	public static String getSign(List<String> list)
	{
		return getSign(list, SECRET);
	}

	public static String getSign(List<String> list, String secret)
	{
		// Sorts a copy, so the caller's list keeps its order.
		List<String> sorted = new ArrayList<>(list);
		// Sorts by char code: "B=1" comes before "a=1", and "a=10" before "a=9".
		Collections.sort(sorted);
		StringBuilder builder = new StringBuilder();
		for (String entry : sorted)
		{
			// Each entry is followed by '&', so a=1 and b=2 give "a=1&b=2&key=" then the secret.
			builder.append(entry).append('&');
		}
		builder.append("key=").append(secret);
		try
		{
			byte[] digest = MessageDigest.getInstance("MD5")
					.digest(builder.toString().getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest)
			{
				// & 0xff keeps the byte unsigned; MD5's 16 bytes give 32 hex digits.
				hex.append(String.format("%02X", b & 0xff));
			}
			return hex.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			// Every Java platform must provide MD5, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}
}
