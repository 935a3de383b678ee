/*
 * Lists the components of a component-to-ECU mapping as its tree children and offers one action
 * that edits the mapping in a wizard. The action label comes from AatUIMessages, and the handler
 * is named by the string "editSwCompToEcuMapping". The handler opens the edition wizard on a new
 * Shell in a dialog 75 pixels taller than its computed size. It reports a cancel by throwing
 * OperationCanceledException titled with the wizard's window title.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.swmapping.SwCompToEcuMapping;

import com.calveria.ab.aat21.ui.wizards.SwCompToEcuMappingEditionWizard21;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

public class SwCompToEcuMappingSoftwareComponentsCategory extends AbstractItem {

	public Collection<?> getChildren(Object swCompToEcuMappingObject) {

		final SwCompToEcuMapping swCompToEcuMapping = (SwCompToEcuMapping) swCompToEcuMappingObject;
		return swCompToEcuMapping.getComponents();
	}

	public List<IAction> getActions(Object swCompToEcuMappingObject) {

		return Arrays.asList(action(AatUIMessages.wiz_SwCompToEcuMappingEdition,
				"editSwCompToEcuMapping"));
	}

	public void editSwCompToEcuMapping(
			SwCompToEcuMapping currentSwCompToEcuMapping)
			throws OperationCanceledException {

		SwCompToEcuMappingEditionWizard21 wizard = new SwCompToEcuMappingEditionWizard21(
				currentSwCompToEcuMapping);
		WizardDialog wizardDialog = new WizardDialog(new Shell(), wizard) {
			@Override
			protected Point getInitialSize() {
				Point size = super.getInitialSize();
				size.y += 75;
				return size;
			}
		};
		int result = wizardDialog.open();
		// Only CANCEL raises the exception; any other dialog result returns normally.
		if (result == Window.CANCEL) {
			throw new OperationCanceledException(wizard.getWindowTitle());
		}

	}

}
