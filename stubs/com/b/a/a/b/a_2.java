// Stand-in for the upload SDK's error (com.b.a.a.b.a_2): why an upload failed.
package com.b.a.a.b;

public class a_2 extends Exception {

    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
