package com.sytarix.distribution.utils.common;

import java.util.regex.Pattern;

/**
 * Tells whether a user name is a mobile number or an email address.
 */
public class CheckUserName
{
	/**
	 * matches() needs the whole string: 13900000003 passes, twelve digits or a leading space do
	 * not.
	 */
	private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
	private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

	private CheckUserName()
	{
	}

	/**
	 * A Chinese mobile number: 11 digits starting with 1.
	 */
	public static boolean isMobile(String s)
	{
		return s != null && MOBILE.matcher(s).matches();
	}

	public static boolean isEmail(String s)
	{
		return s != null && EMAIL.matcher(s).matches();
	}
}
