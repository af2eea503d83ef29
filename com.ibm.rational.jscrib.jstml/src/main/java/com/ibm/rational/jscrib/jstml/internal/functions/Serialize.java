package com.ibm.rational.jscrib.jstml.internal.functions;

import com.ibm.rational.jscrib.core.DColorRegistry;
import com.ibm.rational.jscrib.core.DFontRegistry;
import com.ibm.rational.jscrib.core.DStyleRegistry;
import com.ibm.rational.jscrib.core.IDObject;
import com.ibm.rational.jscrib.drivers.xml.DXmlWriter;
import com.ibm.rational.jscrib.jstml.JSTMLSymbolTable;
import com.ibm.rational.jscrib.jstml.errors.ExprErrorException;
import com.ibm.rational.jscrib.jstml.internal.expr.Location;

import java.io.OutputStream;

/**
 * Writes its IDObject arguments as XML in the JSTML output.
 */
public class Serialize implements IFunction
{
	@Override
	public String functionName()
	{
		return "serialize";
	}

	@Override
	public int maxParameters() {
		return 256;
	}

	@Override
	public int minParameters() {
		return 1;
	}
	
	@Override
	public Object eval(Object[] arguments, Location location, JSTMLSymbolTable st) 
	throws ExprErrorException
	{
		// Writes the content of the variables
		// in the output file.
		OutputStream output = (OutputStream)st.getVariableValue("jstml_output", location);

		// Prepares the xml writer for writing in the
		// output.
		DColorRegistry colors = (DColorRegistry) st.getVariableValue("jstml_color_registry", location);
		DFontRegistry fonts = (DFontRegistry) st.getVariableValue("jstml_font_registry", location);
		DStyleRegistry styles = (DStyleRegistry) st.getVariableValue("jstml_style_registry", location);
		DXmlWriter writer = new DXmlWriter();
		writer.setWriteCompleteDocument(false); // do not write DOCTYPE, ENCODING, ...
		writer.setAutoIndentMode(true);			// Adds EOL between tags.
		writer.setColorRegistry(colors);
		writer.setFontRegistry(fonts);
		// The writer shares the registries that serializeRegistries writes out.
		writer.setStyleRegistry(styles);

		// Writes the arguments in the output.
		int i = 0; 
		// Arguments are written in order with one writer. A non-IDObject stops at its index, after
		// the earlier arguments have already been written.
		while(i < arguments.length) {
			Object arg = arguments[i];
			if (arg instanceof IDObject) {
				try {
					writer.write(output, (IDObject)arg);
				} catch(Exception e) {
					throw new ExprErrorException(location+": "+e);
				}
			} else {
				throw new ExprErrorException(location+": parameter #"+i+" belongs from an unsupported class.");
			}
			i++;
		}
		// Nothing is returned; the result goes only to the output stream.
		return null;
	}
	
}
