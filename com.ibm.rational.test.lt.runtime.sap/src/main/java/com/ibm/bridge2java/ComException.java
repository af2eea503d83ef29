package com.ibm.bridge2java;

/**
 * Handles COM exceptions within the Bridge2Java interface.
 * 
 */
public class ComException extends RuntimeException {

    /** Shuts up this serializable class warning. */
    private static final long serialVersionUID = 7858687456049831889L;

    /**
     * Fields a constructor does not set stay null or 0. m_description is set only by the
     * constructors that take a description.
     */
    protected int        m_hr;
    protected int        m_helpContext;
    protected String     m_helpFile;
    protected String     m_source;
    protected String     m_description;

    
    /**
     * Leaves message and description null, so getMessage returns the class name.
     */
    public ComException(int hr) {
        m_hr = hr;
    }
    
    public ComException(int hr, String description) {
        super(description);
        m_hr = hr;
        m_description = description;
    }

    public ComException(int hr, String source, String description) {
        super(description);
        m_hr = hr;
        m_source = source;
        m_description = description;
    }
    
    public ComException(int hr, String source, String helpFile, int helpContext) {
        m_hr = hr;
        m_source = source;
        m_helpFile = helpFile;
        m_helpContext = helpContext;
    }

    public ComException(int hr, String description, String source, String helpFile, int helpContext) {
        super(description);
        m_hr = hr;
        m_source = source;
        m_helpFile = helpFile;
        m_helpContext = helpContext;
        m_description = description;
    }

    public ComException() {
	}

    public ComException(String description) {
        super(description);
        m_description = description;
	}

	/**
     * @return the m_helpContext
     */
    public int getHelpContext() {
        return m_helpContext;
    }

    /**
     * @return the m_helpFile
     */
    public String getHelpFile() {
        return m_helpFile;
    }

    /**
     * @return the m_hr
     */
    public int getHResult() {
        return m_hr;
    }

    /**
     * @return the m_source
     */
    public String getSource() {
        return m_source;
    }

    /**
     *  Return the message, while if no message is defined then the exception
     *  type name should be returned.
     */
    public String getMessage() {
        // Reads m_description, not the superclass message. A null or empty description yields the
        // simple class name, for example "ComException".
        if((m_description!= null) && (!m_description.isEmpty())) {
            return m_description;
        } 
        return getClass().getSimpleName();
    }

}
