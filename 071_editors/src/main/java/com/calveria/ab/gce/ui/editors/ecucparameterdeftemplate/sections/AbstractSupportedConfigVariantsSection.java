/*
 * Builds three check boxes, for the pre-compile, link-time and post-build configuration variants,
 * whose starting state shows whether the section input, when it is a module definition, lists that
 * variant among its supported config variants. The constructor takes the module-definition and
 * configuration-variant APIs from the AUTOSAR API holder, and createFields and isSupported both
 * depend on them, so they must be set before the section content is created. Each box gets its own
 * listener that carries its variant. On a click, the listener writes that variant through the
 * property binding for the "supportedConfigVariant" feature. If the binding reports the change as
 * cancelled, the listener flips the box back.
 */
package com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationVariant;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.bindings.generic.ISinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import java.util.Arrays;
import java.util.List;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.TableWrapData;

/**
 * <pre>
 * 
 *      SUPPORTED CONFIG VARIANTS
 *      -----------
 *      --        --
 *      --        --
 *      -----------
 * </pre>
 */

public abstract class AbstractSupportedConfigVariantsSection extends AbstractFieldFormSection {

	/**
	 * Provides the adequate listener for each event
	 * 
	 */
	private class SelectionListenerButton implements SelectionListener {

		/**
		 * The configuration variant of the selected button
		 */
		private Enumerator configurationVariant;

		/**
		 * Constructor
		 * 
		 * @param configurationVariant
		 *            The configuration variant of the selected button
		 */
		public SelectionListenerButton(Enumerator configurationVariant) {
			// Storing the variant per instance lets one listener class serve all three boxes, each
			// writing only its own enumerator.
			this.configurationVariant = configurationVariant;
		};

		/**
		 * {@inheritDoc}
		 * 
		 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetDefaultSelected(SelectionEvent e) {
			/** do nothing */
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetSelected(SelectionEvent e) {
			// The feature and binding are looked up again on every click from the current
			// sectionInput, so the write always targets the object the section holds at that
			// moment.
			EStructuralFeature supportedConfigVariantFeature = EObjectUtil.getEStructuralFeature(sectionInput, "supportedConfigVariant");
			ISinglePropertyBinding propertyBinding = (ISinglePropertyBinding) PropertyBindingRegistry.INSTANCE.getPropertyBinding(sectionInput,
					supportedConfigVariantFeature, getPropertyBindingCustomizer());
			// The same enumerator is passed whether the box was just checked or unchecked; how the
			// supportedConfigVariant value changes in response is left to the binding.
			IStatus status = propertyBinding.setPropertyValue(configurationVariant);
			/** Revert the check box when the change was cancelled */
			if (status.getSeverity() == IStatus.CANCEL) {
				// SWT has already toggled a check box before widgetSelected runs, so inverting its
				// current selection restores the state from before the click; event sources that
				// are not Buttons are left untouched.
				Widget widget = e.widget;
				if (widget instanceof Button){
					Button button = (Button) widget;
					boolean selected = button.getSelection();
					button.setSelection(!selected);
				}
			}
		}

	}

	/**
	 * The API to use
	 */
	private IApiModuleDef apiModuleDef = null;

	/**
	 * The API to use for the configuration variant
	 */
	private IApiConfigurationVariant apiConfigurationVariant = null;

	/**
	 * Constructor
	 * 
	 * @param formPage
	 * @param sectionInput
	 * @param apiHolder
	 */
	protected AbstractSupportedConfigVariantsSection(AbstractFormPage formPage, Object sectionInput, IApiHolderAUTOSAR apiHolder) {
		// Style 0 is the default when no style is given.
		this(formPage, sectionInput, 0, apiHolder);
	}

