/*
 * Overview page for an implementation element that lays its sections out in two columns and keeps
 * the page-specific ones in fields for later refreshes. doCreateFormContent builds every section
 * against the inherited pageInput. The left pane gets general information, comments, configuration
 * definitions and internal; the right pane gets implementation information, software
 * implementation and documentation. doRefreshPage and doRefreshMessages call the superclass first
 * and then pass on to the three sections this class owns, each only once it exists.
 */
package com.calveria.ab.gce.ui.editors.bswmoduletemplate.pages;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.editors.pages.OverviewPage;
import com.calveria.ab.common.ui.editors.sections.AutosarDocumentationSection;
import com.calveria.ab.common.ui.editors.sections.CommentsSection;
import com.calveria.ab.common.ui.editors.sections.GeneralInformationSection;
import com.calveria.ab.common.ui.editors.sections.InternalSection;
import com.calveria.ab.common.ui.editors.util.AutosarFormFieldFactory;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.ab.gce.ui.editors.bswmoduletemplate.sections.BswImplementationConfigurationsDefinitionsSection;
import com.calveria.ab.gce.ui.editors.bswmoduletemplate.sections.BswImplementationSoftwareImplementationInformationSection;
import com.calveria.commons.emf.ui.forms.generic.sections.GenericPropertiesSection;

import java.util.Map;
import java.util.Set;

import org.artop.ecl.emf.editors.forms.layouts.LayoutFactory;
import org.artop.ecl.emf.properties.PropertyFilter;
import org.artop.ecl.emf.ui.forms.messages.IFormMessage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.TableWrapData;

public class BswImplementationOverviewPage extends OverviewPage {

	/**
	 * Kept from the constructor and handed to createImplConfDefSection when the form content is
	 * built; nothing else on this page reads it.
	 */
	private IApiHolderAUTOSAR apiHolder;

	/**
	 * Page-specific sections stay null until doCreateFormContent assigns them, which is why the
	 * refresh methods check each one for null.
	 */
	private BswImplementationConfigurationsDefinitionsSection configurationsDefinitionsSection;
	private GenericPropertiesSection autosarImplementationInfoSection;
	private BswImplementationSoftwareImplementationInformationSection softwareImplementationInfoSection;

	/**
	 * Creates an AUTOSAR BswModuleTemplateImplementation editor page.
	 * 
	 * @param editor
	 *            the parent editor
	 * @param apiHolder
	 *            the AUTOSAR API holder
	 */
	public BswImplementationOverviewPage(FormEditor editor, IApiHolderAUTOSAR apiHolder) {
		super(editor);
		this.apiHolder = apiHolder;
	}

	/**
	 * Creates an AUTOSAR BswModuleTemplateImplementation editor page with the
	 * given title.
	 * 
	 * @param editor
	 *            the parent editor
	 * @param apiHolder
	 *            the AUTOSAR API holder
	 * @param title
	 *            the page title
	 */
	public BswImplementationOverviewPage(FormEditor editor,
			IApiHolderAUTOSAR apiHolder, String title) {
		super(editor, title);
		this.apiHolder = apiHolder;
	}

