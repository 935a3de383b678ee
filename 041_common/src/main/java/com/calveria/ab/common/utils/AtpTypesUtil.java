/*
 * Scans the EMF package registry for the packages of one AUTOSAR release and keeps the classifiers
 * whose stereotype annotation matches; AtpPrototypesUtil reuses getClassifiers for prototypes too.
 */
package com.calveria.ab.common.utils;

import com.calveria.ab.autosar.api.util.IAutosarAnnotations;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * The ATP types of an AUTOSAR release: the classes of its metamodel whose "Stereotype" annotation
 * is "atpType" (see {@link IAutosarAnnotations.Stereotype}).
 */
public class AtpTypesUtil {

	private List<EClassifier> atpTypes;

	public AtpTypesUtil(AutosarReleaseDescriptor autosarRelease) {
		atpTypes = getClassifiers(autosarRelease, IAutosarAnnotations.Stereotype.STEREOTYPE_ATP_TYPE);
	}

	/**
	 * @return the classes that are ATP types
	 */
	public List<EClassifier> getAtpTypesList() {
		// The list itself is returned, not a copy.
		return atpTypes;
	}

	/**
	 * @return the names of the classes that are ATP types
	 */
	public List<String> getTypes() {
		List<String> types = new ArrayList<String>();
		for (EClassifier atpType : atpTypes) {
			types.add(atpType.getName());
		}
		return types;
	}

	/**
	 * @return the classifiers of the release's metamodel with the given stereotype
	 */
	static List<EClassifier> getClassifiers(AutosarReleaseDescriptor autosarRelease, String stereotype) {
		Set<EClassifier> classifiers = new LinkedHashSet<EClassifier>();
		// A null release gives an empty list.
		if (autosarRelease != null) {
			// the release's packages are those whose namespace starts with the release's one
			for (String nsURI : new ArrayList<String>(EPackage.Registry.INSTANCE.keySet())) {
				if (nsURI.startsWith(autosarRelease.getNamespace())) {
					addClassifiers(EPackage.Registry.INSTANCE.getEPackage(nsURI), stereotype, classifiers);
				}
			}
		}
		// The set drops a classifier reached twice, e.g. from a sub-package registered under its
		// own namespace and also through its parent; insertion order is kept.
		return new ArrayList<EClassifier>(classifiers);
	}

	private static void addClassifiers(EPackage ePackage, String stereotype, Set<EClassifier> classifiers) {
		if (ePackage != null) {
			for (EClassifier classifier : ePackage.getEClassifiers()) {
				// A classifier without the annotation yields null, which never equals the
				// stereotype.
				if (stereotype.equals(EcoreUtil.getAnnotation(classifier, IAutosarAnnotations.Stereotype.STEREOTYPE_SRC,
						IAutosarAnnotations.Stereotype.STEREOTYPE_KEY))) {
					classifiers.add(classifier);
				}
			}
			for (EPackage subPackage : ePackage.getESubpackages()) {
				addClassifiers(subPackage, stereotype, classifiers);
			}
		}
	}
}
