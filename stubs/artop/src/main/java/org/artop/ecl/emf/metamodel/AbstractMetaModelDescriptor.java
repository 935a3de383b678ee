/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.metamodel.AbstractMetaModelDescriptor: the
 * plain implementation of IMetaModelDescriptor that the release descriptors extend.
 */
package org.artop.ecl.emf.metamodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;

public abstract class AbstractMetaModelDescriptor implements IMetaModelDescriptor {

	private static final String RELEASE_DESCRIPTOR_SUFFIX = "ReleaseDescriptor"; //$NON-NLS-1$

	private final String identifier;
	private final String namespace;
	private final String name;
	private final int ordinal;
	private final List<String> contentTypeIds = new ArrayList<String>();

	/**
	 * @param identifier
	 *            unique id
	 * @param namespace
	 *            the prefix of the namespace URIs of the metamodel's EPackages and files
	 * @param name
	 *            the name shown to users
	 * @param ordinal
	 *            the release number (20, 21, 30, ...)
	 * @param contentTypeIds
	 *            the ids of the content types of its files, the default first
	 */
	protected AbstractMetaModelDescriptor(String identifier, String namespace, String name, int ordinal,
			String... contentTypeIds) {
		this.identifier = identifier;
		this.namespace = namespace;
		this.name = name;
		this.ordinal = ordinal;
		Collections.addAll(this.contentTypeIds, contentTypeIds);
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getName() {
		return name;
	}

	public String getNamespace() {
		return namespace;
	}

	public java.net.URI getNamespaceURI() {
		return java.net.URI.create(namespace);
	}

	public int getOrdinal() {
		return ordinal;
	}

	public List<String> getContentTypeIds() {
		return Collections.unmodifiableList(contentTypeIds);
	}

	/**
	 * The EPackage registered under the namespace; release descriptors whose root package has another
	 * namespace URI override this.
	 */
	public EPackage getEPackage() {
		return EPackage.Registry.INSTANCE.getEPackage(namespace);
	}

	public EFactory getEFactory() {
		EPackage ePackage = getEPackage();
		return ePackage == null ? null : ePackage.getEFactoryInstance();
	}

	/**
	 * The resource factory found beside the descriptor's class: for a class named
	 * "xxx.YyyReleaseDescriptor", "xxx.YyyResourceFactoryImpl" (loaded by the descriptor's class
	 * loader); null if there is none.
	 */
	public Resource.Factory getResourceFactory() {
		String name = getClass().getName();
		if (!name.endsWith(RELEASE_DESCRIPTOR_SUFFIX)) {
			return null;
		}
		try {
			Class<?> factoryClass = getClass().getClassLoader().loadClass(
					name.substring(0, name.length() - RELEASE_DESCRIPTOR_SUFFIX.length()) + "ResourceFactoryImpl"); //$NON-NLS-1$
			return (Resource.Factory) factoryClass.getDeclaredConstructor().newInstance();
		} catch (Exception ex) {
			return null;
		} catch (LinkageError ex) {
			return null;
		}
	}

	public boolean matchesNamespace(String namespaceURI) {
		return namespaceURI != null && namespace != null && namespaceURI.startsWith(namespace);
	}

	@Override
	public String toString() {
		return name + " (" + identifier + ")";
	}
}
