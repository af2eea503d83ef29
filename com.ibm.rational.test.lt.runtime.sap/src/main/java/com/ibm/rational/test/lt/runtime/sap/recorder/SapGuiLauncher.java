package com.ibm.rational.test.lt.runtime.sap.recorder;

import com.ibm.bridge2java.OleEnvironment;
import com.ibm.rational.test.lt.execution.core.impl.LTTestScript;
import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.kernel.engine.impl.Engine;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiApplication;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiComponentCollection;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiConnection;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiSession;
import com.ibm.rational.test.lt.runtime.sap.common.SapShortcutExec;
import com.ibm.rational.test.lt.runtime.sap.common.Util;
import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPNewRecording;
import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPTestScript;

import java.lang.reflect.Constructor;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.logging.core.LoggingCoreUtilities;
import org.eclipse.hyades.logging.events.cbe.impl.EventPackageImpl;
import org.eclipse.hyades.models.common.datapool.impl.Common_DatapoolPackageImpl;
import org.eclipse.hyades.models.common.facades.behavioral.impl.DatapoolFacadeResourceFactoryImpl;

public class SapGuiLauncher
{
  /** connectWithPlayback */
  public  static GuiSession connectWithPlayback(String recClass, String deployDir)
  {
	  GuiSession guiSession;
	  String invokId="replayInvocation";

	  try{
		  //	---- startup track the container and the testscript
      EventPackageImpl.init();
			LoggingCoreUtilities.convertMillisecondsToXsdDateTime(1000L);
		  
			//	---- set up datapools and deployment directory when one is given
		  if(deployDir!=null){
			  Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("datapool", new DatapoolFacadeResourceFactoryImpl());
			  Common_DatapoolPackageImpl.init();		
			  ((Engine) Engine.INSTANCE).setDeploymentDirectory(deployDir);
		}

		  ReplayContainer container = new ReplayContainer("ReplayedTest", "A1DA5C238B926990FAE2F2FD233734E9");

		  LTTestScript behTestCaseDec = null;
	
		  Class<?> recClassType = Class.forName(recClass);
		  Constructor<?> recClassConstr = recClassType.getConstructor(new Class[] { IContainer.class, String.class });
		  behTestCaseDec = (LTTestScript)recClassConstr.newInstance(new Object[] { container, invokId }); 

		  if(behTestCaseDec instanceof SAPTestScript){
			  SAPTestScript.setRecordFromPlaybackMode();
			  SAPNewRecording.isExecuted = false;
			  behTestCaseDec.execute();		      
		  }else{
			  return(null);
		  }

		  //	---- wait until the start() and stop() of the SAPNewRecording completed
		  synchronized(SAPNewRecording.isExecutedMutex){
			  while(!SAPNewRecording.isExecuted){
				  SAPNewRecording.isExecutedMutex.wait();
			  }
          }
		  // we now should have a conn/session info from the started SAP Logon
		  guiSession = ((SAPTestScript)behTestCaseDec).getGuiSession();
	
	  }catch(Throwable t){
          Util.trace(t);   
		 throw new RuntimeException(t);
	  }
		
      return(guiSession);
  }

  /** connectWithExistingSession */
  public static GuiConnection connectWithExistingSession(  )
  {
    GuiApplication guiApp   = null;
    GuiConnection guiConnection = null;

    // get running SAP GUI Dispatchable from the SAP class table 
    int retOle=OleEnvironment.GetSAPGUIObject();
    if (retOle == 0){
        return(null);
    }
      
    // get the scripting engine of the running SAP GUI
    Integer guiEngine = (Integer)(new GuiApplication(retOle)).GetScriptingEngine();
    guiApp = new GuiApplication(guiEngine.intValue());

    // check SAP version
    if (guiApp==null || !Util.checkSapGuiVersionOnRecording(guiApp)){
        return (null);
    }

    // here we are... get the connections
    GuiComponentCollection connects = guiApp.get_Connections(); 
    if (connects.get_Length() <= 0){
        return(null);
    }

    // get the last running SAP session in GUI
    // The last created session is at the last connection...
    guiConnection = new GuiConnection(connects.ElementAt(connects.get_Length()-1).IDispatch);

    return(guiConnection);
  }


  /** connectWithShortcutFile */
  static public GuiConnection connectWithShortcutFile(String sapShortcutFile)
    {
	//	---- invoke the shortcut
    SapShortcutExec.execShortcut(sapShortcutFile);

    // Use the future session to polling the session start
    return(connectWithFutureSession());
    }


  /** connectWithFutureSession */
    static public GuiConnection connectWithFutureSession()
    {
      // wait until the session is started... check every two seconds
      for(int i = 0; i < 60; i++) {
        GuiConnection guiConnection = null;
        try{
            Thread.sleep(2 * 1000L);
            guiConnection = connectWithExistingSession();
        }catch(Throwable t){
            // LOOPBACK OK, but worth to trace
            Util.trace(t);
        }
        // wait for the first session entry
        if (guiConnection != null) {
          GuiComponentCollection sessions = guiConnection.get_Sessions();
          if (sessions != null && sessions.get_Length() > 0){
            return(guiConnection);
          }
        }
      }

      return(null);
    }


  /** connectWithLogon */
  public  static GuiConnection connectWithLogon(String sapConnStr)
  {
  	GuiApplication guiApp        = null;
    GuiConnection  guiConnection = null;

    guiApp = new GuiApplication();
    if (guiApp==null||!Util.checkSapGuiVersionOnRecording(guiApp))
    	return(null);

    try {     
      guiConnection = guiApp.OpenConnection(sapConnStr, new Boolean(true), new Boolean(true));
    }
    catch (Exception ignored)
    { 
   	  throw new RuntimeException("RPSF0160E_SAPGUI_CONNECTION1;"+sapConnStr);
    }                 

    return(guiConnection);
  }

  /** connectWithConnectionString */
  public  static GuiConnection connectWithConnectionString(String sapConnStr)
  {
        GuiApplication guiApp        = null;
        GuiConnection  guiConnection = null;

        guiApp = new GuiApplication();
        if (guiApp==null||!Util.checkSapGuiVersionOnRecording(guiApp))
            return(null);

        try {     
                guiConnection = guiApp.OpenConnectionByConnectionString(sapConnStr, new Boolean(true), new Boolean(true));
        }
        
        catch (Exception ignored)
        { 
           throw new RuntimeException("RPSF0160E_SAPGUI_CONNECTION1;"+sapConnStr);
        }                 

        return(guiConnection);
  }
}
