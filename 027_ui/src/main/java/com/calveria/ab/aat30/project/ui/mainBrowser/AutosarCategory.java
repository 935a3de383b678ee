/*
 * Base for category nodes that group model elements either of a whole project or of one package.
 * getChildren on a project walks every package found in the project's editing domain, asks the
 * subclass's doGetChildren for each, concatenates the results and records the package that gave
 * the most children. getPackageFromProject, getDescription and getDropTarget then read that
 * recorded package, which changes only when getChildren lists a project again, so these readers
 * see the outcome of the latest project listing.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser;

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

/**
 * Category node whose wrapped object is an IProject or an ARPackage. It remembers the package with
 * the most children as the default target.
 */
public abstract class AutosarCategory extends com.calveria.ab.aat30.project.ui.AbstractItem implements IAutosarCategory{
    
    /**
     * Null until getChildren has listed a project with at least one package; dispose clears it
     * again.
     */
    protected ARPackage mostFrequentAmongChildren=null;
    /**
     * Both fields are set by getChildren on a project; -1 means no count yet.
     */
    protected int maxChildrenInPackage=-1;
    
    @Override
    public void dispose() {
	mostFrequentAmongChildren=null;
	// The remembered package is dropped so the disposed node holds no reference to it; the child
	// count is left as it was.
	super.dispose();    
    }
    
    /**
     * Lookup order: first the selection's first element if it is a package, then the most frequent
     * package, then the wrapped package, then the first package of the project. Returns null if
     * none is found. Outside a LogicalCommonNavigator, a wrapped package is returned directly and the
     * selection is not consulted.
     */
    @Override
    public ARPackage getPackageFromProject(){
	// Casting through Object lets the instanceof test compile whatever type getNavigator declares.
	if(!((Object) getNavigator() instanceof LogicalCommonNavigator) && wrapped instanceof ARPackage){
	    return (ARPackage) wrapped;
	}
	// For any other navigator the selection is null, so the lookup goes on to the remembered
	// package.
	ISelection selection = (Object) getNavigator() instanceof LogicalCommonNavigator
		? ((LogicalCommonNavigator)(Object)getNavigator()).getPackageSelector().getSelection() : null;
	if(selection instanceof IStructuredSelection && ((IStructuredSelection)selection).size()>0){
	    Object iSel = ((IStructuredSelection)selection).getFirstElement();
	    if(iSel instanceof ARPackage){
		return (ARPackage) iSel;
	    }
	}
	if(mostFrequentAmongChildren!=null){
	    return mostFrequentAmongChildren;
	}
	if(wrapped instanceof ARPackage){
	    return (ARPackage) wrapped;
	}else{
	    // At this point wrapped is expected to be a project; any other non-package object ends in
	    // ClassCastException.
	    IProject project = (IProject) wrapped;
	    // Packages are collected again on each call, and the first in depth-first order wins.
	    List<ARPackage> apl = getAllPackages(project);
	    if(apl.size()>0){
		return apl.get(0);	    
	    }
	}
	return null;
    }
    
    /**
     * Collects every package, including sub-packages, from the project's filtered resources in its
     * editing domain for the project's AUTOSAR release. Returns an empty list when there is no
     * editing domain.
     */
    protected List<ARPackage> getAllPackages(IProject project) {

	List<ARPackage> result = new ArrayList<ARPackage>();
	
	IProject file = project;

	// The editing domain is chosen for the AUTOSAR release configured on this project.
	AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease(file);
	TransactionalEditingDomain ted = WorkspaceEditingDomainUtil.getEditingDomain(file, autosarRelease);
	if(ted!=null){
	    // Only the resources this filter keeps for the project are scanned; empty ones are skipped
	    // below.
	    List<Resource> resources = EcorePlatformUtil.getFilteredResources(ted, file);
	    for (Resource resource : resources) {
		if(resource.getContents().isEmpty()){
		    continue;
		}
		// Assumes the first content of every non-empty filtered resource is an AUTOSAR root.
		AUTOSAR fileRoot = (AUTOSAR) resource.getContents().get(0);
		// Packages keep resource order, and within one resource the parent-first order of the
		// recursive overload.
		result.addAll(getAllPackages(fileRoot.getTopLevelPackages()));
	    }
	}

	return result;

    }
    /**
     * Depth-first with each parent before its sub-packages: A containing B, followed by C, gives
     * A, B, C. A null list gives an empty result.
     */
    protected List<ARPackage> getAllPackages(List<ARPackage>  packages){
	// Each level builds its own list, which its caller then appends in place.
	List<ARPackage> result=new ArrayList<ARPackage>();
	if(packages!=null){
	    for(ARPackage pack:packages){
		result.add(pack);
		List<ARPackage>  subPackages= pack.getSubPackages();
		// Recursion depth follows the nesting depth of the packages.
		List<ARPackage> r=getAllPackages(subPackages);
		result.addAll(r);
	    }
	}
	return result;
    }
    
    @Override
    public Collection<?> getChildren(Object object) {
	// A package goes straight to the subclass, and the remembered default is left untouched.
	if(object instanceof ARPackage){
	    return doGetChildren((ARPackage) object);
	}else if(object instanceof IProject){
	    // Reset before recounting so that a default from an earlier call does not carry over.
	    mostFrequentAmongChildren=null;
	    maxChildrenInPackage=-1;
	    List<ARPackage> allPackages = getAllPackages((IProject) object);
	    List<Object> result = new ArrayList<Object>();
	    for (ARPackage pack: allPackages) {
		Collection<?> c = doGetChildren(pack);
		// Because the counter starts at -1, the first package becomes the default even with zero
		// children. The strict comparison keeps the earlier package on a tie: counts 2, 5, 5
		// select the second package.
		if(c!=null && c.size()>maxChildrenInPackage){
		    mostFrequentAmongChildren=pack;
		    maxChildrenInPackage=c.size();
		}
		// Children are appended in package order, and duplicates across packages are kept.
		result.addAll(c);
	    }
	    return result;
	}else{
	    // Any other object, including null, has no children.
	    return Collections.emptyList();
	}
    }

    /**
     * Subclasses return this category's elements within one package; on a project, getChildren
     * calls it once per package and compares the sizes.
     */
    protected abstract Collection<?>  doGetChildren(Object object);

    /**
     * Null before any project listing and after dispose.
     */
    public EObject getMostFrequentPackage(){
	return mostFrequentAmongChildren;
    }

    /**
     * Appends the default package, for example " (default target package: P from /proj/a.arxml)".
     * The path part is left out when the package has no resource.
     */
    @Override
    public String getDescription(Object anElement) {
	String result =super.getDescription(anElement);
	if (mostFrequentAmongChildren!=null){
	    // String concatenation prints a null short name as null.
	    result+=" (default target package: "+mostFrequentAmongChildren.getShortName();
	    if(mostFrequentAmongChildren.eResource()!=null){
		// toPlatformString(true) yields the decoded workspace path of the package's resource.
		result+=" from "+mostFrequentAmongChildren.eResource().getURI().toPlatformString(true);
	    }
	    result+=")";
	}
	return result;
    }
    
    /**
     * A project resolves through getPackageFromProject and a package is its own target; any other
     * wrapped object gives null.
     */
    protected EObject getDropTarget() {
        EObject dropTarget = null;
        // A project follows the whole lookup order, so the target may be the selected package or
        // the most frequent one.
        if (wrapped instanceof IProject) {
            dropTarget = this.getPackageFromProject();
        } else if (wrapped instanceof ARPackage) {
            dropTarget = (ARPackage) wrapped;
        }
        return dropTarget;
    }
    
}
