/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.ecore.ExtendedEObjectImpl: a model object base
 * whose proxy resolution can be switched off for all objects (a proxy then stays a proxy).
 */
package org.artop.ecl.emf.ecore;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class ExtendedEObjectImpl extends MinimalEObjectImpl.Container {

	private static volatile boolean disableProxyResolution = false;

	public static boolean isDisableProxyResolution() {
		return disableProxyResolution;
	}

	public static void setDisableProxyResolution(boolean disable) {
		disableProxyResolution = disable;
	}

	@Override
	public EObject eResolveProxy(org.eclipse.emf.ecore.InternalEObject proxy) {
		return disableProxyResolution ? proxy : super.eResolveProxy(proxy);
	}
}
