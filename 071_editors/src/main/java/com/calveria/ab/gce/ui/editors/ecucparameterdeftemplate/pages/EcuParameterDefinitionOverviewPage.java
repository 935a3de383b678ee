/*
 * Builds the Overview form of the ECU parameter definition editor as two columns of sections bound
 * to the page input. The left column holds general information, comments and internal sections.
 * The right column holds the included module definition section followed by the AUTOSAR
 * documentation section, and there is no multiplicity section. Refreshing the page or its messages
 * runs the superclass behaviour and then updates the included module definition section, the only
 * section this class keeps in its own field.
 */
package com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages;

import com.calveria.ab.common.ui.editors.pages.OverviewPage;
import com.calveria.ab.common.ui.editors.sections.AutosarDocumentationSection;
import com.calveria.ab.common.ui.editors.sections.CommentsSection;
import com.calveria.ab.common.ui.editors.sections.GeneralInformationSection;
import com.calveria.ab.common.ui.editors.sections.InternalSection;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.EcuParameterDefinitionIncludedModuleDefinitionSection;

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
 * Page "Overview" of ECU parameter definition form editor.
 */
public class EcuParameterDefinitionOverviewPage extends OverviewPage {

	/** The included module definition section. */
	private EcuParameterDefinitionIncludedModuleDefinitionSection includedModuleDefinitionSection;

	/**
	 * @param editor
	 *            Editor containing the page.
	 */
	public EcuParameterDefinitionOverviewPage(FormEditor editor) {
		// Both constructors only delegate, and the section field stays null until
		// doCreateFormContent runs.
		super(editor);
	}

	/**
	 * @param editor
	 *            Editor containing the page.
	 * @param title
	 *            Title of the page.
	 */
	public EcuParameterDefinitionOverviewPage(FormEditor editor, String title) {
		super(editor, title);
	}

	/*
	 * (non-Javadoc)
	 * @see org.artop.ecl.emf.editors.forms.pages.AbstractFormPage#doCreateFormContent(org.eclipse.ui .forms.IManagedForm)
	 */
	protected void doCreateFormContent(IManagedForm managedForm) {
		Composite body = managedForm.getForm().getBody();
		// The two columns take the left and right panes created below, one per cell.
		body.setLayout(LayoutFactory.createFormBodyTableWrapLayout(true, 2));

		FormToolkit toolkit = managedForm.getToolkit();
		Composite leftPane = toolkit.createComposite(body);
		leftPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		// The single-column pane layout stacks sections top to bottom in the order their
		// createContent calls run.
		leftPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));

		generalInformationSection = new GeneralInformationSection(this, pageInput);
		generalInformationSection.createContent(managedForm, leftPane);

		commentsSection = new CommentsSection(this, pageInput);
		commentsSection.createContent(managedForm, leftPane);

		internalSection = new InternalSection(this, pageInput);
		internalSection.createContent(managedForm, leftPane);

		Composite rightPane = toolkit.createComposite(body);
		rightPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		rightPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));

		// This section is always created here, so the field is non-null after doCreateFormContent.
		// The null checks in the refresh methods cover any call made while it is still unset.
		includedModuleDefinitionSection = new EcuParameterDefinitionIncludedModuleDefinitionSection(this, pageInput);
		includedModuleDefinitionSection.createContent(managedForm, rightPane);

		autosarDocumentationSection = new AutosarDocumentationSection(this, pageInput);
		autosarDocumentationSection.createContent(managedForm, rightPane);
	}

	/*
	 * (non-Javadoc)
	 * @see org.artop.ecl.emf.editors.forms.pages.AbstractFormPage#doRefreshPage()
	 */
	@Override
	protected void doRefreshPage() {
		// The superclass refresh runs first; this page then refreshes only the included module
		// definition section.
		super.doRefreshPage();

		if (includedModuleDefinitionSection != null) {
			includedModuleDefinitionSection.refreshSection();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.artop.ecl.emf.editors.forms.pages.AbstractFormPage#doRefreshMessages(org.eclipse.ui.forms.IMessageManager, java.util.Map)
	 */
	@Override
	protected void doRefreshMessages(IMessageManager messageManager, Map<EStructuralFeature, Set<IFormMessage>> messages) {
		// Superclass messages are applied first, then the included module definition section
		// receives the same manager and feature-to-messages map.
		super.doRefreshMessages(messageManager, messages);

		if (includedModuleDefinitionSection != null) {
			includedModuleDefinitionSection.refreshMessages(messageManager, messages);
		}
	}
}
