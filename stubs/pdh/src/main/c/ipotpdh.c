/*
 * Stand-in for the Windows-only "ipotpdh" JNI library behind com.ibm.rpa.perfmon.pdh.PDH, which
 * passes the perfmon client's calls to the Windows Performance Data Helper (PDH) API. This one
 * answers the same native methods from the counters of the Linux machine it runs on, read from
 * /proc, under Windows performance object and counter names:
 *   Processor (one instance per CPU and _Total), Memory, System, Network Interface (one instance
 *   per interface), PhysicalDisk (one instance per disk and _Total).
 * Only this machine can be read: any other host is refused with NoMachineException. The user name
 * (a "DOMAIN\" prefix is ignored) is looked up in the local account database: an empty name means
 * the caller's own session; an unknown name is refused with AuthenticationException; an account
 * other than the one running the JVM or root gets AccessDeniedException. Passwords are not checked.
 */
#include <jni.h>

#include <dirent.h>
#include <netdb.h>
#include <pwd.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/stat.h>
#include <sys/time.h>
#include <time.h>
#include <unistd.h>

/* How a formatted value is made from two samples (value, base) taken at two times. */
enum kind {
	GAUGE, /* the later value */
	RATE,  /* change of the value per second */
	SHARE, /* change of the value as a percentage of the change of the base (CPU ticks) */
	BUSY   /* milliseconds of work per elapsed millisecond, as a percentage, averaged over base */
};

typedef struct {
	const char *name;
	int kind;
	int field; /* what the object's reader returns for this counter */
	const char *help;
} counter_def;

typedef struct {
	const char *name;
	const counter_def *counters;
	int ncounters;
	/* Instance names, or NULL for an object without instances; returns the count. */
	int (*instances)(char ***names);
	/* Raw value and base of one field of one instance; 0 when there is no such instance. */
	int (*read)(const char *instance, int field, double *value, double *base);
} object_def;

typedef struct query query;

typedef struct {
	query *owner;
	const object_def *object;
	int counter;
	char *instance;
	int samples;
	double value[2], base[2]; /* [0] earlier sample, [1] later one */
	struct timeval time[2];
} counter;

struct query {
	counter **counters;
	int ncounters;
};

/* ---------------------------------------------------------------- /proc readers */

/* The whole file as a string, or NULL; the caller frees it. */
static char *slurp(const char *path)
{
	FILE *f = fopen(path, "r");
	char *buf = NULL;
	size_t len = 0, n;
	if (f == NULL)
		return NULL;
	do {
		buf = realloc(buf, len + 4097);
		n = fread(buf + len, 1, 4096, f);
		len += n;
	} while (n > 0);
	buf[len] = '\0';
	fclose(f);
	return buf;
}

/* The text after key at the start of a line of buf, or NULL. */
static char *find_line(char *buf, const char *key)
{
	size_t len = strlen(key);
	char *line;
	for (line = buf; line != NULL; line = strchr(line, '\n') != NULL ? strchr(line, '\n') + 1 : NULL)
		if (strncmp(line, key, len) == 0)
			return line + len;
	return NULL;
}

/* The number after key (separator included) at the start of a line of the file. */
static int keyed_value(const char *path, const char *key, double *value)
{
	char *buf = slurp(path), *text = buf != NULL ? find_line(buf, key) : NULL;
	if (text != NULL)
		*value = strtod(text, NULL);
	free(buf);
	return text != NULL;
}

static void add_name(char ***names, int *count, const char *name)
{
	*names = realloc(*names, (*count + 1) * sizeof(char *));
	(*names)[(*count)++] = strdup(name);
}

/* Processor: the "cpu" (_Total) or "cpuN" line of /proc/stat. */
static int processor_instances(char ***names)
{
	char *buf = slurp("/proc/stat"), name[32], *line;
	int count = 0;
	*names = NULL;
	for (line = buf != NULL ? strstr(buf, "\ncpu") : NULL; line != NULL; line = strstr(line + 1, "\ncpu"))
		if (sscanf(line + 4, "%31[0-9]", name) == 1)
			add_name(names, &count, name);
	free(buf);
	add_name(names, &count, "_Total");
	return count;
}

