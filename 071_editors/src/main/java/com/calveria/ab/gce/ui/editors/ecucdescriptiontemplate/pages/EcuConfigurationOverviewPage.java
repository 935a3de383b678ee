/*
 * Builds the overview page for an ECU configuration. doCreateFormContent places the inherited
 * general information, comments and internal sections in a left pane. It places the ECU behavior,
 * included module configuration and documentation sections in a right pane, all over the inherited
 * pageInput. Only the two sections declared here take the AUTOSAR API holder, and only they are
 * refreshed by this class after the superclass refresh. Of those two, only the included module
 * configuration section receives form messages.
 */
package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.pages;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.editors.pages.OverviewPage;
import com.calveria.ab.common.ui.editors.sections.AutosarDocumentationSection;
import com.calveria.ab.common.ui.editors.sections.CommentsSection;
import com.calveria.ab.common.ui.editors.sections.GeneralInformationSection;
import com.calveria.ab.common.ui.editors.sections.InternalSection;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections.EcuConfigurationEcuBehaviorSection;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections.EcuConfigurationIncludedModuleConfigurationSection;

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

public class EcuConfigurationOverviewPage extends OverviewPage {

	private IApiHolderAUTOSAR apiHolder;

	/**
	 * Both fields are null until doCreateFormContent assigns them, so refresh calls made earlier
	 * skip them.
	 */
	private EcuConfigurationIncludedModuleConfigurationSection includedModuleConfigurationSection;
	private EcuConfigurationEcuBehaviorSection ecuBehaviorSection;

	/**
	 * Creates a new EcuConfigurationOverviewPage
	 * 
	 * @param apiHolder
	 *            The API Holder to AUTOSAR
	 * @param editor
	 *            The form editor
	 */
	public EcuConfigurationOverviewPage(FormEditor editor, IApiHolderAUTOSAR apiHolder) {
		super(editor);
		// The holder is stored without a null check and reaches the two sections only when
		// doCreateFormContent runs.
		this.apiHolder = apiHolder;
	}

	/**
	 * Creates a new EcuConfigurationOverviewPage
	 * 
	 * @param apiHolder
	 *            The API Holder to AUTOSAR
	 * @param editor
	 *            The form editor
	 * @param title
	 *            The page title
	 */
	public EcuConfigurationOverviewPage(FormEditor editor, IApiHolderAUTOSAR apiHolder, String title) {
		// Differs from the other constructor only in passing the page title to the superclass.
		super(editor, title);
		this.apiHolder = apiHolder;
	}

	@Override
	protected void doCreateFormContent(IManagedForm managedForm) {
		Composite body = managedForm.getForm().getBody();
		// The body receives two composites below, the left pane and then the right pane.
		body.setLayout(LayoutFactory.createFormBodyTableWrapLayout(true, 2));
		FormToolkit toolKit = managedForm.getToolkit();

		Composite leftPane = toolKit.createComposite(body);
		// FILL_GRAB makes the pane fill its cell horizontally and claim spare width.
		leftPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		leftPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));

		generalInformationSection = new GeneralInformationSection(this, pageInput);
		generalInformationSection.createContent(managedForm, leftPane);

		commentsSection = new CommentsSection(this, pageInput);
		commentsSection.createContent(managedForm, leftPane);

		internalSection = new InternalSection(this, pageInput);
		internalSection.createContent(managedForm, leftPane);

		Composite rightPane = toolKit.createComposite(body);
		rightPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		rightPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));

		ecuBehaviorSection = new EcuConfigurationEcuBehaviorSection(this, pageInput, apiHolder);
		ecuBehaviorSection.createContent(managedForm, rightPane);

		includedModuleConfigurationSection = new EcuConfigurationIncludedModuleConfigurationSection(this, pageInput, apiHolder);
		includedModuleConfigurationSection.createContent(managedForm, rightPane);

		autosarDocumentationSection = new AutosarDocumentationSection(this, pageInput);
		autosarDocumentationSection.createContent(managedForm, rightPane);
	}

	@Override
	protected void doRefreshPage() {
		super.doRefreshPage();
		// Null means doCreateFormContent has not run yet, so there is nothing to refresh.
		if (ecuBehaviorSection != null) {
			ecuBehaviorSection.refreshSection();
		}

		if (includedModuleConfigurationSection != null) {
			includedModuleConfigurationSection.refreshSection();
		}
	}

	@Override
	protected void doRefreshMessages(IMessageManager messageManager, Map<EStructuralFeature, Set<IFormMessage>> messages) {
		super.doRefreshMessages(messageManager, messages);
		// The ECU behavior section is refreshed but never receives the form messages.
		if (includedModuleConfigurationSection != null) {
			includedModuleConfigurationSection.refreshMessages(messageManager, messages);
		}
	}
}
