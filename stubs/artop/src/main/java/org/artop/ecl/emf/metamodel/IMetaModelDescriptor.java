/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.metamodel.IMetaModelDescriptor: the description
 * of one metamodel (release): identifier, name, namespace, EPackage, EFactory and content types.
 */
package org.artop.ecl.emf.metamodel;

import java.util.List;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;

public interface IMetaModelDescriptor {

	/** The unique identifier, e.g. "org.artop.aal.autosar21". */
	String getIdentifier();

	/** The name shown to users, e.g. "AUTOSAR 2.1". */
	String getName();

	/**
	 * The namespace: a prefix of the namespace URIs of all EPackages of this metamodel and of the XML
	 * namespace of the files that hold its models.
	 */
	String getNamespace();

	java.net.URI getNamespaceURI();

	/**
	 * The number of this release, e.g. 20, 21 or 30 (see
	 * {@link MetaModelDescriptorRegistry#getDescriptor(IMetaModelDescriptor, int)}).
	 */
	int getOrdinal();

	EPackage getEPackage();

	EFactory getEFactory();

	/** The ids of the content types of the files of this metamodel, the default one first. */
	List<String> getContentTypeIds();

	/**
	 * The factory of the resources of this metamodel's files, used when EMF's resource factory
	 * registry has none for them; null if unknown.
	 */
	Resource.Factory getResourceFactory();

	/** Whether an EPackage (or file) with this namespace URI belongs to this metamodel. */
	boolean matchesNamespace(String namespaceURI);
}
