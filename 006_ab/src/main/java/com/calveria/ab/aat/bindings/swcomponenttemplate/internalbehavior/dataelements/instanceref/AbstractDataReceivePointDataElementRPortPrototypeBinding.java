/*
 * Binds the R-port reference of a DataReceivePointDataElement. getChoiceOfValues offers the
 * R-ports that swComponentTemplateUtil returns for the owning element, followed by null.
 * doSetPropertyValue writes the new port through the superclass and then clears the element's
 * dataElementPrototype, so a data element picked under one port does not stay set after the port
 * changes.
 */
package com.calveria.ab.aat.bindings.swcomponenttemplate.internalbehavior.dataelements.instanceref;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.IApiDataReceivePointDataElement;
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
 * <pre>
 * class=DataReceivePointDataElement
 * property=rPortPrototype:RPortPrototype
 * </pre>
 */
public abstract class AbstractDataReceivePointDataElementRPortPrototypeBinding extends GenericSinglePropertyBinding {

	private SwComponentTemplateUtil swComponentTemplateUtil;

	private IApiDataReceivePointDataElement apiDataReceivePointDataElement;

	protected AbstractDataReceivePointDataElementRPortPrototypeBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, customizer);
		Assert.isNotNull(apiHolder);
		// Used only by getChoiceOfValues to find candidate R-ports.
		swComponentTemplateUtil = new SwComponentTemplateUtil(apiHolder);

		IApiHolderSwComponentTemplate apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();
		this.apiDataReceivePointDataElement = apiHolderSw.getApiDataReceivePointDataElement();
	}

	@Override
	protected void doSetPropertyValue(Object newValue) throws OperationCanceledException {
		// The port is written first and the reset follows, so after any set, including to null or
		// to the same port, dataElementPrototype is null.
		super.doSetPropertyValue(newValue);

		Object valueOwner = getValueOwner();
		if (apiDataReceivePointDataElement.isInstanceOfDataReceivePointDataElement(valueOwner)) {
			// The feature is looked up by its name string, which must match the metamodel; the
			// compiler does not check it.
			EStructuralFeature feature = EObjectUtil.getEStructuralFeature(valueOwner, "dataElementPrototype");
			((EObject) valueOwner).eSet(feature, null);
		}
	}

	@Override
	public List<Object> getChoiceOfValues() {
		List<Object> choices = new ArrayList<Object>();
		Object valueOwner = getValueOwner();

		// An owner of another type gets only [null].
		if (apiDataReceivePointDataElement.isInstanceOfDataReceivePointDataElement(valueOwner)) {
			choices.addAll(swComponentTemplateUtil.getRPortPrototypesFromUnderlyingComponentType((EObject) valueOwner));
		}

		// Null comes last and lets the user clear the port reference.
		choices.add(null);

		return choices;
	}

}
