package com.ibm.rpa.asi.table.model;

/**
 * A representation of an entry in the application GUI table
 * 
 */
public class TableApplicationEntry {

	/**
	 * Name and path are fixed after construction. The two flags and the backup location change
	 * only through the setters and are never checked against the real application.
	 */
	private String _name;
	private String _path;
	private boolean _isInstrumented;
	private boolean _isStarted;
	private String _backupLocation;
	
	/**
	 * Create the entry
	 * 
	 * @param name the name of the application
	 * @param isInstrumented whether the applications and its policies are instrumented
	 * @param isStarted whether the application is started
	 * @param appPath the path to the application
	 * @param backupLocation the backup location
	 */
	public TableApplicationEntry(String name, boolean isInstrumented, boolean isStarted, 
			String appPath, String backupLocation)
	{
		_name = name;
		_path = appPath;
		_isInstrumented = isInstrumented;
		_isStarted = isStarted;
		_backupLocation = backupLocation;
	}
	
	/**
	 * Gets the name of the application
	 * @return the name
	 */
	public String getName()
	{
		return _name;
	}
	
	/**
	 * Determines whether the application and all its policies are instrumented
	 * @return whether the application is instrumented
	 */
	public boolean isInstrumented()
	{
		return _isInstrumented;
	}
	
	/**
	 * Sets whether the application and all its policies are instrumented
	 */
	public void setInstrumented(boolean instr)
	{
		_isInstrumented = instr;
	}
	
	/**
	 * Determines whether the application is started
	 * @return whether the application is started
	 */
	public boolean isStarted()
	{
		return _isStarted;
	}
	
	/**
	 * Sets whether the application is started
	 */
	public void setStarted(boolean started)
	{
		_isStarted = started;
	}
		
	/**
	 * Gets the path to the application
	 * @return the path to the application
	 */
	public String getPath()
	{
		return _path;
	}
	
	/**
	 * Gets the location where the application is backed up
	 * @return the backup location
	 */
	public String getBackupLocation()
	{
		return _backupLocation;
	}
	
	/**
	 * Sets the location where the application is backed up
	 */
	public void setBackupLocation(String backup)
	{
		_backupLocation = backup;
	}
}
