/*
 * Builds the list of data element prototypes offered as values for a data write access's data
 * element reference. The elements are taken from the sender-receiver interface provided by the
 * P-port the owner already points to. If no P-port is set, they come from every P-port of the
 * underlying component type. Elements already referenced by the runnable's other write accesses
 * are then removed, and a null entry is added for the empty choice. The constructor resolves every
 * API helper once from the holder, and getChoiceOfValues depends on all of them.
 */
package com.calveria.ab.aat.bindings.swcomponenttemplate.internalbehavior.dataelements.instanceref;

import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiPPortPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.IApiRunnableEntity;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataWriteAccess;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.IApiDataWriteAccessDataElement;
import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiDataElementPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiSenderReceiverInterface;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.ab.common.utils.SwComponentTemplateUtil;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;

/**
 * A binding to {@link DataWriteAccessDataElement#getDataElementPrototype()} 
 * feature. 
 */
public abstract class AbstractDataWriteAccessDataElementDataElementPrototypeBinding extends GenericSinglePropertyBinding {

	/**
	 * Used only to list the P-ports of the component type when the owner has no P-port of its own.
	 */
	private SwComponentTemplateUtil swComponentTemplateUtil;
	private IApiDataWriteAccess apiDataWriteAccess;
	private IApiDataWriteAccessDataElement apiDataWriteAccessDataElement;
	private IApiRunnableEntity apiRunnableEntity;
	private IApiPPortPrototype apiPPortPrototype;
	private IApiSenderReceiverInterface apiSenderReceiverInterface;
	private IApiDataElementPrototype apiDataElementPrototype;
	
	/**
	 * Constructor.
	 * 
	 * @param propertyOwner The owner object of this binding.
	 * @param property The meta property associated to this binding.
	 * @param customizer The customizer of this binding.
	 * @param apiHolder The {@link IApiHolderAUTOSAR} which will be used to retrieve api.
	 */
	protected AbstractDataWriteAccessDataElementDataElementPrototypeBinding(Object propertyOwner,
			IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, customizer);
		// Checked before use because every API below is reached through this holder.
		Assert.isNotNull(apiHolder);
		swComponentTemplateUtil = new SwComponentTemplateUtil(apiHolder);
		IApiHolderSwComponentTemplate apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();
		// Api required to manage the binding.
		apiDataWriteAccess = apiHolderSw.getApiDataWriteAccess();
		apiDataWriteAccessDataElement = apiHolderSw.getApiDataWriteAccessDataElement();
		apiRunnableEntity = apiHolderSw.getApiRunnableEntity();
		apiPPortPrototype = apiHolderSw.getApiPPortPrototype();
		apiSenderReceiverInterface = apiHolderSw.getApiSenderReceiverInterface();
		apiDataElementPrototype = apiHolderSw.getApiDataElementPrototype();
	}
	
	/* (non-Javadoc)
	 * @see com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding#getChoiceOfValues()
	 */
	@Override
	public List<Object> getChoiceOfValues() {
		List<Object> choices = new ArrayList<Object>();
		Object valueOwner = getValueOwner();
		// When the owner is not a data write access data element, none of the filtering runs and
		// the result is just a list holding null.
		if (apiDataWriteAccessDataElement.isInstanceOfDataWriteAccessDataElement(valueOwner)) {
			EObject dataWriteAccessDataElement = ((EObject)valueOwner);
			// DataElements of the Interface
			EObject pPortPrototype = apiDataWriteAccessDataElement.getPPortPrototype(dataWriteAccessDataElement);
			// The fallback runs when the port reference is missing or is not a P-port. It then
			// offers the data elements of every P-port of the component.
			if (!apiPPortPrototype.isInstanceOfPPortPrototype(pPortPrototype)) {
				for (EObject pPortProto : swComponentTemplateUtil.getPPortPrototypesFromUnderlyingComponentType(dataWriteAccessDataElement)) {
					EObject providedInterface = apiPPortPrototype.getProvidedInterface(pPortProto);
					// Provided interfaces that are not sender-receiver interfaces contribute no
					// elements.
					if (apiSenderReceiverInterface.isInstanceOfSenderReceiverInterface(providedInterface)) {
						for (EObject dataElement : apiSenderReceiverInterface.getDataElements(providedInterface)) {
							choices.add(dataElement);
						}
					}
				}
			} 
			else {
				// With a P-port set, only that port's provided interface is used, so the choices
				// match the selected port.
				EObject providedInterface = apiPPortPrototype.getProvidedInterface(pPortPrototype);
				if (apiSenderReceiverInterface.isInstanceOfSenderReceiverInterface(providedInterface)) {
					for (EObject dataElement : apiSenderReceiverInterface.getDataElements(providedInterface)) {
						choices.add(dataElement);
					}
				}
			}
			
			// Removes dataElements already referenced by the other DataWriteAccesses of the runnable
			EObject dataWriteAccess = apiDataWriteAccessDataElement.getDataWriteAccess(dataWriteAccessDataElement);
			// The exclusion step needs the owning write access and its runnable. If either check
			// fails, the gathered elements are returned unfiltered, plus null.
			if (apiDataWriteAccess.isInstanceOfDataWriteAccess(dataWriteAccess)) {
				EObject runnableEntity = apiDataWriteAccess.getRunnableEntity(dataWriteAccess);
				if (apiRunnableEntity.isInstanceOfRunnableEntity(runnableEntity)) {
					for (EObject dsp : apiRunnableEntity.getDataWriteAccesses(runnableEntity)) {
						// The access being edited is skipped, so the element it already references
						// stays selectable.
						if (dataWriteAccess.equals(dsp)) {
							continue;
						}
						EObject dataElement = apiDataWriteAccess.getDataElement(dsp);
						// Other write accesses whose data element is not this instance-ref type
						// are ignored.
						if (apiDataWriteAccessDataElement.isInstanceOfDataWriteAccessDataElement(dataElement)) {
							EObject dataElementPrototype = apiDataWriteAccessDataElement.getDataElementPrototype(dataElement);
							if (apiDataElementPrototype.isInstanceOfDataElementPrototype(dataElementPrototype)) {
								// List.remove drops only the first equal entry. If two ports
								// provide the same interface and an element was gathered twice,
								// one copy stays.
								choices.remove(dataElementPrototype);
							}
						}
					}
				}
			}
		}
		// Null is appended last in every case so the reference can be cleared. For example, with
		// no matching elements the result is the list holding only null.
		choices.add(null);
		return choices;
	}
}
