package com.ibm.rpa.internal.ui.dialogs;

import com.ibm.rpa.internal.ui.RPAUIPlugin;

import java.util.HashMap;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Label and content provider for use by resource selection dialogs.  Limits
 * the tree to resources with the configured file extension.
 */
public class ResourceSelectionProvider implements ITreeContentProvider, ILabelProvider, ISelectionStatusValidator
{
    /**
     * The empty string constant.
     */
    public static final String EMPTY_STRING = ""; //$NON-NLS-1$
    
  /**
   * Returns success.  Used for validating a selected element in
   * a tree viewer.  The information is based on the data within
   * the dialog.
   */
  protected static final IStatus STATUS_OK = new Status(IStatus.OK, RPAUIPlugin.getUniqueIdentifier(), IStatus.OK, EMPTY_STRING, null);

  /**
   * Returns error.  Used for validating a selected element in
   * a tree viewer.  The information is based on the data within
   * the dialog.
   */
  protected static final IStatus STATUS_ERROR = new Status(IStatus.ERROR, RPAUIPlugin.getUniqueIdentifier(), IStatus.ERROR, EMPTY_STRING, null);
    
  protected static final String KEY_TYPE = "type"; //$NON-NLS-1$
  protected static final String KEY_NAME = "name"; //$NON-NLS-1$
  protected static final String KEY_ID   = "id"; //$NON-NLS-1$

  /**
   * Shared by all instances and keyed by image descriptor, so every element with the same
   * descriptor reuses one Image instead of creating another.
   */
  protected static HashMap m_imgMap = new HashMap();
    
  protected String m_strFileType = null;
  protected String m_strResourceType = null;
  protected String m_strTypeTagName = null;
  protected boolean m_bShowEmptyFolders = false;
    
  /**
   * Per-instance caches keyed by element. Once an entry is stored it is returned without being
   * recomputed for the life of this provider.
   */
  protected HashMap m_elementIdMap = new HashMap();
  protected HashMap m_elementLabelMap = new HashMap();
  protected HashMap m_elementImageMap = new HashMap();
  protected HashMap m_elementValidMap = new HashMap();
    
  // --------------------------------------------------------------------------------------------
  // Public Operations(s)
  // --------------------------------------------------------------------------------------------
  public ResourceSelectionProvider()
  {
  }

  public ResourceSelectionProvider(String strFileType,
                                   String strResourceType,
                                   String strTypeTagName,
                                   boolean bShowEmptyFolders)
  {
    m_strFileType = strFileType;
    m_strResourceType = strResourceType;
    m_strTypeTagName = strTypeTagName;
    m_bShowEmptyFolders = bShowEmptyFolders;
  }
    
    /**
     * @see IStructuredContentProvider#getElements(Object)
     */
    public Object[] getElements(Object inputElement)
    {
        // Top-level elements are filtered exactly like children.
        return getChildren(inputElement);
    }

    /**
     * Returns the cached image for the element, or one from
     * <code>findImageFor</code>, or one created from the element's
     * workbench adapter.
     */
    public Image getImage(Object element)
    {
        Image img = null;
        
        if (element != null)
        {
            // Retrieve the image from cache.
            img = (Image)m_elementImageMap.get(element);
            if (img == null)
            {
                // This returns null here, so a subclass that overrides findImageFor takes
                // precedence over the workbench adapter.
                img = findImageFor(element);
                if (img == null)
                {
                    ImageDescriptor descriptor = null;

                    // Get an image descriptor from the associated workbench adapter.
                    IWorkbenchAdapter workbenchAdapter =
                        Platform.getAdapterManager().getAdapter(
                            element,
                            IWorkbenchAdapter.class);
            
                    // Use the image descriptor to create an image.
                    if (workbenchAdapter != null)
                    {
                        descriptor = workbenchAdapter.getImageDescriptor(element);
                        img = (Image)m_imgMap.get(descriptor);
                        if (img == null)
                        {
                            // A new Image is created only the first time a descriptor is seen.
                            img = descriptor.createImage();
                            m_imgMap.put(descriptor, img);
                        }
                    }
                }
            
                // Place the image in cache.
                if (img != null)
                {
                    // Only non-null images are cached, so an element without an image is looked up
                    // again on every call.
                    m_elementImageMap.put(element, img);
                }
            }
        }
        return img;
    }

