/*
 * Stand-in for the Tencent COS Android SDK (not served by any registry): the members the app calls, sending
 * the files over HTTP with okhttp to a path-style address, {http|https}://{region}/{bucket}/{key}. A region
 * setting that carries its own scheme (http://127.0.0.1:port) is used as it is.
 */
package com.tencent.cos.xml.listener;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

public interface CosXmlResultListener {

    void onSuccess(CosXmlRequest request, CosXmlResult result);

    void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException);
}
