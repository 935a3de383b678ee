/*
 * Creates, compares and describes sender-receiver-to-signal mappings, whose data element keeps an
 * ordered component list: the first entry is the target component and the rest is its context.
 * createSenderReceiverToSignalMapping opens a dialog whose signal list is filtered through
 * candidateSignals, then builds a mapping attached to the system mapping. If the user asks for it,
 * it then calls propagateCreationOfSenderReceiverToSignalMapping, which builds similar mappings
 * for other ports with the same interface under the same SWC-to-ECU mapping. That method drops
 * those already present (via contains and sameElement) and attaches only the ones the user picks
 * in a second dialog.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.system.SystemMapping;
import autosar3x.system.datamapping.DataMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField;
import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.IMessageProvider;

public class SenderReceiverToSignalMapping_ExtendedApi {
	
	/**
	 * Anonymous subclass instance shared by the static methods below to reach the toolkit's
	 * instance methods openDialog, inputfrommlistp and getShell-style helpers.
	 */
	private static DialogToolkit dialogUtil = new DialogToolkit() {}; 
	
	/**
	 * Reads the first entry of the data element's component list; returns null when the list is
	 * empty, which printForCreation then passes on to getNameAndPath.
	 */
	public static ComponentPrototype getTargetComponent(SenderReceiverToSignalMapping srtsm) {
		if (srtsm.getDataElement().getComponentPrototypes().isEmpty())
			return null;
		else 
			return srtsm.getDataElement().getComponentPrototypes().get(0);
	}

	/**
	 * Everything after the first entry, e.g. a list [A, B, C] gives [B, C], and a list of 0 or 1
	 * entries gives an empty list; subList is a view backed by the model list, not a copy.
	 */
	public static List<ComponentPrototype> getComponentContext(SenderReceiverToSignalMapping srtsm) {
		int size = srtsm.getDataElement().getComponentPrototypes().size();
		if (size < 2)
			return Collections.emptyList();
		else 
			return srtsm.getDataElement().getComponentPrototypes().subList(1, size);
	}

	/**
	 * Passes the whole component list, target included, to the shared DataMapping_ExtendedApi
	 * comparison.
	 */
	public static boolean sameContext(SenderReceiverToSignalMapping srtsm, SwCompToEcuMappingComponent mappingComponent) {
		EList<ComponentPrototype> dataMappingComponentPrototypes = srtsm.getDataElement().getComponentPrototypes();
		return DataMapping_ExtendedApi.sameContext(dataMappingComponentPrototypes, mappingComponent);
	}

	/**
	 * Concatenates the name and path of each context component, each followed by a space; an empty
	 * context gives "".
	 */
	public static String printContext(SenderReceiverToSignalMapping srtsm) {
		String str = "";
		for (ComponentPrototype comp: getComponentContext(srtsm))
			str += IdentifiableUtil30.getNameAndPath(comp)+ " ";
		return str;
	}

	/**
	 * Builds the row label for the propagation dialog, "pport: " for a provided port and "rport: "
	 * otherwise, then port, target component and context, e.g. "pport: P1 - component: C1
	 * (context: )".
	 */
	public static String printForCreation(SenderReceiverToSignalMapping srtsm) {
		PortPrototype port = srtsm.getDataElement().getPortPrototype();
		return ((port instanceof PPortPrototype)?"pport: ":"rport: ")+ IdentifiableUtil30.getNameAndPath(srtsm.getDataElement().getPortPrototype())+ " - component: "+IdentifiableUtil30.getNameAndPath(getTargetComponent(srtsm)) + " (context: "+printContext(srtsm)+")";
	}
	
	/**
	 * Linear scan over the system mapping's data mappings, considering only
	 * SenderReceiverToSignalMapping entries; used by propagation to skip mappings that already
	 * exist.
	 */
	public static boolean contains(SenderReceiverToSignalMapping srtsm2, SystemMapping mapping)
	{
		for (DataMapping datamap: mapping.getDataMappings()) {
			if (datamap instanceof SenderReceiverToSignalMapping) {
				SenderReceiverToSignalMapping srtsm = (SenderReceiverToSignalMapping)datamap;
				if (sameElement(srtsm2,srtsm))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Compares by reference (!=), not equals, on signal, data element, port and software
	 * composition, then requires the component lists to have the same length and the same objects
	 * at each position in order.
	 */
	private static boolean sameElement(SenderReceiverToSignalMapping srtsm, SenderReceiverToSignalMapping srtsm2) {
		if (srtsm.getSignal() != srtsm2.getSignal())
			return false;
		if (srtsm.getDataElement().getDataElement() != srtsm2.getDataElement().getDataElement())
			return false;
		if (srtsm.getDataElement().getPortPrototype() != srtsm2.getDataElement().getPortPrototype())
			return false;
		if (srtsm.getDataElement().getSoftwareComposition() != srtsm2.getDataElement().getSoftwareComposition())
			return false;
		EList<ComponentPrototype> componentPrototypes = srtsm.getDataElement().getComponentPrototypes();
		EList<ComponentPrototype> componentPrototypes2 = srtsm2.getDataElement().getComponentPrototypes();
		if (componentPrototypes.size() != componentPrototypes2.size())
			return false;
		for (int i=0; i < componentPrototypes.size(); ++i) {
			if (componentPrototypes.get(i) != componentPrototypes2.get(i))
				return false;
		}
		return true;
	}
	

	/**
	 * Returns null when no signal ends up selected, and the caller is then left with no new
	 * mapping. The candidate signals come from the ECU instance of the SWC-to-ECU mapping, minus
	 * signalsToExclude. The returned mapping's component list puts the target component first and
	 * then the mapping component's context, which is the layout getTargetComponent and
	 * getComponentContext expect.
	 */
	public static SenderReceiverToSignalMapping createSenderReceiverToSignalMapping(
			DataElementPrototype dep, 
			PortPrototype parentPort,
			SwCompToEcuMappingComponent mappingComponent,
			autosar3x.system.System parentSystem,
			List<SystemSignal> signalsToExclude) {
		
		// A provided port sends, so OUT; any other port is treated as receiving, IN;
		// candidateSignals uses this to require transmitters or receivers on triggerings.
		communicationDirectionType direction = (parentPort instanceof PPortPrototype)? communicationDirectionType.OUT: communicationDirectionType.IN;
		EcuInstance ecuInstance = mappingComponent.getSwcToEcuMapping().getEcuInstance();
		List<SystemSignal> signals = SystemSignal_ExtendedApi.candidateSystemSignalsForEcuInstanceInSystem(parentSystem, ecuInstance, dep);
		// The list field's refresh captures this same list, so the exclusions hold for every
		// recomputation of the choices.
		signals.removeAll(signalsToExclude);
		CheckBoxField fPropagateToPortsWithSameSRI = new CheckBoxField(DataMapping_ExtendedApi.PROPAGATION_LABEL);
		List<CommunicationCluster> sourceCommunicationClusters = System_ExtendedApi.getCommunicationClusters(parentSystem);
		Collection<?> children = IPduMapping_ExtendedApi.getChildren(mappingComponent.getSwcToEcuMapping());
		// Keeps only clusters that appear among the children IPduMapping_ExtendedApi reports for
		// this SWC-to-ECU mapping; the iterator's remove avoids a ConcurrentModificationException.
		for (Iterator<CommunicationCluster> it = sourceCommunicationClusters.iterator(); it.hasNext(); ) {
			CommunicationCluster cc = it.next();
			if (!children.contains(cc))
				it.remove();
		}
		final ChoiceField<CommunicationCluster> fCommunicationCluster = new ChoiceField<CommunicationCluster>("Communication Cluster filter", null, sourceCommunicationClusters) {

			@Override
			public String getText(CommunicationCluster element) {
				return element.getShortName();
			}
		};
		fCommunicationCluster.setOptional(true);
		
		ChoiceField<PhysicalChannel> fPhysicalChannel = new DynamicChoiceField<PhysicalChannel>("Physical Channel filter") {

			@Override
			public String getText(PhysicalChannel element) {
				return element.getShortName();
			}

			// Channel choices follow the chosen cluster and are empty while no cluster is chosen;
			// refreshFor below re-evaluates them whenever the cluster changes.
			protected List<PhysicalChannel> getDynamicValueRange() {
				if (fCommunicationCluster.getValue() != null)
					return fCommunicationCluster.getValue().getPhysicalChannels();
				else 
					return Collections.emptyList();
			}
		}.refreshFor(fCommunicationCluster);
		fPhysicalChannel.setOptional(true);
		final CheckBoxField fTypeStrict = new CheckBoxField("Type strictly identical");
		// Strict type matching starts on, so only signals whose data type is the very same object
		// as the data element's type are listed at first.
		fTypeStrict.setValue(true);
		String match = "*";
		final TextField fSignalsmatching = new TextField("Signals matching filter", match);
		ListField<SystemSignal> fSignals = new DynamicListField<SystemSignal>("Select a Signal") {

			@Override
			public String getText(SystemSignal s) {
				return s.getShortName()+" ["+IdentifiableUtil30.getPath(s)+"]";
			}

			// Re-evaluated whenever the pattern, cluster, channel or strict-type field changes, as
			// chained by the refreshFor calls; a null pattern yields no choices.
			protected List<SystemSignal> getDynamicValue() {
				String matchString = fSignalsmatching.getValue();
				if (matchString == null)
					return Collections.emptyList();
				CommunicationCluster commCluster = fCommunicationCluster.getValue();
				PhysicalChannel physicalChannel = fPhysicalChannel.getValue();
				boolean sameTypeConstraint = fTypeStrict.getValue();
				return candidateSignals(signals, commCluster, physicalChannel,
						matchString, sameTypeConstraint, dep, direction);
			}
		}.refreshFor(fSignalsmatching).refreshFor(fCommunicationCluster).refreshFor(fPhysicalChannel).refreshFor(fTypeStrict);

		// The check ignores the value argument and looks at the field's current selection, so the
		// dialog reports an error until a signal is selected.
		fSignals.setValidator(new ValueValidator<List<SystemSignal>>("Signal is mandatory", IMessageProvider.ERROR) {

			@Override
			public boolean isValid(List<SystemSignal> value) {
				if (fSignals.getSelection() != null)
					return true;
				else 
					return false;
			}

		});
		fSignals.setNumLines(15);
		// The array order sets the field order in the dialog; the outcome is taken afterwards from
		// the signal field's selection, not from the return value of openDialog.
		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Sender Receiver To Signal Mapping", new IField[] { fPropagateToPortsWithSameSRI, fCommunicationCluster, fPhysicalChannel, fTypeStrict, fSignalsmatching, fSignals });
		SystemSignal signal = fSignals.getSelection();
		if (signal != null) {
			SenderReceiverToSignalMapping srtsm = Autosar3xFactory.eINSTANCE.createSenderReceiverToSignalMapping();
			srtsm.setSystemMapping(parentSystem.getMapping());
			srtsm.setSignal(signal);
			srtsm.setDataElement(Autosar3xFactory.eINSTANCE.createSenderReceiverToSignalMappingDataElement());
			srtsm.getDataElement().setDataElement(dep);
			srtsm.getDataElement().setPortPrototype(parentPort);
			srtsm.getDataElement().setSoftwareComposition(parentSystem.getSoftwareComposition());
			srtsm.getDataElement().getComponentPrototypes().add(mappingComponent.getTargetComponentPrototype());
			srtsm.getDataElement().getComponentPrototypes().addAll(mappingComponent.getComponentPrototypes());
			// Propagation reuses the chosen signal, port and data element and the same SWC-to-ECU
			// mapping, so sibling ports get mappings to the same signal.
			if (fPropagateToPortsWithSameSRI.getValue()) {
				SwcToEcuMapping currentSwcToEcuMapping = mappingComponent.getSwcToEcuMapping();
				propagateCreationOfSenderReceiverToSignalMapping(currentSwcToEcuMapping, signal, parentPort, dep, parentSystem);
			}
			return srtsm;
		}
		else {
			return null;
		}
	}

	/**
	 * With a physical channel given, only signals triggered on that channel count, and the cluster
	 * is then ignored. Otherwise, with a cluster given, signals triggered on any of its channels
	 * count; with neither, there is no restriction. The direction filter applies to triggerings:
	 * null accepts any, IN needs at least one receiver and OUT needs at least one transmitter.
	 * Each signal is then kept only if it passes the type test (skipped when dep is null or the
	 * strict flag is off), the restriction and the name match. The input order is preserved.
	 */
	public static List<SystemSignal> candidateSignals(
			List<SystemSignal> signals, CommunicationCluster commCluster,
			PhysicalChannel physicalChannel, String matchString,
			boolean sameTypeConstraint, DataElementPrototype dep, communicationDirectionType direction) {
		List<SystemSignal> restrictedTo = null;
		if (physicalChannel != null) {
			restrictedTo = new ArrayList<SystemSignal>();
			for (ISignalTriggering isigtrig: physicalChannel.getISignalTriggerings()) {
				if (isigtrig.getSignal() != null && isigtrig.getSignal().getSystemSignal() != null && isigtrig.getSignal().getSystemSignal() instanceof SystemSignal) {
					// Because && binds tighter than ||, this reads as: no direction, or IN with
					// receivers, or OUT with transmitters.
					if (direction == null || (direction == communicationDirectionType.IN) && ! ISignalTriggering_ExtendedApi.getISignalPortReceivers(isigtrig).isEmpty()
							|| (direction == communicationDirectionType.OUT) && ! ISignalTriggering_ExtendedApi.getISignalPortTransmitters(isigtrig).isEmpty())
					restrictedTo.add((SystemSignal)isigtrig.getSignal().getSystemSignal());
				}
			}					
		}
		else if (commCluster != null) {
			restrictedTo = new ArrayList<SystemSignal>();
			for (PhysicalChannel phychan: commCluster.getPhysicalChannels()) {
				for (ISignalTriggering isigtrig: phychan.getISignalTriggerings()) {
					if (isigtrig.getSignal() != null && isigtrig.getSignal().getSystemSignal() != null && isigtrig.getSignal().getSystemSignal() instanceof SystemSignal) {
						if (direction == null || (direction == communicationDirectionType.IN) && ! ISignalTriggering_ExtendedApi.getISignalPortReceivers(isigtrig).isEmpty()
								|| (direction == communicationDirectionType.OUT) && ! ISignalTriggering_ExtendedApi.getISignalPortTransmitters(isigtrig).isEmpty())
						restrictedTo.add((SystemSignal)isigtrig.getSignal().getSystemSignal());
					}
				}					
			}
		}
		// Example: with a channel whose only triggering has a transmitter and direction OUT,
		// restrictedTo holds that triggering's signal. Only that signal can then pass, and only if
		// its type and its short name against matchString also agree.
		List<SystemSignal> result = new ArrayList<SystemSignal>();
		for (SystemSignal ss: signals) {
			if ((dep == null) || !sameTypeConstraint || ss.getDataType() == dep.getType())
				if (restrictedTo == null || restrictedTo.contains(ss))
					if (UiUtil.matches(ss.getShortName(), matchString))
						result.add(ss);
		}
		return result;
	}

	/**
	 * For each component of the given SWC-to-ECU mapping, each port of its type whose interface is
	 * the same object as the initial port's gets a candidate mapping. The candidate uses the same
	 * signal and data element and a component list of target then context. Candidates stay
	 * detached until chosen; those already present in the system mapping are skipped.
	 */
	public static void propagateCreationOfSenderReceiverToSignalMapping(
			SwcToEcuMapping currentSwcToEcuMapping, 
			SystemSignal signal, 
			PortPrototype initialPort, 
			DataElementPrototype dep, 
			autosar3x.system.System system) {
		PortInterface portInterface = PortPrototype_ExtendedApi.getInterface(initialPort);
		List<SenderReceiverToSignalMapping> candidates = new ArrayList<SenderReceiverToSignalMapping>();
		for (SwCompToEcuMappingComponent mapcomp: currentSwcToEcuMapping.getComponents()) {
			for (PortPrototype port: mapcomp.getTargetComponentPrototype().getType().getPorts()) {
				if (portInterface == PortPrototype_ExtendedApi.getInterface(port)) {
					SenderReceiverToSignalMapping srtsm2 = Autosar3xFactory.eINSTANCE.createSenderReceiverToSignalMapping();
					srtsm2.setSignal(signal);
					srtsm2.setDataElement(Autosar3xFactory.eINSTANCE.createSenderReceiverToSignalMappingDataElement());
					srtsm2.getDataElement().setDataElement(dep);
					srtsm2.getDataElement().setPortPrototype(port);
					srtsm2.getDataElement().setSoftwareComposition(system.getSoftwareComposition());
					srtsm2.getDataElement().getComponentPrototypes().add(mapcomp.getTargetComponentPrototype());
					srtsm2.getDataElement().getComponentPrototypes().addAll(mapcomp.getComponentPrototypes());
					
					if (!SenderReceiverToSignalMapping_ExtendedApi.contains(srtsm2, system.getMapping())) {
						candidates.add(srtsm2);
					}
				}
			}
		}
		// Returning early avoids opening an empty selection dialog.
		if (candidates.isEmpty())
			return;
		Collections.sort(candidates, new Comparator<SenderReceiverToSignalMapping>() {

			@Override
			public int compare(SenderReceiverToSignalMapping o1,
					SenderReceiverToSignalMapping o2) {
				if (o1.getDataElement().getPortPrototype() instanceof PPortPrototype)
					return 0;
				else 
					return 1;
			}
			
		});
		DialogToolkit.LabelProvider label = new DialogToolkit.LabelProvider() {
			
			public String getText(Object element) {
				SenderReceiverToSignalMapping elt = (SenderReceiverToSignalMapping) element;
				return printForCreation(elt);
			}
		};
		// The user picks a subset of the candidates; a null result leaves all of them unattached,
		// while the chosen ones are attached by setting their system mapping below.
		List<SenderReceiverToSignalMapping> result = dialogUtil.inputfrommlistp(candidates, "Select elements for creation propagation of the new Sender Receiver To Signal Mapping:\nsignal: "+signal.getShortName()+" - initial port: "+IdentifiableUtil30.getNameAndPath(initialPort)+" - data: "+IdentifiableUtil30.getNameAndPath(dep), label);
		if (result != null) {
			for (SenderReceiverToSignalMapping elt: result) {
				elt.setSystemMapping(system.getMapping());
			}
		}
	}
}
