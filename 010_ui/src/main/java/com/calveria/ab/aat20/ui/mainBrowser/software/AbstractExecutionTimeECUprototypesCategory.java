/*
 * Shows an execution time's ECU prototype as that item's only child. It also creates or replaces
 * that prototype from an ECU chosen out of the whole AUTOSAR model. The ECU list is reached from
 * the execution time through its resource consumption and implementation to the root package, and
 * each ECU is labelled by its fully qualified name. A new prototype is attached only when an ECU
 * was chosen and, if a prototype already exists, the user has confirmed the replacement.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.ecuresource.ECU;
import autosar20.swcomponent.resources.executiontime.ECUPrototype;
import autosar20.swcomponent.resources.executiontime.ExecutionTime;
import autosar20.swcomponent.resources.executiontime.ExecutiontimeFactory;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;

public class AbstractExecutionTimeECUprototypesCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object abstractExecutionTimeObject) {
		ExecutionTime abstractExecutionTime = (ExecutionTime)abstractExecutionTimeObject;
		List<ECUPrototype> result = new ArrayList<>();
		// The result has zero or one child: it is empty when no ECU prototype is set.
		if (abstractExecutionTime.getEcu() != null) {
			result.add(abstractExecutionTime.getEcu());
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object abstractExecutionTimeObject) {
		return Arrays.asList(action("Create/Replace ECU Prototype", "createECUPrototype"));
	}
	
	public void createECUPrototype(ExecutionTime currentAbstractExecutionTime) throws OperationCanceledException {
		ECUPrototype newECUPrototype = ExecutiontimeFactory.eINSTANCE.createECUPrototype();
		ECU t_ecu = null;
		// This chain requires the execution time to have a resource consumption whose
		// implementation is set.
		ChoiceField<ECU> fECUs = new ChoiceField<ECU>("ECUs", t_ecu, ARPackageUtil.getAllElements(IdentifiableUtil20.getRootPackage(currentAbstractExecutionTime.getResourceConsumption().getImplementation()).getAUTOSAR(), ECU.class)) {
			@Override
			public String getText(ECU e) {
				return IdentifiableUtil20.getFullyQualifiedName(e);
			}		
		};
		fECUs.setValidator(new NotNullValidator("Ecu is mandatory", IMessageProvider.ERROR));
		openDialog(CREATE_DLG, "Create/Replace ECU Prototype", new IField[]{fECUs});
		
		t_ecu = fECUs.getValue();
		// With no ECU chosen, only an information message appears and the model stays unchanged.
		if (t_ecu == null) {
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
		} else {
			if (currentAbstractExecutionTime.getEcu() != null) {
				// Answering no keeps the existing prototype and discards the new one.
				if (!MessageDialog.openQuestion(null, "Replacement", "Do you want to replace the existing ECU prototype ?")) {
					return;
				}
			}
			newECUPrototype.setECU(t_ecu);
			// Setting the new prototype replaces any existing one in place.
			currentAbstractExecutionTime.setEcu(newECUPrototype);
			showObjectsInView(Collections.singleton(newECUPrototype));		
		}
	}
}
