/*
 * Lists the sender-receiver-to-signal mappings held by a system mapping and offers a dialog that
 * builds a new one. The dialog fields are chained: the chosen component prototype drives the port
 * list, the chosen port drives the data element list, and a name pattern drives the signal list.
 * The chosen values are read back only after the dialog returns. The new mapping is wired to an
 * instance reference and added to the system mapping only when both a data element and a signal
 * were chosen.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.system.SystemMapping;
import autosar3x.system.datamapping.DataMapping;
import autosar3x.system.datamapping.DatamappingFactory;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.datamapping.instanceref.SenderReceiverToSignalMappingDataElement;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class SystemMappingSenderReceivertoSignalMappingsCategory extends
		AbstractItem {

	/**
	 * Keeps only the data mappings that are sender-receiver-to-signal mappings, in their stored
	 * order. Other mapping kinds in the same list are skipped, and an empty list yields an empty
	 * result.
	 */
	public Collection<?> getChildren(Object systemMappingObject) {
		
		SystemMapping systemMapping = (SystemMapping) systemMappingObject;
		
		List<SenderReceiverToSignalMapping> result = new ArrayList<SenderReceiverToSignalMapping>();
		
		for( DataMapping dm : systemMapping.getDataMappings() ){
			if( dm instanceof SenderReceiverToSignalMapping){
				result.add( (SenderReceiverToSignalMapping) dm);
			}
		}
		return result;
	}


	@Override
	public List<IAction> getActions(Object systemMappingObject) {
		// The second argument matches the name of createSenderReceivertoSignalMapping below, so
		// the two must be renamed together.
		return Arrays.asList((action("Create Sender Receiver to Signal Mapping","createSenderReceivertoSignalMapping")));
	}
	
	
	public void createSenderReceivertoSignalMapping(final SystemMapping currentSystemMapping ) throws OperationCanceledException {
		
		// The mapping is created before the dialog but attached to the system mapping only at the
		// end, so an incomplete dialog leaves the model unchanged.
		SenderReceiverToSignalMapping newSenderReceiverToSignalMapping = DatamappingFactory.eINSTANCE.createSenderReceiverToSignalMapping();
		
		List<ComponentPrototype> compProtos = new ArrayList<ComponentPrototype>();
		// These start as null. compProto also serves as the initial, empty choice of the component
		// field, and all four are filled from the fields after the dialog.
		ComponentPrototype compProto = null;
		PortPrototype port = null;
		DataElementPrototype dataElement = null;
		SystemSignal signal = null;
		
		// get All ComponentPrototypes from SwcToEcuMappings
		for( SwcToEcuMapping  swc : currentSystemMapping.getSwMappings()){			
			// Each ECU mapping component adds its target prototype plus the prototypes above it in
			// the hierarchy, so the same prototype can appear more than once if it is reached
			// through several mappings.
			for( SwCompToEcuMappingComponent swcc : swc.getComponents()){				
				// get ComponentPrototype
				compProtos.add(swcc.getTargetComponentPrototype());				
				// get ComponentPrototypes up in HierarchicalDesign				
				compProtos.addAll(swcc.getComponentPrototypes());				
			}			
		}
		
		final ChoiceField<ComponentPrototype> fComponentprototype =  new ChoiceField<ComponentPrototype>("component prototype",compProto, compProtos) {
			@Override
			public String getText(ComponentPrototype c) {
				return dialogUtil.print(c);
			}
		};
		fComponentprototype.setValidator(new NotNullValidator("Component Prototype is mandatory", IMessageProvider.ERROR));
		
		
		// The port choices are rebuilt from the selected component prototype through refreshFor,
		// so changing the component replaces this list.
		final ChoiceField<PortPrototype> fPort = new AbstractDialogTreeItem.DynamicChoiceField<PortPrototype>("port"){
			@Override
			public String getText(PortPrototype portPrototype) {
				return dialogUtil.print(portPrototype);
			}

			protected List<PortPrototype> getDynamicValueRange() {
				List<PortPrototype> ports = new ArrayList<PortPrototype>();
				// get PortPrototype related to ComponentPrototype
				if( fComponentprototype.getValue() != null){
					// Only ports typed by a sender-receiver interface are offered. A provided port
					// is checked through its provided interface and a required port through its
					// required interface; any other port is dropped. With no component chosen the
					// list is empty.
					for( PortPrototype pp : fComponentprototype.getValue().getType().getPorts() ){						
						if( pp instanceof PPortPrototype  ){
							PPortPrototype ppp = (PPortPrototype) pp;
							if( ppp.getProvidedInterface() instanceof SenderReceiverInterface)
								ports.add(pp);
						}				
						if(pp instanceof RPortPrototype ){
							RPortPrototype rpp = (RPortPrototype) pp;
							if( rpp.getRequiredInterface() instanceof SenderReceiverInterface)
								ports.add(pp);						
						}
					}
					return ports;
				}
				return ports;
			}
		}.refreshFor(fComponentprototype);
		fPort.setValidator(new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));
				
		final ChoiceField<DataElementPrototype> fDataelement = new AbstractDialogTreeItem.DynamicChoiceField<DataElementPrototype>("data element"){
			@Override
			public String getText(DataElementPrototype d) {
				return dialogUtil.print(d);
			}

			protected List<DataElementPrototype> getDynamicValueRange() {
				// With no port chosen the data element list is empty, so the mandatory validator
				// keeps failing.
				if( fPort.getValue() == null) return Collections.emptyList();
				
				List<DataElementPrototype> temps = new ArrayList<DataElementPrototype>();
				
				PortPrototype pp = fPort.getValue();				
				SenderReceiverInterface sri = null;
				
				// These casts hold because the port field only offers ports whose interface is a
				// sender-receiver interface.
				if( pp instanceof PPortPrototype ){			
					sri = (SenderReceiverInterface) ((PPortPrototype)pp).getProvidedInterface();
				}
				
				if( pp instanceof RPortPrototype ){
					sri = (SenderReceiverInterface) ( (RPortPrototype)pp).getRequiredInterface();
				}
				
				if(sri != null){
					temps.addAll(sri.getDataElements());
				}				
				return temps;
			}
		}.refreshFor(fPort);
		fDataelement.setValidator(new NotNullValidator("Data Element is mandatory", IMessageProvider.ERROR));
				
		// Get all SystemsSignal
		
		
		final List<SystemSignal> signals = ARPackageUtil.getAllIdentifiablesSorted(currentSystemMapping, SystemSignal.class);
		// The signal list above is gathered once, sorted, before the dialog opens. The pattern
		// field, starting at *, only filters that fixed list by short name.
		final String match = "*";
		
		final TextField fSignalsmatching = new TextField("signals matching" ,match) ;
		
		ListField<SystemSignal> fSignals = (ListField<SystemSignal>) new AbstractDialogTreeItem.DynamicListField<SystemSignal>("signals") {
			
			@Override
			public String getText(SystemSignal s) {					
				return s.getShortName() + " [" + IdentifiableUtil30.getPath(s) +"]";
			}
			
			
			// Runs again through refreshFor whenever the pattern changes. Each signal whose short
			// name matches the pattern under UiUtil.matches is kept, in sorted order, and a null
			// pattern gives no signals.
			protected List<SystemSignal> getDynamicValue() {
				if(fSignalsmatching.getValue() == null)
					return Collections.emptyList();
				List<SystemSignal> result = new ArrayList<SystemSignal>();
				for(SystemSignal ss : signals){
					if(UiUtil.matches(ss.getShortName(), fSignalsmatching.getValue())){
						result.add(ss);
					}
				}
				return result;
			}
			
		}.refreshFor(fSignalsmatching);
		fSignals.setNumLines(15);
		fSignals.setValidator(new ValueValidator<List<SystemSignal>>("A signal must be selected .", IMessageProvider.ERROR) {
			
			@Override
			public boolean isValid(List<SystemSignal> value) {
				// The validator ignores the list value it is given and checks the current
				// selection instead, so it passes only once a signal is selected.
				if(  fSignals.getSelection() != null )
					return true;
				else
					return false;
			}
		});
		
		
		
		openDialog(CREATE_DLG, "Create Sender Receiver to Signal Mapping", fComponentprototype, fPort, fDataelement, fSignalsmatching, fSignals);
		
		// The choices are read back after the dialog returns, and a field left unchosen yields
		// null.
		compProto = fComponentprototype.getValue();
		port = fPort.getValue();
		dataElement = fDataelement.getValue(); 
		signal = fSignals.getSelection();
		
		boolean missing = false;
		
		// Only the data element and the signal are checked. If either is missing, a notice is
		// shown and the new mapping is dropped without touching the model.
		if( dataElement == null || signal == null ){
			missing = true;
		}
		if( missing ){
			dialogUtil.info("missing data element or signal : action canceled");
		}else{

			// The instance ref places the data element in context through its port, component
			// prototype and the system's software composition. The back link (srt to mapping) and
			// the forward link (mapping to srt) are both set.
			SenderReceiverToSignalMappingDataElement srt = Autosar3xFactory.eINSTANCE.createSenderReceiverToSignalMappingDataElement();
			srt.setDataElement( dataElement);
			srt.setPortPrototype(port);
			srt.getComponentPrototypes().add(compProto);
			srt.setSoftwareComposition(currentSystemMapping.getSystem().getSoftwareComposition());
			srt.setSenderReceiverToSignalMapping(newSenderReceiverToSignalMapping);
			newSenderReceiverToSignalMapping.setDataElement(srt);
			newSenderReceiverToSignalMapping.setSignal(signal);
			// Adding the mapping to the data mappings is the step that puts it in the model, and
			// getChildren then lists it under this category.
			currentSystemMapping.getDataMappings().add(newSenderReceiverToSignalMapping);
			showObjectsInView(Collections.singleton(newSenderReceiverToSignalMapping));
		}
	}

}
