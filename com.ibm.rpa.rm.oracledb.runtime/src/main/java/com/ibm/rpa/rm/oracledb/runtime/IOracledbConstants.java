/*
 * Gives an Oracle database monitor a default port number and a table of documentation page
 * addresses, one for each dynamic performance view listed. Every page constant is built the same
 * way: the shared prefix in URL followed directly by that view's page name. All members of an
 * interface are implicitly public, static and final, and every value here is a constant
 * expression, so readers need no instance, no setup and no particular order of access. The field
 * names repeat the view names with the dollar sign kept, which Java accepts in identifiers, so
 * each constant reads exactly like the view it points to.
 */
package com.ibm.rpa.rm.oracledb.runtime;

/**
 * Declares only constants and no methods. A class can implement it just to use the names without
 * the interface prefix, or any class can refer to them as IOracledbConstants.V$SQL and the like.
 * Neither way adds behavior or state.
 */
public interface IOracledbConstants {

	/**
	 * 1521 is the port an Oracle listener usually takes when no other is configured. It is an int
	 * constant, so referencing classes copy the number into their own code and keep the old value
	 * until they are rebuilt.
	 */
	public static final int DEFAULT_PORT_ORACLEDB = 1521;
	  
	/**
	 * Holds the prefix shared by every page constant below. It ends with a slash, so page names
	 * are appended with no separator. A change here moves all the derived addresses together, but
	 * because the joins are constant expressions, classes built earlier keep the old text. The
	 * trailing $NON-NLS-1$ marker tells Eclipse's string-externalization check that the first
	 * literal on the line is not meant for translation. Removing it only brings back the warning
	 * and does not change behavior.
	 */
	public static final String URL =  "http://download.oracle.com/docs/cd/E14072_01/server.112/e10820/";//$NON-NLS-1$
	  
    
    /**
     * Unlike the view constants, this one targets the index page plus a fragment, the part after
     * the '#'. A browser therefore opens the index and jumps to that anchor instead of showing a
     * single view's page.
     */
    public static final String DEFAULT_DESCRIPTION = URL+"index.htm#V";//$NON-NLS-1$

    /**
     * Shows the pattern used throughout the file: the value is the prefix with "dynviews_1007.htm"
     * appended as one string. No slash is added and no lookup happens at run time.
     */
    public static final String V$ACTIVE_SESSION_HISTORY = URL+"dynviews_1007.htm";//$NON-NLS-1$

    public static final String V$ADVISOR_PROGRESS = URL+"dynviews_1008.htm";//$NON-NLS-1$
    
    public static final String V$AQ = URL+"dynviews_1010.htm";//$NON-NLS-1$

    /**
     * The two archive-destination entries sit on neighboring pages, 1012 and 1013. Nearness like
     * this is not guaranteed elsewhere, so copy each page name from its own page rather than
     * working it out from the line above.
     */
    public static final String V$ARCHIVE_DEST = URL+"dynviews_1012.htm";//$NON-NLS-1$
    
    public static final String V$ARCHIVE_DEST_STATUS = URL+"dynviews_1013.htm";//$NON-NLS-1$

    public static final String V$ASM_ACFSVOLUMES = URL+"dynviews_1018.htm";//$NON-NLS-1$

    /**
     * The ASM constants are declared in an order that differs from their page numbers. V$ASM_DISK
     * is 1022, but V$ASM_DISK_IOSTAT at 1023 and V$ASM_DISK_STAT at 1024 come after
     * V$ASM_DISKGROUP_STAT at 1026. Declaration order follows the names, not the pages.
     */
    public static final String V$ASM_DISK = URL+"dynviews_1022.htm";//$NON-NLS-1$
    
    public static final String V$ASM_DISKGROUP = URL+"dynviews_1025.htm";//$NON-NLS-1$
    
    public static final String V$ASM_DISKGROUP_STAT = URL+"dynviews_1026.htm";//$NON-NLS-1$
    
    /**
     * V$ASM_DISK_IOSTAT appears after the diskgroup entries because, character by character, '_'
     * sorts after the letters. "DISK_" therefore follows "DISKGROUP". Keep this in mind when
     * looking for where to insert a new entry.
     */
    public static final String V$ASM_DISK_IOSTAT = URL+"dynviews_1023.htm";//$NON-NLS-1$
    
