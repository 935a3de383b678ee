/*
 * Category node under the multiplicity containers item that lists a container definition's
 * parameter definitions. It offers one action, which runs a wizard to create a config parameter. A
 * cancelled wizard becomes an OperationCanceledException carrying the wizard title. On finish, any
 * new parameter is revealed and then given the preconf/recom update. The label and icon are fixed.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce21.ui.util.GceBmdUtil;
import com.calveria.ab.gce21.ui.wizards.CreateParameterDefTypeWizard;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Category listing the parameter definitions of a container definition;
 * knows how to add new ones.
 */
@Tree(parents=ParamConfMultiplicityContainersItem.ID)
public class ParamConfContainerDefParameterDefinitionsCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.gce21.ui.bundledef.treeitems.ParamConfContainerDefParameterDefinitionsCategory"; //$NON-NLS-1$

	public Collection<?> getChildren(Object aParamConfContainerDef) {
		// Any other parent, such as a choice container, yields an empty list rather than null.
		if (aParamConfContainerDef instanceof ParamConfContainerDef)
			return ((ParamConfContainerDef) aParamConfContainerDef).getParameters();
		else
			return Collections.emptyList();
	}
	
	public List<IAction> getActions(Object paramConfContainerDefObject) {
		List<IAction> actions = new ArrayList<IAction>();

		actions.add(
				action(
						GceUIMessages.createConfigParameter, 
						"createConfigParameter")
				);

		return actions;
	}

	/**
	 * For a container definition node, adds the possibility of adding a parameter definition inside.
	 * @param paramConfContainerDef
	 * @throws OperationCanceledException
	 */
	public void createConfigParameter(ParamConfContainerDef paramConfContainerDef) throws OperationCanceledException {
		CreateParameterDefTypeWizard wizard = new CreateParameterDefTypeWizard( paramConfContainerDef );
		
		// A new Shell is created as the dialog parent on each call.
		WizardDialog wizardDialog = new WizardDialog(new Shell(), wizard);
		int result = wizardDialog.open();
		// Only CANCEL is tested, so any other return code goes on to read the wizard's result.
		if (result == Window.CANCEL) {
			throw new OperationCanceledException(wizard.getWindowTitle());
		}
		ConfigParameter newParam = wizard.getNewConfigParameter();				
		// The wizard may finish without a parameter. In that case nothing is revealed or updated.
		if (newParam != null) {
			showObjectsInView(Collections.singleton(newParam));
			GceBmdUtil.updatePreconfRecom(newParam, getDialogUtil(), UI());
		}
	}


	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Parameter Definitions"; //$NON-NLS-1$
	}
	
}
