/*
 * Lays out the overview page of the measurable editor as two side-by-side columns of form
 * sections. The left column stacks the general information, comments and internal sections, and
 * the right column stacks a measurable-specific section followed by the AUTOSAR documentation
 * section. Each section is built from the same pageInput and stored in a field inherited from
 * OverviewPage. The refresh hooks add nothing and pass straight to the base class.
 */
package com.calveria.ab.aat21.ui.editors.swcomponenttemplate.measurementandcalibration.pages;

import com.calveria.ab.aat21.ui.editors.swcomponenttemplate.measurementandcalibration.sections.MeasurableInformationSection;
import com.calveria.ab.common.ui.editors.Activator;
import com.calveria.ab.common.ui.editors.pages.OverviewPage;
import com.calveria.ab.common.ui.editors.sections.AutosarDocumentationSection;
import com.calveria.ab.common.ui.editors.sections.CommentsSection;
import com.calveria.ab.common.ui.editors.sections.GeneralInformationSection;
import com.calveria.ab.common.ui.editors.sections.InternalSection;

import java.util.Map;
import java.util.Set;

import org.artop.ecl.emf.editors.forms.layouts.LayoutFactory;
import org.artop.ecl.emf.ui.forms.messages.IFormMessage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.TableWrapData;

/**
 * The Class MeasurableOverviewPage.
 */
public class MeasurableOverviewPage extends OverviewPage {

	/**
	 * Instantiates a new MeasurableOverviewPage.
	 */
	public MeasurableOverviewPage(FormEditor editor) {
		// Ties the page to the given form editor; the sections are not built here but later in
		// doCreateFormContent.
		super(editor);
	}

	/**
	 * Do create form content.
	 */
	protected void doCreateFormContent(IManagedForm managedForm) {
		final Composite body = managedForm.getForm().getBody();
		// The body gets two columns so that the left and right panes created below sit next to
		// each other.
		body.setLayout(LayoutFactory.createFormBodyTableWrapLayout(true, 2));

		FormToolkit toolkit = managedForm.getToolkit();
		// --- Left part ---
		Composite leftPane = toolkit.createComposite(body);
		// FILL_GRAB lets each pane fill its column and take a share of any extra width, so both
		// halves widen with the editor.
		leftPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		// One column per pane means the sections added to it stack top to bottom in the order they
		// are created.
		leftPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false,
				1));

		// --- General information section ---
		generalInformationSection = new GeneralInformationSection(this,
				pageInput);
		// Creation order sets the visual order: general information, then comments, then internal.
		generalInformationSection.createContent(managedForm, leftPane);

		// --- Comment section ---
		commentsSection = new CommentsSection(this, pageInput);
		commentsSection.createContent(managedForm, leftPane);

		// --- Internal section ---
		internalSection = new InternalSection(this, pageInput);
		internalSection.createContent(managedForm, leftPane);

		// --- Right part ---
		Composite rightPane = toolkit.createComposite(body);
		// Same layout as the left pane, so the two halves keep the same behaviour when resized.
		rightPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		rightPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false,
				1));

		// --- Specific information section ---
		final String sectionInfoTitle = Activator.getPlugin().getString(
				"SpecificInformationSection_title");
		// The title and description are looked up by key from the common editors plug-in, not from
		// this module.
		final String sectionInfoDesc = Activator.getPlugin().getString(
				"SpecificInformationSection_description");

		// This is the only section built from the measurable-specific class; all the others are
		// the shared sections from the common editors package.
		specificInformationSection = new MeasurableInformationSection(this, pageInput);
		specificInformationSection.setTitle(sectionInfoTitle);
		specificInformationSection.setDescription(sectionInfoDesc);
		// Title and description are set before createContent, so they are already in place when
		// the section builds its content in the right pane.
		specificInformationSection.createContent(managedForm, rightPane);

		// -- AUTOSAR documentation section --
		autosarDocumentationSection = new AutosarDocumentationSection(this,
				pageInput);
		// Placed after the specific section, so it appears at the bottom of the right column.
		autosarDocumentationSection.createContent(managedForm, rightPane);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void doRefreshPage() {
		// Adds nothing to the base refresh; any page-specific refresh logic would go here.
		super.doRefreshPage();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void doRefreshMessages(IMessageManager messageManager,
			Map<EStructuralFeature, Set<IFormMessage>> messages) {
		// The message map goes to the base class unchanged.
		super.doRefreshMessages(messageManager, messages);
	}

}
