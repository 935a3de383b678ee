package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.components;

import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.portinterface.PortInterface;

import com.calveria.ab.aat21.ui.controller.ABSelectionController;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.fieldassist.IContentProposal;

public class RPortPrototypeController extends PortPrototypeController {



	/**
	 * Getter method for the feature, reference feature.
	 * 
	 * @param currentRPortPrototype the effected Object
	 * @return {@link String} return the current value for the feature. 
	 */
	public String getRequiredInterface(RPortPrototype currentRPortPrototype) {

		return IdentifiableUtil21.getRefName(currentRPortPrototype.getRequiredInterface());
	}

	/**
	 * Setter method for the feature, reference feature.
	 * 
	 * @param currentRPortPrototype the effected Object
	 * @param currentString the reference to the new value for the feature. 
	 */
	public void setRequiredInterface(RPortPrototype currentRPortPrototype, String currentString) {

		// A null lookup result keeps the current required interface, so this setter never clears
		// it.
		PortInterface value = getOrCreateObjectByReference(currentRPortPrototype, currentString, PortInterface.class);
		if (null != value) {
			currentRPortPrototype.setRequiredInterface(value);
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
	public IContentProposal[] getRequiredInterfaceContentAssistProposals(RPortPrototype subject, String currentInputString, int currentInputPosition) {

		// Proposals are limited to PortInterface elements.
		return getTypeBasedContentProposals(subject, subject.getRequiredInterface(), currentInputString, currentInputPosition, true, PortInterface.class);
	}

	/**
	 * The action to run to select the value of the feature, reference feature.
	 * 
	 * @param currentRPortPrototype the affected Object
	 */
	public void requiredInterfaceInsertAction(RPortPrototype currentRPortPrototype) {

		// The anonymous class captures currentRPortPrototype, so that parameter must stay
		// effectively final.
		ABSelectionController<PortInterface> controller = new ABSelectionController<PortInterface>(false) {

			public java.util.List<PortInterface> getElements() {

				List<PortInterface> list = ARPackageUtil.getAllElements(currentRPortPrototype, PortInterface.class);
				return list;
			}
		};

		// The executer and the context are both taken from the component type's package, so
		// getComponentType() must be non-null.
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentRPortPrototype.getComponentType().getARPackage()));
		controller.setContext(currentRPortPrototype.getComponentType().getARPackage());
		ABControllerDialog dialog = new ABControllerDialog("Select Port Interface for RPortPrototype", controller);

		PortInterface selection = null;
		// Cancel leaves the interface as it was; on OK, only the first selected element is
		// applied.
		if (dialog.open() != IDialogConstants.OK_ID) {
			selection = null;
		} else {
			selection = controller.getSelection().get(0);
		}
		if (null != selection) {
			currentRPortPrototype.setRequiredInterface(selection);
		}
	}
}
