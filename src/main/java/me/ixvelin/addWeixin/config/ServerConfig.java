package me.ixvelin.addWeixin.config;

public class ServerConfig {
        /**
         * Request URLs are built by appending to this base, which already ends in "?" to start the
         * query string.
         */
        private static String baseUrl = "http://203.0.113.10:8083/?";
        /** The system property addweixin.server, when set, points the app at another server. */
        public static String getBaseUrl() {
            return System.getProperty("addweixin.server", baseUrl);
        }

        public static String getApiUrl() {
            return getBaseUrl();
        }
}
