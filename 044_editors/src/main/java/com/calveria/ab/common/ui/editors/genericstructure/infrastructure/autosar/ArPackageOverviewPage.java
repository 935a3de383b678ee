/*
 * Lays out a two-pane overview form for a package, reusing the section fields and refresh logic of
 * OverviewPage. Only the form construction is replaced. Because each section is stored in an
 * inherited field, OverviewPage's refresh and message methods reach it without further code here.
 * The layout and sections match OverviewPage; only the names passed to the right-hand property
 * filter differ.
 */
package com.calveria.ab.common.ui.editors.genericstructure.infrastructure.autosar;

import com.calveria.ab.common.ui.editors.Activator;
import com.calveria.ab.common.ui.editors.pages.OverviewPage;
import com.calveria.ab.common.ui.editors.sections.AutosarDocumentationSection;
import com.calveria.ab.common.ui.editors.sections.CommentsSection;
import com.calveria.ab.common.ui.editors.sections.GeneralInformationSection;
import com.calveria.ab.common.ui.editors.sections.InternalSection;
import com.calveria.ab.common.ui.editors.util.AutosarFormFieldFactory;
import com.calveria.commons.emf.ui.forms.generic.sections.GenericPropertiesSection;

import org.artop.ecl.emf.editors.forms.layouts.LayoutFactory;
import org.artop.ecl.emf.properties.PropertyFilter;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.TableWrapData;

public class ArPackageOverviewPage extends OverviewPage {
	public ArPackageOverviewPage(FormEditor editor) {
		super(editor);
	}

	@Override
	protected void doCreateFormContent(IManagedForm managedForm) {
		Composite body = managedForm.getForm().getBody();
		body.setLayout(LayoutFactory.createFormBodyTableWrapLayout(true, 2));

		FormToolkit toolkit = managedForm.getToolkit();

		Composite leftPane = toolkit.createComposite(body);
		leftPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		leftPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));
		// The left pane holds the general information, comments and internal sections in that
		// top-to-bottom order, each bound to the page input.
		generalInformationSection = new GeneralInformationSection(this, pageInput);
		generalInformationSection.createContent(managedForm, leftPane);
		commentsSection = new CommentsSection(this, pageInput);
		commentsSection.createContent(managedForm, leftPane);
		internalSection = new InternalSection(this, pageInput);
		internalSection.createContent(managedForm, leftPane);

		Composite rightPane = toolkit.createComposite(body);
		rightPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		rightPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));
		// The generic properties section builds its fields through AutosarFormFieldFactory; its
		// title and description come from the plugin's string resources.
		specificInformationSection = new GenericPropertiesSection(this, pageInput, AutosarFormFieldFactory.class);
		specificInformationSection.setTitle(Activator.getPlugin().getString("SpecificInformationSection_title")); //$NON-NLS-1$
		specificInformationSection.setDescription(Activator.getPlugin().getString("SpecificInformationSection_description")); //$NON-NLS-1$
		// This list equals OverviewPage's list plus "aUTOSAR" and "aRPackage", so the filter on
		// this page is given those two extra feature names.
		specificInformationSection.setPropertyFilter(new PropertyFilter(new String[] { "checksum", "timestamp", "shortName", "longName", "desc",
				"category", "adminData", "uuid", "aUTOSAR", "aRPackage" }, false));
		specificInformationSection.createContent(managedForm, rightPane);
		autosarDocumentationSection = new AutosarDocumentationSection(this, pageInput);
		autosarDocumentationSection.createContent(managedForm, rightPane);
	}
}