    public static final String V$ASM_DISK_STAT = URL+"dynviews_1024.htm";//$NON-NLS-1$

    public static final String V$ASM_FILE = URL+"dynviews_1027.htm";//$NON-NLS-1$
    
    public static final String V$ASM_FILESYSTEM = URL+"dynviews_1028.htm";//$NON-NLS-1$

    public static final String V$ASM_OPERATION = URL+"dynviews_1029.htm";//$NON-NLS-1$

    public static final String V$ASM_VOLUME_STAT = URL+"dynviews_1035.htm";//$NON-NLS-1$
    
    /**
     * The four AW entries use consecutive pages, 1038 to 1041, in the same order as their names.
     * This is one of the few runs where name order and page order agree.
     */
    public static final String V$AW_CALC = URL+"dynviews_1038.htm";//$NON-NLS-1$
    
    public static final String V$AW_LONGOPS = URL+"dynviews_1039.htm";//$NON-NLS-1$
    
    public static final String V$AW_OLAP = URL+"dynviews_1040.htm";//$NON-NLS-1$
    
    public static final String V$AW_SESSION_INFO = URL+"dynviews_1041.htm";//$NON-NLS-1$
    
    /**
     * The backup summary constants skip over page numbers (1044, 1045, 1047, 1049, 1053, 1061,
     * 1064). The pages in between belong to views with no constant here, so a missing number is
     * not a sign of a mistake.
     */
    public static final String V$BACKUP_ARCHIVELOG_SUMMARY = URL+"dynviews_1044.htm";//$NON-NLS-1$
    
    public static final String V$BACKUP_ASYNC_IO = URL+"dynviews_1045.htm";//$NON-NLS-1$
    
    public static final String V$BACKUP_CONTROLFILE_SUMMARY = URL+"dynviews_1047.htm";//$NON-NLS-1$
    
    public static final String V$BACKUP_COPY_SUMMARY = URL+"dynviews_1049.htm";//$NON-NLS-1$
    
    public static final String V$BACKUP_DATAFILE_SUMMARY = URL+"dynviews_1053.htm";//$NON-NLS-1$
    
    public static final String V$BACKUP_SET_SUMMARY = URL+"dynviews_1061.htm";//$NON-NLS-1$
    
    public static final String V$BACKUP_SPFILE_SUMMARY = URL+"dynviews_1064.htm";//$NON-NLS-1$

    public static final String V$BACKUP_SYNC_IO = URL+"dynviews_1065.htm";//$NON-NLS-1$
    
    /**
     * The three BUFFERED_ entries come before V$BUFFER_POOL because 'E' sorts before '_' in
     * character order. Their pages (1072 to 1074) are also higher than the pool's 1070 and 1071.
     */
    public static final String V$BUFFERED_PUBLISHERS = URL+"dynviews_1072.htm";//$NON-NLS-1$
    
    public static final String V$BUFFERED_QUEUES = URL+"dynviews_1073.htm";//$NON-NLS-1$
    
    public static final String V$BUFFERED_SUBSCRIBERS = URL+"dynviews_1074.htm";//$NON-NLS-1$
    
    public static final String V$BUFFER_POOL = URL+"dynviews_1070.htm";//$NON-NLS-1$

    public static final String V$BUFFER_POOL_STATISTICS = URL+"dynviews_1071.htm";//$NON-NLS-1$
  
    public static final String V$CLIENT_STATS = URL+"dynviews_1080.htm";//$NON-NLS-1$
  
    public static final String V$CPOOL_CC_STATS = URL+"dynviews_1089.htm";//$NON-NLS-1$
  
    public static final String V$CPOOL_STATS = URL+"dynviews_1091.htm";//$NON-NLS-1$
  
    public static final String V$CR_BLOCK_SERVER = URL+"dynviews_1092.htm";//$NON-NLS-1$
  
    /**
     * Name order is not strict across the whole file. V$CONTROLFILE_RECORD_SECTION comes after
     * V$CPOOL_STATS and V$CR_BLOCK_SERVER, so a search that assumes sorted names could miss an
     * entry. Use a full scan or the editor's search instead.
     */
    public static final String V$CONTROLFILE_RECORD_SECTION = URL+"dynviews_1085.htm";//$NON-NLS-1$

    public static final String V$CURRENT_BLOCK_SERVER = URL+"dynviews_1093.htm";//$NON-NLS-1$
  
