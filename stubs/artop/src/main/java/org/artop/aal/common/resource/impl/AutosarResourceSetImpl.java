/*
 * Stand-in for Artop's (not served) org.artop.aal.common.resource.impl.AutosarResourceSetImpl: the
 * resource set of AUTOSAR models. It resolves AUTOSAR URIs ("ar:/Pkg/Element?type=Type", see
 * AutosarURIFactory) by absolute qualified name among its resources, or among those visible from a
 * context element (its project and the projects it references); other URIs as EMF does. AUTOSAR
 * files get the resource factory of their release when EMF's registry has none. It provides its
 * editing domain, so that EMF.Edit finds the domain of any element of its models.
 */
package org.artop.aal.common.resource.impl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.common.resource.AutosarURIFactory;
import org.artop.aal.common.util.IdentifiableUtil;
import org.artop.ecl.emf.ecore.EcoreIndex;
import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.emf.resource.FilteringResourceSet;
import org.artop.ecl.emf.util.EObjectUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class AutosarResourceSetImpl extends ResourceSetImpl implements FilteringResourceSet, IEditingDomainProvider {

	/** The transactional editing domain of this resource set, if it has one. */
	public EditingDomain getEditingDomain() {
		return TransactionalEditingDomain.Factory.INSTANCE.getEditingDomain(this);
	}

	public List<Resource> getFilteredResources(EObject context) {
		if (context == null || context.eResource() == null || EcorePlatformUtil.getFile(context) == null) {
			return new ArrayList<Resource>(getResources());
		}
		return EcorePlatformUtil.getResources(this, context.eResource());
	}

	/**
	 * A resource of an AUTOSAR file gets the factory registered for its release's content type, else
	 * the release's own factory (see EcorePlatformUtil.createResource); any other URI is created as EMF
	 * does. The release is that of the content type, else of the XML namespace of the URI's content.
	 */
	@Override
	public Resource createResource(URI uri, String contentType) {
		if (AutosarURIFactory.isAutosarURI(uri)) {
			return null;
		}
		IMetaModelDescriptor descriptor = null;
		for (IMetaModelDescriptor candidate : MetaModelDescriptorRegistry.INSTANCE
				.getDescriptors(AutosarReleaseDescriptor.INSTANCE)) {
			if (candidate.getContentTypeIds().contains(contentType)) {
				descriptor = candidate;
			}
		}
		if (descriptor == null) {
			try {
				InputStream in = getURIConverter().createInputStream(uri);
				try {
					descriptor = MetaModelDescriptorRegistry.INSTANCE.getDescriptorForNamespace(MetaModelDescriptorRegistry
							.readRootNamespace(in));
				} finally {
					in.close();
				}
			} catch (IOException ex) {
				// no content to read
			}
		}
		if (descriptor instanceof AutosarReleaseDescriptor) {
			String releaseContentType = contentType != null && descriptor.getContentTypeIds().contains(contentType) ? contentType
					: descriptor.getContentTypeIds().isEmpty() ? null : descriptor.getContentTypeIds().get(0);
			Resource.Factory factory = EcorePlatformUtil.getResourceFactory(this, uri, releaseContentType, descriptor);
			if (factory != null) {
				Resource resource = factory.createResource(uri);
				getResources().add(resource);
				return resource;
			}
		}
		return super.createResource(uri, contentType);
	}

	/** A resource loaded on demand tracks its modifications, as those of the model loader do. */
	@Override
	protected void demandLoad(Resource resource) throws IOException {
		super.demandLoad(resource);
		resource.setTrackingModification(true);
	}

	/**
	 * An AUTOSAR URI is looked up among all resources; any other URI as EMF does, and when that finds
	 * nothing and its fragment is an absolute qualified name (a reference of one model file into
	 * another), that name is looked up among the resources visible from the URI's file.
	 */
	@Override
	public EObject getEObject(URI uri, boolean loadOnDemand) {
		if (AutosarURIFactory.isAutosarURI(uri)) {
			return findEObject(AutosarURIFactory.getAbsoluteQualifiedName(uri), AutosarURIFactory.getTypeName(uri),
					new ArrayList<Resource>(getResources()));
		}
		EObject result;
		try {
			result = super.getEObject(uri, loadOnDemand);
		} catch (RuntimeException ex) {
			// the fragment is no path EMF knows
			result = null;
		}
		String fragment = uri.fragment();
		if (result == null && fragment != null && fragment.startsWith("/") && !fragment.startsWith("//")) { //$NON-NLS-1$ //$NON-NLS-2$
			Resource resource = getResource(uri.trimFragment(), false);
			List<Resource> resources = resource != null ? EcorePlatformUtil.getResources(this, resource)
					: new ArrayList<Resource>(getResources());
			int query = fragment.indexOf('?');
			result = findEObject(query < 0 ? fragment : fragment.substring(0, query), null, resources);
		}
		return result;
	}

	/**
	 * The element of the URI: an AUTOSAR URI is looked up among the resources visible from the context
	 * element (all resources for no context), any other URI as by {@link #getEObject(URI, boolean)}.
	 */
	public EObject getEObject(URI uri, boolean loadOnDemand, EObject context) {
		if (AutosarURIFactory.isAutosarURI(uri)) {
			return findEObject(AutosarURIFactory.getAbsoluteQualifiedName(uri), AutosarURIFactory.getTypeName(uri),
					getFilteredResources(context));
		}
		return getEObject(uri, loadOnDemand);
	}

	/** The first element of the absolute qualified name (and type, if not null) in the resources. */
	private EObject findEObject(String absoluteQualifiedName, String typeName, List<Resource> resources) {
		String[] names = (absoluteQualifiedName.startsWith("/") ? absoluteQualifiedName.substring(1) //$NON-NLS-1$
				: absoluteQualifiedName).split("/"); //$NON-NLS-1$
		if (EcoreIndex.INSTANCE.isAvailable()) {
			for (EObject candidate : EcoreIndex.INSTANCE.get(absoluteQualifiedName)) {
				if (resources.contains(candidate.eResource()) && isOfType(candidate, typeName)) {
					return candidate;
				}
			}
		}
		for (Resource resource : resources) {
			EObject found = find(resource.getContents(), names, 0, typeName);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Looks for names[index..] among the elements; elements without short name are passed through. */
	private EObject find(List<EObject> elements, String[] names, int index, String typeName) {
		for (EObject element : elements) {
			String shortName = IdentifiableUtil.getShortName(element);
			if (shortName == null) {
				EObject found = find(element.eContents(), names, index, typeName);
				if (found != null) {
					return found;
				}
			} else if (shortName.equals(names[index])) {
				if (index == names.length - 1) {
					if (isOfType(element, typeName)) {
						return element;
					}
				} else {
					EObject found = find(element.eContents(), names, index + 1, typeName);
					if (found != null) {
						return found;
					}
				}
			}
		}
		return null;
	}

	private static boolean isOfType(EObject eObject, String typeName) {
		return typeName == null || EObjectUtil.isAssignableFrom(eObject.eClass(), typeName);
	}
}
