/*
 * Shows the ECU prototype of an execution time as its only tree child and lets the user create one
 * that points at an ECU picked from the whole model. The ECU choices come from every ECU under the
 * AUTOSAR root, reached through the execution time's resource consumption, implementation and root
 * package. Setting the new prototype replaces any existing one, so the user is asked to confirm
 * first.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.resourceconsumption.executiontime.ECUPrototype;
import autosar3x.commonstructure.resourceconsumption.executiontime.ExecutionTime;
import autosar3x.commonstructure.resourceconsumption.executiontime.ExecutiontimeFactory;
import autosar3x.ecuresource.ECU;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.IMessageProvider;

public class AbstractExecutionTimeECUprototypesCategory extends AbstractItem {

	/*---------------------------------------------------------------------------------------------*/


	public Collection<?> getChildren(Object abstractExecutionTimeObject) {
		ExecutionTime abstractExecutionTime = (ExecutionTime) abstractExecutionTimeObject;
		
		// The list holds zero or one entry, because getEcu returns a single prototype or null.
		List<ECUPrototype> result = new ArrayList<ECUPrototype>();

		if (abstractExecutionTime.getEcu() !=null) 
		{
			result.add(abstractExecutionTime.getEcu());
		}		
		return result;
	}
	
	/*---------------------------------------------------------------------------------------------*/


	@Override
	public List<IAction> getActions(Object abstractExecutionTimeObject) {
		return Arrays.asList(
				action("Create ECU Prototype", "createECUPrototype") 
		);
	}

	/*---------------------------------------------------------------------------------------------*/


	public void createECUPrototype(ExecutionTime currentAbstractExecutionTime) throws OperationCanceledException {
		ECUPrototype  newECUPrototype  = ExecutiontimeFactory.eINSTANCE.createECUPrototype();
		// 1 - set ECU
		ECU  t_ecu = null;
		// No ECU is preselected because t_ecu is still null, and each option is labelled with its
		// fully qualified name. The navigation chain requires the execution time to sit in a
		// resource consumption whose implementation has a root package.
		ChoiceField<ECU> fECUs = new ChoiceField<ECU>("ECUs" , t_ecu , ARPackageUtil.<ECU> getAllElements((IdentifiableUtil30.getRootPackage(currentAbstractExecutionTime.getResourceConsumption().getImplementation()).getAUTOSAR()) , ECU.class ) ) { 
			@Override
			public String getText(ECU e) {
				return IdentifiableUtil30.getFullyQualifiedName(e);
			}
					
		} ; 
		fECUs.setValidator(new NotNullValidator("Ecu is mandatory", IMessageProvider.ERROR));
		openDialog(CREATE_DLG,"Create ECU Prototype" , fECUs);
		
		t_ecu = fECUs.getValue();
		// A null choice skips all model changes and only shows an information message.
		if(t_ecu != null)
		{
			// 2 - confirm replacement of an existing ECU prototype
			if(currentAbstractExecutionTime.getEcu() != null){
				boolean b_replacement = MessageDialog.openQuestion(null, "Replacement" , "Do you want to replace the existing ECU prototype ?");
				// Declining returns before anything is linked, so the prototype created above is
				// dropped and the existing one stays.
				if (!b_replacement)
					return; 
			}
			// 3 - associate ecu to ecu prototype
			newECUPrototype.setECU(t_ecu);
			// 4 - associate to abstract execution time
			currentAbstractExecutionTime.setEcu(newECUPrototype);
			// 5 - show editor
			showObjectsInView(Collections.singleton(newECUPrototype));
		}
		else
		{
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
		}
	}
}