	/**
	 * Constructor
	 * 
	 * @param formPage
	 * @param sectionInput
	 * @param style
	 * @param apiHolder
	 */
	protected AbstractSupportedConfigVariantsSection(AbstractFormPage formPage, Object sectionInput, int style, IApiHolderAUTOSAR apiHolder) {
		super(formPage, sectionInput, style);
		this.title = Activator.getPlugin().getString("SupportedConfigVariantsSection_title");
		this.description = Activator.getPlugin().getString("SupportedConfigVariantsSection_description");

		// The holder must not be null; both APIs are read from its EcuC parameter-def template
		// holder once, here, and later calls reuse them.
		Assert.isNotNull(apiHolder);
		IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();
		this.apiModuleDef = apiHolderDef.getApiModuleDef();
		this.apiConfigurationVariant = apiHolderDef.getApiConfigurationVariant();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection#createSectionClientContent(org.eclipse.ui.forms.IManagedForm,
	 *      org.eclipse.ui.forms.SectionPart, org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		Assert.isNotNull(managedForm);
		Assert.isNotNull(sectionPart);
		Assert.isNotNull(sectionClient);

		// The content consists only of the three check boxes; none is registered with
		// fieldManager, so each is wired solely through its own SelectionListenerButton.
		createFields(sectionClient);

	}

	/**
	 * Create the fields
	 * 
	 * @param parent
	 *            The parent
	 */
	private void createFields(Composite parent) {

		/** Check box : Pre-Compile */
		Enumerator variantPreCompile = apiConfigurationVariant.getVariantPreCompile();
		// Each box spans two layout columns, grabs the spare horizontal space and is indented by
		// 25 pixels.
		TableWrapData dataPreCompile = new TableWrapData(TableWrapData.FILL_GRAB);
		dataPreCompile.colspan = 2;
		dataPreCompile.indent = 25;
		Button buttonPreCompile = new Button(parent, SWT.CHECK);
		buttonPreCompile.setLayoutData(dataPreCompile);
		buttonPreCompile.setText("Pre-Compile");
		// The selection is set from the model only here at creation; this class otherwise changes
		// it only when a cancelled change is reverted.
		boolean supportedPreCompile = isSupported(variantPreCompile);
		buttonPreCompile.setSelection(supportedPreCompile);
		buttonPreCompile.addSelectionListener(new SelectionListenerButton(variantPreCompile));

		/** Check box : Link-Time */
		Enumerator variantLinkTime = apiConfigurationVariant.getVariantLinkTime();
		// Same layout as the Pre-Compile box.
		TableWrapData dataLinkTime = new TableWrapData(TableWrapData.FILL_GRAB);
		dataLinkTime.colspan = 2;
		dataLinkTime.indent = 25;
		Button buttonLinkTime = new Button(parent, SWT.CHECK);
		buttonLinkTime.setLayoutData(dataLinkTime);
		buttonLinkTime.setText("Link-Time");
		boolean supportedLinkTime = isSupported(variantLinkTime);
		buttonLinkTime.setSelection(supportedLinkTime);
		buttonLinkTime.addSelectionListener(new SelectionListenerButton(variantLinkTime));

		/** Check box : Post-Build */
		Enumerator variantPostBuild = apiConfigurationVariant.getVariantPostBuild();
		// Same layout as the Pre-Compile box.
		TableWrapData dataPostBuild = new TableWrapData(TableWrapData.FILL_GRAB);
		dataPostBuild.colspan = 2;
		dataPostBuild.indent = 25;
		Button buttonPostBuild = new Button(parent, SWT.CHECK);
		buttonPostBuild.setLayoutData(dataPostBuild);
		buttonPostBuild.setText("Post-Build");
		boolean supportedPostBuild = isSupported(variantPostBuild);
		buttonPostBuild.setSelection(supportedPostBuild);
		buttonPostBuild.addSelectionListener(new SelectionListenerButton(variantPostBuild));
	}

	/**
	 * Check if the configuration variant is supported by the section input
	 * 
	 * @param configurationVariant
	 *            The configuration variant
	 * @return True: The given configuration variant is supported, False otherwise
	 */
	private boolean isSupported(Enumerator configurationVariant) {
		// Only an EObject that the module-def API accepts as a module definition is checked; any
		// other input, null included, gives false, so every box starts unchecked.
		if (sectionInput != null && sectionInput instanceof EObject && apiModuleDef.isInstanceOfModuleDef(sectionInput)) {
			// For example, if the input supports [pre-compile, post-build], the Pre-Compile and
			// Post-Build boxes start checked and Link-Time starts unchecked; contains compares
			// with equals.
			List<Enumerator> variants = Arrays.asList(apiModuleDef.getSupportedConfigVariant((EObject) sectionInput));
			return variants.contains(configurationVariant);
		}
		return false;
	}
}
