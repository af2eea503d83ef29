/*
 * Builds live recording sessions from a configuration and restores terminated ones from a
 * persisted file. createRecordingSession runs a fixed order: it checks that every recorder and
 * client type is registered and has an OK status, clones the configuration before anything changes
 * it, lets registered decorators rewrite recorder, client and session configurations in place,
 * builds recorders and then clients bound to them, and finally attaches static listeners from the
 * extension registry. When the "recordingSession" debug option is on, the session and each
 * recorder and client also get a listener that prints state changes and user messages to standard
 * output. The two name helpers derive display labels for recorders and clients from a
 * configuration.
 */
package com.ibm.rational.test.lt.recorder.core.internal.session;

import com.ibm.etools.common.logging.CommonLoggingPlugin;
import com.ibm.rational.test.lt.recorder.core.RecorderCore;
import com.ibm.rational.test.lt.recorder.core.config.ClientConfiguration;
import com.ibm.rational.test.lt.recorder.core.config.RecorderClientBindingConfiguration;
import com.ibm.rational.test.lt.recorder.core.config.RecorderConfiguration;
import com.ibm.rational.test.lt.recorder.core.config.RecordingSessionConfiguration;
import com.ibm.rational.test.lt.recorder.core.extensibility.IClientConfigurationDecorator;
import com.ibm.rational.test.lt.recorder.core.extensibility.IRecorderConfigurationDecorator;
import com.ibm.rational.test.lt.recorder.core.extensibility.IRecordingSessionConfigurationDecorator;
import com.ibm.rational.test.lt.recorder.core.internal.RecorderLog;
import com.ibm.rational.test.lt.recorder.core.internal.RecorderMessages;
import com.ibm.rational.test.lt.recorder.core.internal.RecorderPlugin;
import com.ibm.rational.test.lt.recorder.core.internal.extensibility.RecorderExtensionRegistry;
import com.ibm.rational.test.lt.recorder.core.internal.recmodel.RecmodelReader;
import com.ibm.rational.test.lt.recorder.core.internal.session.persistent.RecordingSessionStatistics;
import com.ibm.rational.test.lt.recorder.core.internal.session.persistent.TerminatedRecordingSession;
import com.ibm.rational.test.lt.recorder.core.message.Message;
import com.ibm.rational.test.lt.recorder.core.message.UserMessage;
import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;
import com.ibm.rational.test.lt.recorder.core.session.ClientState;
import com.ibm.rational.test.lt.recorder.core.session.IClient;
import com.ibm.rational.test.lt.recorder.core.session.IClientListener;
import com.ibm.rational.test.lt.recorder.core.session.IRecorder;
import com.ibm.rational.test.lt.recorder.core.session.IRecorderListener;
import com.ibm.rational.test.lt.recorder.core.session.IRecordingSession;
import com.ibm.rational.test.lt.recorder.core.session.IRecordingSessionListener;
import com.ibm.rational.test.lt.recorder.core.session.RecorderState;
import com.ibm.rational.test.lt.recorder.core.session.RecordingSessionState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * A factory for all recorder objects.
 * This class is used internally by the recorder.
 * 
 * @see IRecordingSession
 */
public class RecordingSessionFactory {

   /**
    * Prints client state transitions as "type: old->new" and user messages, each prefixed with
    * "[RecorderClient]".
    */
   private static class ClientDebugListener implements IClientListener {

      private void out(String msg) {
         System.out.println("[RecorderClient] " + msg);
      }

      /**
       * Messages other than UserMessage are ignored; the notifier is cast to the concrete Client
       * to read its type.
       */
      public void messageReceived(Object notifier, Message message) {
         if (message instanceof UserMessage) {
            out("[UserMessage] " + ((Client) notifier).getType() + ": " + message);
         }
      }

      public void stateChanged(Object notifier, ClientState oldState, ClientState newState) {
         out(((IClient) notifier).getType() + ": " + oldState + "->" + newState);
      }

   }