	/**
	 * Within each pane, sections stack top to bottom in the order their createContent calls run,
	 * so moving a construct-and-create pair moves that section on screen.
	 */
	@Override
	protected void doCreateFormContent(IManagedForm managedForm) {
		Composite body = managedForm.getForm().getBody();
		body.setLayout(LayoutFactory.createFormBodyTableWrapLayout(true, 2)); // two
																				// columns

		FormToolkit toolkit = managedForm.getToolkit();
		// Left pane
		Composite leftPane = toolkit.createComposite(body);
		leftPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		leftPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false,
				1));

		// The shared sections (general information, comments, internal, documentation) go into
		// fields inherited from OverviewPage, not into fields declared here.
		generalInformationSection = new GeneralInformationSection(this,
				pageInput);
		generalInformationSection.createContent(managedForm, leftPane);

		commentsSection = new CommentsSection(this, pageInput);
		commentsSection.createContent(managedForm, leftPane);

		// Built through an overridable factory, so a subclass can supply its own configuration
		// definitions section. Whatever it returns is stored and refreshed like the other
		// sections.
		configurationsDefinitionsSection = createImplConfDefSection(pageInput, apiHolder);
		configurationsDefinitionsSection
				.createContent(managedForm, leftPane);

		internalSection = new InternalSection(this, pageInput);
		internalSection.createContent(managedForm, leftPane);
		// Right pane
		Composite rightPane = toolkit.createComposite(body);
		rightPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		rightPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false,
				1));

		// Anonymous subclass of GenericPropertiesSection whose only change is getNumberOfColumns
		// returning 2. Its field widgets come from AutosarFormFieldFactory.
		autosarImplementationInfoSection = new GenericPropertiesSection(this,
				pageInput, AutosarFormFieldFactory.class) {
			@Override
			protected int getNumberOfColumns() {
				return 2;
			}
		};
		// Title and description are looked up by key in the plugin's resource strings, so the keys
		// must exist there.
		autosarImplementationInfoSection.setTitle(Activator.getPlugin()
				.getString(
						"BswImplementation_AutosarImplementationInformation_title"));
		autosarImplementationInfoSection
				.setDescription(Activator
						.getPlugin()
						.getString(
								"BswImplementation_AutosarImplementationInformation_description"));
		// Filters the section's properties by these four feature names, with the boolean deciding
		// how PropertyFilter applies the list. Because they are plain strings, renaming one of
		// these features in the model means updating this array.
		autosarImplementationInfoSection.setPropertyFilter(new PropertyFilter(
				new String[] { "arMajorVersion", "arMinorVersion",
						"arPatchVersion", "vendorApiInfix" }, true));
		autosarImplementationInfoSection.createContent(managedForm, rightPane);

		// Built from the page and its input alone; unlike the configuration definitions section,
		// it takes no API holder.
		softwareImplementationInfoSection = new BswImplementationSoftwareImplementationInformationSection(
				this, pageInput);
		softwareImplementationInfoSection.createContent(managedForm, rightPane);

		autosarDocumentationSection = new AutosarDocumentationSection(this,
				pageInput);
		autosarDocumentationSection.createContent(managedForm, rightPane);
		
	}

	/**
	 * Hook for subclasses. The default builds the standard section with this page, the given input
	 * and the given holder, and doCreateFormContent calls it once with the page's own input and
	 * holder.
	 */
	protected BswImplementationConfigurationsDefinitionsSection createImplConfDefSection(Object pageInput, IApiHolderAUTOSAR apiHolder) {
		return new BswImplementationConfigurationsDefinitionsSection(this, pageInput, apiHolder);
	}

	/**
	 * The superclass refresh runs first, then each section owned by this class. The null checks
	 * skip sections not yet built, for example a refresh that arrives before doCreateFormContent.
	 */
	@Override
	protected void doRefreshPage() {
		super.doRefreshPage();
		if (configurationsDefinitionsSection != null) {
			configurationsDefinitionsSection.refreshSection();
		}
		if (autosarImplementationInfoSection != null) {
			autosarImplementationInfoSection.refreshSection();
		}
		if (softwareImplementationInfoSection != null) {
			softwareImplementationInfoSection.refreshSection();
		}
	}
	
	/**
	 * Same shape as doRefreshPage: the superclass handles its part first. Each section created
	 * here then receives the same message manager and the whole message map keyed by structural
	 * feature.
	 */
	@Override
	protected void doRefreshMessages(
			IMessageManager messageManager,
			Map<EStructuralFeature, Set<IFormMessage>> messages) {
		super.doRefreshMessages(messageManager, messages);
		if (configurationsDefinitionsSection != null) {
			configurationsDefinitionsSection.refreshMessages(messageManager, messages);
		}
		if (autosarImplementationInfoSection != null) {
			autosarImplementationInfoSection.refreshMessages(messageManager, messages);
		}
		if (softwareImplementationInfoSection != null) {
			softwareImplementationInfoSection.refreshMessages(messageManager, messages);
		}
	}
	

}
