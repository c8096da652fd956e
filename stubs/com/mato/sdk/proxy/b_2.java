// Stand-in for the Mato acceleration proxy SDK (com.mato.sdk.proxy.b_2): no proxy runs here, so the proxy address is null.
package com.mato.sdk.proxy;

public class b_2 {

    /** The local proxy's address, or null when no proxy runs. */
    public static Address a() {
        return null;
    }

    public static class Address {
        private final String host;
        private final int port;

        public Address(String host, int port) {
            this.host = host;
            this.port = port;
        }

        /** host */
        public String a() {
            return host;
        }

        /** port */
        public int b() {
            return port;
        }
    }
}
