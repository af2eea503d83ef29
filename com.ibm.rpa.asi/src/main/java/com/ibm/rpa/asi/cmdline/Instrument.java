package com.ibm.rpa.asi.cmdline;

import com.ibm.rpa.asi.IRPAInstrumentConstants;
import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.table.model.TableApplicationEntry;
import com.ibm.rpa.asi.util.FileSystem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Main class for the executable for command line driven umbrella instrumentation
 *
 */
public class Instrument {
	/**
	 * Every option begins with "-". getArguments relies on that prefix to tell options from
	 * values.
	 */
	public static final String OPTION_INSTALL = "-install";
	public static final String OPTION_UNINSTALL = "-uninstall";
	public static final String OPTION_CONSOLE = "-commandline";
	public static final String OPTION_FORCE = "-force";
	public static final String OPTION_TYPE = "-type";
	public static final String OPTION_SERVER_NAME = "-serverName";
	public static final String OPTION_SERVER_HOME = "-serverHome";
	public static final String OPTION_USER = "-user";
	public static final String OPTION_PASSWORD = "-password";
	public static final String OPTION_HELP = "-help";
	public static final String OPTION_APP_NAME = "-appName";
	public static final String OPTION_APP_LIST = "-appList";
	public static final String OPTION_APP_ACTION = "-appAction";

	
	private final static String[] OPTIONS_NO_PARAM = new String[]{ OPTION_INSTALL, OPTION_UNINSTALL, OPTION_FORCE, OPTION_CONSOLE };
	private final static String[] OPTIONS_ONE_PARAM = new String[]{ OPTION_TYPE };
	
	private static final String SYSTEM_PATH = "systemPath";
	
    /**
     * These are the process exit codes passed to System.exit.
     */
    public static final int RC_OPERATION_SUCCESSFUL = 0;
    public static final int RC_OPERATION_FAILED = 1;
    public static final int RC_WRONG_NUMBER_OF_PARAMETERS = 2;
    public static final int RC_INVALID_PARAMETERS = 3;
    public static final int RC_INTERNAL_ERROR = 4;
    public static final int RC_NO_INSTALL_OR_UNINSTALL = 5;
   
	/**
	 * The main routine. This will be called if the executable is working in command line mode.
	 * @param args The arguments in array of Strings.
	 */	
	public static void main(String[] args) {
		try {
				// The system property is copied into FileSystem before any other work. It is null
				// if the property is not set.
				FileSystem.SystemPath = System.getProperty(SYSTEM_PATH);

				Map<String,String> options = getArguments(args);

			// An empty map means no token began with "-".
			if(options.size() == 0 || options.containsKey(OPTION_HELP)){
				showUsage();
				// System.exit ends the process, so no later step runs with missing options or a
				// null server.
				System.exit(RC_WRONG_NUMBER_OF_PARAMETERS);
			}
			
			System.out.println();		
			if(!options.containsKey(OPTION_INSTALL) && 
			   !options.containsKey(OPTION_UNINSTALL)){
				System.out.println(new RPAInstrumentMessages().getString("validate.error.missing.installoruninstall"));
				showUsage();
				System.exit(RC_NO_INSTALL_OR_UNINSTALL);				
			}
			ApplicationServerElement server = getServerType(options);
			
			if(server == null){
				System.out.println(new RPAInstrumentMessages().getString("validate.error.missing.type"));
				showUsage();
				
				System.exit(RC_INVALID_PARAMETERS);
			}
			
			String errorMsg = server.validateCommandLineArguments(options);

			if(errorMsg != null){
				System.out.println(new RPAInstrumentMessages().getFormattedString("validate.error", errorMsg));
				showUsage();
				System.exit(RC_INVALID_PARAMETERS);
			}
			
			// new File(null) throws NullPointerException if -serverHome is absent. The catch then
			// exits with RC_INTERNAL_ERROR.
			File serverHome = new File(options.get(OPTION_SERVER_HOME));
			// The canonical path is stored back into options, so later consumers see the resolved
			// form.
			options.put(OPTION_SERVER_HOME, serverHome.getCanonicalPath());

			errorMsg = null;
			// This returns the already registered instance equal to server, or null.
			ApplicationServerElement existingServer = InstrumentManager.getInstance().serverExists(server);

			if( existingServer == null && ( options.containsKey( OPTION_APP_NAME ) || options.containsKey( OPTION_APP_LIST ) ) )
			{
				errorMsg = new RPAInstrumentMessages().getString("validate.error.unknown");
			}
			else if( options.containsKey( OPTION_APP_NAME ) )
			{
				// set the password for our server object
				existingServer.setPassword( options.get( Instrument.OPTION_PASSWORD ) );
				errorMsg = applicationOperation( options, existingServer );
			}
			else if( options.containsKey( OPTION_APP_LIST ) )
			{
				// set the password for our server object
				existingServer.setPassword( options.get( Instrument.OPTION_PASSWORD ) );
				
				ArrayList<Object> result = existingServer.getApplicationList( true, true );
				// The list was printed; a single message in its place is taken as the error message.
				errorMsg = !result.isEmpty() && result.get( 0 ) instanceof String ? (String)result.get( 0 ) : null;
			}
			else {
				// This path is taken when neither -appName nor -appList is given.
				errorMsg = instrumentServer( options, options.containsKey( OPTION_INSTALL ), server, existingServer );
			}

			if(errorMsg == null){
				System.out.println(new RPAInstrumentMessages().getString("misc.info.success"));

				// Ask for a server restart if the server status is not changed by the tool
				if(!server.shouldChangeServerStatus()){
					if(options.containsKey(OPTION_INSTALL)){
						System.out.println(new RPAInstrumentMessages().getString("dialog.success.instr.restart"));
					} else {
						System.out.println(new RPAInstrumentMessages().getString("dialog.success.uninstr.restart"));
					}
				}
			} else {
				System.out.println(errorMsg);
			}
			// The exit code reflects whether errorMsg was set, in addition to the printed text.
			System.exit(errorMsg == null ? RC_OPERATION_SUCCESSFUL : RC_OPERATION_FAILED);
		} catch (Exception e) {
			System.out.println(new RPAInstrumentMessages().getFormattedString("validate.error", new RPAInstrumentMessages().getString("validate.error.internal")));
			e.printStackTrace();
			System.exit(RC_INTERNAL_ERROR);
		}
	}

