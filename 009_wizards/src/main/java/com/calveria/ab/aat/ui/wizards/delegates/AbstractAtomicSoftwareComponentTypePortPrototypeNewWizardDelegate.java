package com.calveria.ab.aat.ui.wizards.delegates;

import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiPPortPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiRPortPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiClientServerInterface;
import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiPortInterface;
import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiSenderReceiverInterface;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common.ui.wizards.AutosarNewWizard;
import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.ISinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;
import com.calveria.commons.emf.ui.generic.adapters.AbstractGenericButtonAdapter;
import com.calveria.commons.emf.ui.generic.adapters.GenericListAdapter;
import com.calveria.commons.emf.ui.generic.adapters.IGenericButtonAdapter;
import com.calveria.commons.emf.ui.generic.dialogs.GenericEditListDialog;
import com.calveria.commons.emf.ui.generic.fields.AbstractGenericField;
import com.calveria.commons.emf.ui.generic.fields.GenericComboButtonField;
import com.calveria.commons.emf.ui.generic.fields.GenericListButtonsField;
import com.calveria.commons.emf.ui.generic.fields.IGenericField;
import com.calveria.commons.emf.ui.generic.util.GenericCComboUtil;
import com.calveria.commons.emf.ui.generic.util.IFieldFactory;
import com.calveria.commons.emf.ui.generic.wizards.delegates.GenericNewWizardDelegate;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.emf.util.EObjectUtil;
import org.artop.ecl.platform.ui.fields.ComboButtonField;
import org.artop.ecl.platform.ui.fields.IField;
import org.artop.ecl.platform.ui.fields.ListField;
import org.artop.ecl.platform.ui.util.ExtendedPlatformUI;
import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.artop.ecl.platform.ui.widgets.WidgetFactory;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class AbstractAtomicSoftwareComponentTypePortPrototypeNewWizardDelegate extends
		GenericNewWizardDelegate {
	private IApiPortInterface apiPortInterface;
	
	private IApiPPortPrototype apiPPortPrototype;
	private IApiRPortPrototype apiRPortPrototype;	

	private Button buttonCreateComSpecs;
	
	private IApiSenderReceiverInterface apiSenderReceiverInterface;
	private IApiClientServerInterface apiClientServerInterface;
	
	private GenericComboButtonField fieldPortInterface;
	private ISinglePropertyBinding bindingPortPrototypeInterface;
	
	protected AbstractAtomicSoftwareComponentTypePortPrototypeNewWizardDelegate(
			Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer,
			IApiHolderAUTOSAR apiHolder) {

		super(propertyOwner, property, customizer);
		// The holder must be non-null, since all interface and port prototype APIs are read from
		// it once here.
		Assert.isNotNull(apiHolder);
		IApiHolderSwComponentTemplate apiHolderSw = null;
		apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();
		apiPortInterface = apiHolderSw.getApiPortInterface(); 
		apiClientServerInterface = apiHolderSw.getApiClientServerInterface();
		apiSenderReceiverInterface = apiHolderSw.getApiSenderReceiverInterface();
		
		apiPPortPrototype = apiHolderSw.getApiPPortPrototype();
		apiRPortPrototype = apiHolderSw.getApiRPortPrototype();		
	}

	@Override
	public void addNewObjectToContext() {
		// A TRUE value key selects the many-valued list page. There is then no single new object
		// to add to the context.
		if (!Boolean.TRUE.equals(getValueKey())) {
			super.addNewObjectToContext();
		}
	}

	@Override
	public Object getNewObjectPropertyValue() {
		// In many-valued mode a plain placeholder object is returned instead of a real new model
		// object.
		if (Boolean.TRUE.equals(getValueKey())) {
			return new Object();
		}
		return super.getNewObjectPropertyValue();
	}
	

	@Override
	public void createPageContent(Composite parent, int index, IFieldFactory factory) {
	
		// Only the first page is built here. Every later page uses the inherited content.
		if (index == 0) {
			if (Boolean.TRUE.equals(getValueKey())) {
				createPageContentMany(parent, index, factory);
			} else {
				createPageContentSingle(parent, index, factory);
			}
		} else {
			// invoke inherited
			super.createPageContent(parent, index, factory);
		}		
	}

	private void createPageContentMany(Composite parent, int pageIndex, IFieldFactory fieldFactory) {
		final IManyPropertyBinding propertyBinding = (IManyPropertyBinding) getPropertyBinding();

		int buttonTypes = 210;

		ILabelProvider labelProvider = newWizardPage.getPropertyBindingCustomizer().getLabelProvider(
				propertyBinding.getPropertyOwner());

		GenericListAdapter listAdapter = new GenericListAdapter(propertyBinding, labelProvider, buttonTypes,
				AutosarNewWizard.class) {

			@Override
			protected Object buttonNewPressed(ListField listField) {
				return super.buttonNewPressed(listField);
			}

			// The property is rebuilt from feature and value type only, so the value key of the
			// basic property does not reach the binding used by the nested wizard.
			protected IPropertyBinding getPropertyBindingForNewWizard() {
				IProperty basicProperty = propertyBinding.getProperty();
				IProperty newProperty = new Property(basicProperty.getFeature(),
						basicProperty.getValueType());
				return PropertyBindingRegistry.INSTANCE.getPropertyBinding(
						propertyBinding.getPropertyOwner(), newProperty,
						AbstractAtomicSoftwareComponentTypePortPrototypeNewWizardDelegate.this.customizer);
			}
		};

		GenericListButtonsField field = new GenericListButtonsField(propertyBinding, new WidgetFactory(),
				customizer, listAdapter, labelProvider, buttonTypes);

		fieldFactory.getFieldManager().addField(parent, field);		
	}
	

	private void createPageContentSingle(Composite parent, int pageIndex, IFieldFactory fieldFactory) {
	
		WidgetFactory  widgetFactory = new WidgetFactory();
		
		// Here the value key is not TRUE, so this is the real new port prototype from the
		// superclass.
		Object newObject = getNewObjectPropertyValue();
		
		EStructuralFeature featureShortName = EObjectUtil.getEStructuralFeature(newObject, "shortName");
		fieldFactory.createPropertyField(parent, newObject, new Property(featureShortName));
		
		/* ComboButtonField for Interface Type */

		/* Begin Combo [Interface type.] *********************************************************/
		
		/* Label */	
		widgetFactory.createLabel(parent, "Interface Type:");
		/* ComboBox */
		final Combo portInterfaceTypeCombo = widgetFactory.createCombo(parent, SWT.READ_ONLY, true, this.getNumberOfControls(pageIndex) - 1);
		
		portInterfaceTypeCombo.setItems(getPortInterfaceTypes());
		portInterfaceTypeCombo.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
			
				Combo combo = (Combo) e.getSource();
				Class<?> selectedType;
				// The first item is the empty entry
				int selectionIndex = combo.getSelectionIndex() - 1;

				// This listener is registered before buttonCreateComSpecs is created further down,
				// so the button may still be null or already disposed when it fires.
				if (buttonCreateComSpecs != null) {
					if (buttonCreateComSpecs.isDisposed() == false) {

						if (selectionIndex < 0) {
							buttonCreateComSpecs.setEnabled(false);
						} else {

							selectedType = apiPortInterface.getInheritedTypes_PortInterface().get(selectionIndex);
							
							Class<EObject> classClientServerInterface = apiClientServerInterface.getTypeClass_ClientServerInterface();
							Class<EObject> classSenderReceiverInterface = apiSenderReceiverInterface.getTypeClass_SenderReceiverInterface();
							
							// ComSpecs can only be offered for client/server or sender/receiver
							// interface types. Any other selected type disables the check button.
							buttonCreateComSpecs.setEnabled(
								classClientServerInterface.isAssignableFrom(selectedType) || 
								classSenderReceiverInterface.isAssignableFrom(selectedType));
						}
					}
				}
				
				if (fieldPortInterface != null) {
					if (true == fieldPortInterface.isAccessible()) {
						fieldPortInterface.refreshField();
					}
				}
			}
		});

		/* Value key holds the interface type combo and the ComSpecs check button */
		Object[] valueKey =  new Object[2];
		valueKey[0] = portInterfaceTypeCombo;
		
		/* End Combo [Interface type.] ***********************************************************/
		
		/* Determine whether featureInterface shall be provided or required */
		String featureName = (String) null;
		// The feature depends on the port kind: P ports bind providedInterface and R ports bind
		// requiredInterface.
		IProperty property = getProperty();
		if (property != null) {
			Class<?> valueType = property.getValueType();
			if (apiPPortPrototype.getTypeClass_PPortPrototype().equals(valueType)) {
				featureName = "providedInterface";
			} else if (apiRPortPrototype.getTypeClass_RPortPrototype().equals(valueType)) {
				featureName = "requiredInterface";
			}
		}
		EStructuralFeature featureInterface = EObjectUtil.getEStructuralFeature(newObject, featureName);		
		// The Object cast makes the array the property's value key rather than its value type.
		IProperty propertyInterface = new Property(featureInterface, (Object) valueKey);
		IPropertyBinding binding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(newObject, propertyInterface, customizer);
		// bindingPortPrototypeInterface stays null unless the registry returns a single-valued
		// binding. Every later use checks for that.
		if (binding instanceof ISinglePropertyBinding) {
			bindingPortPrototypeInterface = (ISinglePropertyBinding)binding;
		}
		
		
		/* [Interface type] ********************************************************************************/
		/* [Interface Type] GenericButtonAdapter */
		IGenericButtonAdapter buttonAdapterPortInterface = new PortInterfaceComboButtonAdapter(newObject, propertyInterface, widgetFactory);		

		/* [Interface Type] ComboButtonField */
		fieldPortInterface = new GenericComboButtonField(newObject,
				propertyInterface, widgetFactory,
				customizer, buttonAdapterPortInterface);
		buttonAdapterPortInterface.setGenericField(fieldPortInterface);
		fieldFactory.getFieldManager().addField(parent, fieldPortInterface, false);

		fieldPortInterface.setVisibleItemCount(20);
		Combo comboControl = (Combo) (Object) fieldPortInterface.getComboControl();
		comboControl.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateComSpecField();
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		// Both selection and text modification update the ComSpecs check button, so changes made
		// through the selection dialog are covered too.
		comboControl.addModifyListener(new ModifyListener() {		
			@Override
			public void modifyText(ModifyEvent e) {
				updateComSpecField();
			}
		});		
		/* End [Interface Type] ComboButtonField  ************************************/		
		
		/* Filler */
		widgetFactory.createLabel(parent,  new String());
		
		buttonCreateComSpecs = widgetFactory.createButton(parent, AatUIMessages.createComSpecs, SWT.CHECK);
		// The check button starts checked but disabled until a client/server or sender/receiver
		// interface is chosen.
		buttonCreateComSpecs.setSelection(true);
		buttonCreateComSpecs.setEnabled(false);
		
		// Add a listener for this button
		buttonCreateComSpecs.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Re-applies the current interface value after the check state changes.
				if (bindingPortPrototypeInterface != null) {
					/* Refresh: set property */
					bindingPortPrototypeInterface.setPropertyValue(bindingPortPrototypeInterface.getPropertyValue());
				}
			}
		});

		valueKey[1] = buttonCreateComSpecs;

	}
	
    /**
     * Returns the empty entry followed by the simple names of the inherited port interface types,
     * in the same order as getInheritedTypes_PortInterface().
     */
    private String[] getPortInterfaceTypes()
    {    	
    	List<String> items = new ArrayList<String>();
    	
    	/* Add empty first element */
    	items.add("");
    	/* Add items */
    	for (Class<?> clazz : apiPortInterface.getInheritedTypes_PortInterface()) {
			items.add(clazz.getSimpleName());
		}
    	
        return items.toArray(new String[0]);
    }
    
    /**
     * Enables the ComSpecs check button from the interface currently held by the binding and
     * refreshes the property.
     */
    private void updateComSpecField()   {
    	if (bindingPortPrototypeInterface != null) {
    		Object propertyValue = bindingPortPrototypeInterface.getPropertyValue();
			// The cast below relies on this check that the value is a port interface. Values of
			// any other kind leave the check button and the property untouched.
			if (apiPortInterface.isInstanceOfPortInterface(propertyValue)){
    			@SuppressWarnings("unchecked") // Made safe by isInstanceOfPortInterface(propertyValue)
				Class<? extends EObject> selectedType = (Class<? extends EObject>) ((EObject)propertyValue).getClass();
    				Class<EObject> classClientServerInterface = apiClientServerInterface.getTypeClass_ClientServerInterface();
					Class<EObject> classSenderReceiverInterface = apiSenderReceiverInterface.getTypeClass_SenderReceiverInterface();
    				// Uses the same rule as the type combo listener, but applies it to the
    				// concrete class of the chosen interface object.
    				buttonCreateComSpecs.setEnabled(
						classClientServerInterface.isAssignableFrom(selectedType) || 
						classSenderReceiverInterface.isAssignableFrom(selectedType));
    				/* Refresh: set property */
					bindingPortPrototypeInterface.setPropertyValue(bindingPortPrototypeInterface.getPropertyValue());
    		}
    	}
    }
	
	// ------------------------------------------------------------------------
	// Inner Classes
	// ------------------------------------------------------------------------	
	
	private class PortInterfaceComboButtonAdapter extends AbstractGenericButtonAdapter {

		protected PortInterfaceComboButtonAdapter(Object propertyOwner, IProperty property, IWidgetFactory widgetFactory) {
			super(propertyOwner, property, widgetFactory);
		}

		/**
		 * Implements {@link IGenericButtonAdapter#changeControlPressed(IField)} method.
		 */
		@Override
		public void changeControlPressed(IField field) {
			Assert.isNotNull(field);
			// The cast in the OK branch requires this dialog to be an ElementListSelectionDialog.
			Dialog dialog = createDialog();
			 
		    int result = dialog.open();
		    if (result == Dialog.OK) {
		        customPerformOk(field, (ElementListSelectionDialog) dialog);
		    } else {
				performCancel(field, dialog);
		    }
		}
		
		@Override
		public void setGenericField(AbstractGenericField genericField) {
			super.setGenericField(genericField);
		}

		/**
		 * {@link IGenericButtonAdapter#createDialog(IGenericField)} method.
		 * @param genericField, the {@link IGenericField} relative to button adapter.
		 * @return the corresponding {@link ElementListSelectionDialog}
		 */
		protected Dialog createDialog(IGenericField genericField) {
			Assert.isNotNull(genericField);
		    // Show all available port interfaces on the Dialog
			ElementListSelectionDialog dialog = new ElementListSelectionDialog(
					ExtendedPlatformUI.getDisplay().getActiveShell(), new LabelProvider());

			dialog.setTitle(AatUIMessages.dlg_SelectPortPrototypeInterface_title);
			dialog.setMessage(AatUIMessages.dlg_SelectPortPrototypeInterface_desc);			
			dialog.setElements(getElements(genericField));
			// Single selection means customPerformOk receives at most one element.
			dialog.setMultipleSelection(false);
			dialog.setSize(150, 50);			
			return dialog;
		}

		/**
		 * Copies the combo items without null or empty entries, so the empty combo entry never
		 * appears in the dialog. For example, ["", "A", null, "B"] becomes ["A", "B"].
		 */
		private Object[] getElements(IGenericField genericField) {
			
			String[] items = GenericCComboUtil.createComboItems(genericField.getPropertyBinding());

			// Allocate a temporary array big enough for all elements
			Object[] tmp = new Object[items.length];
			int j = 0;

			for (int i = 0; i < items.length; ++i) {

				if (items[i] == null || items[i].isEmpty()) {
					// skip null and empty items
					continue;
				}
				tmp[j++] = items[i];
			}
			// Now allocate an array with the really contained number of elements
			Object[] elements = new Object[j];
			for (int i = 0; i < j; ++i) {
				elements[i] = tmp[i];
			}
			return elements;
		}

		/**
		 * Selects the combo items matching the dialog result.
		 *  
		 * @param field,  
		 * the {@link IField} relative to button adapter.<br>
		 * @param dialog,
		 * The corresponding {@link ElementListSelectionDialog}.<br> 
		 */
		protected void customPerformOk(IField field, ElementListSelectionDialog dialog) {
			Object[] result = dialog.getResult();
			if (result != null) {
				for (Object selection : result) {
					if (selection != null) {
						// Cast IField to ComboButtonField
						ComboButtonField comboButtonField = (ComboButtonField) field;
						// Get COMBO control
						Combo combo = (Combo) (Object) comboButtonField.getComboControl();
						// Get index from selection ID
						int index = GenericCComboUtil.getComboItemIndexOf(combo,
								getGenericField().getPropertyBinding(), 
								selection);
						// Change property value
						comboButtonField.selectItem(index);
					}
				}
			}
		
		}

		/**
		 * Implements {@link AbstractGenericButtonAdapter#doPerformOk(IField, GenericEditListDialog)} method.
		 *  
		 * @param field,  
		 * the {@link IField} relative to button adapter.<br>
		 * @param dialog,
		 * The corresponding {@link GenericEditListDialog}.<br> 
		 */
		@Override
		protected void doPerformOk(IField field, GenericEditListDialog dialog) {
		}
	}	
}
