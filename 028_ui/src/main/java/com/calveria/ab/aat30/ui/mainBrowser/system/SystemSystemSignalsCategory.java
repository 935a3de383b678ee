/*
 * Shows a system's signals as a browser tree category and creates new system signals and signal
 * groups from dialogs. getChildren does not read signals from the package directly: it follows
 * each ISignal among the system's fibex elements to the system signal or group it references. Each
 * create method opens a dialog, fills a new object from the fields, places it in the system's
 * package and computes its identifiers. It then wraps the object in a new ISignal that is added to
 * the system's fibex elements, and that ISignal is what makes the object appear in getChildren.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SystemSystemSignalsCategory extends AbstractItem {
	
	/**
	 * The argument must be an autosar3x System. Example: ISignals referencing signal A, signal B
	 * and group G, where G contains B, yield [A, G]. Two ISignals referencing the same ungrouped
	 * signal give two entries.
	 */
	public Collection<?> getChildren(Object currentSystem) {
		
		autosar3x.system.System sys = (autosar3x.system.System)currentSystem;
		List<SystemSignal> signals = new ArrayList<SystemSignal>();
		List<SystemSignalGroup> signalGroups = new ArrayList<SystemSignalGroup>();
		List<SystemSignal> signalsToRemove = new ArrayList<SystemSignal>();
		
		for(FibexElement felt : sys.getFibexElements())
		{
			if(felt instanceof ISignal)
			{
				ISignal isignal = (ISignal)felt;
				// instanceof is false for null, so an ISignal without a system signal contributes
				// nothing.
				if(isignal.getSystemSignal() instanceof SystemSignal)
				{
					signals.add((SystemSignal)isignal.getSystemSignal());
				}
				if(isignal.getSystemSignal() instanceof SystemSignalGroup)
				{
					SystemSignalGroup siggroup = (SystemSignalGroup)isignal.getSystemSignal();
					signalGroups.add(siggroup);
					// Members are collected only from groups that an ISignal references; members
					// of other groups stay at the top level.
					signalsToRemove.addAll(siggroup.getSystemSignals());
				}
			}
		}
		// signals belonging to a group are shown under that group only
		List<AbstractSignal> allsignals = new ArrayList<AbstractSignal>();
		allsignals.addAll(signals);
		// ArrayList.removeAll drops every entry equal to a group member, duplicates included.
		// Groups are appended afterwards, so ungrouped signals always precede groups.
		allsignals.removeAll(signalsToRemove);
		allsignals.addAll(signalGroups);
		
		return allsignals;
	}

	@Override
	public List<IAction> getActions(Object currentSystem) {
		// Each label is paired with the name of the method in this class that carries out the
		// action.
		return Arrays.asList(action("Create System Signal", "createSystemSignal"),
							 action("Create System Signal Group", "createSystemSignalGroup")
							);
	}
	
	/**
	 * Nothing is attached to the model before openDialog returns, so an exception thrown from the
	 * dialog leaves the system unchanged.
	 */
	public void createSystemSignal(final autosar3x.system.System currentSystem)
	throws OperationCanceledException {
		
		final SystemSignal newSystemSignal = Autosar3xFactory.eINSTANCE.createSystemSignal();
		final TextField fShortName =
			UiUtil.createShortNameTextField(newSystemSignal.getShortName(),
									IdentifiableUtil30.getIdentifiables(currentSystem.getARPackage()));
		final TextField fSignalLength =
			new TextField("signal length (bit)", "", DialogUtils.getIntegerValidator(1));
		// The length may be left empty; any value entered must pass the integer validator.
		fSignalLength.setOptional(true);
		
		openDialog(CREATE_DLG, "Create System Signal", new IField[] { fShortName, fSignalLength });
		
		newSystemSignal.setShortName(fShortName.getValue());
		newSystemSignal.setLength(fSignalLength.getIntegerValue());
		newSystemSignal.setARPackage(currentSystem.getARPackage());
		// Runs only after the short name and package are set on the new signal.
		IdentifiableUtil30.computeIdentifiers(newSystemSignal);
		
		ISignal newISignal = Autosar3xFactory.eINSTANCE.createISignal();
		newISignal.setARPackage(currentSystem.getARPackage());
		// A signal named "Speed" gets an ISignal named "Speed_ISignal" in the same package.
		newISignal.setShortName(newSystemSignal.getShortName()+"_ISignal");
		currentSystem.getFibexElements().add(newISignal);
		newISignal.setSystemSignal(newSystemSignal);
		
		showObjectsInView(Collections.singleton(newSystemSignal));		
	}

	public void createSystemSignalGroup(final autosar3x.system.System currentSystem)
	throws OperationCanceledException {
		
		final SystemSignalGroup newSystemSignalGroup = Autosar3xFactory.eINSTANCE.createSystemSignalGroup();
		// The candidate list holds the SystemSignals of the system's package and is read once,
		// before the dialog opens.
		final List<SystemSignal> signals =
			ARPackageUtil.getElementsForType(currentSystem.getARPackage(), SystemSignal.class);
		String match = "*";
		
		final TextField fShortName =
			UiUtil.createShortNameTextField(newSystemSignalGroup.getShortName(),
									IdentifiableUtil30.getIdentifiables(currentSystem.getARPackage()));
		final TextField fSignalsmatching = new TextField("signals matching", match);
		// The list is rebuilt whenever the pattern field changes, and each entry is shown as the
		// short name followed by its path in brackets.
		final ListField<SystemSignal> fSignals =
			new AbstractDialogTreeItem.DynamicListField<SystemSignal>("signals") {
				
				@Override
				public String getText(SystemSignal s)	{
					return s.getShortName() + " [" + IdentifiableUtil30.getPath(s) +"]";
				}
				
				protected List<SystemSignal> getDynamicValue() {
					// A null pattern gives an empty candidate list rather than failing in the
					// match below.
					if (fSignalsmatching.getValue() == null) {
						return (List<SystemSignal>) Collections.EMPTY_LIST;
					}
					final List<SystemSignal> result = new ArrayList<SystemSignal>();
					for (SystemSignal ss : signals) {
						// Signals are kept when UiUtil.matches accepts their short name against
						// the pattern, which starts as "*".
						if (UiUtil.matches(ss.getShortName(), fSignalsmatching.getValue())) {
							result.add(ss);
						}
					}
					return result;
				}
			}.refreshFor(fSignalsmatching);
		fSignals.setMultiple(true);
		fSignals.setNumLines(15);
		
		openDialog(CREATE_DLG, "Create System Signals Group", new IField[] { fShortName, fSignalsmatching, fSignals });
		
		newSystemSignalGroup.setShortName(fShortName.getValue());
		newSystemSignalGroup.setARPackage(currentSystem.getARPackage());
		match = fSignalsmatching.getValue();
		IdentifiableUtil30.computeIdentifiers(newSystemSignalGroup);
		
		ISignal newISignal = Autosar3xFactory.eINSTANCE.createISignal();
		newISignal.setARPackage(currentSystem.getARPackage());
		newISignal.setShortName(newSystemSignalGroup.getShortName()+"_ISignal");
		currentSystem.getFibexElements().add(newISignal);
		newISignal.setSystemSignal(newSystemSignalGroup);
		
		// Selected signals become members only after the group's ISignal is added. From then on
		// getChildren lists them under the group and no longer at the top level.
		newSystemSignalGroup.getSystemSignals().addAll(fSignals.getSelections());
		
		showObjectsInView(Collections.singleton(newSystemSignalGroup));		
	}

}
