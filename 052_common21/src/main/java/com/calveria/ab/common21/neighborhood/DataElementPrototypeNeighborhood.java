/*
 * Finds the elements that refer to one data element prototype, split into two scopes. Direct scope
 * scans six kinds of behaviour elements: receive and send points, read and write accesses, and
 * data received and receive error events. Indirect scope scans signal and signal-group mappings,
 * sender and receiver com specs, annotations, record element references, signal path data elements
 * and data prototype references. Each scan fetches every element of one kind through ARPackageUtil
 * from root and keeps those whose reference resolves to root; actionType is ignored.
 */
package com.calveria.ab.common21.neighborhood;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation;
import autosar21.swcomponent.applicationattributes.SenderReceiverAnnotation;
import autosar21.swcomponent.communication.ReceiverComSpec;
import autosar21.swcomponent.communication.SenderComSpec;
import autosar21.swcomponent.internalbehavior.dataelements.DataReadAccess;
import autosar21.swcomponent.internalbehavior.dataelements.DataReceivePoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataWriteAccess;
import autosar21.swcomponent.internalbehavior.rteevents.DataReceiveErrorEvent;
import autosar21.swcomponent.internalbehavior.rteevents.DataReceivedEvent;
import autosar21.swcomponent.measurementandcalibration.measurementproperty.instanceref.DataPrototypeRefDataPrototype;
import autosar21.swcomponent.measurementandcalibration.measurementproperty.instanceref.RecordElementRefRecordElement;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.system.datamapping.SenderReceiverToSignalGroupMapping;
import autosar21.system.datamapping.SenderReceiverToSignalMapping;
import autosar21.system.signalpaths.instanceref.SwcToSwcSignalDataElement;

