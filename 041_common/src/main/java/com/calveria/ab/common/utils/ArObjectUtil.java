/*
 * Collects, for a context element, the ARPackages of every AUTOSAR root in the resources
 * EcorePlatformUtil returns for it, flattened depth-first, and filters the packages' elements by
 * Java type. Model access goes through the release-neutral IApiAUTOSAR and IApiARPackage taken
 * from the holder at construction.
 */
package com.calveria.ab.common.utils;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.autosar.IApiARPackage;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.autosar.IApiAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderGenericStructureInfrastructure;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Finds the packages and the packageable elements of the AUTOSAR models that an element sees: the
 * models of its project and of the projects it references, whatever their release.
 */
public class ArObjectUtil {

	private IApiAUTOSAR apiAUTOSAR;
	private IApiARPackage apiARPackage;

	public ArObjectUtil(IApiHolderAUTOSAR apiHolder) {
		this(apiHolder.getApiHolderGenericStructureInfrastructure());
	}

	public ArObjectUtil(IApiHolderGenericStructureInfrastructure apiHolder) {
		// A null holder fails here rather than at first use.
		Assert.isNotNull(apiHolder);
		apiAUTOSAR = apiHolder.getApiAUTOSAR();
		apiARPackage = apiHolder.getApiARPackage();
	}

	/**
	 * @return every ARPackage, top-level packages and their sub-packages at any depth, of the
	 *         models the context sees
	 */
	public List<EObject> getAllPackages(EObject context) {
		List<EObject> packages = new ArrayList<EObject>();
		for (Resource resource : EcorePlatformUtil.getResources(context)) {
			for (EObject root : resource.getContents()) {
				// Other roots in a resource are skipped.
				if (apiAUTOSAR.isInstanceOfAUTOSAR(root)) {
					addPackages(apiAUTOSAR.getTopLevelPackages(root), packages);
				}
			}
		}
		return packages;
	}

	private void addPackages(EObject[] arPackages, List<EObject> packages) {
		for (EObject arPackage : arPackages) {
			// Pre-order: a package comes before its sub-packages, e.g. P containing S containing T
			// gives P, S, T.
			packages.add(arPackage);
			addPackages(apiARPackage.getSubPackages(arPackage), packages);
		}
	}

	/**
	 * @return the elements of the given type in all the packages of the models the context sees
	 */
	@SuppressWarnings("unchecked")
	public <T extends EObject> List<T> getAllInstancesOf_PackageableElement(EObject context, Class<?> type) {
		List<T> elements = new ArrayList<T>();
		for (EObject arPackage : getAllPackages(context)) {
			for (EObject element : apiARPackage.getElements(arPackage)) {
				// The cast to T is unchecked, so type must match what the caller expects; results
				// keep package order.
				if (type.isInstance(element)) {
					elements.add((T) element);
				}
			}
		}
		return elements;
	}
}
