package com.ibm.rational.test.lt.runtime.sap.proxy;

/**
 * Empty versions of the nine session event handlers, so a subclass overrides only the ones it
 * needs. This class does not declare ISapSessionEvents and has no getDispatch. Its signatures are
 * kept matching that interface by hand, and a renamed or retyped handler there is not caught here
 * by the compiler.
 */
public class ISapSessionEventsAdapter {
	
	//[id(0x00000001), helpstring("")]
	//void Change([in] IDispatch* Session,[in] IDispatch* Component,[in] VARIANT CommandArray);
    public void Change(ISapSessionEvents_ChangeEvent changeEvent) {	    }
	
	//[id(0x00000002), helpstring("long function: entry, highNumber: _subString, lowNumber: _pMsgBuff")]
	//void StartRequest([in] IDispatch* Session,[in] long entry,[in] long subString,[in] long pMsgBuff);
    public void StartRequest(ISapSessionEvents_StartRequestEvent startRequestEvent) {	    }
	
	//[id(0x00000003), helpstring("long function: entry, highNumber: _subString, lowNumber: _pMsgBuff; if  as msgID: low: pMsgBuff high: subString")]
	//void EndRequest([in] IDispatch* Session,[in] long entry,[in] long subString,[in] long pMsgBuff);
    public void EndRequest(ISapSessionEvents_EndRequestEvent endRequestEvent) {	}
	
	//[id(0x00000004), helpstring("")]
	//void Destroy([in] IDispatch* Session);
    public void Destroy(ISapSessionEvents_DestroyEvent destroyEvent) {		    }
	
	//[id(0x00000005), helpstring("Propagates server-side Errors")]
	//void Error([in] IDispatch* Session,[in] long ErrorId,[in] String Desc1,[in] String Desc2,[in] String Desc3,[in] String Desc4);
    public void Error(ISapSessionEvents_ErrorEvent eErrorEvent) {		    }
										   
	//[id(0x00000006), helpstring("")]
	//void Hit([in] IDispatch* Session,[in] IDispatch* Component,[in] String InnerObj);
	public void Hit(ISapSessionEvents_HitEvent hitEvent) {		    }
									   
	//[id(0x00000007), helpstring("")]
	//void ContextMenu([in] IDispatch* Session,[in] IDispatch* Component);
	public void ContextMenu(ISapSessionEvents_ContextMenuEvent contextMenuEvent) {		    }
										 
	//[id(0x00000008), helpstring("Triggers after the menu item is clicked but before the actual code is submitted to the backend")]
	//void AutomationFCode([in] IDispatch* Session,[in] long Key);
     public void AutomationFCode(ISapSessionEvents_AutomationFCodeEvent key) {		    }
	
	//[id(0x00000009), helpstring("Triggers whenever a given session gets focus")]
	//void Activated([in] IDispatch* Session);
    public void Activated(ISapSessionEvents_ActivatedEvent activatedEvent) {		    }	
}