static int processor_read(const char *instance, int field, double *value, double *base)
{
	char *buf, *text, key[40];
	double t[8] = { 0 }; /* user nice system idle iowait irq softirq steal */
	int i;
	if (instance == NULL || (buf = slurp("/proc/stat")) == NULL)
		return 0;
	snprintf(key, sizeof(key), "cpu%s ", strcmp(instance, "_Total") == 0 ? "" : instance);
	text = find_line(buf, key);
	if (text != NULL)
		sscanf(text, "%lf %lf %lf %lf %lf %lf %lf %lf", &t[0], &t[1], &t[2], &t[3], &t[4], &t[5], &t[6], &t[7]);
	free(buf);
	*base = 0;
	for (i = 0; i < 8; i++)
		*base += t[i];
	switch (field) {
	case 0: *value = *base - t[3] - t[4]; break;
	case 1: *value = t[0] + t[1]; break;
	case 2: *value = t[2] + t[5] + t[6]; break;
	case 3: *value = t[5] + t[6]; break;
	default: *value = t[3] + t[4]; break;
	}
	return text != NULL;
}

static const counter_def processor_counters[] = {
	{ "% Processor Time", SHARE, 0, "Percentage of elapsed time that the processor spends on non-idle work." },
	{ "% User Time", SHARE, 1, "Percentage of elapsed time that the processor spends in user mode." },
	{ "% Privileged Time", SHARE, 2, "Percentage of elapsed time that the processor spends in privileged (kernel) mode, interrupts included." },
	{ "% Interrupt Time", SHARE, 3, "Percentage of elapsed time that the processor spends serving hardware and software interrupts." },
	{ "% Idle Time", SHARE, 4, "Percentage of elapsed time that the processor is idle, waiting for I/O included." },
};

/* Memory: /proc/meminfo and /proc/vmstat. */
static int memory_read(const char *instance, int field, double *value, double *base)
{
	double a = 0, b = 0;
	int ok;
	*base = 1;
	switch (field) {
	case 0: ok = keyed_value("/proc/meminfo", "MemAvailable:", &a); a *= 1024; break;
	case 1: ok = keyed_value("/proc/meminfo", "Committed_AS:", &a); a *= 1024; break;
	case 2: ok = keyed_value("/proc/meminfo", "Cached:", &a); a *= 1024; break;
	case 3: ok = keyed_value("/proc/vmstat", "pgfault ", &a); break;
	case 4: ok = keyed_value("/proc/vmstat", "pswpin ", &a); break;
	case 5: ok = keyed_value("/proc/vmstat", "pswpout ", &a); break;
	default: ok = keyed_value("/proc/vmstat", "pswpin ", &a) && keyed_value("/proc/vmstat", "pswpout ", &b); break;
	}
	*value = a + b;
	return ok;
}

static const counter_def memory_counters[] = {
	{ "Available Bytes", GAUGE, 0, "Physical memory, in bytes, immediately available to processes." },
	{ "Committed Bytes", GAUGE, 1, "Virtual memory, in bytes, committed by all processes." },
	{ "Cache Bytes", GAUGE, 2, "Memory, in bytes, used by the file system cache." },
	{ "Page Faults/sec", RATE, 3, "Page faults per second." },
	{ "Pages Input/sec", RATE, 4, "Pages read in from the swap space per second." },
	{ "Pages Output/sec", RATE, 5, "Pages written out to the swap space per second." },
	{ "Pages/sec", RATE, 6, "Pages read in from and written out to the swap space per second." },
};

/* System: /proc/stat, /proc/loadavg, /proc/uptime and the process directories of /proc. */
static int system_read(const char *instance, int field, double *value, double *base)
{
	char *buf;
	int ok;
	DIR *dir;
	struct dirent *e;
	*base = 1;
	*value = 0;
	switch (field) {
	case 0:
		if ((dir = opendir("/proc")) == NULL)
			return 0;
		while ((e = readdir(dir)) != NULL)
			if (e->d_name[0] >= '0' && e->d_name[0] <= '9')
				(*value)++;
		closedir(dir);
		return 1;
	case 1:
		buf = slurp("/proc/loadavg");
		ok = buf != NULL && sscanf(buf, "%*s %*s %*s %*d/%lf", value) == 1;
		free(buf);
		return ok;
	case 2:
		return keyed_value("/proc/stat", "procs_running ", value);
	case 3:
		return keyed_value("/proc/stat", "ctxt ", value);
	default:
		buf = slurp("/proc/uptime");
		ok = buf != NULL && sscanf(buf, "%lf", value) == 1;
		free(buf);
		return ok;
	}
}

static const counter_def system_counters[] = {
	{ "Processes", GAUGE, 0, "Number of processes." },
	{ "Threads", GAUGE, 1, "Number of threads." },
	{ "Processor Queue Length", GAUGE, 2, "Number of threads ready to run." },
	{ "Context Switches/sec", RATE, 3, "Context switches per second." },
	{ "System Up Time", GAUGE, 4, "Seconds since the machine started." },
};

