/*
 * Presents and edits the provided PortInterface of a PPortPrototype. The interface is shown by its
 * reference name and can be changed in three ways. A typed reference is resolved by
 * getOrCreateObjectByReference, a content-assist proposal can be chosen, or an interface can be
 * picked in a dialog listing every PortInterface reachable from the port. Each path writes to the
 * model only when it yields an interface.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.controller.ABSelectionController;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.window.Window;

public class PPortPrototypeController extends PortPrototypeController {


	
	public String getProvidedInterface(final PPortPrototype currentPPortPrototype) {
		return IdentifiableUtil30.getRefName(currentPPortPrototype.getProvidedInterface());
	}
	
	public int getProvidedInterfaceVisibility(final PPortPrototype currentPPortPrototype) {
		return 2;
	}
	
	public void setProvidedInterface(final PPortPrototype currentPPortPrototype, final String currentString) {
		// the provided interface is looked up or created from the input string
		final PortInterface value=getOrCreateObjectByReference(currentPPortPrototype,currentString,PortInterface.class);
		// A null lookup leaves the current interface in place instead of clearing it.
		if (value!=null) {
			// changes the value of the attribute
			currentPPortPrototype.setProvidedInterface(value);
			}
	}
	
	public IContentProposal[] getProvidedInterfaceContentAssistProposals(final PPortPrototype subject,final String input,final int pos) {
		// Passes the current interface, the trailing true flag and the PortInterface class through
		// to the inherited proposal builder.
		return getTypeBasedContentProposals(subject,subject.getProvidedInterface(),input,pos,true,PortInterface.class);
	}
	
	
	public void providedInterfaceInsertAction(final PPortPrototype currentPPortPrototype) {
		ABSelectionController<PortInterface> controller=new ABSelectionController<PortInterface>(false) {
			// The list is rebuilt from ARPackageUtil.getAllElements each time the controller asks
			// for its elements.
			public List<PortInterface> getElements() {
				final List<PortInterface> list=ARPackageUtil.
																			getAllElements(currentPPortPrototype,PortInterface.class);
				return list;
				}
			};
		// Both the action executer and the context are the package that owns the port's component
		// type, so the port must belong to a component type held in a package.
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentPPortPrototype.getComponentType().getARPackage()));
		controller.setContext(currentPPortPrototype.getComponentType().getARPackage());
		// open a dialog to select the port interface
		ABControllerDialog dialog=new ABControllerDialog("Select Port Interface for PPortPrototype",controller);
		// handle the user choice
		PortInterface selection;
		// Closing the dialog without OK yields no selection; on OK, only the first selected
		// interface is used.
		if (dialog.open()!=Window.OK) selection=null;
		else selection=controller.getSelection().get(0);
		if (selection!=null) {
			currentPPortPrototype.setProvidedInterface(selection);
			}
	}
	

}
