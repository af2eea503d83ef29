package com.ibm.rpa.internal.util;

import java.io.IOException;
import java.io.OutputStream;

import org.eclipse.hyades.loaders.util.XMLLoader;

/**
 * An output stream that accepts XML data and passes the data to an XMLLoader
 * 
 */
public class XMLLoaderOutputStream extends OutputStream
{

    private XMLLoader _loader;

    private boolean   _firstWrite = true;

    public XMLLoaderOutputStream(XMLLoader loader)
    {
        _loader = loader;
    }

    public void close() throws IOException
    {
        if (_loader == null)
        {
            return;
        }
        _loader.cleanUp();
        // The loader is released here, so the stream cannot be written after close.
        _loader = null;
    }

    public void write(byte[] b) throws IOException
    {
        // Only the first buffer is checked, so the root element is injected at most once. The
        // check is a case-insensitive search for TRACE anywhere in that buffer.
        if (_firstWrite)
        {
            //If need be, inject a root element (which is required). 
           //If there is one, trust that its name is <TRACE>. 
            _firstWrite = false;
            String data = new String(b, "UTF-8").toUpperCase();

            if (data.indexOf("TRACE") == -1)
            {
                byte[] header = "<TRACE>".getBytes("UTF-8");
                _loader.loadEvent(header, header.length);
            }
        }
        _loader.loadEvent(b, b.length);
    }

    public void write(int b) throws IOException
    {
        // Only write(byte[]) feeds the loader; single bytes and slices are rejected.
        throw new UnsupportedOperationException();
    }

    public void write(byte[] b, int off, int len) throws IOException
    {
        throw new UnsupportedOperationException();
    }
}
