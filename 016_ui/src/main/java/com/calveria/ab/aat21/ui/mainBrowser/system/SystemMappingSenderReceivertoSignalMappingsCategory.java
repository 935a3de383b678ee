/*
 * Lists the sender-receiver-to-signal mappings of a system mapping and creates new ones through a
 * chained dialog. The component choice is built from the components of the mapping's
 * software-to-ECU mappings. The port choice is refreshed from the chosen component, and the data
 * element choice from the chosen port. The signal list is filtered by a short-name pattern. After
 * the dialog, an instance reference ties data element, port and component path together, and the
 * new mapping is added to the system mapping's data mappings.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.system.SystemMapping;
import autosar21.system.datamapping.DataMapping;
import autosar21.system.datamapping.DatamappingFactory;
import autosar21.system.datamapping.SenderReceiverToSignalMapping;
import autosar21.system.datamapping.instanceref.SenderReceiverToSignalMappingDataElement;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar21.system.systemsignal.SystemSignal;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class SystemMappingSenderReceivertoSignalMappingsCategory extends
		AbstractItem {

	@Override
	public Collection<?> getChildren(Object systemMappingObject) {
		
		SystemMapping systemMapping = (SystemMapping) systemMappingObject;
		List<SenderReceiverToSignalMapping> result = new ArrayList<SenderReceiverToSignalMapping>();
		
		// Data mappings of other kinds are skipped; the result is a new list, not the model's own.
		for (DataMapping dm : systemMapping.getDataMappings()){
			if (dm instanceof SenderReceiverToSignalMapping){
				result.add((SenderReceiverToSignalMapping)dm);
			}
		}
		
		return result;
	}

	@Override
	public List<IAction> getActions(Object systemMappingObject) {
		// The second argument is the name of the create method below.
		return Arrays.asList(new IAction[] {
				action("Create Sender Receiver to Signal Mapping", "createSenderReceivertoSignalMapping") });
	}

	/**
	 * Used to format ports and data elements in the choices and to show the cancel message.
	 */
	private DialogToolkit dialogUtil = new DialogToolkit() {
	};
	
	public void createSenderReceivertoSignalMapping(SystemMapping currentSystemMapping)
			throws OperationCanceledException {
		SenderReceiverToSignalMapping newSenderReceiverToSignalMapping = DatamappingFactory.eINSTANCE.createSenderReceiverToSignalMapping();

		// gui fields here
		PortPrototype port = null;
		DataElementPrototype temp = null;
		SystemSignal temp2 = null;
		
		//load instances of SwCompToEcuMappingComponent
		List<List<ComponentPrototype>> compProtos = new ArrayList<List<ComponentPrototype>>();
		List<ComponentPrototype> compProto = null;
		//for each SwMapping
		for (SwCompToEcuMapping swc :  currentSystemMapping.getSwMappings()){
			//for each of its components
			for (SwCompToEcuMappingComponent swcc : swc.getComponents()){
				List<ComponentPrototype> protoPath = new ArrayList<ComponentPrototype>();
				// The target goes in first, so every path has at least one element; the sort and
				// the labels depend on that.
				protoPath.add(swcc.getTargetComponentPrototype());
				protoPath.addAll(swcc.getComponentPrototypes());
				compProtos.add(protoPath);
			}
		}
		// Paths are ordered by the target's short name only, so paths with the same target keep no
		// defined order among themselves.
		Collections.sort(compProtos, new Comparator<List<ComponentPrototype>>(){

			@Override
			public int compare(List<ComponentPrototype> o1,
					List<ComponentPrototype> o2) {
				return o1.get(0).getShortName().compareTo(o2.get(0).getShortName());
			}
			
		});
		
		final ChoiceField<List<ComponentPrototype>> fComponentprototype = new ChoiceField<List<ComponentPrototype>>(
				"component prototype", null, compProtos) {
			
			public String getText(List<ComponentPrototype> protoPath) {
				// A path [A, B, C] shows as the name and path of A followed by " (context: " then
				// the fully qualified names of B and C separated by ", " and ")"; a path with only
				// A ends in " (context: )".
				String str =  IdentifiableUtil21.getNameAndPath(protoPath.get(0));
				str += " (context: ";
				for (int i = 1 ; i < protoPath.size(); i++){
					if (i!=1){
						str += ", ";
					}
					str += IdentifiableUtil21.getFullyQualifiedName(protoPath.get(i));
				}
				str += ")";
				return str;
			}
		};
		fComponentprototype.setValidator((IValueValidator) new NotNullValidator(
				"Component Prototype is mandatory", IMessageProvider.ERROR));

		// The port range is rebuilt from the chosen component path whenever the component field
		// changes, via refreshFor.
		final ChoiceField<PortPrototype> fPort = new AbstractDialogTreeItem.DynamicChoiceField<PortPrototype>(
				"port") {
			public String getText(PortPrototype portPrototype) {
				return dialogUtil.print(portPrototype);
			}

			@Override
			protected List<PortPrototype> getDynamicValueRange() {
				List<PortPrototype> ports = new ArrayList<PortPrototype>();
				// Until a component is chosen, the port list stays empty.
				if (fComponentprototype.getValue() != null) {
					// Ports come from the type of the target prototype at index 0, not from the
					// context elements.
					for (PortPrototype pp : fComponentprototype.getValue().get(0).getType()
							.getPorts()) {
						// Only provided ports whose interface is a SenderReceiverInterface are
						// offered.
						if (pp instanceof PPortPrototype) {
							PPortPrototype ppp = (PPortPrototype) pp;
							if (ppp.getProvidedInterface() instanceof SenderReceiverInterface) {
								ports.add(pp);
							}
						}
						// Only required ports whose interface is a SenderReceiverInterface are
						// offered.
						if (pp instanceof RPortPrototype) {
							RPortPrototype rpp = (RPortPrototype) pp;
							if (rpp.getRequiredInterface() instanceof SenderReceiverInterface) {
								ports.add(pp);
							}
						}
					}
					return ports;
				}
				return ports;
			}
		}.refreshFor(fComponentprototype);
		fPort.setValidator((IValueValidator) new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));

		// Refreshed from the chosen port; the port filter above ensures these casts see
		// sender-receiver interfaces.
		final ChoiceField<DataElementPrototype> fDataelement = new AbstractDialogTreeItem.DynamicChoiceField<DataElementPrototype>(
				"data element") {
			public String getText(DataElementPrototype d) {
				return dialogUtil.print(d);
			}

			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {
				if (fPort.getValue() == null) {
					return Collections.EMPTY_LIST;
				}
				List<DataElementPrototype> temps = new ArrayList<DataElementPrototype>();
				PortPrototype pp = fPort.getValue();
				SenderReceiverInterface sri = null;
				// Provided ports read their provided interface and required ports read their
				// required interface.
				if (pp instanceof PPortPrototype) {
					sri = (SenderReceiverInterface) ((PPortPrototype) pp)
							.getProvidedInterface();
				}
				if (pp instanceof RPortPrototype) {
					sri = (SenderReceiverInterface) ((RPortPrototype) pp)
							.getRequiredInterface();
				}
				// If neither branch matched, no data elements are offered.
				if (sri != null) {
					temps.addAll(sri.getDataElements());
				}
				return temps;
			}
		}.refreshFor(fPort);
		fDataelement.setValidator((IValueValidator) new NotNullValidator("Data Element is mandatory", IMessageProvider.ERROR));
		
		// Computed once before the dialog, so the pattern only filters this fixed, sorted list.
		final List<SystemSignal> signals = ARPackageUtil.getAllIdentifiablesSorted(currentSystemMapping,
				SystemSignal.class);
		// The filter field starts with "*".
		String match = "*";

		
		final TextField fSignalsmatching = new TextField("signals matching", match);
		
		// The list contents are rebuilt from the pattern whenever the pattern field changes.
		final ListField<SystemSignal> fSignals = new AbstractDialogTreeItem.DynamicListField<SystemSignal>(
			"signals") {
			public String getText(SystemSignal s) {
				return s.getShortName() + " [" + IdentifiableUtil21.getPath(s)
					+ "]";
			}

			@Override
			protected List<SystemSignal> getDynamicValue() {
				if (fSignalsmatching.getValue() == null) {
					return Collections.EMPTY_LIST;
				}
				List<SystemSignal> result = new ArrayList<SystemSignal>();
				for (SystemSignal ss : signals) {
					// Each signal's short name is tested against the pattern, keeping the sorted
					// order.
					if (UiUtil.matches(ss.getShortName(), fSignalsmatching.getValue())) {
						result.add(ss);
					}
				}
				return result;
			}
			
			}.refreshFor(fSignalsmatching);
		fSignals.setNumLines(15);
		// The check uses the field's selection, not its value, which holds the filtered list; one
		// selected signal is what gets mapped.
		fSignals.setValidator(new ValueValidator<List<SystemSignal>>(
			"A signal must be selected .", IMessageProvider.ERROR) {
			@Override
			public boolean isValid(List<SystemSignal> value) {
				if (fSignals.getSelection() != null) {
					return true;
				}
				return false;
			}
		});
		openDialog(CREATE_DLG,
			"Create Sender Receiver to Signal Mapping",
			new IField[] { fComponentprototype,fPort, fDataelement, fSignalsmatching, fSignals});

		// Values are read only after the dialog returns.
		compProto = fComponentprototype.getValue();
		port = fPort.getValue();
		temp = fDataelement.getValue();
		temp2 = fSignals.getSelection();

		// Only the data element and signal are checked here; the dialog validators flag an empty
		// component or port as errors.
		boolean val = temp == null || temp2 == null;
		if (val) { 
			dialogUtil.info("missing data element or signal : action canceled");
			return;
		}

		//MAPPING PART
		
		SenderReceiverToSignalMappingDataElement srt = Autosar21Factory.eINSTANCE.createSenderReceiverToSignalMappingDataElement();
		
		srt.setDataElement(temp);
		srt.setPortPrototype(port);
		// The whole path is stored, target first and then the context prototypes.
		srt.getComponentPrototypes().addAll(compProto);
		// The back link is set on the reference before the reference is attached to the mapping.
		srt.setSenderReceiverToSignalMapping(newSenderReceiverToSignalMapping);
	
		newSenderReceiverToSignalMapping.setDataElement(srt);
		// The single selected signal from the list becomes the mapping's signal.
		newSenderReceiverToSignalMapping.setSignal(temp2);
		
		//adds mapping to parent system mapping
		currentSystemMapping.getDataMappings().add(newSenderReceiverToSignalMapping);
		
		
		// dealing with back references
		srt.setSoftwareComposition(currentSystemMapping.getSystem().getSoftwareComposition());
		
		showObjectsInView(Collections.singleton(newSenderReceiverToSignalMapping));
	}
	
}
