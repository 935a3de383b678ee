/*
 * Checks whether an EMF object is referenced only from a given owner or set of owners. It runs
 * EcoreUtil.UsageCrossReferencer over a ResourceSet and flags any referencing object outside the
 * allowed roots. The three overloads differ in how the allowed referrers are given and in whether
 * some referrers are ignored.
 */
package com.calveria.ab.common30.neighborhood;

import java.util.Collection;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class NeighborhoodUtil {

	public static boolean onlyReference(EObject root, EObject ref, ResourceSet whereToSearch)
	{
		boolean usedAgain = false;
        // If no references are found, usedAgain stays false and the method returns true, so an
        // object nobody references counts as only-referenced.
        Collection<EStructuralFeature.Setting> references = EcoreUtil.UsageCrossReferencer.find(ref, whereToSearch);
        for (EStructuralFeature.Setting setting : references) {
        	usedAgain |= (setting.getEObject() != root);
        }
        return !usedAgain;
	}

	public static boolean onlyReference(Set<EObject> roots, EObject ref, ResourceSet whereToSearch)
	{
		boolean usedAgain = false;
        Collection<EStructuralFeature.Setting> references = EcoreUtil.UsageCrossReferencer.find(ref, whereToSearch);
        for (EStructuralFeature.Setting setting : references) {
        	usedAgain |= !roots.contains(setting.getEObject());
        }
        return !usedAgain;
	}

	public static boolean onlyReference(Set<EObject> roots, EObject ref, ResourceSet whereToSearch, Set<EObject> excludeFromSearch)
	{
		boolean usedAgain = false;
        Collection<EStructuralFeature.Setting> references = EcoreUtil.UsageCrossReferencer.find(ref, whereToSearch);
        for (EStructuralFeature.Setting setting : references) {
        	// Referrers in excludeFromSearch are skipped before the roots check, so they neither
        	// allow nor block. The set must be non-null whenever at least one reference is found.
        	if (excludeFromSearch.contains(setting.getEObject()))
        		continue;
        	usedAgain |= !roots.contains(setting.getEObject());
        }
        return !usedAgain;
	}
}
