/*
 * Builds dialogs that create a gateway SignalMapping or change the source or target
 * ISignalToIPduMapping of an existing one. Each dialog pairs a SignalIPdu filter field with a
 * DynamicChoiceField of mappings that is registered through refreshFor to recompute its choices
 * when the filter changes. With a PDU chosen, the choices are that PDU's mappings sorted by short
 * name; with none, they come from every mapping found from the context element. Candidate PDUs
 * come from ARPackageUtil.getAllIdentifiablesSorted, with PDUs that have no mappings dropped. The
 * model is changed only after the dialog returns, and only when the needed mapping fields hold a
 * value.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.system.fibex.fibex4multiplatform.Gateway;
import autosar3x.system.fibex.fibex4multiplatform.SignalMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField;
import com.calveria.ab.common.ui.treeitems.IObjectRevealer;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.HLine;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;

public class SignalMapping_ExtendedApi {

	/**
	 * Returns a new SignalMapping with gateway, source and target set, or null when either mapping
	 * field is empty. itemProvider may be null, in which case no tree refresh happens.
	 */
	public static SignalMapping createSignalMapping(autosar3x.system.System sys,
			Gateway gateway, IObjectRevealer itemProvider, final DialogToolkit dialogUtil) {

		List<SignalIPdu> sourceSignalIPdus = new ArrayList<SignalIPdu>();
		// PDUs without mappings are skipped, since choosing one would leave nothing to pick below.
		for (SignalIPdu sigipdu : ARPackageUtil.getAllIdentifiablesSorted(gateway, SignalIPdu.class)){
			if (!sigipdu.getSignalToPduMappings().isEmpty()){
				sourceSignalIPdus.add(sigipdu);
			}
		}
		// This full list is the fallback choice range whenever no filter PDU is selected.
		final List<ISignalToIPduMapping> iSignalToIPduMappings = ARPackageUtil.getAllIdentifiablesSorted(gateway, ISignalToIPduMapping.class);
		
		ChoiceField<SignalIPdu> fsourceSignalIPdu = new ChoiceField<SignalIPdu>("Source Signal IPdu filter", null, sourceSignalIPdus){
			@Override
			public String getText(SignalIPdu element) {
				return IdentifiableUtil30.getNameAndPath(element);
			}
		};
		fsourceSignalIPdu.setOptional(true);

		// A final alias lets the anonymous field classes below read the filter field.
		final ChoiceField<SignalIPdu> ffsourceSignalIPdu = fsourceSignalIPdu;
		// Recomputed whenever the source filter changes. For example, a filter PDU holding
		// mappings "b" and "a" yields [a, b]; with no filter the shared full list is returned as
		// is.
		final ChoiceField<ISignalToIPduMapping> fsourceISignalToIPduMapping = new DynamicChoiceField<ISignalToIPduMapping>("Source ISignal To IPduMapping"){

			@Override
			public String getText(ISignalToIPduMapping element) {
				return IdentifiableUtil30.getNameAndPath(element);
			}

			@Override
			protected List<ISignalToIPduMapping> getDynamicValueRange() {
				if (ffsourceSignalIPdu.getValue() != null){
					List<ISignalToIPduMapping> sigmaps = new ArrayList<ISignalToIPduMapping>();
					sigmaps.addAll(ffsourceSignalIPdu.getValue().getSignalToPduMappings());
					Collections.sort(sigmaps, new Comparator<ISignalToIPduMapping>(){
						public int compare(ISignalToIPduMapping o1, ISignalToIPduMapping o2) {
							return o1.getShortName().compareTo(o2.getShortName());
						}
					});
					return sigmaps;
				} else {
					return iSignalToIPduMappings;
				}
			}
		}.refreshFor(ffsourceSignalIPdu);
		fsourceISignalToIPduMapping.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		HLine hline = new HLine();

		ChoiceField<SignalIPdu> ftargetSignalIPdu = new DynamicChoiceField<SignalIPdu>("Target Signal IPdu filter"){

			@Override
			public String getText(SignalIPdu element) {
				return IdentifiableUtil30.getNameAndPath(element);
			}

			@Override
			protected List<SignalIPdu> getDynamicValueRange() {
				// A new list is built on each call, so removing the chosen source PDU leaves
				// sourceSignalIPdus intact.
				List<SignalIPdu> targetSignalIPdus = new ArrayList<SignalIPdu>();
				targetSignalIPdus.addAll(sourceSignalIPdus);
				if (ffsourceSignalIPdu.getValue() != null){
					targetSignalIPdus.remove(ffsourceSignalIPdu.getValue());
				}
				return targetSignalIPdus;
			}
		};
		ftargetSignalIPdu.setOptional(true);
		final ChoiceField<SignalIPdu> fftargetSignalIPdu = ftargetSignalIPdu;
		
		// Refreshed only when the target filter changes, as registered by refreshFor; it reads the
		// source mapping's value at the moment it recomputes.
		ChoiceField<ISignalToIPduMapping> ftargetISignalToIPduMapping = new DynamicChoiceField<ISignalToIPduMapping>("Target ISignal To IPduMapping"){

			@Override
			public String getText(ISignalToIPduMapping element) {
				return IdentifiableUtil30.getNameAndPath(element);
			}

			@Override
			protected List<ISignalToIPduMapping> getDynamicValueRange() {
				List<ISignalToIPduMapping> sigmaps = new ArrayList<ISignalToIPduMapping>();
				if (fftargetSignalIPdu.getValue() != null){
					sigmaps.addAll(fftargetSignalIPdu.getValue().getSignalToPduMappings());
					// The source mapping is excluded so a mapping cannot be chosen as its own
					// target; when it is not in the list, nothing is removed.
					sigmaps.remove(fsourceISignalToIPduMapping.getValue());
					Collections.sort(sigmaps, new Comparator<ISignalToIPduMapping>(){
						public int compare(ISignalToIPduMapping o1, ISignalToIPduMapping o2) {
							return o1.getShortName().compareTo(o2.getShortName());
						}
					});
					return sigmaps;
				} else {
					// The full list is copied first so the removal does not change the shared list
					// used by the source field.
					sigmaps.addAll(iSignalToIPduMappings);
					sigmaps.remove(fsourceISignalToIPduMapping.getValue());
					return sigmaps;
				}
			}
		}.refreshFor(ftargetSignalIPdu);
		ftargetISignalToIPduMapping.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// The return value of openDialog is not used; the outcome is judged only from the field
		// values below.
		dialogUtil.openDialog(
				DialogToolkit.CREATE_DLG,
				"Create Signal Mapping",
				new IField[] {
						fsourceSignalIPdu,
						fsourceISignalToIPduMapping,
						hline,
						ftargetSignalIPdu,
						ftargetISignalToIPduMapping});

		if (fsourceISignalToIPduMapping.getValue() != null && ftargetISignalToIPduMapping.getValue() != null){
			SignalMapping newSignalMapping = Autosar3xFactory.eINSTANCE.createSignalMapping();
			newSignalMapping.setGateway(gateway);
			newSignalMapping.setSourceSignal(fsourceISignalToIPduMapping.getValue());
			newSignalMapping.setTargetSignal(ftargetISignalToIPduMapping.getValue());
			// The tree item and its parent are refreshed so the view reflects the change.
			if (itemProvider != null){
				itemProvider.refresh();
				itemProvider.refreshParent();
			}
			return newSignalMapping;
		}

		return null;
	}

	/**
	 * The source is replaced only when a mapping was chosen; otherwise the SignalMapping is left
	 * unchanged.
	 */
	public static void editSourceISignalToIPduMapping(SignalMapping currentSignalMapping, DialogToolkit dialogUtil) {
		ChoiceField<ISignalToIPduMapping> fISignalToIPduMapping = editSignalMapping(currentSignalMapping, "Source", dialogUtil);
		if (fISignalToIPduMapping.getValue() != null){
			currentSignalMapping.setSourceSignal(fISignalToIPduMapping.getValue());
		}
	}

	public static void editTargetISignalToIPduMapping(SignalMapping currentSignalMapping, DialogToolkit dialogUtil) {
		ChoiceField<ISignalToIPduMapping> fISignalToIPduMapping = editSignalMapping(currentSignalMapping, "Target", dialogUtil);
		if (fISignalToIPduMapping.getValue() != null){
			currentSignalMapping.setTargetSignal(fISignalToIPduMapping.getValue());
		}
	}

	/**
	 * Shared by both edit methods, with "Source" or "Target" as a label prefix. It returns the
	 * field, not its value, so callers read the choice after the dialog closes. Unlike creation,
	 * the PDU filter here is mandatory, and candidates are looked up from the SignalMapping
	 * itself.
	 */
	private static ChoiceField<ISignalToIPduMapping> editSignalMapping(SignalMapping currentSignalMapping, String sourceOrTarget, DialogToolkit dialogUtil) {

		List<SignalIPdu> signalIPdus = new ArrayList<SignalIPdu>();
		for (SignalIPdu sigipdu : ARPackageUtil.getAllIdentifiablesSorted(currentSignalMapping, SignalIPdu.class)){
			if (!sigipdu.getSignalToPduMappings().isEmpty()){
				signalIPdus.add(sigipdu);
			}
		}
		final List<ISignalToIPduMapping> iSignalToIPduMappings = ARPackageUtil.getAllIdentifiablesSorted(currentSignalMapping, ISignalToIPduMapping.class);

		ChoiceField<SignalIPdu> fSignalIPdu = new ChoiceField<SignalIPdu>(sourceOrTarget+" Signal IPdu filter", null, signalIPdus){
			@Override
			public String getText(SignalIPdu element) {
				return IdentifiableUtil30.getNameAndPath(element);
			}
		};
		fSignalIPdu.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		final ChoiceField<SignalIPdu> ffSignalIPdu = fSignalIPdu;
		ChoiceField<ISignalToIPduMapping> fISignalToIPduMapping = new DynamicChoiceField<ISignalToIPduMapping>(sourceOrTarget+" ISignal To IPduMapping"){

			@Override
			public String getText(ISignalToIPduMapping element) {
				return IdentifiableUtil30.getNameAndPath(element);
			}

			@Override
			protected List<ISignalToIPduMapping> getDynamicValueRange() {
				// With a filter PDU, its mappings are copied and sorted by short name; otherwise
				// the precomputed list is returned without copying.
				if (ffSignalIPdu.getValue() != null){
					List<ISignalToIPduMapping> sigmaps = new ArrayList<ISignalToIPduMapping>();
					sigmaps.addAll(ffSignalIPdu.getValue().getSignalToPduMappings());
					Collections.sort(sigmaps, new Comparator<ISignalToIPduMapping>(){
						public int compare(ISignalToIPduMapping o1, ISignalToIPduMapping o2) {
							return o1.getShortName().compareTo(o2.getShortName());
						}
					});
					return sigmaps;
				} else {
					return iSignalToIPduMappings;
				}
			}
		}.refreshFor(ffSignalIPdu);
		fISignalToIPduMapping.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		dialogUtil.openDialog(DialogToolkit.CREATE_DLG,sourceOrTarget+" Signal Mapping",
				new IField[] {
						fSignalIPdu,
						fISignalToIPduMapping
				});
		return fISignalToIPduMapping;
	}

}