    public static final String V$DATAFILE = URL+"dynviews_1097.htm";//$NON-NLS-1$

    public static final String V$DATAFILE_COPY = URL+"dynviews_1098.htm";//$NON-NLS-1$

    public static final String V$DB_PIPES = URL+"dynviews_1105.htm";//$NON-NLS-1$
    
    public static final String V$DISPATCHER = URL+"dynviews_1110.htm";//$NON-NLS-1$
    
    public static final String V$DISPATCHER_RATE = URL+"dynviews_1112.htm";//$NON-NLS-1$
    
    public static final String V$DNFS_CHANNELS = URL+"dynviews_1113.htm";//$NON-NLS-1$
    
    public static final String V$DNFS_STATS = URL+"dynviews_1116.htm";//$NON-NLS-1$
    
    public static final String V$DYNAMIC_REMASTER_STATS = URL+"dynviews_1117.htm";//$NON-NLS-1$

    /**
     * V$EMON and the entries around it all reuse the single prefix. If the documentation moves to
     * a new base location, only URL needs editing, as long as the page names stay the same there.
     */
    public static final String V$EMON = URL+"dynviews_1118.htm";//$NON-NLS-1$
    
    public static final String V$ENQUEUE_STAT = URL+"dynviews_1123.htm";//$NON-NLS-1$

    public static final String V$ENQUEUE_STATISTICS = URL+"dynviews_1124.htm";//$NON-NLS-1$
    
    public static final String V$EVENTMETRIC = URL+"dynviews_1127.htm";//$NON-NLS-1$
    
    /**
     * V$EVENT_HISTOGRAM (1125) is declared after V$EVENTMETRIC (1127) and V$ENQUEUE_STATISTICS
     * (1124), again because '_' sorts after the letter 'M'. Its page number falls between those
     * two.
     */
    public static final String V$EVENT_HISTOGRAM = URL+"dynviews_1125.htm";//$NON-NLS-1$

    public static final String V$EXECUTION = URL+"dynviews_1128.htm";//$NON-NLS-1$
    
    public static final String V$FAST_START_SERVERS = URL+"dynviews_1130.htm";//$NON-NLS-1$
    
    public static final String V$FAST_START_TRANSACTIONS = URL+"dynviews_1131.htm";//$NON-NLS-1$
    
    public static final String V$FILEMETRIC = URL+"dynviews_1134.htm";//$NON-NLS-1$
    
    public static final String V$FILESPACE_USAGE = URL+"dynviews_1136.htm";//$NON-NLS-1$
    
    public static final String V$FILESTAT = URL+"dynviews_1137.htm";//$NON-NLS-1$
    
    public static final String V$FILE_HISTOGRAM = URL+"dynviews_1133.htm";//$NON-NLS-1$
    
    public static final String V$GLOBAL_TRANSACTION = URL+"dynviews_1159.htm";//$NON-NLS-1$
    
    public static final String V$HM_RUN = URL+"dynviews_1165.htm";//$NON-NLS-1$
    
    /**
     * The page numbers jump from 1165 for V$HM_RUN to 2003 here. Page names cannot be predicted
     * from nearby entries, and each must be checked against the documentation when a constant is
     * added.
     */
    public static final String V$INSTANCE_CACHE_TRANSFER = URL+"dynviews_2003.htm";//$NON-NLS-1$
    
    public static final String V$INSTANCE_RECOVERY = URL+"dynviews_2004.htm";//$NON-NLS-1$
    
    public static final String V$IOFUNCMETRIC = URL+"dynviews_2006.htm";//$NON-NLS-1$
    
    public static final String V$IOSTAT_CONSUMER_GROUP = URL+"dynviews_2008.htm";//$NON-NLS-1$
    
    public static final String V$IOSTAT_FILE = URL+"dynviews_2009.htm";//$NON-NLS-1$
    
    public static final String V$IOSTAT_FUNCTION = URL+"dynviews_2010.htm";//$NON-NLS-1$
    
    public static final String V$IOSTAT_NETWORK = URL+"dynviews_2011.htm";//$NON-NLS-1$
    
    public static final String V$JAVA_LIBRARY_CACHE_MEMORY = URL+"dynviews_2012.htm";//$NON-NLS-1$

