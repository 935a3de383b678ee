/*
 * Builds new SwcToSwcSignal paths from the sender/receiver-to-signal and
 * sender/receiver-to-signal-group mappings found under a package, letting the user choose which
 * ones to create. A provided-port mapping is paired with every required-port mapping of the same
 * signal or signal group whose ports pass the interface compatibility check. Each pair is held as
 * a couple of freshly built source and target data elements, and field-wise duplicates are
 * dropped. A dialog offers a name filter and an optional source component-prototype choice, and
 * both narrow a dynamic list of couples. Each selected couple becomes one SwcToSwcSignal, and the
 * list of these is returned without being placed in any package.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.system.datamapping.SenderReceiverToSignalGroupMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.signalpaths.SwcToSwcSignal;
import autosar3x.system.signalpaths.instanceref.SwcToSwcSignalDataElement;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.common30.utils.InterfaceCompatibility;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Extended API for metaclass SwcToSwcSignal
 */
public class SwcToSwcSignal_ExtendedApi {

	/**
	 * Shared static toolkit instance, created as an anonymous subclass, and used only to open the
	 * selection dialog in createSeveralSwcToSwcSignals.
	 */
	private static DialogToolkit dialogUtil = new DialogToolkit() {
	};

	/**
	 * Candidate signal path: a provided-side data element, a required-side data element, and the
	 * signal or signal group that links them. The fields are public and are read directly by the
	 * dialog fields and the final creation loop.
	 */
	public static class SwcToSwcSignalDataElementCouple {
		public SwcToSwcSignalDataElement source;
		public SwcToSwcSignalDataElement target;
		public AbstractSignal signal;

		public SwcToSwcSignalDataElementCouple(SwcToSwcSignalDataElement source, SwcToSwcSignalDataElement target,
				AbstractSignal signal) {
			this.source = source;
			this.target = target;
			this.signal = signal;
		}

		/**
		 * Renders the couple as "signal: element (comp: first[rest] - port: name) -> element
		 * (comp: ...)", with "?" for a missing data element or an empty component list. For
		 * component prototypes [A, B, C] the loop starts at index 1, adds B, then ",C", so the
		 * text reads "comp: A[B,C]". A single prototype gives "A[]" and none gives "?[]". The port
		 * prototype must be set on both sides, because its short name is read without a null
		 * check.
		 */
		public String print() {
			String tmp = IdentifiableUtil30.getNameAndPath(this.signal) + ": ";
			String delimiter = "";
			String compRef = "[";
			for (int i = 1; i < this.source.getComponentPrototypes().size(); i++) {
				if (i > 1) {
					delimiter = ",";
					compRef += delimiter;
				}
				compRef += source.getComponentPrototypes().get(i).getShortName();
				delimiter = "";
			}
			compRef += "]";
			tmp += ((this.source.getDataElementPrototype() == null) ? "?" : this.source.getDataElementPrototype()
					.getShortName())
					+ " (comp: "
					+ ((this.source.getComponentPrototypes().isEmpty()) ? "?" : this.source.getComponentPrototypes()
							.get(0).getShortName())
					+ compRef
					+ " - port: "
					+ this.source.getPortPrototype().getShortName()
					+ ")";
			// The target side is rendered exactly like the source side, reusing compRef and
			// delimiter after resetting them.
			tmp += " -> ";

			delimiter = "";
			compRef = "[";
			for (int i = 1; i < this.target.getComponentPrototypes().size(); i++) {
				if (i > 1) {
					delimiter = ",";
					compRef += delimiter;
				}
				compRef += target.getComponentPrototypes().get(i).getShortName();
				delimiter = "";
			}
			compRef += "]";
			tmp += ((this.target.getDataElementPrototype() == null) ? "?" : this.target.getDataElementPrototype()
					.getShortName())
					+ " (comp: "
					+ ((this.target.getComponentPrototypes().isEmpty()) ? "?" : this.target.getComponentPrototypes()
							.get(0).getShortName())
					+ compRef + " - port: " + this.target.getPortPrototype().getShortName() + ")";
			return tmp;
		}

