package com.ibm.rpa.itm.api;

/**
 * Encapsulates information about an agent extracted from the ITM CMS. This
 * information uniquely identifies the agent and provides miscellaneous other
 * information about the agent and the hosting system.
 */
public interface IITMAgentInfo {

    /**
     * Returns the name of the agent.
     * 
     * @return agent name
     */
    String getName();

    /**
     * Returns the name of the system that hosts the agent. The managing name is
     * typically "ComputerSystem:agent".
     * 
     * @return name of the agent's managed system
     */
    String getManagingSystem();

    /**
     * Returns the status of the agent, represented by generally known status
     * constants: "Online", "Online OS status", "Online Indeterminate", and
     * "Offline".
     * 
     * @return the status of the agent
     */
    String getStatus();

    /**
     * Returns the product that manages this agent. "K" for ITM, or "Q" for TEMS.
     * 
     * @return the string representation of the name of the product that monitors this
     *         agent
     */
    String getProduct();

    /**
     * Returns the version of the agent installed and running on the hosting
     * system.
     * 
     * @return the version of this agent
     */
    String getVersion();

    /**
     * Returns the host address of the system where this agent runs. This is
     * usually the IP address of the interface that the agent has selected for
     * communication with ITM. There can be other agents running on the same host
     * that connect through a different interface (and thus, have a different
     * host address).
     * 
     * @return the host address of this agent
     */
    String getHostAddress();

    /**
     * Returns the host IP address of this agent.
     * 
     * @return the host IP address of this agent; is a hexadecimal string of bytes
     */
    String getHostIP();

    /**
     * Returns the host name of the system where this agent runs.
     * 
     * @return the host name of this agent
     */
    String getHostname();

    /**
     * Indicates whether this agent is configured or not.
     * 
     * @return true if this agent is configured; false otherwise
     */
    boolean isConfigured();

    /**
     * Returns a String description of the agent.
     * 
     * @return the description of this agent
     */
    String getDescription();
}
