package com.ibm.rpa.internal.ui.model.trace;

import com.ibm.rpa.internal.ui.RPAUIPluginImages;

import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.trace.TRCFullMethodInvocation;
import org.eclipse.hyades.models.trace.TRCMethod;
import org.eclipse.swt.graphics.Image;

/**
 * <code>MethodUIElement</code> is a user interface element for a method.
 */
public class MethodUIElement extends AbstractRTBUIElement {

  /** the empty string */
	public static final String EMPTY_STRING = "";               //$NON-NLS-1$

  /** the image for this user interface element */
  private static Image _image = null;

  // static initializer
  static {  
     // The image is created once, when the class is first used, and shared by every instance of
     // this element.
     _image = RPAUIPluginImages.getImageDescriptor(getImageKey()).createImage();
  }
  
  /**
   * Returns a key of an image for this user interface element.
   * 
   * @return a key of an image for this user interface element
   */    
  protected static String getImageKey() {
    return "IMB_OBJ_TRC_METHOD"; //$NON-NLS-1$
  }
  
  /**
   * Returns an image for this user interface element.
   * 
   * @return an image for this user interface element
   */
	public Image getImage() {
		return _image;
	}
  
  /**
   * Returns a label for this user interface element.
	 *
	 * @see AbstractRTBUIElement#getLabel()
   */  
  public String getLabel() {
    // Without a trace object the label is only the base label, because an empty signature is
    // appended.
    String signature = EMPTY_STRING;
    
    TRCMethod _trcMethod;
    if (getTraceObject() != null) {
      _trcMethod = (TRCMethod) getTraceObject();
      signature = _trcMethod.getSignature();
    }
    
    return super.getLabel().concat(signature);
  }  

  /**
   * Calculates the metrics for this user interface element.
   * 
   * <p>
   * The base time is the cumulative time minus the cumulative time of the sub transactions.<br>
   * The cumulative time is the sum of cumulative times.
   * </p>
   * 
   * <p>
   * <b>Note:</b> Asynchronous sub transactions are not subtracted from the base time,
   * unlike synchronous sub transactions. 
   * </p>
   * 
   * @see AbstractRTBUIElement#calculateMetrics()
   */
  protected void calculateMetrics() {
  	TRCMethod _trcMethod = (TRCMethod) getTraceObject();
  	double baseTime = 0;
  	double cumulativeTime = 0;
  	double subTransaction_cumulativeTime = 0;
  	
  	// With no invocations all metrics are zero and the average base time is never set.
  	int calls = _trcMethod.getInvocations().size();
  	
  	for (int i=0; i < calls; i++) {
  		TRCFullMethodInvocation _trcMethodInvocation = (TRCFullMethodInvocation) _trcMethod.getInvocations().get(i);
  		
  		// This is the inclusive time of one invocation; for example, entry 2.0 and exit 5.0 give
  		// 3.0.
  		double invocation_cumulativeTime = _trcMethodInvocation.getExitTime() - _trcMethodInvocation.getEntryTime();
  		
  		for (int j=0; j < _trcMethodInvocation.getInvokes().size(); j++) {
  			TRCFullMethodInvocation subTransaction_trcMethodInvocation = (TRCFullMethodInvocation) _trcMethodInvocation.getInvokes().get(j);

        // Only synchronous sub transactions are subtracted later. Asynchronous ones may run beyond
        // the parent's exit, so their time stays in the base time.
        if (!isAsynchronousTransaction(_trcMethodInvocation,subTransaction_trcMethodInvocation)) {
          subTransaction_cumulativeTime += subTransaction_trcMethodInvocation.getExitTime() - subTransaction_trcMethodInvocation.getEntryTime();
        }
  		}  		
  		
  		cumulativeTime += invocation_cumulativeTime;
    }
  	
  	// For example, two invocations lasting 3 and 4 give a cumulative time of 7. Synchronous sub
  	// transactions totalling 2 then leave a base time of 5 and an average of 2.5.
  	baseTime = cumulativeTime - subTransaction_cumulativeTime;
  	
  	setBaseTime(baseTime);
  	
  	// This guards against division by zero. When there are no calls, the previous average base
  	// time is left unchanged.
  	if (calls > 0) {
  	  setAverageBaseTime(baseTime / calls);
  	}  	
  	  
  	setCalls(calls);
  	
  	setCumulativeTime(cumulativeTime);
  }
    
  /**
   * Returns true if the child invocation is treated as an asynchronous
   * transaction of the parent invocation, false if it is a synchronous one.
   * 
   * @param parentInvocation the parent method invocation
   * @param childInvocation the child method invocation
   * @return true if the child invocation is treated as an asynchronous
   * transaction of the parent invocation, false otherwise
   */
   private boolean isAsynchronousTransaction(TRCFullMethodInvocation parentInvocation, TRCFullMethodInvocation childInvocation)
   {
    // Hosts are compared by node name, ignoring case. Every link in this chain must be non-null
    // for both invocations.
    String parentInvocationHost = parentInvocation.getThread().getProcess().getAgent().getAgentProxy().getProcessProxy().getNode().getName();
    String childInvocationHost = childInvocation.getThread().getProcess().getAgent().getAgentProxy().getProcessProxy().getNode().getName();    
    
    // If not same host
    if ( !parentInvocationHost.equalsIgnoreCase(childInvocationHost)) {
      return true;
    }
    // If same host and same thread  
    else {      
      if (parentInvocation.getThread().getId() == childInvocation.getThread().getId()) {
      	return false;
      }
      // Different threads so check the agents.
      // If same agent runtime id, it's treated as asynchronous invocation.
      // Otherwise, it's treated as synchronous invocation.
      else {        
        TRCAgent parentAgent = parentInvocation.getThread().getProcess().getAgent();
        TRCAgent childAgent = childInvocation.getThread().getProcess().getAgent();

        if (parentAgent.getRuntimeId() == childAgent.getRuntimeId()){        
          return true;
        }
        else {
          return false;
        }
      }
    }
  }     
         
}
