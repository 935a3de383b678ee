/*
 * Backs the properties form of a system signal group: the instance name maps to the group's long
 * name, the member signals are shown by reference name, and dialogs add or remove members. The
 * insert dialog filters the package's system signals by a name pattern and leaves out signals the
 * group already contains.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.systemsignal;

import autosar21.system.systemsignal.SystemSignal;
import autosar21.system.systemsignal.SystemSignalGroup;

import com.calveria.ab.common21.ui.properties.AbstractController;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

/**
 * Custom controller class for {@link SystemSignalGroup}
 */
public class SystemSignalGroupController extends ARElementController {

	//===================== ARObject, Identifiable getter and setter ================================//

	public String getInstanceName(SystemSignalGroup currentSystemSignalGroup){
		return Methods.getLONGNAME(currentSystemSignalGroup);
	}
	
	public void setInstanceName(SystemSignalGroup currentSystemSignalGroup, String currentString){
		Methods.setLONGNAME(currentSystemSignalGroup, currentString);
	}
	
	//===================== Children Getter and Setter ================================//

	public List<String> getSignals(SystemSignalGroup currentSystemSignalGroup){
		List<String> result = new ArrayList<String>();
		for(SystemSignal sig : currentSystemSignalGroup.getContainedSignals()){
			result.add(IdentifiableUtil21.getRefName(sig));
		}
		return result;
	}

	/**
	 * Lets the user pick signals of the package, filtered by name, that are not yet in the group.
	 */
	public void signalsInsertAction(SystemSignalGroup currentSystemSignalGroup) throws OperationCanceledException{
		// Candidates come only from the group's own package and are read once, before the dialog
		// opens.
		final List<SystemSignal> signals = ARPackageUtil.getElementsForType(currentSystemSignalGroup.getARPackage(), SystemSignal.class);

		String match = "*";
		final TextField fSignalsmatching = new TextField("signals matching", match);
		
		// Entries come from getDynamicValue, which reads the pattern field; refreshFor ties this
		// list to that field.
		ListField<SystemSignal> fSignals = new AbstractController.DynamicListField<SystemSignal>("signals") {			
			@Override
			public String getText(SystemSignal s) {
				return s.getShortName() + " [" + IdentifiableUtil21.getPath(s) + "]";
			}

			@Override
			protected List<SystemSignal> getDynamicValue() {
				// With no pattern text the list is empty.
				if (fSignalsmatching.getValue() == null){
					return Collections.emptyList();
				}
				
				final List<SystemSignal> result = new ArrayList<SystemSignal>();
				for (SystemSignal ss : signals) {
					// Signals already in the group are left out, so this insert cannot add a
					// duplicate member.
					if (UiUtil.matches(ss.getShortName(), fSignalsmatching.getValue()) && !currentSystemSignalGroup.getContainedSignals().contains(ss)) {
						result.add(ss);
					}
				}
				return result;
			}
		}.refreshFor(fSignalsmatching);
		
		fSignals.setMultiple(true);
		fSignals.setNumLines(15);
	
		openDialog(DO_DLG, "Insert", fSignalsmatching, fSignals);		
						
		// Selections are added only after the dialog returns; an empty selection changes nothing.
		if(!fSignals.getSelections().isEmpty()) {
			currentSystemSignalGroup.getContainedSignals().addAll(fSignals.getSelections());
		}
	}

	public void signalsRemoveAction(SystemSignalGroup currentSystemSignalGroup){
		// Each signal chosen from the current members is removed from the group.
		for(SystemSignal ss : dialogUtil.inputfrommlist(currentSystemSignalGroup.getContainedSignals(), "Signals")){
			currentSystemSignalGroup.getContainedSignals().remove(ss);
		}
	}
}
