/*
 * Builds a form section that edits the list of module configurations referenced through the
 * input's "modules" feature, using a list field with buttons. The list adapter changes two
 * buttons. "New" creates a module configuration inside the elements of the ECU configuration's
 * package and then also adds it to the modules list. "Add" opens a dialog over that package's
 * module configurations and appends each selected one. initApi runs in the constructor and must
 * come before createSectionClientContent, because the anonymous adapter reads apiEcuConfiguration
 * and apiModuleConfiguration when its buttons are pressed.
 */
package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiEcuConfiguration;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiModuleConfiguration;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.common.ui.dialogs.AutosarEditListDialog;
import com.calveria.ab.common.ui.editors.fields.AutosarListButtonsFormField;
import com.calveria.ab.common.ui.editors.fields.adapters.AutosarFormListAdapter;
import com.calveria.ab.common.ui.wizards.AutosarNewWizard;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import java.util.Iterator;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.artop.ecl.platform.ui.fields.ListField;
import org.artop.ecl.platform.ui.fields.adapters.IListAdapter;
import org.artop.ecl.platform.ui.util.ExtendedPlatformUI;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

/**
 * The Class EcuConfigurationIncludedModuleConfigurationSection.
 */
public class EcuConfigurationIncludedModuleConfigurationSection extends AbstractFieldFormSection {

	/** The api ecu configuration. */
	private IApiEcuConfiguration apiEcuConfiguration;
	
	/** The api module configuration. */
	private IApiModuleConfiguration apiModuleConfiguration;
	
	/** The modules field. */
	private AutosarListButtonsFormField modulesField;

	/**
	 * Inits the api.
	 *
	 * @param apiHolder the api holder
	 */
	private void initApi(IApiHolderAUTOSAR apiHolder) {
		Assert.isNotNull(apiHolder);
		// Both API objects come from the same description-template holder, so a null holder fails
		// at the assertion before any field is set.
		IApiHolderEcuCDescriptionTemplate apiHolderDesc = apiHolder.getApiHolderEcuCDescriptionTemplate();
		apiEcuConfiguration = apiHolderDesc.getApiEcuConfiguration();
		apiModuleConfiguration = apiHolderDesc.getApiModuleConfiguration();
	}
	
	/**
	 * Instantiates a new ecu configuration included module configuration section.
	 *
	 * @param formPage the form page
	 * @param sectionInput the section input
	 * @param apiHolder the api holder
	 */
	public EcuConfigurationIncludedModuleConfigurationSection(AbstractFormPage formPage, Object sectionInput,
															  IApiHolderAUTOSAR apiHolder) {
		// Delegates with a style of 0.
		this(formPage, sectionInput, apiHolder, 0);
	}

	/**
	 * Instantiates a new ecu configuration included module configuration section.
	 *
	 * @param formPage the form page
	 * @param sectionInput the section input
	 * @param apiHolder the api holder
	 * @param style the style
	 */
	public EcuConfigurationIncludedModuleConfigurationSection(AbstractFormPage formPage, Object sectionInput,
															  IApiHolderAUTOSAR apiHolder, int style) {
		super(formPage, sectionInput, style);
		// The API fields are set right after the superclass constructor, before any section
		// content is created.
		initApi(apiHolder);
		// The title and description are looked up by key in the plug-in's string resources.
		title = Activator.getPlugin().getString("EcuConfigurationFormEditor_IncludedModuleConfigurationSection_title");
		description = Activator.getPlugin().getString("EcuConfigurationFormEditor_IncludedModuleConfigurationSection_description");		
	}
	
	/* (non-Javadoc)
	 * @see com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection#getNumberOfColumns()
	 */
	@Override
	protected int getNumberOfColumns() {
		return 3;
	}