		/**
		 * Couples are always freshly built, so list membership by object identity would never find
		 * a duplicate, and each field is compared instead. The signal, data elements and ports are
		 * compared by reference, and the component prototype lists are compared with List.equals,
		 * meaning the same prototypes in the same order. An empty list returns false.
		 */
		public boolean isContainedIn(List<SwcToSwcSignalDataElementCouple> couplesList) {
			for (SwcToSwcSignalDataElementCouple couple : couplesList) {
				if ((this.signal == couple.signal)
						&& ((this.source.getDataElementPrototype() == couple.source.getDataElementPrototype())
								&& (this.source.getPortPrototype() == couple.source.getPortPrototype()) && (this.source.getComponentPrototypes().equals(couple.source.getComponentPrototypes())))
						&& ((this.target.getDataElementPrototype() == couple.target.getDataElementPrototype())
								&& (this.target.getPortPrototype() == couple.target.getPortPrototype())
								&& (this.target.getComponentPrototypes().equals(couple.target.getComponentPrototypes())))) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Gathers candidates in two passes, first over signal mappings and then over signal-group
	 * mappings, opens a modal-style selection dialog, and turns each selected couple into a
	 * SwcToSwcSignal holding source then target. The result is empty if nothing is selected.
	 */
	public static List<SwcToSwcSignal> createSeveralSwcToSwcSignals(ARPackage currentARPackage,
			autosar3x.system.System sys) {
		List<SwcToSwcSignal> result = new ArrayList<SwcToSwcSignal>();

		List<SwcToSwcSignalDataElementCouple> candidates = new ArrayList<SwcToSwcSignalDataElementCouple>();

		// Every pair of mappings is tested, so the work grows with the square of the mapping
		// count. A mapping never pairs with itself, because one side must be a PPortPrototype and
		// the other an RPortPrototype.
		List<SenderReceiverToSignalMapping> allSenderReceiverToSignalMappings = ARPackageUtil.getAllElements(
				currentARPackage, autosar3x.system.datamapping.SenderReceiverToSignalMapping.class);
		for (SenderReceiverToSignalMapping srtsm : allSenderReceiverToSignalMappings) {
			if ((srtsm.getDataElement() != null) && (srtsm.getDataElement().getPortPrototype() != null)
					&& (srtsm.getDataElement().getPortPrototype() instanceof PPortPrototype)) {
				PPortPrototype pport = (PPortPrototype) srtsm.getDataElement().getPortPrototype();
				for (SenderReceiverToSignalMapping srtsm2 : allSenderReceiverToSignalMappings) {
					if ((srtsm2.getDataElement() != null) && (srtsm2.getDataElement().getPortPrototype() != null)
							&& (srtsm2.getDataElement().getPortPrototype() instanceof RPortPrototype)) {
						RPortPrototype rport = (RPortPrototype) srtsm2.getDataElement().getPortPrototype();
						// Signals are matched by reference, so two mappings pair only when they
						// point at the very same signal object.
						if ((srtsm.getSignal() == srtsm2.getSignal())
								&& InterfaceCompatibility.pPortCanProvideRPort(pport, rport, false)) {
							// New data elements are built for every compatible pair before the
							// duplicate check. Both sides get the system's software composition
							// and a copy of the mapping's component prototype path.
							SwcToSwcSignalDataElement newSourceSwcToSwcSignalDataElement = Autosar3xFactory.eINSTANCE
									.createSwcToSwcSignalDataElement();
							newSourceSwcToSwcSignalDataElement.setDataElementPrototype(srtsm.getDataElement()
									.getDataElement());
							newSourceSwcToSwcSignalDataElement.setPortPrototype(pport);
							newSourceSwcToSwcSignalDataElement.setSoftwareComposition(sys.getSoftwareComposition());
							newSourceSwcToSwcSignalDataElement.getComponentPrototypes().addAll(
									srtsm.getDataElement().getComponentPrototypes());
							SwcToSwcSignalDataElement newTargetSwcToSwcSignalDataElement = Autosar3xFactory.eINSTANCE
									.createSwcToSwcSignalDataElement();
							newTargetSwcToSwcSignalDataElement.setDataElementPrototype(srtsm2.getDataElement()
									.getDataElement());
							newTargetSwcToSwcSignalDataElement.setPortPrototype(rport);
							newTargetSwcToSwcSignalDataElement.setSoftwareComposition(sys.getSoftwareComposition());
							newTargetSwcToSwcSignalDataElement.getComponentPrototypes().addAll(
									srtsm2.getDataElement().getComponentPrototypes());
							SwcToSwcSignalDataElementCouple couple = new SwcToSwcSignalDataElementCouple(
									newSourceSwcToSwcSignalDataElement, newTargetSwcToSwcSignalDataElement,
									srtsm.getSignal());
							// Keeps the first of any field-wise identical couples, so repeated
							// mappings produce only one candidate.
							if (!couple.isContainedIn(candidates)) {
								candidates.add(couple);
							}
						}
					}
				}
			}
		}

		// Same pairing as above, but keyed on the signal group. The group is stored in the
		// couple's signal field, so print and the name filter use the group's name.
		List<SenderReceiverToSignalGroupMapping> allSenderReceiverToSignalGroupMappings = ARPackageUtil.getAllElements(
				currentARPackage, autosar3x.system.datamapping.SenderReceiverToSignalGroupMapping.class);
		for (SenderReceiverToSignalGroupMapping srtsm : allSenderReceiverToSignalGroupMappings) {
			if ((srtsm.getDataElement() != null) && (srtsm.getDataElement().getPortPrototype() != null)
					&& (srtsm.getDataElement().getPortPrototype() instanceof PPortPrototype)) {
				PPortPrototype pport = (PPortPrototype) srtsm.getDataElement().getPortPrototype();
				for (SenderReceiverToSignalGroupMapping srtsm2 : allSenderReceiverToSignalGroupMappings) {
					if ((srtsm2.getDataElement() != null) && (srtsm2.getDataElement().getPortPrototype() != null)
							&& (srtsm2.getDataElement().getPortPrototype() instanceof RPortPrototype)) {
						RPortPrototype rport = (RPortPrototype) srtsm2.getDataElement().getPortPrototype();
						if ((srtsm.getSignalGroup() == srtsm2.getSignalGroup())
								&& InterfaceCompatibility.pPortCanProvideRPort(pport, rport, false)) {
							SwcToSwcSignalDataElement newSourceSwcToSwcSignalDataElement = Autosar3xFactory.eINSTANCE
									.createSwcToSwcSignalDataElement();
							newSourceSwcToSwcSignalDataElement.setDataElementPrototype(srtsm.getDataElement()
									.getDataElement());
							newSourceSwcToSwcSignalDataElement.setPortPrototype(pport);
							newSourceSwcToSwcSignalDataElement.setSoftwareComposition(sys.getSoftwareComposition());
							newSourceSwcToSwcSignalDataElement.getComponentPrototypes().addAll(
									srtsm.getDataElement().getComponentPrototypes());
							SwcToSwcSignalDataElement newTargetSwcToSwcSignalDataElement = Autosar3xFactory.eINSTANCE
									.createSwcToSwcSignalDataElement();
							newTargetSwcToSwcSignalDataElement.setDataElementPrototype(srtsm2.getDataElement()
									.getDataElement());
							newTargetSwcToSwcSignalDataElement.setPortPrototype(rport);
							newTargetSwcToSwcSignalDataElement.setSoftwareComposition(sys.getSoftwareComposition());
							newTargetSwcToSwcSignalDataElement.getComponentPrototypes().addAll(
									srtsm2.getDataElement().getComponentPrototypes());
							SwcToSwcSignalDataElementCouple couple = new SwcToSwcSignalDataElementCouple(
									newSourceSwcToSwcSignalDataElement, newTargetSwcToSwcSignalDataElement,
									srtsm.getSignalGroup());
							if (!couple.isContainedIn(candidates)) {
								candidates.add(couple);
							}
						}
					}
				}
			}
		}

		// The filter starts as "*". Any Throwable from building the matcher pattern marks the
		// value invalid, shown at warning level.
		String filterText = "*";
		final TextField filterSignalField = new TextField("Signals matching", filterText);
		filterSignalField.setValidator(new ValueValidator<String>("Filter isn't valid", IMessageProvider.WARNING) {
			@Override
			public boolean isValid(String value) {
				try {
					UiUtil.createSimpleMatcherPattern(value);
				} catch (Throwable e) {
					return false;
				}

				return true;
			}
		});

		// Distinct source component-prototype paths among the candidates, compared with
		// List.equals, serve as the choices for the source field.
		List<List<ComponentPrototype>> sourceProtosRange = new ArrayList<List<ComponentPrototype>>();
		for (SwcToSwcSignalDataElementCouple couple : candidates) {
			if (!sourceProtosRange.contains(couple.source.getComponentPrototypes())) {
				sourceProtosRange.add(couple.source.getComponentPrototypes());
			}
		}

		final ChoiceField<List<ComponentPrototype>> sourceProto = new ChoiceField<List<ComponentPrototype>>(
				"source ComponentPrototype", null, sourceProtosRange) {
			// Uses the same layout as the couple's print but with a space, so [A, B, C] reads "A
			// [B,C]" and an empty path reads "? []".
			@Override
			public String getText(List<ComponentPrototype> element) {
				String compRef = "[";
				String delimiter = "";
				for (int i = 1; i < element.size(); i++) {
					if (i > 1) {
						delimiter = ",";
						compRef += delimiter;
					}
					compRef += element.get(i).getShortName();
					delimiter = "";
				}
				compRef += "]";

				if (element.size() > 0) {
					return element.get(0).getShortName() + " " + compRef;
				} else {
					return "? " + compRef;
				}
			}
		};
		// Optional, so a null value means no restriction on the source path.
		sourceProto.setOptional(true);

		final ListField<SwcToSwcSignalDataElementCouple> listCouples = new DynamicListField<SwcToSwcSignalDataElementCouple>(
				"Candidate Signal Ways") {

			@Override
			public String getText(SwcToSwcSignalDataElementCouple element) {
				return element.print();
			}

			// Rebuilt from the full candidate list on each call, so clearing the filter brings
			// back couples that were hidden earlier. A couple stays only if its signal short name
			// matches the filter text and, when a source path is chosen, its source path equals
			// that choice.
			@Override
			protected List<SwcToSwcSignalDataElementCouple> getDynamicValue() {
				List<SwcToSwcSignalDataElementCouple> filteredList = new ArrayList<SwcToSwcSignalDataElementCouple>();
				for (SwcToSwcSignalDataElementCouple couple : candidates) {
					// check the filter
					if (UiUtil.matches(couple.signal.getShortName(), filterSignalField.getValue())) {
						if (sourceProto.getValue() == null
								|| ((sourceProto.getValue().size() == couple.source.getComponentPrototypes().size()) && sourceProto
										.getValue().equals(couple.source.getComponentPrototypes()))) {
							filteredList.add(couple);
						}
					}
				}

				return filteredList;
			}
		}.refreshFor(filterSignalField).refreshFor(sourceProto);

		// Several couples can be selected at once. Each selected couple yields its own
		// SwcToSwcSignal.
		listCouples.setMultiple(true);
		listCouples.setNumLines(15);

		// The dialog's return value is not checked, and the selections are read from the list
		// field after it closes.
		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Choose Signal Ways", new IField[] { filterSignalField, sourceProto, listCouples });
		for (Iterator iterator = listCouples.getSelections().iterator(); iterator.hasNext();) {
			SwcToSwcSignalDataElementCouple couple = (SwcToSwcSignalDataElementCouple) iterator.next();
			// Source is added before target, so index 0 of the data elements is the provided side
			// and index 1 is the required side. The couple's data element objects are added as
			// they are, not copied.
			SwcToSwcSignal newSignalPath = Autosar3xFactory.eINSTANCE.createSwcToSwcSignal();
			newSignalPath.getDataElements().add(couple.source);
			newSignalPath.getDataElements().add(couple.target);

			result.add(newSignalPath);
		}

		return result;
	}
}
