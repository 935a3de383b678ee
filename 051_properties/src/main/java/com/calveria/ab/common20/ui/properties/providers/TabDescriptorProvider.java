/*
 * Builds the Properties-view tabs for a selected element. getTabDescriptors rebuilds only when the
 * selection changes: XML-described tabs come first, then standard and extension tabs, with basic
 * tabs as the fallback when none result. loadConfigurationFile resolves and parses the XML
 * description, caches its DOM root and records foundPath. createTabDescriptorsFromXmlFile reads
 * foundPath for tab ids, so a load has to come before it. Each tab's "enabled" condition is
 * evaluated by reflective calls on a controller instantiated by name from the subject's metamodel
 * class, and the class also serves as the factory for field-group sections.
 */
package com.calveria.ab.common20.ui.properties.providers;

import autosar20.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common.ui.properties.ABFieldGroupPropertySection;
import com.calveria.ab.common.ui.properties.ABStandardProvider;
import com.calveria.ab.common.ui.properties.tabbed.ABTabDescriptorProvider;
import com.calveria.ab.common20.ui.properties.AbstractController;
import com.calveria.ab.common20.ui.properties.SectionAndBindingFactory;
import com.calveria.eclipse.dialogs.CustomDialog;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.controllers.FieldGroupController;
import com.calveria.eclipse.dialogs.properties.FieldGroupPropertySection;
import com.calveria.eclipse.dialogs.properties.FieldGroupPropertySectionFactory;
import com.calveria.eclipse.dialogs.properties.providers.ExtensionProvider;
import com.calveria.eclipse.dialogs.properties.providers.StandardProvider;
import com.calveria.eclipse.ui.views.properties.tabbed.Activator;
import com.calveria.eclipse.ui.views.properties.tabbed.ITabbedPropertiesFactory;
import com.calveria.eclipse.ui.views.properties.tabbed.TabDescriptor;

import java.beans.Expression;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.AbstractSectionDescriptor;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Tab provider of the AUTOSAR 2.0 elements, contributed for the release namespace
 * "http://autosar.org/2.0.0". It will use a factory for properties {@link SectionAndBindingFactory}.
 * 
 * <br> The controller of a selected element is the class named after its metamodel class, in the
 * same sub-packages: autosar20.swcomponent.portinterface.ClientServerInterface gives
 * com.calveria.ab.common20.ui.properties.autosar20.swcomponent.portinterface.ClientServerInterfaceController.
 * Its tabs are described by the XML file of the same name beside the controller
 * (.../portinterface/ClientServerInterface.xml), loaded through a cache (@see lru_cache).
 * 
 * <br> This provider also implements the interface {@link FieldGroupPropertySectionFactory}
 * (@see createFieldGroupPropertySection). It creates {@link ABFieldGroupPropertySection} instances.
 */
