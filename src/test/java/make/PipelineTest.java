/*
 * Runs MagicImageProcessor against a MockWebServer on localhost that answers for both object
 * storage and the face API, which system properties set before each test point to. The dispatcher
 * logs every request as method, path and body size, and the listener logs every callback, so tests
 * compare these two lists. The processor works on background threads and reports through the main
 * looper, so tests wait with awaitReport, which sleeps and idles the looper until a report
 * appears. processor() waits for the background setup of the storage services before handing the
 * instance to a test.
 */
package make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.image.MagicImageProcessor;

import com.tencentcloudapi.common.exception.TencentCloudSDKException;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The generation pipeline against a storage and face API on this machine, as the settings point it. */
@RunWith(RobolectricTestRunner.class)
public class PipelineTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Written by the listener, and requests by the dispatcher's thread, while the test thread
     * reads them. awaitReport's waits keep the reads after the writes.
     */
    private final List<String> reports = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    /**
     * volatile because the test thread changes it while the dispatcher reads it on the server's
     * thread.
     */
    private volatile int uploadStatus = 200;
    private File photo;
    private File result;

    /**
     * Each callback becomes one line, such as "error 0", "state 2" or "success <path>", which is
     * the form the assertions compare against.
     */
    private final MagicImageProcessor.UploadListener listener = new MagicImageProcessor.UploadListener() {
        @Override
        public void onError(String message, int type) {
            reports.add("error " + type);
        }

        @Override
        public void onStateChanged(int state) {
            reports.add("state " + state);
        }

        @Override
        public void onSuccess(String path) {
            reports.add("success " + path);
        }
    };

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The body size lets tests tell an upload of the 4-byte photo from a DELETE with
                // no body.
                requests.add(request.getMethod() + " " + request.getPath() + " " + request.getBodySize());
                switch (request.getMethod()) {
                    case "PUT":
                        return new MockResponse().setResponseCode(uploadStatus);
                    case "DELETE":
                        return new MockResponse().setResponseCode(204);
                    // GETs under /missing fail with 404, and every other GET returns the bytes
                    // "result-image" as the downloaded result.
                    default:
                        return request.getPath().startsWith("/missing")
                                ? new MockResponse().setResponseCode(404).setBody("not found")
                                : new MockResponse().setBody(new Buffer().writeUtf8("result-image"));
                }
            }
        });
        server.start();
        String address = "http://127.0.0.1:" + server.getPort();
        // The storage region and the API endpoint both get the server's address, so uploads,
        // deletes and API calls all reach this one server.
        System.setProperty("stecr.storage.region", address);
        System.setProperty("stecr.api.endpoint", address);
        System.setProperty("stecr.bucket", "bucket");
        System.setProperty("stecr.folder", "faces");
        System.setProperty("stecr.api.region", "ap-test");
        System.setProperty("stecr.secret.id", "id");
        System.setProperty("stecr.secret.key", "key");
        Context context = RuntimeEnvironment.getApplication();
        photo = new File(context.getCacheDir(), "photo.png");
        // Four bytes, matched as the body size of the upload in the first test.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        // No test creates the out directory before downloading into it.
        result = new File(context.getCacheDir(), "out/result.png");
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private MagicImageProcessor processor() throws InterruptedException {
        MagicImageProcessor processor = new MagicImageProcessor(RuntimeEnvironment.getApplication());
        // Polls up to 100 times at 20 ms, about two seconds, for the background setup to set
        // deleteService. If it never does, the instance is returned anyway.
        for (int i = 0; i < 100 && processor.deleteService == null; i++) {
            Thread.sleep(20);
        }
        return processor;
    }

    private void awaitReport() throws InterruptedException {
        // Polls up to 300 times at 20 ms, about six seconds, idling the main looper each time so
        // reports posted there can run. The final 100 ms sleep gives any further report time to
        // arrive, so an unexpected extra entry shows up in the assertion.
        for (int i = 0; i < 300 && reports.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(100);
    }

    @Test
    public void uploadSendsThePhotoThenTheFaceCallStopsAtTheHiddenRequestKeys() throws Exception {
        // called at once, before the background thread has set up the storage service
        new MagicImageProcessor(RuntimeEnvironment.getApplication()).process(0, photo.getPath(), 70, result.getPath(), false, listener);
        awaitReport();
        // The path is the bucket, then the faces folder, digits and a dash; the trailing 4 is the
        // photo's body size.
        assertTrue(requests.get(0), requests.get(0).matches("PUT /bucket/faces\\d+- 4"));
        // the SDK maps the request under the model's hidden, empty keys and fails on the empty key
        assertEquals(List.of("error 0"), reports);
        // Only the upload reached the server; the face call failed before anything was sent.
        assertEquals(1, requests.size());

        reports.clear();
        // With uploads answered with 500, the pipeline reports error type 0.
        uploadStatus = 500;
        processor().process(3, photo.getPath(), 1, result.getPath(), false, listener);
        awaitReport();
        assertEquals(List.of("error 0"), reports);
    }

    @Test
    public void downloadWritesTheResultToTheCachePath() throws Exception {
        MagicImageProcessor processor = processor();
        // downloadFile takes no listener, so one is assigned to the field first.
        processor.listener = listener;
        processor.downloadFile(0, "http://127.0.0.1:" + server.getPort() + "/result.png", result.getPath());
        awaitReport();
        assertEquals(List.of("success " + result.getPath()), reports);
        assertEquals("result-image", new String(Files.readAllBytes(result.toPath())));

        reports.clear();
        // Port 1 refuses the connection, which gives error type 0.
        processor.downloadFile(0, "http://127.0.0.1:1/result.png", result.getPath());
        awaitReport();
        assertEquals(List.of("error 0"), reports);

        reports.clear();
        processor.downloadFile(0, "http://127.0.0.1:" + server.getPort() + "/missing.png", result.getPath());
        awaitReport();
        assertEquals(List.of("error 0"), reports);
        // The first download had written this file, so after the 404 no file is left at that path.
        assertFalse(result.exists());
    }

    @Test
    public void apiErrorsMapToTheirTypesAndDeleteTheUpload() throws Exception {
        MagicImageProcessor processor = processor();
        processor.listener = listener;
        // notifyRequestError deletes the object under this key, which is why both DELETE paths
        // below end in faces1-.
        processor.objectKey = "faces1-";
        // the two codes that map to type 1 are hidden, empty strings
        processor.notifyRequestError(0, new TencentCloudSDKException("m", "req", ""), photo.getPath(), result.getPath(), 12);
        awaitReport();
        assertEquals(List.of("error 1"), reports);
        reports.clear();
        // FailedOperation maps to type 0.
        processor.notifyRequestError(2, new TencentCloudSDKException("m", "req", "FailedOperation"), photo.getPath(), result.getPath(), -1);
        awaitReport();
        assertEquals(List.of("error 0"), reports);
        // Each of the two errors deleted the uploaded object with one DELETE that has no body.
        assertEquals(List.of("DELETE /bucket/faces1- 0", "DELETE /bucket/faces1- 0"), requests);
    }

    @Test
    public void unpaidRequestReportsABlurStateAfterTheWait() throws Exception {
        MagicImageProcessor processor = processor();
        processor.listener = listener;
        // The expected list below pairs these ages, in order, with states 1, 2, 1, 2 and 3.
        int[] ages = {10, 15, 55, 60, 70};
        for (int age : ages) {
            // startTime is reset before each request so each one waits from its own start. The 9 s
            // idle covers that wait before the next age.
            processor.startTime = System.currentTimeMillis();
            processor.handleRequest(0, photo.getPath(), age, result.getPath());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        }
        assertEquals(List.of("state 1", "state 2", "state 1", "state 2", "state 3"), reports);
        // No request reaches the server on this path.
        assertTrue(requests.isEmpty());
    }

    @Test
    public void lockedRequestStopsAtTheHiddenConfigAddress() throws Exception {
        MagicImageProcessor processor = processor();
        // Confirms the background setup has finished, so the exception below comes from the locked
        // request and not from a missing service.
        assertNotNull(processor.uploadService);
        assertThrows(IllegalArgumentException.class, () -> processor.process(0, photo.getPath(), 12, result.getPath(), true, listener));
    }
}
