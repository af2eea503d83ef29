package com.ibm.rational.test.lt.recorder.ws.gscpacket;

import com.ibm.rational.test.lt.models.wscore.datamodel.message.Request;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.Response;

/**
 * Public Interface for the data packet used in gsc module.
 * 
 *
 */
public interface IGscDataPacket extends IGscPacket {

    /**
     * 
     * @return the model object of the request
     * @throws Exception
     */
    Request getRequest() throws Exception ;
    
    /**
     * 
     * @return the model object of the response
     * @throws Exception
     */
    Response getResponse() throws Exception ;
	
}
