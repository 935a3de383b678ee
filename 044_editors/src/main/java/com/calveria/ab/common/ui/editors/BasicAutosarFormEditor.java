/*
 * Builds a multi-page form editor for a model. The pages shown depend on the type of the model
 * root. The input URI is resolved through a chain of fallbacks, and getAlternateModelRootName
 * reads that URI's fragment to name the root. Save As is never allowed.
 */
package com.calveria.ab.common.ui.editors;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.editors.pages.AdvancedPage;
import com.calveria.ab.common.ui.editors.pages.OverviewPage;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.artop.ecl.emf.editors.forms.BasicTransactionalFormEditor;
import org.artop.ecl.emf.util.EObjectUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IStorage;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PartInitException;

public class BasicAutosarFormEditor extends BasicTransactionalFormEditor {


	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	protected void addPages() {
		try {
			Object root = getModelRoot();
			// The overview page is added only when the root is an EObject whose class is
			// assignable to the class named "Identifiable". Any other root gets the advanced page
			// alone.
			if (root instanceof EObject && EObjectUtil.isAssignableFrom(((EObject) root).eClass(), "Identifiable")) { //$NON-NLS-1$
				addPage(new OverviewPage(this));
			}
			addPage(new AdvancedPage(this));
		} catch (PartInitException ex) {
			// Both pages share one try block, so if adding the overview page fails, the advanced
			// page is skipped too and the failure is only logged.
			PlatformLogUtil.logAsError(Activator.getPlugin(), ex);
		}
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	protected URI getEditorInputURI() {
		URI editorInputURI = super.getEditorInputURI();
		if (editorInputURI != null) {
			return editorInputURI;
		}
		// Reached only when the inherited lookup gives null. The order is the URI of a
		// URIEditorInput, then a URI built from the full path of an IStorage the input adapts to,
		// else null.
		IEditorInput editorInput = getEditorInput();
		if (editorInput instanceof URIEditorInput) {
			return ((URIEditorInput) editorInput).getURI();
		}
		if (editorInput != null) {
			IStorage storage = editorInput.getAdapter(IStorage.class);
			if (storage != null) {
				return EcorePlatformUtil.createURI(storage.getFullPath());
			}
		}
		return null;
	}
	
	public String getAlternateModelRootName() {
		URI editorInputURI = getEditorInputURI();
		if (editorInputURI != null) {
			String fragment = editorInputURI.fragment();
			if (fragment != null) {
				return AutosarURIFactory.getLastAbsoluteQualifiedNameSegment(fragment);
			}
		}
		// fallback to parent getAlternateModelRootName method in all other
		// situations
		return super.getAlternateModelRootName();
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}
}
