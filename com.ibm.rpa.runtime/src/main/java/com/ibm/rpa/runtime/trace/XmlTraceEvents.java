/*
 * Builds each trace record as an XML element string. All state lives in one escaper instance, so
 * each result depends only on the arguments. Public methods that share a shape pass pre-built
 * attribute text into one private builder, and every value becomes attribute text through one of
 * two helpers. Numbers pass through unescaped, while other values are escaped and left out when
 * null. For valid nesting, callers must emit RemoteMethodEntry, then InvocationContext, then
 * RemoteMethodEntryEnd.
 */
package com.ibm.rpa.runtime.trace;

import com.ibm.rpa.util.IXmlString;
import com.ibm.rpa.util.Timestamp;
import com.ibm.rpa.util.XmlString;

/**
 * Prints the XML elements of the trace format, one method per record type. Each returns one
 * element (RemoteMethodEntry and RemoteMethodEntryEnd open and close a method entry that holds an
 * invocation context). Times are written as seconds with nine decimals; text values are escaped.
 */
public class XmlTraceEvents
{
    /**
     * Only the Object attribute overload uses this escaper.
     */
    private IXmlString _xmlString = new XmlString();

    public String NodeEntry(String nodeId, String hostName, String ipAddress, int timezone, Timestamp time)
    {
        return new StringBuffer("<node")
            .append(attribute("nodeId", nodeId))
            .append(attribute("hostname", hostName))
            .append(attribute("ipaddress", ipAddress))
            .append(attribute("timezone", timezone))
            .append(attribute("time", time))
            .append("/>").toString();
    }

    public String ProcessEntry(String nodeIdRef, String processId, String name, long pid, Timestamp time)
    {
        // Attributes are written in a fixed order that differs from the parameter order: nodeIdRef
        // follows pid, not the start.
        return new StringBuffer("<processCreate")
            .append(attribute("processId", processId))
            .append(attribute("name", name))
            .append(attribute("pid", pid))
            .append(attribute("nodeIdRef", nodeIdRef))
            .append(attribute("time", time))
            .append("/>").toString();
    }

    public String AgentEntry(String processIdRef, String agentId, String agentName, String agentType,
                             String agentParameters, String version, Timestamp time)
    {
        // Any of the String fields may be null, which removes just that attribute and leaves the
        // element valid.
        return new StringBuffer("<agentCreate")
            .append(attribute("agentId", agentId))
            .append(attribute("processIdRef", processIdRef))
            .append(attribute("agentName", agentName))
            .append(attribute("agentType", agentType))
            .append(attribute("agentParameters", agentParameters))
            .append(attribute("version", version))
            .append(attribute("time", time))
            .append("/>").toString();
    }

    public String TraceStart(String agentIdRef, String traceId, Timestamp time)
    {
        return new StringBuffer("<traceStart")
            .append(attribute("traceId", traceId))
            .append(attribute("agentIdRef", agentIdRef))
            .append(attribute("time", time))
            .append("/>").toString();
    }

    public String TraceStop(Timestamp time)
    {
        // The time is the only attribute, so a null time yields a bare <traceEnd/>.
        return new StringBuffer("<traceEnd")
            .append(attribute("time", time))
            .append("/>").toString();
    }

    public String ThreadStart(int threadId, String threadName, int objIdRef, String groupName, String parentName,
                              Timestamp time)
    {
        // objIdRef is formatted here as attribute text, so threadStart can append it verbatim.
        return threadStart(threadId, threadName, attribute("objIdRef", objIdRef), groupName, parentName, time);
    }

    public String ThreadStart(int threadId, String threadName, String groupName, String parentName, Timestamp time)
    {
        // An empty string for objIdRef means the element simply lacks that attribute.
        return threadStart(threadId, threadName, "", groupName, parentName, time);
    }

