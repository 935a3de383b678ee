/*
 * Stand-in for the native licence library that velderex.License loads (System.loadLibrary("velderex")).
 * It stands in for the licence server, which is not rebuilt here: it ALWAYS REFUSES. Every checkout
 * returns no handle (0), no feature is ever reported as checked out, and no key, setting, date or
 * argument changes that.
 */
#include <jni.h>

#define REFUSAL "License server not available: this build's licence library refuses every checkout"

JNIEXPORT jlong JNICALL Java_velderex_License_checkout(JNIEnv *env, jobject self, jint policy,
		jstring feature, jstring version, jint num, jstring path) {
	return 0;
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