    /**
     * Returns the resource name without its file extension, or the
     * object's <code>toString</code> string for other objects.
     */
    public String getText(Object element)
    {
        String strText = null;
        if (element != null)
        {
            // Attempt to retrieve the label from cache.
            strText = (String)m_elementLabelMap.get(element);
            if (strText == null)
            {
                if (element instanceof IResource)
                {
                    IResource resource = (IResource)element;
                    strText = resource.getName();
                    // Cuts at the last occurrence of the dot plus the extension; for example,
                    // "trace.log.xml" with extension "xml" becomes "trace.log".
                    if (resource.getFileExtension() != null)
                    {
                        strText = strText.substring(
                                0,
                                strText.lastIndexOf(".".concat(resource.getFileExtension()))); //$NON-NLS-1$
                    }
                }
                else
                {
                    strText = element.toString();
                }

                // Place the label in cache.
                m_elementLabelMap.put(element, strText);
            }
        }
        return strText;
    }

    /**
     * @param element
     * @return ID or <code>null</code> id one could not be retrieved.
     */
    public String getID(Object element)
    {
        String strID = null;
        if (element != null)
        {
            // Only elements that were put into m_elementIdMap are found; any other element gives
            // null.
            strID = (String)m_elementIdMap.get(element);
        }
        return strID;
    }

    /**
     *
     * The default implementation of this <code>IContentProvider</code>
     * method does nothing. Subclasses may override.
     */
    public void dispose()
    {
    }

    /**
     *
     * The default implementation of this <code>IContentProvider</code>
     * method does nothing. Subclasses may reimplement.
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
    }

    /**
     *
     * The default implementation of this <code>IBaseLabelProvider</code>
     * method does nothing. Subclasses may override.
     */
    public void addListener(ILabelProviderListener listener)
    {
    }

    /**
     *
     * The default implementation of this <code>IBaseLabelProvider</code>
     * method always returns <code>false</code>.
     * Subclasses may override.
     */
    public boolean isLabelProperty(Object element, String property)
    {
        return false;
    }

    /**
     * The default implementation of this <code>IBaseLabelProvider</code>
     * method does nothing. Subclasses may override.
     */
    public void removeListener(ILabelProviderListener listener)
    {
    }

    /*
     * @see ITreeContentProvider#getChildren(Object)
     */
    public Object[] getChildren(Object parentElement)
    {
        Object[] elements = null;
        if (parentElement != null &&
            parentElement instanceof IContainer)
        {
            IContainer cont = (IContainer)parentElement;
            try
            {
                // INCLUDE_TEAM_PRIVATE_MEMBERS also lists members that are normally hidden as
                // team-private.
                elements = cont.members(IContainer.INCLUDE_TEAM_PRIVATE_MEMBERS);
            }
            catch (Exception e)
            {
                // Treat a failure as having no children.
                elements = null;
            }
        }
        
        // Remove invalid resources and, unless they are shown, empty folders.
        if (elements != null)
        {
            int nNumDeleted = 0;
            for (int x = 0; x < elements.length; x++)
            {
                if (elements[x] instanceof IContainer)
                {
                    // hasChildren calls getChildren on the folder, so this check walks the whole
                    // subtree. Unless empty folders are shown, a folder is kept only if some
                    // descendant file passes validateObject.
                    if (!m_bShowEmptyFolders &&
                        !hasChildren(elements[x]))
                    {
                        elements[x] = null;
                        nNumDeleted++;
                    }
                }
                else if (!validateObject(elements[x]))
                {
                    // Files and other non-container members are kept only if validateObject
                    // accepts them.
                    elements[x] = null;
                    nNumDeleted++;
                }
            }
            
            // Avoid re-copying the elements if nothing was removed.
            if (nNumDeleted >= elements.length)
            {
                // Every member was removed; the result becomes a zero-length array below.
                elements = null;
            }
            else if (nNumDeleted > 0)
            {
                // Compacts the remaining members in their original order; for example, 5 members
                // with 2 removed give an array of 3.
                Object[] newElements = new Object[elements.length-nNumDeleted];
                int nNewIndex = 0;
                for (int x = 0; x < elements.length; x++)
                {
                    if (elements[x] != null)
                    {
                        newElements[nNewIndex] = elements[x];
                        nNewIndex++;
                    }
                }
                elements = newElements;
            }
            else if (elements.length == 0)
            {
                // A container with no members ends up, like any non-container parent, as a
                // zero-length array.
                elements = null;
            }
        }
        
        if (elements == null)
        {
            // Callers always get a non-null array.
            elements = new Object[0];
        }
        
        return elements;
    }

