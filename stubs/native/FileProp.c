/* Stand-in for the native file properties library (libFileProp) of FileProperties/ on this
 * (Linux) system: reads a file's stat data into FilePropertiesUNIX (fillInFileProperties,
 * fillInFsName from /proc/mounts), writes mode, times, size and ownership back, and maps user and
 * group ids and names through the password and group databases. Extended (POSIX) ACLs are not
 * carried: a file reads as having none and writing none changes nothing. NT security ids have no
 * mapping here (convertFromUNIX reports failure); the NT-only calls are not provided. */
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <grp.h>
#include <pwd.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <sys/stat.h>

#define FP(name) Java_com_soltevo_contentdirector_FileProperties_##name

static int fail(JNIEnv *env, jobject self, int err)
{
    jclass c = (*env)->GetObjectClass(env, self);
    (*env)->CallVoidMethod(env, self, (*env)->GetMethodID(env, c, "setUnixError", "(I)V"), err);
    (*env)->CallVoidMethod(env, self, (*env)->GetMethodID(env, c, "SetUnixErrorString", "(Ljava/lang/String;)V"),
                           (*env)->NewStringUTF(env, strerror(err)));
    return err;
}

/* type of the file system holding path: the longest mount point of /proc/mounts that prefixes it */
static void fs_type(const char *path, char *out, size_t n)
{
    char dev[1024], dir[1024], type[64];
    size_t best = 0;
    FILE *f = fopen("/proc/mounts", "r");
    snprintf(out, n, "unknown");
    if (!f) return;
    while (fscanf(f, "%1023s %1023s %63s %*[^\n]", dev, dir, type) == 3) {
        size_t l = strlen(dir);
        if (strncmp(path, dir, l) == 0 && (l == 1 || path[l] == '/' || path[l] == 0) && l >= best) {
            best = l;
            snprintf(out, n, "%s", type);
        }
    }
    fclose(f);
}

JNIEXPORT jint JNICALL FP(FilePropertiesOSSpecific_findOutOSType)(JNIEnv *env, jclass cls)
{
    return 3; /* OS_LINUX */
}

JNIEXPORT jint JNICALL FP(FilePropertiesUNIX_getNativeFileProperties)(JNIEnv *env, jobject self, jstring file)
{
    struct stat st;
    char type[64], real[4096];
    const char *p = (*env)->GetStringUTFChars(env, file, NULL);
    int r = stat(p, &st), err = errno;
    if (r == 0) fs_type(realpath(p, real) ? real : p, type, sizeof type);
    (*env)->ReleaseStringUTFChars(env, file, p);
    if (r != 0) return fail(env, self, err);
    jclass c = (*env)->GetObjectClass(env, self);
    (*env)->CallVoidMethod(env, self, (*env)->GetMethodID(env, c, "fillInFileProperties", "(JJJJJJJJJJJJJJJJ)V"),
        (jlong)st.st_mode, (jlong)st.st_ino, (jlong)st.st_dev, (jlong)st.st_rdev, (jlong)st.st_nlink,
        (jlong)st.st_uid, (jlong)st.st_gid, (jlong)st.st_size,
        (jlong)st.st_atim.tv_sec, (jlong)st.st_atim.tv_nsec, (jlong)st.st_mtim.tv_sec, (jlong)st.st_mtim.tv_nsec,
        (jlong)st.st_ctim.tv_sec, (jlong)st.st_ctim.tv_nsec, (jlong)st.st_blksize, (jlong)st.st_blocks);
    (*env)->CallVoidMethod(env, self, (*env)->GetMethodID(env, c, "fillInFsName", "(Ljava/lang/String;)V"),
                           (*env)->NewStringUTF(env, type));
    return 0;
}

static jlong lfield(JNIEnv *env, jobject self, const char *name)
{
    return (*env)->GetLongField(env, self, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), name, "J"));
}

static jlong lcall(JNIEnv *env, jobject self, const char *name)
{
    return (*env)->CallLongMethod(env, self, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), name, "()J"));
}

JNIEXPORT jint JNICALL FP(FilePropertiesUNIX_setNativeFileProperties)(JNIEnv *env, jobject self, jstring file,
    jboolean basic, jboolean time, jboolean size, jboolean sec)
{
    int err = 0;
    const char *p = (*env)->GetStringUTFChars(env, file, NULL);
    if (sec && chown(p, (uid_t)lcall(env, self, "getUserId"), (gid_t)lcall(env, self, "getGroupId")) != 0) err = errno;
    if (!err && basic && chmod(p, (mode_t)(lfield(env, self, "m_st_mode") & 07777)) != 0) err = errno;
    if (!err && size && truncate(p, (off_t)lfield(env, self, "m_st_size")) != 0) err = errno;
    if (!err && time) {
        struct timespec ts[2];
        ts[0].tv_sec = lfield(env, self, "m_st_atime_s"); ts[0].tv_nsec = lfield(env, self, "m_st_atime_ns");
        ts[1].tv_sec = lfield(env, self, "m_st_mtime_s"); ts[1].tv_nsec = lfield(env, self, "m_st_mtime_ns");
        if (utimensat(AT_FDCWD, p, ts, 0) != 0) err = errno;
    }
    (*env)->ReleaseStringUTFChars(env, file, p);
    return err ? fail(env, self, err) : 0;
}

JNIEXPORT jint JNICALL FP(AclSupportUNIX_getUnixAcls)(JNIEnv *env, jobject self, jstring file)
{
    return 0;
}

JNIEXPORT jint JNICALL FP(AclSupportUNIX_writeUnixAcls)(JNIEnv *env, jobject self, jstring file)
{
    return 0;
}

JNIEXPORT jstring JNICALL FP(UnixPrincipal_getNativeDomainName)(JNIEnv *env, jclass cls)
{
    char name[256];
    if (getdomainname(name, sizeof name) != 0 || name[0] == 0 || strcmp(name, "(none)") == 0)
        return NULL;
    return (*env)->NewStringUTF(env, name);
}

/* type 4 looks up groups, any other type users */
JNIEXPORT jstring JNICALL FP(UnixPrincipal_getNativeUserName)(JNIEnv *env, jclass cls, jlong type, jlong id)
{
    if (type == 4) {
        struct group *g = getgrgid((gid_t)id);
        return g ? (*env)->NewStringUTF(env, g->gr_name) : NULL;
    }
    struct passwd *u = getpwuid((uid_t)id);
    return u ? (*env)->NewStringUTF(env, u->pw_name) : NULL;
}

JNIEXPORT jlong JNICALL FP(UnixPrincipal_getIdByName)(JNIEnv *env, jclass cls, jlong type, jstring user, jstring domain)
{
    jlong id = -1;
    const char *n;
    if (user == NULL) return -1;
    n = (*env)->GetStringUTFChars(env, user, NULL);
    if (type == 4) { struct group *g = getgrnam(n); if (g) id = g->gr_gid; }
    else { struct passwd *u = getpwnam(n); if (u) id = u->pw_uid; }
    (*env)->ReleaseStringUTFChars(env, user, n);
    return id;
}

JNIEXPORT jint JNICALL FP(Principal_convertFromUNIX)(JNIEnv *env, jobject self, jstring name, jstring domain)
{
    return ENOENT;
}
