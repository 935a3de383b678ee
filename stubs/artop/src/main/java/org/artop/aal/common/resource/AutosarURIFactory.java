/*
 * Stand-in for Artop's (not served) org.artop.aal.common.resource.AutosarURIFactory: absolute
 * qualified names of AUTOSAR elements ("/Pkg/Sub/Element": the short names of the element and its
 * Identifiable containers) and the AUTOSAR URIs that stand for them: "ar:/Pkg/Sub/Element?type=Type"
 * (the form the parts build too), which AutosarResourceSetImpl.getEObject resolves; proxies of
 * references by qualified name carry such URIs.
 */
package org.artop.aal.common.resource;

import java.util.List;

import org.artop.aal.common.util.IdentifiableUtil;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

public class AutosarURIFactory {

	public static final String AUTOSAR_URI_SCHEME = "ar"; //$NON-NLS-1$

	public static final String TYPE_QUERY_PREFIX = "type="; //$NON-NLS-1$

	/** The AUTOSAR URI of the element of this absolute qualified name and type (EClass name). */
	public static URI createAutosarURI(String absoluteQualifiedName, String typeName) {
		String path = absoluteQualifiedName.startsWith("/") ? absoluteQualifiedName.substring(1) : absoluteQualifiedName; //$NON-NLS-1$
		return URI.createHierarchicalURI(AUTOSAR_URI_SCHEME, null, null, path.split("/"), //$NON-NLS-1$
				typeName == null ? null : TYPE_QUERY_PREFIX + typeName, null);
	}

	/** Whether the URI is an AUTOSAR URI. */
	public static boolean isAutosarURI(URI uri) {
		return uri != null && AUTOSAR_URI_SCHEME.equals(uri.scheme());
	}

	/** The absolute qualified name an AUTOSAR URI stands for ("/Pkg/Sub/Element"). */
	public static String getAbsoluteQualifiedName(URI autosarURI) {
		return autosarURI.path();
	}

	/** The type name (EClass name) of an AUTOSAR URI, or null. */
	public static String getTypeName(URI autosarURI) {
		String query = autosarURI.query();
		return query != null && query.startsWith(TYPE_QUERY_PREFIX) ? query.substring(TYPE_QUERY_PREFIX.length()) : null;
	}

	/**
	 * The absolute qualified name of an element: for a proxy the one of its AUTOSAR URI, else the
	 * short names of the element and of its Identifiable containers ("" for none), an element without
	 * a short name ending it as "@feature" or "@feature.index" (its place in its container).
	 */
	public static String getAbsoluteQualifiedName(Object object) {
		if (object instanceof URI) {
			return getAbsoluteQualifiedName((URI) object);
		}
		if (!(object instanceof EObject)) {
			return null;
		}
		EObject eObject = (EObject) object;
		if (eObject.eIsProxy()) {
			URI proxyURI = ((InternalEObject) eObject).eProxyURI();
			if (isAutosarURI(proxyURI)) {
				return getAbsoluteQualifiedName(proxyURI);
			}
			return proxyURI.fragment() != null ? proxyURI.fragment() : proxyURI.toString();
		}
		StringBuilder result = new StringBuilder();
		for (EObject current = eObject; current != null; current = current.eContainer()) {
			String shortName = IdentifiableUtil.getShortName(current);
			if (shortName != null) {
				result.insert(0, shortName).insert(0, '/');
			} else if (current == eObject && current.eContainingFeature() != null) {
				// an element without a short name: its containing feature, and its index in a list
				EStructuralFeature feature = current.eContainingFeature();
				result.insert(0, feature.isMany() ? "/@" + feature.getName() + "." + ((List<?>) current.eContainer().eGet(feature)).indexOf(current) : "/@" + feature.getName());
			}
		}
		return result.toString();
	}

	/** The last segment of an absolute qualified name (a query part, "?...", left out). */
	public static String getLastAbsoluteQualifiedNameSegment(String absoluteQualifiedName) {
		String name = absoluteQualifiedName;
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		return name.substring(name.lastIndexOf('/') + 1);
	}

	private AutosarURIFactory() {
	}
}
