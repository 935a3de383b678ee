/*
 * Property-view controller for an enumeration parameter definition, covering its default value,
 * held as a plain string, and its literals. The default can be typed, picked from the current
 * literals by short name, copied after confirmation from the definition this one was cloned from,
 * or cleared. Literals are created through a short-name dialog and the model factory, and deleted
 * by unlinking them from their parameter definition. The second literals accessor set returns the
 * same list, and its create action delegates to the first.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucparameterdef.EnumerationLiteralDef;
import autosar3x.ecucparameterdef.EnumerationParamDef;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.eclipse.dialogs.TextField;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class EnumerationParamDefController extends ConfigParameterController {

	// ATTRIBUTE
	public int getDefaultValueVisibility(EnumerationParamDef paramDef) {
		return 2;
	}
	public String getDefaultValue(EnumerationParamDef currentEnumerationParamDef) {
		return currentEnumerationParamDef.getDefaultValue();
	}
	public void setDefaultValue(EnumerationParamDef currentEnumerationParamDef, String currentString) {
		currentEnumerationParamDef.setDefaultValue(currentString);
	}

	public void defaultValueSetExistingLiteralAction(EnumerationParamDef currentEnumerationParamDef) {
		// The default keeps the chosen literal's short name as text, not a link to the literal
		// itself; a null dialog result leaves the default unchanged.
		EnumerationLiteralDef lit = dialogUtil.inputfromlistp(currentEnumerationParamDef.getLiterals(), "Literals", new DialogToolkit.LabelProvider() {
			@Override
			public String getText(Object element) {
				return ((EnumerationLiteralDef)element).getShortName();
			}
		});
		if(lit!=null)
			currentEnumerationParamDef.setDefaultValue(lit.getShortName());
	}
	public void defaultValueRemoveAction(EnumerationParamDef currentEnumerationParamDef) {
		currentEnumerationParamDef.setDefaultValue(null);
	}
	
	public String getGetLITERALSENUMERATIONLITERALDEFText(EnumerationLiteralDef enm) {
		return enm.getShortName();
	}

	public List<EnumerationLiteralDef> getGetLITERALSENUMERATIONLITERALDEF(EnumerationParamDef currentEnumerationParamDef) {
		return currentEnumerationParamDef.getLiterals();
	}

	// REFERENCE
	public void setGetLITERALSENUMERATIONLITERALDEF(EnumerationParamDef currentEnumerationParamDef, EnumerationLiteralDef currentEnumerationLiteralDef) {
		// Adds the given literal straight to the definition's literal list.
		currentEnumerationParamDef.getLiterals().add(currentEnumerationLiteralDef);
	}

	public void getLITERALSENUMERATIONLITERALDEFCreateEnumerationLiteralAction(EnumerationParamDef currentEnumerationParamDef) throws OperationCanceledException {
		TextField fShortName = UiUtil.createShortNameTextField(currentEnumerationParamDef);
		// openDialog runs before anything is created, so if it ends by throwing, such as
		// OperationCanceledException, no literal is made and the model is untouched.
		openDialog(CREATE_DLG,"Create Enumeration Literal",fShortName);
		EnumerationLiteralDef newEnumerationLiteralDef = Autosar3xFactory.eINSTANCE.createEnumerationLiteralDef();
	    newEnumerationLiteralDef.setShortName(fShortName.getValue());
	    // Identifiers are computed once the short name is in place and before the literal is
	    // attached.
	    IdentifiableUtil30.computeIdentifiers(newEnumerationLiteralDef);
    	// The literal joins the definition by setting its owning parameter definition rather than
    	// by adding it to getLiterals() directly.
    	newEnumerationLiteralDef.setEnumerationParamDef(currentEnumerationParamDef);
	}

	public void getLITERALSENUMERATIONLITERALDEFDeleteAction(EnumerationLiteralDef lit) {
		// Deleting detaches the literal by clearing its parameter definition; a null argument does
		// nothing.
		if(lit!=null) lit.setEnumerationParamDef(null);
	}
	
	public void defaultInsertAction(final EnumerationParamDef currentEnumerationParamDef) {
		// Reads the default from the definition returned by GceUtil30.getClonedFrom. The prompt
		// shows "<empty value>" when that default is null, and confirming then clears this default
		// too.
		String bool = GceUtil30.getClonedFrom(currentEnumerationParamDef).getDefaultValue();
		if(dialogUtil.confirm("Set to "+(bool==null?"<empty value>":bool)+" ?")) {
			currentEnumerationParamDef.setDefaultValue(bool);
		}
	}

	public String getGetLITERALSENUMERATIONLITERALDEF2Text(EnumerationLiteralDef currentEnumerationLiteralDef) {
		return currentEnumerationLiteralDef.getShortName();
	}

	public List<EnumerationLiteralDef> getGetLITERALSENUMERATIONLITERALDEF2(EnumerationParamDef currentEnumerationParamDef) {
		return currentEnumerationParamDef.getLiterals();
	}

	public void setGetLITERALSENUMERATIONLITERALDEF2(EnumerationParamDef currentEnumerationParamDef, EnumerationLiteralDef currentEnumerationLiteralDef) {
		currentEnumerationParamDef.getLiterals().add(currentEnumerationLiteralDef);
	}

	public void getLITERALSENUMERATIONLITERALDEF2CreateEnumerationLiteralAction(EnumerationParamDef currentEnumerationParamDef) throws OperationCanceledException {
		// Shares the first create action, so both literal views gain new literals the same way.
		getLITERALSENUMERATIONLITERALDEFCreateEnumerationLiteralAction(currentEnumerationParamDef);
	}
}
