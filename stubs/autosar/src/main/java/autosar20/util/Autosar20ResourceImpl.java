/*
 * Stand-in for Artop's (not served) resource of AUTOSAR 2.0 files (.arxml), read and written in
 * AUTOSAR's XML style by gautosar.util.ArxmlResourceImpl.
 */
package autosar20.util;

import gautosar.util.ArxmlResourceImpl;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;

public class Autosar20ResourceImpl extends ArxmlResourceImpl {

	public Autosar20ResourceImpl(URI uri) {
		super(uri);
	}

	@Override
	protected EPackage getReleasePackage() {
		return Autosar20Package.eINSTANCE;
	}

	@Override
	protected String getNamespace() {
		return Autosar20Package.eNS_URI;
	}
}
