/*
 * Builds a general overview form page for a model element and keeps its sections refreshed.
 * doCreateFormContent splits the form body into a left and a right pane and creates five sections
 * bound to the page input, storing each in a protected field. doRefreshPage and doRefreshMessages
 * walk the same fields in the same order, handing the message manager and the per-feature message
 * map to each section. Subclasses can replace the form construction and keep both refresh methods,
 * as long as they fill these fields.
 */
package com.calveria.ab.common.ui.editors.pages;

import com.calveria.ab.common.ui.editors.Activator;
import com.calveria.ab.common.ui.editors.sections.AutosarDocumentationSection;
import com.calveria.ab.common.ui.editors.sections.CommentsSection;
import com.calveria.ab.common.ui.editors.sections.GeneralInformationSection;
import com.calveria.ab.common.ui.editors.sections.InternalSection;
import com.calveria.ab.common.ui.editors.util.AutosarFormFieldFactory;
import com.calveria.commons.emf.ui.forms.generic.sections.GenericPropertiesSection;

import java.util.Map;
import java.util.Set;

import org.artop.ecl.emf.editors.forms.layouts.LayoutFactory;
import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.properties.PropertyFilter;
import org.artop.ecl.emf.ui.forms.messages.IFormMessage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.TableWrapData;

public class OverviewPage extends AbstractFormPage {
	/**
	 * Each field stays null until doCreateFormContent creates its section, and the refresh methods
	 * rely on that.
	 */
	protected GeneralInformationSection generalInformationSection;
	protected CommentsSection commentsSection;
	protected InternalSection internalSection;
	protected GenericPropertiesSection specificInformationSection;
	protected AutosarDocumentationSection autosarDocumentationSection;

	/**
	 * The default title comes from the plugin's "OverviewPage_title" resource.
	 */
	public OverviewPage(FormEditor editor) {
		super(editor, Activator.getPlugin().getString("OverviewPage_title")); //$NON-NLS-1$
	}

	public OverviewPage(FormEditor editor, String title) {
		super(editor, title);
	}

	@Override
	protected void doRefreshPage() {
		// Each section is null-checked, so a refresh arriving before the form is built, or on a
		// subclass that leaves a section unset, skips that section instead of failing.
		if (generalInformationSection != null) {
			generalInformationSection.refreshSection();
		}
		if (commentsSection != null) {
			commentsSection.refreshSection();
		}
		if (internalSection != null) {
			internalSection.refreshSection();
		}
		if (specificInformationSection != null) {
			specificInformationSection.refreshSection();
		}
		if (autosarDocumentationSection != null) {
			autosarDocumentationSection.refreshSection();
		}
	}

	@Override
	protected void doRefreshMessages(IMessageManager messageManager, Map<EStructuralFeature, Set<IFormMessage>> messages) {
		// Messages go to every created section, and each section receives the whole map.
		if (generalInformationSection != null) {
			generalInformationSection.refreshMessages(messageManager, messages);
		}
		if (commentsSection != null) {
			commentsSection.refreshMessages(messageManager, messages);
		}
		if (internalSection != null) {
			internalSection.refreshMessages(messageManager, messages);
		}
		if (specificInformationSection != null) {
			specificInformationSection.refreshMessages(messageManager, messages);
		}
		if (autosarDocumentationSection != null) {
			autosarDocumentationSection.refreshMessages(messageManager, messages);
		}
	}

	@Override
	protected void doCreateFormContent(IManagedForm managedForm) {
		Composite body = managedForm.getForm().getBody();
		// The body layout is asked for 2 columns, matching the two panes created below; both panes
		// use FILL_GRAB so they take up the spare width.
		body.setLayout(LayoutFactory.createFormBodyTableWrapLayout(true, 2));

		FormToolkit toolkit = managedForm.getToolkit();

		Composite leftPane = toolkit.createComposite(body);
		leftPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		leftPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));
		// The order of the createContent calls sets each section's top-to-bottom position within
		// its pane.
		generalInformationSection = new GeneralInformationSection(this, pageInput);
		generalInformationSection.createContent(managedForm, leftPane);
		commentsSection = new CommentsSection(this, pageInput);
		commentsSection.createContent(managedForm, leftPane);
		internalSection = new InternalSection(this, pageInput);
		internalSection.createContent(managedForm, leftPane);

		Composite rightPane = toolkit.createComposite(body);
		rightPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		rightPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));
		// The right pane holds a generic property section, titled from plugin resources, whose
		// field widgets come from AutosarFormFieldFactory; the documentation section follows it.
		specificInformationSection = new GenericPropertiesSection(this, pageInput, AutosarFormFieldFactory.class);
		specificInformationSection.setTitle(Activator.getPlugin().getString("SpecificInformationSection_title")); //$NON-NLS-1$
		specificInformationSection.setDescription(Activator.getPlugin().getString("SpecificInformationSection_description")); //$NON-NLS-1$
		// The listed names (checksum, timestamp, shortName, longName, desc, category, adminData,
		// uuid) form this page's property filter; ArPackageOverviewPage uses the same list
		// extended by two names.
		specificInformationSection.setPropertyFilter(new PropertyFilter(new String[] { "checksum", "timestamp", "shortName", "longName", "desc",
				"category", "adminData", "uuid" }, false));
		specificInformationSection.createContent(managedForm, rightPane);
		autosarDocumentationSection = new AutosarDocumentationSection(this, pageInput);
		autosarDocumentationSection.createContent(managedForm, rightPane);
	}
}
