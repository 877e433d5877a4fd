/*
 * Stand-in for the Tencent COS Android SDK (not served by any registry): the members the app calls, sending
 * the files over HTTP with okhttp to a path-style address, {http|https}://{region}/{bucket}/{key}. A region
 * setting that carries its own scheme (http://127.0.0.1:port) is used as it is.
 */
package com.tencent.cos.xml.model;

public class CosXmlResult {
}
