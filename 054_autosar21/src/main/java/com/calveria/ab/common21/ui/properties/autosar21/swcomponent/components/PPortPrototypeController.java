package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.components;

import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.portinterface.PortInterface;

import com.calveria.ab.aat21.ui.controller.ABSelectionController;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.fieldassist.IContentProposal;

public class PPortPrototypeController extends PortPrototypeController {



	/**
	 * Getter method for the feature, reference feature.
	 * 
	 * @param currentPPortPrototype the effected Object
	 * @return {@link String} return the current value for the feature. 
	 */
	public String getProvidedInterface(PPortPrototype currentPPortPrototype) {

		/*
		 * The PortInterface which is provided at this PPortPrototype.
		 */
		return IdentifiableUtil21.getRefName(currentPPortPrototype.getProvidedInterface());
	}

	/**
	 * Setter method for the feature, reference feature.
	 * 
	 * @param currentPPortPrototype the effected Object
	 * @param currentString the reference to the new value for the feature. 
	 */
	public void setProvidedInterface(PPortPrototype currentPPortPrototype, String currentString) {

		// A null lookup result leaves the current provided interface in place, so this setter
		// never clears it.
		PortInterface value = getOrCreateObjectByReference(currentPPortPrototype, currentString, PortInterface.class);
		if (null != value) {
			currentPPortPrototype.setProvidedInterface(value);
		}
	}

	/**
	 * Content assist for the feature, reference feature.
	 * 
	 * @param subject the effected Object
	 * @param currentInputString the current input
	 * @param currentInputPosition the cursor position in the input
	 * 
	 * @return {@link IContentProposal} the content proposals
	 */
	public IContentProposal[] getProvidedInterfaceContentAssistProposals(PPortPrototype subject, String currentInputString, int currentInputPosition) {

		// Proposals are limited to PortInterface elements.
		return getTypeBasedContentProposals(subject, subject.getProvidedInterface(), currentInputString, currentInputPosition, true, PortInterface.class);
	}

	/**
	 * The action to run to select the value of the feature, reference feature.
	 * 
	 * @param currentPPortPrototype the affected Object
	 */
	public void providedInterfaceInsertAction(PPortPrototype currentPPortPrototype) {

		// The anonymous class captures currentPPortPrototype, so that parameter must stay
		// effectively final.
		ABSelectionController<PortInterface> controller = new ABSelectionController<PortInterface>(false) {

			public java.util.List<PortInterface> getElements() {

				List<PortInterface> list = ARPackageUtil.getAllElements(currentPPortPrototype, PortInterface.class);
				return list;
			}
		};

		// Both the action executer and the context come from the component type's package, so
		// getComponentType() must not return null.
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentPPortPrototype.getComponentType().getARPackage()));
		controller.setContext(currentPPortPrototype.getComponentType().getARPackage());
		ABControllerDialog dialog = new ABControllerDialog("Select Port Interface for PPortPrototype", controller);

		PortInterface selection = null;
		// Cancelling the dialog leaves the interface unchanged; on OK, only the first selected
		// element is used.
		if (dialog.open() != IDialogConstants.OK_ID) {
			selection = null;
		} else {
			selection = controller.getSelection().get(0);
		}
		if (null != selection) {
			currentPPortPrototype.setProvidedInterface(selection);
		}
	}
}
