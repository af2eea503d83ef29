package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.util.IResponseTimeBreakdownWriter;
import com.ibm.rpa.internal.ui.util.ResponseTimeBreakdownFileWriter;

import java.io.File;
import java.io.StringWriter;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.Bundle;

/**
 * Wizard for exporting response time breakdown statistics in HTML format.
 */
public class ExportResponseTimeBreakdownStatisticsHtmlWizard extends ExportResponseTimeBreakdownStatisticsXmlWizard {
	
	public String getReportExtension(){
		return "html"; //$NON-NLS-1$
	}	

	/**
	 * writeReport - write the html file for response time breakdown statistics
	 * using XML intermediate form
	 */
	public void writeReport() throws Exception {

		// Save off the current writer so we can restore it later.
		IResponseTimeBreakdownWriter saveWriter = _writer;

		// Pick a random name for the intermediate XML file
		Random random;
		try {		      
			// Falls back to a plain Random when SHA2DRBG is not available. The number only names
			// the intermediate file.
			random = SecureRandom.getInstance("SHA2DRBG");
		} catch (NoSuchAlgorithmException e) {
			random = new Random();
		} 
		// The XML goes to a file in the plug-in state location, so super.writeReport() writes
		// there instead of to the export target.
		File xmlWriterFile =
				new File(RPAUIPlugin.getDefault().getStateLocation() + "/" + random.nextLong());
		_writer = new ResponseTimeBreakdownFileWriter( xmlWriterFile );

		try {
			// Generate the XML.
			super.writeReport();
		} finally {
			// Close the xml file
			_writer.close();

			// Re-set the writer 
			_writer = saveWriter;
		}

		// Transform the XML into the HTML
		Bundle bundle = RPAUIPlugin.getDefault().getBundle();
		URL stylesheetURL =
				bundle.getEntry(
						_ui.getMode() == 1
						? "styles/rtb-s.xsl"
								: "styles/rtb-t.xsl");
		if( stylesheetURL != null ){
			// Bundle entries can sit inside a jar, so the transformer is given a plain file URL.
			stylesheetURL = FileLocator.toFileURL(stylesheetURL);
		} 

		StringWriter htmlWriter = new StringWriter();
		StreamResult out = new StreamResult(htmlWriter);
		
		TransformerFactory tFactory = TransformerFactory.newInstance();
	    Transformer trans = tFactory.newTransformer(new StreamSource(stylesheetURL.toString()));
	    try {
	    trans.transform(new StreamSource(xmlWriterFile), out);
	    
		String html = htmlWriter.toString();
	  
		_writer.write( html );
	    } finally {
		// The intermediate file is removed once the transform and HTML write are done.
		xmlWriterFile.delete();
	    }
	}

	/**
	 * Returns the editor id
	 */
	public String getDefaultEditorId() {
		return "org.eclipse.ui.browser.editor";
	}
}