   /**
    * Prints recorder state transitions and user messages with a "[Recorder]" prefix; captured
    * packets produce no output.
    */
   private static class RecorderDebugListener implements IRecorderListener {

      private void out(String msg) {
         System.out.println("[Recorder] " + msg);
      }

      public void packetCaptured(IRecorder notifier, IRecorderPacket packet) {
      }

      public void messageReceived(Object notifier, Message message) {
         if (message instanceof UserMessage) {
            out("[UserMessage] " + ((Recorder) notifier).getType() + ": " + message);
         }
      }

      public void stateChanged(Object notifier, RecorderState oldState, RecorderState newState) {
         out(((IRecorder) notifier).getType() + ": " + oldState + "->" + newState);
      }

   }

   /**
    * Prints session state transitions and user messages; the addition of clients and recorders is
    * not reported.
    */
   private static class RecordingSessionDebugListener implements IRecordingSessionListener {

      private void out(String msg) {
         System.out.println("[RecordingSession] " + msg);
      }

      public void clientAdded(IRecordingSession notifier, IClient client) {
      }

      public void recorderAdded(IRecordingSession notifier, IRecorder recorder) {
      }

      public void stateChanged(Object notifier, RecordingSessionState oldState, RecordingSessionState newState) {
         out(oldState + "->" + newState);
      }

      public void messageReceived(final Object notifier, final Message message) {
         if (message instanceof UserMessage) {
            out("[UserMessage] " + message);
         }
      }

   }

   /**
    * Static final, so the debug option is read once when the class is initialized; it decides
    * whether the three debug listeners are attached to new sessions, recorders and clients.
    */
   private static final boolean debug = RecorderPlugin.isDebugEnabled("recordingSession");

   /**
    * Create a recording session
    * @param config the configuration of this session
    * @return an instance of a new, idle, recording session
    * @throws CoreException if the recording session could not be created
    * @throws NullPointerException if config is null
    */
   public static IRecordingSession createRecordingSession(final RecordingSessionConfiguration config) throws CoreException {
      // Validation runs before the clone and the decorators, so an unknown or unavailable type
      // fails with a CoreException while the caller's configuration is still unchanged.
      checkRecordingSessionConfig(config);
      // The clone keeps the configuration as the caller gave it, because the decorators below
      // modify config in place; the session receives both the decorated and the undecorated copy.
      final RecordingSessionConfiguration originalConfig = config.clone();
      decorateRecordingSessionConfiguration(config);
      final RecordingSession session = new RecordingSession(config, originalConfig);
      // Components are built from the decorated configuration, so recorders, clients or bindings
      // added by decorators become real objects.
      fillRecordingSessionComponents(session, config);
      if (debug) {
         session.addListener(new RecordingSessionDebugListener());
      }
      // Must follow fillRecordingSessionComponents, because addStaticListeners walks the session's
      // recorders and clients; called earlier, it would find none of them.
      addStaticListeners(session);
      return session;
   }

   /**
    * Reads the persisted session from the file's local file-system location into a terminated
    * session and records the workspace file on it; an IOException from reading is rethrown as a
    * CoreException with the restore-problem message.
    */
   public static IRecordingSession loadRecordingSession(final IFile persistedSessionFile) throws CoreException {
      try {
         final TerminatedRecordingSession session = RecmodelReader.readSession(persistedSessionFile.getLocation().toFile());
         session.setPersistenceFile(persistedSessionFile);
         // Statistics go to standard output only when the statistics debug flag is set.
         if (RecordingSessionStatistics.debugStats) {
         	System.out.println(session.getStatistics());
         }
         return session;
      } catch (final IOException e) {
         throw RecorderPlugin.embedException(RecorderMessages.RECSESSION_RESTORE_PROBLEM, e);
      }
   }

