package com.ibm.rational.test.lt.runtime.sap.recorder;

import com.ibm.bridge2java.OleEnvironment;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiApplication;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiComponentCollection;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiConnection;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;

public class SapAppearance 
{

    private static SapAppearance _instance = null;

    private SapAppearance( )
    {
        // locate the plugin directory
        URL fileUrl = null;
        try {
            fileUrl = FileLocator.resolve(Platform.getBundle("com.ibm.rational.test.lt.runtime.sap").getEntry(""));
        } catch (IOException ignored) { return; }
    
        // remove our platform stuff... at this point we should have a "normal path"
        String filePath = fileUrl.toString();
        if (filePath.length() > 6 && filePath.substring(0,6).equalsIgnoreCase("file:/"))
        {
            filePath = filePath.substring(6, filePath.length()-1);
        }

        // replace any slashes into path representation
        filePath = filePath.replaceAll("/", "\\\\");

        // append our library name
        filePath += System.getProperty("file.separator") + System.mapLibraryName("bridge2java");

        // load our library
        File dll_lib = new File(filePath);
        System.load(dll_lib.getAbsolutePath(  ));

        // call the ole environment
        OleEnvironment.Initialize(  );

    }

    public static SapAppearance getInstance(  )
    {
        if (_instance == null)
        {
            _instance = new SapAppearance(  );
        }
        return _instance;
    }

      public String getTheme(  )
    {
		String theme = OleEnvironment.getSapAppearance(  );
		if ((theme != null) && (theme.trim().length(  ) != 0))
			return theme;
		return "Enjoy";
    }
    
      public boolean getActive(  )
    {
    	return(OleEnvironment.getSapEnjoyMode(  ));
    }

      public boolean getSignature()
	  {
	  	  return(OleEnvironment.getSapSignatureMode(  ));
	  }
     
      public boolean isSessionRunning(  )
    {
        // get running SAP GUI Dispatchable from the SAP GUI Running Object Table (ROT)
        try {
            int retOle=OleEnvironment.GetSAPGUIObject(); 
            if (retOle <= 0) return(false);

            // use the SAP structures to interrogate running table, get application,... to make the long story short
    		GuiApplication guiApp =  new GuiApplication(retOle);
    		Integer guiEngine = (Integer)guiApp.GetScriptingEngine();
    		guiApp = new GuiApplication(guiEngine.intValue());
    		if (guiApp == null){
    		    return(false);
    		}

    		// first connection entry
    		GuiComponentCollection connects = guiApp.get_Connections(); 
    		if (connects.get_Length() <= 0){
    		    return(false);
    		}
    		GuiConnection guiConnection = new GuiConnection(connects.ElementAt(0).IDispatch);

    		// get the sessions for this connection
    		GuiComponentCollection sessions = guiConnection.get_Sessions();  
    		if (sessions == null || sessions.get_Length() <= 0){
    		    return(false);
    		}

        } catch (Throwable e) {
            return(false);
        }
        
        return(true);
    }
}
