// Stand-in for loopj's BaseJsonHttpResponseHandler: parses the body on the I/O thread, then calls onSuccess/onFailure on the caller's looper.
package com.loopj.android.http;

import android.os.Handler;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

import java.net.URI;
import java.nio.charset.StandardCharsets;

public abstract class BaseJsonHttpResponseHandler<JSON_TYPE> implements ResponseHandlerInterface {

    private URI requestURI;

    public abstract void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, JSON_TYPE response);

    public abstract void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
            JSON_TYPE errorResponse);

    protected abstract JSON_TYPE parseResponse(String rawJsonData, boolean isFailure) throws Throwable;

    @Override
    public void setRequestURI(URI uri) {
        requestURI = uri;
    }

    @Override
    public URI getRequestURI() {
        return requestURI;
    }

    @Override
    public void sendResponse(Handler target, final int statusCode, final Header[] headers, byte[] body,
            Throwable error) {
        final String raw = body == null ? null : new String(body, StandardCharsets.UTF_8);
        boolean parseError = false;
        if (error == null && statusCode >= 200 && statusCode < 300) {
            try {
                final JSON_TYPE parsed = parseResponse(raw, false);
                target.post(new Runnable() {
                    public void run() {
                        onSuccess(statusCode, headers, raw, parsed);
                    }
                });
                return;
            } catch (Throwable t) {
                error = t;
                parseError = true;
            }
        } else if (error == null) {
            // The message here is the fixed text "HTTP <code>"; loopj builds this exception from
            // the response's reason phrase instead.
            error = new HttpResponseException(statusCode, "HTTP " + statusCode);
        }
        JSON_TYPE errorJson = null;
        if (raw != null && !raw.isEmpty() && !parseError) {
            try {
                errorJson = parseResponse(raw, true);
            } catch (Throwable ignored) {
                // an unparsable error body leaves errorResponse null
            }
        }
        final Throwable failure = error;
        final JSON_TYPE errorResponse = errorJson;
        target.post(new Runnable() {
            public void run() {
                onFailure(statusCode, headers, failure, raw, errorResponse);
            }
        });
    }
}
