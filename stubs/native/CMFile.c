/* Stand-in for the native CMFile library of util/FileIO/CMFile: listRoots gives the file system
 * roots, which on this system is the one root "/". */
#include <jni.h>

JNIEXPORT jobjectArray JNICALL Java_com_soltevo_contentdirector_util_FileIO_CMFile_listRoots(JNIEnv *env, jclass cls)
{
    jclass fileCls = (*env)->FindClass(env, "java/io/File");
    jmethodID ctor = (*env)->GetMethodID(env, fileCls, "<init>", "(Ljava/lang/String;)V");
    jobjectArray roots = (*env)->NewObjectArray(env, 1, fileCls, NULL);
    (*env)->SetObjectArrayElement(env, roots, 0, (*env)->NewObject(env, fileCls, ctor, (*env)->NewStringUTF(env, "/")));
    return roots;
}
