// Stand-in for the upload SDK's callback (com.b.a.a.d.a_2): progress, success with the server's JSON, or the error.
package com.b.a.a.d;

import org.json.JSONObject;

public abstract class a_2 {

    /** Progress: total bytes, bytes sent. */
    public void a(int count, int current) {
    }

    /** Success for file {@code position}, with the server's answer (it has "url"). */
    public abstract void a(int position, JSONObject response);

    public abstract void a(com.b.a.a.b.a_2 error);
}
