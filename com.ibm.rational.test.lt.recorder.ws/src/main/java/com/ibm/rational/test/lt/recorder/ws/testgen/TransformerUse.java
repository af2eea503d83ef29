/*
 * Passes a recorded HTTP call through a transformer class loaded by name, first rewriting the
 * request if the transformer supports send mode, then the response if it supports reception mode.
 * For each side, the headers, a CRLF and any body are written into the transformer, which then
 * processes them. The transformed headers and body are read back and stored in the call data.
 */
package com.ibm.rational.test.lt.recorder.ws.testgen;

import com.ibm.rational.test.lt.models.ws.LoggingUtil;
import com.ibm.rational.test.lt.models.wscore.transport.impl.ClassUtil;
import com.ibm.rational.test.lt.models.wscore.transport.impl.IHTTPTransformer;
import com.ibm.rational.test.lt.recorder.ws.proxy.WSHttpProxy2;
import com.ibm.rational.test.lt.runtime.ws.data.WSRawHttpCallData;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

class TransformerUse {

    public static void processUpdateOfCallDataWithTransformer(WSRawHttpCallData callData, String httpTransformerClass){
        // A single try covers both modes, so a failure while rewriting the request also skips the
        // response; errors are logged, not thrown.
        try {
            // May reuse an existing instance or create one, as the utility name says.
            IHTTPTransformer transformer = ClassUtil.getInstanceOfClassOrCreateIt(httpTransformerClass);
            if(transformer.supportSendMode())
                processSendModeForTransformer(transformer, callData);
            
            if(transformer.supportReceptionMode())
                processReceptionModeForTransformer(transformer, callData);
        } catch (Exception e) {
            LoggingUtil.INSTANCE.error(TestGenUtil.class, e);
        } 
    }
    
    public static void processReceptionModeForTransformer(IHTTPTransformer transformer, WSRawHttpCallData callData) throws Exception {
        transformer.setReceptionMode();
        OutputStream stream = transformer.getStreamToWriteDataIn();
        stream.write(callData.getResponseHeaders().getBytes("UTF-8"));
        // The CRLF separates the header text from the body; a null body writes the headers alone.
        stream.write("\r\n".getBytes("UTF-8"));
        
        if(callData.getResponseContents() != null)
            stream.write(callData.getResponseContents());
        
        //We process...
        transformer.process();
        
        // transfer result into the callData
        InputStream streamTransformed = transformer.getStreamToReadTransformedDataFrom();
        HashMap<String,String> headersM = new HashMap<String,String>();
        
        // The parsed headers fill headersM, which the body choice below consults.
        String headers = WSHttpProxy2.readHeaders(streamTransformed, headersM, true);
        callData.setResponseHeaders(headers);
        byte[] callContent = null;
    	String transferEncoding = headersM.get("transfer-encoding");
		// A chunked body is read as chunks; otherwise the content-length header fixes how many
		// bytes to read.
		if ("chunked".equalsIgnoreCase(transferEncoding)) {
			callContent = WSHttpProxy2.readChunkedContents(streamTransformed);
		} else {
			String lengthString = headersM.get("content-length");
			if (lengthString != null) {
				callContent = WSHttpProxy2.readContents(streamTransformed,
						lengthString);
			} else {
			    // With neither header the error is logged and the old response body is kept.
			    LoggingUtil.INSTANCE.error(TestGenUtil.class, new UnsupportedOperationException());
			}
		}

		// Headers are replaced in every case, but the body only when one was read.
		if(callContent != null)
			callData.setResponseContents(callContent);
		streamTransformed.close();
    }
    
    public static void processSendModeForTransformer(IHTTPTransformer transformer, WSRawHttpCallData callData) throws Exception {
        // Mirrors reception mode with the request fields: same framing, same body choice, same
        // fallback that logs and keeps the old body.
        transformer.setSendMode();
        OutputStream stream = transformer.getStreamToWriteDataIn();
        stream.write(callData.getRequestHeaders().getBytes("UTF-8"));
        stream.write("\r\n".getBytes("UTF-8"));
        
        if(callData.getRequestContents() != null)
            stream.write(callData.getRequestContents());
        
        //We process...
        transformer.process();
        
        // transfer result into the callData
        InputStream streamTransformed = transformer.getStreamToReadTransformedDataFrom();
        HashMap<String,String> headersM = new HashMap<String,String>();
        
        String headers = WSHttpProxy2.readHeaders(streamTransformed, headersM, true);
        callData.setRequestHeaders(headers);
        byte[] callContent = null;
    	String transferEncoding = headersM.get("transfer-encoding");
		if ("chunked".equalsIgnoreCase(transferEncoding)) {
			callContent = WSHttpProxy2.readChunkedContents(streamTransformed);
		} else {
			String lengthString = headersM.get("content-length");
			if (lengthString != null) {
				callContent = WSHttpProxy2.readContents(streamTransformed,
						lengthString);
			} else {
			    LoggingUtil.INSTANCE.error(TestGenUtil.class, new UnsupportedOperationException());
			}
		}

		if(callContent != null)
			callData.setRequestContents(callContent);
		streamTransformed.close();
    }
}
