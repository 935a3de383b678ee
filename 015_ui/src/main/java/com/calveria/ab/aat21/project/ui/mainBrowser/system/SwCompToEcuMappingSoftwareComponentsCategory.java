/*
 * Folder node under a software component to ECU mapping that lists the mapping's components as
 * children. Its one action opens the mapping edit wizard, sized 75 pixels taller than default, and
 * reports cancellation as OperationCanceledException.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.swmapping.SwCompToEcuMapping;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.wizards.SwCompToEcuMappingEditionWizard21;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

/**
 * Category listing the software components of a software component to ECU mapping.
 */
@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.system.SwCompToEcuMappingSWmappingsItem")
public class SwCompToEcuMappingSoftwareComponentsCategory extends AbstractItem {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SwCompToEcuMappingSoftwareComponentsCategory"; //$NON-NLS-1$

	@Override
	public Collection<?> getChildren(Object swCompToEcuMappingObject) {
		// The parent registration guarantees that the object passed here is the SwCompToEcuMapping
		// shown by the parent item.
		SwCompToEcuMapping swCompToEcuMapping = (SwCompToEcuMapping) swCompToEcuMappingObject;
		// Returns the model's live component list, so the children reflect model changes when the
		// tree refreshes.
		return swCompToEcuMapping.getComponents();
	}

	@Override
	public List<IAction> getActions(Object swCompToEcuMappingObject) {
		// The label comes from the shared message bundle. The second argument matches the name of
		// editSwCompToEcuMapping below.
		return Arrays.asList(action(AatUIMessages.wiz_SwCompToEcuMappingEdition, "editSwCompToEcuMapping"));
	}

	public void editSwCompToEcuMapping(SwCompToEcuMapping swCompToEcuMapping) throws OperationCanceledException {

		// Open wizard
		SwCompToEcuMappingEditionWizard21 wizard = new SwCompToEcuMappingEditionWizard21(swCompToEcuMapping);
		// A new Shell serves as the parent. The overridden initial size adds 75 pixels to the
		// wizard's default height.
		WizardDialog wizardDialog = new WizardDialog(new Shell(), wizard) {
			@Override
			protected Point getInitialSize() {
				Point size = super.getInitialSize();
				size.y += 75;
				return size;
			}
		};
		int result = wizardDialog.open();
		// Cancel becomes OperationCanceledException with the wizard title. Finish returns
		// normally.
		if (result == Window.CANCEL) {
			throw new OperationCanceledException(wizard.getWindowTitle());
		}
	}
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif"; //$NON-NLS-1$
	}

	@Override
	public String getText(Object element) {
		return "Software Components"; //$NON-NLS-1$
	}

}
