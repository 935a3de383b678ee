/*
 * Stand-in for Artop's (not served) descriptor of the AUTOSAR 3.x release: identifier, name, XML
 * namespace, content type and the release's package and factory.
 */
package autosar3x.util;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;

public class Autosar3xReleaseDescriptor extends AutosarReleaseDescriptor {

	public static final Autosar3xReleaseDescriptor INSTANCE = new Autosar3xReleaseDescriptor();

	private Autosar3xReleaseDescriptor() {
		super("org.artop.aal.autosar30", Autosar3xPackage.eNS_URI, "AUTOSAR 3.x", 30, "org.artop.aal.autosar30.content"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public EPackage getEPackage() {
		return Autosar3xPackage.eINSTANCE;
	}

	@Override
	public EFactory getEFactory() {
		return Autosar3xFactory.eINSTANCE;
	}
}
