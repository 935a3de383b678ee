/*
 * Finds, for one data element prototype, the model objects that refer to it, as a direct set or an
 * indirect set chosen by the caller. Each loop asks ARPackageUtil.getAllElements for every element
 * of one referencing type, starting from the root. It follows that type's reference and keeps the
 * element when the reference is the very same root instance. All matches go into one
 * insertion-ordered set, so the caller sees them grouped by type in loop order, each object once.
 */
package com.calveria.ab.common30.ui.neighborhood;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation;
import autosar3x.swcomponent.applicationattributes.SenderReceiverAnnotation;
import autosar3x.swcomponent.communication.ReceiverComSpec;
import autosar3x.swcomponent.communication.SenderComSpec;
import autosar3x.swcomponent.measurementandcalibration.measurementproperty.instanceref.DataPrototypeRefDataPrototype;
import autosar3x.swcomponent.measurementandcalibration.measurementproperty.instanceref.RecordElementRefRecordElement;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReadAccess;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReceivePoint;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataSendPoint;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataWriteAccess;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataReceiveErrorEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataReceivedEvent;
import autosar3x.system.datamapping.SenderReceiverToSignalGroupMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.signalpaths.instanceref.SwcToSwcSignalDataElement;

import com.calveria.ab.common30.neighborhood.NeighborhoodSelector;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds no state, so one instance can serve any number of calls with different roots.
 */
public class DataElementPrototypeNeighborhood implements NeighborhoodSelector<DataElementPrototype> {

	@Override
	public Set<ARObject> getObjectList(DataElementPrototype root,NeighborhoodEnum type,ActionTypeEnum actionType) {
		// LinkedHashSet drops repeats and keeps insertion order, so an object reached twice keeps
		// its first position.
		Set<ARObject> result = new LinkedHashSet<ARObject>();
		// Direct covers internal-behaviour access points and receive events. Any type value other
		// than Direct or Indirect skips both branches and yields an empty set.
		if (type == NeighborhoodEnum.Direct) {
			//dataReceivePoint.dataElement->RootObj
			for(DataReceivePoint elt : ARPackageUtil.getAllElements(root, DataReceivePoint.class))
			{
				// The wrapper reference may be absent; testing it first avoids a
				// NullPointerException when the prototype is read from it.
				if (elt.getDataElement() != null) {
					// The match is by reference identity, not equals, so only the exact root
					// instance counts.
					if (elt.getDataElement().getDataElementPrototype() == root)
						result.add(elt);
				}
			}
			//dataSendPoint.dataElement->RootObj
			for(DataSendPoint elt : ARPackageUtil.getAllElements(root, DataSendPoint.class))
			{
				if (elt.getDataElement() != null) {
					if (elt.getDataElement().getDataElementPrototype() == root)
						result.add(elt);
				}
			}

			//dataWriteAccess.dataElement->RootObj
			for(DataWriteAccess elt : ARPackageUtil.getAllElements(root, DataWriteAccess.class))
			{
				if (elt.getDataElement() != null) {
					if (elt.getDataElement().getDataElementPrototype() == root)
						result.add(elt);
				}
			}

			//dataReadAccess.dataElement->RootObj
			for(DataReadAccess elt : ARPackageUtil.getAllElements(root, DataReadAccess.class))
			{
				if (elt.getDataElement() != null) {
					if (elt.getDataElement().getDataElementPrototype() == root)
						result.add(elt);
				}
			}

			//data->RootObj
			for(DataReceivedEvent elt : ARPackageUtil.getAllElements(root, DataReceivedEvent.class))
			{
				// Receive events keep the reference under data instead of dataElement, but the
				// null check and identity test are the same.
				if (elt.getData() != null) {
					if (elt.getData().getDataElementPrototype() == root)
						result.add(elt);
				}
			}

			//data->RootObj
			for(DataReceiveErrorEvent elt : ARPackageUtil.getAllElements(root, DataReceiveErrorEvent.class))
			{
				if (elt.getData() != null) {
					if (elt.getData().getDataElementPrototype() == root)
						result.add(elt);
				}
			}

		} else if (type == NeighborhoodEnum.Indirect) {
			//sigMap.dataElement->RootObj
			for(SenderReceiverToSignalMapping elt : ARPackageUtil.getAllElements(root, SenderReceiverToSignalMapping.class))
			{
				// Signal mappings nest the prototype one level deeper, inside their dataElement
				// wrapper's own getDataElement.
				if (elt.getDataElement() != null) {
					if (elt.getDataElement().getDataElement() == root)
						result.add(elt);
				}
			}

			//sigMap.dataElement->RootObj
			for(SenderReceiverToSignalGroupMapping elt : ARPackageUtil.getAllElements(root, SenderReceiverToSignalGroupMapping.class))
			{
				if (elt.getDataElement() != null) {
					if (elt.getDataElement().getDataElement() == root)
						result.add(elt);
				}
			}

			//dataElement->RootObj
			for(SenderComSpec elt : ARPackageUtil.getAllElements(root, SenderComSpec.class))
			{
				// Com specs and annotations reference the prototype directly; a null reference
				// simply fails the identity test.
				if (elt.getDataElement() == root)
					result.add(elt);
			}

			//dataElement->RootObj
			for(ReceiverComSpec elt : ARPackageUtil.getAllElements(root, ReceiverComSpec.class))
			{
				if (elt.getDataElement() == root)
					result.add(elt);
			}

			//dataElement->RootObj
			for(SenderReceiverAnnotation elt : ARPackageUtil.getAllElements(root, SenderReceiverAnnotation.class))
			{
				if (elt.getDataElement() == root)
					result.add(elt);
			}

			//dataElementPrototype->RootObj
			for(IoHwAbstractionServerAnnotation elt : ARPackageUtil.getAllElements(root, IoHwAbstractionServerAnnotation.class))
			{
				if (elt.getDataElementPrototype() == root)
					result.add(elt);
			}

			//dataElementPrototypes->RootObj
			for(RecordElementRefRecordElement elt : ARPackageUtil.getAllElements(root, RecordElementRefRecordElement.class))
			{
				// A record element reference lists several prototypes. If the root appears twice,
				// the element is added twice and the set keeps one copy.
				for (DataElementPrototype elt2 : elt.getDataElementPrototypes()){
					if (elt2 == root)
						result.add(elt);
				}
			}

			//dataElementPrototype->RootObj
			for(SwcToSwcSignalDataElement elt : ARPackageUtil.getAllElements(root, SwcToSwcSignalDataElement.class))
			{
				if (elt.getDataElementPrototype() == root)
					result.add(elt);
			}

			//dataPrototype->RootObj
			for(DataPrototypeRefDataPrototype elt : ARPackageUtil.getAllElements(root, DataPrototypeRefDataPrototype.class))
			{
				if (elt.getDataPrototype() == root)
					result.add(elt);
			}

		}
		return result;
	}
}
