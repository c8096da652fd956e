package me.ixvelin.addWeixin.transfer;

/**
 * An in-memory transfer that also counts what it writes and reports progress in percent; a
 * subclass may stop it by returning false from onStart or onWrite.
 */
public class DefaultCallback extends me.ixvelin.addWeixin.net.DefaultCallback {
	private long total;
	private long written;

	@Override
	public boolean onStart(long start, long total) {
		this.total = total;
		// Reset so that a restarted body counts from zero.
		this.written = 0;
		return super.onStart(start, total);
	}

	@Override
	public boolean onData(byte[] data, int offset, int length) {
		// Goes through onWrite, so a subclass that overrides onWrite sees every chunk and can stop
		// the transfer.
		return onWrite(data, offset, length);
	}

	public boolean onWrite(byte[] data, int offset, int length) {
		super.onData(data, offset, length);
		written += length;
		// No progress is reported when the length is unknown (-1) or zero. For example, 30000 of
		// 120000 bytes gives 25.
		if (total > 0) {
			onProgress((int) (written * 100 / total));
		}
		return true;
	}

	public void onProgress(int progress) {
	}
}
