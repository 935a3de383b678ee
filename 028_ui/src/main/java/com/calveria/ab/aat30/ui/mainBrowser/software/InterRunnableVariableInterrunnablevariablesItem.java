/*
 * Labels an inter-runnable variable in two ways. Under a runnable entity it shows an RTE-style
 * access name built from the runnable's read and written variables and the communication approach;
 * elsewhere it shows the name and type. A delete action removes the variable with EcoreUtil.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.CommunicationApproachType;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterRunnableVariable;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class InterRunnableVariableInterrunnablevariablesItem extends AbstractItem {

  public String getText (Object object) {
    InterRunnableVariable irv = (InterRunnableVariable)object;
    if (getParentValue(1)instanceof RunnableEntity) {
    	RunnableEntity re = (RunnableEntity)getParentValue(1);
    	// Any approach other than EXPLICIT, including null, takes the implicit branch with the
    	// IRead/IWrite names.
    	if (irv.getCommunicationApproach()== CommunicationApproachType.EXPLICIT) {
    		String prefix = "";
    		// Later checks overwrite earlier ones, so a variable both read and written ends up
    		// with the combined prefix. Example: runnable "Run1" with variable "Speed", explicit
    		// and only read, gives "Rte_IrvRead_Run1_Speed". A variable neither read nor written
    		// leaves the prefix empty, giving "_Run1_Speed".
    		if (re.getReadVariables().contains(irv)) {
    			prefix="Rte_IrvRead";
    		}
    		if (re.getWrittenVariables().contains(irv)) {
    			prefix="Rte_IrvWrite";
    		}
    		if (re.getReadVariables().contains(irv) && re.getWrittenVariables().contains(irv)) {
    			prefix="Rte_IrvReadWrite";
    		}
    		return prefix+"_"+re.getShortName()+"_"+irv.getShortName();
    	}
    	else {
    		String prefix = "";
    		if (re.getReadVariables().contains(irv)) {
    			prefix="Rte_IrvIRead";
    		}
    		if (re.getWrittenVariables().contains(irv)) {
    			prefix="Rte_IrvIWrite";
    		}
    		if (re.getReadVariables().contains(irv) && re.getWrittenVariables().contains(irv)) {
    			prefix="Rte_IrvIReadIWrite";
    		}
    		return prefix+"_"+re.getShortName()+"_"+irv.getShortName();
    	}
    }
    else {
    	// Example: "Speed : UInt8", or "Speed : ?" when the type is unset.
    	return irv.getShortName()+" : "+((irv.getType() != null) ? irv.getType().getShortName () : "?");
    }
  }

  public void delete (EObject obj) {
    // EcoreUtil.delete detaches the object from its container and removes references to it.
    EcoreUtil.delete (obj);
  }

  @Override
  public List<IAction> getActions(Object interRunnableVariableObject) {
    return Arrays.asList (
        action (EMFEditUIPlugin.INSTANCE.getString ("_UI_Delete_menu_item"), "delete"));
  }

}
