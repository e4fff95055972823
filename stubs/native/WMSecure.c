/*
 * Stand-in for the native WMSecure library behind util/Security/Security (richEnc, richDec, md5).
 * DES and MD5 are done by the JDK's own crypto, called back through JNI.
 *
 * richEnc(src, dest, key, len): DES (ECB) over the first len bytes of src into dest; returns the
 * bytes written. When len is not a multiple of 8 the last block is padded and its last byte holds
 * the count of data bytes in that block (the rule DESInputStream.calculatePad reads back).
 * richDec(src, dest, key, len): the inverse over len bytes (a multiple of 8); returns len.
 * md5(text, skipVB): the MD5 of the text's UTF-8 bytes as lower-case hex.
 */
#include <jni.h>
#include <string.h>

static jobject des_cipher(JNIEnv *env, jbyteArray key, int decrypt)
{
    jclass cc = (*env)->FindClass(env, "javax/crypto/Cipher");
    jclass kc = (*env)->FindClass(env, "javax/crypto/spec/SecretKeySpec");
    if (cc == NULL || kc == NULL) return NULL;
    jmethodID gi = (*env)->GetStaticMethodID(env, cc, "getInstance", "(Ljava/lang/String;)Ljavax/crypto/Cipher;");
    jmethodID in = (*env)->GetMethodID(env, cc, "init", "(ILjava/security/Key;)V");
    jmethodID kn = (*env)->GetMethodID(env, kc, "<init>", "([BIILjava/lang/String;)V");
    jobject c = (*env)->CallStaticObjectMethod(env, cc, gi, (*env)->NewStringUTF(env, "DES/ECB/NoPadding"));
    if ((*env)->ExceptionCheck(env)) return NULL;
    jobject k = (*env)->NewObject(env, kc, kn, key, 0, 8, (*env)->NewStringUTF(env, "DES"));
    if ((*env)->ExceptionCheck(env)) return NULL;
    (*env)->CallVoidMethod(env, c, in, decrypt ? 2 : 1, k);
    if ((*env)->ExceptionCheck(env)) return NULL;
    return c;
}

static jint des_run(JNIEnv *env, jbyteArray src, jbyteArray dest, jbyteArray key, jint len, int decrypt)
{
    if (len <= 0) return 0;
    jint out = (len + 7) & ~7;
    jbyteArray buf = (*env)->NewByteArray(env, out);
    jbyte *b = (*env)->GetByteArrayElements(env, buf, NULL);
    memset(b, 0, out);
    (*env)->GetByteArrayRegion(env, src, 0, len, b);
    if (!decrypt && (len & 7) != 0) b[out - 1] = (jbyte)(len & 7);
    (*env)->ReleaseByteArrayElements(env, buf, b, 0);

    jobject c = des_cipher(env, key, decrypt);
    if (c == NULL) return -1;
    jclass cc = (*env)->GetObjectClass(env, c);
    jmethodID df = (*env)->GetMethodID(env, cc, "doFinal", "([BII[BI)I");
    (*env)->CallIntMethod(env, c, df, buf, 0, out, dest, 0);
    if ((*env)->ExceptionCheck(env)) return -1;
    return out;
}

JNIEXPORT jint JNICALL Java_com_soltevo_contentdirector_util_Security_Security_richEnc(
    JNIEnv *env, jclass cls, jbyteArray src, jbyteArray dest, jbyteArray key, jint len)
{
    return des_run(env, src, dest, key, len, 0);
}

JNIEXPORT jint JNICALL Java_com_soltevo_contentdirector_util_Security_Security_richDec(
    JNIEnv *env, jclass cls, jbyteArray src, jbyteArray dest, jbyteArray key, jint len)
{
    return des_run(env, src, dest, key, len, 1);
}

JNIEXPORT jstring JNICALL Java_com_soltevo_contentdirector_util_Security_Security_md5(
    JNIEnv *env, jclass cls, jstring text, jint skipVB)
{
    static const char hex[] = "0123456789abcdef";
    jclass sc = (*env)->FindClass(env, "java/lang/String");
    jclass mc = (*env)->FindClass(env, "java/security/MessageDigest");
    jmethodID gb = (*env)->GetMethodID(env, sc, "getBytes", "(Ljava/lang/String;)[B");
    jmethodID gi = (*env)->GetStaticMethodID(env, mc, "getInstance", "(Ljava/lang/String;)Ljava/security/MessageDigest;");
    jmethodID dg = (*env)->GetMethodID(env, mc, "digest", "([B)[B");
    jobject bytes = (*env)->CallObjectMethod(env, text, gb, (*env)->NewStringUTF(env, "UTF-8"));
    if ((*env)->ExceptionCheck(env)) return NULL;
    jobject md = (*env)->CallStaticObjectMethod(env, mc, gi, (*env)->NewStringUTF(env, "MD5"));
    if ((*env)->ExceptionCheck(env)) return NULL;
    jbyteArray d = (jbyteArray)(*env)->CallObjectMethod(env, md, dg, bytes);
    if ((*env)->ExceptionCheck(env)) return NULL;
    jbyte v[16];
    char s[33];
    (*env)->GetByteArrayRegion(env, d, 0, 16, v);
    for (int i = 0; i < 16; i++) {
        s[2 * i] = hex[(v[i] >> 4) & 15];
        s[2 * i + 1] = hex[v[i] & 15];
    }
    s[32] = 0;
    return (*env)->NewStringUTF(env, s);
}
