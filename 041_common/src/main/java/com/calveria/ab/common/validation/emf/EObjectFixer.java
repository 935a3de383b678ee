/*
 * Fixes markers that carry a "uri" attribute. It resolves a marker back to its EObject through the
 * editing domain of the marker's resource. It groups other markers with a reference marker when
 * both share that domain, and runs the quickfix script's repair through a read-write CodeBlock.
 */
package com.calveria.ab.common.validation.emf;

import com.calveria.ab.common.validation.ABDiagnostician;
import com.calveria.ecl.pluglet.scripting.context.QuickfixScriptContext;

import java.lang.ref.WeakReference;

import org.artop.ecl.emf.util.CodeBlock;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

public class EObjectFixer implements ABDiagnostician.IValidationFixer {


	public boolean accept(IMarker marker) {
		if(marker.getAttribute("uri", null)!=null) return true;
		return false;
	}

	public boolean acceptOther(IMarker reference, IMarker other) {
		// Domains are compared by identity. Two markers whose resources both have no editing
		// domain give null on each side and so match.
		if( getCachedEditingDomain(reference)
			==getEditingDomain(other)) return true;
		return false;
	}

	/**
	 * The last reference marker and its domain are held weakly. Checking many candidates against
	 * one reference then looks up its domain once, without keeping either object alive.
	 */
	protected WeakReference<IMarker> reference;
	protected WeakReference<TransactionalEditingDomain> reference_ed;

	protected TransactionalEditingDomain getCachedEditingDomain(IMarker ref) {
		IMarker cachedRef = reference==null? null : reference.get();
		TransactionalEditingDomain cachedEd = reference_ed==null? null : reference_ed.get();
		// The domain is recomputed when either weak reference has been cleared or a different
		// marker (by identity) is passed.
		if(cachedRef==null || cachedEd==null || ref!=cachedRef)  {
			cachedEd = getEditingDomain(ref);
			reference = new WeakReference<IMarker>(ref);
			reference_ed  = new WeakReference<TransactionalEditingDomain>(cachedEd);
		}
		return cachedEd;
	}

	public ABDiagnostician.ValidationTarget retrieveTarget(IMarker marker) {
		String uri = marker.getAttribute("uri", null);
		if(uri!=null) {
			TransactionalEditingDomain ed = getEditingDomain(marker);
			if(ed==null) return null;
			URI uri2 = URI.createURI(uri);
			ResourceSet resourceSet = ed.getResourceSet();
			EObject eObject = resourceSet.getEObject(uri2, false); // TODO should this be loadOnDemand?
			// For platform resource URIs that did not resolve, the lookup retries on a resource
			// already in the set, still without loading it.
			if(eObject==null && uri2.isPlatformResource()) {
				// fall back to resolving the fragment inside the already loaded resource
				Resource r = resourceSet.getResource(uri2.trimFragment(), false);
				if(r!=null) {
					eObject = r.getEObject(uri2.fragment());
				}
			}
			// Returns null when the object cannot be found, so ABQuickFixer skips that marker.
			// Otherwise the target carries the object, its workspace file and its item-provider
			// label.
			return eObject==null? null : new ABDiagnostician.ValidationTarget(eObject, WorkspaceSynchronizer.getFile(eObject.eResource()), EObjectTargetProvider.getEObjectLabel(eObject));
		}
		return null;
	}

	/**
	 * The script's repair runs through CodeBlock.execRW on the context's current selection, under
	 * the context label. Its Boolean result is returned.
	 */
	public boolean repair(final QuickfixScriptContext qfsc) {
		return new CodeBlock<Boolean>(qfsc.getSelection()) {
			@Override
			public Boolean code() {
				return qfsc.getScript().repair(qfsc);
			}
		}.execRW(qfsc.getLabel());
	}

	protected TransactionalEditingDomain getEditingDomain(IMarker mk) {
		IResource resource = mk.getResource();
		return resource==null ? null : WorkspaceEditingDomainUtil.getEditingDomain(resource);
	}

}
