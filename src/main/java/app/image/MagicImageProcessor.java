/*
 * Uploads a local image to COS object storage, runs a remote face-transform request on the
 * uploaded copy, downloads the result to a cache path, and reports the outcome to an
 * UploadListener on the main thread. process stores the listener and a start time, then either
 * uploads at once or first makes a network check through fetchRemote. That check's outcome goes
 * through handleRequest, which either uploads or reports a padded, delayed state or failure. After
 * upload, imgType picks the toon (2), sexy (3) or time-machine (any other) request, and each
 * removes the uploaded object before downloading or reporting. The constructor builds both COS
 * services on a background thread, and uploadFile joins it first; listener, startTime and
 * objectKey hold one run's state, so a new process call overwrites them.
 */
package app.image;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.GsonBuilder;
import com.prirara.face.future.control.StEcr;
import com.prirara.face.future.model.MagicSexReq;
import com.prirara.face.future.model.MagicSexRes;
import com.prirara.face.future.model.MagicToonReq;
import com.prirara.face.future.model.MagicToonRes;
import com.prirara.face.future.model.PersonBean;
import com.prirara.face.future.model.SexyBean;
import com.prirara.face.future.model.TimeMachineReq;
import com.prirara.face.future.model.TimeMachineRes;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.DeleteObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;

import cos.CosCredentialProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import decoder.StringDecoder;

import app.analytics.AnalyticsLogger;
import app.analytics.ConfigGate;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.vip.BillingManager;

import api.MagicApiClient;

import com.tencentcloudapi.common.Credential;
import com.tencentcloudapi.common.exception.TencentCloudSDKException;
import com.tencentcloudapi.common.profile.ClientProfile;
import com.tencentcloudapi.common.profile.HttpProfile;

/**
 * Call process to start a run and release to stop it. Every listener call in this class runs
 * inside a task posted to mainHandler, so listeners always run on the main looper.
 */
public final class MagicImageProcessor {

    /**
     * Gets one run's outcome. onSuccess gets the cache path of the downloaded file. onStateChanged
     * gets a state of 1, 2 or 3 from scheduleRetry. onError gets a message and a type that is 1
     * only for the two error codes notifyError matches, and 0 in every other case.
     */
    public interface UploadListener {
        void onError(String errorMessage, int type);

        void onStateChanged(int type);

        void onSuccess(String newDataFilePath);
    }

    /**
     * Bound to the main looper so callbacks reach UI code on its thread. release clears its queue,
     * which cancels delayed reports that scheduleRetry and the schedule*Failure methods have
     * posted but not yet run.
     */
    public final Handler mainHandler;
    /**
     * Key of the latest upload, set in uploadFile before the put starts. deleteRemoteObject reads
     * it to remove that object and does nothing while it is null or empty.
     */
    public String objectKey;
    /**
     * Set by process. The scheduling methods subtract it from the current time so that each report
     * arrives no sooner than a fixed minimum after the run began.
     */
    public long startTime;
    /**
     * Written on the setup thread. uploadFile joins that thread before it reads this field, and
     * deleteRemoteObject runs only after an upload has started.
     */
    public String bucketName;
    /**
     * Built with acceleration on and used for uploads. It stays null until the setup thread
     * finishes, so callers check for null.
     */
    public CosXmlSimpleService uploadService;
    /**
     * Built with acceleration off and used only to delete uploaded objects.
     */
    public CosXmlSimpleService deleteService;
    public UploadListener listener;
    /**
     * Holds the thread that builds the services, so uploadFile can join it and be sure both fields
     * are assigned.
     */
    private final Thread serviceSetup;

