/*
 * Tells whether all usages of ref within a resource set come from allowed referrers, using EMF's
 * UsageCrossReferencer to find each setting that points at ref. The overloads allow a single root,
 * any member of a set, or any set member while ignoring an excluded set.
 */
package com.calveria.ab.common21.neighborhood;

import java.util.Collection;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class NeighborhoodUtil {
	
	public static boolean onlyReference(EObject root, EObject ref, ResourceSet whereToSearch) {
		boolean usedAgain=false;
		Collection<EStructuralFeature.Setting> references = EcoreUtil.UsageCrossReferencer.find(ref, whereToSearch);
		for (EStructuralFeature.Setting setting:references) {
			usedAgain |= setting.getEObject()!=root;
		} 
		// With no usages the result is true; usages from root and from one other object set
		// usedAgain, giving false.
		return !usedAgain;
	}
	
	public static boolean onlyReference(Set<EObject> roots, EObject ref, ResourceSet whereToSearch) {
		boolean usedAgain=false;
		Collection<EStructuralFeature.Setting> references = EcoreUtil.UsageCrossReferencer.find(ref, whereToSearch);
		for (EStructuralFeature.Setting setting:references) {
			usedAgain |= !roots.contains(setting.getEObject());
		} 
		return !usedAgain;
	}
	
	public static boolean onlyReference(Set<EObject> roots, EObject ref, ResourceSet whereToSearch, Set<EObject> excludeFromSearch) {
		boolean usedAgain=false;
		Collection<EStructuralFeature.Setting> references = EcoreUtil.UsageCrossReferencer.find(ref, whereToSearch);
		for (EStructuralFeature.Setting setting:references) {
			// An excluded referrer is skipped entirely, so it neither allows nor blocks the
			// answer.
			if (excludeFromSearch.contains(setting.getEObject())) {
				continue;
			}
			usedAgain |= !roots.contains(setting.getEObject());
		} 
		return !usedAgain;
	}
	
}
