/*
 * Stand-in for the Tencent COS Android SDK (not served by any registry): the members the app calls, sending
 * the files over HTTP with okhttp to a path-style address, {http|https}://{region}/{bucket}/{key}. A region
 * setting that carries its own scheme (http://127.0.0.1:port) is used as it is.
 */
package com.tencent.cos.xml;

public final class CosXmlServiceConfig {

    final String region;
    final boolean https;
    final int socketTimeout;
    final int connectionTimeout;

    private CosXmlServiceConfig(Builder builder) {
        region = builder.region;
        https = builder.https;
        socketTimeout = builder.socketTimeout;
        connectionTimeout = builder.connectionTimeout;
    }

    public static final class Builder {
        private String region;
        private boolean https;
        private int socketTimeout;
        private int connectionTimeout;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        /**
         * Ignored in this stub, unlike the COS SDK, which uses this flag to turn on its debug
         * logging.
         */
        public Builder setDebuggable(boolean debuggable) {
            return this;
        }

        /**
         * Ignored in this stub, unlike the COS SDK, which uses this flag to send requests through
         * its acceleration domain.
         */
        public Builder setAccelerate(boolean accelerate) {
            return this;
        }

        public Builder setSocketTimeout(int millis) {
            socketTimeout = millis;
            return this;
        }

        public Builder setConnectionTimeout(int millis) {
            connectionTimeout = millis;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
