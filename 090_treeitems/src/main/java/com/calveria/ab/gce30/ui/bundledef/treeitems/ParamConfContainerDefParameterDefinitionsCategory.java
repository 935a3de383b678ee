/*
 * Category node that lists a parameter container's parameters and offers one action, which creates
 * a config parameter through a wizard. Cancelling the wizard becomes an OperationCanceledException
 * carrying the wizard's title. Otherwise, the parameter the wizard reports is selected in the view
 * and then receives preconfigured and recommended values. This method itself never adds the
 * parameter to the container.
 */
package com.calveria.ab.gce30.ui.bundledef.treeitems;

import autosar3x.ecucparameterdef.ConfigParameter;
import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.ui.util.GceBmdUtil;
import com.calveria.ab.gce30.ui.wizards.CreateParameterDefTypeWizard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class ParamConfContainerDefParameterDefinitionsCategory extends AbstractItem {

	public Collection<?> getChildren(Object paramConfContainerDef) {
		if (paramConfContainerDef instanceof ParamConfContainerDef) {
			return ((ParamConfContainerDef)paramConfContainerDef).getParameters();
		}
		// Any other input, including null (for which instanceof is false), gives an empty list
		// rather than null.
		return Collections.emptyList();
	}
	
	public List<IAction> getActions(Object paramConfContainerDefObject) {
		List<IAction> actions = new ArrayList<IAction>();
		actions.add(action(GceUIMessages.createConfigParameter, "createConfigParameter"));
		return actions;
	}

	public void createConfigParameter(ParamConfContainerDef paramConfContainerDef) throws OperationCanceledException {
		CreateParameterDefTypeWizard wizard = new CreateParameterDefTypeWizard(paramConfContainerDef);
		WizardDialog wizardDialog = new WizardDialog(new Shell(), wizard);
		// JFace dialogs block in open by default, so result is the id of the button that closed
		// the wizard.
		int result = wizardDialog.open();

		// Only the cancel id aborts; any other result goes on to read the new parameter from the
		// wizard.
		if (result == IDialogConstants.CANCEL_ID) {
			throw new OperationCanceledException(wizard.getWindowTitle());
		}
		ConfigParameter newParam = wizard.getNewConfigParameter();
		// When the wizard reports no parameter, nothing is selected and no preconfigured or
		// recommended values are applied.
		if (newParam != null) {
			// Set as selection
			showObjectsInView(Collections.singleton(newParam));
			
			// Add pre-configured and recommended values if applicable.
			GceBmdUtil.updatePreconfRecom(newParam, dialogUtil, UI());
		}
	}
}
