/*
 * Holds a secret id, a secret key and a lifetime in seconds as public final fields for the storage
 * SDK's credential-provider interface; the constructor stores the values exactly as given, with no
 * checks.
 */
package cos;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

/** The storage credentials: a secret id and key, valid for the given number of seconds. */
public final class CosCredentialProvider implements QCloudCredentialProvider {

    public final String secretId;
    public final String secretKey;
    public final long durationSeconds;

    public CosCredentialProvider(String secretId, String secretKey, long durationSeconds) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.durationSeconds = durationSeconds;
    }
}
