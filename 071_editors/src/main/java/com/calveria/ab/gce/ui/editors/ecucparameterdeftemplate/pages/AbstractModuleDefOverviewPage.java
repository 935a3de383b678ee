/*
 * Builds the two-column Overview form for module definitions and adds sections that depend on
 * whether the input refines another module definition. The apiModuleDef helper given to the
 * constructor decides whether pageInput is a module definition and looks up its refined module
 * definition. When a refined definition exists, the form title is replaced and a refined module
 * definition section appears at the top of the right column. A configuration variant section,
 * supplied by subclasses, is added only for EObject inputs. doRefreshPage and doRefreshMessages
 * delegate to the superclass, then forward to the multiplicity, config variant and refined module
 * definition sections, skipping those left null.
 */
package com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.ab.common.ui.editors.pages.OverviewPage;
import com.calveria.ab.common.ui.editors.sections.AutosarDocumentationSection;
import com.calveria.ab.common.ui.editors.sections.CommentsSection;
import com.calveria.ab.common.ui.editors.sections.GeneralInformationSection;
import com.calveria.ab.common.ui.editors.sections.InternalSection;
import com.calveria.ab.common.ui.editors.sections.MultiplicitySection;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.ModuleDefRefinedModuleDefSection;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import java.util.Map;
import java.util.Set;

import org.artop.ecl.emf.editors.forms.layouts.LayoutFactory;
import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.ui.forms.messages.IFormMessage;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.TableWrapData;

/**
 * Abstract Page "Overview" class for ECUC module definition subclasses.
 */
public abstract class AbstractModuleDefOverviewPage extends OverviewPage {
	/**
	 * This is set once by the constructor and must be non-null before the form is built, because
	 * overrideTitle calls it first in doCreateFormContent.
	 */
	protected IApiModuleDef apiModuleDef;


	/** The config variant section. */
	private AbstractFieldFormSection configVariantSection;

	/** The multiplicity section. */
	private MultiplicitySection multiplicitySection;

	/** The refined module def section. */
	private ModuleDefRefinedModuleDefSection refinedModuleDefSection;

	/**
	 * @param apiModuleDef
	 *            Module definition API.
	 * @param editor
	 *            Editor containing the page.
	 */
	protected AbstractModuleDefOverviewPage(FormEditor editor, IApiModuleDef apiModuleDef) {
		super(editor);
		this.apiModuleDef = apiModuleDef;
	}

