/*
 * An HTTP request entity that writes a StreamSource straight into the connection's output stream.
 * It reports the source's length, declares itself non-repeatable and has no readable content.
 */
package me.ixvelin.addWeixin.http;

import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.AbstractHttpEntity;

import me.ixvelin.addWeixin.transfer.StreamSource;

class StreamEntity extends AbstractHttpEntity {

    private StreamSource source;
    private boolean consumed = false;
    final DefaultHttpExecutor owner;

    public StreamEntity(DefaultHttpExecutor owner, StreamSource source) {
        super();
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void consumeContent() {
        consumed = true;
    }

    @Override
    public InputStream getContent() {
        // Content is only available through writeTo.
        throw new UnsupportedOperationException("Entity template does not implement getContent()");
    }

    @Override
    public long getContentLength() {
        return source.getLength();
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }

    @Override
    public boolean isStreaming() {
        // True until writeTo or consumeContent has run.
        return !consumed;
    }

    @Override
    public void writeTo(OutputStream outputstream) {
        if (outputstream == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        source.writeTo(outputstream);
        consumed = true;
    }
}