    /**
     * The latch views take pages 2014 to 2018. V$LATCHHOLDER at 2018 is declared before the
     * children, misses and parent entries at 2015 to 2017, because 'H' sorts before '_'.
     */
    public static final String V$LATCH = URL+"dynviews_2014.htm";//$NON-NLS-1$
    
    public static final String V$LATCHHOLDER = URL+"dynviews_2018.htm";//$NON-NLS-1$
    
    public static final String V$LATCH_CHILDREN = URL+"dynviews_2015.htm";//$NON-NLS-1$
    
    public static final String V$LATCH_MISSES = URL+"dynviews_2016.htm";//$NON-NLS-1$
    
    public static final String V$LATCH_PARENT = URL+"dynviews_2017.htm";//$NON-NLS-1$

    public static final String V$LIBRARYCACHE = URL+"dynviews_2022.htm";//$NON-NLS-1$
    
    public static final String V$LIBRARY_CACHE_MEMORY = URL+"dynviews_2021.htm";//$NON-NLS-1$
    
    public static final String V$LOGMNR_DICTIONARY_LOAD = URL+"dynviews_2036.htm";//$NON-NLS-1$
    
    public static final String V$LOGMNR_SESSION = URL+"dynviews_2041.htm";//$NON-NLS-1$
    
    public static final String V$MEMORY_DYNAMIC_COMPONENTS = URL+"dynviews_2059.htm";//$NON-NLS-1$
    
    public static final String V$METRIC = URL+"dynviews_2062.htm";//$NON-NLS-1$
    
    public static final String V$MUTEX_SLEEP = URL+"dynviews_2067.htm";//$NON-NLS-1$
    
    public static final String V$MUTEX_SLEEP_HISTORY = URL+"dynviews_2068.htm";//$NON-NLS-1$
    
    public static final String V$MYSTAT = URL+"dynviews_2070.htm";//$NON-NLS-1$
    
    public static final String V$OSSTAT = URL+"dynviews_2084.htm";//$NON-NLS-1$
    
    public static final String V$PERSISTENT_PUBLISHERS = URL+"dynviews_2089.htm";//$NON-NLS-1$
    
    public static final String V$PERSISTENT_QMN_CACHE = URL+"dynviews_2090.htm";//$NON-NLS-1$
    
    public static final String V$PERSISTENT_QUEUES = URL+"dynviews_2091.htm";//$NON-NLS-1$
    
    public static final String V$PERSISTENT_SUBSCRIBERS = URL+"dynviews_2092.htm";//$NON-NLS-1$
    
    public static final String V$PGASTAT = URL+"dynviews_2095.htm";//$NON-NLS-1$
    
    public static final String V$PQ_SESSTAT = URL+"dynviews_2096.htm";//$NON-NLS-1$
    
    public static final String V$PQ_SLAVE = URL+"dynviews_2097.htm";//$NON-NLS-1$
    
    public static final String V$PQ_SYSSTAT = URL+"dynviews_2098.htm";//$NON-NLS-1$
    
    public static final String V$PQ_TQSTAT = URL+"dynviews_2099.htm";//$NON-NLS-1$
    
    /**
     * V$PROCESS and V$PROCESS_MEMORY are adjacent both by name and by page (2100 and 2101). The
     * shorter name comes first, as plain string order puts a prefix before its extensions.
     */
    public static final String V$PROCESS = URL+"dynviews_2100.htm";//$NON-NLS-1$
    
    public static final String V$PROCESS_MEMORY = URL+"dynviews_2101.htm";//$NON-NLS-1$
    
    public static final String V$PROPAGATION_RECEIVER = URL+"dynviews_2102.htm";//$NON-NLS-1$
    
    public static final String V$PROPAGATION_SENDER = URL+"dynviews_2103.htm";//$NON-NLS-1$
    
    public static final String V$PROXY_ARCHIVELOG_SUMMARY = URL+"dynviews_2106.htm";//$NON-NLS-1$
    
    public static final String V$PROXY_COPY_SUMMARY = URL+"dynviews_2108.htm";//$NON-NLS-1$

    /**
     * V$PX_SESSTAT (2115) is declared before V$PX_PROCESS_SYSSTAT (2113), so here the declarations
     * follow neither page order nor strict name order. Treat the list as unordered when checking
     * for an existing view.
     */
    public static final String V$PX_SESSTAT = URL+"dynviews_2115.htm";//$NON-NLS-1$
    
