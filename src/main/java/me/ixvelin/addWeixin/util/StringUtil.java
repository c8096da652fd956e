package me.ixvelin.addWeixin.util;

import java.security.MessageDigest;
import java.util.Locale;

public class StringUtil {

	/**
	 * Null, empty and whitespace-only text all count as blank.
	 */
	public static boolean isBlank(CharSequence text) {
		return text == null || text.toString().trim().length() == 0;
	}

	/**
	 * Digits only, 6 to 15 of them; the area code is chosen apart, so numbers of other countries
	 * pass too.
	 */
	public static boolean isPhoneNumber(String text) {
		return text != null && text.matches("[0-9]{6,15}");
	}

	/**
	 * Lower-case hex MD5 of the bytes, e.g. for cache file names.
	 */
	public static String md5(byte[] data) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] hash = digest.digest(data);
			StringBuilder builder = new StringBuilder();
			for (byte b : hash) {
				// The & 0xff stops negative bytes from printing as ffffffxx; each byte gives two
				// digits, 32 characters in all.
				builder.append(String.format("%02x", b & 0xff));
			}
			return builder.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String md5String(String text) {
		// Uses the platform default charset, so non-ASCII text is hashed in that encoding.
		return md5(text.getBytes());
	}

	/**
	 * Bytes as megabytes with one decimal, e.g. 13107200 gives "12.5".
	 */
	public static String formatMegabytes(long bytes) {
		// Locale.US keeps a dot as the decimal mark whatever the device locale is.
		return String.format(Locale.US, "%.1f", bytes / 1048576.0);
	}

	/**
	 * A distance in metres: under 1000 as "800m", else in kilometres with one decimal, "1.5km".
	 */
	public static String formatKm(int metres) {
		if (metres < 1000) {
			return metres + "m";
		}
		return String.format(Locale.US, "%.1fkm", metres / 1000.0);
	}

	/**
	 * Width in Chinese characters: a character outside ASCII counts 1, an ASCII one counts 0.5.
	 */
	public static double getDisplayWidth(String text) {
		double width = 0;
		for (int i = 0; i < text.length(); i++) {
			// For example, "ab" followed by one Chinese character gives 0.5 + 0.5 + 1 = 2.0.
			width += text.charAt(i) < 128 ? 0.5 : 1;
		}
		return width;
	}
}
