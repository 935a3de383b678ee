/*
 * Turns a tab element into a Properties view tab. The constructor passes each child element, in
 * document order, to createSection. That method builds groups recursively, or asks the factory for
 * a section and configures it from the attributes. Each section is wrapped in a descriptor that
 * targets this tab and applies to any selection. Elements that can't be made are skipped, so one
 * bad entry doesn't lose the whole tab.
 */
package com.calveria.eclipse.ui.views.properties.tabbed;

import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.ui.views.properties.tabbed.bindings.AbstractSectionBinding;
import com.calveria.eclipse.ui.views.properties.tabbed.bindings.emf.AttributeBinding;
import com.calveria.eclipse.ui.views.properties.tabbed.converters.IConverter;
import com.calveria.eclipse.ui.views.properties.tabbed.sections.AbstractSection;
import com.calveria.eclipse.ui.views.properties.tabbed.sections.GroupSection;
import com.calveria.eclipse.ui.views.properties.tabbed.sections.TextSection;
import com.calveria.eclipse.ui.views.properties.tabbed.util.Action;
import com.calveria.eclipse.ui.views.properties.tabbed.util.Util;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractSectionDescriptor;
import org.eclipse.ui.views.properties.tabbed.AbstractTabDescriptor;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A tab of the Properties view described by a <code>tab</code> element:
 * 
 * <pre>
 * &lt;tab id="main" label="Main"&gt;
 *   &lt;section type="textSection" label="Short Name" attribute="shortName" keyword="ShortName"
 *            binding="attributeBinding" converter="..." validator="..." optional="true" tooltip="..."&gt;
 *     &lt;action name="Insert" label="Insert..."/&gt;
 *   &lt;/section&gt;
 *   &lt;group label="..." layout="FillVertical"&gt; &lt;section .../&gt; ... &lt;/group&gt;
 * &lt;/tab&gt;
 * </pre>
 * 
 * Section, binding (attributeBinding by default), converter and validator names are made by the
 * factory; the keyword defaults to the capitalized attribute name.
 */
public class TabDescriptor extends AbstractTabDescriptor {

	protected final String id;

	protected final String label;

	protected final ITabbedPropertiesFactory factory;

	@SuppressWarnings("unchecked")
	public TabDescriptor(String idPrefix, Element tabElement, ITabbedPropertiesFactory factory) {
		this.factory = factory;
		String tabId = attribute(tabElement, "id");
		// The label falls back to the id; when both are missing the label is null and the id ends
		// in ".null".
		this.label = attribute(tabElement, "label") != null ? attribute(tabElement, "label") : tabId;
		this.id = idPrefix + "." + (tabId != null ? tabId : label);
		// Counts only the sections actually created, so ids stay consecutive. In tab "p.main" with
		// an unknown second child, the first and third children get p.main.section0 and
		// p.main.section1.
		int index = 0;
		for (Node node = tabElement.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			final ISection section = createSection((Element) node);
			if (section == null) {
				continue;
			}
			final String sectionId = id + ".section" + index++;
			// Each anonymous descriptor returns the same section instance every time
			// getSectionClass is called.
			getSectionDescriptors().add(new AbstractSectionDescriptor() {
				public String getId() {
					return sectionId;
				}

				public ISection getSectionClass() {
					return section;
				}

				public String getTargetTab() {
					return id;
				}

				@Override
				public boolean appliesTo(IWorkbenchPart part, ISelection selection) {
					// Applies to every part and selection, and the Object input type below matches
					// any element; whether there is anything to show is left to the binding.
					return true;
				}

				@Override
				public List<String> getInputTypes() {
					return Collections.singletonList(Object.class.getName());
				}
			});
		}
	}

