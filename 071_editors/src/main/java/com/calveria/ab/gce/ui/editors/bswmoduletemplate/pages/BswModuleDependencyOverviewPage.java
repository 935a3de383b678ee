/*
 * Overview page for a module dependency that arranges its sections in two columns. General
 * information, comments and internal go on the left; expected callbacks, required entries, service
 * items and documentation go on the right. The three dependency sections are stored in fields of
 * this class, while the shared ones use fields inherited from OverviewPage. On refresh, the
 * superclass runs first and then each stored section that exists refreshes its content or its
 * messages.
 */
package com.calveria.ab.gce.ui.editors.bswmoduletemplate.pages;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.editors.pages.OverviewPage;
import com.calveria.ab.common.ui.editors.sections.AutosarDocumentationSection;
import com.calveria.ab.common.ui.editors.sections.CommentsSection;
import com.calveria.ab.common.ui.editors.sections.GeneralInformationSection;
import com.calveria.ab.common.ui.editors.sections.InternalSection;
import com.calveria.ab.gce.ui.editors.bswmoduletemplate.sections.BswImplementationConfigurationsDefinitionsSection;
import com.calveria.ab.gce.ui.editors.bswmoduletemplate.sections.BswModuleDependencyExpectedCallbackSection;
import com.calveria.ab.gce.ui.editors.bswmoduletemplate.sections.BswModuleDependencyRequiredEntrySection;
import com.calveria.ab.gce.ui.editors.bswmoduletemplate.sections.BswModuleDependencyServiceItemSection;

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

public class BswModuleDependencyOverviewPage extends OverviewPage {

	private BswImplementationConfigurationsDefinitionsSection configurationsDefinitionsSection;
	/**
	 * Dependency-specific sections; each is null until doCreateFormContent creates it, hence the
	 * null checks in the refresh methods.
	 */
	private BswModuleDependencyExpectedCallbackSection expectedCallbackSection;
	private BswModuleDependencyRequiredEntrySection requiredEntrySection;
	private BswModuleDependencyServiceItemSection serviceItemSection;

	/**
	 * Creates an AUTOSAR BswModuleDependency editor page.
	 * 
	 * @param editor
	 *            the parent editor
	 * @param apiHolder
	 *            the AUTOSAR API holder (not used by this page)
	 */
	public BswModuleDependencyOverviewPage(FormEditor editor, IApiHolderAUTOSAR apiHolder) {
		super(editor);
	}

	/**
	 * Creates an AUTOSAR BswModuleDependency editor page with the given title.
	 * 
	 * @param editor
	 *            the parent editor
	 * @param apiHolder
	 *            the AUTOSAR API holder (not used by this page)
	 * @param title
	 *            the page title
	 */
	public BswModuleDependencyOverviewPage(FormEditor editor,
			IApiHolderAUTOSAR apiHolder, String title) {
		super(editor, title);
	}

	/**
	 * Each section gets this page and the inherited pageInput, then creates its controls in the
	 * pane straight away, so creation order is on-screen order.
	 */
	@Override
	protected void doCreateFormContent(IManagedForm managedForm) {
		Composite body = managedForm.getForm().getBody();
		// Two-column body; the left and right pane composites created below fill its two cells in
		// the order they are made.
		body.setLayout(LayoutFactory.createFormBodyTableWrapLayout(true, 2)); // two
																				// columns

		FormToolkit toolkit = managedForm.getToolkit();
		
		// Left pane
		Composite leftPane = toolkit.createComposite(body);
		// FILL_GRAB makes the pane fill its cell and take spare horizontal space, so both columns
		// stretch with the editor width.
		leftPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		leftPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false,
				1));

		generalInformationSection = new GeneralInformationSection(this,
				pageInput);
		generalInformationSection.createContent(managedForm, leftPane);

		commentsSection = new CommentsSection(this, pageInput);
		commentsSection.createContent(managedForm, leftPane);

		internalSection = new InternalSection(this, pageInput);
		internalSection.createContent(managedForm, leftPane);
		
		
		// Right pane
		Composite rightPane = toolkit.createComposite(body);
		rightPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		rightPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false,
				1));

		// Each right-pane section is constructed and given its content before the next one, so
		// they stack in this order above the documentation section.
		expectedCallbackSection = new BswModuleDependencyExpectedCallbackSection(this, pageInput);
		expectedCallbackSection.createContent(managedForm, rightPane);
		requiredEntrySection =  new BswModuleDependencyRequiredEntrySection(this, pageInput);
		requiredEntrySection.createContent(managedForm, rightPane);
		serviceItemSection =  new BswModuleDependencyServiceItemSection(this, pageInput);
		serviceItemSection.createContent(managedForm, rightPane);
		autosarDocumentationSection = new AutosarDocumentationSection(this,
				pageInput);
		autosarDocumentationSection.createContent(managedForm, rightPane);
		
	}

	/**
	 * The superclass refresh runs first, then each dependency section that has been created. The
	 * null checks let a refresh run before the form content exists, and sections held in inherited
	 * fields are not refreshed in this method.
	 */
	@Override
	protected void doRefreshPage() {
		super.doRefreshPage();
		if (configurationsDefinitionsSection != null) {
			configurationsDefinitionsSection.refreshSection();
		}
		
		if (expectedCallbackSection != null) {
			expectedCallbackSection.refreshSection();
		}

		if (requiredEntrySection != null) {
			requiredEntrySection.refreshSection();
		}
		
		if (serviceItemSection != null) {
			serviceItemSection.refreshSection();
		}
	}
	
	/**
	 * Passes the message manager and the feature-keyed message map to the superclass, then
	 * unchanged to each dependency section that exists, in the same order as doRefreshPage.
	 */
	@Override
	protected void doRefreshMessages(
			IMessageManager messageManager,
			Map<EStructuralFeature, Set<IFormMessage>> messages) {
		super.doRefreshMessages(messageManager, messages);
		if (configurationsDefinitionsSection != null) {
			configurationsDefinitionsSection.refreshMessages(messageManager, messages);
		}
		
		if (expectedCallbackSection != null) {
			expectedCallbackSection.refreshMessages(messageManager, messages);
		}
		

		if (requiredEntrySection != null) {
			requiredEntrySection.refreshMessages(messageManager, messages);
		}
		
		if (serviceItemSection != null) {
			serviceItemSection.refreshMessages(messageManager, messages);
		}
		

	}
	

}
