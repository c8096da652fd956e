package me.ixvelin.addWeixin.http;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

class GzipDetector {

	/**
	 * True when the body says it is gzip-encoded (Content-Encoding: gzip).
	 */
	static boolean isGzip(HttpEntity entity) {
		Header encoding = entity == null ? null : entity.getContentEncoding();
		// A case-insensitive substring test, so "GZIP" or "x-gzip" also count; a null entity gives
		// false.
		return encoding != null && encoding.getValue() != null
				&& encoding.getValue().toLowerCase().contains("gzip");
	}
}
