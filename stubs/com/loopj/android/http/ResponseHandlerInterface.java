// Stand-in for loopj's response-handler interface: what AsyncHttpClient hands each answer to.
package com.loopj.android.http;

import android.os.Handler;

import org.apache.http.Header;

import java.net.URI;

public interface ResponseHandlerInterface {

    void setRequestURI(URI uri);

    URI getRequestURI();

    /** Called on the I/O thread with the answer (or the I/O error); the callbacks run on {@code target}. */
    void sendResponse(Handler target, int statusCode, Header[] headers, byte[] body, Throwable error);
}
