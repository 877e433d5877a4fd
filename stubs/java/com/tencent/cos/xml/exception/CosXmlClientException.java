/*
 * Stand-in for the Tencent COS Android SDK (not served by any registry): the members the app calls, sending
 * the files over HTTP with okhttp to a path-style address, {http|https}://{region}/{bucket}/{key}. A region
 * setting that carries its own scheme (http://127.0.0.1:port) is used as it is.
 */
package com.tencent.cos.xml.exception;

/** A request that did not reach the storage (connection, timeout, file). */
public class CosXmlClientException extends Exception {

    /**
     * Always -1 in this stub, while the SDK's client exception carries a specific client error
     * code.
     */
    public final int errorCode = -1;

    public CosXmlClientException(Throwable cause) {
        super(cause);
    }
}
