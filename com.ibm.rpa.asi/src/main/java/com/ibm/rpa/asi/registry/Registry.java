package com.ibm.rpa.asi.registry;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.RPAInstrumentPlugin;
import com.ibm.rpa.asi.cmdline.InstrumentManager;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.table.model.TreeHostElement;
import com.ibm.rpa.asi.table.model.TreeInstrumentModel;
import com.ibm.rpa.asi.util.FileSystem;
import com.ibm.rpa.asi.util.NetUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The InstrumentationRegistry manages the CRUD operations of the InstrumentationRegistry.xml file.
 */
public class Registry implements IRegistryConstants
{
    /** String array used to store the list of application server type names */
    protected static String[] serverTypeNames;
    /**
     * Holds one sort key per entry of serverTypeNames, at the same index, taken from each
     * extension's "dialog.serverTypeSortName" message.
     */
    protected static String[] serverTypeSortNames;
    
    /** The document builder factory used for the registry file. */
    private static DocumentBuilderFactory factory;
    
    /** The internal document reference. **/
    private static Document document;
    
    // --------------------------------------------
	// Static data directory -related constants
    // --------------------------------------------

	/**
	 * The name of the Windows application data folder.
	 */
	private static final String APPLICATION_DATA_FOLDER  = "Application Data";
	
	/**
	 * The name of the ASI folder
	 */
	private static final String ASI_FOLDER  = "ASI";

	/**
	 * The name of the IBM folder
	 */
	private static final String IBM_FOLDER  = "IBM";
	
	/**
	 * The name of the DCI folder
	 */
	private static final String DCI_FOLDER  = "DCI";
	
    /**
     * The name of the runtime folder.
     */
    private static final String RUNTIME_FOLDER = "runtime";
    
	/**
	 * The name of the toolkit folder
	 */
	private static final String TOOLKIT_FOLDER  = "tivoli_comp";

	/**
	 * The name of the instrumentation registry file.
	 */
	private static final String INSTRUMENTATION_REGISTRY_FILE  = "InstrumentationRegistry.xml";
    
