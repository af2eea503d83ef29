package com.ibm.rpa.internal.ui.util;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * Provides a class for generating output from a collection.
 * It provides methods for writing information and one for closing any previously 
 * opened streams.
 * This class will write to a file
 */
public class ResponseTimeBreakdownFileWriter implements IResponseTimeBreakdownWriter {

	OutputStream _outputStream;
	BufferedWriter _writer;

	public ResponseTimeBreakdownFileWriter(File file) {
		init(file);
	}
	
	private void init(File file) {
		try {
			// false truncates any existing file instead of appending.
			_outputStream = new FileOutputStream(file.toString(),false);
			// OutputStreamWriter without a charset uses the platform default encoding.
			_writer = new BufferedWriter(new OutputStreamWriter(_outputStream));

		} catch (FileNotFoundException e) {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError40a, e, (short) 50);
		}
		
	}

	public Object close() {
		if (_writer == null) {
			return null;
		}
		try {
			// The buffered writer is flushed first so buffered text reaches the stream before it
			// closes.
			_writer.flush();
			_writer.close();
		} catch (IOException e) {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError40, e, (short) 50);
		} finally {
			// The file stream is closed here once, also when flushing or closing the writer failed
			// before reaching it.
			try {
				_outputStream.close();
			} catch (IOException e) {
				RPAUIPlugin.log(RPAUIInternalMessages.loggingError40, e, (short) 50);
			}
		}
		// Always returns null.
		return null;
	}

	public void write(String toWrite) {
		if (_writer == null) {
			return;
		}
		try {
			_writer.write(toWrite);
		} catch (IOException e) {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError40, e, (short) 50);
		}
	}

}
