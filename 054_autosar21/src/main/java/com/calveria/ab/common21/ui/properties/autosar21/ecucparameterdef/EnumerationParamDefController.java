/*
 * Drives the property editor for an enumeration parameter definition. It stores the default value
 * as a literal's short name and can create, list and delete literals. The default can be picked
 * from the existing literals, cleared, or copied from the definition this one was cloned from
 * after the user confirms. The plain and "2"-suffixed accessor sets expose the same literals list,
 * and the second create action delegates to the first. Deleting a literal clears the default if
 * the default named it, so no default is left pointing at the removed literal.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

import autosar21.ecucparameterdef.EnumerationLiteralDef;
import autosar21.ecucparameterdef.EnumerationParamDef;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.eclipse.dialogs.TextField;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class EnumerationParamDefController extends ConfigParameterController {

	public int getDefaultValueVisibility(EnumerationParamDef paramDef) {
		return 2;
	}

	public String getDefaultValue(EnumerationParamDef currentEnumerationParamDef) {
		return currentEnumerationParamDef.getDefaultValue();
	}

	public void setDefaultValue(EnumerationParamDef currentEnumerationParamDef, String currentString) {
		currentEnumerationParamDef.setDefaultValue(currentString);
	}

	/**
	 * The default holds the chosen literal's short name, not the literal object. A null return
	 * from the list dialog leaves the default untouched.
	 */
	public void defaultValueSetExistingLiteralAction(EnumerationParamDef currentEnumerationParamDef) {
		EnumerationLiteralDef lit = dialogUtil.inputfromlistp(
				currentEnumerationParamDef.getLiterals(), "Literals", new DialogToolkit.LabelProvider() {
					@Override
					public String getText(Object element) {
						return ((EnumerationLiteralDef) element).getShortName();
					}
				});
		if (lit != null) {
			currentEnumerationParamDef.setDefaultValue(lit.getShortName());
		}
	}

	public void defaultValueRemoveAction(EnumerationParamDef currentEnumerationParamDef) {
		currentEnumerationParamDef.setDefaultValue(null);
	}

	public String getGetLITERALSENUMERATIONLITERALDEFText(EnumerationLiteralDef enm) {
		return enm.getShortName();
	}

	public List<EnumerationLiteralDef> getGetLITERALSENUMERATIONLITERALDEF(
			EnumerationParamDef currentEnumerationParamDef) {
		return currentEnumerationParamDef.getLiterals();
	}

	public void setGetLITERALSENUMERATIONLITERALDEF(EnumerationParamDef currentEnumerationParamDef,
			EnumerationLiteralDef currentEnumerationLiteralDef) {
		currentEnumerationParamDef.getLiterals().add(currentEnumerationLiteralDef);
	}

	public void getLITERALSENUMERATIONLITERALDEFCreateEnumerationLiteralAction(
			EnumerationParamDef currentEnumerationParamDef) throws OperationCanceledException {
		TextField fShortName = UiUtil.createShortNameTextField(currentEnumerationParamDef);
		// If the dialog is cancelled, its OperationCanceledException propagates out of this method
		// before any literal is built.
		openDialog(CREATE_DLG, "Create Enumeration Literal", fShortName);
		EnumerationLiteralDef newEnumerationLiteralDef = Autosar21Factory.eINSTANCE
				.createEnumerationLiteralDef();
		newEnumerationLiteralDef.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newEnumerationLiteralDef);
		// The literal is attached by setting its owning parameter definition rather than by adding
		// it to getLiterals(). The delete action undoes this by setting the owner to null.
		newEnumerationLiteralDef.setEnumerationParamDef(currentEnumerationParamDef);
	}

	public void getLITERALSENUMERATIONLITERALDEFDeleteAction(EnumerationLiteralDef lit) {
		if (lit != null) {
			// The check must run before the literal is detached, because afterwards
			// getEnumerationParamDef() no longer returns the owner. For example, deleting literal
			// "ON" while the default is "ON" clears the default, but a default of "OFF" stays.
			if (lit.getShortName().equals(lit.getEnumerationParamDef().getDefaultValue())) {
				lit.getEnumerationParamDef().setDefaultValue(null);
			}
			lit.setEnumerationParamDef(null);
		}
	}

	public void defaultInsertAction(EnumerationParamDef currentEnumerationParamDef) {
		// A null default on the source is shown as "<empty value>", and confirming it clears this
		// definition's default.
		String bool = GceUtil21.getClonedFrom(currentEnumerationParamDef).getDefaultValue();
		if (dialogUtil.confirm("Set to " + (bool == null ? "<empty value>" : bool) + " ?")) {
			currentEnumerationParamDef.setDefaultValue(bool);
		}
	}

	public String getGetLITERALSENUMERATIONLITERALDEF2Text(EnumerationLiteralDef currentEnumerationLiteralDef) {
		return currentEnumerationLiteralDef.getShortName();
	}

	public List<EnumerationLiteralDef> getGetLITERALSENUMERATIONLITERALDEF2(
			EnumerationParamDef currentEnumerationParamDef) {
		return currentEnumerationParamDef.getLiterals();
	}

	public void setGetLITERALSENUMERATIONLITERALDEF2(EnumerationParamDef currentEnumerationParamDef,
			EnumerationLiteralDef currentEnumerationLiteralDef) {
		currentEnumerationParamDef.getLiterals().add(currentEnumerationLiteralDef);
	}

	public void getLITERALSENUMERATIONLITERALDEF2CreateEnumerationLiteralAction(
			EnumerationParamDef currentEnumerationParamDef) throws OperationCanceledException {
		// Both literal tables share a single creation path.
		getLITERALSENUMERATIONLITERALDEFCreateEnumerationLiteralAction(currentEnumerationParamDef);
	}
}
