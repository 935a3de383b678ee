/*
 * Overview page for a module entry that builds a two-column form. General information, comments,
 * entry characteristics, properties and internal sections go on the left; the return value and
 * documentation sections go on the right. Entry-specific sections live in fields of this class so
 * the refresh methods can reach them later, while the shared ones use fields inherited from
 * OverviewPage. Refreshes call the superclass first and then each entry section that exists.
 */
package com.calveria.ab.gce.ui.editors.bswmoduletemplate.pages;

import com.calveria.ab.common.ui.editors.pages.OverviewPage;
import com.calveria.ab.common.ui.editors.sections.AutosarDocumentationSection;
import com.calveria.ab.common.ui.editors.sections.CommentsSection;
import com.calveria.ab.common.ui.editors.sections.GeneralInformationSection;
import com.calveria.ab.common.ui.editors.sections.InternalSection;
import com.calveria.ab.gce.ui.editors.bswmoduletemplate.sections.BswImplementationConfigurationsDefinitionsSection;
import com.calveria.ab.gce.ui.editors.bswmoduletemplate.sections.BswModuleEntryArgumentsSection;
import com.calveria.ab.gce.ui.editors.bswmoduletemplate.sections.BswModuleEntryCharacteristicsSection;
import com.calveria.ab.gce.ui.editors.bswmoduletemplate.sections.BswModuleEntryPropertiesSection;
import com.calveria.ab.gce.ui.editors.bswmoduletemplate.sections.BswModuleEntryReturnValueSection;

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

public class BswModuleEntryOverviewPage extends OverviewPage {

	private BswImplementationConfigurationsDefinitionsSection configurationsDefinitionsSection;
	/**
	 * Entry-specific sections, null until doCreateFormContent assigns them.
	 */
	private BswModuleEntryCharacteristicsSection entryCharacteristicsSection;
	private BswModuleEntryPropertiesSection propertiesSection;
	private BswModuleEntryArgumentsSection argumentsSection;
	private BswModuleEntryReturnValueSection returnValueSection;

	/**
	 * Takes only the editor; unlike the implementation and dependency pages, this page is built
	 * without an API holder.
	 */
	public BswModuleEntryOverviewPage(FormEditor editor) {
		super(editor);
	}
	
	public BswModuleEntryOverviewPage(FormEditor editor,
			String title) {
		super(editor, title);
	}
	
	/**
	 * Sets the body layout, then builds the left pane and its sections, then the right pane and
	 * its sections. Panes and sections appear in the order they are created.
	 */
	@Override
	protected void doCreateFormContent(IManagedForm managedForm) {
		Composite body = managedForm.getForm().getBody();
		// Two-column body: the first composite made on it becomes the left column and the second
		// the right.
		body.setLayout(LayoutFactory.createFormBodyTableWrapLayout(true, 2));

		FormToolkit toolkit = managedForm.getToolkit();
		
		// Left pane
		Composite leftPane = toolkit.createComposite(body);
		leftPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		leftPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false,
				1));

		generalInformationSection = new GeneralInformationSection(this,
				pageInput);
		generalInformationSection.createContent(managedForm, leftPane);

		commentsSection = new CommentsSection(this, pageInput);
		commentsSection.createContent(managedForm, leftPane);

		// Entry sections are stored in fields before createContent, so doRefreshPage and
		// doRefreshMessages can find them after the form is built.
		entryCharacteristicsSection = new BswModuleEntryCharacteristicsSection(this, pageInput);
		entryCharacteristicsSection.createContent(managedForm, leftPane);

		propertiesSection = new BswModuleEntryPropertiesSection(this, pageInput);
		propertiesSection.createContent(managedForm, leftPane);

		internalSection = new InternalSection(this, pageInput);
		internalSection.createContent(managedForm, leftPane);
		
		
		// Right pane
		Composite rightPane = toolkit.createComposite(body);
		rightPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		rightPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false,
				1));

		// The return value section is the only entry section in the right pane, and it is created
		// first so it sits above documentation.
		returnValueSection = new BswModuleEntryReturnValueSection(this, pageInput);
		returnValueSection.createContent(managedForm, rightPane);
		
		autosarDocumentationSection = new AutosarDocumentationSection(this,
				pageInput);
		autosarDocumentationSection.createContent(managedForm, rightPane);
		
		
	}

	/**
	 * The superclass refresh comes first, then each entry section is refreshed if it has been
	 * created. Called before the form content exists, this does nothing beyond the superclass
	 * call.
	 */
	@Override
	protected void doRefreshPage() {
		super.doRefreshPage();
		if (configurationsDefinitionsSection != null) {
			configurationsDefinitionsSection.refreshSection();
		}
		if (entryCharacteristicsSection != null) {
			entryCharacteristicsSection.refreshSection();
		}
		if (propertiesSection != null) {
			propertiesSection.refreshSection();
		}
		if (argumentsSection != null) {
			argumentsSection.refreshSection();
		}
		
		if (returnValueSection != null) {
			returnValueSection.refreshSection();
		}
		
	}
	
	/**
	 * Forwards the same message manager and feature-keyed message map to the superclass, then to
	 * each entry section that exists, in the same order as doRefreshPage.
	 */
	@Override
	protected void doRefreshMessages(
			IMessageManager messageManager,
			Map<EStructuralFeature, Set<IFormMessage>> messages) {
		super.doRefreshMessages(messageManager, messages);
		if (configurationsDefinitionsSection != null) {
			configurationsDefinitionsSection.refreshMessages(messageManager, messages);
		}
		if (entryCharacteristicsSection != null) {
			entryCharacteristicsSection.refreshMessages(messageManager, messages);
		}
		if (propertiesSection != null) {
			propertiesSection.refreshMessages(messageManager, messages);
		}
		if (argumentsSection != null) {
			argumentsSection.refreshMessages(messageManager, messages);
		}
		if (returnValueSection != null) {
			returnValueSection.refreshMessages(messageManager, messages);
		}
	}
	

}
