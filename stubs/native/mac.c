/* Stand-in for the native MAC address library (libmac) of util/Mac: returns the hardware address
 * of the first network interface that has one (not loopback), as hex digits without separators,
 * read from /sys/class/net; null when there is none. */
#include <jni.h>
#include <dirent.h>
#include <stdio.h>
#include <string.h>

JNIEXPORT jstring JNICALL Java_com_soltevo_contentdirector_util_Mac_getMACAddress(JNIEnv *env, jobject self)
{
    DIR *d = opendir("/sys/class/net");
    struct dirent *e;
    char path[512], line[64], hex[64];
    if (!d) return NULL;
    while ((e = readdir(d)) != NULL) {
        FILE *f;
        int i, n = 0, nonzero = 0;
        if (e->d_name[0] == '.' || strcmp(e->d_name, "lo") == 0) continue;
        snprintf(path, sizeof path, "/sys/class/net/%s/address", e->d_name);
        if (!(f = fopen(path, "r"))) continue;
        if (!fgets(line, sizeof line, f)) { fclose(f); continue; }
        fclose(f);
        for (i = 0; line[i] && n < (int)sizeof hex - 1; i++) {
            char c = line[i];
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F')) {
                hex[n++] = c;
                if (c != '0') nonzero = 1;
            }
        }
        hex[n] = 0;
        if (n >= 12 && nonzero) { closedir(d); return (*env)->NewStringUTF(env, hex); }
    }
    closedir(d);
    return NULL;
}
