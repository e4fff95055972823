/*
 * Stand-in for the native FileUtils library behind util/FileDeltas/FileUtils (Unix side):
 * directory enumeration (findFirst/findNext/close over opendir/readdir, without "." and ".."),
 * isDir, free space (statvfs), the file system roots and the remote (NFS/CIFS) mounts listed in /proc/mounts.
 * The Windows-only calls (registerLib, getFilename, isHidden) answer as on a Unix host.
 */
#include <jni.h>
#include <dirent.h>
#include <stdio.h>
#include <string.h>
#include <sys/stat.h>
#include <sys/statvfs.h>

#define MAX_HANDLES 256
static DIR *dirs[MAX_HANDLES];

JNIEXPORT jint JNICALL Java_com_soltevo_contentdirector_util_FileDeltas_FileUtils_findFirst(
    JNIEnv *env, jobject self, jstring path, jint ffdata)
{
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    DIR *d = opendir(p);
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (d == NULL) return -1;
    for (int h = 1; h < MAX_HANDLES; h++) {
        if (dirs[h] == NULL) { dirs[h] = d; return h; }
    }
    closedir(d);
    return -1;
}

JNIEXPORT jstring JNICALL Java_com_soltevo_contentdirector_util_FileDeltas_FileUtils_findNext(
    JNIEnv *env, jobject self, jint handle, jint ffdata)
{
    struct dirent *e = NULL;
    if (handle > 0 && handle < MAX_HANDLES && dirs[handle] != NULL) {
        do e = readdir(dirs[handle]);
        while (e != NULL && (strcmp(e->d_name, ".") == 0 || strcmp(e->d_name, "..") == 0));
    }
    return (*env)->NewStringUTF(env, e ? e->d_name : "");
}

JNIEXPORT jboolean JNICALL Java_com_soltevo_contentdirector_util_FileDeltas_FileUtils_isDir(
    JNIEnv *env, jobject self, jstring path, jint ffdata)
{
    struct stat st;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    int rc = stat(p, &st);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return (rc == 0 && S_ISDIR(st.st_mode)) ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_soltevo_contentdirector_util_FileDeltas_FileUtils_isHidden(
    JNIEnv *env, jobject self, jint ffdata)
{
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_soltevo_contentdirector_util_FileDeltas_FileUtils_close(
    JNIEnv *env, jobject self, jint handle, jint ffdata)
{
    if (handle > 0 && handle < MAX_HANDLES && dirs[handle] != NULL) {
        closedir(dirs[handle]);
        dirs[handle] = NULL;
    }
}

JNIEXPORT jint JNICALL Java_com_soltevo_contentdirector_util_FileDeltas_FileUtils_registerLib(
    JNIEnv *env, jobject self)
{
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_soltevo_contentdirector_util_FileDeltas_FileUtils_getFilename(
    JNIEnv *env, jobject self, jint ffdata)
{
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_soltevo_contentdirector_util_FileDeltas_FileUtils_getRemoteDiskMounts(
    JNIEnv *env, jclass cls, jobject list)
{
    FILE *f = fopen("/proc/mounts", "r");
    if (f == NULL) return;
    jclass lc = (*env)->GetObjectClass(env, list);
    jmethodID add = (*env)->GetMethodID(env, lc, "add", "(Ljava/lang/Object;)Z");
    jclass mc = (*env)->FindClass(env, "com/soltevo/contentdirector/Objects/FrontEnd/RemoteDiskMount");
    if (mc == NULL) { fclose(f); return; }
    jmethodID init = (*env)->GetMethodID(env, mc, "<init>", "(Ljava/lang/String;Ljava/lang/String;)V");
    char dev[1024], dir[1024], type[64];
    while (fscanf(f, "%1023s %1023s %63s %*[^\n]", dev, dir, type) == 3) {
        if (strncmp(type, "nfs", 3) != 0 && strcmp(type, "cifs") != 0 && strcmp(type, "smbfs") != 0) continue;
        jobject m = (*env)->NewObject(env, mc, init, (*env)->NewStringUTF(env, dir), (*env)->NewStringUTF(env, dev));
        (*env)->CallBooleanMethod(env, list, add, m);
    }
    fclose(f);
}

JNIEXPORT jlong JNICALL Java_com_soltevo_contentdirector_util_FileDeltas_FileUtils_getFreeBytesKB(
    JNIEnv *env, jclass cls, jstring drive)
{
    struct statvfs s;
    const char *p = (*env)->GetStringUTFChars(env, drive, NULL);
    int rc = statvfs(p, &s);
    (*env)->ReleaseStringUTFChars(env, drive, p);
    if (rc != 0) return 0;
    return (jlong)((unsigned long long)s.f_bavail * s.f_frsize / 1024);
}

JNIEXPORT jobject JNICALL Java_com_soltevo_contentdirector_util_FileDeltas_FileUtils_listRoots(
    JNIEnv *env, jclass cls)
{
    jclass vc = (*env)->FindClass(env, "java/util/Vector");
    jobject v = (*env)->NewObject(env, vc, (*env)->GetMethodID(env, vc, "<init>", "()V"));
    (*env)->CallBooleanMethod(env, v, (*env)->GetMethodID(env, vc, "add", "(Ljava/lang/Object;)Z"),
                              (*env)->NewStringUTF(env, "/"));
    return v;
}
