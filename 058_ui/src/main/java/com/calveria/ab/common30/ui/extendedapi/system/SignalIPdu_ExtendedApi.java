/*
 * Creates SignalIPdu elements through dialogs and prepares a SignalIPdu to be pasted into a
 * package. Single creation wraps a compound controller in a controller dialog and adds the edited
 * subject to the package only when the dialog returns OK. Multiple creation drives a
 * MultipleCreationDialog whose callbacks point one shared controller at each new or selected PDU.
 * The paste path renames the PDU to a short name unique in the target package. It then splits the
 * PDU's signal-to-PDU mappings into ones merged onto existing signals and ones copied, and hands
 * each to AbstractSignal_ExtendedApi.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.commands.CopyPasteStrategyEnum;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.ui.controller.system.SignalIPduController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.window.Window;

public class SignalIPdu_ExtendedApi {

	/**
	 * The dialogUtil argument is ignored; the call goes straight to the one-argument overload.
	 */
	@Deprecated
	public static SignalIPdu createSignalIPdu(ARPackage currentPackage,
			DialogToolkit dialogUtil) throws OperationCanceledException {
		return createSignalIPdu(currentPackage);
	}

	/**
	 * Returns null when the dialog closes with anything but OK, and the package is then left
	 * unchanged.
	 */
	public static SignalIPdu createSignalIPdu(ARPackage currentARPackage) {
		ABCompoundController<SignalIPdu> controller = new ABCompoundController<SignalIPdu>(
				new IdentifiableController(), new SignalIPduController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit
				.createActionExecuter(currentARPackage));
		ABControllerDialog dialog = new ABControllerDialog("Create Com Signal",
				controller);
		// The fresh PDU is not yet in any package; it is attached only after OK, so a cancel
		// leaves no trace in the model.
		dialog.setSubject(Autosar3xFactory.eINSTANCE.createSignalIPdu());

		int open = dialog.open();
		if (open != Window.OK) {
			return null;
		}
		// The result is taken back from the controller, the object the dialog fields were editing.
		SignalIPdu newSignalIPdu = controller.getSubject();
		currentARPackage.getElements().add(newSignalIPdu);
		return newSignalIPdu;
	}

	/**
	 * One controller is shared by every object created in the dialog, so each callback first sets
	 * it to the object in question. The return value of open is not checked; the created list is
	 * returned as the dialog holds it.
	 */
	public static List<SignalIPdu> createSeveralSignalIPdus(
			final ARPackage currentARPackage, DialogToolkit dialogUtil) {
		final ABCompoundController<SignalIPdu> controller = new ABCompoundController<SignalIPdu>(
				new PackageableElementController(), new SignalIPduController());
		controller.setContext(currentARPackage);

		controller.setActionExecuter(DialogToolkit
				.createActionExecuter(currentARPackage));
		MultipleCreationDialog<SignalIPdu> dialog = new MultipleCreationDialog<SignalIPdu>(
				dialogUtil.getShell(), "Create SignalIPdu", new IField[] { controller
						.createFields() }) {

			@Override
			public String getText(SignalIPdu object) {
				return object.getShortName();
			}

			@Override
			public SignalIPdu newObject() {
				SignalIPdu newSignalIPdu = Autosar3xFactory.eINSTANCE.createSignalIPdu();
				// Identifiers are computed before the controller takes the PDU as its subject.
				IdentifiableUtil30.computeIdentifiers(newSignalIPdu);
				controller.setSubject(newSignalIPdu);
				return newSignalIPdu;
			}

			@Override
			public void refreshFields(SignalIPdu subject) {
				// The subject must be set before refreshFields, or the fields would show the
				// previously selected PDU.
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(SignalIPdu subject, IField field) {
				// The subject parameter is not used: updateModel writes into whatever subject
				// newObject or refreshFields last gave the controller.
				controller.updateModel(field);
			}

			public void addObjectsToModel() {
				currentARPackage.getElements().addAll(getCreatedObjectList());
			}

		};
		dialog.open();
		return dialog.getCreatedObjectList();
	}

	public static void copyActionOn(SignalIPdu eltToPaste,
			ARPackage packToPaste, DialogToolkit dialogUtil) {
		copyActionOn(eltToPaste, packToPaste, dialogUtil,
				CopyPasteStrategyEnum.Dialog);
	}

	/**
	 * With Dialog the user chooses which mergeable mappings to merge, with Merge every mergeable
	 * one is merged, and with any other strategy all mappings are copied. For example, with three
	 * mappings of which one hits an existing signal, Merge merges that one and copies the other
	 * two.
	 */
	public static void copyActionOn(SignalIPdu eltToPaste,
			ARPackage packToPaste, DialogToolkit dialogUtil,
			CopyPasteStrategyEnum strategy) {

		List<Identifiable> identifiables = IdentifiableUtil30
				.getIdentifiables(packToPaste);
		// The pasted element is taken out of the list so its own current name does not count as a
		// clash.
		identifiables.remove(eltToPaste);
		String validShortName = IdentifiableUtil30.computeValidShortname(
				eltToPaste.getShortName(), identifiables);
		eltToPaste.setShortName(validShortName);

		// A separate list is used so the removeAll below does not alter the PDU's own mapping
		// list.
		List<ISignalToIPduMapping> doCopy = new ArrayList<ISignalToIPduMapping>();
		doCopy.addAll(eltToPaste.getSignalToPduMappings());

		// Copy/Merge all this ISignalToIPduMappings in current SignalIPdu
		if (strategy == CopyPasteStrategyEnum.Dialog
				|| strategy == CopyPasteStrategyEnum.Merge) {

			// search which ISignalToIPduMappings in current SignalIPdu
			// can be mapped on existing signal in the packToPaste
			List<ISignalToIPduMapping> canBeMerged = new ArrayList<ISignalToIPduMapping>();
			for (ISignalToIPduMapping map : eltToPaste
					.getSignalToPduMappings()) {
				if (AbstractSignal_ExtendedApi.existISignalAndAbstractSignal(
						map, packToPaste)) {
					canBeMerged.add(map);
				}
			}

			// if apply, open a dialog to choose ISignalToIPduMappings to merge
			List<ISignalToIPduMapping> toBeMerged = new ArrayList<ISignalToIPduMapping>();
			// The selection dialog opens only for Dialog with at least one candidate; otherwise
			// every candidate is merged, which adds nothing when the list is empty.
			if (strategy == CopyPasteStrategyEnum.Dialog
					&& !canBeMerged.isEmpty()) {
				toBeMerged = dialogUtil
						.inputfrommlist(
								canBeMerged,
								"The following copied ISignalToIPduMappings in the copied SignalIPdu\n"
										+ "can be mapped on existing signals in the \"Paste\" package:\n"
										+ "select the ones to map (if selected, existing signals are reused)");
			} else {
				toBeMerged.addAll(canBeMerged);
			}
			// Mappings to be merged are merged instead of copied. The others stay in the list
			// to be copied.
			doCopy.removeAll(toBeMerged);

			// merge the ISignalToIPduMappings to merge
			for (ISignalToIPduMapping map : toBeMerged) {
				AbstractSignal_ExtendedApi.findOrCopyISignalAndAbstractSignal(
						map, packToPaste, null, CopyPasteStrategyEnum.Merge);
			}

		}

		// copy all the other ISignalToIPduMappings
		for (ISignalToIPduMapping map : doCopy) {
			AbstractSignal_ExtendedApi.findOrCopyISignalAndAbstractSignal(map,
					packToPaste, null, CopyPasteStrategyEnum.Copy);
		}

	}

}
