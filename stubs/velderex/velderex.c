/*
 * Stand-in for the native licence library that velderex.License loads (System.loadLibrary("velderex")).
 * It stands in for the licence server, which is not rebuilt here: it ALWAYS REFUSES. It answers as a
 * server that refuses does: every checkout gets a handle of its own, the feature is never reported as
 * checked out on it, and the handle gives the refusal text. No key, setting, date or argument
 * changes that.
 */
#include <jni.h>

#define REFUSAL "License refused: the license server grants no license for this feature"

JNIEXPORT jlong JNICALL Java_velderex_License_checkout(JNIEnv *env, jobject self, jint policy,
		jstring feature, jstring version, jint num, jstring path) {
	static jlong handles = 0;
	return __sync_add_and_fetch(&handles, 1);
}

JNIEXPORT void JNICALL Java_velderex_License_checkin(JNIEnv *env, jobject self, jlong handle,
		jstring feature, jint num) {
}

JNIEXPORT jstring JNICALL Java_velderex_License_getErrorInfo(JNIEnv *env, jobject self, jlong handle) {
	return (*env)->NewStringUTF(env, REFUSAL);
}

JNIEXPORT jstring JNICALL Java_velderex_License_infoFeature(JNIEnv *env, jobject self, jlong handle) {
	return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jint JNICALL Java_velderex_License_isChecked(JNIEnv *env, jobject self, jlong handle,
		jstring feature) {
	return 0;
}

JNIEXPORT jstring JNICALL Java_velderex_License_getCurrentErrorDisplay(JNIEnv *env, jobject self) {
	return (*env)->NewStringUTF(env, REFUSAL);
}

JNIEXPORT jint JNICALL Java_velderex_License_getErrno(JNIEnv *env, jobject self, jlong handle) {
	return -1;
}
