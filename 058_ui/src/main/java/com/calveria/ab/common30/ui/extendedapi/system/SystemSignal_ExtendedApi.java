/*
 * Provides dialog helpers for creating, picking and pasting SystemSignal elements in an AUTOSAR
 * package model, plus a query for the signals an ECU instance can reach. The creation methods join
 * a packageable-element controller and a system-signal controller into one compound controller,
 * bind it to the target package and open a dialog. Signals enter the package only after the user
 * confirms. The selection methods build a filter text field and a list field that re-filters
 * against it, and return the chosen signal or signals. The copy helpers give a pasted signal a
 * short name that is unique in the target package before linking an ISignal.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.datatype.datatypes.PrimitiveType;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.coretopology.CommConnectorPort;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.ui.controller.system.SystemSignalController;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.DataType_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.window.Window;

public class SystemSignal_ExtendedApi {

	/**
	 * Each new signal gets its identifiers computed and becomes the shared controller's subject,
	 * so field edits land on it. On cancel, every created signal is detached from its package and
	 * OperationCanceledException is thrown, so the caller never receives a partial list.
	 */
	public static List<SystemSignal> createSeveralSystemSignals(
			final ARPackage currentPackage, DialogToolkit dialogUtil) {

		final ABCompoundController<SystemSignal> controller = 
			new ABCompoundController<SystemSignal>(new PackageableElementController(),
			new SystemSignalController());
		// The context and action executer are set before createFields() runs in the dialog
		// constructor below, which builds its fields from this controller.
		controller.setContext(currentPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentPackage));

		MultipleCreationDialog<SystemSignal> dialog = new MultipleCreationDialog<SystemSignal>(dialogUtil.getShell(), "Create SystemSignal", controller.createFields()) {

			@Override
			public String getText(SystemSignal object) {
				return object.getShortName();
			}

			@Override
			public SystemSignal newObject() {
				SystemSignal newSystemSignal = Autosar3xFactory.eINSTANCE.createSystemSignal();
				IdentifiableUtil30.computeIdentifiers(newSystemSignal);
				// Re-pointing the single shared controller at the new signal makes later
				// updateObject calls write into this object.
				controller.setSubject(newSystemSignal);
				return newSystemSignal;
			}

			@Override
			public void refreshFields(SystemSignal subject) {
				// When another row is selected, the controller switches subject so the fields show
				// and edit that signal.
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(SystemSignal subject, IField field) {
				controller.updateModel(field);
			}

			@Override
			public void addObjectsToModel() {
				for (SystemSignal ss : getCreatedObjectList())
					if (ss.getARPackage() == null) {
						currentPackage.getElements().add(ss);
					}
			}
		};
		int open = dialog.open();
		if (open != Window.OK) {
			for (SystemSignal ss : dialog.getCreatedObjectList()) {
				// Cancel undoes package membership by clearing each created signal's ARPackage.
				ss.setARPackage(null);
			}
			throw new OperationCanceledException();
		}
		return dialog.getCreatedObjectList();
	}



	/**
	 * Open a dialog in order to create a new SystemSignal and put it in the ARPackage.
	 * @param currentARPackage the ARPackage where the signal is.
	 * @return the new SystemSignal created
	 */
	public static SystemSignal createSystemSignal(ARPackage currentARPackage) {
		ABCompoundController<SystemSignal> controller = new ABCompoundController<SystemSignal>(new PackageableElementController(), 
				new SystemSignalController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		ABControllerDialog dialog = new ABControllerDialog("Create SystemSignal", controller);
		dialog.setSubject(Autosar3xFactory.eINSTANCE.createSystemSignal());
		// Returns null on cancel, unlike createSeveralSystemSignals, which throws.
		if (dialog.open() != Window.OK)
			return null;
		// The subject is read back from the controller, which holds the signal as the dialog left
		// it.
		SystemSignal newSystemSignal = controller.getSubject();
		currentARPackage.getElements().add(newSystemSignal);
		return newSystemSignal;
	}


	/**
	 * @deprecated replaced by {@link com.calveria.ab.common30.ui.extendedapi.swcomponent.DataType_ExtendedApi#createInitValueField(ARPackage, ListField, int)}
	 */
	public static TextField createInitValueField(ARPackage currentPackage, DialogToolkit dialogUtil, ListField<PrimitiveType> typeChoiceField) {
		return DataType_ExtendedApi.createInitValueField(currentPackage, typeChoiceField, ABStyles.DEFAULT);
	}

	/**
	 * Open a dialog in order to select some SystemSignal.
	 * Warning, in this function we don't take in acount the autosar concept of ASIL (Automotive Safety Integrity Level)
	 */
	public static List<SystemSignal> insertSystemSignals(ARObject context,
			DialogToolkit dialogUtil) {
		// An empty exclusion list makes every SystemSignal under the context a candidate.
		List<SystemSignal> signalsToExclude = new ArrayList<SystemSignal>();
		return insertSystemSignals(signalsToExclude, context, dialogUtil);
	}

	/**
	 * Open a dialog in order to select some SystemSignal.
	 * Warning, in this function we don't take in acount the autosar concept of ASIL (Automotive Safety Integrity Level)
	 */
	public static List<SystemSignal> insertSystemSignals(
			List<SystemSignal> signalsToExclude, ARObject context,
			DialogToolkit dialogUtil) {
		List<IField> ifields;
		ifields = insertSystemSignalsPage(signalsToExclude, context, dialogUtil, true);
		@SuppressWarnings("unchecked")
		final ListField<SystemSignal> fSignals = (ListField<SystemSignal>)ifields.get(1);
		dialogUtil.openDialog(DialogToolkit.INSERT_DLG, "Insert", ifields.toArray(new IField[ifields.size()]));
		// Passing true above enables multi-selection, so all selected signals are returned.
		return fSignals.getSelections();
	}

	/**
	 * Open a dialog in order to select a SystemSignal.
	 * Warning, in this function we don't take in acount the autosar concept of ASIL (Automotive Safety Integrity Level)
	 */
	public static SystemSignal insertSystemSignal(ARObject context,
			DialogToolkit dialogUtil) {
		List<SystemSignal> signalsToExclude = new ArrayList<SystemSignal>();
		return insertSystemSignal(signalsToExclude, context, dialogUtil);
	}

	/**
	 * Returns the list of all SystemSignal that can be assigned to a ECUInstance
	 */
	public static List<SystemSignal> candidateSystemSignalsForEcuInstanceInSystem(
			autosar3x.system.System parentSystem, 
			EcuInstance ecuInstance, 
			DataElementPrototype dep)
	{
		List<SystemSignal> signals = new ArrayList<SystemSignal>();
		List<SignalPort> ecuSignalPorts = new ArrayList<SignalPort>();

		// First collect every SignalPort among the ECU's connector port instances; triggerings are
		// then kept only if they use one of these ports.
		for (CommunicationConnector connect : ecuInstance.getConnectors()) {
			for (CommConnectorPort ccp : connect.getEcuCommPortInstances()) {
				if (ccp instanceof SignalPort) {
					ecuSignalPorts.add((SignalPort)ccp);
				}
			}
		}

		for (CommunicationCluster cc : System_ExtendedApi.getCommunicationClusters(parentSystem)) {
			for (PhysicalChannel pc : cc.getPhysicalChannels()) {
				for (ISignalTriggering triggering: pc.getISignalTriggerings()) {
					// A triggering qualifies when its ISignal references a SystemSignal that is
					// not yet collected. The contains check stops a signal triggered on several
					// channels or clusters from appearing twice.
					if (triggering.getSignal() != null        &&
							triggering.getSignal().getSystemSignal() != null       &&
							triggering.getSignal().getSystemSignal() instanceof SystemSignal &&
							(!signals.contains(triggering.getSignal().getSystemSignal()))) {
						for (SignalPort sigPort: triggering.getISignalPorts()) {
							if (ecuSignalPorts.contains(sigPort)) {
								SystemSignal systemSignal = (SystemSignal)triggering.getSignal().getSystemSignal();
								// keep the signal only if its data type is of the same kind as the data element's type
								if (dep==null || dep.getType() == null || systemSignal.getDataType() == null ||  systemSignal.getDataType().getClass() == dep.getType().getClass()) {
									signals.add(systemSignal);
									// One matching port is enough, so the remaining ports of this
									// triggering are skipped.
									break;
								}
							}
						}
					}
				}
			}
		}
		return signals;
	}

	/**
	 * Open a dialog in order to select one SystemSignal.
	 * Warning, in this function we don't take in acount the autosar concept of ASIL (Automotive Safety Integrity Level)
	 */
	public static SystemSignal insertSystemSignal(
			List<SystemSignal> signalsToExclude, ARObject context,
			DialogToolkit dialogUtil) {
		List<IField> ifields;
		ifields = insertSystemSignalsPage(signalsToExclude, context, dialogUtil, false);
		@SuppressWarnings("unchecked")
		final ListField<SystemSignal> fSignals = (ListField<SystemSignal>)ifields.get(1);
		dialogUtil.openDialog(DialogToolkit.INSERT_DLG, "Insert", ifields.toArray(new IField[ifields.size()]));
		return fSignals.getSelection();
	}

	/**
	 * Signal choice page
	 */
	private static List<IField> insertSystemSignalsPage(
			final List<SystemSignal> signalsToExclude, ARObject context,
			DialogToolkit dialogUtil, boolean multipleList) {
		List<IField> iFields = new ArrayList<IField>();
		// The sorted list of SystemSignals under the context is fetched once. The list field only
		// filters this snapshot each time the text changes.
		final List<SystemSignal> signals = ARPackageUtil.getAllIdentifiablesSorted(context, SystemSignal.class);
		// The filter field starts with "*" as its value.
		String match = "*";
		final TextField fSignalsmatching = new TextField("signals matching", match);

		ListField<SystemSignal> fSignals = new DynamicListField<SystemSignal>("signals") {
			public String getText(SystemSignal s) {
				return new StringBuilder().append(s.getShortName()).append(" [")
				.append(IdentifiableUtil30.getPath(s)).append("]").toString();
			}

			@Override
			protected List<SystemSignal> getDynamicValue() {
				// A null filter value yields an empty list rather than every signal.
				if (fSignalsmatching.getValue() == null)
					return Collections.emptyList();
				List<SystemSignal> result = new ArrayList<SystemSignal>();
				for (SystemSignal ss : signals) {
					if (UiUtil.matches (ss.getShortName(),fSignalsmatching.getValue()) && 
							(signalsToExclude == null || !signalsToExclude.contains(ss) )){
						result.add(ss);
					}
				}
				return result;
			}
		}.refreshFor(fSignalsmatching);

		// Only the multi-select callers turn on multiple selection. Single-select callers leave
		// the default.
		if (multipleList)
			fSignals.setMultiple(true);
		fSignals.setNumLines(15);
		// The order matters: callers cast get(1) to the signal list field.
		iFields.add(fSignalsmatching);
		iFields.add(fSignals);
		return iFields;

	}

	public static void copyActionOn(SystemSignal eltToPaste, ARPackage packToPaste)
	{
		// The pasted signal's short name is made unique among the identifiables already in the
		// target package before any ISignal is linked to it.
		String validShortName = IdentifiableUtil30.computeValidShortname(eltToPaste.getShortName(), IdentifiableUtil30.getIdentifiables(packToPaste));
		eltToPaste.setShortName(validShortName);
		ISignal_ExtendedApi.setISignalIfAny(packToPaste, eltToPaste);
	}

	public static void copyActionOn(SystemSignal eltToPaste, ARPackage packToPaste, SystemSignal previous)
	{
		String validShortName = IdentifiableUtil30.computeValidShortname(eltToPaste.getShortName(), IdentifiableUtil30.getIdentifiables(packToPaste));
		eltToPaste.setShortName(validShortName);
		// Same renaming as the two-argument variant, but the previous signal is also passed to
		// ISignal_ExtendedApi.setISignalIfAny.
		ISignal_ExtendedApi.setISignalIfAny(packToPaste, eltToPaste, previous);
	}
}
