/*
 * Builds the list of values an editor may offer for the dataElementPrototype of a
 * DataSendPointDataElement. getChoiceOfValues first gathers data elements from sender-receiver
 * interfaces: from the provided interface of the referenced P-port when one is set, otherwise from
 * every P-port that swComponentTemplateUtil returns for the element. It then walks the other data
 * send points of the same runnable entity and removes each data element prototype they already
 * reference. Null is appended last as the empty choice. The constructor caches the API accessors
 * from the holder, and the method reads only these and the value owner.
 */
package com.calveria.ab.aat.bindings.swcomponenttemplate.internalbehavior.dataelements.instanceref;

import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiPPortPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.IApiRunnableEntity;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataSendPoint;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.IApiDataSendPointDataElement;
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
 * class=DataSendPointDataElement
 * property=dataElementPrototype:DataElementPrototype
 * </pre>
 */
public abstract class AbstractDataSendPointDataElementDataElementPrototypeBinding extends GenericSinglePropertyBinding {

	/**
	 * Built from the same holder and used only for the fallback port lookup when no P-port is set.
	 */
	private SwComponentTemplateUtil swComponentTemplateUtil;

	/**
	 * Accessors fetched once in the constructor from the holder's software component template part
	 * and reused on every call; each does the type checks and reference reads for one model class.
	 */
	private IApiDataSendPoint apiDataSendPoint;
	private IApiDataSendPointDataElement apiDataSendPointDataElement;
	private IApiRunnableEntity apiRunnableEntity;
	private IApiPPortPrototype apiPPortPrototype;
	private IApiSenderReceiverInterface apiSenderReceiverInterface;
	private IApiDataElementPrototype apiDataElementPrototype;

	protected AbstractDataSendPointDataElementDataElementPrototypeBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, customizer);
		// A null holder fails here with an Eclipse assertion error before any accessor is fetched.
		Assert.isNotNull(apiHolder);
		swComponentTemplateUtil = new SwComponentTemplateUtil(apiHolder);

		IApiHolderSwComponentTemplate apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();
		this.apiDataSendPoint = apiHolderSw.getApiDataSendPoint();
		this.apiDataSendPointDataElement = apiHolderSw.getApiDataSendPointDataElement();
		this.apiRunnableEntity = apiHolderSw.getApiRunnableEntity();
		this.apiPPortPrototype = apiHolderSw.getApiPPortPrototype();
		this.apiSenderReceiverInterface = apiHolderSw.getApiSenderReceiverInterface();
		this.apiDataElementPrototype = apiHolderSw.getApiDataElementPrototype();
	}

	@Override
	public List<Object> getChoiceOfValues() {
		List<Object> choices = new ArrayList<Object>();
		Object valueOwner = getValueOwner();
		// If the owner is not a DataSendPointDataElement, gathering and exclusion are both skipped
		// and the result is just [null].
		if (apiDataSendPointDataElement.isInstanceOfDataSendPointDataElement(valueOwner)) {
			EObject dataSendPointDataElement = (EObject) valueOwner;

			EObject pPortPrototype = apiDataSendPointDataElement.getPPortPrototype(dataSendPointDataElement);
			// A set P-port narrows the choices to its provided interface; if that interface is not
			// sender-receiver, nothing is added and the fallback below is not tried.
			if (apiPPortPrototype.isInstanceOfPPortPrototype(pPortPrototype)) {
				EObject providedInterface = apiPPortPrototype.getProvidedInterface(pPortPrototype);
				if (apiSenderReceiverInterface.isInstanceOfSenderReceiverInterface(providedInterface)) {
					for (EObject dataElement : apiSenderReceiverInterface.getDataElements(providedInterface)) {
						choices.add(dataElement);
					}
				}
			} else {
				// Fallback when no P-port is referenced: the data elements of every returned port
				// are collected, skipping ports whose provided interface is not sender-receiver.
				List<EObject> pPortPrototypes = swComponentTemplateUtil.getPPortPrototypesFromUnderlyingComponentType(dataSendPointDataElement);
				for (EObject pPortProto : pPortPrototypes) {
					EObject providedInterface = apiPPortPrototype.getProvidedInterface(pPortProto);
					if (apiSenderReceiverInterface.isInstanceOfSenderReceiverInterface(providedInterface)) {
						for (EObject dataElement : apiSenderReceiverInterface.getDataElements(providedInterface)) {
							choices.add(dataElement);
						}
					}
				}
			}

			// Exclusion step. Example: the interface has elements x and y, and another send point
			// of the same runnable already points at x, so choices go from [x, y] to [y]. The
			// equals check skips this owner's own send point, so its current element stays
			// selectable.
			EObject dataSendPoint = apiDataSendPointDataElement.getDataSendPoint(dataSendPointDataElement);
			if (apiDataSendPoint.isInstanceOfDataSendPoint(dataSendPoint)) {
				EObject runnableEntity = apiDataSendPoint.getRunnableEntity(dataSendPoint);
				if (apiRunnableEntity.isInstanceOfRunnableEntity(runnableEntity)) {
					for (EObject dsp : apiRunnableEntity.getDataSendPoints(runnableEntity)) {
						if (!dataSendPoint.equals(dsp)) {
							EObject dataElement = apiDataSendPoint.getDataElement(dsp);
							if (apiDataSendPointDataElement.isInstanceOfDataSendPointDataElement(dataElement)) {
								EObject dataElementPrototype = apiDataSendPointDataElement.getDataElementPrototype(dataElement);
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
