/*
 * Property controller for a SenderReceiverToSignalGroupMapping. It shows the mapped component
 * prototype, port, data element and signal group by reference name, and supplies insert actions
 * for the data element and the signal group. The data-element action opens a dialog of three
 * chained fields. Picking a component limits the ports to its sender-receiver ports, and picking a
 * port limits the data elements to those of its interface. The result is written into the
 * mapping's data-element instance reference, which is created when missing.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.system.datamapping.SenderReceiverToSignalGroupMapping;
import autosar3x.system.datamapping.instanceref.SenderReceiverToSignalGroupMappingDataElement;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.properties.AbstractController;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class SenderReceiverToSignalGroupMappingController  extends DataMappingController{
	

	
	/******************
	/* component Prototype
	/*******************/				

		public String getComponentPrototype( SenderReceiverToSignalGroupMapping currentSenderReceiverToSignalGroupMapping) {										
			// Like the port and data element getters, this shows an empty reference while no data
			// element reference exists. dataElementInsertAction creates one when it is missing.
			SenderReceiverToSignalGroupMappingDataElement srt=currentSenderReceiverToSignalGroupMapping.getDataElement();
			return IdentifiableUtil30.getRefName(srt==null ? null : srt.getComponentPrototypes());				
		}		

	/******************
	/* Port
	/*******************/				
		public String getPort( SenderReceiverToSignalGroupMapping currentSenderReceiverToSignalGroupMapping) {										
			SenderReceiverToSignalGroupMappingDataElement srt=currentSenderReceiverToSignalGroupMapping.getDataElement();
			// A mapping with no data-element reference yet passes null to getRefName instead of
			// failing.
			return IdentifiableUtil30.getRefName(srt==null ? null : srt.getPortPrototype());					
		}			
	
	
	
	/******************
	/* data element
	/*******************/			
		public String getDataElement( SenderReceiverToSignalGroupMapping currentSenderReceiverToSignalGroupMapping) {								
			SenderReceiverToSignalGroupMappingDataElement srt=currentSenderReceiverToSignalGroupMapping.getDataElement();
			// Same null handling as the port getter: with no instance reference there is no data
			// element to name.
			return IdentifiableUtil30.getRefName(srt==null ? null : srt.getDataElement());					
		}						

		public void dataElementInsertAction(SenderReceiverToSignalGroupMapping currentSenderReceiverToSignalGroupMapping)throws OperationCanceledException{
			List<ComponentPrototype> compProtos=new ArrayList<ComponentPrototype>();
			ComponentPrototype compProto=null;
			// Candidate components come from the system mapping's SW mappings. Each entry is cast
			// to SwcToEcuMapping, so any other kind of entry would throw ClassCastException.
			Iterator iterator = currentSenderReceiverToSignalGroupMapping.getSystemMapping().getSwMappings().iterator();
			while(iterator.hasNext()){
				SwcToEcuMapping swc = (SwcToEcuMapping) iterator.next();
				for(SwCompToEcuMappingComponent swcc: swc.getComponents())
				{
					// For each mapped component, both its target prototype and its prototype path
					// are offered. The same prototype can therefore appear more than once.
					compProtos.add(swcc.getTargetComponentPrototype());
					compProtos.addAll(swcc.getComponentPrototypes());
				}
			}
			// compProto is still null here, so the dialog starts with no component selected.
			ChoiceField<ComponentPrototype> fComponentprototype =				
				new ChoiceField<ComponentPrototype>("component prototype", compProto,
						compProtos) {
					@Override
					public String getText(ComponentPrototype c) {
						return dialogUtil.print(c);
					}
			};		
			ChoiceField<PortPrototype> fPort =
				new AbstractController.DynamicChoiceField<PortPrototype>("port") {
					@Override
					public String getText(PortPrototype a) {
						return dialogUtil.print(a);
					}
					@Override
					protected List<PortPrototype> getDynamicValueRange() {
						if(fComponentprototype.getValue()==null){
							return Collections.EMPTY_LIST;
						}
						else{
							List<PortPrototype> ports=new ArrayList<PortPrototype>();
							
							for(PortPrototype pp:fComponentprototype.getValue().getType().getPorts()){
								// Keeps required ports whose interface is sender-receiver.
								// Example: a component with an R port on a sender-receiver
								// interface and a P port on another interface kind offers only the
								// R port.
								if(pp instanceof RPortPrototype){
									RPortPrototype rpp=(RPortPrototype)pp;
									if(rpp.getRequiredInterface() instanceof SenderReceiverInterface)
										ports.add(pp);
								}
								// Provided ports are kept on the same rule, using the provided
								// interface.
								if(pp instanceof PPortPrototype){
									PPortPrototype ppp=(PPortPrototype)pp;
									if(ppp.getProvidedInterface() instanceof SenderReceiverInterface)
										ports.add(pp);
								}
							}
							return ports;
						}
					}				
			}.refreshFor(fComponentprototype);
			ChoiceField<DataElementPrototype> fDataelement = 
				new AbstractController.DynamicChoiceField<DataElementPrototype>("data element") {
					@Override
					public String getText(DataElementPrototype d) {
						return dialogUtil.print(d);
					}	
					@Override
					protected List<DataElementPrototype> getDynamicValueRange() {
						if(fPort.getValue()==null){
							return Collections.EMPTY_LIST;
						}
						else{
							PortPrototype pp=fPort.getValue();
							SenderReceiverInterface sri;
							// Data elements come from the port's interface: the required one for
							// an R port, the provided one for a P port. Any other port yields an
							// empty list.
							if(pp instanceof RPortPrototype && ((RPortPrototype)pp).getRequiredInterface() instanceof SenderReceiverInterface){
								sri=(SenderReceiverInterface)((RPortPrototype)pp).getRequiredInterface();
								return sri.getDataElements();
							}
							else if(pp instanceof PPortPrototype && ((PPortPrototype)pp).getProvidedInterface() instanceof SenderReceiverInterface)
							{
								sri=(SenderReceiverInterface)((PPortPrototype)pp).getProvidedInterface();
								return sri.getDataElements();
							}
							else
								return Collections.EMPTY_LIST;
						}
					}				
			}.refreshFor(fPort);
			// All three fields go into one dialog, in dependency order: component, then port, then
			// data element.
			openDialog(DO_DLG,"Insert",  fComponentprototype, fPort,fDataelement);
			compProto=fComponentprototype.getValue();
			PortPrototype port=fPort.getValue();
			DataElementPrototype temp=fDataelement.getValue();
			// Nothing changes unless a data element was picked. Because that range stays empty
			// until a port is chosen, a port has been selected whenever this branch runs.
			if(temp!=null){	
				SenderReceiverToSignalGroupMappingDataElement srt=currentSenderReceiverToSignalGroupMapping.getDataElement();
				if(srt==null){
					// The instance reference is created and attached only when the mapping does
					// not have one, so an existing reference is updated in place.
					srt=Autosar3xFactory.eINSTANCE.createSenderReceiverToSignalGroupMappingDataElement();
					currentSenderReceiverToSignalGroupMapping.setDataElement(srt);
				}
				srt.setDataElement(temp);
				srt.setPortPrototype(port);
				// Clearing before adding leaves exactly one component prototype in the path,
				// replacing any earlier choice.
				srt.getComponentPrototypes().clear();
				srt.getComponentPrototypes().add(compProto);
				// Sets the back-reference from the instance reference to its mapping, then sets
				// the mapping's forward reference again.
				srt.setSenderReceiverToSignalGroupMapping(currentSenderReceiverToSignalGroupMapping);
				currentSenderReceiverToSignalGroupMapping.setDataElement(srt);
			}
		}		
		

/*******************
 *  Signals GroupRef
 *******************/		
		
		
		public String getSignals( SenderReceiverToSignalGroupMapping currentSenderReceiverToSignalGroupMapping) {								
			// Shows the reference name of the mapped signal group.
			return IdentifiableUtil30.getRefName(currentSenderReceiverToSignalGroupMapping.getSignalGroup());
		}

		public void signalsInsertAction(SenderReceiverToSignalGroupMapping currentSenderReceiverToSignalGroupMapping){
			// The user picks one of every SystemSignalGroup found from this mapping. A null result
			// keeps the current group.
			SystemSignalGroup elt = 
				dialogUtil.inputfromlist(ARPackageUtil.getAllElements(currentSenderReceiverToSignalGroupMapping, SystemSignalGroup.class),"Signal Groups");
			if(elt != null){
				currentSenderReceiverToSignalGroupMapping.setSignalGroup(elt);
			}
		}
		
}
