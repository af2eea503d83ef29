package com.ibm.rational.test.lt.runtime.sap.recorder;

import com.ibm.bridge2java.OleEnvironment;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiApplication;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiComponentCollection;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiConnection;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiFrameWindow;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiSession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Display;

public class SapAttach
{
    private static SapAttach _instance   = null;
    private GuiSession       session     = null;
    private Display          disp        = null;
    private GC               gc          = null;

    /** private constructor */

    private SapAttach( )
    {
        try {
            // locate the plugin directory
            URL fileUrl = FileLocator.resolve(Platform.getBundle("com.ibm.rational.test.lt.runtime.sap").getEntry(""));
    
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
        } catch (Exception ignored) { }
    }


    /** getInstance */
    public static SapAttach getInstance(  )
    {
        if (_instance == null)
        {
            _instance = new SapAttach(  );
        }

        return(_instance);
    }


    /** captureWindow */
    public  byte[] captureWindow(  ) throws RuntimeException
    {
        // capture the whole screen
        org.eclipse.swt.graphics.Image img = null;
        try{
            // activate the attached window
            GuiFrameWindow win = session.get_ActiveWindow();
            OleEnvironment.BringWindowToTop(win.get_Handle());
            
            // retrieve coord information
            int x = win.get_ScreenLeft();
            int y = win.get_ScreenTop();
            int width = win.get_Width();
            int height = win.get_Height();
            
            // create the image and capture
            img = new Image(disp, width, height);
            gc.copyArea(img, x, y);

            // create the loader
            ImageLoader ldr = new ImageLoader(  );
            ldr.logicalScreenWidth  = width;
            ldr.logicalScreenHeight = height;
            ldr.data = new ImageData[]{img.getImageData()};
            
            // save into memory without path information
            ByteArrayOutputStream baos = new ByteArrayOutputStream(  );
            ldr.save(baos, SWT.IMAGE_BMP);
            byte[] array = baos.toByteArray(  );
            baos.close();

            return(array);
        }
        catch(Exception e){
            return (new byte[0]);
        }
        finally{
            if (img != null)
                img.dispose();
        }
    }


    /** getScreenTitle */
    public  String getScreenTitle(  )
    {
        // no connection?
        if (session == null)
        {
            return(null);
        }

        GuiFrameWindow activeWindow = session.get_ActiveWindow();
        if (activeWindow == null)
        {
            return(null);
        }
        
        String text=activeWindow.get_Text();
        return(text);
    }


    /** traverse */
    public SapTraverseRec traverse(  )
    {
        try {
            SapTraverseRec record = SapTraverseRecFactory.traverseGui(session.get_ActiveWindow(  ));
            return(record);
        } catch (Exception e) {
            
            return(null);
        }
    }
    
    
    /** attach */
    public void attach(  )
    {
  	
  	  try{
  	  	
  	      disp = Display.getCurrent (  );
  	      gc = new GC(disp);
  	      
  	      // init OLE
  	      OleEnvironment.Initialize(  );

  	      // get running SAP GUI Dispatchable from the SAP class table 
  	      int retOle=OleEnvironment.GetSAPGUIObject();

  	      // no ?!
  	      if (retOle==0){
  	          return;
  	      }
  	      
          // get the guiEngine
          GuiApplication guiApp =  new GuiApplication(retOle);	
    			Integer guiEngine = (Integer)guiApp.GetScriptingEngine();
          guiApp = new GuiApplication(guiEngine.intValue());
  
          // here we are... get information on first connection (only one expected for recording)
          GuiComponentCollection connects = guiApp.get_Connections();
  
  		 		// verify we have at least one connection
  		 		if (connects.get_Length() < 1)
  		 			return;
  		 
  		 		// get that first connection entry
  		 		GuiConnection guiConnection = new GuiConnection(connects.ElementAt(0).IDispatch);
  
  		 		// make sure it is running
  		 		if (guiConnection.get_DisabledByServer() == true)
  		 			return;
  		 		
  		 		// get the sessions of this connection
  		 		GuiComponentCollection sessions = guiConnection.get_Sessions();  
  		 
  		 		// verify we have at least one session
  		 		if (sessions == null || sessions.get_Length() < 1)
  		 			return;
  		     
  		 		// save the first session
  		 		session = new GuiSession(sessions.ElementAt(0).IDispatch);
  		 		    		 
      }catch(Exception e){
          e.printStackTrace();
      }
    }


    /** detach */
    public void detach(  )
    {
        // uninitialize the OLE environment
        OleEnvironment.UnInitialize(  );
        gc.dispose();
    }


}
