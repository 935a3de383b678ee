/*
 * Stand-in for Artop's (not served) resource of AUTOSAR 3.x files (.arxml), read and written in
 * AUTOSAR's XML style by gautosar.util.ArxmlResourceImpl.
 */
package autosar3x.util;

import gautosar.util.ArxmlResourceImpl;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;

public class Autosar3xResourceImpl extends ArxmlResourceImpl {

	public Autosar3xResourceImpl(URI uri) {
		super(uri);
	}

	@Override
	protected EPackage getReleasePackage() {
		return Autosar3xPackage.eINSTANCE;
	}

	@Override
	protected String getNamespace() {
		return Autosar3xPackage.eNS_URI;
	}
}
