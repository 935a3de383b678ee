/*
 * Links the tree selection with open editors in both directions. activateEditor takes the first
 * selected element and, when it wraps an EObject stored in a resource with a URI, builds that
 * object's URI with its fragment and brings an editor already open on that input to the front.
 * findSelection turns a URIEditorInput back into a selection by resolving its URI through the
 * workspace editing domain. Neither method opens an editor; when any lookup fails they do nothing
 * or return the empty selection.
 */
package com.calveria.ab.treeviewer;

import com.calveria.commons.treeviewer.IWrapper;

import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.navigator.ILinkHelper;

/**
  *****************************************************************************************
 * This class is used for activating synchronizing editor to viewer,
 */
public class LinkHelper implements ILinkHelper
{
   /*
    * (non-Javadoc)
    * 
    * @see
    * org.eclipse.ui.navigator.ILinkHelper#activateEditor(org.eclipse.ui.IWorkbenchPage
    * , org.eclipse.jface.viewers.IStructuredSelection)
    */
   public void activateEditor(IWorkbenchPage page, IStructuredSelection aSelection)
   {
      Object firstElement = aSelection.getFirstElement();
      // Only the first selected element counts; a null or non-wrapper element ends the method with
      // no effect.
      if ((firstElement instanceof IWrapper))
      {
         Object value = ((IWrapper) firstElement).getWrapped();
         if ((value != null) && ((value instanceof EObject)))
         {
            EObject eObject = (EObject) value;
            Resource resource = eObject.eResource();
            if ((resource != null) && (resource.getURI() != null))
            {
               URI resourceURI = resource.getURI(); 
               String fragment = null;
               // The fragment picks out this object inside its resource, so the input matches an
               // editor opened on the object rather than on the whole file.
               if ((fragment = resource.getURIFragment(eObject)) != null)
               {
                  URI uri = resourceURI.appendFragment(fragment);
                  IEditorInput uriEditorInput = new URIEditorInput(uri); 
                  IEditorPart editor = null;
                  // Only an editor already open on an equal input is raised; when none is found
                  // nothing happens.
                  if ((editor = page.findEditor(uriEditorInput)) != null)
                  {
                     page.bringToTop(editor);
                  }
               }
            }
         }
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see
    * org.eclipse.ui.navigator.ILinkHelper#findSelection(org.eclipse.ui.IEditorInput)
    */
   public IStructuredSelection findSelection(IEditorInput anInput)
   {
      if (anInput instanceof URIEditorInput)
      {
         URIEditorInput uriEditorInput = (URIEditorInput) anInput;
         URI uri = uriEditorInput.getURI();
         if (uri != null)
         {
            // A URI that no workspace editing domain manages yields null and falls through to the
            // empty selection.
            TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(uri);
            if (editingDomain != null)
            {
               try
               {
                  // Passing true lets the resource load on demand; any exception from loading or
                  // resolving is swallowed and the empty selection is returned.
                  EObject object = editingDomain.getResourceSet().getEObject(uri, true);
                  if (object != null)
                  {
                     // The selection holds the bare EObject, not an IWrapper as activateEditor
                     // expects.
                     return new StructuredSelection(object);
                  }
               }
               catch (Exception ex)
               {
                  // Ignore
               }
            }
         }
      }
      return StructuredSelection.EMPTY;
   }
}
