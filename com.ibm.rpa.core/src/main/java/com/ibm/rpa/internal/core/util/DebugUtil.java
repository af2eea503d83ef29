package com.ibm.rpa.internal.core.util;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
* 
* If property <code>DEBUG_FILE_PROPERTY</code> is null, no output is created.
* If property <code>DEBUG_FILE_PROPERTY</code> has a value that doesn't point 
* to a valid filename, errors are silently ignored.  
*/

public final class DebugUtil {
  
  private static final String DEBUG_FILE_PROPERTY = "com.ibm.rpa.rm.debug.file"; //$NON-NLS-1$
  /**
   * Read once when the class loads, so setting the property later has no effect.
   */
  public static final boolean IS_DEBUG = System.getProperty(DEBUG_FILE_PROPERTY) != null;
  private static PrintWriter PW = null;
  
  static {
    if (IS_DEBUG) {
      String debugFile = System.getProperty(DEBUG_FILE_PROPERTY);
      try {
        FileWriter fw = new FileWriter(debugFile);
        // If the file cannot be opened, PW stays null and every write does nothing, even though
        // IS_DEBUG is true.
        PW = new PrintWriter(new BufferedWriter(fw));
      } catch (IOException e) {
        // ignore errors
      }
    }
  }
  
  public static void write(String message) {
    if (PW != null) {
      PW.print(message);
      // Flushed on every call because nothing ever closes this writer.
      PW.flush();
    }    
  }

  public static void writeln(String message) {
    if (PW != null) {
      PW.println(message);
      PW.flush();
    }    
  }
  
  
  private DebugUtil() { 
    //cannot create instances -- only static methods 
  }
}
