/*
 * Builds the Properties view tabs for the current selection and keeps them until the selection
 * changes. For an ARObject, tabs come from the parsed XML description: loadConfigurationFile
 * records the description's bundle path in foundPath and caches parsed documents in lru_cache.
 * createTabDescriptorsFromXmlFile then creates the controller, wraps it in a
 * SectionAndBindingFactory and reads foundPath to name the tabs. A description must therefore be
 * loaded before its tabs are built. If no tab results, the basic tabs are used instead.
 */
package com.calveria.ab.common21.ui.properties.providers;

import autosar21.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common.ui.properties.tabbed.ABTabDescriptorProvider;
import com.calveria.ab.common21.ui.Activator;
import com.calveria.ab.common21.ui.properties.AbstractController;
import com.calveria.ab.common21.ui.properties.SectionAndBindingFactory;
import com.calveria.eclipse.ui.views.properties.tabbed.ITabbedPropertiesFactory;
import com.calveria.eclipse.ui.views.properties.tabbed.TabDescriptor;

import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The tabs of the Properties view for the elements of AUTOSAR 2.1 projects, contributed for the
 * 2.1 namespace to the extension point
 * <code>com.calveria.ab.common.ui.properties.dynamicTabDescriptorProvider</code>. An element's
 * tabs are described by the XML file named after its class beside its controller (for
 * autosar21.x.Y: /com/calveria/ab/common21/ui/properties/autosar21/x/Y.xml, controller
 * com.calveria.ab.common21.ui.properties.autosar21.x.YController), whose sections are bound to the
 * controller by {@link SectionAndBindingFactory}. Elements without a file get the basic tab.
 */
public class TabDescriptorProvider extends ABTabDescriptorProvider {

	/** The package of the controllers and of their XML descriptions. */
	protected static final String BASE_PACKAGE = "com.calveria.ab.common21.ui.properties";

	/** Controller of the current selection. */
	protected AbstractController currentController;

	/** Bundle path of the last loaded description. */
	protected String foundPath;

	/**
	 * Tabs are rebuilt only when the selection changes; a fresh array is returned each time.
	 */
	@Override
	public ITabDescriptor[] getTabDescriptors(IWorkbenchPart part, ISelection selection) {
		// Equality of the selection alone decides. A selection equal to the last one returns the
		// cached tabs, even for a different part.
		if (!selection.equals(currentSelection)) {
			currentSelection = selection;
			// The list is cleared first so that tabs of the previous subject never mix with the
			// new ones.
			currentTabDescriptors.clear();
			Object subject = unWrappSelection(selection);
			if (subject instanceof ARObject) {
				createTabDescriptors(part, selection, subject);
			}
			// This is also reached when the subject is not an ARObject or when its description
			// contains no tab element.
			if (currentTabDescriptors.size() == 0) {
				createBasicTabDescriptors(subject);
			}
		}
		return currentTabDescriptors.toArray(new ITabDescriptor[0]);
	}

	/**
	 * One tab a <code>tab</code> child of the description, in document order.
	 */
	@Override
	protected void createTabDescriptorsFromXmlFile(ISelection selection, Element element) {
		// The controller may be null, in which case the factory and its bindings get a null
		// controller.
		currentController = createController(selection);
		ITabbedPropertiesFactory sectionFactory = new SectionAndBindingFactory(currentController);
		// Drops the leading slash and the four characters of ".xml", then turns slashes into dots:
		// "/a/b/Y.xml" becomes "a.b.Y".
		String fileId = foundPath.substring(1, foundPath.length() - 4).replace('/', '.');
		for (Node scanNode = element.getFirstChild(); scanNode != null; scanNode = scanNode.getNextSibling()) {
			// Only element children are scanned; text and comment nodes between tabs are skipped.
			// getLocalName depends on the namespace-aware parse in loadConfigurationFile, because
			// without it getLocalName returns null and no tab would match.
			if (scanNode.getNodeType() == Node.ELEMENT_NODE && "tab".equals(scanNode.getLocalName())) {
				currentTabDescriptors.add(new TabDescriptor(fileId, (Element) scanNode, sectionFactory));
			}
		}
	}

	/**
	 * The controller named after the subject's class, or null (logged) when it cannot be made.
	 */
	protected AbstractController createController(ISelection selection) {
		Object subject = unWrappSelection(selection);
		if (subject instanceof EObject) {
			// getInstanceClassName gives the fully qualified model class name, so the controller
			// package mirrors the model package below BASE_PACKAGE.
			String className = BASE_PACKAGE + "." + ((EObject) subject).eClass().getInstanceClassName() + "Controller";
			try {
				// The controller needs an accessible no-argument constructor. A missing class, a
				// failing constructor or a class that is not an AbstractController all land in the
				// catch below.
				return (AbstractController) Class.forName(className).getDeclaredConstructor().newInstance();
			} catch (Exception ex) {
				Activator.log(IStatus.WARNING, ex, "Cannot instantiate controller", className);
			}
		}
		return null;
	}

	/**
	 * The parsed description of a class path such as "autosar21/x/Y", from the cache or the
	 * bundle; null when there is none or it cannot be read.
	 */
	@Override
	protected Element loadConfigurationFile(String configName, boolean warnMissing) {
		// For "autosar21/x/Y" this gives "/com/.../properties/autosar21/x/Y.xml". That full bundle
		// path is used both as the cache key and as the entry looked up in the bundle.
		configName = "/" + BASE_PACKAGE.replace('.', '/') + "/" + configName + ".xml";
		Element result = lru_cache.get(configName);
		if (result != null) {
			// foundPath is set on cache hits too, so it always names the description that was just
			// returned.
			foundPath = configName;
			return result;
		}
		URL url = Activator.getPlugin().getBundle().getEntry(configName);
		if (url == null) {
			if (warnMissing) {
				Activator.log(IStatus.WARNING, null, "Property sheet description not found", configName);
			}
			return null;
		}
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		try {
			result = dbf.newDocumentBuilder().parse(url.openStream()).getDocumentElement();
		} catch (Exception e) {
			Activator.log(IStatus.ERROR, e, "Error parsing", configName);
			// A file that fails to parse is not cached and foundPath is left unchanged. The file
			// is parsed, and the error logged, again on every later lookup.
			return null;
		}
		foundPath = configName;
		// Only successfully parsed documents are cached, and later lookups share this same Element
		// instance.
		lru_cache.put(configName, result);
		return result;
	}
}
