/*
 * Stand-in for the app's missing native library (StEcr). Built by build/native.sh into lib.so, the file that
 * StEcr.load() asks System.loadLibrary for under its hidden, empty name. It answers only the natives the app
 * calls: the storage and face-API settings come from Java system properties, so a try or a test points them
 * at this machine; vdp/vep hand back their input (no cipher is known); the redeem-code check always refuses.
 */
#include <jni.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name),
                                                    (*env)->NewStringUTF(env, ""));
}

/* storage bucket */
JNIEXPORT jstring JNICALL Java_com_prirara_face_future_control_StEcr_vsp(JNIEnv *env, jclass c) {
    return property(env, "stecr.bucket");
}

/* storage region: the host (and port) the storage client sends to */
JNIEXPORT jstring JNICALL Java_com_prirara_face_future_control_StEcr_fvlc(JNIEnv *env, jclass c) {
    return property(env, "stecr.storage.region");
}

/* folder of the uploaded objects */
JNIEXPORT jstring JNICALL Java_com_prirara_face_future_control_StEcr_fvfd(JNIEnv *env, jclass c) {
    return property(env, "stecr.folder");
}

/* credentials */
JNIEXPORT jstring JNICALL Java_com_prirara_face_future_control_StEcr_vai(JNIEnv *env, jclass c) {
    return property(env, "stecr.secret.id");
}

JNIEXPORT jstring JNICALL Java_com_prirara_face_future_control_StEcr_vack(JNIEnv *env, jclass c) {
    return property(env, "stecr.secret.key");
}

/* face API endpoint (host:port) and region */
JNIEXPORT jstring JNICALL Java_com_prirara_face_future_control_StEcr_fvsp(JNIEnv *env, jclass c) {
    return property(env, "stecr.api.endpoint");
}

JNIEXPORT jstring JNICALL Java_com_prirara_face_future_control_StEcr_fvlcn(JNIEnv *env, jclass c) {
    return property(env, "stecr.api.region");
}

JNIEXPORT jstring JNICALL Java_com_prirara_face_future_control_StEcr_vdp(JNIEnv *env, jclass c, jstring input) {
    return input;
}

JNIEXPORT jstring JNICALL Java_com_prirara_face_future_control_StEcr_vep(JNIEnv *env, jclass c, jstring input) {
    return input;
}

/* redeem-code check: no code is ever valid here */
JNIEXPORT jint JNICALL Java_com_prirara_face_future_control_StEcr_startValidRv(JNIEnv *env, jclass c, jstring input) {
    return 0;
}
