// Stand-in for the obfuscated name of loopj's AsyncHttpClient (com.loopj.android.http.a_2): the same client.
package com.loopj.android.http;

public class a_2 extends AsyncHttpClient {
}
