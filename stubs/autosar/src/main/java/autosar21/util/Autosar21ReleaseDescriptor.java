/*
 * Stand-in for Artop's (not served) descriptor of the AUTOSAR 2.1 release: identifier, name, XML
 * namespace, content type and the release's package and factory.
 */
package autosar21.util;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;

public class Autosar21ReleaseDescriptor extends AutosarReleaseDescriptor {

	public static final Autosar21ReleaseDescriptor INSTANCE = new Autosar21ReleaseDescriptor();

	private Autosar21ReleaseDescriptor() {
		super("org.artop.aal.autosar21", Autosar21Package.eNS_URI, "AUTOSAR 2.1", 21, "org.artop.aal.autosar21.content"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public EPackage getEPackage() {
		return Autosar21Package.eINSTANCE;
	}

	@Override
	public EFactory getEFactory() {
		return Autosar21Factory.eINSTANCE;
	}
}