    public static final String V$PX_PROCESS_SYSSTAT = URL+"dynviews_2113.htm";//$NON-NLS-1$
    
    public static final String V$QMON_COORDINATOR_STATS = URL+"dynviews_2116.htm";//$NON-NLS-1$
    
    public static final String V$QMON_SERVER_STATS = URL+"dynviews_2117.htm";//$NON-NLS-1$
    
    /**
     * V$QMON_TASKS (2119) comes before V$QMON_TASK_STATS (2118), because 'S' sorts before '_'
     * after the shared "TASK". Their page order runs the other way.
     */
    public static final String V$QMON_TASKS = URL+"dynviews_2119.htm";//$NON-NLS-1$
    
    public static final String V$QMON_TASK_STATS = URL+"dynviews_2118.htm";//$NON-NLS-1$

    public static final String V$RECOVERY_AREA_USAGE = URL+"dynviews_2123.htm";//$NON-NLS-1$
    
    public static final String V$RECOVERY_FILE_DEST = URL+"dynviews_2124.htm";//$NON-NLS-1$
    
    public static final String V$RECOVERY_PROGRESS = URL+"dynviews_2127.htm";//$NON-NLS-1$
   
    public static final String V$REPLQUEUE = URL+"dynviews_2131.htm";//$NON-NLS-1$
    
    public static final String V$RESOURCE_LIMIT = URL+"dynviews_2135.htm";//$NON-NLS-1$
    
    public static final String V$RESULT_CACHE_OBJECTS = URL+"dynviews_2139.htm";//$NON-NLS-1$
    
    public static final String V$RESULT_CACHE_STATISTICS = URL+"dynviews_2140.htm";//$NON-NLS-1$

    public static final String V$RMAN_BACKUP_JOB_DETAILS = URL+"dynviews_2141.htm";//$NON-NLS-1$

    public static final String V$RMAN_BACKUP_SUBJOB_DETAILS = URL+"dynviews_2142.htm";//$NON-NLS-1$

    public static final String V$RMAN_STATUS = URL+"dynviews_2148.htm";//$NON-NLS-1$

    public static final String V$ROLLSTAT = URL+"dynviews_2150.htm";//$NON-NLS-1$

    public static final String V$ROWCACHE = URL+"dynviews_2151.htm";//$NON-NLS-1$

    public static final String V$RSRCMGRMETRIC = URL+"dynviews_2161.htm";//$NON-NLS-1$

    public static final String V$RSRC_CONSUMER_GROUP = URL+"dynviews_2155.htm";//$NON-NLS-1$

    public static final String V$RSRC_CONS_GROUP_HISTORY = URL+"dynviews_2154.htm";//$NON-NLS-1$

    public static final String V$RSRC_SESSION_INFO = URL+"dynviews_2160.htm";//$NON-NLS-1$

    public static final String V$RULE = URL+"dynviews_2163.htm";//$NON-NLS-1$

    public static final String V$RULE_SET = URL+"dynviews_2164.htm";//$NON-NLS-1$
    
    public static final String V$RULE_SET_AGGREGATE_STATS = URL+"dynviews_2165.htm";//$NON-NLS-1$
    
    /**
     * V$SECUREFILE_TIMER starts a new range at 3002 after V$RULE_SET_AGGREGATE_STATS at 2165. Like
     * the jump near V$INSTANCE_CACHE_TRANSFER, this gap cannot be filled in by counting.
     */
    public static final String V$SECUREFILE_TIMER = URL+"dynviews_3002.htm";//$NON-NLS-1$
    
    public static final String V$SEGMENT_STATISTICS = URL+"dynviews_3003.htm";//$NON-NLS-1$
    
    public static final String V$SEGSTAT = URL+"dynviews_3004.htm";//$NON-NLS-1$
    
    public static final String V$SERVICEMETRIC = URL+"dynviews_3010.htm";//$NON-NLS-1$
    
    public static final String V$SERVICE_EVENT = URL+"dynviews_3007.htm";//$NON-NLS-1$
    
    public static final String V$SERVICE_STATS = URL+"dynviews_3008.htm";//$NON-NLS-1$
    
    public static final String V$SERVICE_WAIT_CLASS = URL+"dynviews_3009.htm";//$NON-NLS-1$

    public static final String V$SERV_MOD_ACT_STATS = URL+"dynviews_3006.htm";//$NON-NLS-1$
    
