/*
 * Converts transaction history between a map and a flat string, so it can be stored as a single
 * preference value and read back. The map constructor takes a map from TmtpPolicyStatusOnHost to a
 * Vector of TmtpInstanceDetails and rekeys it by relation map ID, keeping only each transaction's
 * time and duration. The string constructor parses text written by getTransactionParametersString
 * into the same relation-map-ID-keyed form. The encoding is "id:time,duration:time,duration;"
 * repeated for each host.
 */
package com.ibm.rpa.internal.ui.model.trace;

import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpInstanceDetails;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpPolicyStatusOnHost;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A simple class for encapsulating the parameters of transactions
 * history. Implements a String encoding and decoding scheme.
 */
public class TransactionParameters
{

    /**
     * Decoding splits on this first, then on the transaction separator, then on the info
     * separator, so the three must stay distinct.
     */
    private static String HOST_SEPARATOR        = ";";

    private static String TRANSACTION_INFO_SEPARATOR = ",";

    private static String TRANSACTION_SEPARATOR = ":";

    /**
     * Maps an Integer relation map ID to a Vector of TransactionParameter; null when built from a
     * null or empty string.
     */
    private Map           _transactions;

    public TransactionParameters(Map transactions)
    {
        _transactions = new HashMap();
        Iterator i = transactions.keySet().iterator();
        while (i.hasNext())
        {
            TmtpPolicyStatusOnHost host = (TmtpPolicyStatusOnHost) i.next();
            // Hosts with the same relation map ID share one key, so the host iterated last
            // replaces the earlier ones.
            Integer relationMapId = new Integer(host.getRelationMapID());

            Vector transV = (Vector) transactions.get(host);
            Vector transactionsV = new Vector();
            Iterator j = transV.iterator();
            while (j.hasNext())
            {
                TmtpInstanceDetails trans = (TmtpInstanceDetails) j.next();
                transactionsV.addElement(new TransactionParameter(trans.getDate().getTimeInMillis(), trans
                        .getDurationSecs()));
            }
            _transactions.put(relationMapId, transactionsV);
        }
    }

    public TransactionParameters(String parms)
    {
        if (parms == null || parms.length() == 0)
        {
            // A null map encodes back to an empty string, so an empty value survives a round trip.
            _transactions = null;
        }
        else
        {
            _transactions = new HashMap();
            StringTokenizer st1 = new StringTokenizer(parms, HOST_SEPARATOR);
            while (st1.hasMoreTokens())
            {
                String transactionStr = st1.nextToken();
                StringTokenizer st2 = new StringTokenizer(transactionStr, TRANSACTION_SEPARATOR);
                // The first token of each host entry is the ID; a non-numeric token throws
                // NumberFormatException.
                Integer relationMapId = new Integer(st2.nextToken());
                Vector transactionsV = new Vector();
                while (st2.hasMoreTokens())
                {
                    String transactionInfoStr = st2.nextToken();
                    StringTokenizer st3 = new StringTokenizer(transactionInfoStr, TRANSACTION_INFO_SEPARATOR);
                    // For example, "7:1000,2.5;" yields key 7 with one TransactionParameter(1000,
                    // 2.5f).
                    long timeInMillies = (new Long(st3.nextToken())).longValue();
                    float duration = (new Float(st3.nextToken())).floatValue();
                    transactionsV.addElement(new TransactionParameter(timeInMillies, duration));
                }
                _transactions.put(relationMapId, transactionsV);
            }
        }
    }

    /**
     * Returns the String encoding of the parameters.
     */
    public String getTransactionParametersString()
    {
        StringBuffer parms = new StringBuffer();
        if (_transactions == null)
        {
            return (parms.toString());
        }
        Iterator i = _transactions.keySet().iterator();
        while (i.hasNext())
        {
            Integer relationMapId = (Integer) i.next();
            parms.append(relationMapId);
            Vector dates = (Vector) _transactions.get(relationMapId);
            Iterator j = dates.iterator();
            TransactionParameter trans = null;
            while (j.hasNext())
            {
                trans = (TransactionParameter) j.next();
                // A host with an empty Vector encodes as "7;" and decodes back to key 7 with an
                // empty Vector.
                parms.append(TRANSACTION_SEPARATOR);
                parms.append(trans.getTime());
                parms.append(TRANSACTION_INFO_SEPARATOR);
                parms.append(trans.getDuration());
            }
            // The trailing separator is harmless because StringTokenizer skips the empty token
            // after it.
            parms.append(HOST_SEPARATOR);

        }
        return (parms.toString());
    }

    /**
     * Returns the underlying transactions Map
     */
    public Map getTransactions()
    {
        return _transactions;
    }
}
