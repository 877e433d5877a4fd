/*
 * Stand-in for the Tencent COS Android SDK (not served by any registry): the members the app calls, sending
 * the files over HTTP with okhttp to a path-style address, {http|https}://{region}/{bucket}/{key}. A region
 * setting that carries its own scheme (http://127.0.0.1:port) is used as it is.
 */
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {

    public final String bucket;
    public final String cosPath;

    protected CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }
}