   /**
    * Works in two passes: first one Recorder per recorder configuration, kept in a map keyed by
    * that configuration; then each client, with one association per binding resolved through the
    * map. Recorders must exist before clients so the bindings can find them; a binding whose
    * recorder configuration is not in the map yields an association with a null recorder.
    */
   static void fillRecordingSessionComponents(final RecordingSession session, final RecordingSessionConfiguration config) throws CoreException {
      final Map<RecorderConfiguration, Recorder> recorders = new HashMap<RecorderConfiguration, Recorder>();
      for (final RecorderConfiguration rc : config.getRecorderConfigurations()) {
         final Recorder recorder = createRecorder(session, rc);
         recorders.put(rc, recorder);
      }
      for (final ClientConfiguration cc : config.getClientConfigurations()) {
         final Collection<RecorderClientBindingConfiguration> connectedRecorders = config.getRecorderClientBindings(cc);
         final ArrayList<RecorderAssociation> associations = new ArrayList<RecorderAssociation>();
         for (final RecorderClientBindingConfiguration connection : connectedRecorders) {
            final Recorder recorder = recorders.get(connection.getRecorderConfiguration());
            associations.add(new RecorderAssociation(recorder, connection));
         }
         createClient(session, associations, cc);
      }
   }

   /**
    * Constructs a recorder owned by parent and, in debug mode, attaches the printing listener.
    */
   static Recorder createRecorder(final RecordingSession parent, final RecorderConfiguration rc) throws CoreException {
      final Recorder recorder = new Recorder(parent, rc);
      if (debug) {
         recorder.addListener(new RecorderDebugListener());
      }
      return recorder;
   }

   /**
    * Constructs a client owned by parent with its recorder associations and, in debug mode,
    * attaches the printing listener.
    */
   static Client createClient(final RecordingSession parent, final List<RecorderAssociation> associations, final ClientConfiguration cc) throws CoreException {
      final Client client = new Client(parent, associations, cc);
      if (debug) {
         client.addListener(new ClientDebugListener());
      }
      return client;
   }

   /**
    * An explicit "name" string in the client configuration wins and is returned without any
    * suffix. Otherwise the registry's label for the type is used; if that lookup fails, the error
    * is logged and a localized missing-client label bound with the type is used instead.
    */
   public static String computeClientName(final ClientConfiguration configuration, final RecordingSessionConfiguration sessionConfiguration) {
      String ret = configuration.getString("name");
      if (ret != null) {
         return ret;
      }
      final String type = configuration.getType();
      try {
         ret = RecorderCore.INSTANCE.getExtensionRegistry().getClientName(type);
      } catch (final CoreException e) {
         RecorderLog.logError(e);
         ret = NLS.bind(RecorderMessages.RECSESSION_FACTORY_MSSING_CLIENT_LABEL, type);
      }
      // Only when the session holds several clients of the same type is the zero-based position
      // among them appended: with three clients of one type, the second becomes "Label (1)".
      final List<ClientConfiguration> configs = sessionConfiguration.getClientConfigurations(type);
      if (configs.size() > 1) {
         final int idx = configs.indexOf(configuration);
         ret += " (" + idx + ")"; //$NON-NLS-1$ //$NON-NLS-2$
      }
      return ret;
   }

   /**
    * Same rules as computeClientName for recorders: an explicit "name" first, then the registry
    * label or a missing-recorder label on failure, then a "(index)" suffix when several recorders
    * share the type.
    */
   public static String computeRecorderName(final RecorderConfiguration configuration, final RecordingSessionConfiguration sessionConfiguration) {
      String ret = configuration.getString("name");
      if (ret != null) {
         return ret;
      }
      final String type = configuration.getType();
      try {
         ret = RecorderCore.INSTANCE.getExtensionRegistry().getRecorderName(type);
      } catch (final CoreException e) {
         RecorderLog.logError(e);
         ret = NLS.bind(RecorderMessages.RECSESSION_FACTORY_MISSING_RECORDER_LABEL, type);
      }
      final List<RecorderConfiguration> configs = sessionConfiguration.getRecorderConfigurations(type);
      if (configs.size() > 1) {
         final int idx = configs.indexOf(configuration);
         ret += " (" + idx + ")"; //$NON-NLS-1$ //$NON-NLS-2$
      }
      return ret;
   }