    /*
     * @see ITreeContentProvider#getParent(Object)
     */
    public Object getParent(Object element)
    {
        Object parent = null;
        
        if (element != null &&
            element instanceof IResource)
        {
            parent = ((IResource)element).getParent();
        }
        return parent;
    }

    /*
     * @see ITreeContentProvider#hasChildren(Object)
     */
    public boolean hasChildren(Object element)
    {        
        // Builds the full filtered child list, including its recursive folder checks, only to test
        // whether it is empty.
        Object[] children = getChildren(element);
        
        boolean bHasChildren = false;
        if (children != null &&
            children.length > 0)
        {
            bHasChildren = true;
        }
        return bHasChildren;
    }
    
    /**
     * @see ISelectionStatusValidator#validate(Object[])
     */
    public IStatus validate(Object[] selection)
    {
        IStatus status = null;
        
        // Check that each element is valid.
        if (selection != null &&
            selection.length > 0)
        {
            // A null or empty selection, or any element that fails validateObject, yields
            // STATUS_ERROR. Folders always fail, so only matching files can be chosen.
            boolean bValid = true;
            for (int x = 0; x < selection.length; x++)
            {
                if (!validateObject(selection[x]))
                {
                    bValid = false;
                    break;
                }
            }
            
            if (bValid)
            {
                status = STATUS_OK;
            }
        }
        
        if (status == null)
        {
            status = STATUS_ERROR;
        }
        
        return status;
    }
  
    /**
     * Helper method that determines whether an object is valid for the criteria set within the provider.
     * @param obj
     * @return <code>true</code> if the object is a resource with the configured file extension.
     */
    public boolean validateObject(Object obj)
    {
        boolean bValid = false;
        if (obj != null)
        {
            // Check the cache first.
            Boolean bMapValid = (Boolean)m_elementValidMap.get(obj);
            if (bMapValid != null)
            {
                bValid = bMapValid.booleanValue();
            }
            else
            {
                if (obj instanceof IResource)
                {
                    IResource resource = (IResource)obj;
                    // With no file type configured, nothing is valid.
                    if (m_strFileType != null)
                    {
                        String strExtension = resource.getFileExtension();
                        // compareTo makes this a case-sensitive match, so "xml" does not accept
                        // "XML".
                        if (strExtension != null &&
                            m_strFileType.compareTo(strExtension) == 0)
                        {
                            bValid = true;
                        }
                    }
                }
                // Place the result in cache.
                m_elementValidMap.put(obj, new Boolean(bValid));
            }
        }
        
        return bValid;
    }
    
    public Image findImageFor(Object obj)
    {
        // Supplies no image by default, so getImage falls back to the workbench adapter.
        return null;
    }
}
