/*
 * Labels an inter-runnable variable based on its tree parent: under a runnable entity it shows an
 * RTE-style access name built from how that runnable uses the variable and the variable's
 * communication approach, elsewhere its name and type. Delete removes the variable directly with
 * EcoreUtil.delete.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.CommunicationApproachType;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterRunnableVariable;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class InterRunnableVariableInterrunnablevariablesItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		InterRunnableVariable irv = (InterRunnableVariable) object;
		// The parent one level up decides the form; every other parent gets the name and type
		// label.
		if (getParentValue(1) instanceof RunnableEntity) {
			// display IRV going through Runnable
			RunnableEntity re = (RunnableEntity) getParentValue(1);
			// Only EXPLICIT uses the plain Read/Write names; every other approach takes the
			// implicit IRead/IWrite branch.
			if (irv.getCommunicationApproach() == CommunicationApproachType.EXPLICIT) {
				// explicit
				String prefix = "";
				if (re.getReadVariables().contains(irv)) { prefix = "Rte_IrvRead"; }
				if (re.getWrittenVariables().contains(irv)) { prefix = "Rte_IrvWrite"; }
				// Checked last so it overrides the single prefixes; runnable Run1 reading and
				// writing explicit V gives "Rte_IrvReadWrite_Run1_V", while neither use leaves an
				// empty prefix, "_Run1_V".
				if (re.getReadVariables().contains(irv) && re.getWrittenVariables().contains(irv)) { prefix = "Rte_IrvReadWrite"; }
				return prefix + "_" + re.getShortName() + "_" + irv.getShortName();
			}
			else {
				// implicit
				String prefix = "";
				if (re.getReadVariables().contains(irv)) { prefix = "Rte_IrvIRead"; }
				if (re.getWrittenVariables().contains(irv)) { prefix = "Rte_IrvIWrite"; }
				if (re.getReadVariables().contains(irv) && re.getWrittenVariables().contains(irv)) { prefix = "Rte_IrvIReadIWrite"; }
				return prefix + "_" + re.getShortName() + "_" + irv.getShortName();
			}
		}
		else {
			// A variable V with no type shows as "V : ?".
			return irv.getShortName() + " : " + (irv.getType()!=null ? irv.getType().getShortName() : "?");
		}
	}
	
	@Override
	public void delete ( EObject obj) {
		// Removes the variable from its container and clears references to it in the model.
		EcoreUtil.delete(obj);
	}

}
