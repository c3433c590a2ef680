/*
 * Stand-in for the native "cipher" library behind com.norrinia.conversationpro.nav.Nav.
 * url() answers the content server's address from the Java system property
 * "content.server.url" (default: this machine); versions(v) is that address
 * plus v; k3y() is a placeholder: nothing here decodes anything.
 */
#include <jni.h>
#include <string.h>
#include <stdio.h>

#ifndef CONTENT_SERVER_URL
#define CONTENT_SERVER_URL "http://127.0.0.1:8765/"
#endif

static jstring server_url(JNIEnv *env) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get,
            (*env)->NewStringUTF(env, "content.server.url"),
            (*env)->NewStringUTF(env, CONTENT_SERVER_URL));
}

JNIEXPORT jstring JNICALL Java_com_norrinia_conversationpro_nav_Nav_k3y(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "placeholder");
}

JNIEXPORT jstring JNICALL Java_com_norrinia_conversationpro_nav_Nav_url(JNIEnv *env, jobject self) {
    return server_url(env);
}

JNIEXPORT jstring JNICALL Java_com_norrinia_conversationpro_nav_Nav_versions(JNIEnv *env, jobject self,
        jstring value) {
    jstring base = server_url(env);
    const char *a = (*env)->GetStringUTFChars(env, base, NULL);
    const char *b = (*env)->GetStringUTFChars(env, value, NULL);
    char joined[2048];
    snprintf(joined, sizeof joined, "%s%s", a, b);
    (*env)->ReleaseStringUTFChars(env, base, a);
    (*env)->ReleaseStringUTFChars(env, value, b);
    return (*env)->NewStringUTF(env, joined);
}
