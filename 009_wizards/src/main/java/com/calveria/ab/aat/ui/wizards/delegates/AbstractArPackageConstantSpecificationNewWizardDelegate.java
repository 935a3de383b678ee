/*
 * Builds the wizard page that creates a constant specification, whose kind of value (boolean,
 * char, integer, opaque, real or string literal, array or record specification) is given by the
 * property's value-key class. On the first call, getNewObjectPropertyValue instantiates a concrete
 * value specification of that class, gives it a UUID and stores it in the new constant's "value"
 * feature. createPageContent then adds fields to that object: a short name, a data type combo, and
 * either a value field for literals or a check button for records. The value specification is held
 * in one field across these calls until removeNewObjectFromContext clears it.
 * getDataTypeFromValueKey maps the value key to the matching data type class, so the combo's
 * new-element wizard creates a data type of the right kind.
 */
package com.calveria.ab.aat.ui.wizards.delegates;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiArraySpecification;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiBooleanLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiCharLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiConstantSpecification;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiIntegerLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiOpaqueLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiRealLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiRecordSpecification;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiStringLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiArrayType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiBooleanType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiCharType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiDataType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiIntegerType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiOpaqueType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiRealType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiRecordType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiStringType;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.ab.common.ui.dialogs.AutosarEditListDialog;
import com.calveria.ab.common.ui.fields.adapters.AutosarCComboButtonAdapter;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common.ui.wizards.AutosarNewWizard;
import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.ISinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;
import com.calveria.commons.emf.ui.generic.adapters.GenericDialogListAdapter;
import com.calveria.commons.emf.ui.generic.dialogs.GenericDialog;
import com.calveria.commons.emf.ui.generic.fields.GenericComboButtonField;
import com.calveria.commons.emf.ui.generic.fields.IGenericField;
import com.calveria.commons.emf.ui.generic.messages.GenericWizardsMessages;
import com.calveria.commons.emf.ui.generic.util.IFieldFactory;
import com.calveria.commons.emf.ui.generic.wizards.delegates.GenericNewWizardDelegate;

import org.artop.aal.common.util.IdentifiableUtil;
import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.emf.util.EObjectUtil;
import org.artop.ecl.platform.ui.util.ExtendedPlatformUI;
import org.artop.ecl.platform.ui.widgets.WidgetFactory;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Abstract wizard delegate for new constant specifications; subclasses supply the AUTOSAR API
 * holder, whose software component template facades are cached by the constructor.
 */
public abstract class AbstractArPackageConstantSpecificationNewWizardDelegate extends GenericNewWizardDelegate {

	// autosar
	private IApiDataType apiDataType;
	/**
	 * Facades from the software component template holder: each literal or specification facade is
	 * paired with the data type facade it is matched against in getDataTypeFromValueKey and
	 * createPageContent.
	 */
	private IApiConstantSpecification apiConstantSpecification;
	private IApiBooleanLiteral apiBooleanLiteral;
	private IApiIntegerType apiIntegerType;
	private IApiIntegerLiteral apiIntegerLiteral;
	private IApiBooleanType apiBooleanType;
	private IApiCharLiteral apiCharLiteral;
	private IApiCharType apiCharType;
	private IApiOpaqueLiteral apiOpaqueLiteral;
	private IApiOpaqueType apiOpaqueType;
	private IApiRealLiteral apiRealLiteral;
	private IApiRealType apiRealType;
	private IApiStringLiteral apiStringLiteral;
	private IApiStringType apiStringType;
	private IApiArraySpecification apiArraySpecification;
	private IApiRecordSpecification apiRecordSpecification;
	private IApiArrayType apiArrayType;
	private IApiRecordType apiRecordType;
	/**
	 * Value specification edited by the page, created lazily in getNewObjectPropertyValue and
	 * reset to null by removeNewObjectFromContext so the next page gets a fresh one.
	 */
	private Object newObjectValueSpecification;
	/**
	 * Value key of the wizard's property, captured in createPageContent and read later by the list
	 * adapter's new-wizard binding.
	 */
	private Object valueKey;
	/**
	 * Check button shown only for record specifications; it stays null for every other value key,
	 * which is why the combo listener tests it before use.
	 */
	private Button buttonInstantiateArray;
	/**
	 * Single-valued binding of the value specification's "type" feature, set only in the record
	 * branch; the listeners re-apply its value when the combo or check button changes.
	 */
	private ISinglePropertyBinding bindingValueSpecificationType;

