/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry: the
 * registry of the metamodel (release) descriptors and the lookup of the descriptor of an element,
 * a resource, a Java class or a workspace file (by the XML namespace of the file's root element).
 *
 * Descriptors are registered in plugin.xml at the extension point
 * "org.artop.ecl.emf.metaModelDescriptors":
 *   <descriptor class="autosar21.util.Autosar21ReleaseDescriptor"/>
 * where the class has a static field INSTANCE holding the descriptor; outside a running platform
 * they are added with addDescriptor.
 */
package org.artop.ecl.emf.metamodel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.artop.ecl.platform.util.PlatformLogUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.osgi.framework.Bundle;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MetaModelDescriptorRegistry {

	public static final String EXTENSION_POINT_ID = "org.artop.ecl.emf.metaModelDescriptors"; //$NON-NLS-1$

	public static final MetaModelDescriptorRegistry INSTANCE = new MetaModelDescriptorRegistry();

	private final List<IMetaModelDescriptor> descriptors = new ArrayList<IMetaModelDescriptor>();

	private final Object extensionsLock = new Object();

	private final Map<EPackage, IMetaModelDescriptor> packageDescriptors = new HashMap<EPackage, IMetaModelDescriptor>();

	private boolean extensionsRead = false;

	protected MetaModelDescriptorRegistry() {
	}

	/** Registers a descriptor (done from the extension point when the platform runs). */
	public synchronized void addDescriptor(IMetaModelDescriptor descriptor) {
		if (descriptor != null && !descriptors.contains(descriptor)) {
			descriptors.add(descriptor);
		}
	}

	protected List<IMetaModelDescriptor> getAllDescriptors() {
		// not under this registry's lock: creating a descriptor registers it (AutosarReleaseDescriptor)
		synchronized (extensionsLock) {
			if (!extensionsRead) {
				readExtensions();
				extensionsRead = true;
			}
		}
		synchronized (this) {
			return new ArrayList<IMetaModelDescriptor>(descriptors);
		}
	}

	private void readExtensions() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		if (registry == null) {
			return;
		}
		for (IConfigurationElement element : registry.getConfigurationElementsFor(EXTENSION_POINT_ID)) {
			String className = element.getAttribute("class"); //$NON-NLS-1$
			try {
				Bundle bundle = Platform.getBundle(element.getContributor().getName());
				Class<?> clazz = bundle.loadClass(className);
				Object instance = clazz.getField("INSTANCE").get(null); //$NON-NLS-1$
				if (instance instanceof IMetaModelDescriptor) {
					addDescriptor((IMetaModelDescriptor) instance);
				}
			} catch (Exception ex) {
				PlatformLogUtil.logAsError(null, ex);
			}
		}
	}

	/** The registered descriptor with this identifier, or null. */
	public IMetaModelDescriptor getDescriptor(String identifier) {
		for (IMetaModelDescriptor descriptor : getAllDescriptors()) {
			if (descriptor.getIdentifier().equals(identifier)) {
				return descriptor;
			}
		}
		return null;
	}

	/**
	 * The registered descriptors of the kind of baseDescriptor (instances of its class, itself left
	 * out), in the order of registration.
	 */
	@SuppressWarnings("unchecked")
	public <T extends IMetaModelDescriptor> List<T> getDescriptors(T baseDescriptor) {
		List<T> result = new ArrayList<T>();
		for (IMetaModelDescriptor descriptor : getAllDescriptors()) {
			if (descriptor != baseDescriptor && baseDescriptor.getClass().isInstance(descriptor)) {
				result.add((T) descriptor);
			}
		}
		return result;
	}

	/**
	 * The descriptor of the kind of baseDescriptor whose release number is ordinal (e.g. 21); failing
	 * that, the first one whose release number has ordinal as its leading digit (3 gives 3.x).
	 */
	public IMetaModelDescriptor getDescriptor(IMetaModelDescriptor baseDescriptor, int ordinal) {
		List<IMetaModelDescriptor> candidates = getDescriptors(baseDescriptor);
		for (IMetaModelDescriptor descriptor : candidates) {
			if (descriptor.getOrdinal() == ordinal) {
				return descriptor;
			}
		}
		for (IMetaModelDescriptor descriptor : candidates) {
			if (descriptor.getOrdinal() / 10 == ordinal) {
				return descriptor;
			}
		}
		return null;
	}

	/** The descriptor of the kind of baseDescriptor with this name (or identifier), or null. */
	public IMetaModelDescriptor getDescriptor(IMetaModelDescriptor baseDescriptor, String name) {
		for (IMetaModelDescriptor descriptor : getDescriptors(baseDescriptor)) {
			if (descriptor.getName().equals(name) || descriptor.getIdentifier().equals(name)) {
				return descriptor;
			}
		}
		return null;
	}

	/** The descriptor whose namespace is the longest prefix of namespaceURI, or null. */
	public IMetaModelDescriptor getDescriptorForNamespace(String namespaceURI) {
		IMetaModelDescriptor result = null;
		for (IMetaModelDescriptor descriptor : getAllDescriptors()) {
			if (descriptor.matchesNamespace(namespaceURI)
					&& (result == null || descriptor.getNamespace().length() > result.getNamespace().length())) {
				result = descriptor;
			}
		}
		return result;
	}

	/** The descriptor of the metamodel of the element, or null. */
	public IMetaModelDescriptor getDescriptor(EObject eObject) {
		return eObject == null ? null : getDescriptor(eObject.eClass().getEPackage());
	}

	/**
	 * The descriptor of an EPackage: the one whose namespace its namespace URI has, else the one whose
	 * EPackage is it or holds it among its (nested) sub-packages.
	 */
	private IMetaModelDescriptor getDescriptor(EPackage ePackage) {
		synchronized (packageDescriptors) {
			if (packageDescriptors.containsKey(ePackage)) {
				return packageDescriptors.get(ePackage);
			}
		}
		IMetaModelDescriptor result = getDescriptorForNamespace(ePackage.getNsURI());
		if (result == null) {
			for (IMetaModelDescriptor descriptor : getAllDescriptors()) {
				if (contains(descriptor.getEPackage(), ePackage)) {
					result = descriptor;
					break;
				}
			}
		}
		if (result != null) {
			synchronized (packageDescriptors) {
				packageDescriptors.put(ePackage, result);
			}
		}
		return result;
	}

	private static boolean contains(EPackage root, EPackage ePackage) {
		if (root == null) {
			return false;
		}
		if (root == ePackage) {
			return true;
		}
		for (EPackage subPackage : root.getESubpackages()) {
			if (contains(subPackage, ePackage)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The descriptor of a resource: that of its first root element, or for an empty resource that of
	 * the file it stands for.
	 */
	public IMetaModelDescriptor getDescriptor(Resource resource) {
		if (resource == null) {
			return null;
		}
		if (!resource.getContents().isEmpty()) {
			return getDescriptor(resource.getContents().get(0));
		}
		if (resource.getURI().isPlatformResource()) {
			IFile file = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot()
					.getFile(new org.eclipse.core.runtime.Path(resource.getURI().toPlatformString(true)));
			return getDescriptor(file);
		}
		return null;
	}

	/** The descriptor of the metamodel that defines the Java class (a model interface or implementation). */
	public IMetaModelDescriptor getDescriptor(Class<?> clazz) {
		if (clazz == null) {
			return null;
		}
		for (IMetaModelDescriptor descriptor : getAllDescriptors()) {
			if (defines(descriptor.getEPackage(), clazz)) {
				return descriptor;
			}
		}
		return null;
	}

	private static boolean defines(EPackage ePackage, Class<?> clazz) {
		if (ePackage == null) {
			return false;
		}
		for (EClassifier classifier : ePackage.getEClassifiers()) {
			Class<?> instanceClass = classifier.getInstanceClass();
			// the class itself (a model interface) or an implementation of it
			if (instanceClass != null
					&& (instanceClass == clazz || java.util.Arrays.asList(clazz.getInterfaces()).contains(instanceClass))) {
				return true;
			}
		}
		for (EPackage subPackage : ePackage.getESubpackages()) {
			if (defines(subPackage, clazz)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The descriptor of a workspace file, from the XML namespace of its root element; null for a file
	 * that does not exist or is no XML file of a registered metamodel.
	 */
	public IMetaModelDescriptor getDescriptor(IFile file) {
		if (file == null || !file.isAccessible()) {
			return null;
		}
		try {
			InputStream in = file.getContents(true);
			try {
				return getDescriptorForNamespace(readRootNamespace(in));
			} finally {
				in.close();
			}
		} catch (CoreException ex) {
			return null;
		} catch (IOException ex) {
			return null;
		}
	}

	/** The namespace URI of the root element of an XML stream, or null if it is no XML. */
	public static String readRootNamespace(InputStream in) {
		final String[] result = new String[1];
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			parser.parse(in, new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes)
						throws SAXException {
					result[0] = uri;
					throw new SAXException("root element read"); //$NON-NLS-1$
				}
			});
		} catch (SAXException ex) {
			// thrown at the root element, or the content is no XML
		} catch (Exception ex) {
			return null;
		}
		return result[0];
	}
}
