package com.calveria.ab.common30.ui.properties.providers;

import autosar3x.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common.ui.properties.ABFieldGroupPropertySection;
import com.calveria.ab.common.ui.properties.ABStandardProvider;
import com.calveria.ab.common.ui.properties.tabbed.ABTabDescriptorProvider;
import com.calveria.ab.common30.ui.properties.AbstractController;
import com.calveria.ab.common30.ui.properties.SectionAndBindingFactory;
import com.calveria.ab.common30.ui.properties.bindings.AttributeBinding;
import com.calveria.ab.common30.ui.properties.sections.TextSection;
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
import com.calveria.eclipse.ui.views.properties.tabbed.sections.GroupSection;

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
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractSectionDescriptor;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Tab provider. It will use a factory for properties {@link SectionAndBindingFactory}.
 * 
 * <br> Once the controller got from @see createController, this method tries to load contents
 * from an XML file (@see loadConfigurationFile). A cache is used @see lru_cache.
 * 
 * <br> This provider also implements the interface {@link FieldGroupPropertySectionFactory}
 * (@see createFieldGroupPropertySection). It creates {@link ABFieldGroupPropertySection} instances.
 *
 */
public class TabDescriptorProvider extends ABTabDescriptorProvider
	implements FieldGroupPropertySectionFactory {

	/**
	 * Controller of the current selection.
	 */
	protected AbstractController currentController;

	protected StandardProvider standardProvider = new ABStandardProvider("com.calveria.ab.common30.ui.properties.controllers", this);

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
	 * <br> Tabs are created according to the "enabled" condition of each tab. The final value
	 * is used after all sub-conditions are analyzed.
	 * 
	 * <br> These conditions may be expressed with a java expression ({@link Expression}
	 * with the {@link AbstractController} as the target. So any controller method without
	 * parameter may be invoked. To pass the subject as a parameter, you
	 * must simply use the string "(subject)".
	 * 
	 * @param selection The selection as defined in the {@link #getTabDescriptors}.
	 * @param element The XML tree structure got from {@link #loadConfigurationFile}.
	 */
	protected void createTabDescriptorsFromXmlFile(ISelection selection, Element element) {
		// The controller is stored in the field so the debug section can report its class. Both
		// the section factory and the enabled expressions use this same instance.
		currentController = createController(selection);
		ITabbedPropertiesFactory sectionFactory = new SectionAndBindingFactory(
				currentController);
		// Create a temporary id based on the path/component
		String fileId = "com.eu.speeds.editor.properties." + foundPath.replace('/', '.');
		for (Node scanNode = element.getFirstChild(); scanNode != null; scanNode = scanNode
				.getNextSibling()) {
			// Only direct child elements named "tab" are considered; text, comments and other
			// elements are skipped.
			if (scanNode.getNodeType() == Node.ELEMENT_NODE) {
				Element tabElement = (Element) scanNode;
				if ("tab".equals(tabElement.getLocalName())) {
					boolean enabled = true;
					String enabledExpression = tabElement.getAttribute("enabled");
					if (enabledExpression != null) {
						/*
						 * Enabled expression may be splited in multiple "conditions" (along
						 * the " AND " string.
						 * ex: <tab enabled="true AND isAdvanced"...
						 */
						for (String subExpression : enabledExpression.split("\\s+AND\\s+")) {
							// The split needs whitespace around an upper-case AND. For example,
							// "true AND isAdvanced" gives "true" and "isAdvanced". A lower-case
							// "and" stays inside one condition.
							subExpression = subExpression.trim();
							if ("true".equals(subExpression)) {
								enabled = enabled & true;
							} else if ("false".equals(subExpression)) {
								enabled = enabled & false;
							} else if (subExpression.length() > 0) {
								Object res = null;
								Expression pkg = null;
								// A trailing parenthesised argument is split off. For
								// "hasPorts(subject)", name becomes "hasPorts" and paramsand
								// becomes "(subject)". The name keeps text up to the first "(" and
								// the argument keeps text from the last "(".
								if (subExpression.matches(".*\\(.*\\)")) {
									String name = subExpression.replaceAll("\\(.*\\)", "");
									String paramsand = subExpression.replaceAll(".*\\(", "(");
									// "(subject)" is the only argument form handled. Its value
									// comes from getSubject, so it is null unless the selection
									// unwraps to an ARObject.
									if (paramsand.equals("(subject)")) {
										// If subject is a parameter
										Object[] params = {
												getSubject(selection) };
										pkg = new Expression(currentController, name, params);
									}
								} else {
									pkg = new Expression(currentController, subExpression,
											new Object[0]);
								}
								try {
									res = pkg.getValue();
								} catch (Exception e) {
									Activator.log(IStatus.WARNING, e,
											"Cannot execute", new Object[] { pkg });
								}
								// A call that throws or returns a non-Boolean leaves enabled as it
								// was, so that condition counts as true.
								if (res instanceof Boolean) {
									enabled &= ((Boolean) res);
								}
							}
							// Conditions after the first false one are never invoked, so
							// controller methods later in the chain have no side effects for a
							// disabled tab.
							if (!enabled) {
								// If already false, there is no way to get true
								break;
							}
						}
					}
					if (enabled) {
						TabDescriptor tabDescriptor = new TabDescriptor(fileId, tabElement,
								sectionFactory);
						// Tabs are added in document order, ahead of standard and extension tabs.
						currentTabDescriptors.add(tabDescriptor);
					}
				}
			}
		}
		// Create the debug section
		if (System.getProperty("debug_ui") != null) {
			// The debug section is added to every tab whenever the debug_ui system property is
			// set, whatever its value.
			for (ITabDescriptor tabDescriptor : currentTabDescriptors) {
				class DbgSectionDescriptor extends AbstractSectionDescriptor {
					String id;
					String[] args;

					/**
					 * args holds label/value pairs.
					 */
					public DbgSectionDescriptor(String id, String... args) {
						this.id = id;
						this.args = args;
					}

					public boolean appliesTo(IWorkbenchPart part, ISelection selection) {
						return true;
					}

					public String getId() {
						return this.id;
					}

					public String getTargetTab() {
						return null;
					}

					public ISection getSectionClass() {
						return new ISection() {

							public void aboutToBeHidden() {
								// Nothing
							}

							public void aboutToBeShown() {
								// Nothing
							}

							public void createControls(Composite parentParam,
									TabbedPropertySheetPage tabbedPropertySheetPage) {
								TabbedPropertySheetWidgetFactory widgetFactory = tabbedPropertySheetPage
										.getWidgetFactory();
								Composite parent = parentParam;
								parent = widgetFactory.createFlatFormComposite(parent);
								RowLayout layout = new RowLayout();
								parent.setLayout(layout);
								final Button button = widgetFactory.createButton(parent, "dbg",
										0);
								button.addSelectionListener(new SelectionListener() {
									public void widgetSelected(SelectionEvent e) {
										// The pair count is half the argument count. For example,
										// 6 args give 3 fields, and i = 4 fills fields[2].
										IField[] fields = new IField[args.length >> 1];
										for (int i = 0; i < args.length; i += 2) {
											TextField fld = new TextField(args[i], args[i + 1]);
											fields[i >> 1] = fld;
										}
										new CustomDialog(button.getShell(), 
												null, "Property sheet debug info", null, 
												fields).open();
									}

									public void widgetDefaultSelected(SelectionEvent e) {
										// Nothing
									}
								});
								parent.pack();
							}

							public void dispose() {
								// Nothing
							}

							public int getMinimumHeight() {
								return -1;
							}

							public void refresh() {
								// Nothing
							}

							public void setInput(IWorkbenchPart part, ISelection selection) {
								// Nothing
							}

							public boolean shouldUseExtraSpace() {
								return false;
							}

						};
					}

					public ISection getSectionClassOld() {
						GroupSection dbg = new GroupSection();
						dbg.setLabel("debug");
						dbg.setLayout("FillVertical");
						for (int i = 0; i < args.length; i += 2) {
							String label = args[i];
							final String value = args[i + 1];
							TextSection txt = new TextSection();
							txt.setLabel(label);
							txt.setBinding(new AttributeBinding() {
								@Override
								public EObject getSubject() {
									return null;
								}

								@Override
								public int getVisibility() {
									return 2;
								}

								@Override
								public Object getValue() {
									return value;
								}

							});
							txt.postInitialize();
							dbg.addSection(txt);
						}
						dbg.postInitialize();
						return dbg;
					}

				};
				// The name shows only the text after the last dot of the tab id, and XML shows
				// only the file name, for example "Foo.xml".
				tabDescriptor.getSectionDescriptors().add(
						new DbgSectionDescriptor(fileId + ".dbg",
								"Controller", currentController.getClass()
										.getName(), "Name",
								tabDescriptor.getId().replaceFirst(".*\\.", ""),
								"XML", foundPath.replaceFirst(".*/", "")));
			}
		}
	}

	/**
	 * This implementation will get the tabDescritpors cached and/or filled with all extensions.
	 * @see StandardProvider#contributeToTabs
	 * @see ExtensionProvider#contributeToTabs
	 */
	public ITabDescriptor[] getTabDescriptors(IWorkbenchPart part, ISelection selection) {
		// Tabs are rebuilt only when the selection differs by equals; the same selection returns
		// the tabs built last time.
		if (!selection.equals(currentSelection)) {
			currentSelection = selection;
			currentTabDescriptors.clear();
			Object subject = unWrappSelection(selection);
			// Only ARObject subjects get XML, standard and extension tabs; any other subject,
			// including null, falls through to the basic tabs.
			if (subject instanceof ARObject) {
				createTabDescriptors(part, selection, subject);
				/*
				 * Standard tabs.
				 */
				standardProvider.contributeToTabs(currentTabDescriptors, selection, subject);
				/*
				 * Extensions.
				 */
				extensionManager.contributeToTabs(currentTabDescriptors, selection, subject);
			} 
			// Basic tabs are the fallback whenever no contributor added a tab, even for an
			// ARObject.
			if (currentTabDescriptors.size() == 0) {
				createBasicTabDescriptors(subject);
			}
		}
		// A fresh array is returned each time, so callers cannot alter the cached list.
		return currentTabDescriptors.toArray(new ITabDescriptor[0]);
	}

	/**
	 * Get the controller for the current tab provider.
	 */
	protected AbstractController createController(ISelection selection) {
		Object subject = unWrappSelection(selection);
		if (subject instanceof EObject) {
			EClass eClass = ((EObject) subject).eClass();
			// The controller class is derived from the EClass name: EClass "Foo" gives
			// "com.calveria.ab.common30.ui.properties.controllers.FooController". It needs a public
			// no-argument constructor.
			String className = "com.calveria.ab.common30.ui.properties.controllers."
					+ eClass.getName() + "Controller";
			try {
				Class<? extends AbstractController> classVisitor = (Class<? extends AbstractController>) Class
						.forName(className);
				AbstractController result = (AbstractController) classVisitor.newInstance();
				return result;
			} catch (Exception ex) {
				Activator.log(IStatus.WARNING, ex, "Cannot instantiate controller", new Object[] {
						className, ex });
			}
		}
		return null;
	}

	/**
	 * Get the subject of the controller, ie the current selection translated to real subject.
	 */
	protected Object getSubject(ISelection selection) {
		Object res = unWrappSelection(selection);
		// Any unwrapped object that is not an ARObject yields null.
		if (res instanceof ARObject) {
			return res;
		}
		return null;
	}

	/**
	 * Parse all configuration file, if exist. If not, we do nothing. We use DOM. 
	 * A LRU cache is implemented in order to save these DOM trees.
	 * 
	 * @param configName The name, relative to the plugin path, of the XML description. File path
	 * 		must not begin with a "/" and not end with ".xml".
	 * 
	 * @param warnMissing True if we want a log warning message if the file does not exist.
	 * 
	 * @return An {@link Element} as DOM description of the document, possibly from the cache.
	 * 		Null if the file is not found or if any exception occurs.
	 */
	protected Element loadConfigurationFile(String configName, boolean warnMissing) {
		configName += ".xml";
		/*
		 * Export path to the bundle root path.
		 */
		String name = TabDescriptorProvider.class.getPackage().getName().replace('.', '/');
		// The last package segment is dropped, so "controllers/Foo" becomes
		// "/com/calveria/ab/common30/ui/properties/controllers/Foo.xml".
		int idx = name.lastIndexOf("/");
		name = name.substring(0, idx);
		configName = "/" + name + "/" + configName;
		// The cache key is the full bundle path. A hit must still set foundPath, because the tab
		// ids and the debug section read it afterwards.
		Element result = lru_cache.get(configName);
		if (result != null) {
			foundPath = configName;
			return result;
		}
		/*
		 * Get the full path to the XML file.
		 */
		URL url = com.calveria.ab.common30.ui.properties.internal.Activator.getDefault().getBundle()
				.getResource(configName);
		// getResource searches the bundle class path, and getEntry then looks in the bundle
		// itself.
		if (url == null) {
			/*
			 * Not found as a resource, try the bundle entry.
			 */
			url = com.calveria.ab.common30.ui.properties.internal.Activator.getDefault().getBundle()
					.getEntry(configName);
		}
		if (url == null) {
			if (warnMissing) {
				Activator.log(IStatus.WARNING, null, "Property sheet description not found", 
						new Object[] { configName });
			}
			return null;
		}
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		/*
		 * Enable this to validate using the DTD
		 */
		dbf.setValidating(false);
		// Namespace awareness is what makes getLocalName return the element name in the tab scan;
		// without it the "tab" test cannot match.
		dbf.setNamespaceAware(true);
		dbf.setXIncludeAware(true);
		try {
			DocumentBuilder db = dbf.newDocumentBuilder();
			// Parse XML and generate the DOM tree
			Document doc = db.parse(url.toURI().toString());
			// foundPath changes only on a successful load or a cache hit. A missing or broken file
			// leaves the previous value and is not cached, so it is retried on every call.
			foundPath = configName;
			Element it = doc.getDocumentElement();
			lru_cache.put(configName, it);
			return it;
		} catch (ParserConfigurationException e) {
			// A configuration error
			Activator.log(IStatus.ERROR, e, "Error parsing", new Object[] { configName });
		} catch (SAXException e) {
			// XML parsing error
			Activator.log(IStatus.ERROR, e, "Error parsing", new Object[] { configName });
		} catch (IOException e) {
			// File I/O error
			Activator.log(IStatus.ERROR, e, "Error parsing", new Object[] { configName });
		} catch (URISyntaxException e) {
			// Invalid URL of the file
			Activator.log(IStatus.ERROR, e, "Error parsing", new Object[] { configName });
		}
		return null;
	}

	/**
	 * FieldGroupPropertySectionFactory implementation.
	 */
	public FieldGroupPropertySection createFieldGroupPropertySection(FieldGroupController<?> manager) {
		FieldGroupPropertySection result = new ABFieldGroupPropertySection(
				(FieldGroupController) manager);
		return result;
	}

	/**
	 * Return the path for the creation of the controllers XML
	 * description. Can be override in order to redirect all
	 * XML parsing to a given root.
	 * 
	 * @param currentSelection current object.
	 * 
	 * @return The relative path.
	 */
	protected String getConfigurationPath(ISelection currentSelection) {
		Object subject = unWrappSelection(currentSelection);
		if (subject != null) {
			if (subject instanceof EObject) {
				EClass eClass = ((EObject) subject).eClass();
				// The result has no leading "/" and no ".xml", as loadConfigurationFile requires.
				// A non-EObject yields its dotted class name instead.
				String configPath = "controllers/" + eClass.getName();
				return configPath;
			}
			return subject.getClass().getName();
		}
		return null;
	}

}
