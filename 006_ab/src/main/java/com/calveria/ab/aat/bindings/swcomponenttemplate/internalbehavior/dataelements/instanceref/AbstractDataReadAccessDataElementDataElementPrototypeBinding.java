/*
 * Offers the data element prototypes that a data read access's instance reference may point to.
 * When the reference already names a required port, candidates come from that port's
 * sender-receiver interface. Otherwise they come from the interfaces of the required ports of the
 * underlying component type. Prototypes already referenced by the runnable entity's other data
 * read accesses are then removed, and a null choice is appended last. The API objects and the
 * component template helper are resolved once in the constructor.
 */
package com.calveria.ab.aat.bindings.swcomponenttemplate.internalbehavior.dataelements.instanceref;

import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiRPortPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.IApiRunnableEntity;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataReadAccess;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.IApiDataReadAccessDataElement;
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

public abstract class AbstractDataReadAccessDataElementDataElementPrototypeBinding extends GenericSinglePropertyBinding {

	/**
	 * Supplies the required ports of the component type underlying a data read access data
	 * element; it is used when no port is set yet.
	 */
	private SwComponentTemplateUtil swComponentTemplateUtil;

	/** Api */
	private IApiDataElementPrototype apiDataElementPrototype;
	
	/** Api */
	private IApiDataReadAccess apiDataReadAccess;

	/** Api */
	private IApiDataReadAccessDataElement apiDataReadAccessDataElement;

	/** Api */
	private IApiRunnableEntity apiRunnableEntity;

	/** Api */
	private IApiRPortPrototype apiRPortPrototype;
	
	/** Api */
	private IApiSenderReceiverInterface apiSenderReceiverInterface;

	protected AbstractDataReadAccessDataElementDataElementPrototypeBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer propertyBindingCustomizer, IApiHolderAUTOSAR apiHolderAUTOSAR) {
		super(propertyOwner, property, propertyBindingCustomizer);
		// A null holder fails here, before any API is resolved from it.
		Assert.isNotNull(apiHolderAUTOSAR);
		this.swComponentTemplateUtil = new SwComponentTemplateUtil(apiHolderAUTOSAR);
		IApiHolderSwComponentTemplate apiHolderSwComponentTemplate = apiHolderAUTOSAR.getApiHolderSwComponentTemplate();
		this.apiDataElementPrototype = apiHolderSwComponentTemplate.getApiDataElementPrototype();
		this.apiDataReadAccess = apiHolderSwComponentTemplate.getApiDataReadAccess();
		this.apiDataReadAccessDataElement = apiHolderSwComponentTemplate.getApiDataReadAccessDataElement();
		this.apiRunnableEntity = apiHolderSwComponentTemplate.getApiRunnableEntity();
		this.apiRPortPrototype = apiHolderSwComponentTemplate.getApiRPortPrototype();
		this.apiSenderReceiverInterface = apiHolderSwComponentTemplate.getApiSenderReceiverInterface();
	}
	
	/**
	 * Go to {@link GenericSinglePropertyBinding#getChoiceOfValues()}
	 */
	@Override
	public List<Object> getChoiceOfValues(){
		List<Object> choices = new ArrayList<Object>();
		Object valueOwner = this.getValueOwner();
		// Any other owner skips candidate gathering entirely, so the result is just [null].
		if (this.apiDataReadAccessDataElement.isInstanceOfDataReadAccessDataElement(valueOwner)){
			EObject dataReadAccessDataElement = (EObject) valueOwner;
			EObject rPortPrototype = this.apiDataReadAccessDataElement.getRPortPrototype(dataReadAccessDataElement);
			// With no required port chosen yet, data elements are gathered across the required
			// ports of the component type. Ports whose required interface is not sender-receiver
			// contribute nothing.
			if (!this.apiRPortPrototype.isInstanceOfRPortPrototype(rPortPrototype)){
				for(EObject rPortProto : this.swComponentTemplateUtil.getRPortPrototypesFromUnderlyingComponentType(dataReadAccessDataElement)) {
					EObject requiredInterface = this.apiRPortPrototype.getRequiredInterface(rPortProto);
					if (this.apiSenderReceiverInterface.isInstanceOfSenderReceiverInterface(requiredInterface)){
						for(EObject dataElement : this.apiSenderReceiverInterface.getDataElements(requiredInterface)) {
							choices.add(dataElement);
						}
					}
				}
			} else {
				// With a port chosen, only that port's interface supplies candidates, again only
				// if it is a sender-receiver interface.
				EObject requiredInterface = this.apiRPortPrototype.getRequiredInterface(rPortPrototype);
				if (this.apiSenderReceiverInterface.isInstanceOfSenderReceiverInterface(requiredInterface)){
					for(EObject dataElement : this.apiSenderReceiverInterface.getDataElements(requiredInterface)) {
						choices.add(dataElement);
					}
				}
			}
			// Exclude data elements already read by the other data read accesses of the runnable entity
			{
				// Filtering applies only when the instance reference sits in a data read access
				// that belongs to a runnable entity; otherwise every gathered candidate stays.
				EObject dataReadAccess = this.apiDataReadAccessDataElement.getDataReadAccess(dataReadAccessDataElement);
				if (this.apiDataReadAccess.isInstanceOfDataReadAccess(dataReadAccess)){
					EObject runnableEntity = this.apiDataReadAccess.getRunnableEntity(dataReadAccess);
					if (this.apiRunnableEntity.isInstanceOfRunnableEntity(runnableEntity)){
						for(EObject dra : this.apiRunnableEntity.getDataReadAccesses(runnableEntity)) {
							// Skips this access itself, so the prototype it currently references
							// stays selectable.
							if (!dataReadAccess.equals(dra)){
								EObject dataElement = this.apiDataReadAccess.getDataElement(dra);
								// Sibling accesses without an instance reference, or without a
								// prototype in it, remove nothing.
								if (this.apiDataReadAccessDataElement.isInstanceOfDataReadAccessDataElement(dataElement)){
									EObject dataElementPrototype = this.apiDataReadAccessDataElement.getDataElementPrototype(dataElement);
									if (this.apiDataElementPrototype.isInstanceOfDataElementPrototype(dataElementPrototype)){
										// Removal works by equals, and a prototype that was never
										// a candidate leaves the list unchanged. For example,
										// interface elements A, B, C with a sibling access reading
										// B give [A, C, null].
										choices.remove(dataElementPrototype);
									}
								}
							}
						}
					}
				}
			}
		}
		// Appended in every case, so the result is never empty.
		choices.add(null);
		return choices;
	}
}
