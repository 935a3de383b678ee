/*
 * Builds the two-column Overview form for container definitions and keeps its container-specific
 * sections up to date. doCreateFormContent fills the left column with general information,
 * multiplicity, comments and internal sections. It fills the right column with a post-build
 * management section, an optional choice section and the AUTOSAR documentation section, all bound
 * to the same page input. Subclasses supply the post-build and choice sections through the two
 * abstract factory methods, which are called each time the form content is created. doRefreshPage
 * and doRefreshMessages first delegate to the superclass, then forward to the multiplicity,
 * post-build and choice sections held in this class's fields, skipping any that are null.
 */
package com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages;

import com.calveria.ab.common.ui.editors.pages.OverviewPage;
import com.calveria.ab.common.ui.editors.sections.AutosarDocumentationSection;
import com.calveria.ab.common.ui.editors.sections.CommentsSection;
import com.calveria.ab.common.ui.editors.sections.GeneralInformationSection;
import com.calveria.ab.common.ui.editors.sections.InternalSection;
import com.calveria.ab.common.ui.editors.sections.MultiplicitySection;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.AbstractContainerDefPostBuildManagementSection;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.ChoiceContainerDefChoiceSection;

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
 * Page "Overview" for abstract ECUC containers definition classes.
 */
public abstract class AbstractContainerDefOverviewPage extends OverviewPage {
	/** The post build variant management section. */
	private AbstractContainerDefPostBuildManagementSection postBuildManagementSection;
	/** The choice container def choices section. */
	private ChoiceContainerDefChoiceSection choiceSection;

	/**
	 * @param editor
	 *            Editor containing the page.
	 */
	public AbstractContainerDefOverviewPage(FormEditor editor) {
		// Both constructors only delegate, so the section fields in this class stay null until
		// doCreateFormContent runs.
		super(editor);
	}

	/**
	 * @param editor
	 *            Editor containing the page.
	 * @param title
	 *            Title of the page.
	 */
	public AbstractContainerDefOverviewPage(FormEditor editor, String title) {
		super(editor, title);
	}

	/*
	 * (non-Javadoc)
	 * @see org.artop.ecl.emf.editors.forms.pages.AbstractFormPage#doCreateFormContent(org.eclipse.ui .forms.IManagedForm)
	 */
	protected void doCreateFormContent(IManagedForm managedForm) {
		Composite body = managedForm.getForm().getBody();
		// The two columns each take one of the two panes created below, so the body shows exactly
		// these panes side by side.
		body.setLayout(LayoutFactory.createFormBodyTableWrapLayout(true, 2));

		FormToolkit toolkit = managedForm.getToolkit();
		Composite leftPane = toolkit.createComposite(body);
		leftPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		// Each pane uses a single-column layout, so sections stack vertically in the order their
		// createContent calls run; reordering the calls reorders the page.
		leftPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));

		generalInformationSection = new GeneralInformationSection(this, pageInput);
		generalInformationSection.createContent(managedForm, leftPane);

		// This assigns the multiplicity field declared in this class rather than an inherited one,
		// which is what lets the refresh methods below reach it.
		multiplicitySection = new MultiplicitySection(this, pageInput);
		multiplicitySection.createContent(managedForm, leftPane);

		commentsSection = new CommentsSection(this, pageInput);
		commentsSection.createContent(managedForm, leftPane);

		internalSection = new InternalSection(this, pageInput);
		internalSection.createContent(managedForm, leftPane);

		Composite rightPane = toolkit.createComposite(body);
		rightPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		rightPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));

		postBuildManagementSection = createPostBuildManagementSection(pageInput);
		// The subclass factory must return a non-null section, because createContent is called on
		// it without a check.
		postBuildManagementSection.createContent(managedForm, rightPane);

		choiceSection = createChoiceContainerDefChoiceSection(pageInput);
		// A null choice section adds nothing to the right pane and leaves the field null, which
		// both refresh methods tolerate.
		if (choiceSection != null) {
			choiceSection.createContent(managedForm, rightPane);
		}

		autosarDocumentationSection = new AutosarDocumentationSection(this, pageInput);
		autosarDocumentationSection.createContent(managedForm, rightPane);
	}

	/*
	 * (non-Javadoc)
	 * @see org.artop.ecl.emf.editors.forms.pages.AbstractFormPage#doRefreshPage()
	 */
	@Override
	protected void doRefreshPage() {
		// The superclass refresh runs first; only the three sections kept in this class's fields
		// are refreshed here.
		super.doRefreshPage();

		if (multiplicitySection != null) {
			multiplicitySection.refreshSection();
		}

		if (postBuildManagementSection != null) {
			postBuildManagementSection.refreshSection();
		}

		if (choiceSection != null) {
			choiceSection.refreshSection();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.artop.ecl.emf.editors.forms.pages.AbstractFormPage#doRefreshMessages(org.eclipse.ui.forms
	 * .IMessageManager, java.util.Map)
	 */
	@Override
	protected void doRefreshMessages(IMessageManager messageManager, Map<EStructuralFeature, Set<IFormMessage>> messages) {
		// This follows the same order as doRefreshPage: superclass messages first, then each
		// non-null section receives the same message manager and feature-to-messages map.
		super.doRefreshMessages(messageManager, messages);

		if (multiplicitySection != null) {
			multiplicitySection.refreshMessages(messageManager, messages);
		}

		if (postBuildManagementSection != null) {
			postBuildManagementSection.refreshMessages(messageManager, messages);
		}

		if (choiceSection != null) {
			choiceSection.refreshMessages(messageManager, messages);
		}
	}

	/**
	 * Creates the post build management section.
	 * 
	 * @param pageInput
	 *            Page input.
	 * @return the created section.
	 */
	protected abstract AbstractContainerDefPostBuildManagementSection createPostBuildManagementSection(Object pageInput);

	/**
	 * Creates the choice section.
	 * 
	 * @param pageInput
	 *            Page input.
	 * @return the choice section (could be <code>null</code>).
	 */
	protected abstract ChoiceContainerDefChoiceSection createChoiceContainerDefChoiceSection(Object pageInput);

	/** The multiplicity section. */
	private MultiplicitySection multiplicitySection;
}
