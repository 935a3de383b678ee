/*
 * Stand-in for Artop's (not served) resource factory of AUTOSAR 3.x files (.arxml): creates
 * Autosar3xResourceImpl resources, and describes the release's resource versions.
 */
package autosar3x.util;

import org.artop.ecl.emf.metamodel.AbstractMetaModelDescriptor;
import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

public class Autosar3xResourceFactoryImpl extends ResourceFactoryImpl {

	/** The files of resource version 3.0.1. */
	public static final IMetaModelDescriptor AUTOSAR_3_0_1_RESOURCE_DESCRIPTOR = new AbstractMetaModelDescriptor(
			"org.artop.aal.autosar30.301", "http://autosar.org/3.0.1", "AUTOSAR 3.0.1", 30) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		@Override
		public EPackage getEPackage() {
			return Autosar3xPackage.eINSTANCE;
		}
	};

	/** The files of resource version 3.0.2. */
	public static final IMetaModelDescriptor AUTOSAR_3_0_2_RESOURCE_DESCRIPTOR = new AbstractMetaModelDescriptor(
			"org.artop.aal.autosar30.302", "http://autosar.org/3.0.2", "AUTOSAR 3.0.2", 30) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		@Override
		public EPackage getEPackage() {
			return Autosar3xPackage.eINSTANCE;
		}
	};

	/** The files of resource version 3.1.1. */
	public static final IMetaModelDescriptor AUTOSAR_3_1_1_RESOURCE_DESCRIPTOR = new AbstractMetaModelDescriptor(
			"org.artop.aal.autosar30.311", "http://autosar.org/3.1.1", "AUTOSAR 3.1.1", 30) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		@Override
		public EPackage getEPackage() {
			return Autosar3xPackage.eINSTANCE;
		}
	};

	@Override
	public Resource createResource(URI uri) {
		return new Autosar3xResourceImpl(uri);
	}
}
