-- Stand-in for some of the dynamic performance (V$) views of an Oracle instance, with the columns the
-- Oracle monitor lists as counters (the numeric ones) and as keys (metadata/discreteCounterKeys.txt of
-- com.ibm.rpa.rm.oracledb.runtime). OracleStandInServer adds work to them every second.
-- V$TRANSACTION is left empty: no transaction is open.

CREATE TABLE V$SYSSTAT (STATISTIC# NUMBER, NAME VARCHAR2(64), CLASS NUMBER, VALUE NUMBER, STAT_ID NUMBER);
INSERT INTO V$SYSSTAT VALUES
  (0, 'logons cumulative', 1, 1204, 2666645286),
  (1, 'logons current', 1, 24, 3080465522),
  (2, 'opened cursors cumulative', 1, 52107, 85052502),
  (3, 'opened cursors current', 1, 48, 2301954928),
  (6, 'user commits', 1, 9310, 582481098),
  (7, 'user rollbacks', 1, 12, 3671147913),
  (8, 'user calls', 1, 182104, 2882015696),
  (12, 'CPU used by this session', 1, 40212, 24469293),
  (14, 'session logical reads', 1, 8523117, 3143187968),
  (84, 'physical reads', 8, 201116, 2263124246),
  (95, 'physical writes', 8, 91207, 1190468109),
  (185, 'redo size', 2, 152033208, 1236385760),
  (588, 'parse count (total)', 64, 302101, 63887964),
  (593, 'execute count', 64, 701230, 2453370665),
  (600, 'sorts (memory)', 64, 41207, 2091983730),
  (601, 'sorts (disk)', 64, 2, 2533123502);

CREATE TABLE V$SESSTAT (SID NUMBER, STATISTIC# NUMBER, VALUE NUMBER);
INSERT INTO V$SESSTAT VALUES
  (1, 6, 310), (1, 8, 4021), (1, 14, 120455),
  (17, 6, 1204), (17, 8, 22051), (17, 14, 702118),
  (33, 6, 0), (33, 8, 87), (33, 14, 3410);

CREATE TABLE V$SYSTEM_EVENT (EVENT VARCHAR2(64), TOTAL_WAITS NUMBER, TOTAL_TIMEOUTS NUMBER, TIME_WAITED NUMBER,
  AVERAGE_WAIT NUMBER, TIME_WAITED_MICRO NUMBER, EVENT_ID NUMBER, WAIT_CLASS_ID NUMBER, WAIT_CLASS# NUMBER,
  WAIT_CLASS VARCHAR2(64));
INSERT INTO V$SYSTEM_EVENT VALUES
  ('db file sequential read', 120543, 0, 40211, 0.33, 402110034, 2652584166, 1740759767, 8, 'User I/O'),
  ('db file scattered read', 20117, 0, 12043, 0.6, 120430210, 506183215, 1740759767, 8, 'User I/O'),
  ('log file sync', 9207, 3, 5120, 0.56, 51200311, 1328744198, 3386400367, 5, 'Commit'),
  ('log file parallel write', 18412, 0, 3907, 0.21, 39070455, 3999721902, 4108307767, 9, 'System I/O'),
  ('latch free', 312, 0, 48, 0.15, 480122, 3474287957, 1893977003, 0, 'Other'),
  ('SQL*Net message from client', 182010, 0, 9120455, 50.11, 91204550123, 1421975091, 2723168908, 6, 'Idle');

CREATE TABLE V$SGA (NAME VARCHAR2(20), VALUE NUMBER);
INSERT INTO V$SGA VALUES
  ('Fixed Size', 2260088), ('Variable Size', 612368264), ('Database Buffers', 452984832), ('Redo Buffers', 5517312);

CREATE TABLE V$OSSTAT (STAT_NAME VARCHAR2(64), VALUE NUMBER, OSSTAT_ID NUMBER, COMMENTS VARCHAR2(64), CUMULATIVE VARCHAR2(3));
INSERT INTO V$OSSTAT VALUES
  ('NUM_CPUS', 4, 0, 'Number of active CPUs', 'NO'),
  ('IDLE_TIME', 8120455, 1, 'Time (centi-secs) that CPUs have been in the idle state', 'YES'),
  ('BUSY_TIME', 1203117, 2, 'Time (centi-secs) that CPUs have been in the busy state', 'YES'),
  ('USER_TIME', 902110, 3, 'Time (centi-secs) spent in user code', 'YES'),
  ('SYS_TIME', 301007, 4, 'Time (centi-secs) spent in the kernel', 'YES'),
  ('LOAD', 0.42, 15, 'Number of processes running or waiting on the run queue', 'NO'),
  ('PHYSICAL_MEMORY_BYTES', 8589934592, 1008, 'Physical memory size in bytes', 'NO');

CREATE TABLE V$LIBRARYCACHE (NAMESPACE VARCHAR2(64), GETS NUMBER, GETHITS NUMBER, GETHITRATIO NUMBER, PINS NUMBER,
  PINHITS NUMBER, PINHITRATIO NUMBER, RELOADS NUMBER, INVALIDATIONS NUMBER);
INSERT INTO V$LIBRARYCACHE VALUES
  ('SQL AREA', 120411, 110207, 0.915, 801233, 780122, 0.974, 1204, 310),
  ('BODY', 4120, 4011, 0.974, 20411, 20103, 0.985, 12, 0),
  ('TRIGGER', 901, 880, 0.977, 3120, 3101, 0.994, 2, 0),
  ('INDEX', 2203, 1190, 0.54, 2210, 1187, 0.537, 0, 0),
  ('CLUSTER', 1480, 1466, 0.991, 1520, 1502, 0.988, 0, 0);

CREATE TABLE V$WAITSTAT (CLASS VARCHAR2(18), COUNT NUMBER, TIME NUMBER);
INSERT INTO V$WAITSTAT VALUES
  ('data block', 412, 301), ('segment header', 12, 4), ('undo header', 31, 9), ('undo block', 7, 2);

CREATE TABLE V$PGASTAT (NAME VARCHAR2(64), VALUE NUMBER, UNIT VARCHAR2(12));
INSERT INTO V$PGASTAT VALUES
  ('aggregate PGA target parameter', 209715200, 'bytes'),
  ('total PGA inuse', 80123904, 'bytes'),
  ('total PGA allocated', 120455168, 'bytes'),
  ('over allocation count', 0, NULL),
  ('cache hit percentage', 97.43, 'percent');

CREATE TABLE V$SYSMETRIC (BEGIN_TIME DATE, END_TIME DATE, INTSIZE_CSEC NUMBER, GROUP_ID NUMBER, METRIC_ID NUMBER,
  METRIC_NAME VARCHAR2(64), VALUE NUMBER, METRIC_UNIT VARCHAR2(64));
INSERT INTO V$SYSMETRIC VALUES
  (SYSDATE - 1 / 1440, SYSDATE, 6000, 2, 2000, 'Buffer Cache Hit Ratio', 98.2, '% (LogRead - PhyRead)/LogRead'),
  (SYSDATE - 1 / 1440, SYSDATE, 6000, 2, 2003, 'User Transaction Per Sec', 3.1, 'Transactions Per Second'),
  (SYSDATE - 1 / 1440, SYSDATE, 6000, 2, 2057, 'Host CPU Utilization (%)', 14.7, '% Busy/(Idle+Busy)'),
  (SYSDATE - 15 / 86400, SYSDATE, 1500, 3, 2000, 'Buffer Cache Hit Ratio', 99.1, '% (LogRead - PhyRead)/LogRead');

CREATE TABLE V$INSTANCE_RECOVERY (RECOVERY_ESTIMATED_IOS NUMBER, ACTUAL_REDO_BLKS NUMBER, TARGET_REDO_BLKS NUMBER,
  LOG_FILE_SIZE_REDO_BLKS NUMBER, TARGET_MTTR NUMBER, ESTIMATED_MTTR NUMBER, WRITES_MTTR NUMBER);
INSERT INTO V$INSTANCE_RECOVERY VALUES (112, 1204, 184320, 184320, 0, 9, 0);

CREATE TABLE V$TRANSACTION (XIDUSN NUMBER, XIDSLOT NUMBER, XIDSQN NUMBER, USED_UBLK NUMBER, USED_UREC NUMBER,
  STATUS VARCHAR2(16));