	/*
	 * (non-Javadoc)
	 * @see org.artop.ecl.emf.editors.forms.pages.AbstractFormPage#doCreateFormContent(org.eclipse.
	 * ui.forms.IManagedForm)
	 */
	protected void doCreateFormContent(IManagedForm managedForm) {
		// The title is set before any section is laid out, and it changes only when the input
		// refines another module definition.
		overrideTitle(managedForm, pageInput);

		Composite body = managedForm.getForm().getBody();
		body.setLayout(LayoutFactory.createFormBodyTableWrapLayout(true, 2));

		FormToolkit toolkit = managedForm.getToolkit();
		Composite leftPane = toolkit.createComposite(body);
		leftPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		leftPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));

		generalInformationSection = new GeneralInformationSection(this, pageInput);
		generalInformationSection.createContent(managedForm, leftPane);

		multiplicitySection = new MultiplicitySection(this, pageInput);
		multiplicitySection.createContent(managedForm, leftPane);

		commentsSection = new CommentsSection(this, pageInput);
		commentsSection.createContent(managedForm, leftPane);

		internalSection = new InternalSection(this, pageInput);
		internalSection.createContent(managedForm, leftPane);

		Composite rightPane = toolkit.createComposite(body);
		rightPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		rightPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));

		// This may return null; the right column then starts with the config variant section, and
		// the field stays null for the refresh methods to skip.
		refinedModuleDefSection = createRefinedModuleDefSection(managedForm, pageInput);
		if (refinedModuleDefSection != null) {
			refinedModuleDefSection.createContent(managedForm, rightPane);
		}

		// Inputs that are not EObjects get no config variant section, and
		// createConfigVariantSection is not even called for them.
		if (pageInput instanceof EObject) {
			configVariantSection = createConfigVariantSection(this, pageInput);
			// A subclass may return null to leave the section out.
			if (configVariantSection != null) {
				configVariantSection.createContent(managedForm, rightPane);
			}
		}

		autosarDocumentationSection = new AutosarDocumentationSection(this, pageInput);
		autosarDocumentationSection.createContent(managedForm, rightPane);
	}

	private ModuleDefRefinedModuleDefSection createRefinedModuleDefSection(IManagedForm managedForm, Object pageInput) {
		/*
		 * Si pageInput est un module def et qu'il a un module def dérivé
		 */
		ModuleDefRefinedModuleDefSection refinedModuleDefSection = null;
		// Because && short-circuits, the EObject cast and the lookup run only for inputs that
		// apiModuleDef accepts as module definitions. A module definition with no refined
		// definition yields null here.
		if (apiModuleDef.isInstanceOfModuleDef(pageInput) && apiModuleDef.getRefinedModuleDef((EObject) pageInput) != null) {
			refinedModuleDefSection = new ModuleDefRefinedModuleDefSection(this, pageInput, apiModuleDef);
		}
		return refinedModuleDefSection;
	}

	/**
	 * Override title.
	 * @param managedForm
	 *            Managed form whose title is set.
	 */
	private void overrideTitle(IManagedForm managedForm, Object pageInput) {
		// This is the same test as in createRefinedModuleDefSection, so the overridden title and
		// the refined module definition section appear together or not at all.
		if (apiModuleDef.isInstanceOfModuleDef(pageInput) && apiModuleDef.getRefinedModuleDef((EObject) pageInput) != null) {
			// NLS.bind inserts the current page title into the localized title pattern.
			managedForm.getForm().setText(NLS.bind(Activator.getPlugin().getString("ModuleDefFormEditor_OverridenPages_title"), getTitle()));
		}
	}

	/**
	 * Creates the config variant section.
	 * 
	 * @param page Form page.
	 * @param pageInput Page input.
	 * @return the section.
	 */
	protected abstract AbstractFieldFormSection createConfigVariantSection(AbstractFormPage page, Object pageInput);

	/*
	 * (non-Javadoc)
	 * @see org.artop.ecl.emf.editors.forms.pages.AbstractFormPage#doRefreshPage()
	 */
	@Override
	protected void doRefreshPage() {
		// The superclass refresh runs first; only the sections kept in this class's own fields are
		// refreshed afterwards, and each may be null.
		super.doRefreshPage();

		if (multiplicitySection != null) {
			multiplicitySection.refreshSection();
		}

		if (configVariantSection != null) {
			configVariantSection.refreshSection();
		}

		if (refinedModuleDefSection != null) {
			refinedModuleDefSection.refreshSection();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.artop.ecl.emf.editors.forms.pages.AbstractFormPage#doRefreshMessages(org.eclipse.ui.forms.IMessageManager, java.util.Map)
	 */
	@Override
	protected void doRefreshMessages(IMessageManager messageManager, Map<EStructuralFeature, Set<IFormMessage>> messages) {
		// This follows the same order as doRefreshPage: superclass messages first, then each
		// non-null section is given the shared message manager and feature-to-messages map.
		super.doRefreshMessages(messageManager, messages);

		if (multiplicitySection != null) {
			multiplicitySection.refreshMessages(messageManager, messages);
		}

		if (configVariantSection != null) {
			configVariantSection.refreshMessages(messageManager, messages);
		}

		if (refinedModuleDefSection != null) {
			refinedModuleDefSection.refreshMessages(messageManager, messages);
		}
	}

}