    public static final String V$SESSION_CURSOR_CACHE = URL+"dynviews_3018.htm";//$NON-NLS-1$
    
    public static final String V$SESSION_EVENT = URL+"dynviews_3019.htm";//$NON-NLS-1$

    public static final String V$SESSION_LONGOPS = URL+"dynviews_3021.htm";//$NON-NLS-1$
    
    public static final String V$SESSION_OBJECT_CACHE = URL+"dynviews_3022.htm";//$NON-NLS-1$
    
    public static final String V$SESSION_WAIT = URL+"dynviews_3023.htm";//$NON-NLS-1$
    
    public static final String V$SESSION_WAIT_CLASS = URL+"dynviews_3024.htm";//$NON-NLS-1$
    
    public static final String V$SESSION_WAIT_HISTORY = URL+"dynviews_3025.htm";//$NON-NLS-1$
    
    public static final String V$SESSMETRIC = URL+"dynviews_3026.htm";//$NON-NLS-1$
    
    public static final String V$SESSTAT = URL+"dynviews_3027.htm";//$NON-NLS-1$
    
    /**
     * The SESS_ entries (3014 and 3015) follow V$SESSMETRIC and V$SESSTAT (3026 and 3027) in the
     * declarations, yet have lower page numbers. Underscore ordering puts them later even though
     * their pages come first.
     */
    public static final String V$SESS_IO = URL+"dynviews_3014.htm";//$NON-NLS-1$
    
    public static final String V$SESS_TIME_MODEL = URL+"dynviews_3015.htm";//$NON-NLS-1$
    
    public static final String V$SGA = URL+"dynviews_3028.htm";//$NON-NLS-1$
    
    public static final String V$SGAINFO = URL+"dynviews_3034.htm";//$NON-NLS-1$
    
    public static final String V$SGASTAT = URL+"dynviews_3035.htm";//$NON-NLS-1$
   
    public static final String V$SGA_CURRENT_RESIZE_OPS = URL+"dynviews_3029.htm";//$NON-NLS-1$
    
    public static final String V$SGA_DYNAMIC_COMPONENTS = URL+"dynviews_3030.htm";//$NON-NLS-1$
    
    public static final String V$SGA_DYNAMIC_FREE_MEMORY = URL+"dynviews_3031.htm";//$NON-NLS-1$
    
    public static final String V$SHARED_POOL_RESERVED = URL+"dynviews_3037.htm";//$NON-NLS-1$

    public static final String V$SHARED_SERVER = URL+"dynviews_3038.htm";//$NON-NLS-1$
    
    public static final String V$SHARED_SERVER_MONITOR = URL+"dynviews_3039.htm";//$NON-NLS-1$

    public static final String V$SORT_SEGMENT = URL+"dynviews_3040.htm";//$NON-NLS-1$
   
    /**
     * V$SQL is followed first by V$SQLAREA and V$SQLSTATS and their plan-hash variants, and only
     * then by the SQL_ entries. This matches the rule that letters sort before '_'. V$SQL itself
     * sorts first because it is a prefix of all of them.
     */
    public static final String V$SQL = URL+"dynviews_3042.htm";//$NON-NLS-1$
    
    public static final String V$SQLAREA = URL+"dynviews_3063.htm";//$NON-NLS-1$
    
    public static final String V$SQLAREA_PLAN_HASH = URL+"dynviews_3064.htm";//$NON-NLS-1$
    
    public static final String V$SQLSTATS = URL+"dynviews_3068.htm";//$NON-NLS-1$

    public static final String V$SQLSTATS_PLAN_HASH = URL+"dynviews_3069.htm";//$NON-NLS-1$

    public static final String V$SQL_BIND_DATA = URL+"dynviews_3044.htm";//$NON-NLS-1$
    
    public static final String V$SQL_CS_STATISTICS = URL+"dynviews_3048.htm";//$NON-NLS-1$

    public static final String V$SQL_CURSOR = URL+"dynviews_3049.htm";//$NON-NLS-1$

    public static final String V$SQL_JOIN_FILTER = URL+"dynviews_3050.htm";//$NON-NLS-1$

    public static final String V$SQL_MONITOR = URL+"dynviews_3051.htm";//$NON-NLS-1$

    public static final String V$SQL_PLAN = URL+"dynviews_3053.htm";//$NON-NLS-1$