	/**
	 * @param propertyOwner
	 * @param property
	 * @param customizer
	 * @param apiHolder
	 */
	protected AbstractArPackageConstantSpecificationNewWizardDelegate(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		// apiHolder is asserted non-null because every facade used afterwards comes from it.
		super(propertyOwner, property, customizer);
		Assert.isNotNull(apiHolder);

		// autosar
		IApiHolderSwComponentTemplate apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();

		apiDataType = apiHolderSw.getApiDataType();
		apiConstantSpecification = apiHolderSw.getApiConstantSpecification();
		// Literals and their data types
		apiBooleanLiteral = apiHolderSw.getApiBooleanLiteral();
		apiBooleanType= apiHolderSw.getApiBooleanType();
		apiCharLiteral = apiHolderSw.getApiCharLiteral();
		apiCharType = apiHolderSw.getApiCharType();
		apiIntegerLiteral = apiHolderSw.getApiIntegerLiteral();
		apiIntegerType = apiHolderSw.getApiIntegerType();
		apiOpaqueLiteral = apiHolderSw.getApiOpaqueLiteral();
		apiOpaqueType = apiHolderSw.getApiOpaqueType();
		apiRealLiteral = apiHolderSw.getApiRealLiteral();
		apiRealType = apiHolderSw.getApiRealType();
		apiStringLiteral = apiHolderSw.getApiStringLiteral();
		apiStringType = apiHolderSw.getApiStringType();
		// Array
		apiArraySpecification = apiHolderSw.getApiArraySpecification();
		apiArrayType = apiHolderSw.getApiArrayType();
		// Record
		apiRecordSpecification = apiHolderSw.getApiRecordSpecification();
		apiRecordType = apiHolderSw.getApiRecordType();
	}

