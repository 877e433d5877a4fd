/*
 * Stand-in for the Tencent COS Android SDK (not served by any registry): the members the app calls, sending
 * the files over HTTP with okhttp to a path-style address, {http|https}://{region}/{bucket}/{key}. A region
 * setting that carries its own scheme (http://127.0.0.1:port) is used as it is.
 */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.DeleteObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CosXmlSimpleService {

    private final CosXmlServiceConfig config;
    private final OkHttpClient client;

    /**
     * The context and the credential provider are ignored here, so requests go out unsigned,
     * unlike the COS SDK, which signs each request with credentials from the provider.
     */
    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentials) {
        this.config = config;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(config.connectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.socketTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(config.socketTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    private String objectUrl(String bucket, String key) {
        String host = config.region.contains("://") ? config.region : (config.https ? "https://" : "http://") + config.region;
        return host + "/" + bucket + "/" + key;
    }

    public void putObjectAsync(PutObjectRequest request, CosXmlResultListener listener) {
        String url = objectUrl(request.bucket, request.cosPath);
        RequestBody body = RequestBody.create(null, new File(request.srcPath));
        send(new Request.Builder().url(url).put(body).build(), request, listener, new PutObjectResult(url));
    }

    public void deleteObjectAsync(DeleteObjectRequest request, CosXmlResultListener listener) {
        send(new Request.Builder().url(objectUrl(request.bucket, request.cosPath)).delete().build(), request, listener, new CosXmlResult());
    }

    public void cancelAll() {
        client.dispatcher().cancelAll();
    }

    private void send(Request httpRequest, CosXmlRequest request, CosXmlResultListener listener, CosXmlResult result) {
        client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFail(request, new CosXmlClientException(e), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                if (response.isSuccessful()) {
                    listener.onSuccess(request, result);
                } else {
                    // Here the service error holds only the HTTP status code as its message, while
                    // the SDK fills its service exception from the error response.
                    listener.onFail(request, null, new CosXmlServiceException(String.valueOf(response.code())));
                }
            }
        });
    }
}