/* Network Interface: the lines of /proc/net/dev. */
static int network_instances(char ***names)
{
	char *buf = slurp("/proc/net/dev"), name[64], *line;
	int count = 0;
	*names = NULL;
	/* two header lines, then "name: counters" */
	for (line = buf != NULL ? strchr(buf, '\n') : NULL; line != NULL && (line = strchr(line + 1, '\n')) != NULL;)
		if (sscanf(line + 1, " %63[^:]:", name) == 1)
			add_name(names, &count, name);
	free(buf);
	return count;
}

/* Fields 0 to 15 are the columns of /proc/net/dev (0 bytes received, 1 packets received, 2 receive
 * errors, 8 bytes sent, 9 packets sent, 10 send errors); 16 is bytes received and sent. */
static int network_read(const char *instance, int field, double *value, double *base)
{
	char *buf, name[64], *line;
	double f[16];
	int found = 0;
	if (instance == NULL || (buf = slurp("/proc/net/dev")) == NULL)
		return 0;
	for (line = strchr(buf, '\n'); !found && line != NULL && (line = strchr(line + 1, '\n')) != NULL;) {
		if (sscanf(line + 1, " %63[^:]:", name) != 1 || strcmp(name, instance) != 0)
			continue;
		sscanf(strchr(line + 1, ':') + 1, "%lf %lf %lf %lf %lf %lf %lf %lf %lf %lf %lf %lf %lf %lf %lf %lf",
				&f[0], &f[1], &f[2], &f[3], &f[4], &f[5], &f[6], &f[7], &f[8], &f[9], &f[10], &f[11], &f[12], &f[13], &f[14], &f[15]);
		*base = 1;
		*value = field == 16 ? f[0] + f[8] : f[field];
		found = 1;
	}
	free(buf);
	return found;
}

static const counter_def network_counters[] = {
	{ "Bytes Received/sec", RATE, 0, "Bytes received on the interface per second." },
	{ "Bytes Sent/sec", RATE, 8, "Bytes sent on the interface per second." },
	{ "Bytes Total/sec", RATE, 16, "Bytes received and sent on the interface per second." },
	{ "Packets Received/sec", RATE, 1, "Packets received on the interface per second." },
	{ "Packets Sent/sec", RATE, 9, "Packets sent on the interface per second." },
	{ "Packets Received Errors", GAUGE, 2, "Received packets that contained errors." },
	{ "Packets Outbound Errors", GAUGE, 10, "Outbound packets that could not be sent because of errors." },
};

/* PhysicalDisk: the whole disks of /proc/diskstats (those listed in /sys/block, RAM and loop
 * devices left out). */
static int is_disk(const char *name)
{
	char path[128];
	struct stat st;
	if (strncmp(name, "loop", 4) == 0 || strncmp(name, "ram", 3) == 0 || strncmp(name, "zram", 4) == 0)
		return 0;
	snprintf(path, sizeof(path), "/sys/block/%s", name);
	return stat(path, &st) == 0;
}

static int disk_instances(char ***names)
{
	char *buf = slurp("/proc/diskstats"), name[64], *line;
	int count = 0;
	*names = NULL;
	for (line = buf; line != NULL && *line; line = strchr(line, '\n') != NULL ? strchr(line, '\n') + 1 : NULL)
		if (sscanf(line, "%*d %*d %63s", name) == 1 && is_disk(name))
			add_name(names, &count, name);
	free(buf);
	add_name(names, &count, "_Total");
	return count;
}

static int disk_read(const char *instance, int field, double *value, double *base)
{
	char *buf, name[64], *line;
	double f[11];
	int found = 0;
	if (instance == NULL || (buf = slurp("/proc/diskstats")) == NULL)
		return 0;
	*value = 0;
	*base = 0;
	for (line = buf; line != NULL && *line; line = strchr(line, '\n') != NULL ? strchr(line, '\n') + 1 : NULL) {
		if (sscanf(line, "%*d %*d %63s %lf %lf %lf %lf %lf %lf %lf %lf %lf %lf %lf", name,
				&f[0], &f[1], &f[2], &f[3], &f[4], &f[5], &f[6], &f[7], &f[8], &f[9], &f[10]) != 12
				|| !is_disk(name) || (strcmp(instance, "_Total") != 0 && strcmp(instance, name) != 0))
			continue;
		found = 1;
		(*base)++;
		switch (field) {
		case 0: *value += f[0]; break;
		case 1: *value += f[4]; break;
		case 2: *value += f[0] + f[4]; break;
		case 3: *value += f[2] * 512; break;
		case 4: *value += f[6] * 512; break;
		case 5: *value += f[8]; break;
		default: *value += f[9]; break;
		}
	}
	free(buf);
	return found || strcmp(instance, "_Total") == 0;
}

