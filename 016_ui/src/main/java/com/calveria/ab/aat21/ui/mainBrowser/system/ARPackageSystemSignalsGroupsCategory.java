/*
 * Backs a browser tree category listing a package's system signal groups, with one action that
 * creates a group. The create method snapshots the package's system signals and asks for a short
 * name and a name pattern. It refills a multi-select list with the matching signals each time the
 * pattern changes. Once the group is named and has its identifiers, the selected signals become
 * its contained signals, and it is added to the package and shown.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.system.systemsignal.SystemSignal;
import autosar21.system.systemsignal.SystemSignalGroup;
import autosar21.system.systemsignal.SystemsignalFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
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

public class ARPackageSystemSignalsGroupsCategory extends AbstractItem {
	@Override
	public Collection<?> getChildren( final Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, SystemSignalGroup.class);
	}

	@Override
	public List<IAction> getActions(final Object aRPackageObject) {
		return Arrays.asList(action("Create System Signals Group", "createSystemSignalsGroup"));
	}
	
	public void createSystemSignalsGroup(final ARPackage currentARPackage) throws OperationCanceledException {
		SystemSignalGroup newSystemSignalGroup = SystemsignalFactory.eINSTANCE.createSystemSignalGroup();
		// The signals are taken once, before the dialog, and the list below filters only this
		// snapshot.
		List<SystemSignal> signals = ARPackageUtil.getElementsForType(currentARPackage, SystemSignal.class);
		
		String match = "*";
		TextField fShortName = UiUtil.createShortNameTextField(currentARPackage );
		TextField fSignalsmatching = new TextField("signals matching",match);
		final ListField<SystemSignal> fSignals = new DynamicListField<SystemSignal>("signals") {
			@Override
			public String getText(SystemSignal s) {
				// Each entry reads as the short name followed by the signal's path in square
				// brackets.
				return new StringBuilder().append(s.getShortName()).append(" [").append(IdentifiableUtil21.getPath(s)).append("]").toString();
			}
			@Override
			protected List<SystemSignal> getDynamicValue() {
				// A null pattern yields an empty list. Otherwise each snapshot signal whose short
				// name matches the pattern is kept, in snapshot order.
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
		// Several signals may be selected, in a list 15 lines tall.
		fSignals.setMultiple(true);
		fSignals.setNumLines(15);
			
		openDialog(CREATE_DLG,"Create System Signals Group", new IField[]{fShortName,fSignalsmatching,fSignals});

		newSystemSignalGroup.setShortName(fShortName.getValue());
		match = fSignalsmatching.getValue();

		IdentifiableUtil21.computeIdentifiers(newSystemSignalGroup);
		// All selected signals are added; with none selected the group is created empty.
		newSystemSignalGroup.getContainedSignals().addAll(fSignals.getSelections());
		
		currentARPackage.getElements().add(newSystemSignalGroup);
		showObjectsInView(Collections.singleton(newSystemSignalGroup));
	}
	
}