	/**
	 * Only builds fields when the new object is an EObject, since its container (the package) owns
	 * the data types offered in the combo.
	 */
	@Override
	public void createPageContent(Composite parent, int index, IFieldFactory fieldFactory) {
		// This call also creates and attaches the value specification on first use, so
		// newObjectValueSpecification is usually already set by the next steps.
		Object newObjectConstantSpecificaction = getNewObjectPropertyValue();
		if (newObjectConstantSpecificaction instanceof EObject) {
			EObject constantSpecificaction = (EObject) newObjectConstantSpecificaction;
			Object arPackage = constantSpecificaction.eContainer();
			WidgetFactory widgetFactory = new WidgetFactory();


			valueKey = getProperty().getValueKey();

			// Reuse the value already held by the constant specification
			if (null == newObjectValueSpecification) {
				// Fallback when no value specification was created, for example when the value key
				// names an abstract class or an interface: the value already stored in the
				// constant is edited instead.
				newObjectValueSpecification = apiConstantSpecification.getValue(constantSpecificaction);
			}

			// ShortName
			EStructuralFeature featureShortName = EObjectUtil.getEStructuralFeature(newObjectValueSpecification, "shortName");
			// Short name field bound directly to the value specification, not to the constant
			// specification.
			fieldFactory.createPropertyField(parent, newObjectValueSpecification, new Property(featureShortName));


			// Type
			EClass eclass_DataType = apiDataType.getEclass_DataType();
			// Two-slot value key shared by reference with the "type" property: slot 0 holds the
			// wizard's value key, and slot 1 is filled with the record check button later, after
			// the property has already been built.
			Object[] localValueKey = new Object[2];
			localValueKey[0] = valueKey;
			EStructuralFeature featureValueSpecification_type = EObjectUtil.getEStructuralFeature(newObjectValueSpecification, "type");
			final Property propertyValueSpec_type = new Property(featureValueSpecification_type, eclass_DataType.getInstanceClass(), localValueKey);

			// Put the proper data type, depending on the selected constant value
			String featureNameARPackage_elements = "elements";
			final EStructuralFeature featureARPackage_elements = EObjectUtil.getEStructuralFeature(arPackage, featureNameARPackage_elements);
			// Describes the package's "elements" list restricted to data types; the adapter below
			// uses it to list and create the candidate types.
			final Property propertyARPackage_elements = new Property(featureARPackage_elements, eclass_DataType.getInstanceClass(), valueKey);
			// The customized GenericDialogListAdapter, where new instances are created with the data type matching the value key
			AutosarCComboButtonAdapter adapter = new AutosarCComboButtonAdapter(arPackage, propertyARPackage_elements, widgetFactory) {
				protected GenericDialog createDialog(IGenericField genericField) {
					return new AutosarEditListDialog(ExtendedPlatformUI.getDisplay().getActiveShell(), fPropertyOwner, fProperty, fWidgetFactory, genericField) {
						protected GenericDialogListAdapter createListAdapter(IManyPropertyBinding propertyBinding, ILabelProvider labelProvider, int buttonTypes) {
							return new GenericDialogListAdapter(this, propertyBinding, labelProvider, buttonTypes, AutosarNewWizard.class) {
								protected IPropertyBinding getPropertyBindingForNewWizard() {
									// New elements are created with the data type class matching
									// the literal kind, e.g. an integer literal value key yields
									// the integer type class, instead of the general data type
									// class.
									IProperty property = new Property(featureARPackage_elements, getDataTypeFromValueKey(AbstractArPackageConstantSpecificationNewWizardDelegate.this.valueKey));
									IPropertyBinding propertyBinding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(fPropertyOwner, property, AbstractArPackageConstantSpecificationNewWizardDelegate.this.customizer);
									return propertyBinding;
								}
							};
						}
					};
				}
			};


			// Combo of data types bound to the value specification's "type" feature; the adapter
			// supplies the button that opens the edit-list dialog.
			GenericComboButtonField comboField = new GenericComboButtonField(newObjectValueSpecification, propertyValueSpec_type, widgetFactory, customizer, adapter);
			fieldFactory.getFieldManager().addField(parent, comboField);
			// Lets the dropdown show up to 12 entries before scrolling.
			comboField.setVisibleItemCount(12);
			
			// Enable the instantiation button only when a data type is selected
			((Combo) (Object) comboField.getComboControl()).addSelectionListener(new SelectionListener() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// Tells the page a field changed before the check button's state is updated.
					newWizardPage.dialogFieldChanged(null);
					Combo combo = (Combo)e.getSource();
					// The combo index is shifted down by one, so selecting index 0 gives -1 and
					// disables the button, while index 3 gives 2 and enables it.
					final int selectionIndex = combo.getSelectionIndex() - 1;
					// The button exists only for record specifications and may already be disposed
					// when the page has been closed.
					if (null != buttonInstantiateArray && !buttonInstantiateArray.isDisposed()) {
						if (selectionIndex < 0) {
							buttonInstantiateArray.setEnabled(false);
						} else {
							buttonInstantiateArray.setEnabled(true);
							if (null != bindingValueSpecificationType) {
								// Re-applies the currently bound type through the binding so the
								// new selection is pushed again after the check button was
								// enabled.
								bindingValueSpecificationType.setPropertyValue(bindingValueSpecificationType.getPropertyValue());
							}
						}
					}
					
				}
				
				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
			
			// The cast assumes the value key is a Class; the branches below test which value
			// specification kind it is assignable to, and the first match wins.
			Class<?> valueKeyClass = (Class<?>)valueKey;
			EStructuralFeature featureValueSpecification_value = null;
			if (apiBooleanLiteral.getEClass_BooleanLiteral().getInstanceClass().isAssignableFrom(valueKeyClass)) {
				// Every literal branch picks the same "value" feature; only the branch order
				// decides which one runs.
				featureValueSpecification_value = EObjectUtil.getEStructuralFeature(newObjectValueSpecification, "value");
			} else if (apiCharLiteral.getEClass_CharLiteral().getInstanceClass().isAssignableFrom(valueKeyClass)) {
				featureValueSpecification_value = EObjectUtil.getEStructuralFeature(newObjectValueSpecification, "value");
			} else if (apiIntegerLiteral.getEClass_IntegerLiteral().getInstanceClass().isAssignableFrom(valueKeyClass)) {
				featureValueSpecification_value = EObjectUtil.getEStructuralFeature(newObjectValueSpecification, "value");
			} else if (apiOpaqueLiteral.getEClass_OpaqueLiteral().getInstanceClass().isAssignableFrom(valueKeyClass)) {
				featureValueSpecification_value = EObjectUtil.getEStructuralFeature(newObjectValueSpecification, "value");
			} else if (apiRealLiteral.getEClass_RealLiteral().getInstanceClass().isAssignableFrom(valueKeyClass)) {
				featureValueSpecification_value = EObjectUtil.getEStructuralFeature(newObjectValueSpecification, "value");
			} else if (apiStringLiteral.getEClass_StringLiteral().getInstanceClass().isAssignableFrom(valueKeyClass)) {
				featureValueSpecification_value = EObjectUtil.getEStructuralFeature(newObjectValueSpecification, "value");
			} else if (apiRecordSpecification.getEClass_RecordSpecification().getInstanceClass().isAssignableFrom(valueKeyClass)) {
				// An empty label takes the cell placed before the check button.
				widgetFactory.createLabel(parent, new String());
				// Only in this branch is the button created, so buttonInstantiateArray stays null
				// for all literal and array keys.
				buttonInstantiateArray = widgetFactory.createButton(parent, AatUIMessages.instantiateRecordSpecification, SWT.CHECK);
				// Feed the valueKey
				localValueKey[1] = buttonInstantiateArray;
				// Gets then the binding after having changed the valueKey
				IPropertyBinding binding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(newObjectValueSpecification, propertyValueSpec_type, customizer);
				if (binding instanceof ISinglePropertyBinding) {
					bindingValueSpecificationType = (ISinglePropertyBinding)binding;
				}
				// Starts checked but disabled; the combo listener enables it once a real type
				// entry is selected.
				buttonInstantiateArray.setSelection(true);
				buttonInstantiateArray.setEnabled(false);
				// Re-apply the selected type when the button is toggled
				buttonInstantiateArray.addSelectionListener(new SelectionListener() {
					@Override
					public void widgetSelected(SelectionEvent e) {
						if (null != bindingValueSpecificationType) {
							// Toggling the check re-applies the current type value through the
							// binding, as the combo listener does.
							bindingValueSpecificationType.setPropertyValue(bindingValueSpecificationType.getPropertyValue());
						}
					}

					@Override
					public void widgetDefaultSelected(SelectionEvent e) {
					}});
			} else if (apiArraySpecification.getEClass_ArraySpecification().getInstanceClass().isAssignableFrom(valueKeyClass)) {
				// Array specifications get no value field
			}
			// A value field is added only when a literal branch found the "value" feature; record
			// and array specifications get none here.
			if (null != featureValueSpecification_value) {
				Property propertyBooleanLiteral_value = new Property(featureValueSpecification_value);
				fieldFactory.createPropertyField(parent, newObjectValueSpecification, propertyBooleanLiteral_value);
			}
		}
	}