    /**
     * Runs once, on first use of Registry. An IOException ends the process: exit code 0 after an
     * error dialog when the workbench is running, -1 after a console message otherwise. Parse and
     * configuration errors are only logged, and the document stays unset.
     */
    static 
    {
    	// Initialize the document.
    	try
    	{
	    	factory = DocumentBuilderFactory.newInstance();
	    	// Reject DTDs so the registry file cannot pull in external entities.
	    	factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	        // getRegistryFile writes a file holding just the empty root element when none exists,
	        // so a first run parses an empty server list.
	        document = factory.newDocumentBuilder().parse( getRegistryFile() );
    	}
    	catch ( SAXException e )
    	{
    		RPAInstrumentPlugin.log( new RPAInstrumentMessages().getString("Registry.error.parse_error"), e );
    	}
    	catch ( IOException e )
    	{
    		RPAInstrumentPlugin.log( new RPAInstrumentMessages().getString("Registry.error.no_registry_io"), e );
    		if (PlatformUI.isWorkbenchRunning())
    		{
        		MessageDialog.openError(Display.getDefault().getActiveShell(),new RPAInstrumentMessages().getString("common.dialog.title.error"),new RPAInstrumentMessages().getString("Registry.error.no_registry_io"));
        		System.exit(0);
    		}
    		else
    		{
    			System.out.println(new RPAInstrumentMessages().getString("Registry.error.no_registry_io"));
    			System.exit(-1);
    		}
    	}
    	catch ( ParserConfigurationException e )
    	{
    		RPAInstrumentPlugin.log( new RPAInstrumentMessages().getString("Registry.error.parse_error"), e );
    	}
    }
    
    
	/**
	 * Processes through the applicationServer nodes under the root of the registry to discover the application 
	 * server configurations.
     * @param appServersNode - The parent node that contains applicationServer nodes.
	 */
	public static void processApplicationServers( Node appServersNode )
	{
		// Only direct children are examined. Whitespace text and other elements are skipped by the
		// name check below.
		NodeList appServerNodes = appServersNode.getChildNodes();
    	ApplicationServerElement appServer = null;
    	// Every server from the registry is attached to the single localhost host element.
    	TreeHostElement local = NetUtil.getLocalhostTreeHostElement();
    	int numProcessed = 0;

    	for( int i=0; i < appServerNodes.getLength(); i++ )
    	{
			// Get the current application server node.
    		Node curNode = appServerNodes.item( i );
    		
			// If the node is not an applicationServer node, skip this node.
			if(curNode.getNodeName() == null || !curNode.getNodeName().equals(XML_ELEMENT_APPLICATION_SERVER))
				continue;
    		
			// Get the application server type.
			String type = curNode.getAttributes().getNamedItem( XML_ELEMENT_APPLICATION_SERVER_TYPE ).getNodeValue();
						
			// Check the list of application server extensions and initialize the correct object.
			ArrayList<ApplicationServerElement> serverTypes = Registry.getServerTypes();
			// getServerTypes is called again for every node and builds new extension instances, so
			// each registry node gets its own object. The type attribute is compared, ignoring
			// case, with the type name that getServerTypes set from "dialog.serverType". Every
			// extension that matches processes and registers the node.
			for( int counter = 0; counter < serverTypes.size(); counter++ )
			{
			 String serverType = (serverTypes.get( counter )).getTypeName();
			 if ( serverType.compareToIgnoreCase(type) == 0)
			 {
				 appServer = serverTypes.get( counter );
				 
				 // now process the registry node into all of the local variables.
				 appServer.processRegistryNode( curNode );	
				 InstrumentManager.getInstance().registerServer(appServer);
				 //	Add the application server to each group for quick reference later.
				 local.addChild( appServer );
				 // The host is added to the tree model only when at least one node matched an
				 // extension.
				 ++numProcessed;
				 appServer.setParentHost( local );
			 }
			}
		 } // for( int i=0; i < appServerNodes.getLength(); i++ )
    		
    	// Once all the application servers are discovered, add them to the appropriate groups in the table.
    	if ( numProcessed > 0 )
    	{
			// Once all the information has been confirmed, add all the elements to the appropriate locations in the UI.
    		TreeInstrumentModel.getInstance().addHost(local, false);
    	}
	}
	
	/**
	 * Initializes the list of elements from the registry file and populates them into the view. 
     */
    public static void load()
    {
    	// Uses the document parsed once in the static block, so changes made to the file
    	// afterwards are not read.
    	Element elt = document == null ? null : document.getDocumentElement();

    	// Process the application servers specified by the document registry file.
		// If the element is an instrumented application server list node, process it.
		if(elt != null && elt.getNodeName() != null && elt.getNodeName().equals(XML_ELEMENT_APPLICATION_SERVER_LIST))
		{
			// The root is passed itself because applicationServer elements are its direct
			// children.
			processApplicationServers( elt );
		}
    }
    
    /**
     * Returns sorted server type names with WebSphere first
     * @param names
     * @param sortNames
     * @return - sorted names
     */
    protected static String[] sortServerTypeNames(String[] names, String[] sortNames)
    {
    	// Precondition: both arrays have the same length, and both are reordered in place. The
    	// exchange sort orders the pairs by sort name, swapping names at the same indexes so each
    	// name stays with its key. The two passes then put names containing "WebSphere" first,
    	// each group keeping the sorted order. Example: sort names {"b","a","c"} with names
    	// {"WebSphere X","Tomcat","WebSphere Y"} sort to {"Tomcat","WebSphere X","WebSphere Y"},
    	// and the result is {"WebSphere X","WebSphere Y","Tomcat"}.
    	String[] outputNames = new String[names.length];
    	String tempString = null;
    	
    	//first sort names by their sort names
		for(int x = 0; x < (sortNames.length-1); ++x)
			for(int y = x+1; y < (sortNames.length); ++y)
				if(sortNames[x].compareToIgnoreCase(sortNames[y]) > 0 )
				{
					tempString = sortNames[x];
					sortNames[x] = sortNames[y];
					sortNames[y] = tempString;
					
					tempString = names[x];
					names[x] = names[y];
					names[y] = tempString;
				}
		//then take out WebSphere names
		int outputNamesCounter = 0;
		for(int namesCounter = 0; namesCounter < names.length; ++namesCounter)
		{
			// The match is case-sensitive.
			if(names[namesCounter].contains("WebSphere"))
			{
				outputNames[outputNamesCounter] = names[namesCounter];
				++outputNamesCounter;
			}
		}
		
		//then place non-WebSphere names on the end of outputNames
		for(int namesCounter = 0; namesCounter < names.length; ++namesCounter)
		{
			if(!names[namesCounter].contains("WebSphere"))
			{
				outputNames[outputNamesCounter] = names[namesCounter];
				++outputNamesCounter;
			}
		}
    	
    	return outputNames;
    }

