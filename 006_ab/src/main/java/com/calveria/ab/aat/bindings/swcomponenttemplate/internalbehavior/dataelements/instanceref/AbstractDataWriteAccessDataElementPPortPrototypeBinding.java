package com.calveria.ab.aat.bindings.swcomponenttemplate.internalbehavior.dataelements.instanceref;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.IApiDataWriteAccessDataElement;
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

/**
 *  A binding to {@link DataWriteAccessDataElement#getPPortPrototype()} 
 * feature. 
 */
public abstract class AbstractDataWriteAccessDataElementPPortPrototypeBinding extends GenericSinglePropertyBinding {
	private SwComponentTemplateUtil swComponentTemplateUtil;
	private IApiDataWriteAccessDataElement apiDataWriteAccessDataElement;
	
	/**
	 * Constructor.
	 * 
	 * @param propertyOwner The owner object of this binding.
	 * @param property The meta property associated to this binding.
	 * @param customizer The customizer of this binding.
	 * @param apiHolder The {@link IApiHolderAUTOSAR} which will be used to retrieve api.
	 */
	protected AbstractDataWriteAccessDataElementPPortPrototypeBinding(Object propertyOwner,
			IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, customizer);
		Assert.isNotNull(apiHolder);
		swComponentTemplateUtil = new SwComponentTemplateUtil(apiHolder);
		IApiHolderSwComponentTemplate apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();
		// Api required to manage the binding.
		apiDataWriteAccessDataElement = apiHolderSw.getApiDataWriteAccessDataElement();
	}
	
	
	/* (non-Javadoc)
	 * @see com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding#doSetPropertyValue(java.lang.Object)
	 */
	@Override
	protected void doSetPropertyValue(Object newValue)
		throws OperationCanceledException {
		// The new port is stored first. The dependent prototype is then cleared on every set,
		// including setting the same port again or null.
		super.doSetPropertyValue(newValue);
		Object valueOwner = getValueOwner();
		if (apiDataWriteAccessDataElement.isInstanceOfDataWriteAccessDataElement(valueOwner)) {
			// The data element prototype depends on the port, so it is reset when the port changes
			EStructuralFeature feature = EObjectUtil.getEStructuralFeature(valueOwner, "dataElementPrototype");
			((EObject)valueOwner).eSet(feature, null);
		}
	
	}  
	
	/* (non-Javadoc)
	 * @see com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding#getChoiceOfValues()
	 */
	@Override
	public List<Object> getChoiceOfValues() {
		List<Object> choices = new ArrayList<Object>();
		Object valueOwner = getValueOwner();
		if (apiDataWriteAccessDataElement.isInstanceOfDataWriteAccessDataElement(valueOwner)) {
			// Every P-port of the underlying component type is offered, whatever interface it
			// provides.
			choices.addAll(swComponentTemplateUtil.getPPortPrototypesFromUnderlyingComponentType((EObject)valueOwner));
		}
		// The trailing null lets the user clear the port, which also clears the prototype.
		choices.add(null);
		return choices;
	}
}
