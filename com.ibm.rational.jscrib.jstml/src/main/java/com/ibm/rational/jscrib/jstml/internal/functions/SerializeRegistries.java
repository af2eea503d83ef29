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
 * A special function that prints the resources (it is the only
 * function to have this role) in a XML file. This function works
 * on the color, font and style registries held in JSTML variables.
 * It writes out the non-empty registries in the output stream.
 */
public class SerializeRegistries implements IFunction
{
	@Override
	public String functionName()
	{
		return "serializeRegistries";
	}

	@Override
	public int maxParameters() {
		return 0;
	}

	@Override
	public int minParameters() {
		return 0;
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
		// Unlike serialize, this writer is given no registries; they are written as objects
		// instead.
		DXmlWriter writer = new DXmlWriter();
		writer.setWriteCompleteDocument(false); // do not write DOCTYPE, ENCODING, ...
		writer.setAutoIndentMode(true);			// Adds EOL between tags.
		
		// Writes the non-empty registries in the output.
		IDObject[] obj = new IDObject[3];
		int i = 0;
		if (!colors.isEmpty()) obj[i++] = colors;
		if (!fonts.isEmpty()) obj[i++] = fonts;
		if (!styles.isEmpty()) obj[i++] = styles;
		try {
			// The whole array is passed to write, including any null slots.
			writer.write(output, obj);
		} catch(Exception e) {
			throw new ExprErrorException(location+": "+e);
		}
		return null;
	}
	
}