    public static final String V$SQL_PLAN_MONITOR = URL+"dynviews_3054.htm";//$NON-NLS-1$

    public static final String V$SQL_PLAN_STATISTICS = URL+"dynviews_3055.htm";//$NON-NLS-1$

    public static final String V$SQL_WORKAREA_ACTIVE = URL+"dynviews_3061.htm";//$NON-NLS-1$

    public static final String V$SQL_WORKAREA_HISTOGRAM = URL+"dynviews_3062.htm";//$NON-NLS-1$
   
    public static final String V$STANDBY_EVENT_HISTOGRAM = URL+"dynviews_3073.htm";//$NON-NLS-1$
    
    /**
     * The streams apply entries use consecutive pages 3077 to 3079 in name order. The capture,
     * pool statistics and transaction entries after them skip over pages that have no constant
     * here.
     */
    public static final String V$STREAMS_APPLY_COORDINATOR = URL+"dynviews_3077.htm";//$NON-NLS-1$
 
    public static final String V$STREAMS_APPLY_READER = URL+"dynviews_3078.htm";//$NON-NLS-1$
 
    public static final String V$STREAMS_APPLY_SERVER = URL+"dynviews_3079.htm";//$NON-NLS-1$

    public static final String V$STREAMS_CAPTURE = URL+"dynviews_3080.htm";//$NON-NLS-1$

    public static final String V$STREAMS_POOL_STATISTICS = URL+"dynviews_3083.htm";//$NON-NLS-1$
   
    public static final String V$STREAMS_TRANSACTION = URL+"dynviews_3084.htm";//$NON-NLS-1$
    
    public static final String V$SUBCACHE = URL+"dynviews_3085.htm";//$NON-NLS-1$

    public static final String V$SUBSCR_REGISTRATION_STATS = URL+"dynviews_3086.htm";//$NON-NLS-1$

    public static final String V$SYSMETRIC = URL+"dynviews_3090.htm";//$NON-NLS-1$
    
    public static final String V$SYSMETRIC_SUMMARY = URL+"dynviews_3092.htm";//$NON-NLS-1$
    
    public static final String V$SYSSTAT = URL+"dynviews_3093.htm";//$NON-NLS-1$

    public static final String V$SYSTEM_CURSOR_CACHE = URL+"dynviews_3094.htm";//$NON-NLS-1$
   
    public static final String V$SYSTEM_EVENT = URL+"dynviews_3095.htm";//$NON-NLS-1$

    public static final String V$SYSTEM_WAIT_CLASS = URL+"dynviews_3099.htm";//$NON-NLS-1$
    
    /**
     * V$SYS_TIME_MODEL (3088) is declared last among the system entries but has the lowest page
     * number of the group. The SYS_ prefix sorts after SYSTEM and SYSSTAT because '_' comes after
     * the letters.
     */
    public static final String V$SYS_TIME_MODEL = URL+"dynviews_3088.htm";//$NON-NLS-1$
    
    public static final String V$TEMPFILE = URL+"dynviews_3105.htm";//$NON-NLS-1$

    public static final String V$TEMPORARY_LOBS = URL+"dynviews_3106.htm";//$NON-NLS-1$

    public static final String V$TEMPSTAT = URL+"dynviews_3108.htm";//$NON-NLS-1$

    /**
     * V$TEMP_SPACE_HEADER (3104) is declared after V$TEMPFILE, V$TEMPORARY_LOBS and V$TEMPSTAT,
     * again due to the underscore, though its page precedes all three.
     */
    public static final String V$TEMP_SPACE_HEADER = URL+"dynviews_3104.htm";//$NON-NLS-1$

    public static final String V$TRANSACTION = URL+"dynviews_3114.htm";//$NON-NLS-1$
    
    public static final String V$WAITCLASSMETRIC = URL+"dynviews_3123.htm";//$NON-NLS-1$

    public static final String V$WAITSTAT = URL+"dynviews_3125.htm";//$NON-NLS-1$

    /**
     * The last constant ends the table. Adding a view means adding another field built the same
     * way, prefix plus page name with the $NON-NLS-1$ marker. Classes that use these values have
     * to be rebuilt before they see any edited or added value.
     */
    public static final String V$WORKLOAD_REPLAY_THREAD = URL+"dynviews_3127.htm";//$NON-NLS-1$
}
