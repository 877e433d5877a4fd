/*
 * Sends face-transform actions to the ft endpoint through the Tencent Cloud SDK's AbstractClient
 * and turns each JSON reply into a typed result. Each public method names its action and result
 * class and delegates to send. send takes the reply's Response object, throws if it holds an
 * Error, and otherwise maps it with the client's Gson. The constructor first rewrites the profile
 * so that an endpoint written with a scheme still works.
 */
package api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirara.face.future.model.MagicSexReq;
import com.prirara.face.future.model.MagicSexRes;
import com.prirara.face.future.model.MagicToonReq;
import com.prirara.face.future.model.MagicToonRes;
import com.prirara.face.future.model.TimeMachineReq;
import com.prirara.face.future.model.TimeMachineRes;
import com.tencentcloudapi.common.AbstractClient;
import com.tencentcloudapi.common.AbstractModel;
import com.tencentcloudapi.common.Credential;
import com.tencentcloudapi.common.exception.TencentCloudSDKException;
import com.tencentcloudapi.common.profile.ClientProfile;
import com.tencentcloudapi.common.profile.HttpProfile;

/** The face-transform API of Tencent Cloud: age change, gender swap and cartoon, each answering a result URL. */
public final class MagicApiClient extends AbstractClient {

    private static final String ENDPOINT = "ft.tencentcloudapi.com";
    private static final String VERSION = "2020-03-04";

    public MagicApiClient(Credential credential, String region, ClientProfile profile) {
        // withSchemeOfEndpoint runs before the superclass sees the profile, so the client is built
        // with the split host; it changes the caller's profile object as well.
        super(ENDPOINT, VERSION, credential, region, withSchemeOfEndpoint(profile));
    }

    /** An endpoint setting that names its scheme (http://host:port) sets the protocol too. */
    private static ClientProfile withSchemeOfEndpoint(ClientProfile profile) {
        HttpProfile http = profile.getHttpProfile();
        String endpoint = http.getEndpoint();
        int scheme = endpoint == null ? -1 : endpoint.indexOf("://");
        if (scheme > 0) {
            http.setProtocol(endpoint.substring(0, scheme + 3));
            http.setEndpoint(endpoint.substring(scheme + 3));
        }
        return profile;
    }

    public TimeMachineRes timeMachine(TimeMachineReq request) throws TencentCloudSDKException {
        return send(request, "ChangeAgePic", TimeMachineRes.class);
    }

    public MagicSexRes sexy(MagicSexReq request) throws TencentCloudSDKException {
        return send(request, "SwapGenderPic", MagicSexRes.class);
    }

    public MagicToonRes toon(MagicToonReq request) throws TencentCloudSDKException {
        return send(request, "FaceCartoonPic", MagicToonRes.class);
    }

    private <T> T send(AbstractModel request, String action, Class<T> type) throws TencentCloudSDKException {
        JsonObject response = JsonParser.parseString(internalRequest(request, action)).getAsJsonObject().getAsJsonObject("Response");
        // Errors are detected from the body: an Error member inside Response becomes a
        // TencentCloudSDKException carrying its Message, the RequestId and its Code.
        if (response.has("Error")) {
            JsonObject error = response.getAsJsonObject("Error");
            throw new TencentCloudSDKException(error.get("Message").getAsString(), response.get("RequestId").getAsString(),
                    error.get("Code").getAsString());
        }
        // The Response object itself is mapped, so the result type's fields line up with its
        // members directly.
        return gson.fromJson(response, type);
    }
}
