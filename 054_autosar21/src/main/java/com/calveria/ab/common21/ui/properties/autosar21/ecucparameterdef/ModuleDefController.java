/*
 * Edits a module definition's lower and upper multiplicity, its implementation config variant and
 * its refined module reference, and offers content assist for that reference. The lower setters
 * and the validated upper setter pass the text to GceUtil21.changeLowerCard or changeUpperCard
 * with UI(), then refresh the current form. Text the integer check rejects is dropped.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

import autosar21.ecucparameterdef.ModuleDef;

import com.calveria.ab.common21.ui.properties.DialogUtils;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class ModuleDefController extends ARElementController {
	
	
	public String getLowerMultiplicity2(ModuleDef currentModuleDef) {
		return currentModuleDef.getLowerMultiplicity();
	}
	
	/**
	 * Passes the text to GceUtil21.changeLowerCard without the integer check that
	 * setLowerMultiplicity applies.
	 */
	public void setLowerMultiplicity2(	ModuleDef currentModuleDef,
			String currentString) {
		GceUtil21.changeLowerCard(currentModuleDef, currentString, UI());
		Methods.refreshCurrentForm(currentModuleDef);
	}
	
	public String getUpperMultiplicity2(ModuleDef currentModuleDef) {
		return currentModuleDef.getUpperMultiplicity();
	}
	
	/**
	 * Stores the text directly, bypassing both validation and GceUtil21.changeUpperCard, and does
	 * not refresh the form.
	 */
	public void setUpperMultiplicity2(ModuleDef currentModuleDef,String currentString) {
		currentModuleDef.setUpperMultiplicity(currentString);
	}
	
	public void implementationConfigVariantReplaceAction(ModuleDef currentModuleDef) {
		// The offered choices are fixed to these three variant names, in this order, and whatever
		// inputfromlist returns is written unchanged.
		List<String> variants = new ArrayList<>();
		variants.add("VARIANT-PRE-COMPILE");
		variants.add("VARIANT-LINK-TIME");
		variants.add("VARIANT-POST-BUILD");
	
		String inputfrommlist = dialogUtil.inputfromlist(new ArrayList<String>(variants), "Replace Variant");
		
		currentModuleDef.setImplementationConfigVariant(inputfrommlist);
		
	}
	
	public String getRefinedModuleDef(ModuleDef currentModuleDef) {
		return IdentifiableUtil21.getRefName(currentModuleDef.getRefinedModuleDef());
	}
	
	public void setRefinedModuleDef(ModuleDef currentModuleDef,String ref) {
		// An empty reference clears the refined module. Otherwise a non-null ModuleDef resolved or
		// created from the path replaces it, and a null result leaves the old reference in place.
		if(ref.isEmpty()) {
			currentModuleDef.setRefinedModuleDef(null);
		} else {
			ModuleDef v = getOrCreateObjectByReference(currentModuleDef,ref,ModuleDef.class);
			if (v != null) {
				currentModuleDef.setRefinedModuleDef(v);
			}
		}
	}
	
	public IContentProposal[] getRefinedModuleDefContentAssistProposals(ModuleDef currentModuleDef,String input,int pos) {
		return getTypeBasedContentProposals(currentModuleDef,
				currentModuleDef.getRefinedModuleDef(),
				input,pos,true,ModuleDef.class);
	}
	
	public void setLowerMultiplicity(ModuleDef currentModuleDef,String currentString) {
		// Text the integer validator rejects is not stored, and the form is refreshed on both
		// branches.
		if(DialogUtils.getIntegerValidator(0).isValid(currentString)) {
			GceUtil21.changeLowerCard(currentModuleDef, currentString, UI());
			Methods.refreshCurrentForm(currentModuleDef);
		} else {
			Methods.refreshCurrentForm(currentModuleDef);
		}
	}
	
	public void lowerMultiplicityReplaceAction(ModuleDef currentModuleDef) {
		String currentStr = currentModuleDef.getLowerMultiplicity();
	}
	
	public void setUpperMultiplicity(ModuleDef currentModuleDef,String currentString) {
		// Accepts "*" as well as the integer text the lower setter allows.
		if(DialogUtils.getIntegerValidator(0).isValid(currentString) || "*".equals(currentString)) {
			GceUtil21.changeUpperCard(currentModuleDef, currentString, UI());
			Methods.refreshCurrentForm(currentModuleDef);
		} else {
			Methods.refreshCurrentForm(currentModuleDef);
		}
	}
	
	public void upperMultiplicityReplaceAction(ModuleDef currentModuleDef) {
		String currentStr = currentModuleDef.getUpperMultiplicity();
	}

}
