/*
 * Stand-in for the native library cpuinfo-libs (device code, not in the tree) that
 * com.belrolin.analytics.CpuData loads: initLibrary reads the CPU's name from /proc/cpuinfo
 * ("Hardware" or "model name", else the Arm implementer and part codes, else the machine type),
 * getCpuName hands it back, getCoresCount gives the number of cores the system has.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <sys/utsname.h>
#include <unistd.h>

static char cpu_name[256];

/* Copies the value of a "key : value" line into out when the line has that key and out is empty. */
static void read_value(const char *line, const char *key, char *out, size_t size)
{
    size_t length = strlen(key);
    const char *value = strchr(line, ':');

    if (*out || value == NULL || strncmp(line, key, length) != 0
            || strspn(line + length, " \t") != (size_t) (value - line - length))
        return;
    value += 1 + strspn(value + 1, " \t");
    snprintf(out, size, "%.*s", (int) strcspn(value, "\n"), value);
}

JNIEXPORT void JNICALL Java_com_belrolin_analytics_CpuData_initLibrary(JNIEnv *env, jobject self)
{
    char line[512], hardware[256] = "", model[256] = "", implementer[32] = "", part[32] = "";
    struct utsname machine;
    FILE *file = fopen("/proc/cpuinfo", "r");

    while (file != NULL && fgets(line, sizeof line, file) != NULL) {
        read_value(line, "Hardware", hardware, sizeof hardware);
        read_value(line, "model name", model, sizeof model);
        read_value(line, "CPU implementer", implementer, sizeof implementer);
        read_value(line, "CPU part", part, sizeof part);
    }
    if (file != NULL)
        fclose(file);

    if (*hardware)
        snprintf(cpu_name, sizeof cpu_name, "%s", hardware);
    else if (*model)
        snprintf(cpu_name, sizeof cpu_name, "%s", model);
    else if (*implementer)
        snprintf(cpu_name, sizeof cpu_name, "CPU implementer %s part %s", implementer, part);
    else if (uname(&machine) == 0)
        snprintf(cpu_name, sizeof cpu_name, "%s", machine.machine);
}

JNIEXPORT jstring JNICALL Java_com_belrolin_analytics_CpuData_getCpuName(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, cpu_name);
}

JNIEXPORT jint JNICALL Java_com_belrolin_analytics_CpuData_getCoresCount(JNIEnv *env, jobject self)
{
    return (jint) sysconf(_SC_NPROCESSORS_CONF);
}
