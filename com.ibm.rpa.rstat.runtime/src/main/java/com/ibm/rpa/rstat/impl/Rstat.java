/*
 * Client for the rstat RPC program on one host. Construction picks the port, either as given or
 * from the portmapper, and opens a TCP or UDP RPC client on it. The RSTATPROC methods then invoke
 * a remote procedure with a void argument and decode the reply into a new result object. close
 * releases the client, and finalize calls it as a fallback.
 */
package com.ibm.rpa.rstat.impl;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.rstat.api.RPCException;
import com.ibm.rpa.rstat.api.RstatClient;
import com.ibm.rpa.rstat.portmapper.PortMapper;
import com.ibm.rpa.rstat.rpc.RPCClient;
import com.ibm.rpa.rstat.rpc.RPCTCPClient;
import com.ibm.rpa.rstat.rpc.RPCUDPClient;
import com.ibm.rpa.rstat.rpc.RPCUnsignedInt;
import com.ibm.rpa.rstat.rpc.RPCVoid;
import com.ibm.rpa.rstat.runtime.RPARstatMessages;

import java.io.IOException;
import java.net.UnknownHostException;

public class Rstat
{
  private RPCClient rpcClient;
  private final static RPCVoid RSTAT_VOID = new RPCVoid();
  
  /**
   * With direct set, port is the rstat port itself. Otherwise it is the portmapper's port, and the
   * portmapper is asked for the port registered for RSTATPROG, version RSTATVERS_TIME, on the
   * chosen protocol.
   */
  public Rstat(String host, int protocol, int port, int timeout, boolean direct)
      throws UnknownHostException, IOException, RPCException
  {
      if( direct )
      {
          establishClient(host, protocol, port, timeout);
      }
      else
      {
    	  // the portmapper itself is always queried over TCP
    	  PortMapper pmapper = new PortMapper(host, RstatClient.TRANSPORT_TCP, timeout, port);
    	  int rstatPort;
    	  try
    	  {
    	      rstatPort = pmapper.getPort(RstatHeader.RSTATPROG, RstatHeader.RSTATVERS_TIME, protocol);
              // A zero port from the portmapper is turned into an RPCException naming the host.
              if (rstatPort == 0)
              {
                  throw new RPCException(OsgiStringUtil.getFormattedString(RPARstatMessages.rpcErrorPortmapperZeroreturn, host));
              }
    	  }
    	  finally
    	  {
    	      // Closed in finally, so the portmapper connection is released whether the lookup
    	      // succeeds, throws or returns zero.
    	      pmapper.close();
    	  }
          establishClient(host, protocol, rstatPort, timeout);      	  
      }
  }
  private void establishClient(String host, int protocol, int port, int timeout)
  throws UnknownHostException, IOException
  {
    // Any protocol other than the two RstatClient transport constants throws
    // IllegalArgumentException.
    switch( protocol )
    {
        case RstatClient.TRANSPORT_TCP:
          rpcClient = new RPCTCPClient(host, port, timeout, RstatHeader.RSTATPROG);
          break;
        case RstatClient.TRANSPORT_UDP:
            rpcClient = new RPCUDPClient(host, port, timeout, RstatHeader.RSTATPROG);
          break;
        default:
          throw new IllegalArgumentException("Invalid transport protocol specified: "+protocol+". Must specify one of Transport.UDP or Transport.TCP.");
    }
  }
  public Statstime RSTATPROC_STATS() throws IOException, RPCException
  {
     // A new Statstime is made on each call, so a sample a caller keeps as its baseline is not
     // overwritten by later calls.
     Statstime result = new Statstime();
     this.rpcClient.invoke(RstatHeader.RSTATVERS_TIME,
                           RstatHeader.RSTATPROC_STATS,
                           Rstat.RSTAT_VOID,
                           result);
     return result;
        
  }
  public long RSTATPROC_HAVEDISK() throws IOException, RPCException
  {
    RPCUnsignedInt result = new RPCUnsignedInt();
    this.rpcClient.invoke(RstatHeader.RSTATVERS_TIME,
                           RstatHeader.RSTATPROC_HAVEDISK,
                           Rstat.RSTAT_VOID,
                           result);
     return result.getValue(); 
  }
  public void close()
  {
    rpcClient.close();
  }
  protected void finalize() throws Throwable
  {
      try
      {
          close();
      }
      finally
      {
          super.finalize();
      }
  }
}
