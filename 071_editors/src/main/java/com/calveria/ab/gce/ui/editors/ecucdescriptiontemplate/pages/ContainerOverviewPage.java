/*
 * Builds the overview page for a container and keeps its container-specific sections current.
 * doCreateFormContent fills a left pane with general information, comments, container description
 * and internal sections. It fills a right pane with parameter, reference and documentation
 * sections, all bound to the inherited pageInput. Three sections receive the AUTOSAR API holder;
 * the rest are inherited fields built from pageInput alone. doRefreshPage and doRefreshMessages
 * first defer to the superclass and then update only the three sections declared here.
 */
package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.pages;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.editors.pages.OverviewPage;
import com.calveria.ab.common.ui.editors.sections.AutosarDocumentationSection;
import com.calveria.ab.common.ui.editors.sections.CommentsSection;
import com.calveria.ab.common.ui.editors.sections.GeneralInformationSection;
import com.calveria.ab.common.ui.editors.sections.InternalSection;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections.ContainerDescriptionSection;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections.ParametersConfigurationSection;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections.ReferencesConfigurationSection;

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

public class ContainerOverviewPage extends OverviewPage {
	private IApiHolderAUTOSAR apiHolder;

	/**
	 * These three stay null until doCreateFormContent has run, and the refresh methods rely on
	 * that to skip them.
	 */
	private ContainerDescriptionSection containerDescriptionSection;
	private ParametersConfigurationSection parametersConfigurationSection;
	private ReferencesConfigurationSection referencesConfigurationSection;

	/**
	 * Creates a new ContainerOverviewPage
	 * 
	 * @param apiHolder
	 *            The API Holder to AUTOSAR
	 * @param editor
	 *            The form editor
	 */
	public ContainerOverviewPage(FormEditor editor, IApiHolderAUTOSAR apiHolder) {
		super(editor);
		// Unlike ConfigReferenceValueOverviewPage, no null check is made here. A null holder is
		// passed as is to the three sections that take it.
		this.apiHolder = apiHolder;
	}

	/**
	 * Creates a new ContainerOverviewPage
	 * 
	 * @param apiHolder
	 *            The API Holder to AUTOSAR
	 * @param editor
	 *            The form editor
	 * @param title
	 *            The page title
	 */
	public ContainerOverviewPage(FormEditor editor, IApiHolderAUTOSAR apiHolder, String title) {
		// Same as the two-argument constructor, except that the title is handed to the superclass.
		super(editor, title);
		this.apiHolder = apiHolder;
	}

	@Override
	protected void doCreateFormContent(IManagedForm managedForm) {
		Composite body = managedForm.getForm().getBody();
		// Two panes are added to the body below: the left one first, then the right one.
		body.setLayout(LayoutFactory.createFormBodyTableWrapLayout(true, 2));
		FormToolkit toolKit = managedForm.getToolkit();

		Composite leftPane = toolKit.createComposite(body);
		leftPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		leftPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));

		// generalInformationSection, commentsSection and internalSection are inherited fields.
		// This method assigns them, but only the three sections declared in this class are
		// refreshed below.
		generalInformationSection = new GeneralInformationSection(this, pageInput);
		generalInformationSection.createContent(managedForm, leftPane);

		commentsSection = new CommentsSection(this, pageInput);
		commentsSection.createContent(managedForm, leftPane);

		containerDescriptionSection = new ContainerDescriptionSection(this, pageInput, apiHolder);
		containerDescriptionSection.createContent(managedForm, leftPane);

		internalSection = new InternalSection(this, pageInput);
		internalSection.createContent(managedForm, leftPane);

		Composite rightPane = toolKit.createComposite(body);
		rightPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		rightPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));

		parametersConfigurationSection = new ParametersConfigurationSection(this, pageInput, apiHolder);
		parametersConfigurationSection.createContent(managedForm, rightPane);

		referencesConfigurationSection = new ReferencesConfigurationSection(this, pageInput, apiHolder);
		referencesConfigurationSection.createContent(managedForm, rightPane);

		autosarDocumentationSection = new AutosarDocumentationSection(this, pageInput);
		autosarDocumentationSection.createContent(managedForm, rightPane);
	}

	@Override
	protected void doRefreshPage() {
		super.doRefreshPage();
		// Each check covers a refresh that arrives before doCreateFormContent has assigned the
		// section.
		if (containerDescriptionSection != null) {
			containerDescriptionSection.refreshSection();
		}

		if (parametersConfigurationSection != null) {
			parametersConfigurationSection.refreshSection();
		}

		if (referencesConfigurationSection != null) {
			referencesConfigurationSection.refreshSection();
		}
	}

	@Override
	protected void doRefreshMessages(IMessageManager messageManager, Map<EStructuralFeature, Set<IFormMessage>> messages) {
		super.doRefreshMessages(messageManager, messages);
		// The parameter and reference sections both receive the same message map. The container
		// description section gets none.
		if (parametersConfigurationSection != null) {
			parametersConfigurationSection.refreshMessages(messageManager, messages);
		}
		if (referencesConfigurationSection != null) {
			referencesConfigurationSection.refreshMessages(messageManager, messages);
		}
	}
}
