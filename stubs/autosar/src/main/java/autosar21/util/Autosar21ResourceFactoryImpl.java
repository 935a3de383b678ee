/*
 * Stand-in for Artop's (not served) resource factory of AUTOSAR 2.1 files (.arxml): creates
 * Autosar21ResourceImpl resources, and describes the release's resource versions.
 */
package autosar21.util;

import org.artop.ecl.emf.metamodel.AbstractMetaModelDescriptor;
import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

public class Autosar21ResourceFactoryImpl extends ResourceFactoryImpl {

	/** The files of resource version 2.1.1. */
	public static final IMetaModelDescriptor AUTOSAR_2_1_1_RESOURCE_DESCRIPTOR = new AbstractMetaModelDescriptor(
			"org.artop.aal.autosar21.211", "http://autosar.org/2.1.1", "AUTOSAR 2.1.1", 21) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		@Override
		public EPackage getEPackage() {
			return Autosar21Package.eINSTANCE;
		}
	};

	/** The files of resource version 2.1.2. */
	public static final IMetaModelDescriptor AUTOSAR_2_1_2_RESOURCE_DESCRIPTOR = new AbstractMetaModelDescriptor(
			"org.artop.aal.autosar21.212", "http://autosar.org/2.1.2", "AUTOSAR 2.1.2", 21) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		@Override
		public EPackage getEPackage() {
			return Autosar21Package.eINSTANCE;
		}
	};

	/** The files of resource version 2.1.4. */
	public static final IMetaModelDescriptor AUTOSAR_2_1_4_RESOURCE_DESCRIPTOR = new AbstractMetaModelDescriptor(
			"org.artop.aal.autosar21.214", "http://autosar.org/2.1.4", "AUTOSAR 2.1.4", 21) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		@Override
		public EPackage getEPackage() {
			return Autosar21Package.eINSTANCE;
		}
	};

	/** The files of resource version 2.1.5. */
	public static final IMetaModelDescriptor AUTOSAR_2_1_5_RESOURCE_DESCRIPTOR = new AbstractMetaModelDescriptor(
			"org.artop.aal.autosar21.215", "http://autosar.org/2.1.5", "AUTOSAR 2.1.5", 21) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		@Override
		public EPackage getEPackage() {
			return Autosar21Package.eINSTANCE;
		}
	};

	@Override
	public Resource createResource(URI uri) {
		return new Autosar21ResourceImpl(uri);
	}
}
