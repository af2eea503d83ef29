/*
 * Writes the visible tree as XML: a view root element whose attributes carry the titles of the
 * visible columns, then one data element per tree item, nested under its parent. Only expanded
 * items have their children written. The _indent field is shared across the recursion, holds the
 * current nesting indentation, and is reset at the start of each report. Attribute names use the
 * loop index, while the titles and cell values come from the column at _columnOrder of that index.
 */
package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.ui.RPAUIMessages;

import java.io.IOException;

import org.eclipse.hyades.logging.core.XmlUtility;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Wizard for exporting statistics in XML format.
 */
public class ExportResponseTimeBreakdownStatisticsXmlWizard extends AbstractExportResponseTimeBreakdownStatisticsWizard {

	private String _indent;

	public String getReportExtension(){
		return "xml"; //$NON-NLS-1$
	}

	public void writeReport() throws Exception {
		_indent = "";
		_writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");

		_writer.write( "<view name=\"" + RPAUIMessages.profilingTypePseudoPerformanceTivoli +
				"\"" + " baseUrl=\"" 
				+ "\"" );
		for (int i = 0; i < _columnCount; i++) {
			TreeColumn treeColumn = _tree.getColumn(_columnOrder[i]);
			// Zero-width columns are skipped, so attribute numbers can have gaps, but they match
			// between the header and the data rows.
			if ( treeColumn.getWidth() > 0) {
				_writer.write( " column"+ i + "=\""+ XmlUtility.normalize(treeColumn.getText()) + "\"" );
			}
		}

		_writer.write( ">\n" );

		// recursively write data elements
		toXml( _tree.getItems() );

		_writer.write("</view>\n");	    
		// done writing the report
	}

	/** 
	 * Print the data rows in the XML report
	 */

	private void toXml( TreeItem[] items) throws IOException{
		for(int i = 0; i < items.length; i++ ) {
			_writer.write( _indent + "<data ");
			for( int j = 0; j < _columnCount; j++){
				TreeColumn treeColumn = _tree.getColumn(_columnOrder[j]);
				if ( treeColumn.getWidth() > 0) {
					_writer.write( "column" + j +"=\""+ XmlUtility.normalize(items[i].getText(_columnOrder[j]).trim()) + "\" " );
				}
			}
			_writer.write(">\n");
			if ( items[i].getExpanded() ) {
				String indent = _indent;
				_indent = _indent + "    ";
				toXml( items[i].getItems() );
				// Restores the caller's indentation before the closing tag, so the closing tag
				// lines up with the opening one.
				_indent = indent;
			}
			_writer.write( _indent + "</data>\n" );
		}
	}

	/**
	 * Returns the editor id
	 */
	public String getDefaultEditorId() {
		return "org.eclipse.ui.DefaultTextEditor";
	}
}