static const counter_def disk_counters[] = {
	{ "Disk Reads/sec", RATE, 0, "Read operations on the disk per second." },
	{ "Disk Writes/sec", RATE, 1, "Write operations on the disk per second." },
	{ "Disk Transfers/sec", RATE, 2, "Read and write operations on the disk per second." },
	{ "Disk Read Bytes/sec", RATE, 3, "Bytes read from the disk per second." },
	{ "Disk Write Bytes/sec", RATE, 4, "Bytes written to the disk per second." },
	{ "Current Disk Queue Length", GAUGE, 5, "Requests in progress on the disk." },
	{ "% Disk Time", BUSY, 6, "Percentage of elapsed time that the disk is busy with requests." },
};

#define COUNT(a) ((int) (sizeof(a) / sizeof((a)[0])))

static const object_def objects[] = {
	{ "Processor", processor_counters, COUNT(processor_counters), processor_instances, processor_read },
	{ "Memory", memory_counters, COUNT(memory_counters), NULL, memory_read },
	{ "System", system_counters, COUNT(system_counters), NULL, system_read },
	{ "Network Interface", network_counters, COUNT(network_counters), network_instances, network_read },
	{ "PhysicalDisk", disk_counters, COUNT(disk_counters), disk_instances, disk_read },
};

/* ---------------------------------------------------------------- helpers */

static void throw_new(JNIEnv *env, const char *cls, const char *msg)
{
	jclass c = (*env)->FindClass(env, cls);
	if (c != NULL)
		(*env)->ThrowNew(env, c, msg);
}

static char *get_string(JNIEnv *env, jstring s)
{
	const char *utf;
	char *copy;
	if (s == NULL)
		return NULL;
	utf = (*env)->GetStringUTFChars(env, s, NULL);
	copy = strdup(utf);
	(*env)->ReleaseStringUTFChars(env, s, utf);
	return copy;
}

static const object_def *find_object(const char *name)
{
	int i;
	for (i = 0; name != NULL && i < COUNT(objects); i++)
		if (strcmp(objects[i].name, name) == 0)
			return &objects[i];
	return NULL;
}

static int find_counter(const object_def *o, const char *name)
{
	int i;
	for (i = 0; name != NULL && i < o->ncounters; i++)
		if (strcmp(o->counters[i].name, name) == 0)
			return i;
	return -1;
}

static jobjectArray string_array(JNIEnv *env, char **names, int count)
{
	jobjectArray a = (*env)->NewObjectArray(env, count, (*env)->FindClass(env, "java/lang/String"), NULL);
	int i;
	for (i = 0; i < count; i++)
		(*env)->SetObjectArrayElement(env, a, i, (*env)->NewStringUTF(env, names[i]));
	return a;
}

/* ---------------------------------------------------------------- native methods of PDH */

JNIEXPORT void JNICALL Java_com_ibm_rpa_perfmon_pdh_PDH_connectToHost0(JNIEnv *env, jclass cls, jstring jhost, jstring juser, jstring jpassword)
{
	char *host = get_string(env, jhost), *user = get_string(env, juser), *name, msg[512];
	struct addrinfo hints, *res, *ai;
	struct passwd *pw;
	int local = 0, s;

	name = host;
	while (*name == '\\')
		name++;
	memset(&hints, 0, sizeof(hints));
	hints.ai_socktype = SOCK_DGRAM;
	if (getaddrinfo(name, NULL, &hints, &res) != 0) {
		throw_new(env, "java/net/UnknownHostException", name);
		goto done;
	}
	/* the host is this machine when one of its addresses can be bound here */
	for (ai = res; ai != NULL && !local; ai = ai->ai_next) {
		s = socket(ai->ai_family, SOCK_DGRAM, 0);
		local = s >= 0 && bind(s, ai->ai_addr, ai->ai_addrlen) == 0;
		if (s >= 0)
			close(s);
	}
	freeaddrinfo(res);
	if (!local) {
		snprintf(msg, sizeof(msg), "Unable to connect to the specified machine %s: this stand-in reads the counters of the local machine only.", name);
		throw_new(env, "com/ibm/rpa/perfmon/api/NoMachineException", msg);
		goto done;
	}
	name = strrchr(user, '\\') != NULL ? strrchr(user, '\\') + 1 : user;
	if (*name == '\0')
		goto done;
	pw = getpwnam(name);
	if (pw == NULL) {
		throw_new(env, "com/ibm/rpa/perfmon/api/AuthenticationException", "Logon failure: unknown user name or bad password.");
	}
	else if (pw->pw_uid != geteuid() && pw->pw_uid != 0) {
		snprintf(msg, sizeof(msg), "Access is denied: user %s may not read the performance counters of this machine.", name);
		throw_new(env, "com/ibm/rpa/perfmon/api/AccessDeniedException", msg);
	}
done:
	free(host);
	free(user);
}

