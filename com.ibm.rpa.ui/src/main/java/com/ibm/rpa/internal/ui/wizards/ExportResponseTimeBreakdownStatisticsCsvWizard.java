/*
 * Writes the visible columns of the shared tree widget as CSV. writeReport first emits one header
 * row of column titles in display order (_columnOrder), then writeRows walks the items
 * depth-first. Columns with zero width are skipped in both the header and the rows, so fields stay
 * aligned with their titles. Every field, including the last in a row, is followed by a comma.
 */
package com.ibm.rpa.internal.ui.wizards;

import java.io.IOException;

import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Wizard for exporting response time breakdown statistics in CSV format.
 */
public class ExportResponseTimeBreakdownStatisticsCsvWizard extends AbstractExportResponseTimeBreakdownStatisticsWizard {
	
	/**
	 * write the rows.
	 */
	private void writeRows( TreeItem[] items ) throws IOException {
		for ( int i = 0; i < items.length; i++) {
			for( int j = 0; j < _columnCount; j++){
				TreeColumn treeColumn = _tree.getColumn(_columnOrder[j]);
				if ( treeColumn.getWidth() > 0) {
					_writer.write( csvNormalize( items[i].getText(_columnOrder[j]).trim() ) + ",");
				}
			}
			_writer.write( "\n" );
				  
			// Children are written only for expanded items, so a collapsed subtree is left out of
			// the file.
			if ( items[i].getExpanded() ) {
				writeRows( items[i].getItems() );
			}
		}
	}

	/**
	 * Doubles each double quote, then wraps the field in quotes if the input held a comma or a
	 * quote; for example a"b becomes "a""b" and x,y becomes "x,y".
	 */
	public static String csvNormalize( String input ) {
		String output = input.replaceAll( "\"", "\"\"" );
		if ( input.indexOf( ',' ) >= 0 || input.indexOf( '"' ) >= 0 ) {
			output = "\"" + output + "\"";
		}
		return output;
	}

	public String getReportExtension(){
		return "csv"; //$NON-NLS-1$
	}	

	public void writeReport() throws IOException {
		for( int i = 0; i < _columnCount; i++){
			TreeColumn treeColumn = _tree.getColumn(_columnOrder[i]);
			if ( treeColumn.getWidth() > 0) {
				_writer.write( csvNormalize( _tree.getColumn(_columnOrder[i]).getText() ) + ",");
			}
		}
		_writer.write( "\n" );

		// recursively write rows
		writeRows( _tree.getItems() );
	}
}