   /**
    * @param config the configuration to check
    * @throws CoreException if the test asset contains unknown or invalid elements
    */
   private static void checkRecordingSessionConfig(final RecordingSessionConfiguration config) throws CoreException {
      // Recorder types are checked before client types, and the first failure throws. Each type
      // must be registered in the extension registry, else a CoreException with the unknown-type
      // message is raised; it must then have an OK status from RecorderCore, else that status is
      // thrown as it is. Types come from hash sets, so each distinct type is checked once, but the
      // order among types, and thus which error wins when several fail, is not fixed.
      final RecorderCore core = RecorderCore.INSTANCE;
      final RecorderExtensionRegistry registry = core.getExtensionRegistry();
      {
         final Set<String> recorderTypes = getRecorderTypes(config);
         for (final String recorderId : recorderTypes) {
            if (!registry.isRecorderExist(recorderId)) {
               final IStatus unknownRecorderStatus = new Status(//
               IStatus.ERROR, //
               "com.ibm.rational.test.lt.recorder.core", //
               NLS.bind(RecorderMessages.RECSESSION_FACTORY_UNKNOWN_RECORDER, recorderId));
               throw new CoreException(unknownRecorderStatus);
            }
            final IStatus recorderStatus = core.getRecorderTypeStatus(recorderId);
            if (!recorderStatus.isOK()) {
               throw new CoreException(recorderStatus);
            }
         }
      }

      {
         final Set<String> clientTypes = getClientTypes(config);
         for (final String clientId : clientTypes) {
            if (!RecorderCore.INSTANCE.getExtensionRegistry().isClientExist(clientId)) {
               final IStatus unknownClientStatus = new Status(//
               IStatus.ERROR,//
               "com.ibm.rational.test.lt.recorder.core", //
               NLS.bind(RecorderMessages.RECSESSION_FACTORY_UNKNOWN_CLIENT, clientId));
               throw new CoreException(unknownClientStatus);
            }
            final IStatus clientStatus = core.getClientTypeStatus(clientId);
            if (!clientStatus.isOK()) {
               throw new CoreException(clientStatus);
            }
         }
      }

   }

   /**
    * Distinct recorder types; duplicates collapse, and a configuration with no recorders gives an
    * empty set, which passes the check.
    */
   private static Set<String> getRecorderTypes(final RecordingSessionConfiguration config) {
      final HashSet<String> ret = new HashSet<String>();
      for (final RecorderConfiguration rc : config.getRecorderConfigurations()) {
         ret.add(rc.getType());
      }
      return ret;
   }

   /**
    * Distinct client types, built the same way as getRecorderTypes.
    */
   private static Set<String> getClientTypes(final RecordingSessionConfiguration config) {
      final HashSet<String> ret = new HashSet<String>();
      for (final ClientConfiguration cc : config.getClientConfigurations()) {
         ret.add(cc.getType());
      }
      return ret;
   }
   
