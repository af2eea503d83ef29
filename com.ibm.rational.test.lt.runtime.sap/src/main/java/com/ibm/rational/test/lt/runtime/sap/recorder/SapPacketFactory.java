/*
 * Builds and reads the PayloadMsg packets that carry SAP recording data. Each create method makes
 * a PayloadMsg stamped with the protocol name, vendor and version, one of the packet kinds 0 to 7
 * and a connection number, then fills it either with raw bytes or with named text properties.
 * Those properties all live in the payload's single string as name, PROPERTY_ASSIGN, value,
 * PROPERTIES_SEPARATOR; setMsgProperty appends them, removeMsgProperty cuts them out and
 * getMsgProperty finds them. serializeObject and deserialize convert a Serializable object to and
 * from a byte array.
 */
package com.ibm.rational.test.lt.runtime.sap.recorder;

import com.ibm.rational.test.lt.trace.PayloadMsg;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SapPacketFactory 
{
    // SAP protocol properties
    public static final String   PROTOCOL_VERSION        = "7.0.1";
    public static final String   PROTOCOL_NAME           = "SAP";
    public static final String   PROTOCOL_VENDOR         = "IBM";
    public static final String   SAP_LOGIN_SCREEN_NAME   = "SAP";

    // SAP connection packet
    public static final int      SAP_CONNECTION          = 0;
    public static final String   SAP_CONNECTION_LOGON    = "sapConnectionLogon";
    public static final String   SAP_CONNECTION_STRING   = "sapConnectionString";
    public static final String   SAP_CONNECTION_SHORTCUT = "sapConnectionShortcut";
    public static final String   SAP_CONNECTION_TYPE     = "sapConnectionType";

    // SAP traverse packet
    public static final int      SAP_TRAVERSE            = 1;
    public static final String   TRAVERSE_NAME_TAG       = "Name";
    public static final String   TRAVERSE_TYPE_TAG       = "Type";
    public static final String   TRAVERSE_ID_TAG         = "Id";
    public static final String   TRAVERSE_TEXT_TAG       = "Text";
    public static final String   TRAVERSE_TOOLTIP_TAG    = "Tooltip";
    public static final String   TRAVERSE_BOUNDS_TAG     = "Bounds";
    public static final String   TRAVERSE_SUBTYPE_TAG    = "SubType";

    // SAP screenshot packet
    public static final int      SAP_SCREENSHOT          = 2;
    public static final String   SCREENSHOT_DATA_TAG     = "FILE";

    // SAP event packet
    public static final int      SAP_EVENT               = 3;

    // SAP start request packet
    public static final int      SAP_START_REQUEST       = 4;
    /**
     * Start and end packets use the same NAME and PROGRAM tags, and the screen packet also uses
     * NAME, so only the packet kind passed to PayloadMsg tells these entries apart.
     */
    public static final String   START_REQUEST_NAME_TAG  = "NAME";
    public static final String   START_REQUEST_PROGRAM_TAG = "PROGRAM";

    // SAP end request packet
    public static final int      SAP_END_REQUEST         = 5;
    public static final String   END_REQUEST_NAME_TAG    = "NAME";
    public static final String   END_REQUEST_PROGRAM_TAG = "PROGRAM";
    public static final String   END_REQUEST_ROUNDTRIPS_TAG = "ROUNDTRIPS"; 
    public static final String   END_REQUEST_FLUSHES_TAG    = "FLUSHES"; 
    public static final String   END_REQUEST_RESPONSE_TAG   = "RESPONSETIME"; 
    public static final String   END_REQUEST_INTERPRETATION_TAG = "INTERPRETATIONTIME"; 

    // SAP screen change packet
    public static final int      SAP_SCREEN              = 6;
    public static final String   SCREEN_NAME_TAG         = "NAME";

    // SAP png packet
    public static final int      SAP_PNG                 = 7;


    /**
     * Both markers begin with IBM_PROP, so getMsgProperty can spot a marker left inside a decoded
     * value by searching for IBM_PROP alone; they contain no regex metacharacters, so String.split
     * matches them literally.
     */
    public static final String IBM_PROP = "_IBM_PROP_";
    public static final String PROPERTIES_SEPARATOR = IBM_PROP+"SEPARATOR_";
    public static final String PROPERTY_ASSIGN =      IBM_PROP+"ASSIGN_";



    // SAP connection packet
    public static PayloadMsg createConnectionPacket(int connectionNb,   String logon,
                                                    String connection, String shortcut, int type)
    {
        PayloadMsg payload;
	
	    payload = new PayloadMsg( PROTOCOL_NAME, PROTOCOL_VENDOR, 
	        		                           PROTOCOL_VERSION, SAP_CONNECTION, connectionNb);

		// The three connection fields are added even when null, then the numeric type follows as
		// text, e.g. type 2 is stored as "2".
		setMsgProperty(payload, SAP_CONNECTION_LOGON,    logon     );
		setMsgProperty(payload, SAP_CONNECTION_STRING,   connection);
		setMsgProperty(payload, SAP_CONNECTION_SHORTCUT, shortcut  );

        setMsgProperty(payload, SAP_CONNECTION_TYPE, String.valueOf(type));
     
        return(payload);
    }

    // SAP traverse packet
    public static PayloadMsg createTraversePacket(int connectionNb, byte[] traverseData)
    {
        // Traverse data is carried as raw bytes; no property string is set on this packet.
        PayloadMsg payload = new PayloadMsg( PROTOCOL_NAME, 
                                             PROTOCOL_VENDOR, 
                                             PROTOCOL_VERSION, 
                                             SAP_TRAVERSE, 
                                             connectionNb);

        // set the bytes
        payload.setBytes(traverseData);
        return(payload);        
    }


    // SAP screenshot packet
    public static PayloadMsg createScreenshotPacket(int connectionNb, String screenFile)
    {
        // Only the screenshot's file name is sent, under the FILE tag; no image bytes are
        // attached.
        PayloadMsg payload = new PayloadMsg( PROTOCOL_NAME, 
                                             PROTOCOL_VENDOR, 
                                             PROTOCOL_VERSION, 
                                             SAP_SCREENSHOT, 
                                             connectionNb);

        // set the filename
        setMsgProperty(payload, SCREENSHOT_DATA_TAG, screenFile);
        return(payload);        
    }


    //SAP event packet
    public static PayloadMsg createChangedEventPacket(int connectionNb, byte[] serializableEvt)
    {
        PayloadMsg payload = new PayloadMsg( PROTOCOL_NAME, 
                                             PROTOCOL_VENDOR, 
                                             PROTOCOL_VERSION, 
                                             SAP_EVENT, 
                                             connectionNb); 

        // set the event
        payload.setBytes(serializableEvt);
        return(payload);
    }
    
    
    // SAP start request packet
    public static PayloadMsg createStartRequestPacket(int connectionNb, String tcode, String program)
    {
        PayloadMsg payload = new PayloadMsg( PROTOCOL_NAME, 
                                             PROTOCOL_VENDOR, 
                                             PROTOCOL_VERSION, 
                                             SAP_START_REQUEST, 
                                             connectionNb);

        // properties tcode,program
        setMsgProperty(payload, START_REQUEST_NAME_TAG,    tcode);
        setMsgProperty(payload, START_REQUEST_PROGRAM_TAG, program);
        return(payload);        
    }

    // SAP end request packet
	// roundtrips, flushes, responseTime, interpretationTime
    public static PayloadMsg createEndRequestPacket(int connectionNbr, String tcode, String program, 
    		                                        int roundtrips, int flushes, int responseTime, int interpretationTime) 
    {
    	PayloadMsg payload = new PayloadMsg( PROTOCOL_NAME, 
    										                   PROTOCOL_VENDOR, 
    										                   PROTOCOL_VERSION, 
    										                   SAP_END_REQUEST, 
    										                   connectionNbr);

    	// properties tcode,program
    	setMsgProperty(payload, END_REQUEST_NAME_TAG,            tcode);
    	setMsgProperty(payload, END_REQUEST_PROGRAM_TAG,         program);
    	// Counters become decimal text by concatenation, e.g. 12 roundtrips is stored as "12", so
    	// readers get strings back from getMsgProperty.
    	setMsgProperty(payload, END_REQUEST_ROUNDTRIPS_TAG,      ""+roundtrips);
    	setMsgProperty(payload, END_REQUEST_FLUSHES_TAG,         ""+flushes);
    	setMsgProperty(payload, END_REQUEST_RESPONSE_TAG,        ""+responseTime);
    	setMsgProperty(payload, END_REQUEST_INTERPRETATION_TAG,  ""+interpretationTime);
    	return(payload);
    }


    // SAP screen changed
    public static PayloadMsg createScreenPacket(int connectionNb, String name)
    {
        PayloadMsg payload = new PayloadMsg( PROTOCOL_NAME, 
                                             PROTOCOL_VENDOR, 
                                             PROTOCOL_VERSION, 
                                             SAP_SCREEN, 
                                             connectionNb);

        // set the screen name
        setMsgProperty(payload, SCREEN_NAME_TAG, name);
        return(payload);        
    }


    // SAP png file packet
    public static PayloadMsg createPngPacket(int connectionNb, String filename, byte[] bData)
    {
        // The PNG bytes go in through the six-argument constructor, and the file name becomes the
        // whole payload string rather than a name/value entry.
        PayloadMsg payload = new PayloadMsg( PROTOCOL_NAME, 
                                             PROTOCOL_VENDOR, 
                                             PROTOCOL_VERSION, 
                                             SAP_PNG, 
                                             connectionNb,
                                             bData);
    	payload.setString(filename);
        return(payload);        
    }


    // set specific properties
    public static void setMsgProperty(PayloadMsg payload, String property, String value)
    {
        // Appends one entry to whatever the string already holds; nothing looks for an earlier
        // entry with the same name, so setting a name twice leaves two entries and getMsgProperty
        // returns the first.
        String currProp = payload.getString();
        
        if (currProp==null) currProp="";
        
    	// Only the name is encoded; the value is appended unchanged, e.g. name N and value abc add
    	// the encoded N followed by _IBM_PROP_ASSIGN_abc_IBM_PROP_SEPARATOR_.
    	property = SapRecorderCst.encode(property);

        // A null value is written as the text null by string concatenation.
        currProp += property + PROPERTY_ASSIGN + value + PROPERTIES_SEPARATOR;

        payload.setString(currProp);
    }

    
    public static void removeMsgProperty(PayloadMsg msg, String propertyName)
    {
    	String props = msg.getString();
    	if (props==null) props="";
    	
    	// The entry is taken to start at the first occurrence of the name anywhere in the string
    	// and to end after the next separator, and that whole span is dropped; if the name is
    	// absent, indexOf gives -1 and substring throws StringIndexOutOfBoundsException.
    	int pos = props.indexOf(propertyName);
    	String begin = props.substring(0, pos);
    
    	pos = props.indexOf(PROPERTIES_SEPARATOR, pos) + PROPERTIES_SEPARATOR.length();
    	String suite = props.substring(pos);
    	
    	msg.setString(begin + suite);
    }
    
    
    // get specific properties  
    public static String getMsgProperty(PayloadMsg payload, String property)
    {

        // A null payload or a null property string both yield null, as does a name with no
        // matching entry.
        if (payload==null) return(null);

        String propertyString = "";

        if ((propertyString = payload.getString())==null) return(null);

        String value = null;

        // The trailing separator leaves no empty last element, because split drops trailing empty
        // strings.
        String[] properties = payload.getString().split(PROPERTIES_SEPARATOR);

        
          
		
      	 	for ( int i = 0; properties != null && i < properties.length; i++ )
      	 	{      

   		  
      	 		String[] assigns = properties[i].split( PROPERTY_ASSIGN );
      	 		// Exactly two parts are required: an entry with an empty value splits into one
      	 		// part and a value containing PROPERTY_ASSIGN into three, so both are skipped and
      	 		// can yield null; the first matching entry wins.
      	 		if ((assigns!=null) && (assigns.length==2) && (assigns[0].equals(property)))
      	 		{
          
      	 			value = assigns[1];
                
      	 			break;
      	 		}
      	 	}
      	 	if (value != null ) {
                value = SapRecorderCst.decode(value);
      	 		int pos;
              
      	 		// After decoding, any IBM_PROP still in the value cuts it off at that point and
      	 		// the full value is logged to stderr, e.g. abc_IBM_PROP_x returns abc.
      	 		pos = value.indexOf(IBM_PROP);
      	 		if (pos != -1)
      	 		{
      	 			// something is really wrong there ...  
      	 			System.err.println("getMsgProperty("+property+")="+value);
      		 		value = value.substring(0, pos);
      		 				 		 		
      	 		}
      	 	}
      	 	return (value);
    }

   /**
     * Converts the object specified into an array of bytes. This method is
     * used for serializing the event. 
     * @param object
     *      specifies the object to be consumed.
     * @return
     *      Returns an array of bytes.
     */
    public static byte[] serializeObject( Serializable object )
		    throws IOException {
            
        // The ObjectOutputStream constructor already writes the stream header; an IOException from
        // writeObject, such as NotSerializableException, is rethrown, while any other exception is
        // printed and the bytes written so far are returned.
        ByteArrayOutputStream outByteStream = new ByteArrayOutputStream();
        ObjectOutputStream outObjectStream = new ObjectOutputStream( outByteStream );
        try {
            outObjectStream.writeObject( object );
        }
        catch ( IOException ioe ) {
            throw ioe;
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
           outObjectStream.close();
        return outByteStream.toByteArray();
   }

 
   /**
     * Deserializes the array of bytes into a object.
     * @param data
     *      specifies the byte array
     * @return
     *     returns the de-serialized object from the byte array
     */
   public static Object deserialize( byte[] data)
		    throws IOException, ClassNotFoundException {
        
       // Reads exactly one object from the array and ignores any bytes after it; data that is not
       // a serialization stream fails in the ObjectInputStream constructor with an IOException.
       ByteArrayInputStream inByteStream = new ByteArrayInputStream( data );
       ObjectInputStream inObjectStream = new ObjectInputStream( inByteStream );
       Object obj = inObjectStream.readObject();
       
       inObjectStream.close();                 	
       return obj;
   }


}
