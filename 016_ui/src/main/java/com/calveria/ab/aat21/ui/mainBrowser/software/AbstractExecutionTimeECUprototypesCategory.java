/*
 * Tree node under an ExecutionTime that shows its single ECU prototype, if any, and offers an
 * action to create or replace it. createECUPrototype lists every ECU found under the AUTOSAR root,
 * reached through the execution time's resource consumption and implementation, and lets the user
 * pick one. It stops without changes if none is chosen or the user declines to replace an existing
 * prototype. Otherwise a fresh ECUPrototype referencing the chosen ECU becomes the execution
 * time's ECU.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.ecuresource.ECU;
import autosar21.swcomponent.resources.executiontime.ECUPrototype;
import autosar21.swcomponent.resources.executiontime.ExecutionTime;
import autosar21.swcomponent.resources.executiontime.ExecutiontimeFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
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
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.IMessageProvider;

public class AbstractExecutionTimeECUprototypesCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object abstractExecutionTimeObject) {
		ExecutionTime abstractExecutionTime = (ExecutionTime)abstractExecutionTimeObject;
		// The result holds at most one element: it is empty when no ECU prototype is set, and
		// otherwise holds that prototype.
		List<ECUPrototype> result = new ArrayList<ECUPrototype>();
		if(abstractExecutionTime.getEcu()!=null)
			result.add(abstractExecutionTime.getEcu());
		return result;
	}

	@Override
	public List<IAction> getActions(Object abstractExecutionTimeObject) {
		return Arrays.asList(action("Create/Replace ECU Prototype", "createECUPrototype"));
	}
	
    public void createECUPrototype(ExecutionTime object) throws OperationCanceledException
    {
    	ExecutionTime currentAbstractExecutionTime = object;

        // The prototype is created before the dialog, so on either early return below it is simply
        // discarded and the model is untouched.
        ECUPrototype newECUPrototype = ExecutiontimeFactory.eINSTANCE.createECUPrototype();
        
        ECU t_ecu=null;
        
        // The choice opens with no selection, and its options are all ECU elements under the
        // AUTOSAR root of the package holding the implementation.
        ChoiceField<ECU> fECUs = new ChoiceField<ECU>("ECUs", t_ecu, 
    			ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(
    			        currentAbstractExecutionTime.getResourceConsumption().getImplementation()).getAUTOSAR(),ECU.class))
        {
            /**
             * Displays the ECU by its fully qualified name.
             */
            @Override
            public String getText(ECU e) {
                return IdentifiableUtil21.getFullyQualifiedName(e);
            }
        };

        fECUs.setValidator(new NotNullValidator("Ecu is mandatory", IMessageProvider.ERROR));
        
        openDialog (1, "Create/Replace ECU Prototype", new IField[]{fECUs});
        
        t_ecu=fECUs.getValue();

        // A null value from the field leads to an information message and a return, with nothing
        // in the model changed.
        if (t_ecu==null)
        {
            MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
            return;        	
        }
        else
        {
        	//if something already exists, ask to replace ?
        	
        	if (currentAbstractExecutionTime.getEcu()!=null)
        	{
        		// Declining keeps the existing prototype; accepting lets setEcu below overwrite it
        		// with the new one.
        		if (!MessageDialog.openQuestion(null, "Replacement", "Do you want to replace the existing ECU prototype ?"))
        			return;        					
        	}
        }
        
        //now we can create the new ECU prototype
        newECUPrototype.setECU(t_ecu);

        currentAbstractExecutionTime.setEcu(newECUPrototype);
        
        showObjectsInView(Collections.singleton(newECUPrototype));
    }
    
	
}