JNIEXPORT jobjectArray JNICALL Java_com_ibm_rpa_perfmon_pdh_PDH_pdhEnumObjects0(JNIEnv *env, jclass cls, jstring host)
{
	char *names[COUNT(objects)];
	int i;
	for (i = 0; i < COUNT(objects); i++)
		names[i] = (char *) objects[i].name;
	return string_array(env, names, COUNT(objects));
}

JNIEXPORT jobjectArray JNICALL Java_com_ibm_rpa_perfmon_pdh_PDH_pdhEnumObjectItems0(JNIEnv *env, jclass cls, jstring host, jstring jobject)
{
	char *object = get_string(env, jobject), **names = NULL;
	const object_def *o = find_object(object);
	jobjectArray result = NULL;
	int i, count;
	if (o == NULL) {
		throw_new(env, "java/lang/RuntimeException", "PDH_CSTATUS_NO_OBJECT: the specified object was not found on the computer.");
		free(object);
		return NULL;
	}
	result = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "[Ljava/lang/String;"), NULL);
	names = malloc(o->ncounters * sizeof(char *));
	for (i = 0; i < o->ncounters; i++)
		names[i] = (char *) o->counters[i].name;
	(*env)->SetObjectArrayElement(env, result, 0, string_array(env, names, o->ncounters));
	free(names);
	if (o->instances != NULL) {
		count = o->instances(&names);
		(*env)->SetObjectArrayElement(env, result, 1, string_array(env, names, count));
		for (i = 0; i < count; i++)
			free(names[i]);
		free(names);
	}
	free(object);
	return result;
}

JNIEXPORT jlong JNICALL Java_com_ibm_rpa_perfmon_pdh_PDH_pdhOpenQuery0(JNIEnv *env, jclass cls)
{
	return (jlong) (intptr_t) calloc(1, sizeof(query));
}

static void remove_counter(counter *c)
{
	query *q = c->owner;
	int i;
	for (i = 0; i < q->ncounters; i++)
		if (q->counters[i] == c) {
			memmove(&q->counters[i], &q->counters[i + 1], (q->ncounters - i - 1) * sizeof(counter *));
			q->ncounters--;
			break;
		}
	free(c->instance);
	free(c);
}

JNIEXPORT void JNICALL Java_com_ibm_rpa_perfmon_pdh_PDH_pdhCloseQuery0(JNIEnv *env, jclass cls, jlong jquery)
{
	query *q = (query *) (intptr_t) jquery;
	while (q->ncounters > 0)
		remove_counter(q->counters[0]);
	free(q->counters);
	free(q);
}

JNIEXPORT jlong JNICALL Java_com_ibm_rpa_perfmon_pdh_PDH_pdhAddCounter0(JNIEnv *env, jclass cls, jlong jquery, jstring host, jstring jobject, jstring jinstance, jstring jcounter)
{
	query *q = (query *) (intptr_t) jquery;
	char *object = get_string(env, jobject), *instance = get_string(env, jinstance), *name = get_string(env, jcounter);
	const object_def *o = find_object(object);
	int index = o != NULL ? find_counter(o, name) : -1;
	double value, base;
	counter *c = NULL;
	if (index < 0) {
		throw_new(env, "java/lang/RuntimeException", "PDH_CSTATUS_NO_COUNTER: the specified counter could not be found.");
	}
	else if (!o->read(instance, o->counters[index].field, &value, &base)) {
		throw_new(env, "java/lang/RuntimeException", "PDH_CSTATUS_NO_INSTANCE: the specified instance is not present.");
	}
	else {
		c = calloc(1, sizeof(counter));
		c->owner = q;
		c->object = o;
		c->counter = index;
		c->instance = instance;
		instance = NULL;
		q->counters = realloc(q->counters, (q->ncounters + 1) * sizeof(counter *));
		q->counters[q->ncounters++] = c;
	}
	free(object);
	free(instance);
	free(name);
	return (jlong) (intptr_t) c;
}