    private String threadStart(int threadId, String threadName, String objIdRef, String groupName,
                               String parentName, Timestamp time)
    {
        // objIdRef is appended raw because it already carries its leading space and quotes;
        // passing it through attribute() again would escape those quotes.
        return new StringBuffer("<threadStart")
            .append(attribute("threadId", threadId))
            .append(attribute("time", time))
            .append(attribute("threadName", threadName))
            .append(attribute("groupName", groupName))
            .append(attribute("parentName", parentName))
            .append(objIdRef)
            .append("/>").toString();
    }

    public String ClassDefinition(int classId, String name, String sourceName, int objIdRef, int threadIdRef,
                                  Timestamp time)
    {
        // Both optional attributes are joined into one string. A null sourceName removes only
        // sourceName, while objIdRef, an int, is always present.
        return classDef(classId, name, attribute("sourceName", sourceName) + attribute("objIdRef", objIdRef),
                        threadIdRef, time);
    }

    public String ClassDefinition(int classId, String name, String sourceName, int threadIdRef, Timestamp time)
    {
        return classDef(classId, name, attribute("sourceName", sourceName), threadIdRef, time);
    }

    public String ClassDefinition(int classId, String name, int threadIdRef, Timestamp time)
    {
        // The shortest overload writes neither sourceName nor objIdRef.
        return classDef(classId, name, "", threadIdRef, time);
    }

    private String classDef(int classId, String name, String optional, int threadIdRef, Timestamp time)
    {
        // The optional text sits between name and classId, so attribute order stays the same
        // across all three overloads.
        return new StringBuffer("<classDef")
            .append(attribute("threadIdRef", threadIdRef))
            .append(attribute("time", time))
            .append(attribute("name", name))
            .append(optional)
            .append(attribute("classId", classId))
            .append("/>").toString();
    }

    public String MethodDefinition(int methodId, String name, String signature, int classIdRef, int threadIdRef)
    {
        // Unlike the other definition and event records, this element has no time attribute.
        return new StringBuffer("<methodDef")
            .append(attribute("threadIdRef", threadIdRef))
            .append(attribute("name", name))
            .append(attribute("signature", signature))
            .append(attribute("methodId", methodId))
            .append(attribute("classIdRef", classIdRef))
            .append("/>").toString();
    }

    public String MethodEntry(int methodIdRef, long ticket, long sequenceCounter, int stackDepth, int classIdRef,
                              int threadIdRef, Timestamp time)
    {
        // methodEvent leaves the tag open, and appending "/>" makes it self-closing.
        return methodEvent("<methodEntry", methodIdRef, ticket, sequenceCounter, stackDepth, classIdRef,
                           threadIdRef, time) + "/>";
    }

    public String MethodExit(int methodIdRef, long ticket, long sequenceCounter, int stackDepth, int classIdRef,
                             int threadIdRef, Timestamp time)
    {
        return methodEvent("<methodExit", methodIdRef, ticket, sequenceCounter, stackDepth, classIdRef,
                           threadIdRef, time) + "/>";
    }

    /**
     * Opens a method entry that RemoteMethodEntryEnd closes; the invocation context goes between.
     */
    public String RemoteMethodEntry(int methodIdRef, long ticket, long sequenceCounter, int stackDepth,
                                    int classIdRef, int threadIdRef, Timestamp time)
    {
        // Ending with ">" keeps the element open so an invocationContext child can follow. Without
        // the matching RemoteMethodEntryEnd the output is not well-formed.
        return methodEvent("<methodEntry", methodIdRef, ticket, sequenceCounter, stackDepth, classIdRef,
                           threadIdRef, time) + ">";
    }

    public String RemoteMethodEntryEnd()
    {
        return "</methodEntry>";
    }

    private String methodEvent(String start, int methodIdRef, long ticket, long sequenceCounter, int stackDepth,
                               int classIdRef, int threadIdRef, Timestamp time)
    {
        // The tag is left unterminated so that callers choose between a self-closing and an open
        // element.
        return new StringBuffer(start)
            .append(attribute("threadIdRef", threadIdRef))
            .append(attribute("time", time))
            .append(attribute("methodIdRef", methodIdRef))
            .append(attribute("ticket", ticket))
            .append(attribute("classIdRef", classIdRef))
            .append(attribute("stackDepth", stackDepth))
            .append(attribute("sequenceCounter", sequenceCounter))
            .toString();
    }

