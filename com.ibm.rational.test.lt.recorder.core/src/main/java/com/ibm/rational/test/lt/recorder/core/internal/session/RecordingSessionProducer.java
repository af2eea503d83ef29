/*
 * Writes a recording session straight to a recmodel file without a live session: callers fill the
 * configuration and write packets through the packet writer. Annotation packets are written as
 * referenceable packets and their references kept, so the footer can carry a table of their
 * handles. getFooterObject converts the configuration at that moment into a terminated session,
 * naming recorders and clients with the factory's rules and linking each client to the terminated
 * recorders its bindings name. One time reference, built from the initial timestamp and clock
 * frequency, is shared by the statistics and the footer.
 */
package com.ibm.rational.test.lt.recorder.core.internal.session;

import com.ibm.rational.test.lt.recorder.core.annotations.IRecorderAnnotationPacket;
import com.ibm.rational.test.lt.recorder.core.config.ClientConfiguration;
import com.ibm.rational.test.lt.recorder.core.config.RecorderClientBindingConfiguration;
import com.ibm.rational.test.lt.recorder.core.config.RecorderConfiguration;
import com.ibm.rational.test.lt.recorder.core.config.RecordingSessionConfiguration;
import com.ibm.rational.test.lt.recorder.core.internal.RecorderLog;
import com.ibm.rational.test.lt.recorder.core.internal.RecorderMessages;
import com.ibm.rational.test.lt.recorder.core.internal.RecorderPlugin;
import com.ibm.rational.test.lt.recorder.core.internal.TimeReference;
import com.ibm.rational.test.lt.recorder.core.internal.recmodel.IRecmodelWriterObserver;
import com.ibm.rational.test.lt.recorder.core.internal.recmodel.RecmodelWriter;
import com.ibm.rational.test.lt.recorder.core.internal.recmodel.Utils;
import com.ibm.rational.test.lt.recorder.core.internal.session.persistent.RecordingSessionStatistics;
import com.ibm.rational.test.lt.recorder.core.internal.session.persistent.TerminatedClient;
import com.ibm.rational.test.lt.recorder.core.internal.session.persistent.TerminatedRecorder;
import com.ibm.rational.test.lt.recorder.core.internal.session.persistent.TerminatedRecordingSession;
import com.ibm.rational.test.lt.recorder.core.io.IPacketOutputStream;
import com.ibm.rational.test.lt.recorder.core.io.IRecorderPacketReference;
import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;
import com.ibm.rational.test.lt.recorder.core.session.IRecordingSessionProducer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;

public class RecordingSessionProducer implements IRecordingSessionProducer, IRecmodelWriterObserver {

   /**
    * The same object is handed to the statistics and to each footer, so setInitialTime changes
    * what both hold.
    */
   private final TimeReference time;
   private final RecordingSessionStatistics stats;
   private final RecordingSessionConfiguration config;
   private final RecmodelWriter writer;
   /**
    * Annotation references in write order; entry i becomes handle i in the footer's annotation
    * table.
    */
   private final List<IRecorderPacketReference> annotations = new ArrayList<IRecorderPacketReference>();
   
   public RecordingSessionProducer(final IFile file, final long initialTimestamp, final long clockFrequency) throws CoreException {
      super();
      this.time = new TimeReference(initialTimestamp, clockFrequency);
      this.stats = new RecordingSessionStatistics(this.time);
      this.config = new RecordingSessionConfiguration();
      try {
         // The override is synchronized, so appends to annotations are serialized by the writer's
         // monitor; all other packets take the ordinary write path.
         this.writer = new RecmodelWriter (file.getLocation().toFile(), this, this.stats) {
            @Override
            public synchronized void writePacket(final IRecorderPacket packet) throws IOException {
               if (packet instanceof IRecorderAnnotationPacket) {
                  // annotations are kept referenceable so they can be listed in the footer
                  final IRecorderPacketReference ref = writeReferenceablePacket(packet);
                  annotations.add(ref);
               } else {
                  super.writePacket(packet);
               }
            }
         };
      } catch (final IOException e) {
         // A failure to open the output is rethrown as a CoreException naming the file's workspace
         // path.
         throw RecorderPlugin.embedException(NLS.bind(RecorderMessages.RECSESSION_PRODUCER_OPEN_OUTPUT_FAILED, file.getFullPath()), e);
      }
   }

   public void setInitialTime(final long initialTime) {
      this.time.setInitialTime(initialTime);
   }

   /**
    * After the writer closes, its files are refreshed in the workspace; a failure is only logged
    * and does not propagate.
    */
   public void closed(final RecmodelWriter writer) {
      try {
         Utils.refreshRecmodelFiles(writer);
      } catch (final CoreException e) {
         RecorderLog.logError(e);
      }
   }

   /**
    * Builds a new terminated session on each call, from the configuration and annotations as they
    * stand then.
    */
   public Object getFooterObject() {
      return this.toPersistentSession();
   }

   /**
    * Same two passes as the factory: terminated recorders first, kept in a map by configuration,
    * then clients resolved through it; a binding whose recorder configuration is not in the map
    * adds a null entry.
    */
   private TerminatedRecordingSession toPersistentSession() {
      final TerminatedRecordingSession ret = new TerminatedRecordingSession(this.config, this.time, this.stats, getAnnotationToc());
      final Map<RecorderConfiguration, TerminatedRecorder> recMap = new HashMap<RecorderConfiguration, TerminatedRecorder>();
      for (final RecorderConfiguration rc : this.config.getRecorderConfigurations()) {
         final TerminatedRecorder tr = new TerminatedRecorder(ret, rc, RecordingSessionFactory.computeRecorderName(rc, config));
         ret.getRecorders().add(tr);
         recMap.put(rc, tr);
      }
      for (final ClientConfiguration cc : this.config.getClientConfigurations()) {
         final List<RecorderClientBindingConfiguration> associatedRecorders = this.config.getRecorderClientBindings(cc);
         final ArrayList<TerminatedRecorder> associatedTRecorders = new ArrayList<TerminatedRecorder>();
         for (final RecorderClientBindingConfiguration binding : associatedRecorders) {
            associatedTRecorders.add(recMap.get(binding.getRecorderConfiguration()));
         }
         
         final TerminatedClient tc = new TerminatedClient(ret, associatedTRecorders, cc, RecordingSessionFactory.computeClientName(cc, config));
         ret.getClients().add(tc);
      }
      return ret;
   }

   /**
    * Converts each kept reference to the writer's long handle, in write order; with no annotations
    * the result is an empty array.
    */
   private long[] getAnnotationToc() {
      final long[] ret = new long[annotations.size()];
      for (int i = 0; i < ret.length; i++) {
         ret[i] = this.writer.toHandle(this.annotations.get(i));
      }
      return ret;
   }

   public RecordingSessionConfiguration getConfiguration() {
      return this.config;
   }

   /**
    * Returns the same writer on every call; nothing here throws the declared IOException.
    */
   public IPacketOutputStream getPacketWriter() throws IOException {
      return this.writer;
   }

   /**
    * Each produced file is mapped to workspace files by its location URI; a file outside the
    * workspace contributes none, and a location reachable through several workspace paths
    * contributes each of them.
    */
   public IFile[] getProducedFiles() {
      final File[] files = this.writer.getProducedFiles();
      final ArrayList<IFile> ret = new ArrayList<IFile>();
      for (final File f : files) {
         final IFile[] ifiles = ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(f.toURI());
         for (final IFile iff : ifiles) {
            ret.add(iff);
         }
      }
      return ret.toArray(new IFile[0]);
   }
   
}
