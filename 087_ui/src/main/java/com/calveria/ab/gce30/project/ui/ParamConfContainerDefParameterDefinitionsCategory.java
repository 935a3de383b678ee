/*
 * Tree category under a parameter container definition that lists its configuration parameter
 * definitions. It offers one action, which runs a wizard to create a parameter. The new parameter
 * is revealed in the view and its preconfigured and recommended data is updated.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.ecucparameterdef.ConfigParameter;
import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.ui.util.GceBmdUtil;
import com.calveria.ab.gce30.ui.wizards.CreateParameterDefTypeWizard;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

@Tree(parents = "com.calveria.ab.gce30.project.ui.ParamConfMultiplicityContainersItem")
public class ParamConfContainerDefParameterDefinitionsCategory extends AbstractItem {
	public static final String ID = ParamConfContainerDefParameterDefinitionsCategory.class.getName();

	/**
	 * A ParamConfContainerDef yields its live parameters list. Any other object yields an empty
	 * list, so the category stays empty instead of failing the cast.
	 */
	public Collection<?> getChildren(Object paramConfContainerDef) {
		if (paramConfContainerDef instanceof ParamConfContainerDef) {
			return ((ParamConfContainerDef) paramConfContainerDef).getParameters();
		}
		return Collections.emptyList();
	}

	@Override
	public List<IAction> getActions(Object paramConfContainerDefObject) {
		List<IAction> actions = new ArrayList<IAction>();

		actions.add(action(GceUIMessages.createConfigParameter, "createConfigParameter"));
		return actions;
	}

	/*-------------------------------- Actions --------------------------------*/
	public void createConfigParameter(ParamConfContainerDef paramConfContainerDef) throws OperationCanceledException {
		CreateParameterDefTypeWizard wizard = new CreateParameterDefTypeWizard(paramConfContainerDef);
		// The wizard runs modally in a new Shell. Cancelling throws OperationCanceledException
		// with the wizard title, so nothing further runs.
		WizardDialog wizardDialog = new WizardDialog(new Shell(), wizard);
		int result = wizardDialog.open();
		if (result == Window.CANCEL)
			throw new OperationCanceledException(wizard.getWindowTitle());
		ConfigParameter newParam = wizard.getNewConfigParameter();
		// A finished wizard can still return no parameter. In that case nothing is revealed or
		// updated.
		if (newParam != null) {
			showObjectsInView(Collections.singleton((EObject) newParam));
			GceBmdUtil.updatePreconfRecom(newParam, getDialogUtil(), UI());

		}

	}

	/**
	 * Returns the image name to be used for the given model element.
	 * 
	 * @param element
	 *            The element
	 * @return The image name
	 */
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	public String getText(Object element) {
		// The label is fixed and does not depend on the element.
		return "Parameter Definitions";
	}
}
