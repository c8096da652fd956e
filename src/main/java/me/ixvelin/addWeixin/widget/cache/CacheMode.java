/*
 * Decides from the mode and the running API level which cache paths apply.
 */
package me.ixvelin.addWeixin.widget.cache;

import android.os.Build;

public enum CacheMode {
	DISABLED, PRE_HONEYCOMB_ONLY, ALWAYS;

	boolean requiresHoneycomb() {
		switch (this) {
		default:
		case DISABLED:
		case PRE_HONEYCOMB_ONLY:
			if (Build.VERSION.SDK_INT >= 11) {
				return true;
			}
			else {
				return false;
			}
		case ALWAYS:
			return false;
		}
	}

	boolean useLegacyCache() {
		switch (this) {
		default:
		case DISABLED:
			return false;
		case ALWAYS:
			return true;
		case PRE_HONEYCOMB_ONLY:
			// Example: PRE_HONEYCOMB_ONLY on API 10 returns true, on API 11 returns false.
			if (Build.VERSION.SDK_INT >= 11) {
				return false;
			}
			return true;
		}
	}
}
