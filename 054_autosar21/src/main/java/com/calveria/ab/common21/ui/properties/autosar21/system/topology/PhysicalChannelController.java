/*
 * Lets a physical channel's segment list be read, appended to, and grown through a creation
 * dialog. The create action climbs from the channel to its communication cluster's system
 * topology. It gathers the connectors of every ECU instance and every hub as choices, and shows
 * one dialog for port, hub, data lines and medium type. The new segment is attached to the channel
 * only when both a port and a hub were picked. The channel must already belong to a cluster that
 * has a topology, or the upward walk fails with a NullPointerException.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.topology;

import autosar21.system.topology.Connector;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.Hub;
import autosar21.system.topology.PhysicalChannel;
import autosar21.system.topology.PhysicalMediumSegment;
import autosar21.system.topology.PhysicalMediumSegmentPhysicalMediumTypeEnum;
import autosar21.system.topology.TopologyElement;
import autosar21.system.topology.TopologyFactory;

import com.calveria.ab.common21.ui.properties.DialogUtils;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class PhysicalChannelController extends IdentifiableController {
	public List<PhysicalMediumSegment> getGetPHYSICALSEGMENTSPHYSICALMEDIUMSEGMENT(PhysicalChannel currentPhysicalChannel) {
		return currentPhysicalChannel.getPhysicalSegments();
	}
	
	public void setGetPHYSICALSEGMENTSPHYSICALMEDIUMSEGMENT(PhysicalChannel currentPhysicalChannel,PhysicalMediumSegment currentPhysicalMediumSegment) {
		currentPhysicalChannel.getPhysicalSegments().add(currentPhysicalMediumSegment);
	}
	
	public void getPHYSICALSEGMENTSPHYSICALMEDIUMSEGMENTCreatePhysicalMediumSegmentAction(PhysicalChannel currentPhysicalChannel) throws OperationCanceledException {
		// The segment is created first so that its default data lines and medium type can seed the
		// dialog fields.
		PhysicalMediumSegment newPhysicalMediumSegment = TopologyFactory.eINSTANCE.createPhysicalMediumSegment();
		
		
		// Ports of all ECU instances in the topology are pooled into one choice list; other
		// element kinds are ignored here.
		List<Connector> temps = new ArrayList<Connector>();
		for (TopologyElement te:currentPhysicalChannel.getCommunicationCluster().getSystemTopologyType().getTopologyElements()) {
			if (te instanceof autosar21.system.topology.ECUInstance) {
				ECUInstance ecui = (ECUInstance)te; 
				temps.addAll(ecui.getConnectors());
			}
		}
		
		// A second pass over the same topology elements collects only the hubs.
		List<Hub> temps2 = new ArrayList<Hub>();
		for (TopologyElement te:currentPhysicalChannel.getCommunicationCluster().getSystemTopologyType().getTopologyElements()) {
			if (te instanceof autosar21.system.topology.Hub) {
				temps2.add((Hub)te); 
			}
		}
	

		// Both choice fields start with null, so nothing is preselected and the user must pick a
		// port and a hub explicitly.
		Connector temp = null;
		Hub temp2 = null;
		ChoiceField<Connector> fECUinstancesports = new ChoiceField<Connector>("ECU instances ports",temp,temps) {
			@Override
			public String getText(Connector e) {
				return dialogUtil.print(e);
			}
		};
		
		ChoiceField<Hub>  fHubs  = new ChoiceField<Hub>("hubs",temp2,temps2) {
			@Override
			public String getText(Hub e) {
				return dialogUtil.print(e);
			}
		};
		
		final TextField fPhysicalMediumDataLines  = new TextField("physical medium data lines",DialogUtils.integerToString(newPhysicalMediumSegment.getPhysicalMediumDataLines()), DialogUtils.getIntegerValidator());
		// Data lines may be left empty; after the dialog the text is converted back with
		// DialogUtils.stringToInteger.
		fPhysicalMediumDataLines.setOptional(true);

		
		
		ChoiceField<PhysicalMediumSegmentPhysicalMediumTypeEnum> fPhysicalMediumType = new ChoiceField<PhysicalMediumSegmentPhysicalMediumTypeEnum>("physical medium type",newPhysicalMediumSegment.getPhysicalMediumType(),PhysicalMediumSegmentPhysicalMediumTypeEnum.VALUES) {
			@Override
			public String getText(PhysicalMediumSegmentPhysicalMediumTypeEnum p) {
				return p.toString();
			}
		};
				fPhysicalMediumType.setOptional(true);

				
		// Field values are read only after this returns; if it throws, the method exits before the
		// channel is touched.
		openDialog(CREATE_DLG,"Create Physical Medium Segment",fECUinstancesports,fHubs,fPhysicalMediumDataLines,fPhysicalMediumType);
		
		temp = fECUinstancesports.getValue();
		temp2 = fHubs.getValue();
		newPhysicalMediumSegment.setPhysicalMediumDataLines(DialogUtils.stringToInteger(fPhysicalMediumDataLines.getValue()));
		newPhysicalMediumSegment.setPhysicalMediumType(fPhysicalMediumType.getValue());
		
		// A port and a hub are both required. Data lines and medium type are already written to
		// the segment, but they are discarded with it if either choice is missing.
		Boolean val = Ops.SOME(temp) && (Ops.SOME(temp2));
		
		if (val) {
			newPhysicalMediumSegment.getConnectedHubs().add(temp2);
			newPhysicalMediumSegment.getConnectedEcus().add(temp );
		} else {
			dialogUtil.info("missing Hub or ECU instance port : action canceled");
			return;
		}

		
		// Reached only on the success path, so a cancelled or incomplete creation leaves the
		// channel's segment list unchanged.
		currentPhysicalChannel.getPhysicalSegments().add(newPhysicalMediumSegment);
	}
	
}
