/*
 * Lays out an editor form page for a module configuration in two side-by-side panes and keeps its
 * sections current. doCreateFormContent fills the left pane with general information, comments,
 * definition, description and internal sections. It fills the right pane with an optional
 * characteristics section followed by AUTOSAR documentation, all bound to the shared page input.
 * The characteristics section is built only when the input is an EObject whose package namespace
 * URI starts with the namespace of the AUTOSAR release 30 metamodel descriptor. doRefreshPage and
 * doRefreshMessages first defer to the base page, then pass the call on to those page-specific
 * sections that exist, which is why each one is null-checked.
 */
package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.pages;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.editors.pages.OverviewPage;
import com.calveria.ab.common.ui.editors.sections.AutosarDocumentationSection;
import com.calveria.ab.common.ui.editors.sections.CommentsSection;
import com.calveria.ab.common.ui.editors.sections.GeneralInformationSection;
import com.calveria.ab.common.ui.editors.sections.InternalSection;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections.ModuleConfigurationCharacteristicsSection;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections.ModuleConfigurationDefinitionSection;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections.ModuleConfigurationDescriptionSection;

import java.util.Map;
import java.util.Set;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.ecl.emf.editors.forms.layouts.LayoutFactory;
import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.emf.ui.forms.messages.IFormMessage;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.TableWrapData;

public class ModuleConfigurationOverviewPage extends OverviewPage{

	/**
	 * Passed to the definition, description and characteristics sections; this class uses it for
	 * nothing else and does not check it for null.
	 */
	private IApiHolderAUTOSAR apiHolder;
	
	private ModuleConfigurationDescriptionSection moduleConfigurationDescriptionSection;
	private ModuleConfigurationDefinitionSection moduleConfigurationDefinitionSection;
	/**
	 * Stays null unless the namespace check in doCreateFormContent succeeds, so every use of it is
	 * guarded.
	 */
	private ModuleConfigurationCharacteristicsSection moduleConfigurationCharacteristicsSection;
	
	public ModuleConfigurationOverviewPage(FormEditor editor,IApiHolderAUTOSAR apiHolder) {
		super(editor);
		this.apiHolder = apiHolder;
	}
	
	/**
	 * Same as the two-argument constructor, but hands the given page title to the base page.
	 */
	public ModuleConfigurationOverviewPage(FormEditor editor,IApiHolderAUTOSAR apiHolder, String title) {
		super(editor, title);
		this.apiHolder = apiHolder;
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
		// Sections appear top to bottom in the order their createContent calls run, so reordering
		// these pairs reorders the pane. generalInformationSection, commentsSection,
		// internalSection, autosarDocumentationSection and pageInput are inherited fields.
		generalInformationSection = new GeneralInformationSection(this, pageInput);
		generalInformationSection.createContent(managedForm, leftPane);
		commentsSection = new CommentsSection(this, pageInput);
		commentsSection.createContent(managedForm, leftPane);
		moduleConfigurationDefinitionSection = new ModuleConfigurationDefinitionSection(this, pageInput, apiHolder);
		moduleConfigurationDefinitionSection.createContent(managedForm, leftPane);
		moduleConfigurationDescriptionSection = new ModuleConfigurationDescriptionSection(this, pageInput, apiHolder);
		moduleConfigurationDescriptionSection.createContent(managedForm, leftPane);
		internalSection = new InternalSection(this, pageInput);
		internalSection.createContent(managedForm, leftPane);
		Composite rightPane = toolkit.createComposite(body);
		rightPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		rightPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));
		
		// Input that is not an EObject, including a null pageInput, skips the check and leaves the
		// characteristics section out.
		if(pageInput instanceof EObject) {
			String nsURI = ((EObject)pageInput).eClass().getEPackage().getNsURI();
			// If the registry has no descriptor for release 30, the characteristics section is
			// left out as well.
			IMetaModelDescriptor descriptor30 = MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 30);
			if(descriptor30 != null) {
				// Characteristics section is only shown for inputs of the 3.0 metamodel namespace
				if (nsURI.startsWith(descriptor30.getNamespace())) {
					moduleConfigurationCharacteristicsSection = new ModuleConfigurationCharacteristicsSection(this, pageInput, apiHolder);
				}
			}
		}
		// The section is created inside the check but given content here, which places it in the
		// right pane above the documentation section.
		if (moduleConfigurationCharacteristicsSection != null) {
			moduleConfigurationCharacteristicsSection.createContent(managedForm, rightPane);
		}
		autosarDocumentationSection = new AutosarDocumentationSection(this, pageInput);
		autosarDocumentationSection.createContent(managedForm, rightPane);
	}

	@Override
	protected void doRefreshPage() {
		// The base refresh runs first; the null checks cover a refresh before doCreateFormContent
		// has run and the optional characteristics section.
		super.doRefreshPage();
		if(moduleConfigurationDescriptionSection != null) {
			moduleConfigurationDescriptionSection.refreshSection();
		}
		if(moduleConfigurationDefinitionSection != null) {
			moduleConfigurationDefinitionSection.refreshSection();
		}
		if(moduleConfigurationCharacteristicsSection != null) {
			moduleConfigurationCharacteristicsSection.refreshSection();
		}
    }
	
	@Override
    protected void doRefreshMessages(IMessageManager messageManager, Map<EStructuralFeature, Set<IFormMessage>> messages) {
		// Of this page's own sections, only the definition and characteristics sections receive
		// form messages; the description section is refreshed but not passed messages.
		super.doRefreshMessages(messageManager, messages);
		if (moduleConfigurationDefinitionSection != null) {
			moduleConfigurationDefinitionSection.refreshMessages(messageManager, messages);
		}
		if (moduleConfigurationCharacteristicsSection != null) {
			moduleConfigurationCharacteristicsSection.refreshMessages(messageManager, messages);
		}
	}
}