    /**
     * Saves the current data files to disk.
     */
    public static void save()
    {
    	// The file is rebuilt from InstrumentManager's instrumented server list, not from the
    	// document parsed at start-up. Failures are logged and not rethrown.
    	try
    	{
	    	// Initialize the builder.
	        DocumentBuilder builder = factory.newDocumentBuilder();
	        
	        // Get the DOM Implementation
	        DOMImplementation impl = builder.getDOMImplementation();
	
			// Create a new document to store the information for the registry.
			Document xmlDocument = impl.createDocument( null, XML_ELEMENT_APPLICATION_SERVER_LIST, null );
	
			// Store all the elements that need to be written to disk in a list.
	    	ArrayList<ApplicationServerElement> applicationServersList = InstrumentManager.getInstance().getInstrumentedServersList();
	    	
	    	// Traverse the list and generate an xml node for each.
	    	ApplicationServerElement applicationServer = null;
	    	Element n_applicationServer = null;
	    	
	    	// Put the elements in the root.
	    	Element root = xmlDocument.getDocumentElement();

	    	// Encode the group and application server information into the XML document.
	    	for( int i = 0; i < applicationServersList.size(); i++ )
	    	{
	    		applicationServer = applicationServersList.get( i );
	    		
	    		n_applicationServer = xmlDocument.createElement( XML_ELEMENT_APPLICATION_SERVER );
	    		// Each server writes its own attributes into its element.
	    		applicationServer.produceXmlElement( xmlDocument, n_applicationServer );
	    		applicationServer.produceInstrumentedAppList( xmlDocument, n_applicationServer );

	    		root.appendChild( n_applicationServer );
	    	}

			// This replaces the whole registry file.
			writeXMLDocument( xmlDocument );
    	}
    	catch ( Exception e )
    	{
    		RPAInstrumentPlugin.log( new RPAInstrumentMessages().getString("Registry.error.save_fail"), e );
    	}
    }

	/**
	 * Writes the XML document to disk replacing the existing InstrumentationRegistry.xml file.
	 * @param registryDoc The Document that models the registry content.
	 */
	private static void writeXMLDocument( Document registryDoc ) throws TransformerConfigurationException, TransformerException
	{
		// Create the filepath for the registry file.
		File registryFile = getRegistryFile();
		
		// Create the DOM source to write to the file.
		Source source = new DOMSource( registryDoc );

		// Apply a transform to the existing file. Set the transform to write to the registry file.
		Result result = new StreamResult( registryFile );
		
		// Add the system path to the corresponding source.
		try 
		{
			// The JDK always supports UTF-8, so the catch below is not reached.
			result.setSystemId( URLDecoder.decode( registryFile.getAbsolutePath(),"UTF-8") );
		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}

		// Create the transformer.
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		// This adds line breaks only; the indent width is left to the transformer.
		transformer.setOutputProperty( OutputKeys.INDENT, "yes" );
		
		// Perform an identity transform (outputs the file as is)
		transformer.transform( source, result );
	}
	
