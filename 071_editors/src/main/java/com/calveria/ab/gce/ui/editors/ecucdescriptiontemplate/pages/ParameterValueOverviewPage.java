/*
 * Lays out an editor form page for a parameter value in two side-by-side panes. The left pane
 * holds the definition's general information and the description section. The right pane holds the
 * definition characteristics, the value section and AUTOSAR documentation. Each is built with the
 * same page input and, apart from documentation, with the AUTOSAR API holder. Refreshing passes to
 * the four page-specific sections after the base page, while form messages go only to the value
 * section.
 */
package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.pages;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.editors.pages.OverviewPage;
import com.calveria.ab.common.ui.editors.sections.AutosarDocumentationSection;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections.ParameterValueDefinitionCharacteristicsSection;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections.ParameterValueDefinitionGeneralInformationSection;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections.ParameterValueDescriptionSection;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections.ParameterValueSection;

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

public class ParameterValueOverviewPage extends OverviewPage {
	/**
	 * Checked for null at construction and handed to every section built here except the
	 * documentation section.
	 */
	private IApiHolderAUTOSAR apiHolderAUTOSAR;
	private ParameterValueDescriptionSection parameterValueDescriptionSection;
	private ParameterValueSection parameterValueSection;
	private ParameterValueDefinitionGeneralInformationSection parameterValueDefinitionGeneralInformationSection;
	private ParameterValueDefinitionCharacteristicsSection parameterValueDefinitionCharacteristicsSection;
	
	public ParameterValueOverviewPage(FormEditor editor, IApiHolderAUTOSAR apiHolderAUTOSAR) {
		super(editor);
		// Eclipse's Assert throws an AssertionFailedException for a null holder, so the page
		// cannot be constructed without one.
		Assert.isNotNull(apiHolderAUTOSAR);
		this.apiHolderAUTOSAR = apiHolderAUTOSAR;
	}
	
	@Override
	protected void doCreateFormContent(IManagedForm managedForm) {
		Composite body = managedForm.getForm().getBody();
		// Two columns: the left pane is created first and so takes the first column, and the right
		// pane takes the second.
		body.setLayout(LayoutFactory.createFormBodyTableWrapLayout(true, 2));
		FormToolkit toolkit = managedForm.getToolkit();
		Composite leftPane = toolkit.createComposite(body);
		leftPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		leftPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));
		// Within each pane, sections stack top to bottom in the order their createContent calls
		// run.
		parameterValueDefinitionGeneralInformationSection = new ParameterValueDefinitionGeneralInformationSection(this, pageInput, apiHolderAUTOSAR);
		parameterValueDefinitionGeneralInformationSection.createContent(managedForm, leftPane);
		parameterValueDescriptionSection = new ParameterValueDescriptionSection(this, pageInput, apiHolderAUTOSAR);
		parameterValueDescriptionSection.createContent(managedForm, leftPane);
		Composite rightPane = toolkit.createComposite(body);
		rightPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		rightPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));
		parameterValueDefinitionCharacteristicsSection = new ParameterValueDefinitionCharacteristicsSection(this, pageInput, apiHolderAUTOSAR);
		parameterValueDefinitionCharacteristicsSection.createContent(managedForm, rightPane);
		parameterValueSection = new ParameterValueSection(this, pageInput, apiHolderAUTOSAR);
		parameterValueSection.createContent(managedForm, rightPane);
		// autosarDocumentationSection and pageInput are inherited fields; documentation is created
		// last, so it sits at the bottom of the right pane.
		autosarDocumentationSection = new AutosarDocumentationSection(this, pageInput);
		autosarDocumentationSection.createContent(managedForm, rightPane);
	}
	
	@Override
	protected void doRefreshPage() {
		// The base refresh runs first, then each page section; the null checks cover a refresh
		// before doCreateFormContent has assigned the fields.
		super.doRefreshPage();
		if(parameterValueDescriptionSection != null) {
			parameterValueDescriptionSection.refreshSection();
		}
		if(parameterValueSection != null) {
			parameterValueSection.refreshSection();
		}
		if(parameterValueDefinitionGeneralInformationSection != null) {
			parameterValueDefinitionGeneralInformationSection.refreshSection();
		}
		if(parameterValueDefinitionCharacteristicsSection != null) {
			parameterValueDefinitionCharacteristicsSection.refreshSection();
		}
    }
	
	@Override
    protected void doRefreshMessages(IMessageManager messageManager, Map<EStructuralFeature, Set<IFormMessage>> messages) {
		// Of this page's own sections, only the value section takes part in message reporting.
		super.doRefreshMessages(messageManager, messages);
		if (parameterValueSection != null) {
			parameterValueSection.refreshMessages(messageManager, messages);
		}
	}

}
