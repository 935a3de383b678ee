/*
 * Backs the property view of a sender-receiver-to-signal mapping. Getters turn the mapping's data
 * element reference and its signal into display strings, and two insert actions open dialogs that
 * rewrite them. The data element reference holds a list of component prototypes: index 0 is shown
 * as the target and the rest as the path. The data element dialog chains three fields (component
 * prototype, port, data element), and each later field computes its choices from the one before.
 * The model is changed only after openDialog returns.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.datamapping;

import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.system.datamapping.SenderReceiverToSignalMapping;
import autosar21.system.datamapping.instanceref.SenderReceiverToSignalMappingDataElement;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar21.system.systemsignal.SystemSignal;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.IMessageProvider;

public class SenderReceiverToSignalMappingController extends DataMappingController {

	/**
	 * Index 0 of the data element reference's component prototypes is shown as the target; without
	 * one an empty value is shown.
	 */
	public String getTargetComponentPrototype(SenderReceiverToSignalMapping currentSenderReceiverToSignalMapping) {
		SenderReceiverToSignalMappingDataElement srt = currentSenderReceiverToSignalMapping.getDataElement();
		if (srt == null || srt.getComponentPrototypes().isEmpty())
			return "";
		return IdentifiableUtil21.getRefName(srt.getComponentPrototypes().get(0));
	}

	/**
	 * Returns the names of the component prototypes from index 1 onward, skipping the target at
	 * index 0. For example, prototypes [A, B, C] give ["B", "C"]. With no data element reference,
	 * or with only one prototype, the list is empty.
	 */
	public List<String> getPathComponentPrototypes(SenderReceiverToSignalMapping currentSenderReceiverToSignalMapping) {
		List<String> strs = new ArrayList<String>();
		if (currentSenderReceiverToSignalMapping.getDataElement() == null)
			return strs;
		EList<ComponentPrototype> componentPrototypes = currentSenderReceiverToSignalMapping.getDataElement()
			.getComponentPrototypes();
		for (int i = 1; i < componentPrototypes.size(); i++) {
			strs.add(IdentifiableUtil21.getRefName(componentPrototypes.get(i)));
		}
		return strs;
	}

	/**
	 * Empty string when there is no data element reference, otherwise the name of its port
	 * prototype.
	 */
	public String getPort(SenderReceiverToSignalMapping currentSenderReceiverToSignalMapping) {
		if (currentSenderReceiverToSignalMapping.getDataElement() == null)
			return "";
		return IdentifiableUtil21.getRefName(currentSenderReceiverToSignalMapping.getDataElement().getPortPrototype());
	}

	/**
	 * Empty string when there is no data element reference, otherwise the name of the data element
	 * prototype it points at.
	 */
	public String getDataElement(SenderReceiverToSignalMapping currentSenderReceiverToSignalMapping) {
		if (currentSenderReceiverToSignalMapping.getDataElement() == null)
			return "";
		return IdentifiableUtil21.getRefName(currentSenderReceiverToSignalMapping.getDataElement().getDataElement());
	}

	public void dataElementInsertAction(SenderReceiverToSignalMapping currentSenderReceiverToSignalMapping)
		throws OperationCanceledException {

		// Candidates come from every SW-component-to-ECU mapping of the owning system mapping. For
		// each mapped component, both its target prototype and all of its component prototypes are
		// added to one flat list.
		final List<ComponentPrototype> compProtos = new ArrayList<ComponentPrototype>();

		for (SwCompToEcuMapping swc : currentSenderReceiverToSignalMapping.getSystemMapping().getSwMappings()) {
			for (SwCompToEcuMappingComponent swcc : swc.getComponents()) {
				compProtos.add(swcc.getTargetComponentPrototype());
				compProtos.addAll(swcc.getComponentPrototypes());
			}
		}

		// compProto is still null here, so the dialog opens with no component prototype
		// preselected.
		ComponentPrototype compProto = null;
		final ChoiceField<ComponentPrototype> fComponentprototype = new ChoiceField<ComponentPrototype>(
			"component prototype",
			compProto,
			compProtos) {

			@Override
			public String getText(ComponentPrototype c) {
				return dialogUtil.print(c);
			}
		};
		fComponentprototype.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

		final ChoiceField<PortPrototype> fPort = new DynamicChoiceField<PortPrototype>("port") {

			@Override
			public String getText(PortPrototype a) {
				return dialogUtil.print(a);
			}

			@Override
			protected List<PortPrototype> getDynamicValueRange() {
				// Only ports of the chosen prototype's type whose interface is a
				// SenderReceiverInterface are offered. R-ports are checked on their required
				// interface and P-ports on their provided interface; other ports are dropped. With
				// no prototype chosen, the range is empty.
				if (fComponentprototype.getValue() == null) {
					return Collections.emptyList();
				} else {
					List<PortPrototype> ports = new ArrayList<PortPrototype>();
					for (PortPrototype pp : fComponentprototype.getValue().getType().getPorts()) {
						if (pp instanceof RPortPrototype) {
							RPortPrototype rpp = (RPortPrototype) pp;
							if (rpp.getRequiredInterface() instanceof SenderReceiverInterface)
								ports.add(pp);
						}
						if (pp instanceof PPortPrototype) {
							PPortPrototype ppp = (PPortPrototype) pp;
							if (ppp.getProvidedInterface() instanceof SenderReceiverInterface)
								ports.add(pp);
						}
					}
					return ports;
				}
			}
		}.refreshFor(fComponentprototype);
		fPort.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

		final ChoiceField<DataElementPrototype> fDataelement = new DynamicChoiceField<DataElementPrototype>("data element") {

			@Override
			public String getText(DataElementPrototype d) {
				return dialogUtil.print(d);
			}

			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {
				// Data elements come from the chosen port's sender-receiver interface: the
				// required side for an R-port, the provided side for a P-port. With no port, or
				// any other port or interface kind, the range is empty.
				if (fPort.getValue() == null)
					return Collections.emptyList();

				PortPrototype pp = fPort.getValue();
				if ((pp instanceof RPortPrototype)
					&& (((RPortPrototype) pp).getRequiredInterface() instanceof SenderReceiverInterface)) {
					SenderReceiverInterface sri = (SenderReceiverInterface) ((RPortPrototype) pp).getRequiredInterface();
					return sri.getDataElements();
				} else if ((pp instanceof PPortPrototype)
					&& (((PPortPrototype) pp).getProvidedInterface() instanceof SenderReceiverInterface)) {
					SenderReceiverInterface sri = (SenderReceiverInterface) ((PPortPrototype) pp).getProvidedInterface();
					return sri.getDataElements();
				} else {
					return Collections.emptyList();
				}

			}
		}.refreshFor(fPort);
		fDataelement.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

		openDialog(DO_DLG, "Insert", fComponentprototype, fPort, fDataelement);

		compProto = fComponentprototype.getValue();
		PortPrototype port = fPort.getValue();
		DataElementPrototype dataElement = fDataelement.getValue();

		// Only a chosen data element triggers a change; without one, the mapping is left
		// untouched.
		if (dataElement != null) {
			SenderReceiverToSignalMappingDataElement srt = currentSenderReceiverToSignalMapping.getDataElement();
			// A mapping without a data element reference gets a new one attached before it is
			// filled in. An existing reference is reused and overwritten.
			if (srt == null) {
				srt = Autosar21Factory.eINSTANCE.createSenderReceiverToSignalMappingDataElement();
				currentSenderReceiverToSignalMapping.setDataElement(srt);
			}
			srt.setDataElement(dataElement);
			srt.setPortPrototype(port);
			// The prototype list is reset to the one chosen prototype, which becomes index 0, the
			// target. For example, [A, B, C] becomes [X], and getPathComponentPrototypes then
			// returns an empty list.
			srt.getComponentPrototypes().clear();
			srt.getComponentPrototypes().add(compProto);

			// The back link to the owning mapping is set, and the reference is set on the mapping
			// again, so both directions point at each other.
			srt.setSenderReceiverToSignalMapping(currentSenderReceiverToSignalMapping);
			currentSenderReceiverToSignalMapping.setDataElement(srt);
		}
	}

	public String getSignals(SenderReceiverToSignalMapping currentSenderReceiverToSignalMapping) {
		return IdentifiableUtil21.getRefName(currentSenderReceiverToSignalMapping.getSignal());
	}

	public void signalsInsertAction(SenderReceiverToSignalMapping currentSenderReceiverToSignalMapping) {

		// Candidates are the sorted system signals ARPackageUtil returns for the mapping, minus
		// the signal already mapped, so the current one is not offered again.
		final List<SystemSignal> signals = ARPackageUtil.getAllIdentifiablesSorted(currentSenderReceiverToSignalMapping,
			SystemSignal.class);
		signals.remove(currentSenderReceiverToSignalMapping.getSignal());

		final TextField fSignalsmatching = new TextField("signals matching", "*");
		final ListField<SystemSignal> fSignals = new DynamicListField<SystemSignal>("signals") {
			@Override
			public String getText(SystemSignal s) {
				return s.getShortName() + " [" + IdentifiableUtil21.getPath(s) + "]";
			}

			@Override
			protected List<SystemSignal> getDynamicValue() {
				// The list shows the signals whose short name UiUtil.matches accepts against the
				// pattern text, which starts as "*". A null pattern gives an empty list.
				if (fSignalsmatching.getValue() == null)
					return Collections.emptyList();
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

		openDialog(DO_DLG, "Insert", fSignalsmatching, fSignals);
		// Without a selection, the existing signal is kept.
		if (fSignals.getSelection() != null) {
			currentSenderReceiverToSignalMapping.setSignal(fSignals.getSelection());
		}
	}

}
