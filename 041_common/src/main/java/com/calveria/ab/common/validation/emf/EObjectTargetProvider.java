/*
 * Lets the diagnostician traverse EMF content. It accepts EObjects, Resources and workspace files
 * with a model root, and turns each one's direct content into validation targets. getContent
 * resolves the starting object to an iterator of EObjects and, through a one-element array, to the
 * file that markers belong to. getSubTargetsOf wraps that iterator so each child is labelled by
 * its URI fragment. getEObjectLabel supplies the item-provider text that EObjectFixer puts on
 * quick-fix targets.
 */
package com.calveria.ab.common.validation.emf;

import com.calveria.ab.common.validation.ABDiagnostician;

import java.util.Collections;
import java.util.Iterator;

import org.artop.ecl.emf.util.CodeBlock;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

public class EObjectTargetProvider implements ABDiagnostician.IValidationTargetProvider {

	/**
	 * @see ABDiagnostician.IValidationTargetProvider#accept(Object, ABDiagnostician)
	 */
	public boolean accept(Object o, ABDiagnostician diagnostician) {
		if(o instanceof IFile) {
			// accept only files that have a model root
			if(EcorePlatformUtil.getModelRoot((IFile)o)!=null) return true;
			return false;
		}
		if(o instanceof EObject || o instanceof Resource) return true;
		return false;
	}

	public static String getEObjectLabel(final EObject eObject) {
		return new CodeBlock<String>(eObject) {
			@Override
			public String code() {
				TransactionalEditingDomain editingDomain= TransactionUtil.getEditingDomain(eObject);
				if(editingDomain!=null){
					// The domain is cast to AdapterFactoryEditingDomain, so it must be one for its
					// item providers to supply the text.
					AdapterFactory adapterFactory= ((AdapterFactoryEditingDomain)editingDomain).getAdapterFactory();
					AdapterFactoryItemDelegator  delegator= new AdapterFactoryItemDelegator(adapterFactory);
					return delegator.getText(eObject);
				}
				// An object without an editing domain gets an empty label. The block is marked to
				// accept a missing domain, and it runs read-only.
				return "";
			}
		}.acceptMissingEditingDomain().execRO();
	}

	/**
	 * @see ABDiagnostician.IValidationTargetProvider#getSubTargetsOf(Object)
	 */
	public Iterator<ABDiagnostician.ValidationTarget> getSubTargetsOf(Object o) {
		// The one-element array acts as an out parameter so getContent can return the iterator and
		// the file together.
		final IResource file[] = new IResource[1];
		final Iterator<EObject> itr = getContent(o, file);
		// Null means the object's type is not handled or the file has no model root.
		if(itr == null) return null;
		return new ABDiagnostician.ValidationTargetWrapper<EObject>(file[0], itr) {
			@Override
			public String getLabel(EObject o) {
				return o.eResource().getURIFragment(o);
			}
		};
	}

	/**
	 * Returns only one level of content. An EObject gives its eContents, a Resource its top-level
	 * contents, and an IFile a single-element iterator over its model root. When file is null,
	 * only the iterator is produced.
	 */
	protected Iterator<EObject> getContent(Object o, IResource[] file) {
		if(o instanceof EObject) {
			if(file!=null) file[0] = WorkspaceSynchronizer.getFile(((EObject)o).eResource());
			return ((EObject)o).eContents().iterator();
		}
		if(o instanceof Resource) {
			if(file!=null) file[0] =WorkspaceSynchronizer.getFile((Resource)o);
			return ((Resource)o).getContents().iterator();
		}
		if(o instanceof IFile) {
			if(file!=null) file[0] =(IFile)o;
			EObject modelRoot = EcorePlatformUtil.getModelRoot((IFile)o);
			return modelRoot==null? null : Collections.singleton(modelRoot).iterator();
		}
		return null;
	}

	/**
	 * @see ABDiagnostician.IValidationTargetProvider#dispose(Iterator)
	 */
	public void dispose(Iterator<ABDiagnostician.ValidationTarget> itr) {
		// nothing to do
	}

}