	/**
	 * Retrieves a list of applicationServerElement extensions, ie. Coldfusion, WebLogic, etc.. 
	 * @return ArrayList<ApplicationServerElement> - An ArrayList of applicationServerElements
	 */
	public static ArrayList<ApplicationServerElement> getServerTypes()
	{
		// Each call creates new extension instances and refreshes the static name arrays as a side
		// effect. With no extensions, the arrays keep their previous values. An extension that
		// fails to load is skipped after its message is printed. Any other exception only
		// prints its message, and the types collected so far are returned.
		ArrayList<ApplicationServerElement> serverTypes = new ArrayList<ApplicationServerElement>();

		// Load the application server element extensions and sort their type names.
		try
		{
			ApplicationServerElement appServer = null;
			
			// Get the extension registry.
			IConfigurationElement[] config = Platform.getExtensionRegistry().getConfigurationElementsFor( "com.ibm.rpa.asi.applicationserverelements" );
			for(IConfigurationElement e : config) 
			{
				try
				{
					// Get the initial instance of the application server.
					Object o = e.createExecutableExtension("applicationserverelement");
					
					// Add the application server only if it is of ApplicationServerElement type.
					if( o instanceof ApplicationServerElement )
					{
						appServer = (ApplicationServerElement) o;
						serverTypes.add( appServer );
					}
				}
				catch( Exception ex )
				{
					System.out.println( ex.getMessage() );
				}
			}
			if ( serverTypes.size() > 0 )
			{
				// Populate the application server names.
				serverTypeNames = new String[ serverTypes.size() ];
				//get names used for sorting
				serverTypeSortNames = new String[ serverTypes.size() ];
				for( int i = 0; i < serverTypes.size(); i++ )
				{
					serverTypeNames[i] = serverTypes.get( i ).getInstrumentMessagesString( "dialog.serverType" );
					//get names used for sorting
					serverTypeSortNames[i] = serverTypes.get( i ).getInstrumentMessagesString( "dialog.serverTypeSortName" );
				}
						
				// After sorting, each instance whose "dialog.serverType" message matches a sorted
				// name, ignoring case, gets that name as its type name. processApplicationServers
				// matches registry entries against this name.
				serverTypeNames = sortServerTypeNames(serverTypeNames, serverTypeSortNames);
						
				for (int i = 0; i < (serverTypeNames.length); ++i)
					for(int x = 0; x < serverTypes.size(); ++x)
					{
						if (serverTypeNames[i].compareToIgnoreCase(serverTypes.get(x).getInstrumentMessagesString( "dialog.serverType" )) == 0 )
						{
							serverTypes.get(x).setTypeName(serverTypeNames[i]);
						}
					}
			}
	    }
	    catch( Exception ex )
	    {
	    	System.out.println( ex.getMessage() );
	    }
		
		return serverTypes;
	}
	
	/**
	 * Retrieves names of the application servers supported by the installed application server elements. 
	 * @return String[] - The list of application server element names.
	 */
	public static String[] getServerTypeNames()
	{
		// This can still return null when no extensions are installed.
		if ( serverTypeNames == null || serverTypeNames.length < 1 )
		{
			// Try to repopulate the server names.
			getServerTypes();
		}
		return serverTypeNames;
	}
	