    /**
     * The caller's side of a remote invocation: node, process, agent and thread of the caller and
     * the ticket and sequence counter of its method event.
     */
    public String InvocationContext(String nodeIdRef, String processIdRef, String agentIdRef, long threadIdRef,
                                    long ticket, long sequenceCounter)
    {
        // threadIdRef is a long here but an int elsewhere; both go through the long overload and
        // print the same digits.
        return new StringBuffer("<invocationContext")
            .append(attribute("nodeIdRef", nodeIdRef))
            .append(attribute("processIdRef", processIdRef))
            .append(attribute("agentIdRef", agentIdRef))
            .append(attribute("threadIdRef", threadIdRef))
            .append(attribute("ticket", ticket))
            .append(attribute("sequenceCounter", sequenceCounter))
            .append("/>").toString();
    }

    /**
     * Aggregated invocations of one method: total (base), minimum and maximum time and count.
     */
    public String MethodInvocations(int methodIdRef, Timestamp totalTime, Timestamp minimumTime,
                                    Timestamp maximumTime, int count)
    {
        // totalTime is written under the name baseTime. A null Timestamp omits that time while
        // count is still written.
        return new StringBuffer("<agMethodEntry")
            .append(attribute("methodIdRef", methodIdRef))
            .append(attribute("baseTime", totalTime))
            .append(attribute("minTime", minimumTime))
            .append(attribute("maxTime", maximumTime))
            .append(attribute("count", count))
            .append("/>").toString();
    }

    public String ObjectAllocation(int objId, int isArray, int size, int classIdRef, int threadIdRef, Timestamp time)
    {
        // isArray is an int and is printed as a number, not a boolean.
        return new StringBuffer("<objAlloc")
            .append(attribute("threadIdRef", threadIdRef))
            .append(attribute("time", time))
            .append(attribute("isArray", isArray))
            .append(attribute("objId", objId))
            .append(attribute("size", size))
            .append(attribute("classIdRef", classIdRef))
            .append("/>").toString();
    }

    /**
     * An agent option, as a key and value.
     */
    public String AgentOption(String key, String value)
    {
        // Null keys or values are dropped, so an option may appear with only one attribute or
        // none.
        return new StringBuffer("<option")
            .append(attribute("key", key))
            .append(attribute("value", value))
            .append("/>").toString();
    }

    /**
     * Any int argument widens to this overload. Digits and a minus sign need no escaping, so none
     * is done.
     */
    private String attribute(String name, long value)
    {
        // The leading space separates attributes when they are concatenated; for example,
        // attribute("pid", 42) returns ` pid="42"`.
        return new StringBuffer(" ").append(name).append("=\"").append(value).append('"').toString();
    }

    /**
     * A null value leaves the attribute out.
     */
    private String attribute(String name, Object value)
    {
        // Skipping null here means every Object-valued attribute is optional, and callers never
        // check for null themselves.
        if (value == null)
        {
            return "";
        }
        // A Timestamp's text comes from its toString.
        String text = value.toString();
        // the ampersand first, so the entities added after it are not escaped again
        text = _xmlString.escapeAmpersand(text);
        // Escaping < and > keeps markup characters in a value from being read as tags.
        text = _xmlString.escapeLessThan(text);
        text = _xmlString.escapeGreaterThan(text);
        // Double quotes must be escaped because the value is written between double quotes; an
        // unescaped one would end the attribute early.
        text = _xmlString.escapeQuote(text);
        // The escaped text is wrapped the same way as in the numeric overload, so both kinds of
        // attribute can be mixed freely.
        return new StringBuffer(" ").append(name).append("=\"").append(text).append('"').toString();
    }
}
