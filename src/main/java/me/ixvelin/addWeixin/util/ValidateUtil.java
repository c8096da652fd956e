/*
 * Checks the SDK level and the shape of account names.
 */
package me.ixvelin.addWeixin.util;

import android.os.Build;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtil
{
  public static boolean isSdkAtLeast11()
  {
    return Build.VERSION.SDK_INT >= 11;
  }

	/**
	 * Accepts 6 or more letters, digits, underscores or hyphens, not starting with _ or -. For
	 * example, "abc_12" passes and "_abc12" fails.
	 */
	public static boolean isValidAccount(String account)
	{
		if (StringUtil.isBlank(account))
			return false;

		if ((account.startsWith("_")) || (account.startsWith("-")))
			return false;

		return Pattern.matches("^[a-zA-Z0-9_-]{6,}$", account);
	}

	/**
	 * find matches any 6-character run inside the text, so "id: abcdef!" returns true, and longer
	 * runs match as well.
	 */
	public static boolean containsAccountChars(String text)
	{
		String phoneRegex = "[a-zA-Z0-9_-]{6,20}";
		Pattern pattern = Pattern.compile(phoneRegex);
		Matcher matcher = pattern.matcher(text);
		return matcher.find();
	}
}