import com.calveria.ab.common21.utils.ARPackageUtil;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DataElementPrototypeNeighborhood implements NeighborhoodSelector<DataElementPrototype> {

	@Override
	public Set<ARObject> getObjectList(DataElementPrototype root, NeighborhoodEnum type,
			ActionTypeEnum actionType) {
		// Insertion order follows the scan order below, and an element found by two scans is kept
		// once.
		Set<ARObject> result = new LinkedHashSet<ARObject>();
		if (type== NeighborhoodEnum.Direct) {
			
			List<DataReceivePoint> receivePoints = ARPackageUtil.getAllElements(root, DataReceivePoint.class);
			for (DataReceivePoint elt:receivePoints) {
				// The null check skips points whose data reference is unset, which would otherwise
				// throw on the chained getter; == compares identity, so only root itself matches,
				// not an equal copy.
				if (elt.getDataElement()!=null && elt.getDataElement().getDataElementPrototype()==root) {
					result.add(elt);
				}
			}
			
			List<DataSendPoint> sendPoints = ARPackageUtil.getAllElements(root, DataSendPoint.class);
			for (DataSendPoint elt:sendPoints) {
				if (elt.getDataElement()!=null && elt.getDataElement().getDataElementPrototype()==root) {
					result.add(elt);
				}
			}
			
			List<DataWriteAccess> writePoints = ARPackageUtil.getAllElements(root, DataWriteAccess.class);
			for (DataWriteAccess elt:writePoints) {
				if (elt.getDataElement()!=null && elt.getDataElement().getDataElementPrototype()==root) {
					result.add(elt);
				}
			}
			
			List<DataReadAccess> readPoints = ARPackageUtil.getAllElements(root, DataReadAccess.class);
			for (DataReadAccess elt:readPoints) {
				if (elt.getDataElement()!=null && elt.getDataElement().getDataElementPrototype()==root) {
					result.add(elt);
				}
			}
			
			List<DataReceivedEvent> receiveEvents = ARPackageUtil.getAllElements(root, DataReceivedEvent.class);
			for (DataReceivedEvent elt:receiveEvents) {
				// Events reach the prototype through getData rather than getDataElement, with the
				// same null guard.
				if (elt.getData()!=null && elt.getData().getDataElementPrototype()==root) {
					result.add(elt);
				}
			}
			
			List<DataReceiveErrorEvent> receiveErrorEvents = ARPackageUtil.getAllElements(root, DataReceiveErrorEvent.class);
			for (DataReceiveErrorEvent elt:receiveErrorEvents) {
				if (elt.getData()!=null && elt.getData().getDataElementPrototype()==root) {
					result.add(elt);
				}
			}
			
		} else if (type==NeighborhoodEnum.Indirect) {
			
			List<SenderReceiverToSignalMapping> srToSignalMappings = ARPackageUtil.getAllElements(root, SenderReceiverToSignalMapping.class);
			for (SenderReceiverToSignalMapping elt:srToSignalMappings) {
				// Signal mappings name the prototype with an inner getDataElement, not the
				// getDataElementPrototype that the com specs below use.
				if (elt.getDataElement()!=null && elt.getDataElement().getDataElement()==root) {
					result.add(elt);
				}
			}
			
			List<SenderReceiverToSignalGroupMapping> srToSignalGroupMappings = ARPackageUtil.getAllElements(root, SenderReceiverToSignalGroupMapping.class);
			for (SenderReceiverToSignalGroupMapping elt:srToSignalGroupMappings) {
				if (elt.getDataElement()!=null && elt.getDataElement().getDataElement()==root) {
					result.add(elt);
				}
			}
			
			// Com specs are gathered only under Indirect scope, unlike the behaviour points,
			// though they match through the same getDataElementPrototype wrapper.
			List<SenderComSpec> senderComSpecs = ARPackageUtil.getAllElements(root, SenderComSpec.class);
			for (SenderComSpec elt:senderComSpecs) {
				if (elt.getDataElement()!=null && elt.getDataElement().getDataElementPrototype()==root) {
					result.add(elt);
				}
			}
			
			List<ReceiverComSpec> receiverComSpecs = ARPackageUtil.getAllElements(root, ReceiverComSpec.class);
			for (ReceiverComSpec elt:receiverComSpecs) {
				if (elt.getDataElement()!=null && elt.getDataElement().getDataElementPrototype()==root) {
					result.add(elt);
				}
			}
			
			List<SenderReceiverAnnotation> srAnnotations = ARPackageUtil.getAllElements(root, SenderReceiverAnnotation.class);
			for (SenderReceiverAnnotation elt:srAnnotations) {
				// Annotations use their own getter for the data element reference, still guarded
				// against null.
				if (elt.getSenderReceiverAnnotation_dataElement()!=null && elt.getSenderReceiverAnnotation_dataElement().getDataElementPrototype()==root) {
					result.add(elt);
				}
			}
			
			List<IoHwAbstractionServerAnnotation> ioHwAbstractionServerAnnotations = ARPackageUtil.getAllElements(root, IoHwAbstractionServerAnnotation.class);
			for (IoHwAbstractionServerAnnotation elt:ioHwAbstractionServerAnnotations) {
				// The annotation holds the prototype directly, so there is no wrapper to check for
				// null.
				if (elt.getDataElementPrototype()==root) {
					result.add(elt);
				}
			}
			
			List<RecordElementRefRecordElement> recordElementRefRecordElements = ARPackageUtil.getAllElements(root, RecordElementRefRecordElement.class);
			for (RecordElementRefRecordElement elt:recordElementRefRecordElements) {
				// A record element reference lists several prototypes, and the break stops at the
				// first hit: for [a, root, root] the element is added once and the scan ends at
				// the second entry.
				for (DataElementPrototype elt2: elt.getDataElementPrototypes()) {
					if (elt2==root) {
						result.add(elt);
						break;
					}
				}
			}
			
			List<SwcToSwcSignalDataElement> swcToSwcSignalDataElements = ARPackageUtil.getAllElements(root, SwcToSwcSignalDataElement.class);
			for (SwcToSwcSignalDataElement elt:swcToSwcSignalDataElements) {
				if (elt.getDataElementPrototype()==root) {
					result.add(elt);
				}
			}
			
			// Matched on getDataPrototype, a direct reference compared by identity like the two
			// scans above.
			List<DataPrototypeRefDataPrototype> dataPrototypeRefDataPrototypes = ARPackageUtil.getAllElements(root, DataPrototypeRefDataPrototype.class);
			for (DataPrototypeRefDataPrototype elt:dataPrototypeRefDataPrototypes) {
				if (elt.getDataPrototype()==root) {
					result.add(elt);
				}
			}
			
		}
		
		// A null type matches neither branch, so the set comes back empty, as it does for a
		// prototype nothing refers to.
		return result;
	}

}