JNIEXPORT void JNICALL Java_com_ibm_rpa_perfmon_pdh_PDH_pdhRemoveCounter0(JNIEnv *env, jclass cls, jlong jcounter)
{
	remove_counter((counter *) (intptr_t) jcounter);
}

JNIEXPORT void JNICALL Java_com_ibm_rpa_perfmon_pdh_PDH_pdhCollectQueryData0(JNIEnv *env, jclass cls, jlong jquery)
{
	query *q = (query *) (intptr_t) jquery;
	struct timeval now;
	int i;
	gettimeofday(&now, NULL);
	for (i = 0; i < q->ncounters; i++) {
		counter *c = q->counters[i];
		double value, base;
		if (!c->object->read(c->instance, c->object->counters[c->counter].field, &value, &base)) {
			throw_new(env, "java/lang/RuntimeException", "PDH_CSTATUS_NO_INSTANCE: the specified instance is not present.");
			return;
		}
		c->value[0] = c->samples > 0 ? c->value[1] : value;
		c->base[0] = c->samples > 0 ? c->base[1] : base;
		c->time[0] = c->samples > 0 ? c->time[1] : now;
		c->value[1] = value;
		c->base[1] = base;
		c->time[1] = now;
		c->samples++;
	}
}

JNIEXPORT void JNICALL Java_com_ibm_rpa_perfmon_pdh_PDH_pdhGetFormattedCounterValues0(JNIEnv *env, jclass cls, jlongArray jcounters, jint len, jobjectArray times, jdoubleArray values)
{
	jlong *handles = (*env)->GetLongArrayElements(env, jcounters, NULL);
	int i;
	for (i = 0; i < len; i++) {
		counter *c = (counter *) (intptr_t) handles[i];
		double ms = (c->time[1].tv_sec - c->time[0].tv_sec) * 1000.0 + (c->time[1].tv_usec - c->time[0].tv_usec) / 1000.0;
		double delta = c->value[1] - c->value[0], v;
		jint st[8];
		struct tm tm;
		time_t secs = c->time[1].tv_sec;
		jintArray jst;
		switch (c->object->counters[c->counter].kind) {
		case RATE: v = ms > 0 ? delta * 1000.0 / ms : 0; break;
		case SHARE: v = c->base[1] > c->base[0] ? 100.0 * delta / (c->base[1] - c->base[0]) : 0; break;
		case BUSY: v = ms > 0 && c->base[1] > 0 ? 100.0 * delta / ms / c->base[1] : 0; break;
		default: v = c->value[1]; break;
		}
		(*env)->SetDoubleArrayRegion(env, values, i, 1, &v);
		/* a Windows SYSTEMTIME in local time: year, month, day of week, day, hour, minute,
		 * second, milliseconds */
		localtime_r(&secs, &tm);
		st[0] = tm.tm_year + 1900;
		st[1] = tm.tm_mon + 1;
		st[2] = tm.tm_wday;
		st[3] = tm.tm_mday;
		st[4] = tm.tm_hour;
		st[5] = tm.tm_min;
		st[6] = tm.tm_sec;
		st[7] = (jint) (c->time[1].tv_usec / 1000);
		jst = (*env)->NewIntArray(env, 8);
		(*env)->SetIntArrayRegion(env, jst, 0, 8, st);
		(*env)->SetObjectArrayElement(env, times, i, jst);
		(*env)->DeleteLocalRef(env, jst);
	}
	(*env)->ReleaseLongArrayElements(env, jcounters, handles, JNI_ABORT);
}

JNIEXPORT jstring JNICALL Java_com_ibm_rpa_perfmon_pdh_PDH_getCounterDescription0(JNIEnv *env, jclass cls, jstring host, jstring jobject, jstring instance, jstring jcounter)
{
	char *object = get_string(env, jobject), *name = get_string(env, jcounter);
	const object_def *o = find_object(object);
	int index = o != NULL ? find_counter(o, name) : -1;
	free(object);
	free(name);
	if (index < 0) {
		throw_new(env, "java/lang/RuntimeException", "PDH_CSTATUS_NO_COUNTER: the specified counter could not be found.");
		return NULL;
	}
	return (*env)->NewStringUTF(env, o->counters[index].help);
}