	/**
	 * Returns the File object for the specified registry file.
	 * @return - File corresponding to the registry file. If it doesn't exist, a blank registry file will be created.
	 */
	public static File getRegistryFile()
	{
		File registryFile = null;
		String registryFilePath = null;

		// Generate the path of the registry file.
		registryFilePath = getDataDirectory() + File.separator + INSTRUMENTATION_REGISTRY_FILE;

		// Instantiate the registry file object.
		registryFile = new File( registryFilePath );

		// If the file does not exist, create it.
		if( !registryFile.isFile() )
		{
			// Create a new file.
			try 
			{
				// The new file holds an XML declaration and an empty root element. If writing
				// fails, the stack trace is printed and the File is returned anyway.
				PrintWriter pw = new PrintWriter( new BufferedWriter( new FileWriter( registryFile ) ) );
				pw.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<" + XML_ELEMENT_APPLICATION_SERVER_LIST + "/>");
				pw.flush();
				pw.close();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		// Return the registry file object.
		return registryFile;
	}
	
	/**
	 * Returns the toolkit directory path.
	 * @return - The path to the toolkit directory (IBM/DCI/tivoli_comp).
	 */
	public static String getToolkitDirectory()
	{
		// Generate the data directory path.
		String toolkitDirectoryPath = getDCIDirectory() + File.separator + TOOLKIT_FOLDER;

		// Instantiate the data directory.
		File toolkitDirectory = new File( toolkitDirectoryPath );

		// If the directory does not exist, create it.
		if( !toolkitDirectory.isDirectory() )
		{
			// Create a the directory.
			toolkitDirectory.mkdir();
		}
		
		// The directory is created from the raw path, but callers receive the escaped form.
		return FileSystem.escapeWindowsString( toolkitDirectoryPath, false );
	}
	
	/**
	 * Returns the directory of the toolkit the Liberty data collector is installed from
	 * (itcamdc/etc holds its version, features and class loaders). It is the toolkit directory,
	 * whose runtime folder the Liberty templates are written to.
	 * @return - The path to the toolkit directory (IBM/DCI/tivoli_comp).
	 */
	public static String getNewToolkitDirectory()
	{
		return getToolkitDirectory();
	}

    /**
     * Returns the runtime directory path.
     * @return - The path to the runtime directory (IBM/DCI/tivoli_comp/runtime).
     */
    public static String getRuntimeDirectory()
    {
        // Generate the data directory path.
        String runtimeDirectoryPath = getToolkitDirectory() + File.separator + RUNTIME_FOLDER;

        // Instantiate the data directory.
        File runtimeDirectory = new File( runtimeDirectoryPath );

        // If the directory does not exist, create it.
        if( !runtimeDirectory.isDirectory() )
        {
            // Create a the directory.
            runtimeDirectory.mkdir();
        }
        
        return FileSystem.escapeWindowsString( runtimeDirectoryPath, false );

    }
    
	
	/**
	 * Returns the data directory path.
	 * @return - The path to the data directory (IBM/DCI/ASI).
	 */
	public static String getDataDirectory()
	{
		// Generate the data directory path.
		String dataDirectoryPath = getDCIDirectory() + File.separator + ASI_FOLDER;

		// Instantiate the data directory.
		File dataDirectory = new File( dataDirectoryPath );

		// If the directory does not exist, create it.
		if( !dataDirectory.isDirectory() )
		{
			// Create a the directory.
			dataDirectory.mkdir();
		}
		
		return FileSystem.escapeWindowsString( dataDirectoryPath, false );
	}
	
	/**
	 * Returns the Data Collector Interface (IBM/DCI) directory path.
	 * @return - The path to the DCI directory.
	 */
	public static String getDCIDirectory()
	{
		String dciDirectoryPath = null;
		File dciDirectory = null; 

		// Windows uses ALLUSERSPROFILE and prefers its "Application Data" subfolder when that
		// folder exists. Linux and AIX use /var. Any other platform returns null.
		if ( com.ibm.rpa.asi.util.Platform.isWindows() )
		{
			// Get the common directory.
			dciDirectoryPath = System.getenv( "ALLUSERSPROFILE" );
			
			// Check if the application data folder is present. If it is, modify the path to use that.
			dciDirectory = new File( dciDirectoryPath + File.separator + APPLICATION_DATA_FOLDER );
			
			// Use this path if the directory is valid.
			if ( dciDirectory.isDirectory()	) 
			{
                dciDirectoryPath += File.separator + APPLICATION_DATA_FOLDER;
			}
		}
		else if ( com.ibm.rpa.asi.util.Platform.isLinux() )
		{
			dciDirectoryPath = "/var";
		}
		else if ( com.ibm.rpa.asi.util.Platform.getPlatform().indexOf("aix") > -1 )
		{
			dciDirectoryPath = "/var";
		}
		else
		{
			return null;
		}
		
		// File.mkdir creates a single level, so IBM has to exist before DCI is created under it.
		// The ASI, tool kit and runtime folders depend on the same order.
		dciDirectoryPath += File.separator + IBM_FOLDER;
		dciDirectory = new File( dciDirectoryPath );

		if( !dciDirectory.isDirectory() )
		{
			// Create a the directory.
			dciDirectory.mkdir();
		}

		dciDirectoryPath += File.separator + DCI_FOLDER;
		dciDirectory = new File( dciDirectoryPath );

		if( !dciDirectory.isDirectory() )
		{
			// Create a the directory.
			dciDirectory.mkdir();
		}
		
		return FileSystem.escapeWindowsString( dciDirectoryPath, false );
	}
}
