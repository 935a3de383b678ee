/*
 * Stand-in for Artop's (not served) org.artop.aal.common.metamodel.AutosarReleaseDescriptor: the
 * descriptor of an AUTOSAR release. INSTANCE stands for AUTOSAR as a whole (the kind passed to
 * MetaModelDescriptorRegistry.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 21)); each release
 * (autosar20/21/3x.util.AutosarNNReleaseDescriptor) extends this class; it registers itself in the
 * MetaModelDescriptorRegistry when created, and is registered at the extension point
 * "org.artop.ecl.emf.metaModelDescriptors" so that the registry knows it from the start.
 */
package org.artop.aal.common.metamodel;

import org.artop.ecl.emf.metamodel.AbstractMetaModelDescriptor;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;

public class AutosarReleaseDescriptor extends AbstractMetaModelDescriptor {

	public static final String BASE_NAMESPACE = "http://autosar.org"; //$NON-NLS-1$

	public static final AutosarReleaseDescriptor INSTANCE = new AutosarReleaseDescriptor(
			"org.artop.aal.autosar", BASE_NAMESPACE, "AUTOSAR", 0); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * @param identifier
	 *            unique id, e.g. "org.artop.aal.autosar21"
	 * @param namespace
	 *            the XML namespace of the release's current resource version, e.g. "http://autosar.org/2.1.4",
	 *            also a prefix of its EPackages' namespace URIs
	 * @param name
	 *            e.g. "AUTOSAR 2.1"
	 * @param ordinal
	 *            release number: 20, 21, 30
	 * @param contentTypeIds
	 *            content types of the release's files, the default first
	 */
	protected AutosarReleaseDescriptor(String identifier, String namespace, String name, int ordinal,
			String... contentTypeIds) {
		super(identifier, namespace, name, ordinal, contentTypeIds);
		if (ordinal != 0) {
			// a release is known as soon as its descriptor exists, with or without a running platform
			MetaModelDescriptorRegistry.INSTANCE.addDescriptor(this);
		}
	}

	/**
	 * Besides the release's own namespace, the namespaces of all its resource versions: for release
	 * 2.1 (ordinal 21) those starting with "http://autosar.org/2.1", for 3.x (30) "http://autosar.org/3.".
	 */
	@Override
	public boolean matchesNamespace(String namespaceURI) {
		if (super.matchesNamespace(namespaceURI)) {
			return true;
		}
		int ordinal = getOrdinal();
		if (namespaceURI == null || ordinal == 0) {
			return false;
		}
		String family = BASE_NAMESPACE + "/" + ordinal / 10 + "." + (ordinal / 10 >= 3 ? "" : String.valueOf(ordinal % 10)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return namespaceURI.startsWith(family);
	}
}
