// Stand-in for the obfuscated loopj response-handler interface (com.loopj.android.http.ah): what AsyncHttpClient hands each answer to.
package com.loopj.android.http;

import android.os.Handler;

import org.apache.http.Header;

import java.net.URI;

public interface ah {

    void setRequestURI(URI uri);

    URI getRequestURI();

    /** Called on the I/O thread with the answer (or the I/O error); the callbacks run on {@code target}. */
    void sendResponse(Handler target, int statusCode, Header[] headers, byte[] body, Throwable error);
}
