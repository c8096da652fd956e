/*
 * Wraps a byte array as a raw request body that reports its length and writes itself in one call.
 */
package me.ixvelin.addWeixin.transfer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A raw request body.
 */
public class StreamSource {
	private final byte[] data;

	public StreamSource(byte[] data) {
		this.data = data;
	}

	public long getLength() {
		return data.length;
	}

	public void writeTo(OutputStream out) {
		try {
			out.write(data);
			out.flush();
		} catch (IOException e) {
			// I/O failures come out unchecked, so callers of writeTo need no throws clause.
			throw new IllegalStateException(e);
		}
	}
}
