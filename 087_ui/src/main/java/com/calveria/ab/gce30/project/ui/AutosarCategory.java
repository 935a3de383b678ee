/*
 * Groups AUTOSAR elements of one kind under either a package or a whole project, with subclasses
 * supplying the per-package children. For a project, getChildren walks every package in the
 * project's filtered resources, merges their children and remembers the package that contributed
 * most. That package then serves as the default target in the description and for drops.
 * getPackageFromProject tries, in order, the wrapped package outside the logical navigator, the
 * navigator's selected package, the remembered package, the wrapped package, then the project's
 * first package. Only a project-level getChildren sets the remembered package, so its value
 * depends on that call having run.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;

import com.calveria.ab.treeviewer.IAutosarCategory;
import com.calveria.ab.treeviewer.navigators.LogicalCommonNavigator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public abstract class AutosarCategory extends AbstractItem implements IAutosarCategory{

	/**
	 * Package whose child list was largest during the last project-level getChildren; null until
	 * then and after dispose.
	 */
	protected ARPackage mostFrequentAmongChildren = null;
	/**
	 * Child count of that package; starting at -1 lets even a package with zero children win the
	 * first comparison.
	 */
	protected int maxChildrenInPackage = -1;
	
	@Override
	public void dispose() {
		mostFrequentAmongChildren = null;
		super.dispose();
	}
	
	@Override
	public ARPackage getPackageFromProject(){
		// Outside the logical navigator, a wrapped package is returned directly and the selection
		// is not consulted.
		if (!((Object)getNavigator() instanceof LogicalCommonNavigator) && wrapped instanceof ARPackage) {
			return (ARPackage)wrapped;
		}
		ISelection selection = (Object)getNavigator() instanceof LogicalCommonNavigator
				? ((LogicalCommonNavigator)(Object)getNavigator()).getPackageSelector().getSelection() : null;
		if (selection instanceof IStructuredSelection && (((IStructuredSelection)selection).size() > 0)) {
			Object firstElement = ((IStructuredSelection)selection).getFirstElement();
			if (firstElement instanceof ARPackage) {
				return (ARPackage)firstElement;
			}
		}
		if (mostFrequentAmongChildren != null) {
			return mostFrequentAmongChildren;
		}
		if (wrapped instanceof ARPackage) {
			return (ARPackage)wrapped;
		}
		// Reached only when wrapped is not a package, so it is cast to a project; the first entry
		// is the first top-level package of the first non-empty resource.
		List<ARPackage> allPackages = getAllPackages((IProject)wrapped);
		if(allPackages.size()>0)
			return allPackages.get(0);
		return null;
	}

	protected List<ARPackage> getAllPackages(IProject activeProject) {
		List<ARPackage> allPackages = new ArrayList<ARPackage>();
		AutosarReleaseDescriptor autosarReleaseDescriptor = AutosarPreferenceUtil.getAutosarRelease(activeProject);
		TransactionalEditingDomain domain = WorkspaceEditingDomainUtil.getEditingDomain(activeProject, autosarReleaseDescriptor);
		// Without an editing domain for the project's release, the list stays empty.
		if(domain!=null){		  
			List<Resource> resources = EcorePlatformUtil.getFilteredResources(domain, activeProject);
			for(Resource resource : resources){
				// Empty resources are skipped; every other filtered resource must hold an AUTOSAR
				// root first.
				if(resource.getContents().isEmpty())
					continue;
				// Each other filtered resource must hold an AUTOSAR root as its first content.
				AUTOSAR autosar = (AUTOSAR)resource.getContents().get(0);
				allPackages.addAll(getAllPackages(autosar.getTopLevelPackages()));
			}

			return allPackages;
		}
		return allPackages;
	}

	/**
	 * Flattens a package tree depth-first, each package before its subpackages; e.g. roots A (with
	 * sub B) and C give [A, B, C]. A null list gives an empty list.
	 */
	protected List<ARPackage> getAllPackages(List<ARPackage> rootPackages) {
		List<ARPackage> allPackages = new ArrayList<ARPackage>();
		if (rootPackages != null) {
			for(ARPackage pack : rootPackages){
				allPackages.add(pack);
				List<ARPackage> subPackages = pack.getSubPackages();
				allPackages.addAll(getAllPackages(subPackages));
			}
			return allPackages;
		}
		return allPackages;
	}
	
	
	public Collection<?> getChildren(Object object){
		if (object instanceof ARPackage) {
			return doGetChildren((ARPackage)object);
		}
		if (object instanceof IProject) {
			// Reset before the walk so the remembered package reflects only this project.
			mostFrequentAmongChildren = null;
			maxChildrenInPackage = -1;
			List<ARPackage> allPackages = getAllPackages((IProject)object);
			List<Object> children = new ArrayList<Object>();
			for(ARPackage pack : allPackages){
				Collection<?> packChildren = doGetChildren(pack);
				// Strict greater-than keeps the earlier package on ties; e.g. counts 2, 3, 3 pick
				// the second package with a maximum of 3.
				if ((packChildren != null) && (packChildren.size() > maxChildrenInPackage)) {
					mostFrequentAmongChildren = pack;
					maxChildrenInPackage = packChildren.size();
				}
				children.addAll(packChildren);
			}
			return children;
		}
		return Collections.emptyList();
	}

	protected abstract Collection<?> doGetChildren(Object parent);
	
	public EObject getMostFrequentPackage() {
		return mostFrequentAmongChildren;
	}

	@Override
	public String getDescription(Object anElement) {
		String text = super.getDescription(anElement);
		if (mostFrequentAmongChildren != null) {
			// Appends the default target package's short name, plus its platform path when the
			// package lies in a resource.
			text += " (default target package: "+mostFrequentAmongChildren.getShortName();
			
			if(mostFrequentAmongChildren.eResource()!=null){
				text += " from "+mostFrequentAmongChildren.eResource().getURI()
				.toPlatformString(true)+")";
			}
		}
		return text;
	}

	/**
	 * If the targeted {@link EObject} is a {@link ARPackage}, the {@link EObject} will be dropped to this {@link ARPackage}. 
	 * If the targeted {@link EObject} is a {@link IProject}, the {@link EObject} will be dropped to the a {@link ARPackage} within the given {@link IProject}. 
	 * @return target object for paste commands
	 */
	protected EObject getDropTarget() {
		// A project resolves to a package through getPackageFromProject; anything other than a
		// project or package yields null.
		return (wrapped instanceof IProject) ?
			getPackageFromProject() :
			((wrapped instanceof ARPackage) ?
			(ARPackage)wrapped :
			null);
	}
	
}