	/**
	 * Creates the value specification only once per new object; later calls return the constant
	 * specification without touching it.
	 */
	@Override
	public Object getNewObjectPropertyValue() {
		Object newObjectPropertyValue = super.getNewObjectPropertyValue();
		// Create the smart value, based on the valueKey, if it is the first time
		if (null == newObjectValueSpecification) {
			Object valueKey = getValueKey();
			// Non-Class value keys leave newObjectValueSpecification null, so createPageContent
			// falls back to the constant's existing value.
			if (valueKey instanceof Class) {
				Class<?> valueKeyClass = (Class<?>)valueKey;
				IMetaModelDescriptor autosarReleaseDescriptor = MetaModelDescriptorRegistry.INSTANCE.getDescriptor(valueKeyClass);
				// The EClass is looked up by the key class's simple name in the EPackage of the
				// metamodel descriptor registered for that class.
				EClassifier classifier = autosarReleaseDescriptor.getEPackage().getEClassifier(valueKeyClass.getSimpleName());
				// Only concrete classes are instantiated, because an interface or abstract EClass
				// cannot be created by the package factory.
				if (classifier != null && classifier instanceof EClass && !((EClass)classifier).isInterface() && !((EClass)classifier).isAbstract()) {
					newObjectValueSpecification = classifier.getEPackage().getEFactoryInstance().create((EClass)classifier);
					// Set the UUID of the new value specification
					apiConstantSpecification.setUuid((EObject)newObjectValueSpecification, IdentifiableUtil.generateUUID());
					// The created value is stored in the constant specification's "value" feature,
					// which the page then edits through newObjectValueSpecification.
					EStructuralFeature valueFeature = EObjectUtil.getEStructuralFeature(newObjectPropertyValue, "value");
					((EObject)newObjectPropertyValue).eSet(valueFeature, newObjectValueSpecification);
				}
			}
		}
		return newObjectPropertyValue;
	}

