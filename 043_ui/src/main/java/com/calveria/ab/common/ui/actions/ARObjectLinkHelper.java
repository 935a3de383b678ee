/*
 * Links navigator selections and open EMF editors in both directions. activateEditor turns the
 * first selected wrapper's EObject into its resource URI plus object fragment, and raises an
 * editor already open on that URI. findSelection goes the other way: it resolves a
 * URIEditorInput's URI through the workspace editing domain back to an EObject. The two methods
 * share no state and rely only on that common URI form.
 */
package com.calveria.ab.common.ui.actions;

import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.provider.WrapperItemProvider;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.navigator.ILinkHelper;

public class ARObjectLinkHelper implements ILinkHelper {

	/**
	 * 
	 * @see org.eclipse.ui.navigator.ILinkHelper#activateEditor(org.eclipse.ui.IWorkbenchPage, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	@Override
	public void activateEditor(IWorkbenchPage page, IStructuredSelection selection) {
		// A null or empty selection does nothing, and only the first selected element is ever
		// considered.
		if (selection==null || selection.isEmpty())
			return;
		
		if ( selection.getFirstElement() instanceof WrapperItemProvider ) {
			WrapperItemProvider selectedItem = (WrapperItemProvider)selection.getFirstElement();
			Object value = selectedItem.getValue();
			if (value!=null && value instanceof EObject ) {
				EObject eObject = (EObject)value;
				Resource resource = eObject.eResource();
				if (resource!=null && resource.getURI()!=null) {
					URI resourceURI = resource.getURI();
					String fragment = null;
					// The fragment locates the object inside its resource, so the URI points at
					// the object rather than at the whole file.
					if ((fragment = resource.getURIFragment((EObject)value))!=null) {
						URI uri = resourceURI.appendFragment(fragment);
						IEditorInput uriEditorInput = new URIEditorInput(uri); //From org.eclipse.emf.common.ui.URIEditorInput
						IEditorPart editor = null;
						// Only an editor already open on this input is brought to the top; no new
						// editor is opened.
						if ((editor = page.findEditor(uriEditorInput))!=null) {
							page.bringToTop(editor);
						}
					}
				}
			}
		}		
		
	}

	/**
	 * 
	 * @see org.eclipse.ui.navigator.ILinkHelper#findSelection(org.eclipse.ui.IEditorInput)
	 */
	@Override
	public IStructuredSelection findSelection(IEditorInput anInput) {
		
		if (anInput instanceof URIEditorInput) {
			URIEditorInput uriEditorInput = (URIEditorInput)anInput;
			URI uri = uriEditorInput.getURI();
			if (uri!=null) {
				TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(uri);				
				if (editingDomain!=null) {
					try {
						// Passing true loads the resource if it is not yet in the resource set;
						// any exception while loading or resolving falls through to the empty
						// selection.
						EObject object = editingDomain.getResourceSet().getEObject(uri, true);
						if (object!=null) {
							return new StructuredSelection(object);
						}
					} catch (Exception e) {
						//Nothing special.
					}
				}
			}
		}
		return StructuredSelection.EMPTY;
	}

}