    /**
     * Builds the services off the calling thread, so construction does not block. Both configs use
     * the region from StEcr.fvlc(), an 8000 ms socket timeout, a 10000 ms connection timeout and
     * HTTPS. They differ only in acceleration. Each service gets its own CosCredentialProvider
     * built from StEcr.vai(), StEcr.vack() and 600L.
     */
    public MagicImageProcessor(Context context) {

        serviceSetup = new Thread(() -> {
            bucketName = StEcr.vsp();
            CosXmlServiceConfig transConfig = new CosXmlServiceConfig.Builder()
                    .setRegion(StEcr.fvlc())
                    .setDebuggable(false)
                    .setAccelerate(true)
                    .setSocketTimeout(8000)
                    .setConnectionTimeout(10000)
                    .isHttps(true)
                    .builder();
            uploadService = new CosXmlService(context, transConfig, new CosCredentialProvider(StEcr.vai(), StEcr.vack(), 600L));

            CosXmlServiceConfig transConfigTwo = new CosXmlServiceConfig.Builder()
                    .setRegion(StEcr.fvlc())
                    .setDebuggable(false)
                    .setAccelerate(false)
                    .setSocketTimeout(8000)
                    .setConnectionTimeout(10000)
                    .isHttps(true)
                    .builder();
            deleteService = new CosXmlService(context, transConfigTwo, new CosCredentialProvider(StEcr.vai(), StEcr.vack(), 600L));

        });
        serviceSetup.start();

        // Assigned on the calling thread while setup runs. It does not depend on the COS services.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Rebuilds each outgoing request with FORCE_NETWORK, which bypasses the HTTP cache. The check
     * therefore always reflects a fresh server response.
     */
    private static okhttp3.Response interceptRequest(okhttp3.Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().cacheControl(okhttp3.CacheControl.FORCE_NETWORK).build());
    }