	/**
	 * Handles the -appName option: runs the -appAction (INSTRUMENT_APP, UNINSTRUMENT_APP, START_APP,
	 * STOP_APP) on the named application of the server.
	 * @param options The commandline options.
	 * @param existingServer The server to work with.
	 * @return null if successful, otherwise the error message.
	 */
	private static String applicationOperation( Map options, ApplicationServerElement existingServer) {
		String errorMsg = null;
		String action = (String)options.get( OPTION_APP_ACTION );
		TableApplicationEntry entry = getApplicationEntry( (String)options.get( OPTION_APP_NAME ), existingServer );
		if( entry == null ) {
			errorMsg = new RPAInstrumentMessages().getFormattedString( "validate.error.application.unknown", (String)options.get( OPTION_APP_NAME ) );
		} else if( ApplicationServerElement.INSTRUMENT_APP.equals( action ) || ApplicationServerElement.UNINSTRUMENT_APP.equals( action ) ) {
			errorMsg = existingServer.performApplicationInstrCommand( entry, action );
		} else {
			errorMsg = existingServer.performApplicationCommand( entry, action );
		}
		return errorMsg;
	}
	
	/**
	 * This function look through all of the applications on a server and returns 
	 * the table model entry than matches the given application name.
	 * @param appName The application's name to find.
	 * @param server The server that we will look through.
	 * @return The matching TableApplicationEntry, or null if none matches.
	 */
	private static TableApplicationEntry getApplicationEntry( String appName, ApplicationServerElement server ) {
		
		ArrayList<Object> apps = server.getApplicationList( true, false );
		for( int i=0; i<apps.size(); i++ ) {
			TableApplicationEntry entry = ( TableApplicationEntry )apps.get( i );
			// The name match ignores case, and the first matching entry wins.
			if( entry.getName().equalsIgnoreCase( appName ) ) {
				return entry;
			}
		}
		
		return null;
	}

	/**
	 * This is the instruemntation worker which is called if a -install or -uninstall command was provided.  It validates the command and performs the actual work
	 * 
	 * @param options The command line options as read from the command line. 
	 * @param instr true if we are installing, else we are uninstalling.
	 * @param server The ApplicationServerElement to instrument
	 * @param existingServer An existing copy of server
	 * @return null if successful or the cause of the error to report back to the user.
	 */
	private static String instrumentServer( Map options, boolean instr, ApplicationServerElement server, ApplicationServerElement existingServer ) {
		String errorMsg = null;

		// Install is refused if this server is already known or if any server is already
		// instrumented, so at most one server is instrumented at a time.
		if(instr){
			if(existingServer != null){
				errorMsg = new RPAInstrumentMessages().getString("validate.error.duplicate");
			}
			else if(InstrumentManager.getInstance().getInstrumentedServers().length > 0){
				errorMsg = new RPAInstrumentMessages().getString("validate.error.multiple.server");
			} else {
				errorMsg = server.performInstrumentation();
			}
		} else {
			if(existingServer == null){
				errorMsg = new RPAInstrumentMessages().getString("validate.error.unknown");
			} else {
				// -force is passed through as a boolean, true when the option is present.
				errorMsg = existingServer.performUninstrumentation(options.containsKey(OPTION_FORCE));
			}
		}
		return errorMsg; 
	}