	@Override
	public void removeNewObjectFromContext() {
		// Clearing the field after the superclass removes the new object forces
		// getNewObjectPropertyValue to build a fresh value specification next time.
		super.removeNewObjectFromContext();
		newObjectValueSpecification = null;
	}

	/**
	 * Uses the value key class's simple name as the argument of the generic page description;
	 * without a property or a Class key it defers to the superclass.
	 */
	@Override
	public String getPageDescription(int index) {

		IProperty property = propertyBinding.getProperty();
		if (property != null) {
			Object valueKey = property.getValueKey();
			if (valueKey instanceof Class) {
				Class<?> clazz = (Class<?>)valueKey;
				return NLS.bind(GenericWizardsMessages.generic_wizardPage_desc, clazz.getSimpleName());
			}
		}
		return super.getPageDescription(index);
	}

	/**
	 * Same pattern as the description, using the generic page title message.
	 */
	@Override
	public String getPageTitle(int index) {
		IProperty property = propertyBinding.getProperty();
		if (property != null) {
			Object valueKey = property.getValueKey();
			if (valueKey instanceof Class) {
				Class<?> clazz = (Class<?>)valueKey;
				return NLS.bind(GenericWizardsMessages.generic_wizardPage_title, clazz.getSimpleName());
			}
		}
		return super.getPageTitle(index);
	}

	/**
	 * Same pattern again, with the generic wizard title message.
	 */
	@Override
	public String getWizardDialogTitle(int index) {
		IProperty property = propertyBinding.getProperty();
		if (property != null) {
			Object valueKey = property.getValueKey();
			if (valueKey instanceof Class) {
				Class<?> clazz = (Class<?>)valueKey;
				return NLS.bind(GenericWizardsMessages.generic_wizard_title, clazz.getSimpleName());
			}
		}
		return super.getWizardDialogTitle(index);
	}
	
	/**
	 * Maps a literal or specification class to the instance class of its matching data type
	 * EClass, e.g. a real literal class to the real type class; the adapter calls it to type newly
	 * created package elements.
	 */
	private Class<?> getDataTypeFromValueKey(Object valueKey) {
		EClass expectedType = null;
		Class<?> clazz = (Class<?>)valueKey;
		if (apiBooleanLiteral.getEClass_BooleanLiteral().getInstanceClass().isAssignableFrom(clazz)) {
			expectedType = apiBooleanType.getEClass_BooleanType();
		} else if (apiCharLiteral.getEClass_CharLiteral().getInstanceClass().isAssignableFrom(clazz)) {
			expectedType = apiCharType.getEClass_CharType();
		} else if (apiIntegerLiteral.getEClass_IntegerLiteral().getInstanceClass().isAssignableFrom(clazz)) {
			expectedType = apiIntegerType.getEClass_IntegerType();
		} else if (apiOpaqueLiteral.getEClass_OpaqueLiteral().getInstanceClass().isAssignableFrom(clazz)) {
			expectedType = apiOpaqueType.getEClass_OpaqueType();
		} else if (apiRealLiteral.getEClass_RealLiteral().getInstanceClass().isAssignableFrom(clazz)) {
			expectedType = apiRealType.getEClass_RealType();
		} else if (apiStringLiteral.getEClass_StringLiteral().getInstanceClass().isAssignableFrom(clazz)) {
			expectedType = apiStringType.getEClass_StringType();
		} else if (apiArraySpecification.getEClass_ArraySpecification().getInstanceClass().isAssignableFrom(clazz)) {
			expectedType = apiArrayType.getEClass_ArrayType();
		} else if (apiRecordSpecification.getEClass_RecordSpecification().getInstanceClass().isAssignableFrom(clazz)) {
			expectedType = apiRecordType.getEClass_RecordType();
		}
		// The returned Class is the EClass's instance class, so it can serve directly as a
		// property value key.
		return expectedType.getInstanceClass();
	}
}
