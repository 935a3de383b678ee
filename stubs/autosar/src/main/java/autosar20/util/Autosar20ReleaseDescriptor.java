/*
 * Stand-in for Artop's (not served) descriptor of the AUTOSAR 2.0 release: identifier, name, XML
 * namespace, content type and the release's package and factory.
 */
package autosar20.util;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;

public class Autosar20ReleaseDescriptor extends AutosarReleaseDescriptor {

	public static final Autosar20ReleaseDescriptor INSTANCE = new Autosar20ReleaseDescriptor();

	private Autosar20ReleaseDescriptor() {
		super("org.artop.aal.autosar20", Autosar20Package.eNS_URI, "AUTOSAR 2.0", 20, "org.artop.aal.autosar20.content"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public EPackage getEPackage() {
		return Autosar20Package.eINSTANCE;
	}

	@Override
	public EFactory getEFactory() {
		return Autosar20Factory.eINSTANCE;
	}
}
