package me.ixvelin.addWeixin.config;

public class ServerConfig {
        /**
         * Request URLs are built by appending to this base, which already ends in "?" to start the
         * query string.
         */
        private static String baseUrl = "http://203.0.113.10:8083/?";
        public static String getBaseUrl() {
            return baseUrl;
        }
}
