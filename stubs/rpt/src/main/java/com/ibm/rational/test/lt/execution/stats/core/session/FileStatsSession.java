/*
 * Stand-in for the test workbench's stats session: a session stored in a file as the text of its
 * writers (one SerializingStatsStore text per writer, one after the other). Reading it replays the
 * text into a MemoryStatsStore; the writers of its live data are written as text too and added to
 * the file when the live data closes.
 */
package com.ibm.rational.test.lt.execution.stats.core.session;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.store.IPacedData;
import com.ibm.rational.test.lt.execution.stats.store.IRescalablePacedStore;
import com.ibm.rational.test.lt.execution.stats.store.ITimeReference;
import com.ibm.rational.test.lt.execution.stats.store.convert.SerializingStatsStore;
import com.ibm.rational.test.lt.execution.stats.store.convert.StatsTextReader;
import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryStatsStore;
import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class FileStatsSession implements IStatsSession {

	/** Opens the sessions of workspace files. */
	public static final IStatsSessionManager MANAGER = file -> new FileStatsSession(file.getLocation().toFile());

	private final File file;
	private LiveData liveData;

	public FileStatsSession(File file) {
		this.file = file;
	}

	@Override
	public IStatsSourceList getSourcesList() {
		return () -> {
			MemoryStatsStore store = new MemoryStatsStore();
			String text = read();
			int start = 0;
			// each writer's text starts with its "store" line and is read by its own reader
			while (start < text.length()) {
				int next = text.indexOf("\nstore\t", start); //$NON-NLS-1$
				int end = next < 0 ? text.length() : next + 1;
				new StatsTextReader(store).read(text.substring(start, end));
				start = end;
			}
			return new PacedStore(store);
		};
	}

	@Override
	public void openLiveData(IStatsSessionStorageStrategy strategy) throws PersistenceException {
		if (liveData == null) {
			liveData = new LiveData();
		}
	}

	@Override
	public ILiveStatsData getLiveData() {
		return liveData;
	}

	@Override
	public void close() throws PersistenceException {
		if (liveData != null) {
			liveData.close();
		}
	}

	private String read() throws PersistenceException {
		try {
			return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : ""; //$NON-NLS-1$
		} catch (IOException e) {
			throw new PersistenceException(e.toString(), e);
		}
	}

	/** The live data: writers that add to the session file when it closes. */
	private final class LiveData implements ILiveStatsData {
		private final List<StringWriter> texts = new ArrayList<StringWriter>();
		private boolean closed;

		@Override
		public synchronized IWritableRawStatsStore createWriter(String name, String type, Map<String, String> tags, long timeout,
				boolean statistical) throws PersistenceException {
			StringWriter text = new StringWriter();
			texts.add(text);
			return new SerializingStatsStore(text, statistical, false);
		}

		@Override
		public synchronized void close() throws PersistenceException {
			if (closed) {
				return;
			}
			closed = true;
			StringBuilder all = new StringBuilder();
			for (StringWriter text : texts) {
				all.append(text);
			}
			try {
				Files.write(file.toPath(), all.toString().getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
						StandardOpenOption.APPEND);
			} catch (IOException e) {
				throw new PersistenceException(e.toString(), e);
			}
		}
	}

	/** The observations read, paced on their distinct times. */
	private static final class PacedStore implements IRescalablePacedStore, IPacedData, ITimeReference {
		private final TreeSet<Long> times = new TreeSet<Long>();

		PacedStore(MemoryStatsStore store) {
			for (MemoryStatsStore.Observation o : store.getObservations()) {
				times.add(o.getTimestamp());
			}
		}

		@Override
		public IPacedData getData() {
			return this;
		}

		@Override
		public ITimeReference getTimeReference() {
			return this;
		}

		@Override
		public int getObservationsCount(boolean includeLast) {
			return times.size();
		}

		@Override
		public long getStartTime() {
			return times.isEmpty() ? 0 : times.first();
		}

		@Override
		public long getIntervalDuration() {
			return times.size() < 2 ? 0 : (times.last() - times.first()) / (times.size() - 1);
		}

		@Override
		public void close() {
		}
	}
}
