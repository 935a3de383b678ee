/*
 * Supplies the "Sender-Receiver to Signal Mappings" node for a SystemMapping, which lists its data
 * mappings of that kind, and an action that creates a new one through a dialog. The dialog chains
 * its fields: the chosen component instance path limits the ports, the chosen port limits the data
 * elements, and a pattern text field limits the listed system signals. After openDialog returns, a
 * mapping is added only when both a data element and a signal were obtained. That mapping then
 * gets an instance reference holding the data element, the port and the full component path, and
 * it is appended to the mapping's data mappings.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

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

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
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

@Tree(parents = "{com.calveria.ab.aat21.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat21.ui.mainBrowser.system.SystemMappingDataMappingsCategory}")
public class SystemMappingSenderReceivertoSignalMappingsCategory extends AbstractItem {
	/**
	 * The identifier of the extended element.
	 */
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SystemMappingSenderReceivertoSignalMappingsCategory";

	@Override
	public Collection<?> getChildren(Object o) {
		SystemMapping systemMapping = (SystemMapping) o;
		List<SenderReceiverToSignalMapping> result = new ArrayList<SenderReceiverToSignalMapping>();
		for (DataMapping dm : systemMapping.getDataMappings()) {
			if (dm instanceof SenderReceiverToSignalMapping) {
				result.add((SenderReceiverToSignalMapping) dm);
			}
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object o) {
		// The second argument is the name of the create method below, so the two must stay in
		// step.
		return Arrays.asList(action("Create Sender Receiver to Signal Mapping",
				"createSenderReceivertoSignalMapping"));
	}

	public void createSenderReceivertoSignalMapping(final SystemMapping currentSystemMapping)
			throws OperationCanceledException {
		SenderReceiverToSignalMapping newSenderReceiverToSignalMapping = DatamappingFactory.eINSTANCE
				.createSenderReceiverToSignalMapping();
		List<List<ComponentPrototype>> compProtos = new ArrayList<List<ComponentPrototype>>();
		List<ComponentPrototype> compProto = null;
		PortPrototype port = null;
		DataElementPrototype temp = null;
		SystemSignal temp2 = null;
		// Builds one path for each software-component-to-ECU mapping component: element 0 is the
		// target prototype and the rest are its context prototypes in stored order, so target A
		// with context [C1, C2] gives [A, C1, C2]. Every path therefore has at least one element,
		// which the comparator and getText rely on.
		for (SwCompToEcuMapping swc : currentSystemMapping.getSwMappings()) {
			for (SwCompToEcuMappingComponent swcc : swc.getComponents()) {
				List<ComponentPrototype> protoPath = new ArrayList<ComponentPrototype>();
				protoPath.add(swcc.getTargetComponentPrototype());
				protoPath.addAll(swcc.getComponentPrototypes());
				compProtos.add(protoPath);
			}
		}
		// Orders paths by the short name of element 0 only; Collections.sort is stable, so paths
		// with equal target names keep their collection order.
		Collections.sort(compProtos, new Comparator<List<ComponentPrototype>>() {
			public int compare(List<ComponentPrototype> o1, List<ComponentPrototype> o2) {
				return o1.get(0).getShortName().compareTo(o2.get(0).getShortName());
			}
		});
		final ChoiceField<List<ComponentPrototype>> fComponentprototype = new ChoiceField<List<ComponentPrototype>>(
				"component prototype", compProto, compProtos) {
			@Override
			public String getText(List<ComponentPrototype> protoPath) {
				String str = IdentifiableUtil21.getNameAndPath(protoPath.get(0));
				str += " (context: ";
				for (int i = 1; i < protoPath.size(); i++) {
					if (i != 1) {
						str += ", ";
					}
					str += IdentifiableUtil21.getFullyQualifiedName(protoPath.get(i));
				}
				str += ")";
				return str;
			}
		};
		fComponentprototype.setValidator(new NotNullValidator("Component Prototype is mandatory", IMessageProvider.ERROR));
		// The port range is computed from the current component choice, and refreshFor ties this
		// field to fComponentprototype; fComponentprototype is final so that the anonymous class
		// can read it.
		ChoiceField<PortPrototype> fPort = new AbstractDialogTreeItem.DynamicChoiceField<PortPrototype>("port") {
			@Override
			public String getText(PortPrototype portPrototype) {
				return SystemMappingSenderReceivertoSignalMappingsCategory.this.getDialogUtil().print(portPrototype);
			}

			protected List<PortPrototype> getDynamicValueRange() {
				List<PortPrototype> ports = new ArrayList<PortPrototype>();
				if (fComponentprototype.getValue() != null) {
					// Only ports of the target prototype's type are offered, not ports of the
					// context elements. A P-port counts when its provided interface is a
					// SenderReceiverInterface, and an R-port counts when its required interface is
					// one; with no component chosen the list is empty.
					for (PortPrototype pp : fComponentprototype.getValue().get(0).getType().getPorts()) {
						if (pp instanceof PPortPrototype) {
							PPortPrototype ppp = (PPortPrototype) pp;
							if (ppp.getProvidedInterface() instanceof SenderReceiverInterface) {
								ports.add(pp);
							}
						}
						if (pp instanceof RPortPrototype) {
							RPortPrototype rpp = (RPortPrototype) pp;
							if (rpp.getRequiredInterface() instanceof SenderReceiverInterface) {
								ports.add(pp);
							}
						}
					}
					return ports;
				} else {
					return ports;
				}
			}
		}.refreshFor(fComponentprototype);
		fPort.setValidator(new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));

		ChoiceField<DataElementPrototype> fDataelement = new AbstractDialogTreeItem.DynamicChoiceField<DataElementPrototype>("data element") {
			@Override
			public String getText(DataElementPrototype d) {
				return SystemMappingSenderReceivertoSignalMappingsCategory.this.getDialogUtil().print(d);
			}

			protected List<DataElementPrototype> getDynamicValueRange() {
				// No port chosen gives no data elements.
				if (fPort.getValue() == null) {
					return Collections.EMPTY_LIST;
				}
				List<DataElementPrototype> temps = new ArrayList<DataElementPrototype>();
				PortPrototype pp = fPort.getValue();
				SenderReceiverInterface sri = null;
				// These casts hold because fPort only offers ports whose interface is a
				// SenderReceiverInterface; if a port were of both kinds, the second check would
				// override the first.
				if (pp instanceof PPortPrototype) {
					sri = (SenderReceiverInterface) ((PPortPrototype) pp).getProvidedInterface();
				}
				if (pp instanceof RPortPrototype) {
					sri = (SenderReceiverInterface) ((RPortPrototype) pp).getRequiredInterface();
				}
				if (sri != null) {
					temps.addAll(sri.getDataElements());
				}
				return temps;
			}
		}.refreshFor(fPort);
		fDataelement.setValidator(new NotNullValidator("Data Element is mandatory", IMessageProvider.ERROR));

		// The signal list is fetched once, before the dialog opens, and each change to the pattern
		// only filters this fixed list.
		final List<SystemSignal> signals = ARPackageUtil.getAllIdentifiablesSorted(currentSystemMapping,
				SystemSignal.class);
		// Starting pattern for the signal filter, passed to UiUtil.matches together with each
		// signal's short name.
		String match = "*";
		final TextField fSignalsmatching = new TextField("signals matching", match);
		ListField<SystemSignal> fSignals = (ListField) new AbstractDialogTreeItem.DynamicListField<SystemSignal>("signals") {
			@Override
			public String getText(SystemSignal s) {
				return s.getShortName() + " [" + IdentifiableUtil21.getPath(s) + "]";
			}

			protected List<SystemSignal> getDynamicValue() {
				// A null pattern lists no signals; otherwise the matching signals keep the order
				// of the sorted list.
				if (fSignalsmatching.getValue() == null) {
					return Collections.EMPTY_LIST;
				}
				List<SystemSignal> result = new ArrayList<SystemSignal>();
				for (SystemSignal ss : signals) {
					if (UiUtil.matches(ss.getShortName(), fSignalsmatching.getValue())) {
						result.add(ss);
					}
				}
				return result;
			}
		}.refreshFor(fSignalsmatching);
		fSignals.setNumLines(15);
		// The validator ignores the value it receives and passes whenever the list has a
		// selection.
		fSignals.setValidator(new ValueValidator<List<SystemSignal>>("A signal must be selected .", IMessageProvider.ERROR) {
			@Override
			public boolean isValid(List<SystemSignal> value) {
				if (fSignals.getSelection() != null) {
					return true;
				} else {
					return false;
				}
			}
		});

		openDialog(CREATE_DLG, "Create Sender Receiver to Signal Mapping", new IField[] {
				fComponentprototype, fPort, fDataelement, fSignalsmatching, fSignals });

		compProto = fComponentprototype.getValue();
		port = fPort.getValue();
		temp = fDataelement.getValue();
		temp2 = fSignals.getSelection();
		// Only the data element and the signal are tested here; when either is null, an info
		// message is shown and nothing is created, which leaves newSenderReceiverToSignalMapping
		// unattached.
		boolean val = (temp == null) || (temp2 == null);
		if (val) {
			getDialogUtil().info("missing data element or signal : action canceled");
		} else {
			// The instance reference is filled and linked both ways with the new mapping before
			// the mapping is added to the data mappings. addAll adds the whole path with the
			// target first, so the reference holds the same [A, C1, C2] order that was chosen in
			// the dialog.
			SenderReceiverToSignalMappingDataElement srt = Autosar21Factory.eINSTANCE
					.createSenderReceiverToSignalMappingDataElement();
			srt.setDataElement(temp);
			srt.setPortPrototype(port);
			srt.getComponentPrototypes().addAll(compProto);
			srt.setSenderReceiverToSignalMapping(newSenderReceiverToSignalMapping);
			newSenderReceiverToSignalMapping.setDataElement(srt);
			newSenderReceiverToSignalMapping.setSignal(temp2);
			currentSystemMapping.getDataMappings().add(newSenderReceiverToSignalMapping);
			// The software composition comes from the system that owns this mapping, and it is
			// read after the mapping has been added.
			srt.setSoftwareComposition(currentSystemMapping.getSystem().getSoftwareComposition());
			showObjectsInView(Collections.singleton(newSenderReceiverToSignalMapping));
		}
	}

	@Override
	public String getImageName(Object obj) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Sender-Receiver to Signal Mappings";
	}
}
