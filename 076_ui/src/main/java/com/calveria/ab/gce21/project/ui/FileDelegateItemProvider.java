/*
 * Supplies tree children for workspace files: for a path ending in a file, or in a wrapper holding
 * one, it returns the top-level packages of that file's AUTOSAR model root. The first such request
 * also looks up the file's transactional editing domain and registers the delegating item provider
 * with that domain's resource-set listener, so the tree is refreshed when the model changes.
 * dispose removes that registration. hasChildren answers true for any path ending directly in a
 * file without loading the model.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;

import com.calveria.ab.treeviewer.AutosarDelegateItemProvider;
import com.calveria.ab.treeviewer.AutosarResourceSetListener;
import com.calveria.commons.treeviewer.IDelegatingItemProvider;
import com.calveria.commons.treeviewer.IWrapper;
import com.calveria.commons.treeviewer.Tree;

import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.TreePath;

@Tree(extendedClasses = IFile.class)
public class FileDelegateItemProvider extends AutosarDelegateItemProvider {
	
	public static final String ID = "com.calveria.ab.gce21.project.ui.FileDelegateItemProvider"; //$NON-NLS-1$

	/**
	 * Set lazily by the first doGetChildren call that finds an editing domain. It stays null if no
	 * file was expanded or no domain was found, and dispose then skips unregistering.
	 */
	protected AutosarResourceSetListener listener = null;
	
	public FileDelegateItemProvider( IDelegatingItemProvider delegating ) {
		super(delegating);
	}
	
	public FileDelegateItemProvider() {
		super(null);
	}
	
	/*
	 * children are AUTOSAR>ARPackage
	 *  
	 */
	public Object[] doGetChildren( TreePath parent ) {
		IFile wrapped = null;
		// A null path gives a null element, so neither branch below matches and an empty array is
		// returned.
		Object element = (parent != null) ? parent.getLastSegment() : null;
		// A wrapper whose wrapped value is not a file leaves wrapped null, which also ends in an
		// empty array.
		if( (parent != null) && (element instanceof IWrapper) ) {
			Object value = ((IWrapper)element).getWrapped();
			if( value instanceof IFile ) {
				wrapped = (IFile)value;
			}
		} else if( (parent != null) && (element instanceof IFile) ) {
			wrapped = (IFile)element;
		}
		
		if( wrapped != null ) {
			// Registration happens once per provider instance, using the domain of the first file
			// that has one. Files expanded later do not register again.
			if( listener == null ) {
				TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(wrapped);
				if( editingDomain != null ) {
					listener = AutosarResourceSetListener.getInstance(editingDomain);
					listener.addContentProviderToRefresh( getDelegatingItemProvider() );
				}				
			}
		
			// A missing model root, or one that is not AUTOSAR, falls through to the empty array.
			EObject model = EcorePlatformUtil.getModelRoot(wrapped);
			if( model instanceof AUTOSAR ) {
				return ((AUTOSAR)model).getTopLevelPackages().toArray(new Object[0]);			
			}
		}
		
		return new Object[0];
	}
	
	/* (non-Javadoc)
	 * @see com.calveria.ab.treeviewer.AutosarDelegateItemProvider#hasChildren(org.eclipse.jface.viewers.TreePath)
	 */
	@Override
	public boolean hasChildren( TreePath parent ) {
		// Only a bare file is answered here. A wrapper around a file goes to the superclass, which
		// decides for it.
		if( (parent != null) && (parent.getLastSegment() instanceof IFile) ) {
			return true;
		} else {
			return super.hasChildren(parent);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.calveria.ab.treeviewer.AutosarDelegateItemProvider#dispose()
	 */
	@Override
	public void dispose() {
		if( listener != null ) {
			listener.removeContentProviderToRefresh(getDelegatingItemProvider());
		}
		super.dispose();
	}
}