	/** The section of a section or group element, or null if the factory knows none. */
	protected ISection createSection(Element element) {
		// getLocalName is null for nodes built without namespaces, so the tag name is used then.
		String kind = element.getLocalName() != null ? element.getLocalName() : element.getTagName();
		if ("group".equals(kind)) {
			// Groups are made here rather than by the factory; their children go through
			// createSection again, so groups can nest and unknown children are dropped.
			GroupSection group = new GroupSection();
			group.setLabel(attribute(element, "label"));
			if (attribute(element, "layout") != null) {
				group.setLayout(attribute(element, "layout"));
			}
			for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					ISection child = createSection((Element) node);
					if (child != null) {
						group.addSection(child);
					}
				}
			}
			// GroupSection.postInitialize runs postInitialize on each child AbstractSection again,
			// after createSection already ran it when it built that child.
			group.postInitialize();
			return group;
		}
		// Any other element name yields no section and is skipped without logging, unlike an
		// unknown section type.
		if (!"section".equals(kind)) {
			return null;
		}
		String type = attribute(element, "type");
		ISection section = type == null ? null : factory.getSection(type);
		if (section == null) {
			// A missing type attribute also ends here and is logged with a null type next to the
			// tab id.
			Activator.log(IStatus.WARNING, null, "Unknown section", new Object[] { type, id });
			return null;
		}
		// Sections not derived from AbstractSection are used as the factory made them; none of the
		// settings below reach them.
		if (!(section instanceof AbstractSection)) {
			return section;
		}
		AbstractSection abstractSection = (AbstractSection) section;
		abstractSection.setLabel(attribute(element, "label"));
		if (attribute(element, "tooltip") != null) {
			abstractSection.setToolTip(attribute(element, "tooltip"));
		}
		// parseBoolean gives false for a missing attribute or for any text other than "true",
		// ignoring case.
		if (abstractSection instanceof TextSection) {
			((TextSection) abstractSection).setOptional(Boolean.parseBoolean(attribute(element, "optional")));
		}
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE && "action".equals(((Element) node).getLocalName() != null ? ((Element) node).getLocalName() : ((Element) node).getTagName())) {
				abstractSection.addAction(new Action(attribute((Element) node, "name"), attribute((Element) node, "label")));
			}
		}
		// The factory may still return null or a binding that isn't an AttributeBinding; in either
		// case the attribute settings below are skipped.
		String bindingName = attribute(element, "binding") != null ? attribute(element, "binding") : "attributeBinding";
		AbstractSectionBinding binding = factory.getBinding(bindingName, section);
		if (binding instanceof AttributeBinding) {
			AttributeBinding attributeBinding = (AttributeBinding) binding;
			String attributeName = attribute(element, "attribute");
			attributeBinding.setAttributeName(attributeName);
			// With attribute "shortName" and no keyword, the controller methods become
			// getShortName, setShortName and getShortNameRange.
			attributeBinding.setKeyword(attribute(element, "keyword") != null ? attribute(element, "keyword") : Util.capitalized(attributeName));
			if (attribute(element, "converter") != null) {
				IConverter<?, ?> converter = factory.getConverter(attribute(element, "converter"));
				attributeBinding.setConverter(converter);
			}
		}
		if (attribute(element, "validator") != null) {
			// An unknown validator name sets null, as does an unknown converter name above, which
			// leaves values unconverted.
			IValueValidator<?> validator = factory.getValidator(attribute(element, "validator"), section);
			abstractSection.setValidator(validator);
		}
		// setBinding links the binding back to this section, which AttributeBinding needs in order
		// to find the selection.
		abstractSection.setBinding(binding);
		// Runs last, once label, actions, validator and binding are all in place.
		abstractSection.postInitialize();
		return section;
	}

	/** The attribute's value, or null when the element doesn't have it. */
	private static String attribute(Element element, String name) {
		// getAttribute alone can't tell a missing attribute from an empty one; hasAttribute makes
		// a missing attribute null, which is what the callers test for.
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	public String getCategory() {
		return "default";
	}

	public String getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}
}
