/*
 * Base node of a lazily loaded tree of monitoring elements shown in Eclipse viewers, acting as its
 * own workbench and deferred adapter. Children stay null until a subclass's
 * performFetchDeferredChildren supplies them. fetchDeferredChildren runs on a background job and
 * reports failures in dialogs on the UI thread. discoverLeafUIElements expands selected branches
 * from a nested name map without a viewer and copies four settings down the path. All fetches
 * share one static scheduling rule, and waitForQuiescence pairs with wakeUpWaitingThread to block
 * a thread until wake-ups stop.
 */
package com.ibm.rpa.internal.ui.model.statistical;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.model.IWorkbenchAdapter2;
import org.eclipse.ui.progress.IDeferredWorkbenchAdapter;
import org.eclipse.ui.progress.IElementCollector;

public abstract class AbstractTreeUIElement 
	implements IAdaptable, IDeferredWorkbenchAdapter, IWorkbenchAdapter2
{
	/**
	 * Set through the setters at the end and copied by discoverLeafUIElements onto each child it
	 * descends into.
	 */
	protected boolean 							bSendToSe;
	protected String 							seUrl;
	protected long								rTime; 
	protected String							host;
	protected AbstractTreeUIElement 			_parent;
	/**
	 * Null until a fetch stores children, which is how fetchDeferredChildren and
	 * discoverLeafUIElements decide whether to fetch; getChildren returns it as is, including
	 * null.
	 */
	protected AbstractTreeUIElement []			_children;
	private boolean								_grayed = false;
	/**
	 * The flag records a wake under this monitor, so waitForQuiescence sees it even if the notify
	 * came while it was not waiting.
	 */
	private Object								_quiesenceObject = new Object ();
	private boolean								_isWoken = false;
	/**
	 * Milliseconds: up to 10000 for the first wake, then 1350 after the latest one.
	 */
	private static final long 					INITIATE_CONTACT_TIMEOUT = 10000;
	private static final long 					FINISH_SENDING_TIMEOUT = 1350;
	/**
	 * Conflicts only with itself, and being static it is the rule of every element, so Eclipse
	 * runs these deferred fetches one at a time.
	 */
	private static final ISchedulingRule _exclusiveSchedulingRule = new ISchedulingRule ()
	{
		public boolean contains (ISchedulingRule rule)
		{
			if (rule == this) return true;
			return false;
		}

		public boolean isConflicting (ISchedulingRule rule)
		{
			if (rule == this) return true;
			return false;
		}
	};

	/**
	 * Keys are child names; values are that child's nested map or null; "*" means all children,
	 * and the map is changed in place. Example: {"*"=null} on a node with container A and leaf B
	 * becomes {A={"*"=null}, B=null}, and only A is descended into, because a null value stops the
	 * walk. Children are fetched first, with a null collector, only when map is non-empty and none
	 * are loaded.
	 */
	public void discoverLeafUIElements (Map<String,Map<?,?>> map) 
		throws IOException, QueryTimeoutException, QueryExecutionException, InterruptedException
	{
		if (!map.isEmpty () && _children == null)
		{
			performFetchDeferredChildren (this, null, new NullProgressMonitor ());
		}
		if (_children != null)
		{
			if (map.containsKey ("*"))
			{
				map.remove ("*");
				for (int i = 0; i < _children.length; i ++)
				{
					if (_children[i].isContainer ())
					{
						Map<String,Map<?,?>> allChildren = new HashMap<String, Map<?, ?>>();
						allChildren.put ("*", null);
						map.put (_children[i].getName(), allChildren);
					}
					else
					{
						map.put (_children[i].getName(), null);
					}
				}
			}
			for (int i = 0; i < _children.length; i ++)
			{
				@SuppressWarnings("unchecked")
				Map<String,Map<?,?>> child = (Map<String,Map<?,?>>)map.get (_children[i].getName());
				if (child != null)
				{
					// Copying before recursing lets a child found deep in the tree see the values
					// set on the starting node.
					_children[i].setSeUrl(seUrl);
					_children[i].setIsSendToSe(bSendToSe);
					_children[i].setRTime(rTime);
					_children[i].setHost(host);
					_children[i].discoverLeafUIElements (child);
				}
			}
		}
	}
	public void dispose ()
	{
			if (_children != null)
		{
			for (int i = 0; i < _children.length; i ++)
			if (_children[i] != null)
				_children[i].dispose ();
		}
	}
	public void exposeModel (String projectName, String monitorName) throws CoreException
	{
		if (_children != null)
		{
			for (int i = 0; i < _children.length; i ++)
			if (_children[i] != null)
				_children[i].exposeModel (projectName, monitorName);
		}		
	}
	/**
	 * Answers the three workbench adapter types with this object and any other type with null.
	 */
	public Object getAdapter (Class adapter)
	{
		if (IWorkbenchAdapter.class.equals (adapter) ||
			IWorkbenchAdapter2.class.equals (adapter) ||
			IDeferredWorkbenchAdapter.class.equals (adapter))
		{
			return this;
		}
		return null;
	}	
	/**
	 * Resolves through the root, so one handler serves the whole tree; the root's class must
	 * override this, because on the root this call reaches itself again.
	 */
	public IAuthenticationInfoChangeListener getAuthenticationHandler ()
	{
		AbstractTreeUIElement root = getRootElement ();
		return root.getAuthenticationHandler ();
	}		
	public RGB getBackground (Object element)
	{
		return null;
	}
	public Object[] getChildren (Object o)
	{
		return _children;
	}
	public String getDescription ()
	{
		return "";
	}
	public abstract Map<String,Map<?,?>> getDescriptors (CheckboxTreeViewer viewer);
	public FontData getFont (Object element)
	{
		return null;
	}
	public RGB getForeground (Object element)
	{
		return isGrayed() ? Display.getDefault ().getSystemColor (SWT.COLOR_GRAY).getRGB() : null;
	}	
	public abstract String getName ();
	public Object getParent (Object o)
	{
		return _parent;
	}
	public ISchedulingRule getRule (Object object)
	{
		return _exclusiveSchedulingRule;
	}
	/**
	 * Non-containers add nothing, and children from an earlier fetch are handed over again without
	 * a new query. Failures are caught, not thrown: a timeout opens a plain error dialog and is
	 * logged with code 40 and no exception; any other exception opens an exception dialog and is
	 * logged with 50. syncExec runs the dialogs on the UI thread, and they are skipped when the
	 * workbench is not running.
	 */
	public void fetchDeferredChildren (Object object, IElementCollector collector, IProgressMonitor monitor)
	{
		if (isContainer ())
		{
			if (_children != null)
			{
				collector.add (_children, monitor);
			}
			else
			{
				String errorMsg = null;
				Exception exception = null;
				try
				{
					performFetchDeferredChildren (object, collector, monitor);
				}
				catch (QueryTimeoutException e)
				{
					errorMsg = RPAUIMessages.jobImportError4c;
				}
				catch (Exception e)
				{
					errorMsg = RPAUIMessages.jobExpandError3;
					exception = e;
				}
				if (errorMsg != null && PlatformUI.isWorkbenchRunning())
				{
					final String finalErrorMsg = errorMsg;
					final Exception finalException = exception;
					Display.getDefault().syncExec(new Runnable()
					{
						public void run()
						{
							if (finalException != null)
							{
								ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), 
										RPAUIMessages.commonErrorDialogTitle, finalErrorMsg, finalException);
								RPAUIPlugin.log(finalErrorMsg, finalException, (short) 50);
							}
							else
							{
								MessageDialog.openError(RPAUIPlugin.getActiveWorkbenchShell(), 
										RPAUIMessages.commonErrorDialogTitle, finalErrorMsg);
								RPAUIPlugin.log(finalErrorMsg, finalException, (short) 40);
							}
						}
					});
				}
			}
		}
	}
	public abstract void performFetchDeferredChildren (Object object, IElementCollector collector, IProgressMonitor monitor)
		throws IOException, QueryTimeoutException, QueryExecutionException, InterruptedException;
	public boolean isContainer ()
	{
		return true;
	}
	public boolean isGrayed ()
	{
		return _grayed;
	}
	public void setGrayed (boolean state)
	{
		_grayed = state;
		doActionSetGrayed (state);
	}	
	/**
	 * Hook run by setGrayed after the flag is stored; empty here.
	 */
	protected void doActionSetGrayed (boolean state)
	{		
	}
	protected AbstractTreeUIElement getRootElement ()
	{
		Object obj = getParent (this);
		if (obj != null && obj instanceof AbstractTreeUIElement)
		{
			AbstractTreeUIElement parent = (AbstractTreeUIElement)obj;
			return parent.getRootElement ();
		}
		return this;
	}	
	protected void wakeUpWaitingThread ()
	{
		synchronized (_quiesenceObject)
		{
			_isWoken = true;
			_quiesenceObject.notify ();
		}
	}
	/**
	 * Waits up to 10000 ms for the first wake; each wake moves the end to 1350 ms past it.
	 * Example: a wake at 3000 ms sets the end at 4350 ms, another at 4000 ms moves it to 5350 ms,
	 * and with none the loop ends at 10000 ms. An interrupt is swallowed and only subtracts the
	 * time already spent from the wait.
	 */
	protected void waitForQuiescence ()
	{
		long curTime = System.currentTimeMillis ();
		long waitTime = INITIATE_CONTACT_TIMEOUT;
		long endTime = curTime + waitTime;

		while (curTime < endTime)
		{
			synchronized (_quiesenceObject)
			{
				try
				{
					_quiesenceObject.wait (waitTime);
				}
				catch (InterruptedException e)
				{
					long tmpCurTime = System.currentTimeMillis ();
					waitTime -= (tmpCurTime - curTime);
					curTime = tmpCurTime;
					continue;
				}
				curTime = System.currentTimeMillis ();
				if (_isWoken)
				{
					waitTime = FINISH_SENDING_TIMEOUT;
					endTime = curTime + waitTime;
					_isWoken = false;
				}
			}
		}
	}
	
	public void setIsSendToSe (boolean bSendToSe)
	{
		this.bSendToSe = bSendToSe;
	}
	
	public void setSeUrl (String seUrl)
	{
		this.seUrl = seUrl;
	}
	
	public void setHost (String host)
	{
		this.host = host;
	}
	
	public void setRTime (long rTime)
	{
		this.rTime = rTime;
	}
}
