package com.ibm.rpa.itm.api;

/**
 * Used to notify client that ITM sever returns no data for specified ID
 */
public interface NoServerDataListener {

    /**
     * Called to notify client that ITM sever returns no data for specified ID
     * 
     * @param id the id of requested data
     * @param tableName the ITM table name 
     * @param displayName the ITM display name
     */
    public void notifyNoServerData(String[] id, String tableName, String displayName);
}
