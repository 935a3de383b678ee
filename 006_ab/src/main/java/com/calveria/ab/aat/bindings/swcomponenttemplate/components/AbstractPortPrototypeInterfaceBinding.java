package com.calveria.ab.aat.bindings.swcomponenttemplate.components;

import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiPortInterface;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.ab.common.utils.ArObjectUtil;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;

/**
 * A binding to set the value of the port prototype's interface feature.
 */
public abstract class AbstractPortPrototypeInterfaceBinding extends GenericSinglePropertyBinding {
	private ArObjectUtil 				arObjectUtil;
	private IApiPortInterface			apiPortInterface;


	/**
	 * Class constructor
	 * @param owner the object that is the owner of the property
	 * @param property the property being bound
	 * @param customizer the property binding customizer
	 * @param apiHolder the API holder that gives access to the entry point of every API of this meta-model
	 */
	protected AbstractPortPrototypeInterfaceBinding(Object owner, IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		super(owner, property, customizer);
		Assert.isNotNull(apiHolder);
		arObjectUtil = new ArObjectUtil(apiHolder);
		IApiHolderSwComponentTemplate		apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();

		apiPortInterface = apiHolderSw.getApiPortInterface();
	}

	/**
	 * Boolean that indicates if this instance of the binding can actually provide a non <code>null</code> value which can be edited
	 * @return <code>true</code> if this instance of the binding can actually provide a non null value which can be edited, otherwise <code>false</code>
	 */
	@Override
	public boolean canModifyProperty ( ) {
		// Always editable, whatever the current value is.
		return true;
	}

	/**
	 * Returns the list of candidate values of this binding<br>
	 * The list contains <code>null</code> and all the port interfaces of the selected interface type
	 * @return The list of choice of values for this binding
	 */
	@Override
	public List<Object> getChoiceOfValues() {
		List<Object>		choices = new ArrayList<Object>();

		// Null stays the first choice so the interface can be cleared.
		choices.add(null); // Null value is acceptable
		EObject				valueOwner = (EObject)getValueOwner();
		// Candidates are all packageable elements of the type picked in the combo, found from the
		// value owner.
		for (EObject eObject : arObjectUtil.getAllInstancesOf_PackageableElement(valueOwner, getPortInterfaceType())) {
			choices.add(eObject);
		}
		return choices;
	}

	/**
	 * Returns the interface type selected in the combo given as first element of the value key.
	 * The first combo entry, or no combo at all, stands for the generic port interface type.
	 */
	@SuppressWarnings("unchecked")
	private Class<EObject>			getPortInterfaceType() {
		Class<EObject>		interfaceType = apiPortInterface.getTypeClass_PortInterface();
		Object				valueKey = getValueKey();
		// The value key is expected to be an array holding the type combo at index 0 and the com
		// spec button at index 1; any other key keeps the generic port interface type.
		if ((valueKey instanceof Object[]) && (((Object [])valueKey).length >= 1)) {
			Object			valueKey0 = ((Object [])valueKey)[0];
			if (valueKey0 instanceof Combo) {
				Combo		combo = (Combo) valueKey0;
				if (!combo.isDisposed()) {
					// Combo entry 0 stands for the generic type, so entry n maps to inherited type
					// n-1: selection 2 gives get(1). With no selection the index is -1, giving -2,
					// and the generic type is kept.
					int		selectionIndex = combo.getSelectionIndex() - 1;
					if (selectionIndex >= 0) {
						interfaceType = (Class<EObject>) apiPortInterface.getInheritedTypes_PortInterface().get(selectionIndex);
					}
				}
			}
		}
		return interfaceType;
	}

	/**
	 * Performs set property value operation
	 * @param newValue the new property value
	 */
	@Override
	protected void doSetPropertyValue(Object newValue) throws OperationCanceledException {
		boolean			createComSpecs = false;
		Object			valueKey = getValueKey();
		// Com specs are created only when a second key entry is a Button.
		if ((valueKey instanceof Object[]) && (((Object [])valueKey).length >= 2)) {
			Object		valueKey1 = ((Object [])valueKey)[1];
			if (valueKey1 instanceof Button) {
				Button	button = (Button) valueKey1;
				// A disposed or disabled button leaves createComSpecs false.
				if (!button.isDisposed() && button.isEnabled()) {
					createComSpecs = button.getSelection();
				}
			}
		}

		super.doSetPropertyValue(newValue);
		// Existing com specs are removed whenever a non-null interface is set, and rebuilt only
		// when the button was selected. Setting null leaves the com specs untouched.
		if (newValue != null) {
			if (createComSpecs) {
				removeAllComSpecs();
				createComSpecs(newValue);
			} else {
				removeAllComSpecs();
			}
		}
	}

	protected abstract void createComSpecs(Object newValue);
	protected abstract void removeAllComSpecs();
}
