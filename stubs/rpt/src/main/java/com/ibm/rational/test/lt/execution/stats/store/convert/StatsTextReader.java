/*
 * Stand-in for the receiving side of the test workbench's serialized stats: replays the text that
 * SerializingStatsStore writes into another store. One reader serves one sender: handle numbers are
 * kept from one read to the next, so that batches can be read as they arrive.
 */
package com.ibm.rational.test.lt.execution.stats.store.convert;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.descriptor.definition.AggregationType;
import com.ibm.rational.test.lt.execution.stats.store.value.Value;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterFolderHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IDictionaryHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ITermHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;

import java.util.HashMap;
import java.util.Map;

public class StatsTextReader {

	private final IWritableRawStatsStore target;
	private final Map<String, Object> handles = new HashMap<String, Object>();

	public StatsTextReader(IWritableRawStatsStore target) {
		this.target = target;
	}

	/**
	 * Replays every line of text into the target store.
	 * 
	 * @throws PersistenceException for a malformed line or an unknown handle number, or when the
	 *                              target refuses a write
	 */
	public void read(String text) throws PersistenceException {
		for (String line : text.split("\n")) { //$NON-NLS-1$
			if (line.length() > 0) {
				try {
					readLine(line.split("\t", -1)); //$NON-NLS-1$
				} catch (RuntimeException e) {
					throw new PersistenceException("Malformed line: " + line, e); //$NON-NLS-1$
				}
			}
		}
	}

	private void readLine(String[] f) throws PersistenceException {
		switch (f[0]) {
		case "store": //$NON-NLS-1$
			break;
		case "dictionary": //$NON-NLS-1$
			handles.put(f[1], target.addDictionary(text(f[3]), (IDictionaryHandle) handle(f[2])));
			break;
		case "term": //$NON-NLS-1$
			handles.put(f[1], target.addTerm(text(f[4]), (IDictionaryHandle) handle(f[2]), (ITermHandle) handle(f[3])));
			break;
		case "folder": //$NON-NLS-1$
			handles.put(f[1], target.addCounterFolder(text(f[3]), (ICounterFolderHandle) handle(f[2])));
			break;
		case "termfolder": //$NON-NLS-1$
			handles.put(f[1], target.addCounterFolder((ITermHandle) handle(f[3]), (ICounterFolderHandle) handle(f[2])));
			break;
		case "counter": //$NON-NLS-1$
			handles.put(f[1], target.addCounter(text(f[4]), AggregationType.valueOf(f[3]), (ICounterFolderHandle) handle(f[2])));
			break;
		case "termcounter": //$NON-NLS-1$
			handles.put(f[1], target.addCounter((ITermHandle) handle(f[4]), AggregationType.valueOf(f[3]), (ICounterFolderHandle) handle(f[2])));
			break;
		case "observation": //$NON-NLS-1$
			target.addObservation(Long.parseLong(f[1]), Value.fromText(text(f[3])), (ICounterHandle) handle(f[2]));
			break;
		case "noobservation": //$NON-NLS-1$
			target.setNoObservation(Long.parseLong(f[1]));
			break;
		default:
			throw new IllegalArgumentException("Unknown operation " + f[0]); //$NON-NLS-1$
		}
	}

	private Object handle(String id) {
		if (SerializingStatsStore.NONE.equals(id)) {
			return null;
		}
		Object h = handles.get(id);
		if (h == null) {
			throw new IllegalArgumentException("Unknown handle " + id); //$NON-NLS-1$
		}
		return h;
	}

	private static String text(String field) {
		return SerializingStatsStore.unescape(field);
	}
}
