/*
 * Builds a two-page wizard that creates reference parameter definitions for an AUTOSAR
 * configuration container definition. The constructor caches the type-specific API accessors from
 * the holder, and it collects and sorts every module definition reachable from the property owner.
 * getPages supplies a type-choice page followed by a generic page. When the chosen type arrives
 * through setPreviousPage, the delegate resets, switches its value type, reinitializes and
 * rebuilds the second page. The private createPageContent then lays out that page and picks the
 * destination editor by testing the new object against each reference kind in turn, while
 * subclasses supply only the edit dialog for choice-reference destinations.
 */
package com.calveria.ab.gce.ui.wizards.delegates;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiChoiceReferenceParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigReference;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiForeignReferenceParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiInstanceReferenceParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiReferenceParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiSymbolicNameReferenceParamDef;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.ui.wizards.AutosarNewWizard;
import com.calveria.ab.common.ui.wizards.delegates.AutosarNewWizardDelegate;
import com.calveria.ab.common.utils.ABCommonComparator;
import com.calveria.ab.common.utils.ArObjectUtil;
import com.calveria.ab.gce.EcucParameterDefTemplateUtil;
import com.calveria.ab.gce.ui.wizards.pages.ChooseConfigReferenceTypeWizardPage;
import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.ISinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;
import com.calveria.commons.emf.ui.generic.adapters.GenericListAdapter;
import com.calveria.commons.emf.ui.generic.fields.GenericComboField;
import com.calveria.commons.emf.ui.generic.fields.GenericListButtonsField;
import com.calveria.commons.emf.ui.generic.manager.GenericFieldManager;
import com.calveria.commons.emf.ui.generic.util.IFieldFactory;
import com.calveria.commons.emf.ui.generic.wizards.pages.AbstractChooseTypeWizardPage;
import com.calveria.commons.emf.ui.generic.wizards.pages.GenericNewWizardPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.artop.ecl.emf.util.EObjectUtil;
import org.artop.ecl.platform.ui.fields.ListField;
import org.artop.ecl.platform.ui.widgets.WidgetFactory;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public abstract class AbstractParamConfContainerDefReferencesNewWizardDelegate extends AutosarNewWizardDelegate {

	private IApiHolderAUTOSAR apiHolder;
	private IApiModuleDef apiModuleDef;
	private IApiConfigReference apiConfigReference;
	private IApiChoiceReferenceParamDef apiChoiceReferenceParamDef;
	private IApiForeignReferenceParamDef apiForeignReferenceParamDef;
	private IApiInstanceReferenceParamDef apiInstanceReferenceParamDef;
	private IApiReferenceParamDef apiReferenceParamDef;
	private IApiSymbolicNameReferenceParamDef apiSymbolicNameReferenceParamDef;
	/**
	 * Module definitions offered by the "Module Definition:" combo. The combo's items are built in
	 * this list's order, so a combo selection index is used directly as an index into this list.
	 */
	private List<EObject> reachableModuleDefs = new ArrayList<EObject>();
	/**
	 * Created from the same holder in the constructor and left protected for subclasses.
	 */
	protected EcucParameterDefTemplateUtil ecucParameterDefTemplateUtil;

	protected AbstractParamConfContainerDefReferencesNewWizardDelegate(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, customizer);
		// A null holder fails here, before any accessor below is read from it.
		Assert.isNotNull(apiHolder);
		this.apiHolder = apiHolder;
		ecucParameterDefTemplateUtil = new EcucParameterDefTemplateUtil(apiHolder); 
		IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();
		apiModuleDef = apiHolderDef.getApiModuleDef();
		apiConfigReference = apiHolderDef.getApiConfigReference();
		apiChoiceReferenceParamDef = apiHolderDef.getApiChoiceReferenceParamDef(); 
		apiForeignReferenceParamDef = apiHolderDef.getApiForeignReferenceParamDef();
		apiInstanceReferenceParamDef = apiHolderDef.getApiInstanceReferenceParamDef(); 
		apiReferenceParamDef = apiHolderDef.getApiReferenceParamDef();
		apiSymbolicNameReferenceParamDef = apiHolderDef.getApiSymbolicNameReferenceParamDef();

		ArObjectUtil arObjectUtil = new ArObjectUtil(apiHolder);
		// Replaces the empty initial list. Collections.sort on the next line sorts the returned
		// list in place, so that list must be modifiable.
		reachableModuleDefs = arObjectUtil.getAllInstancesOf_PackageableElement((EObject) propertyOwner, apiModuleDef.getTypeClass());
		Collections.sort(reachableModuleDefs,new ABCommonComparator());
	}

	/**
	 * Builds one label per reachable module definition: the short name, two spaces, then the
	 * absolute qualified name in brackets, for example "Can  [/AUTOSAR/Can]". When none is
	 * reachable, a single placeholder item is returned so the combo is not empty. The selection
	 * listener guards that case by checking reachableModuleDefs rather than the combo items.
	 */
	private String[] getModuleDefItems(EObject context) {
		List<String> items = new ArrayList<String>();
		for(EObject moduleDef : reachableModuleDefs)
		{
			items.add(apiModuleDef.getShortName(moduleDef) + "  [" + AutosarURIFactory.getAbsoluteQualifiedName(moduleDef) + "]");
		}
		if(items.isEmpty()) {
			items.add(CommonUIMessages.emptyListItem);
		}

		return items.toArray(new String[0]);
	}

	/**
	 * Fills the second page for a concrete type. Config references first get short name and
	 * multiplicity fields, and a separator follows on generic pages. After that, at most one
	 * destination editor is added. The plain reference check comes last in the chain, so a type
	 * that matches an earlier check gets that earlier editor instead.
	 */
	private void createPageContent(Composite parent, IFieldFactory fieldFactory, Object newObject) {
		WidgetFactory widgetFactory = new WidgetFactory();
		GenericFieldManager fieldManager = fieldFactory.getFieldManager();
		IPropertyBindingCustomizer customizer = newWizardPage.getPropertyBindingCustomizer();

		if(apiConfigReference.isInstanceOfConfigReference(newObject)){
			EStructuralFeature featureShortName = EObjectUtil.getEStructuralFeature(newObject, "shortName");
			fieldFactory.createPropertyField(parent, newObject, new Property(featureShortName));

			EStructuralFeature featureLowerMultiplicity = EObjectUtil.getEStructuralFeature(newObject, "lowerMultiplicity");
			fieldFactory.createPropertyField(parent, newObject, new Property(featureLowerMultiplicity));

			EStructuralFeature featureUpperMultiplicity = EObjectUtil.getEStructuralFeature(newObject, "upperMultiplicity");
			fieldFactory.createPropertyField(parent, newObject, new Property(featureUpperMultiplicity));
		}

		if(newWizardPage instanceof GenericNewWizardPage) {
			newWizardPage.createSeparator(parent);
		}

		// Choice references hold several destinations, so the binding is cast to a many-valued
		// binding and shown as a list with buttons.
		if(apiChoiceReferenceParamDef.isInstanceOfChoiceReferenceParamDef(newObject)){
			String featureName = "destinations";
			EStructuralFeature feature = EObjectUtil.getEStructuralFeature(newObject, featureName);
			Property property = new Property(feature);
			final IPropertyBinding binding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(newObject, property, customizer);
			final IManyPropertyBinding propertyBinding = (IManyPropertyBinding) binding;

			// The same value is handed to both the adapter and the field below, so their button
			// sets agree.
			int buttonTypes = 212;
			ILabelProvider labelProvider = this.customizer.getLabelProvider(this.propertyBinding.getPropertyOwner());
			GenericListAdapter listAdapter = new GenericListAdapter(propertyBinding, labelProvider, buttonTypes, AutosarNewWizard.class) {
				@Override
				protected void buttonAddPressed(ListField listField) {
					AbstractParamConfContainerDefReferencesNewWizardDelegate.this.createEditDialog(propertyBinding);
				}
			};
			GenericListButtonsField field = new GenericListButtonsField(propertyBinding, widgetFactory, customizer, listAdapter, labelProvider, buttonTypes);
			fieldManager.addField(parent, field);
		}else if(apiForeignReferenceParamDef.isInstanceOfForeignReferenceParamDef(newObject)){
			String featureName = "destinationType";
			EStructuralFeature feature = EObjectUtil.getEStructuralFeature(newObject, featureName);
			GenericComboField field =  new GenericComboField(newObject, new Property(feature), widgetFactory, customizer);
			fieldManager.addField(parent, field);
			field.setVisibleItemCount(12);
		}else if(apiInstanceReferenceParamDef.isInstanceOfInstanceReferenceParamDef(newObject)){
			String featureName = "destinationType";
			EStructuralFeature feature = EObjectUtil.getEStructuralFeature(newObject, featureName);
			GenericComboField field =  new GenericComboField(newObject, new Property(feature), widgetFactory, customizer);
			fieldManager.addField(parent, field);
			field.setVisibleItemCount(12);
		}else if(apiSymbolicNameReferenceParamDef.isInstanceOfSymbolicNameReferenceParamDef(newObject)){
			String featureName = "destination";
			EStructuralFeature feature = EObjectUtil.getEStructuralFeature(newObject, featureName);
			GenericComboField field =  new GenericComboField(newObject, new Property(feature), widgetFactory, customizer);
			fieldManager.addField(parent, field);
			field.setVisibleItemCount(12);
		}else if(apiReferenceParamDef.isInstanceOfReferenceParamDef(newObject)){
			String featureName = "destination";
			EStructuralFeature feature = EObjectUtil.getEStructuralFeature(newObject, featureName);
			IProperty property = new Property(feature, Boolean.TRUE);
			final IPropertyBinding propertyBinding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(newObject, property, customizer);

			widgetFactory.createLabel(parent, "Module Definition:");
			Combo comboModuleDef = widgetFactory.createCombo(parent, 0, true, getNumberOfControls(2) - 1);
			comboModuleDef.setItems(getModuleDefItems((EObject)newObject));
			comboModuleDef.addSelectionListener(new SelectionListener() {

				@Override
				public void widgetSelected(SelectionEvent e) {
					// With reachable modules [A, B], selecting item 1 writes B as the destination.
					// With none reachable, index 0 of the placeholder item is ignored because the
					// list is empty. An index of -1 (no selection) is also ignored.
					if(!reachableModuleDefs.isEmpty()){
						Combo combo = ((Combo)e.widget);
						int selectionIndex = combo.getSelectionIndex();
						if(selectionIndex != -1){
							EObject selectedModuleDef = reachableModuleDefs.get(selectionIndex);
							if(selectedModuleDef!=null) {
								((ISinglePropertyBinding)propertyBinding).setPropertyValue(selectedModuleDef);
							}
						}
					}
				}
				@Override
				public void widgetDefaultSelected(SelectionEvent e) {

				}

			});
			// A second combo built on the same destination binding that the module combo's
			// listener writes to.
			GenericComboField field = new GenericComboField(propertyBinding, widgetFactory, customizer);
			fieldManager.addField(parent, field);
			field.setVisibleItemCount(12);
		}

	}

	/**
	 * Called from the choice-reference list's add button with the destinations binding.
	 * Implementers decide how a new destination is created and added to it.
	 */
	protected abstract void createEditDialog(IManyPropertyBinding listBinding);

	/**
	 * Index 1 is the GenericNewWizardPage added second in getPages. For concrete types it gets the
	 * reference-specific layout, while abstract types and all other pages fall back to the
	 * inherited content.
	 */
	@Override
	public void createPageContent(Composite parent, int index, IFieldFactory fieldFactory) {
		if(!isAbstractType() && index == 1) {
			Object newObject = getNewObjectPropertyValue();
			createPageContent(parent, fieldFactory, newObject);
		} else {
			super.createPageContent(parent, index, fieldFactory);
		}
	}

	/**
	 * Builds a fresh page list on each call and replaces newWizardPage, the page that
	 * createPageContent and setPreviousPage use afterwards. The type-choice page comes first,
	 * ahead of the generic page.
	 */
	public List<IWizardPage> getPages() {
		List<IWizardPage> pages = new ArrayList<IWizardPage>();
		pages.add(new ChooseConfigReferenceTypeWizardPage(apiHolder));
		newWizardPage = new GenericNewWizardPage(this);
		pages.add(newWizardPage);
		return pages;
	}

	@Override
	public void reset() {
		// Restores the value type to the bound feature's declared instance class before the
		// inherited reset runs. Without a binding, the value type is left unchanged.
		if(propertyBinding != null){
			setValueType(propertyBinding.getPropertyFeature().getEType().getInstanceClass());
		}
		super.reset();
	}

	/**
	 * Acts only when the previous page is a type-choice page that has a selection. reset runs
	 * first because it restores the feature's declared type, so setValueType must come after it
	 * for the chosen type to stick; initialize then runs with that type in place. The second
	 * page's control is recreated in the previous page's parent, and that composite is laid out
	 * again so the new fields appear.
	 */
	public void setPreviousPage(int index, IWizardPage previousPage) {
		if (previousPage instanceof AbstractChooseTypeWizardPage) {
			Class<?> selectedType = ((AbstractChooseTypeWizardPage) previousPage).getSelectedType();
			if (selectedType != null) {
				reset();
				setValueType(selectedType);
				initialize();

				Composite parentComposite = previousPage.getControl().getParent();
				newWizardPage.createControl(parentComposite);
				parentComposite.layout();
			}
		}
	}
}