    /**
     * Runs the gate check: a single fetchPackage call on ConfigGate.ConfigApi through Retrofit,
     * with no proxy and connect and read timeouts of 10 s and 20 s. The response body is only
     * tested for presence, never parsed. The Retrofit client and OkHttp client are built anew on
     * each call.
     */
    public final void fetchRemote(int imgType, String imgUrl, int imgAge, String cachePath) {
        new Retrofit.Builder()
                .client(new okhttp3.OkHttpClient.Builder()
                        .proxy(Proxy.NO_PROXY)
                        .addInterceptor(chain -> interceptRequest(chain))
                        .connectTimeout(10L, TimeUnit.SECONDS)
                        .readTimeout(20L, TimeUnit.SECONDS)
                        .build())
                .baseUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .build()
                .create(ConfigGate.ConfigApi.class)
                .fetchPackage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .enqueue(new retrofit2.Callback<okhttp3.ResponseBody>() {
                    @Override
                    public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
                        DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A transport failure ends the run with a padded fallback failure. No
                        // upload happens.
                        dispatchFallback(MagicImageProcessor.this);
                    }

                    @Override
                    public void onResponse(Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
                        // A non-2xx status and a missing body are handled the same way as a
                        // transport failure.
                        if (!response.isSuccessful() || response.body() == null) {
                            DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            dispatchFallback(MagicImageProcessor.this);
                            return;
                        }

                        DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only a successful response with a body moves on, passing the original
                        // arguments to handleRequest unchanged.
                        dispatchRequest(MagicImageProcessor.this, imgType, imgUrl, imgAge, cachePath);
                    }
                });
    }

    /**
     * Uploads only when BillingManager.companion.isPurchasedToday() returns true. Otherwise the
     * run ends with a retry state from scheduleRetry, and nothing is uploaded.
     */
    public final void uploadIfOnline(int imgType, String imgUrl, int imgAge, String cachePath) {
        if (BillingManager.companion.isPurchasedToday()) {
            uploadFile(imgType, imgUrl, imgAge, cachePath);
        } else {
            scheduleRetry(imgAge);
        }
    }

    /**
     * Waits out the rest of a 7000 ms minimum measured from startTime, or 500 ms once that has
     * passed. Example: elapsed 2500 gives a delay of 4500; elapsed 8000 makes 7000 - 8000
     * negative, so the delay is 500; elapsed exactly 7000 gives 0. If no listener is set, nothing
     * is scheduled.
     */
    public final void scheduleFallbackFailure() {
        long elapsed = System.currentTimeMillis() - startTime;
        DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsed);
        long delay = (7000 - elapsed) < 0 ? 500 : (7000 - elapsed);
        DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
        if (listener != null) {
            mainHandler.postDelayed(() -> notifyFallbackFailure(MagicImageProcessor.this), delay);
        }
    }

    /**
     * Same timing as scheduleFallbackFailure, including the 500 ms floor once 7000 ms have passed.
     * Only the failure it reports is different.
     */
    public final void scheduleDelayedFailure() {
        long elapsed = System.currentTimeMillis() - startTime;
        DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsed);
        long delay = (7000 - elapsed) < 0 ? 500 : (7000 - elapsed);
        DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
        if (listener != null) {
            mainHandler.postDelayed(() -> notifyDelayedFailure(MagicImageProcessor.this), delay);
        }
    }

    /**
     * Decides the run after a successful check. If ConfigGate is enabled or billing reports
     * disabled, the run goes to uploadIfOnline, which still requires a purchase today. Otherwise,
     * a purchase today gives a delayed failure and no purchase gives a retry state. An upload
     * therefore needs both the first condition and a purchase today.
     */
    public final void handleRequest(int imgType, String imgUrl, int imgAge, String cachePath) {
        if (ConfigGate.instance.isEnabled() || BillingManager.companion.isDisabled()) {
            DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
            uploadIfOnline(imgType, imgUrl, imgAge, cachePath);
        } else {
            DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (BillingManager.companion.isPurchasedToday()) {
                scheduleDelayedFailure();
            } else {
                scheduleRetry(imgAge);
            }
        }
    }

    /** Reports a state derived from the requested age, after at least the remaining minimum wait. */
    public final void scheduleRetry(int imgAge) {
        // Ages 10 and 55 map to state 1, ages 15 and 60 map to state 2, and every other age keeps
        // the default of 3.
        int retryState = 3;
        switch (imgAge) {
            case 10:
                retryState = 1;
                break;
            case 15:
                retryState = 2;
                break;
            case 55:
                retryState = 1;
                break;
            case 60:
                retryState = 2;
                break;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsed);
        // Uses a 9000 ms minimum with a 1000 ms floor. Example: elapsed 3000 gives 6000; elapsed
        // 9500 gives 1000.
        long delay = (9000 - elapsed) < 0 ? 1000 : (9000 - elapsed);
        DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
        if (listener != null) {
            // Copied into a final local because the lambda below can capture only effectively
            // final values, and retryState is reassigned in the switch.
            final int state = retryState;
            mainHandler.postDelayed(() -> notifyState(MagicImageProcessor.this, state), delay);
        }
    }

    /**
     * imgUrl is passed as the source of the PutObjectRequest. Its last segment after the decoded
     * separator becomes the key suffix. If the separator is absent, lastIndexOf returns -1, and
     * adding 1 keeps the whole string.
     */
    public final void uploadFile(int imgType, String imgUrl, int imgAge, String cachePath) {
        DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + imgUrl);
        AnalyticsLogger.instance.logErrorCount(imgType);
        // The search starts at the last index and runs backward. Example: for "dir/a.jpg", if the
        // separator were "/", fileName would be "a.jpg".
        String fileName = imgUrl.substring(StringsKt.lastIndexOf(imgUrl, StringDecoder.decode(new byte[]{}, new byte[]{}), StringsKt.getLastIndex(imgUrl), false) + 1);
        StringBuilder sb = new StringBuilder();
        sb.append('-');
        sb.append(fileName);
        String suffix = sb.toString();
        StringBuilder objectKeyBuilder = new StringBuilder();
        objectKeyBuilder.append(StEcr.fvfd());
        objectKeyBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        objectKeyBuilder.append(System.currentTimeMillis());
        objectKeyBuilder.append(suffix);
        // The key is the StEcr.fvfd() prefix, a decoded piece, the current millis and "-" plus the
        // file name, for example prefix…123456-a.jpg. Keys from calls in different milliseconds
        // differ.
        objectKey = objectKeyBuilder.toString();
        try {
            // Blocks the calling thread until setup finishes, so bucketName and uploadService are
            // assigned before use. On interruption the flag is restored and the method carries on.
            serviceSetup.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, imgUrl);
        if (uploadService != null) {
            uploadService.putObjectAsync(request, new CosXmlResultListener() {

                // Runs on the thread the COS SDK uses for callbacks, and the transform request
                // below runs synchronously on it. Type 2 goes to toon. Type 3 goes to sexy, where
                // imgAge widened to long becomes the request's gender. Any other type goes to time
                // machine with both imgType and imgAge. The cast or any exception not handled
                // inside the request method ends in notifyUploadError.
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    try {
                        PutObjectResult uploadResult = (PutObjectResult) result;
                        DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + uploadResult.accessUrl);
                        switch (imgType) {
                            case 2:
                                dispatchToon(MagicImageProcessor.this, uploadResult.accessUrl, imgUrl, cachePath);
                                return;
                            case 3:
                                dispatchSexy(MagicImageProcessor.this, uploadResult.accessUrl, imgUrl, cachePath, (long) imgAge);
                                return;
                            default:
                                dispatchTimeMachine(MagicImageProcessor.this, imgType, uploadResult.accessUrl, imgUrl, cachePath, imgAge);
                                return;
                        }
                    } catch (Exception e) {
                        DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        mainHandler.post(() -> notifyUploadError(MagicImageProcessor.this));
                    }
                }

                @Override
                public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException cosXmlClientException, CosXmlServiceException cosXmlServiceException) {

                    if (cosXmlClientException != null) {
                        cosXmlClientException.printStackTrace();
                        DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + cosXmlClientException.errorCode);
                    } else if (cosXmlServiceException != null) {
                        cosXmlServiceException.printStackTrace();
                        DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + cosXmlServiceException.getErrorCode());
                    }
                    mainHandler.post(() -> notifyUploadFailed(MagicImageProcessor.this));
                }
            });
        }
    }

    /**
     * Splits cachePath at its last File.separator into directory and file name. Example:
     * "/data/cache/out.jpg" gives "/data/cache" and "out.jpg". cachePath must contain a separator:
     * with none, lastIndexOf returns -1 and substring(0, -1) throws. Any old file is deleted and
     * the directory is created before the request goes out, using OkHttp 2 with FORCE_NETWORK.
     */
    public final void downloadFile(int imgType, String imgUrl, String cachePath) {
        AnalyticsLogger.instance.logSuccessCount(imgType);
        String separator = File.separator;
        String dirSrc = cachePath.substring(0, StringsKt.lastIndexOf(cachePath, separator, StringsKt.getLastIndex(cachePath), false));
        String fileName = cachePath.substring(StringsKt.lastIndexOf(cachePath, separator, StringsKt.getLastIndex(cachePath), false) + 1);
        FileUtils.delete(cachePath);
        FileUtils.createOrExistsDir(dirSrc);
        new OkHttpClient().newCall(new Request.Builder().cacheControl(CacheControl.FORCE_NETWORK).url(imgUrl).build()).enqueue(new Callback() {

            @Override
            public void onFailure(Request request, IOException e) {
                if (e != null) {
                    e.printStackTrace();
                }
                DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                mainHandler.post(() -> notifyDownloadFailed(MagicImageProcessor.this));
            }

            @Override
            public void onResponse(Response response) {
                // Any non-2xx status is reported as a download failure before the body is touched.
                if (!response.isSuccessful()) {
                    mainHandler.post(() -> notifyDownloadFailed(MagicImageProcessor.this));
                    return;
                }
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                // The body is streamed in 2048-byte chunks rather than loaded whole into memory.
                byte[] buf = new byte[2048];
                ResponseBody responseBody = response != null ? response.body() : null;
                if (responseBody != null) {
                    try {
                        inputStream = responseBody.byteStream();
                        responseBody.contentLength();
                        File file = new File(dirSrc, fileName);
                        fileOutputStream = new FileOutputStream(file);
                        // Copies until read returns -1. The file is then flushed, success is
                        // posted with the original cachePath, and both streams are closed.
                        while (true) {
                            int len = inputStream.read(buf);
                            if (len != -1) {
                                fileOutputStream.write(buf, 0, len);
                            } else {
                                fileOutputStream.flush();
                                DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                mainHandler.post(() -> notifyDownloadSuccess(MagicImageProcessor.this, cachePath));
                                try {
                                    inputStream.close();
                                } catch (IOException io) {
                                    io.printStackTrace();
                                }
                                try {
                                    fileOutputStream.close();
                                } catch (IOException io) {
                                    io.printStackTrace();
                                }
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        mainHandler.post(() -> notifyDownloadError(MagicImageProcessor.this));
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException io) {
                                io.printStackTrace();
                            }
                        }
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException io) {
                                io.printStackTrace();
                            }
                        }
                    } catch (Throwable th) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException io) {
                                io.printStackTrace();
                            }
                        }
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException io) {
                                io.printStackTrace();
                            }
                        }
                        throw th;
                    }
                }
            }
        });
    }

    /**
     * resultUrl here is the access URL of the uploaded object. The client is built on every call
     * with credentials from StEcr.vai() and StEcr.vack(), endpoint StEcr.fvsp(), TC3 signing and
     * region StEcr.fvlcn(). The request carries one PersonBean whose age is imgAge. timeMachine
     * blocks until the service answers.
     */
    public final void requestTimeMachine(int imgType, String resultUrl, String imgUrl, String cachePath, int imgAge) {
        Credential credential = new Credential(StEcr.vai(), StEcr.vack());
        HttpProfile httpProfile = new HttpProfile();
        httpProfile.setEndpoint(StEcr.fvsp());
        ClientProfile clientProfile = new ClientProfile();
        clientProfile.setHttpProfile(httpProfile);
        clientProfile.setSignMethod(ClientProfile.SIGN_TC3_256);
        MagicApiClient magicApiClient = new MagicApiClient(credential, StEcr.fvlcn(), clientProfile);
        TimeMachineReq request = new TimeMachineReq();
        request.setUrl(resultUrl);
        PersonBean[] personBeanArray = new PersonBean[1];
        PersonBean personBean = new PersonBean();
        personBean.setAge((long) imgAge);
        personBeanArray[0] = personBean;
        request.setPersonBeans(personBeanArray);
        request.setRspImgType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            TimeMachineRes response = magicApiClient.timeMachine(request);
            // A null response and a missing result URL are treated the same. Both end with an
            // empty-result error instead of a download.
            if (response == null || response.getResultUrl() == null) {
                DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                deleteRemoteObject();
                mainHandler.post(() -> notifyTimeMachineEmpty(MagicImageProcessor.this));
            } else {
                DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + response.getResultUrl());
                // The uploaded copy is deleted as soon as a result exists, before the result is
                // downloaded. The download then uses the caller's imgType for its analytics count.
                deleteRemoteObject();
                downloadFile(imgType, response.getResultUrl(), cachePath);
            }
        } catch (TencentCloudSDKException e) {
            e.printStackTrace();
            deleteRemoteObject();
            DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getErrorCode());
            // Passes type 1 and the original arguments. notifyRequestError deletes the uploaded
            // object and posts the classified error.
            notifyRequestError(1, e, imgUrl, cachePath, imgAge);
        }
    }

    /**
     * Uses the same client setup as requestTimeMachine. The request carries one SexyBean with the
     * given gender, and a result is downloaded under type 3.
     */
    public final void requestSexy(String resultUrl, String imgUrl, String cachePath, long gender) {
        Credential credential = new Credential(StEcr.vai(), StEcr.vack());
        HttpProfile httpProfile = new HttpProfile();
        httpProfile.setEndpoint(StEcr.fvsp());
        ClientProfile clientProfile = new ClientProfile();
        clientProfile.setHttpProfile(httpProfile);
        clientProfile.setSignMethod(ClientProfile.SIGN_TC3_256);
        MagicApiClient magicApiClient = new MagicApiClient(credential, StEcr.fvlcn(), clientProfile);
        MagicSexReq request = new MagicSexReq();
        request.setUrl(resultUrl);
        request.setRspImgType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        SexyBean[] sexyBeans = new SexyBean[1];
        SexyBean sexyBean = new SexyBean();
        sexyBean.setGender(gender);
        sexyBeans[0] = sexyBean;
        request.setSexyBeans(sexyBeans);
        try {
            MagicSexRes response = magicApiClient.sexy(request);
            if (response == null || response.getResultUrl() == null) {
                DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                deleteRemoteObject();
                mainHandler.post(() -> notifySexyEmpty(MagicImageProcessor.this));
            } else {
                DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + response.getResultUrl());
                deleteRemoteObject();
                String resultUrl2 = response.getResultUrl();
                downloadFile(3, resultUrl2, cachePath);
            }
        } catch (TencentCloudSDKException e) {
            e.printStackTrace();
            DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getErrorCode());
            // On an SDK exception the uploaded object is deleted inside notifyRequestError; -1
            // fills the age argument.
            notifyRequestError(3, e, imgUrl, cachePath, -1);
        }
    }

    /**
     * Uses the same client setup. The request carries only the URL and response image type, and a
     * result is downloaded under type 2.
     */
    public final void requestToon(String resultUrl, String imgUrl, String cachePath) {
        Credential credential = new Credential(StEcr.vai(), StEcr.vack());
        HttpProfile httpProfile = new HttpProfile();
        httpProfile.setEndpoint(StEcr.fvsp());
        ClientProfile clientProfile = new ClientProfile();
        clientProfile.setHttpProfile(httpProfile);
        clientProfile.setSignMethod(ClientProfile.SIGN_TC3_256);
        MagicApiClient magicApiClient = new MagicApiClient(credential, StEcr.fvlcn(), clientProfile);
        MagicToonReq request = new MagicToonReq();
        request.setUrl(resultUrl);
        request.setRspImgType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            MagicToonRes response = magicApiClient.toon(request);
            if (response == null || response.getResultUrl() == null) {
                DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                deleteRemoteObject();
                mainHandler.post(() -> notifyToonEmpty(MagicImageProcessor.this));
            } else {
                DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + response.getResultUrl());
                deleteRemoteObject();
                String resultUrl2 = response.getResultUrl();
                downloadFile(2, resultUrl2, cachePath);
            }
        } catch (TencentCloudSDKException e) {
            e.printStackTrace();
            DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getErrorCode());
            notifyRequestError(2, e, imgUrl, cachePath, -1);
        }
    }

    /**
     * Like every notifier below, it reads listener when the posted task runs, not when it was
     * posted. A release in between therefore suppresses the call.
     */
    private final void notifyTimeMachineEmpty(MagicImageProcessor magicImageProcessor) {
        if (magicImageProcessor.listener != null) {
            magicImageProcessor.listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
    }

    private final void notifySexyEmpty(MagicImageProcessor magicImageProcessor) {
        if (magicImageProcessor.listener != null) {
            magicImageProcessor.listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
    }

    /**
     * The type is 1 only when the exception's error code equals one of the two decoded strings,
     * and 0 otherwise. The message is chosen from the same test, so message and type always match.
     */
    private final void notifyError(MagicImageProcessor magicImageProcessor, TencentCloudSDKException apiException) {
        if (magicImageProcessor.listener != null) {
            int errorType;
            if (!apiException.getErrorCode().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && !apiException.getErrorCode().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                errorType = 0;
            } else {
                errorType = 1;
            }
            String message = errorType != 0
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{});
            magicImageProcessor.listener.onError(message, errorType);
        }
    }

    private final void notifyToonEmpty(MagicImageProcessor magicImageProcessor) {
        if (magicImageProcessor.listener != null) {
            magicImageProcessor.listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
    }

    private final void notifyDelayedFailure(MagicImageProcessor magicImageProcessor) {
        if (magicImageProcessor.listener != null) {
            magicImageProcessor.listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
    }

    private final void notifyFallbackFailure(MagicImageProcessor magicImageProcessor) {
        if (magicImageProcessor.listener != null) {
            magicImageProcessor.listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
    }

    private final void notifyDownloadFailed(MagicImageProcessor magicImageProcessor) {
        if (magicImageProcessor.listener != null) {
            magicImageProcessor.listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
    }

    private final void notifyDownloadError(MagicImageProcessor magicImageProcessor) {
        if (magicImageProcessor.listener != null) {
            magicImageProcessor.listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
    }

    private final void notifyDownloadSuccess(MagicImageProcessor magicImageProcessor, String cachePath) {
        if (magicImageProcessor.listener != null) {
            magicImageProcessor.listener.onSuccess(cachePath);
        }
    }

    /**
     * Delivers scheduleRetry's state (1, 2 or 3) through onStateChanged instead of onError.
     */
    private final void notifyState(MagicImageProcessor magicImageProcessor, int state) {
        if (magicImageProcessor.listener != null) {
            magicImageProcessor.listener.onStateChanged(state);
        }
    }

    /**
     * Only apiException is used. The uploaded object is removed before the error is posted, so a
     * failed request leaves no object behind.
     */
    public final void notifyRequestError(int imgType, TencentCloudSDKException apiException, String imgUrl, String cachePath, int imgAge) {
        deleteRemoteObject();
        mainHandler.post(() -> notifyError(MagicImageProcessor.this, apiException));
    }

    /**
     * Deletes the object asynchronously through the non-accelerated service. The outcome is only
     * logged, and the listener is never told. A null or empty key returns early, which covers runs
     * where no upload began.
     */
    public final void deleteRemoteObject() {
        if (objectKey == null || TextUtils.isEmpty(objectKey)) {
            return;
        }
        DeleteObjectRequest request = new DeleteObjectRequest(bucketName, objectKey);
        if (deleteService != null)
            deleteService.deleteObjectAsync(request, new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    if (clientException != null) {
                        clientException.printStackTrace();
                        DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + clientException.errorCode);
                    } else {
                        if (serviceException != null) {
                            serviceException.printStackTrace();
                        }
                        // serviceException may also be null here, in which case the logged code is
                        // "null".
                        DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + (serviceException != null ? serviceException.getErrorCode() : null));
                    }
                }
            });
    }

    private final void notifyUploadError(MagicImageProcessor magicImageProcessor) {
        if (magicImageProcessor.listener != null) {
            magicImageProcessor.listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
    }

    private final void notifyUploadFailed(MagicImageProcessor magicImageProcessor) {
        if (magicImageProcessor.listener != null) {
            magicImageProcessor.listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
    }

    /**
     * listener and startTime are set before branching, because every later notify and every padded
     * delay depends on them. With ip false, the upload starts at once, skipping the network check
     * and the billing and ConfigGate rules.
     */
    public final void process(int type, String imgUrl, int imgAge, String cachePath, boolean ip, UploadListener listener) {
        this.listener = listener;
        this.startTime = System.currentTimeMillis();
        DebugLog.INSTANCE.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (ip) {
            fetchRemote(type, imgUrl, imgAge, cachePath);
        } else {
            uploadFile(type, imgUrl, imgAge, cachePath);
        }
    }

    /**
     * Cancels queued and running uploads and drops every pending main-thread task. In-flight API
     * calls, downloads and deletes keep running, but the tasks they post afterwards find listener
     * null and do nothing.
     */
    public final void release() {
        if (uploadService != null) {
            uploadService.cancelAll();
        }
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
    }

    /**
     * Each static dispatch method forwards to the matching instance method. The anonymous
     * callbacks above call them with MagicImageProcessor.this.
     */
    public static final void dispatchTimeMachine(MagicImageProcessor magicImageProcessor, int imgType, String resultUrl, String imgUrl, String cachePath, int imgAge) {
        magicImageProcessor.requestTimeMachine(imgType, resultUrl, imgUrl, cachePath, imgAge);
    }

    public static final void dispatchSexy(MagicImageProcessor magicImageProcessor, String resultUrl, String imgUrl, String cachePath, long gender) {
        magicImageProcessor.requestSexy(resultUrl, imgUrl, cachePath, gender);
    }

    public static final void dispatchToon(MagicImageProcessor magicImageProcessor, String resultUrl, String imgUrl, String cachePath) {
        magicImageProcessor.requestToon(resultUrl, imgUrl, cachePath);
    }

    /**
     * Called from fetchRemote's failure paths; it delegates to scheduleFallbackFailure.
     */
    public static final void dispatchFallback(MagicImageProcessor magicImageProcessor) {
        magicImageProcessor.scheduleFallbackFailure();
    }

    /**
     * Called from fetchRemote's success path; it delegates to handleRequest.
     */
    public static final void dispatchRequest(MagicImageProcessor magicImageProcessor, int imgType, String imgUrl, int imgAge, String cachePath) {
        magicImageProcessor.handleRequest(imgType, imgUrl, imgAge, cachePath);
    }

    /**
     * Static access to the instance's main-thread handler.
     */
    public static final Handler getHandler(MagicImageProcessor magicImageProcessor) {
        return magicImageProcessor.mainHandler;
    }

    public static final UploadListener getListener(MagicImageProcessor magicImageProcessor) {
        return magicImageProcessor.listener;
    }
}
