/*
 * Stand-in for the test workbench's serializing stats store: writes each call as one line of
 * tab-separated text, so that the writes can be sent elsewhere and replayed there by
 * StatsTextReader. Handles are numbered in the order made. The lines are:
 *   store         statistical declaresDescriptors     (before the first call)
 *   dictionary    id parentId name
 *   term          id dictionaryId fatherId name
 *   folder        id parentId name
 *   termfolder    id parentId termId
 *   counter       id parentId aggregationType name
 *   termcounter   id parentId aggregationType termId
 *   observation   timestamp counterId value           (value as Value.toText)
 *   noobservation timestamp
 * A missing parent is "-"; in names and values a backslash, tab, CR and LF are written \\ \t \r \n.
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

import java.io.IOException;
import java.io.Writer;

public class SerializingStatsStore implements IWritableRawStatsStore {

	static final String NONE = "-"; //$NON-NLS-1$

	private final class Handle implements IDictionaryHandle, ITermHandle, ICounterFolderHandle, ICounterHandle {
		final int id;

		Handle(int id) {
			this.id = id;
		}

		SerializingStatsStore store() {
			return SerializingStatsStore.this;
		}
	}

	private final Writer writer;
	private final boolean statistical;
	private final boolean declaresDescriptors;
	private int lastId;
	private boolean started;
	private boolean closed;

	public SerializingStatsStore(Writer writer, boolean statistical, boolean declaresDescriptors) {
		this.writer = writer;
		this.statistical = statistical;
		this.declaresDescriptors = declaresDescriptors;
	}

	@Override
	public boolean isStatistical() {
		return statistical;
	}

	@Override
	public synchronized IDictionaryHandle addDictionary(String dictionaryName, IDictionaryHandle parentDictionary) throws PersistenceException {
		Handle h = new Handle(++lastId);
		line("dictionary", h.id, id(parentDictionary), escape(dictionaryName)); //$NON-NLS-1$
		return h;
	}

	@Override
	public synchronized ITermHandle addTerm(String termName, IDictionaryHandle dictionary, ITermHandle father) throws PersistenceException {
		Handle h = new Handle(++lastId);
		line("term", h.id, id(dictionary), id(father), escape(termName)); //$NON-NLS-1$
		return h;
	}

	@Override
	public synchronized ICounterFolderHandle addCounterFolder(String name, ICounterFolderHandle parent) throws PersistenceException {
		Handle h = new Handle(++lastId);
		line("folder", h.id, id(parent), escape(name)); //$NON-NLS-1$
		return h;
	}

	@Override
	public synchronized ICounterFolderHandle addCounterFolder(ITermHandle term, ICounterFolderHandle parent) throws PersistenceException {
		Handle h = new Handle(++lastId);
		line("termfolder", h.id, id(parent), id(term)); //$NON-NLS-1$
		return h;
	}

	@Override
	public synchronized ICounterHandle addCounter(String name, AggregationType aggregationType, ICounterFolderHandle parent) throws PersistenceException {
		Handle h = new Handle(++lastId);
		line("counter", h.id, id(parent), aggregationType, escape(name)); //$NON-NLS-1$
		return h;
	}

	@Override
	public synchronized ICounterHandle addCounter(ITermHandle term, AggregationType aggregationType, ICounterFolderHandle parent) throws PersistenceException {
		Handle h = new Handle(++lastId);
		line("termcounter", h.id, id(parent), aggregationType, id(term)); //$NON-NLS-1$
		return h;
	}

	@Override
	public synchronized void addObservation(long timestamp, Value value, ICounterHandle counter) throws PersistenceException {
		line("observation", timestamp, id(counter), escape(value.toText())); //$NON-NLS-1$
	}

	@Override
	public synchronized void setNoObservation(long timestamp) throws PersistenceException {
		line("noobservation", timestamp); //$NON-NLS-1$
	}

	/**
	 * Flushes the writer; the writer itself belongs to the caller and stays open.
	 */
	@Override
	public synchronized void close() throws PersistenceException {
		closed = true;
		try {
			writer.flush();
		} catch (IOException e) {
			throw new PersistenceException("Cannot flush", e); //$NON-NLS-1$
		}
	}

	private Object id(Object handle) throws PersistenceException {
		if (handle == null) {
			return NONE;
		}
		if (!(handle instanceof Handle) || ((Handle) handle).store() != this) {
			throw new PersistenceException("Handle of another store: " + handle); //$NON-NLS-1$
		}
		return ((Handle) handle).id;
	}

	private void line(String op, Object... fields) throws PersistenceException {
		if (closed) {
			throw new PersistenceException("Store closed"); //$NON-NLS-1$
		}
		StringBuilder b = new StringBuilder();
		if (!started) {
			b.append("store\t").append(statistical).append('\t').append(declaresDescriptors).append('\n'); //$NON-NLS-1$
			started = true;
		}
		b.append(op);
		for (Object field : fields) {
			if (field == null) {
				throw new PersistenceException("Null field in " + op); //$NON-NLS-1$
			}
			b.append('\t').append(field);
		}
		b.append('\n');
		try {
			writer.write(b.toString());
		} catch (IOException e) {
			throw new PersistenceException("Cannot write", e); //$NON-NLS-1$
		}
	}

	static String escape(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("\\", "\\\\").replace("\t", "\\t").replace("\r", "\\r").replace("\n", "\\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
	}

	static String unescape(String s) {
		StringBuilder b = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length()) {
				char n = s.charAt(++i);
				b.append(n == 't' ? '\t' : n == 'r' ? '\r' : n == 'n' ? '\n' : n);
			} else {
				b.append(c);
			}
		}
		return b.toString();
	}
}
