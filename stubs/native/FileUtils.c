/* Stand-in for the native FileUtils library of util/FileDeltas/FileUtils on this (Unix) system:
 * directory enumeration with opendir/readdir (a handle is a slot in a small table), directory
 * test with stat, free space with statvfs, the roots ("/"), and the remote (NFS/SMB) mounts read
 * from /proc/mounts. The Windows-only calls (search data, hidden flag) have nothing to do here. */
#include <jni.h>
#include <dirent.h>
#include <stdio.h>
#include <string.h>
#include <sys/stat.h>
#include <sys/statvfs.h>

#define MAX_DIRS 256
static DIR *dirs[MAX_DIRS];

#define FN(name) Java_com_soltevo_contentdirector_util_FileDeltas_FileUtils_##name

JNIEXPORT jint JNICALL FN(findFirst)(JNIEnv *env, jobject self, jstring path, jint ffdata)
{
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    DIR *d = opendir(p);
    int i;
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (!d) return -1;
    for (i = 1; i < MAX_DIRS; i++)
        if (!dirs[i]) { dirs[i] = d; return i; }
    closedir(d);
    return -1;
}

JNIEXPORT jstring JNICALL FN(findNext)(JNIEnv *env, jobject self, jint handle, jint ffdata)
{
    struct dirent *e = NULL;
    if (handle > 0 && handle < MAX_DIRS && dirs[handle]) e = readdir(dirs[handle]);
    return (*env)->NewStringUTF(env, e ? e->d_name : "");
}

JNIEXPORT jboolean JNICALL FN(isDir)(JNIEnv *env, jobject self, jstring path, jint ffdata)
{
    struct stat st;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    int r = stat(p, &st);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return r == 0 && S_ISDIR(st.st_mode);
}

JNIEXPORT jboolean JNICALL FN(isHidden)(JNIEnv *env, jobject self, jint ffdata)
{
    return JNI_FALSE;
}

JNIEXPORT void JNICALL FN(close)(JNIEnv *env, jobject self, jint handle, jint ffdata)
{
    if (handle > 0 && handle < MAX_DIRS && dirs[handle]) { closedir(dirs[handle]); dirs[handle] = NULL; }
}

JNIEXPORT jint JNICALL FN(registerLib)(JNIEnv *env, jobject self)
{
    return 0;
}

JNIEXPORT jstring JNICALL FN(getFilename)(JNIEnv *env, jobject self, jint ffdata)
{
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jlong JNICALL FN(getFreeBytesKB)(JNIEnv *env, jclass cls, jstring drive)
{
    struct statvfs s;
    const char *p = (*env)->GetStringUTFChars(env, drive, NULL);
    int r = statvfs(p, &s);
    (*env)->ReleaseStringUTFChars(env, drive, p);
    if (r != 0) return -1;
    return (jlong)((unsigned long long)s.f_bavail * s.f_frsize / 1024);
}

JNIEXPORT jobject JNICALL FN(listRoots)(JNIEnv *env, jclass cls)
{
    jclass vc = (*env)->FindClass(env, "java/util/Vector");
    jobject v = (*env)->NewObject(env, vc, (*env)->GetMethodID(env, vc, "<init>", "()V"));
    (*env)->CallBooleanMethod(env, v, (*env)->GetMethodID(env, vc, "add", "(Ljava/lang/Object;)Z"),
                              (*env)->NewStringUTF(env, "/"));
    return v;
}

JNIEXPORT void JNICALL FN(getRemoteDiskMounts)(JNIEnv *env, jclass cls, jobject list)
{
    char dev[1024], dir[1024], type[64];
    FILE *f = fopen("/proc/mounts", "r");
    jclass lc = (*env)->GetObjectClass(env, list);
    jmethodID add = (*env)->GetMethodID(env, lc, "add", "(Ljava/lang/Object;)Z");
    jclass rc = (*env)->FindClass(env, "com/soltevo/contentdirector/Objects/FrontEnd/RemoteDiskMount");
    jmethodID ctor;
    if (!f || !rc) { if (f) fclose(f); return; }
    ctor = (*env)->GetMethodID(env, rc, "<init>", "(Ljava/lang/String;Ljava/lang/String;)V");
    while (fscanf(f, "%1023s %1023s %63s %*[^\n]", dev, dir, type) == 3) {
        if (strncmp(type, "nfs", 3) && strcmp(type, "cifs") && strcmp(type, "smbfs") && strcmp(type, "smb3"))
            continue;
        (*env)->CallBooleanMethod(env, list, add,
            (*env)->NewObject(env, rc, ctor, (*env)->NewStringUTF(env, dir), (*env)->NewStringUTF(env, dev)));
    }
    fclose(f);
}
