/*
 * Binds the required port of a data read access's instance reference. Its choices are the required
 * ports of the underlying component type plus null. Storing any new port value then clears the
 * reference's data element prototype, which the sibling prototype binding offers from the chosen
 * port's interface.
 */
package com.calveria.ab.aat.bindings.swcomponenttemplate.internalbehavior.dataelements.instanceref;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.IApiDataReadAccessDataElement;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.ab.common.utils.SwComponentTemplateUtil;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class AbstractDataReadAccessDataElementRPortPrototypeBinding extends GenericSinglePropertyBinding {

	/**
	 * Supplies the required ports found from the instance reference's underlying component type.
	 */
	private SwComponentTemplateUtil swComponentTemplateUtil;

	/** Api */
	private IApiDataReadAccessDataElement apiDataReadAccessDataElement;

	protected AbstractDataReadAccessDataElementRPortPrototypeBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer propertyBindingCustomizer, IApiHolderAUTOSAR apiHolderAUTOSAR) {
		super(propertyOwner, property, propertyBindingCustomizer);
		// A null holder fails here, before the helper and API are built from it.
		Assert.isNotNull(apiHolderAUTOSAR);
		this.swComponentTemplateUtil = new SwComponentTemplateUtil(apiHolderAUTOSAR);
		IApiHolderSwComponentTemplate apiHolderSwComponentTemplate = apiHolderAUTOSAR.getApiHolderSwComponentTemplate();
		this.apiDataReadAccessDataElement = apiHolderSwComponentTemplate.getApiDataReadAccessDataElement();
	}

	/**
	 * Go to {@link GenericSinglePropertyBinding#doSetPropertyValue(Object)}
	 */
	@Override 
	protected void doSetPropertyValue(Object newValue) throws OperationCanceledException{
		super.doSetPropertyValue(newValue);
		// A new port invalidates the previously selected data element prototype
		Object valueOwner = this.getValueOwner();
		if (this.apiDataReadAccessDataElement.isInstanceOfDataReadAccessDataElement(valueOwner)){
			// The prototype feature is resolved by name on the owner and cleared unconditionally.
			// This also happens when the value is null or the same port is stored again, so a
			// prototype chosen for an earlier port cannot remain.
			EStructuralFeature eSFDataElementPrototype = EObjectUtil.getEStructuralFeature(valueOwner, "dataElementPrototype");
			((EObject) valueOwner).eSet(eSFDataElementPrototype, null);
		}
	}
	
	/**
	 * Go to {@link GenericSinglePropertyBinding#getChoiceOfValues()}
	 */
	@Override
	public List<Object> getChoiceOfValues(){
		List<Object> choices = new ArrayList<Object>();
		Object valueOwner = this.getValueOwner();
		// Only a data read access data element owner gets port candidates; any other owner yields
		// [null].
		if (this.apiDataReadAccessDataElement.isInstanceOfDataReadAccessDataElement(valueOwner)){
			choices.addAll(this.swComponentTemplateUtil.getRPortPrototypesFromUnderlyingComponentType((EObject)valueOwner));
		}
		// Null is appended last, letting the user unset the port.
		choices.add(null);
		return choices;
	}
}
