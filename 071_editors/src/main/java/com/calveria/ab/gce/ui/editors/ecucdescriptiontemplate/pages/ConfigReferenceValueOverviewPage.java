/*
 * Builds the overview page for a configuration reference value and keeps its sections current.
 * doCreateFormContent creates five sections over the inherited pageInput, two stacked in a left
 * pane and three in a right pane, and stores each in a field. doRefreshPage and doRefreshMessages
 * later reach the sections through those fields after the superclass has done its own work. Most
 * sections get the whole AUTOSAR API holder, while the description section gets only the
 * description-template holder taken from it.
 */
package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.pages;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.editors.pages.OverviewPage;
import com.calveria.ab.common.ui.editors.sections.AutosarDocumentationSection;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections.ConfigReferenceValueDescriptionSection;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections.ConfigReferenceValueSection;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections.ReferenceValueDefinitionCharacteristicsSection;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections.ReferenceValueDefinitionGeneralInformationSection;

import java.util.Map;
import java.util.Set;

import org.artop.ecl.emf.editors.forms.layouts.LayoutFactory;
import org.artop.ecl.emf.ui.forms.messages.IFormMessage;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.TableWrapData;

public class ConfigReferenceValueOverviewPage extends OverviewPage {
	private IApiHolderAUTOSAR apiHolderAUTOSAR;

	/**
	 * The four section fields stay null until doCreateFormContent runs, which is why every refresh
	 * method checks them before use.
	 */
	private ConfigReferenceValueDescriptionSection configReferenceValueDescriptionSection;
	private ConfigReferenceValueSection configReferenceValueSection;

	private ReferenceValueDefinitionGeneralInformationSection referenceValueDefinitionGeneralInformationSection;
	private ReferenceValueDefinitionCharacteristicsSection referenceValueDefinitionCharacteristicsSection;

	/**
	 * Creates a new ConfigReferenceValueOverviewPage
	 * 
	 * @param apiHolderAUTOSAR
	 *            The API Holder to AUTOSAR
	 * @param editor
	 *            The form editor
	 */
	public ConfigReferenceValueOverviewPage(FormEditor editor, IApiHolderAUTOSAR apiHolderAUTOSAR) {
		super(editor);

		// Fails fast on a null holder, because doCreateFormContent dereferences it to get the
		// description-template holder.
		Assert.isNotNull(apiHolderAUTOSAR);

		this.apiHolderAUTOSAR = apiHolderAUTOSAR;
	}

	@Override
	protected void doCreateFormContent(IManagedForm managedForm) {
		Composite body = managedForm.getForm().getBody();
		// The body gets exactly two children, the left and right panes created below, in that
		// order.
		body.setLayout(LayoutFactory.createFormBodyTableWrapLayout(true, 2));
		FormToolkit toolKit = managedForm.getToolkit();

		// Left pane
		Composite leftPane = toolKit.createComposite(body);
		// FILL_GRAB lets the pane fill its cell horizontally and take a share of the spare width.
		leftPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		leftPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));

		referenceValueDefinitionGeneralInformationSection = new ReferenceValueDefinitionGeneralInformationSection(this, pageInput,
				apiHolderAUTOSAR);
		referenceValueDefinitionGeneralInformationSection.createContent(managedForm, leftPane);

		// Unlike the other sections, this one receives the holder for the description template
		// rather than the whole AUTOSAR holder.
		configReferenceValueDescriptionSection = new ConfigReferenceValueDescriptionSection(this, pageInput,
				apiHolderAUTOSAR.getApiHolderEcuCDescriptionTemplate());
		configReferenceValueDescriptionSection.createContent(managedForm, leftPane);

		// Right pane
		Composite rightPane = toolKit.createComposite(body);
		rightPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		rightPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));

		referenceValueDefinitionCharacteristicsSection = new ReferenceValueDefinitionCharacteristicsSection(this, pageInput,
				apiHolderAUTOSAR);
		referenceValueDefinitionCharacteristicsSection.createContent(managedForm, rightPane);

		configReferenceValueSection = new ConfigReferenceValueSection(this, pageInput, apiHolderAUTOSAR);
		configReferenceValueSection.createContent(managedForm, rightPane);

		// autosarDocumentationSection is inherited rather than declared here, and the refresh
		// methods below do not touch it.
		autosarDocumentationSection = new AutosarDocumentationSection(this, pageInput);
		autosarDocumentationSection.createContent(managedForm, rightPane);
	}

	@Override
	protected void doRefreshPage() {
		// The superclass refresh runs first. The checks below then skip any section not yet
		// created, such as when a refresh arrives before the form content is built.
		super.doRefreshPage();
		if (configReferenceValueDescriptionSection != null) {
			configReferenceValueDescriptionSection.refreshSection();
		}

		if (configReferenceValueSection != null) {
			configReferenceValueSection.refreshSection();
		}

		if (referenceValueDefinitionGeneralInformationSection != null) {
			referenceValueDefinitionGeneralInformationSection.refreshSection();
		}

		if (referenceValueDefinitionCharacteristicsSection != null) {
			referenceValueDefinitionCharacteristicsSection.refreshSection();
		}
	}

	@Override
	protected void doRefreshMessages(IMessageManager messageManager, Map<EStructuralFeature, Set<IFormMessage>> messages) {
		super.doRefreshMessages(messageManager, messages);
		// Only the reference value section is given the form messages. The other three sections
		// are refreshed but get no messages here.
		if (configReferenceValueSection != null) {
			configReferenceValueSection.refreshMessages(messageManager, messages);
		}
	}
}
