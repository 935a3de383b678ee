/*
 * Stand-in for Artop's (not served) resource of AUTOSAR 2.1 files (.arxml), read and written in
 * AUTOSAR's XML style by gautosar.util.ArxmlResourceImpl.
 */
package autosar21.util;

import gautosar.util.ArxmlResourceImpl;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;

public class Autosar21ResourceImpl extends ArxmlResourceImpl {

	public Autosar21ResourceImpl(URI uri) {
		super(uri);
	}

	@Override
	protected EPackage getReleasePackage() {
		return Autosar21Package.eINSTANCE;
	}

	@Override
	protected String getNamespace() {
		return Autosar21Package.eNS_URI;
	}
}
