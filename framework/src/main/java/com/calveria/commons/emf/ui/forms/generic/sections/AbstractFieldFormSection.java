/*
 * Base of a form section that shows the fields of one input object. createContent builds a titled
 * section, registers it as a part of the managed form, and lets the subclass fill a grid-laid
 * client, usually through addField, which hands each field to a GenericFieldManager. The same
 * manager later serves refreshSection and refreshMessages. Title and description may be set before
 * or after createContent, and the property binding customizer is looked up lazily from the input's
 * editing domain.
 */
package com.calveria.commons.emf.ui.forms.generic.sections;

import com.calveria.commons.emf.bindings.generic.BasicPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.forms.generic.widgets.FormWidgetFactory;
import com.calveria.commons.emf.ui.forms.generic.widgets.IFormWidgetFactory;
import com.calveria.commons.emf.ui.generic.fields.IGenericField;
import com.calveria.commons.emf.ui.generic.manager.GenericFieldManager;

import java.util.Map;
import java.util.Set;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.ui.forms.messages.IFormMessage;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

/**
 * A section of a form page showing fields of the section input, which subclasses create in
 * {@link #createSectionClientContent(IManagedForm, SectionPart, Composite)}.
 */
public abstract class AbstractFieldFormSection {

	protected AbstractFormPage formPage;

	protected Object sectionInput;

	protected int style;

	protected String title;

	protected String description;

	protected IFormWidgetFactory widgetFactory;

	/**
	 * Every field added through addField is kept here; refreshSection and refreshMessages reach
	 * only these fields.
	 */
	protected GenericFieldManager fieldManager = new GenericFieldManager();

	protected Section section;

	/**
	 * Resolved on first use and cached for the life of the section.
	 */
	private IPropertyBindingCustomizer customizer;

	protected AbstractFieldFormSection(AbstractFormPage formPage, Object sectionInput) {
		// SWT.NONE adds no bits to the default section style.
		this(formPage, sectionInput, SWT.NONE);
	}

	protected AbstractFieldFormSection(AbstractFormPage formPage, Object sectionInput, int style) {
		this.formPage = formPage;
		this.sectionInput = sectionInput;
		this.style = style;
	}

	public void setTitle(String title) {
		this.title = title;
		// Before createContent only the field is set, and createContent applies it later.
		if (section != null && !section.isDisposed()) {
			section.setText(title);
		}
	}

	public void setDescription(String description) {
		this.description = description;
		if (section != null && !section.isDisposed()) {
			section.setDescription(description);
		}
	}

	protected int getDefaultSectionStyle() {
		// Every section has a title bar and a description area and starts expanded; the
		// constructor's style is OR-ed onto these bits.
		return ExpandableComposite.TITLE_BAR | Section.DESCRIPTION | ExpandableComposite.EXPANDED;
	}

	/**
	 * @return the number of grid columns of the section client.
	 */
	protected int getNumberOfColumns() {
		return 2;
	}

	/**
	 * @return the customizer the editing domain of the input adapts to, else a basic one.
	 */
	protected IPropertyBindingCustomizer getPropertyBindingCustomizer() {
		if (customizer == null) {
			// An input without a transactional editing domain skips the adapter lookup.
			TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(sectionInput);
			if (domain != null) {
				// The platform adapter manager may supply a customizer for the domain.
				customizer = Platform.getAdapterManager().getAdapter(domain, IPropertyBindingCustomizer.class);
			}
			if (customizer == null) {
				// The basic customizer is the fallback whenever no adapter is found, so this
				// method never returns null.
				customizer = new BasicPropertyBindingCustomizer();
			}
		}
		return customizer;
	}

	/**
	 * Creates the section in the parent, registered as a part of the managed form.
	 */
	public void createContent(IManagedForm managedForm, Composite parent) {
		// A new widget factory over the form toolkit is made on every call, and fields created
		// afterwards use it.
		widgetFactory = new FormWidgetFactory(managedForm.getToolkit());
		section = managedForm.getToolkit().createSection(parent, getDefaultSectionStyle() | style);
		// The layout data matches the parent's layout; under any other layout the section gets
		// none.
		if (parent.getLayout() instanceof TableWrapLayout) {
			section.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		} else if (parent.getLayout() instanceof GridLayout) {
			section.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		}
		if (title != null) {
			section.setText(title);
		}
		if (description != null) {
			section.setDescription(description);
		}
		SectionPart sectionPart = new SectionPart(section);
		// Registered as a SectionPart so the managed form knows it; GenericPropertiesDetailsPage
		// finds and removes such parts by their section.
		managedForm.addPart(sectionPart);
		Composite sectionClient = managedForm.getToolkit().createComposite(section);
		// The client starts as a grid of getNumberOfColumns columns, 2 unless a subclass overrides
		// it.
		sectionClient.setLayout(new GridLayout(getNumberOfColumns(), false));
		// The subclass fills the client before the layout check below and before the client is set
		// on the section.
		createSectionClientContent(managedForm, sectionPart, sectionClient);
		// fields that carry table wrap layout data are laid out by a table wrap layout
		for (Control child : sectionClient.getChildren()) {
			if (child.getLayoutData() instanceof TableWrapData) {
				TableWrapLayout layout = new TableWrapLayout();
				layout.numColumns = getNumberOfColumns();
				sectionClient.setLayout(layout);
				break;
			}
		}
		// The client is attached only after its layout is final.
		section.setClient(sectionClient);
		// Borders are painted only after the fields' controls exist.
		managedForm.getToolkit().paintBordersFor(sectionClient);
	}

	protected abstract void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient);

	/**
	 * Creates the field in the section client.
	 */
	protected void addField(Composite sectionClient, IGenericField field) {
		fieldManager.addField(sectionClient, field);
	}

	protected boolean isControlAccessible(Control control) {
		return control != null && !control.isDisposed();
	}

	/**
	 * Shows the current values of the fields.
	 */
	public void refreshSection() {
		fieldManager.refreshFields();
	}

	/**
	 * Shows the messages about the features of the section's fields (and those about no feature)
	 * beside their controls.
	 */
	public void refreshMessages(IMessageManager messageManager, Map<EStructuralFeature, Set<IFormMessage>> messages) {
		// Nothing is shown before createContent or after the section is disposed.
		if (section == null || section.isDisposed()) {
			return;
		}
		// Only this section's earlier messages are removed, leaving those of other sections in
		// place.
		messageManager.removeMessages(section);
		for (IGenericField field : fieldManager.getFields()) {
			// A field without a binding, or whose binding has no feature, gets no messages;
			// messages about features that no field of this section shows are not added.
			EStructuralFeature feature = field.getPropertyBinding() == null ? null : field.getPropertyBinding().getPropertyFeature();
			Set<IFormMessage> featureMessages = feature == null ? null : messages.get(feature);
			if (featureMessages != null) {
				for (IFormMessage message : featureMessages) {
					// Each message is its own key and is attached to the section control, so the
					// next removeMessages(section) clears it.
					messageManager.addMessage(message, message.getMessage(), null, message.getMessageType(), section);
				}
			}
		}
	}
}
