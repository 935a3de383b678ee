/*
 * Builds the list of values an editor may offer for the dataElementPrototype of a
 * DataReceivePointDataElement. getChoiceOfValues first gathers data elements from sender-receiver
 * interfaces: from the required interface of the referenced R-port when one is set, otherwise from
 * every R-port that swComponentTemplateUtil returns for the element. It then walks the other data
 * receive points of the same runnable entity and removes each data element prototype they already
 * reference. Null is appended last as the empty choice. The constructor caches the API accessors
 * from the holder, and the method reads only these and the value owner.
 */
package com.calveria.ab.aat.bindings.swcomponenttemplate.internalbehavior.dataelements.instanceref;

import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiRPortPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.IApiRunnableEntity;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataReceivePoint;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.IApiDataReceivePointDataElement;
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
 * <pre>
 * class=DataReceivePointDataElement
 * property=dataElementPrototype:DataElementPrototype
 * </pre>
 */
public abstract class AbstractDataReceivePointDataElementDataElementPrototypeBinding extends GenericSinglePropertyBinding {

	/**
	 * Built from the same holder and used only for the fallback port lookup when the element has
	 * no R-port set.
	 */
	private SwComponentTemplateUtil swComponentTemplateUtil;

	/**
	 * Accessors fetched once in the constructor from the holder's software component template part
	 * and reused on every call; each does the type checks and reference reads for one model class.
	 */
	private IApiDataReceivePoint apiDataReceivePoint;
	private IApiDataReceivePointDataElement apiDataReceivePointDataElement;
	private IApiRunnableEntity apiRunnableEntity;
	private IApiRPortPrototype apiRPortPrototype;
	private IApiSenderReceiverInterface apiSenderReceiverInterface;
	private IApiDataElementPrototype apiDataElementPrototype;

	protected AbstractDataReceivePointDataElementDataElementPrototypeBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, customizer);
		// A null holder fails here with an Eclipse assertion error before any accessor is fetched.
		Assert.isNotNull(apiHolder);
		swComponentTemplateUtil = new SwComponentTemplateUtil(apiHolder);

		IApiHolderSwComponentTemplate apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();
		this.apiDataReceivePoint = apiHolderSw.getApiDataReceivePoint();
		this.apiDataReceivePointDataElement = apiHolderSw.getApiDataReceivePointDataElement();
		this.apiRunnableEntity = apiHolderSw.getApiRunnableEntity();
		this.apiRPortPrototype = apiHolderSw.getApiRPortPrototype();
		this.apiSenderReceiverInterface = apiHolderSw.getApiSenderReceiverInterface();
		this.apiDataElementPrototype = apiHolderSw.getApiDataElementPrototype();
	}

	@Override
	public List<Object> getChoiceOfValues() {
		List<Object> choices = new ArrayList<Object>();
		Object valueOwner = getValueOwner();
		// If the owner is not a DataReceivePointDataElement, the gathering and exclusion steps are
		// both skipped and the result is just [null].
		if (apiDataReceivePointDataElement.isInstanceOfDataReceivePointDataElement(valueOwner)) {
			EObject dataReceivePointDataElement = (EObject) valueOwner;

			EObject rPortPrototype = apiDataReceivePointDataElement.getRPortPrototype(dataReceivePointDataElement);
			// A set R-port narrows the choices to its required interface; if that interface is not
			// sender-receiver, no data elements are added and the fallback below is not tried.
			if (apiRPortPrototype.isInstanceOfRPortPrototype(rPortPrototype)) {
				EObject requiredInterface = apiRPortPrototype.getRequiredInterface(rPortPrototype);
				if (apiSenderReceiverInterface.isInstanceOfSenderReceiverInterface(requiredInterface)) {
					for (EObject dataElement : apiSenderReceiverInterface.getDataElements(requiredInterface)) {
						choices.add(dataElement);
					}
				}
			} else {
				// Fallback when no R-port is referenced: the data elements of every returned port
				// are collected, and ports whose required interface is not sender-receiver are
				// skipped.
				List<EObject> rPortPrototypes = swComponentTemplateUtil.getRPortPrototypesFromUnderlyingComponentType(dataReceivePointDataElement);
				for (EObject rPortProto : rPortPrototypes) {
					EObject requiredInterface = apiRPortPrototype.getRequiredInterface(rPortProto);
					if (apiSenderReceiverInterface.isInstanceOfSenderReceiverInterface(requiredInterface)) {
						for (EObject dataElement : apiSenderReceiverInterface.getDataElements(requiredInterface)) {
							choices.add(dataElement);
						}
					}
				}
			}

			// Exclusion step. Example: the interface has elements a and b, and another receive
			// point of the same runnable already points at b, so choices go from [a, b] to [a].
			// The equals check skips this owner's own receive point, so its current element stays
			// selectable.
			EObject dataReceivePoint = apiDataReceivePointDataElement.getDataReceivePoint(dataReceivePointDataElement);
			if (apiDataReceivePoint.isInstanceOfDataReceivePoint(dataReceivePoint)) {
				EObject runnableEntity = apiDataReceivePoint.getRunnableEntity(dataReceivePoint);
				if (apiRunnableEntity.isInstanceOfRunnableEntity(runnableEntity)) {
					for (EObject drp : apiRunnableEntity.getDataReceivePoints(runnableEntity)) {
						if (!dataReceivePoint.equals(drp)) {
							EObject dataElement = apiDataReceivePoint.getDataElement(drp);
							if (apiDataReceivePointDataElement.isInstanceOfDataReceivePointDataElement(dataElement)) {
								EObject dataElementPrototype = apiDataReceivePointDataElement.getDataElementPrototype(dataElement);
								if (apiDataElementPrototype.isInstanceOfDataElementPrototype(dataElementPrototype)) {
									// List.remove drops only the first equal entry, so a prototype
									// added twice through two ports with the same interface is
									// still listed once.
									choices.remove(dataElementPrototype);
								}
							}
						}
					}
				}
			}
		}

		// Null is added after the exclusion loop, so it is never removed and is always the last
		// entry.
		choices.add(null);
		return choices;
	}

}
