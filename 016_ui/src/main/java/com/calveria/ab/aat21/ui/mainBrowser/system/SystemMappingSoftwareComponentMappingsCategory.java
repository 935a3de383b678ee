/*
 * Lists the software-component-to-ECU mappings of a system mapping and opens a creation wizard for
 * new ones. The wizard gets the system mapping; cancelling the dialog ends the action with
 * OperationCanceledException.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.SystemMapping;

import com.calveria.ab.aat21.ui.wizards.SwCompToEcuMappingCreationWizard21;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

public class SystemMappingSoftwareComponentMappingsCategory extends
		AbstractItem {
	
	@Override
	public Collection<?> getChildren(Object systemMappingObject) {
		SystemMapping systemMapping = (SystemMapping) systemMappingObject;
		// Returns the live model list, so new mappings appear on the next refresh.
		return systemMapping.getSwMappings();
	}

	@Override
	public List<IAction> getActions(Object systemMappingObject) {
		List<IAction> actions = new ArrayList<IAction>();
		actions.add(action(AatUIMessages.wiz_SwCompToEcuMappingCreation,
							"createSwCompToEcuMapping"));
		return actions;
	}
	
	public void createSwCompToEcuMapping(SystemMapping systemMapping)
	    throws OperationCanceledException {
		
		SwCompToEcuMappingCreationWizard21 wizard;
		
		wizard = new SwCompToEcuMappingCreationWizard21(systemMapping);
		
	    // The wizard dialog is opened on a new top-level shell.
	    WizardDialog wizardDialog = new WizardDialog(new Shell(), wizard) {
			protected Point getInitialSize() {
				Point size = super.getInitialSize();
				// The default height grows by 75 pixels; a 500 by 400 size becomes 500 by 475.
				size.y += 75;

				return size;
			}
	    };
	    
	    // Blocks until the wizard is closed.
	    int result = wizardDialog.open();
	    if (result == Window.CANCEL) {
	    	// A cancelled wizard is reported with the wizard's window title as the exception
	    	// message.
	    	throw new OperationCanceledException(wizard.getWindowTitle());
	    }
	}

}