	/* (non-Javadoc)
	 * @see com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection#createSectionClientContent(org.eclipse.ui.forms.IManagedForm, org.eclipse.ui.forms.SectionPart, org.eclipse.swt.widgets.Composite)
	 */
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		// All three arguments must be non-null; a null one fails the assertion before any widget
		// is built.
		Assert.isNotNull(managedForm);
		Assert.isNotNull(sectionPart);
		Assert.isNotNull(sectionClient);
		IPropertyBindingCustomizer customizer = getPropertyBindingCustomizer();
		// The list field edits the "modules" feature of the section input, looked up by name.
		EStructuralFeature structuralFeature = EObjectUtil.getEStructuralFeature(sectionInput, "modules");
		// The same buttonTypes value is passed to the field and, through createListAdapter, to the
		// list adapter.
		int buttonTypes = 214;
		modulesField = new AutosarListButtonsFormField(sectionInput, structuralFeature, widgetFactory, customizer,
				formPage.getLabelProvider(), buttonTypes) {

			@Override
			protected IListAdapter createListAdapter(IManyPropertyBinding propertyBinding,
					ILabelProvider labelProvider, Integer buttonTypes) {
				// AutosarNewWizard is the wizard class the adapter is given for the "New" button.
				return new AutosarFormListAdapter(propertyBinding, labelProvider, buttonTypes, AutosarNewWizard.class) {
					
					@Override
					protected IPropertyBinding getPropertyBindingForNewWizard() {
						// The superclass binding is kept when the input is not an ECU
						// configuration.
						IPropertyBinding propertyBinding = super.getPropertyBindingForNewWizard();
						if (apiEcuConfiguration.isInstanceOfEcuConfiguration(sectionInput)) {
							// Bind new module configurations to the elements of the ECU configuration's package.
							Object propertyOwner = apiEcuConfiguration.getARPackage((EObject)sectionInput);
							// The new-wizard binding targets the package's "elements" feature,
							// restricted to the module-configuration type, so new objects are
							// owned by the package rather than by the modules list.
							EStructuralFeature feature = EObjectUtil.getEStructuralFeature(propertyOwner, "elements");
							propertyBinding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(propertyOwner, 
									new Property(feature, apiModuleConfiguration.getTypeClass_ModuleConfiguration()), customizer);
						}
						return propertyBinding;
					}

					protected Object buttonNewPressed(ListField listField) { 
						// A null result from the wizard skips the add, so nothing is appended to
						// the modules list.
						Object newObjectPropertyValue = super.buttonNewPressed(listField);
						if (newObjectPropertyValue != null) {
							// Add the newly created module to the current list.
							fPropertyBinding.addPropertyValue(newObjectPropertyValue);
						}
						return newObjectPropertyValue;
					};

					// Does nothing when the section input is not an ECU configuration.
					protected void buttonAddPressed(ListField listField) {
						// Call the AutosarEditListDialog passing modules field as parent.
						if (apiEcuConfiguration.isInstanceOfEcuConfiguration(sectionInput)) {
							EObject arPackage = apiEcuConfiguration.getARPackage((EObject)sectionInput);
							EStructuralFeature feature = EObjectUtil.getEStructuralFeature(arPackage, "elements");
							// The property selects module-configuration elements of the package,
							// which are the candidates the dialog offers.
							IProperty property = new Property(feature, apiModuleConfiguration.getTypeClass_ModuleConfiguration());
							// The modules field is passed to the dialog together with the package
							// and property.
							AutosarEditListDialog dialog = new AutosarEditListDialog(ExtendedPlatformUI.getDisplay().getActiveShell(), 
									arPackage, property, widgetFactory, modulesField) {

								@Override
								protected int getListButtonsStyle() {
									// The dialog's own list is given a button style of 0.
									return 0;
								}
								
							};
							// Only an OK result changes the model; cancelling adds nothing.
							int result = dialog.open();
							if (result == Window.OK) {
								ISelection selection = dialog.getSelection();
								// Only a non-empty structured selection is used; any other
								// selection is ignored.
								if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
									for (@SuppressWarnings("rawtypes") Iterator it = ((IStructuredSelection)selection).iterator(); it.hasNext();) {
										// Each selected element is added to the modules list in
										// the selection's iteration order.
										fPropertyBinding.addPropertyValue(it.next());
									}
								}
							}
						}
					}
				};
			}
		};
		// Registering the field with the field manager places it in the section client.
		fieldManager.addField(sectionClient, modulesField);
	}
	
}