public class TabDescriptorProvider extends ABTabDescriptorProvider
	implements FieldGroupPropertySectionFactory {

	/**
	 * Package of the controllers, and of their XML descriptions.
	 */
	protected static final String CONTROLLERS_PACKAGE = "com.calveria.ab.common20.ui.properties";

	/**
	 * Controller of the current selection.
	 */
	protected AbstractController currentController;

	/**
	 * Receives this provider as its field-group section factory, together with the controllers'
	 * package.
	 */
	protected StandardProvider standardProvider = new ABStandardProvider(CONTROLLERS_PACKAGE, this);

	/**
	 * Also receives this provider; its tabs are appended after the standard ones.
	 */
	protected ExtensionProvider extensionManager = new ExtensionProvider(this);

	/**
	 * Loaded path.
	 */
	protected String foundPath;

	/**
	 * Create a set of tabs from a XML Tree Description. Each tab is described with @see TabDescriptor
	 * and each tab holds an instance of the {@link SectionAndBindingFactory} in order to load
	 * section and bindings.
	 * 
	 * <br> Tabs are created according to the "enabled" condition of each tab: conditions joined by
	 * " AND ", each "true", "false" or the name of a controller method without parameter, or with
	 * the parameter "(subject)". A call that fails or returns no Boolean counts as true.
	 * 
	 * @param selection The selection as defined in the {@link #getTabDescriptors}.
	 * @param element The XML tree structure got from {@link #loadConfigurationFile}.
	 */
	@Override
	protected void createTabDescriptorsFromXmlFile(ISelection selection, Element element) {
		// Null when no controller class can be instantiated; the section factory still receives
		// it.
		currentController = createController(selection);
		ITabbedPropertiesFactory sectionFactory = new SectionAndBindingFactory(currentController);
		// Create a temporary id based on the path/component
		String fileId = "com.eu.speeds.editor.properties." + foundPath.replace('/', '.');
		// Only direct children of the root are scanned; text, comments and elements not named
		// "tab" are skipped.
		for (Node scanNode = element.getFirstChild(); scanNode != null; scanNode = scanNode.getNextSibling()) {
			if (scanNode.getNodeType() != Node.ELEMENT_NODE || !"tab".equals(scanNode.getLocalName())) {
				continue;
			}
			Element tabElement = (Element) scanNode;
			// A missing attribute yields "", which splits into one empty part that is skipped, so
			// such a tab stays enabled.
			boolean enabled = true;
			// "true AND isEditable AND hasPorts(subject)" splits into "true", "isEditable" and
			// "hasPorts(subject)"; the separator is case-sensitive and needs whitespace on both
			// sides.
			for (String subExpression : tabElement.getAttribute("enabled").split("\\s+AND\\s+")) {
				subExpression = subExpression.trim();
				if ("false".equals(subExpression)) {
					enabled = false;
				} else if (subExpression.length() > 0 && !"true".equals(subExpression)) {
					// Stays null for any argument form other than "(subject)", such as "check(x)";
					// getValue then throws, the catch logs it, and the condition counts as true.
					Expression expression = null;
					// Any text ending in ")" after a "(" is treated as a call with an argument.
					if (subExpression.matches(".*\\(.*\\)")) {
						// "(subject)" is the only argument form handled
						if (subExpression.replaceAll(".*\\(", "(").equals("(subject)")) {
							// For "hasPorts(subject)" the method name becomes "hasPorts" and the
							// argument is getSubject's result, which is null for subjects that are
							// not ARObjects.
							expression = new Expression(currentController, subExpression.replaceAll("\\(.*\\)", ""),
									new Object[] { getSubject(selection) });
						}
					} else {
						// For "isEditable" this resolves isEditable() on the controller by
						// reflection when getValue runs.
						expression = new Expression(currentController, subExpression, new Object[0]);
					}
					Object res = null;
					try {
						// A missing method or one that throws is logged as a warning and leaves
						// res null.
						res = expression.getValue();
					} catch (Exception e) {
						Activator.log(IStatus.WARNING, e, "Cannot execute", new Object[] { expression });
					}
					// Null and non-Boolean results leave enabled unchanged, so they count as true.
					if (res instanceof Boolean) {
						enabled &= ((Boolean) res);
					}
				}
				// If already false, there is no way to get true
				if (!enabled) {
					// The remaining conditions are not evaluated, so their controller methods are
					// never called once one gives false.
					break;
				}
			}
			if (enabled) {
				// Tabs are added in document order, ahead of standard and extension tabs.
				currentTabDescriptors.add(new TabDescriptor(fileId, tabElement, sectionFactory));
			}
		}
		// Create the debug section
		if (System.getProperty("debug_ui") != null) {
			// Runs when the debug_ui system property has any value; every descriptor in the list
			// at this point gets one extra section.
			for (ITabDescriptor tabDescriptor : currentTabDescriptors) {
				// For tab id "x.y.General" and a file ".../ClientServerInterface.xml" the pairs
				// show "General" and "ClientServerInterface.xml"; all these sections share the id
				// fileId + ".dbg".
				tabDescriptor.getSectionDescriptors().add(
						new DbgSectionDescriptor(fileId + ".dbg", "Controller", String.valueOf(currentController),
								"Name", tabDescriptor.getId().replaceFirst(".*\\.", ""),
								"XML", foundPath.replaceFirst(".*/", "")));
			}
		}
	}

	/**
	 * A section with one "dbg" button that shows label/value pairs.
	 */
	protected static class DbgSectionDescriptor extends AbstractSectionDescriptor {
		String id;
		/**
		 * Alternating label and value, so its length is expected to be even.
		 */
		String[] args;

		/**
		 * args holds label/value pairs.
		 */
		public DbgSectionDescriptor(String id, String... args) {
			this.id = id;
			this.args = args;
		}

		@Override
		public boolean appliesTo(IWorkbenchPart part, ISelection selection) {
			// The section is shown for every selection.
			return true;
		}

		public String getId() {
			return this.id;
		}

		public String getTargetTab() {
			return null;
		}

		/**
		 * A new section is created on each call; its button reads this descriptor's args array.
		 */
		public ISection getSectionClass() {
			return new AbstractPropertySection() {
				@Override
				public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
					super.createControls(parent, tabbedPropertySheetPage);
					// A flat composite with a row layout that holds the single button.
					Composite composite = getWidgetFactory().createFlatFormComposite(parent);
					composite.setLayout(new RowLayout());
					final Button button = getWidgetFactory().createButton(composite, "dbg", 0);
					button.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(SelectionEvent e) {
							IField[] fields = new IField[args.length >> 1];
							for (int i = 0; i < args.length; i += 2) {
								// Each pair fills one field: i = 4 puts args[4] as label and
								// args[5] as value into fields[2].
								fields[i >> 1] = new TextField(args[i], args[i + 1]);
							}
							// A new dialog is built on each click, parented to the button's shell.
							new CustomDialog(button.getShell(), null, "Property sheet debug info", null, fields).open();
						}
					});
					composite.pack();
				}
			};
		}
	}

	/**
	 * This implementation will get the tabDescritpors cached and/or filled with all extensions.
	 * @see StandardProvider#contributeToTabs
	 * @see ExtensionProvider#contributeToTabs
	 */
	@Override
	public ITabDescriptor[] getTabDescriptors(IWorkbenchPart part, ISelection selection) {
		// Tabs are rebuilt only when the selection differs by equals
		if (!selection.equals(currentSelection)) {
			// Recorded before building, so a later call with an equal selection returns the list
			// built here.
			currentSelection = selection;
			// The same list object is reused; arrays returned earlier are unaffected because
			// toArray copies.
			currentTabDescriptors.clear();
			Object subject = unWrappSelection(selection);
			// Only ARObject subjects get XML, standard and extension tabs
			if (subject instanceof ARObject) {
				// Runs first, so its tabs come before the standard and extension ones appended
				// next.
				createTabDescriptors(part, selection, subject);
				standardProvider.contributeToTabs(currentTabDescriptors, selection, subject);
				extensionManager.contributeToTabs(currentTabDescriptors, selection, subject);
			}
			// Basic tabs are the fallback whenever no contributor added a tab
			if (currentTabDescriptors.size() == 0) {
				// Also reached for subjects that are not ARObjects, including null, since those
				// never get XML, standard or extension tabs.
				createBasicTabDescriptors(subject);
			}
		}
		// Each call returns a new array built from the cached list.
		return currentTabDescriptors.toArray(new ITabDescriptor[0]);
	}

	/**
	 * Get the controller for the current selection: the class named after the metamodel class of
	 * the subject (@see TabDescriptorProvider), null if there is none.
	 */
	@SuppressWarnings("unchecked")
	protected AbstractController createController(ISelection selection) {
		Object subject = unWrappSelection(selection);
		// Subjects that are not EObjects get no controller.
		if (subject instanceof EObject) {
			EClass eClass = ((EObject) subject).eClass();
			String className = CONTROLLERS_PACKAGE + "." + eClass.getInstanceClassName() + "Controller";
			try {
				// The cast is unchecked; a class that is not an AbstractController fails at the
				// return with a ClassCastException, which the catch handles.
				Class<? extends AbstractController> controllerClass = (Class<? extends AbstractController>) Class.forName(className);
				// Needs an accessible no-argument constructor; otherwise the reflective call
				// throws and the catch applies.
				return controllerClass.getDeclaredConstructor().newInstance();
			} catch (Exception ex) {
				// Every failure, a missing class included, is logged as a warning and then falls
				// through to return null.
				Activator.log(IStatus.WARNING, ex, "Cannot instantiate controller", new Object[] { className, ex });
			}
		}
		return null;
	}

	/**
	 * Get the subject of the controller, ie the current selection translated to real subject.
	 */
	protected Object getSubject(ISelection selection) {
		Object res = unWrappSelection(selection);
		// Only ARObject subjects are passed to "(subject)" conditions; anything else becomes null.
		if (res instanceof ARObject) {
			return res;
		}
		return null;
	}

	/**
	 * Parse the configuration file, if it exists, with DOM. A LRU cache keeps these DOM trees.
	 * 
	 * @param configName The path of the XML description relative to the controllers' package,
	 * 		without a leading "/" and without ".xml" (@see #getConfigurationPath).
	 * 
	 * @param warnMissing True if we want a log warning message if the file does not exist.
	 * 
	 * @return An {@link Element} as DOM description of the document, possibly from the cache.
	 * 		Null if the file is not found or if any exception occurs.
	 */
	@Override
	protected Element loadConfigurationFile(String configName, boolean warnMissing) {
		// "autosar20/swcomponent/portinterface/ClientServerInterface" becomes
		// "/com/calveria/ab/common20/ui/properties/autosar20/swcomponent/portinterface/ClientServerInterface.xml",
		// which is both the cache key and the bundle path.
		configName = "/" + CONTROLLERS_PACKAGE.replace('.', '/') + "/" + configName + ".xml";
		// Only successfully parsed roots are stored, so a missing or broken file is looked up
		// again on each call.
		Element result = lru_cache.get(configName);
		if (result != null) {
			// Updated on a cache hit too, because tab ids are derived from foundPath.
			foundPath = configName;
			return result;
		}
		// The bundle class path first, then the bundle itself.
		URL url = com.calveria.ab.common20.ui.properties.internal.Activator.getDefault().getBundle().getResource(configName);
		if (url == null) {
			url = com.calveria.ab.common20.ui.properties.internal.Activator.getDefault().getBundle().getEntry(configName);
		}
		if (url == null) {
			if (warnMissing) {
				Activator.log(IStatus.WARNING, null, "Property sheet description not found", new Object[] { configName });
			}
			// foundPath keeps the value from the previous successful load.
			return null;
		}
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// No DTD validation is done while parsing.
		dbf.setValidating(false);
		// Namespace awareness is what makes getLocalName return the element name in the tab scan.
		dbf.setNamespaceAware(true);
		// XInclude elements are expanded during parsing, so one description can pull in other
		// files.
		dbf.setXIncludeAware(true);
		try {
			DocumentBuilder db = dbf.newDocumentBuilder();
			// Parsing from the URI gives the document a base location, against which relative
			// includes resolve.
			Document doc = db.parse(url.toURI().toString());
			// Set only after a successful parse.
			foundPath = configName;
			Element it = doc.getDocumentElement();
			lru_cache.put(configName, it);
			return it;
		} catch (ParserConfigurationException e) {
			// Each parsing failure is logged as an error and ends in the null return below.
			Activator.log(IStatus.ERROR, e, "Error parsing", new Object[] { configName });
		} catch (SAXException e) {
			Activator.log(IStatus.ERROR, e, "Error parsing", new Object[] { configName });
		} catch (IOException e) {
			Activator.log(IStatus.ERROR, e, "Error parsing", new Object[] { configName });
		} catch (URISyntaxException e) {
			Activator.log(IStatus.ERROR, e, "Error parsing", new Object[] { configName });
		}
		return null;
	}

	/**
	 * FieldGroupPropertySectionFactory implementation.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public FieldGroupPropertySection createFieldGroupPropertySection(FieldGroupController<?> manager) {
		// The raw cast fits the wildcard-typed controller to the section's constructor.
		return new ABFieldGroupPropertySection((FieldGroupController) manager);
	}
}