   /**
    * Mutates config in place in four steps: decorators for each recorder configuration by its
    * type, then for each client configuration, then session-level decorators chosen from the sets
    * of recorder and client types, then the logDebug default. Any decorator that throws or returns
    * a non-OK status stops the creation.
    */
   private static void decorateRecordingSessionConfiguration(final RecordingSessionConfiguration config) throws CoreException {
      final RecorderExtensionRegistry registry = RecorderCore.INSTANCE.getExtensionRegistry();
      
      // --- decorate recorder configurations


      {
         for (final RecorderConfiguration rc : config.getRecorderConfigurations()) {
            final List<IRecorderConfigurationDecorator> decorators = registry.createRecorderConfigurationDecorators(rc.getType());
            for (final IRecorderConfigurationDecorator dec : decorators) {
               // The CoreException raised for a non-OK status inside this try is itself caught by
               // the Throwable handler, so the caller always receives the generic internal-error
               // status, with the decorator's exception as its cause.
               try {
                  final IStatus status = dec.decorate(rc);
                  if (!status.isOK()) {
                     throw new CoreException(status);
                  }
               } catch (final Throwable t) {
                  final IStatus status = new Status(
                        IStatus.ERROR, 
                        "com.ibm.rational.test.lt.recorder.core", 
                        RecorderMessages.RECSESSION_FACTORY_REC_DECORATOR_INTERROR, 
                        t);
                  throw new CoreException(status);
               }
            }
         }
      }
      
      // --- decorate client configurations

      {
         for (final ClientConfiguration cc : config.getClientConfigurations()) {
            final List<IClientConfigurationDecorator> decorators = registry.createClientConfigurationDecorators(cc.getType());
            for (final IClientConfigurationDecorator dec : decorators) {
               try {
                  final IStatus status = dec.decorate(cc);
                  if (!status.isOK()) {
                     throw new CoreException(status);
                  }
               } catch (final Throwable t) {
                  final IStatus status = new Status(
                        IStatus.ERROR, 
                        "com.ibm.rational.test.lt.recorder.core", 
                        RecorderMessages.RECSESSION_FACTORY_CLIENT_DECORATOR_INTERROR, 
                        t);
                  throw new CoreException(status);
               }
            }
         }
      }

      // --- decorate the session itself
      {
         // The type sets are computed only after recorder and client decorators have run, so they
         // reflect any type those decorators changed.
         final List<IRecordingSessionConfigurationDecorator> decorators = registry.createRecordingSessionConfigurationDecorators(
               getRecorderTypes(config), 
               getClientTypes(config));
         for (final IRecordingSessionConfigurationDecorator dec : decorators) {
            try {
               final IStatus status = dec.decorate(config);
               if (!status.isOK()) {
                  throw new CoreException(status);
               }
            } catch (final Throwable t) {
               final IStatus status = new Status(
                     IStatus.ERROR, 
                     "com.ibm.rational.test.lt.recorder.core", 
                     RecorderMessages.RECSESSION_FACTORY_SESSION_DECORATOR_INTERROR, 
                     t);
               throw new CoreException(status);
            }
         }
      }
      
      
      // --- pre-set session parameters
      {
         // logDebug is defaulted only when the configuration has no value: it becomes true when
         // common logging for this bundle is loggable at level 3; an explicit true or false is
         // kept.
         final String debugString = config.getString("logDebug");
         if ((debugString == null) && CommonLoggingPlugin.isLoggable(RecorderPlugin.getInstance().getBundle(), 3)) {
            config.setBoolean("logDebug", true);
         }
      }
      
   }

   /**
    * Reads session.recorders and session.clients directly through package access; for each, the
    * registry creates the static listeners registered for that recorder or client type.
    */
   private static void addStaticListeners(final RecordingSession session) {
      final RecorderExtensionRegistry registry = RecorderCore.INSTANCE.getExtensionRegistry();
      // --- listeners on the session.
      List<IRecordingSessionListener> listeners;
      listeners = registry.createStaticRecordingSessionListeners();
      for (final IRecordingSessionListener l : listeners) {
         session.addListener(l);
      }
      
      // --- listeners on recorders
      for (final Recorder r : session.recorders) {
         final List<IRecorderListener> recListeners = registry.createStaticRecorderListeners(r.getType());
         for (final IRecorderListener l : recListeners) {
            r.addListener(l);
         }
      }
      
      // --- listeners on clients
      
      for (final Client c : session.clients) {
         final List<IClientListener> clientListeners = registry.createStaticClientListeners(c.getType());
         for (final IClientListener l : clientListeners) {
            c.addListener(l);
         }
      }
   }
   
   
   
}
