/*
 * Extends AutosarAddCommand so an add can be followed by a targeted constraint check.
 * executeAndValidate switches off the automatic validation preference, runs the add and validates
 * the owner with a rule ID filter. In strict editing mode it lets the user undo the add when
 * errors point at added objects, and it then restores the preference. The private flag shared by
 * the two preference methods ties them together, so the deactivate call must come before the
 * reactivate call.
 */
package com.calveria.ab.gce21.commands;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common21.commands.AutosarAddCommand;
import com.calveria.ecl.pluglet.scripting.validation.CachingDiagnostician;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.artop.aal.common.Activator;
import org.artop.ecl.emf.validation.diagnostic.filters.RuleIdFilter;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.validation.service.IConstraintFilter;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * an activated validation AddCommand
 *
 */
public class ValidateAddCommand extends AutosarAddCommand {

	/**
	 * Preference value saved by desactivateAutomaticValidation and read by
	 * reActivateAutomaticValidation; it stays false until the first deactivate, so a lone
	 * reactivate changes nothing.
	 */
	private boolean currentAutomaticValidationState;

	public ValidateAddCommand(EditingDomain domain, EList<?> list, Collection<?> collection) {
		// Raw casts adapt the wildcard-typed list and collection to the AutosarAddCommand
		// constructor.
		super(domain, (EList) list, (Collection) collection);
	}

	public ValidateAddCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value) {
		super(domain, owner, feature, value, CommandParameter.NO_INDEX);
	}

	public ValidateAddCommand(EditingDomain domain, EObject owner, EReference feature, Collection<?> collection,
			Integer index) {
		super(domain, owner, feature, collection, index);
	}

	public ValidateAddCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value,
			Integer index) {
		super(domain, owner, feature, value, index);
	}

	protected Shell getShell() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}

	protected void executeAndValidate(String ruleID, String message) {

		// Desactivate automatic validation
		desactivateAutomaticValidation();
		// execute command
		super.doExecute();
		// validate

		IConstraintFilter constraintFilter = new RuleIdFilter(ruleID);
		CachingDiagnostician diagnostician = new CachingDiagnostician();
		Diagnostic diagnostic = diagnostician.validate(getOwner(), constraintFilter, 1);

		// Only an overall ERROR severity is examined; warning or info results let the add stand
		// without a prompt.
		if (diagnostic.getSeverity() == Diagnostic.ERROR) {
			List<Object> wrongObjcetsInCollection = new ArrayList<Object>();
			// Each error child contributes at most one entry: data of [owner, addedContainer]
			// yields addedContainer. Only the emptiness of the list matters below, so duplicates
			// across children do not change the outcome.
			for (Diagnostic diag : diagnostic.getChildren()) {
				if (diag.getSeverity() == Diagnostic.ERROR) {
					List<?> data = diag.getData();
					// keep only the first added object reported by this diagnostic
					for (Object object : data) {
						if (collection.contains(object)) {
							wrongObjcetsInCollection.add(object);
							break;
						}
					}
				}
			}
			if ((!wrongObjcetsInCollection.isEmpty()) && Activator.getPlugin().getPluginPreferences()
					.getBoolean("strict_editing_mode")) {
				// Declining undoes the add by hand: the added items are taken out of ownerList,
				// and collection and affectedObjects are emptied so the command reports no change.
				if (!MessageDialog.openConfirm(getShell(), "Erros in " + getOwnerShortName(), message)) {
					ownerList.removeAll(collection);
					collection = Collections.emptyList();
					affectedObjects = Collections.EMPTY_LIST;
				}
			}
		}

		// Reactivate automatic validation (if needed)
		reActivateAutomaticValidation();
	}

	protected final void desactivateAutomaticValidation() {
		org.artop.ecl.emf.validation.Activator coreValidationActivator = org.artop.ecl.emf.validation.Activator.getDefault();
		currentAutomaticValidationState = coreValidationActivator.getPluginPreferences()
				.getBoolean("automatic_validation_enablement");
		// The preference is written and saved only when it was on, so an already-disabled setting
		// is left untouched.
		if (currentAutomaticValidationState) {
			coreValidationActivator.getPluginPreferences().setValue("automatic_validation_enablement", false);
			coreValidationActivator.savePluginPreferences();
		}
	}

	protected final void reActivateAutomaticValidation() {
		org.artop.ecl.emf.validation.Activator coreValidationActivator = org.artop.ecl.emf.validation.Activator.getDefault();
		if (currentAutomaticValidationState) {
			coreValidationActivator.getPluginPreferences().setValue("automatic_validation_enablement", true);
			coreValidationActivator.savePluginPreferences();
		}
	}

	private String getOwnerShortName() {
		// Provides the name for the dialog title; owners that are not Identifiable appear as
		// 'target object'.
		if (getOwner() instanceof Identifiable)
			return ((Identifiable) getOwner()).getShortName();
		else
			return "target object";
	}

	private String getMessage() {
		return "here add you message";
	}
}