	/**
	 * This mapped out the options from the command line args and put them into a map to ease the readability of the code
	 * @param args The resulting arguments to parse
	 * @return A map of option elements and their corresponding values
	 */
	private static Map<String, String> getArguments(String[] args) {
		// Parses the arguments. An option followed by a non-option token takes that token as its
		// value and consumes it. Otherwise the option is mapped to "true". For example, "-install
		// -type was -force" gives {-install=true, -type=was, -force=true}.
		Map<String,String> options = new HashMap<>();

		int j = 0;
		for(int i=0;i<args.length;i++){
				// For the last argument, j equals i. A trailing option therefore checks itself,
				// starts with "-", and becomes "true".
				j = i==args.length-1 ? i : i+1;
			// Tokens without "-" that were not consumed as a value are dropped.
			if(args[i].startsWith("-")){
				// A value that itself begins with "-" is read as the next option instead.
				if(args[j].startsWith("-")){
					options.put(args[i], String.valueOf(true));
				} else {
					options.put(args[i], args[j]);
					i++;
					}
				}
			}
		return options;
	}

	/**
	 * This is a helper function to locate the correct extension registry element associated with the type specified
	 * @param args Command line arguments.
	 * @return The correct ApplicationServerElement to instrument.
	 */
	private static ApplicationServerElement getServerType(Map args){
		ApplicationServerElement returnApplicationServerElement = null;

		// With no -type, optionType is null. The first comparison throws, the catch prints the
		// message, and null is returned.
		final String optionType = (String) args.get(OPTION_TYPE);
		try {
			IConfigurationElement config[] = Platform.getExtensionRegistry( ).getConfigurationElementsFor( IRPAInstrumentConstants.APPLICATIONSERVERELEMENT_ID );
			for( IConfigurationElement e : config ) {
				// A new extension object is created for every registered element on each call.
				Object o = e.createExecutableExtension( "applicationserverelement" );
				if( o instanceof ApplicationServerElement){
					String serverType = ((ApplicationServerElement)o).getServerShortName();

					// If several types match, the last one found is returned.
					if(optionType.equalsIgnoreCase(serverType)){
						returnApplicationServerElement = (ApplicationServerElement) o;
				    }
				 }
			}
		} catch (Exception ex) {
			System.out.println( ex.getMessage() );
		}
		return returnApplicationServerElement;
		
	}
	
	/**
	 * Provide a list of valid options and arguments to aid the user in the usage of the executable
	 */
	private static void showUsage() {
		System.out.println();
		System.out.println();
		System.out.println(new RPAInstrumentMessages().getString("usage.prefix") + ": instrumentServer [-install | -uninstall | -help] -type <type> ... ");
		System.out.println();

		System.out.println("  -install"+"\t\t\t-- "+new RPAInstrumentMessages().getString("usage.install"));
		System.out.println("  -uninstall "+"\t\t\t-- "+new RPAInstrumentMessages().getString("usage.uninstall"));
		System.out.println("  -help "+"\t\t\t-- "+new RPAInstrumentMessages().getString("usage.help"));
		System.out.println("  -type <type>"+"\t\t\t-- "+new RPAInstrumentMessages().getString("usage.type"));

		System.out.println("  ..."+"\t\t\t\t-- "+new RPAInstrumentMessages().getString("usage.dotdotdot"));

		try {
			IConfigurationElement config[] = Platform.getExtensionRegistry( ).getConfigurationElementsFor( IRPAInstrumentConstants.APPLICATIONSERVERELEMENT_ID );
			
	        String usageShown = new String();
	            	        
			for( IConfigurationElement e : config ) {
				Object o = e.createExecutableExtension( "applicationserverelement" );
				
				if( o instanceof ApplicationServerElement){
					System.out.println();
					// Each element receives the usage text printed so far, and its return value is
					// appended to it.
					usageShown += ((ApplicationServerElement)o).showUsage(usageShown);
		    	}		
			}
						
		} catch (Exception ex) {
			System.out.println( ex.getMessage() );
		}		
				
	}

}
