package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.communication.QueuedReceiverComSpec;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common30.ui.properties.AbstractController;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Controller for the QueuedReceiverComSpec form: queue length, the port, and the choice of a
 * queued data element.
 */
public class QueuedReceiverComSpecController extends ReceiverComSpecController {

	/**
	 * Set the queue length. QueuedReceiverComSpec.queueLength
	 * 
	 * @param currentQueuedReceiverComSpec
	 *            The edited QueuedReceiverComSpec
	 * @param value
	 *            The value to set
	 */
	public void setQueueLength(QueuedReceiverComSpec currentQueuedReceiverComSpec, java.lang.Integer value) {
		currentQueuedReceiverComSpec.setQueueLength(value);
	}

	/**
	 * Set the queue length. QueuedReceiverComSpec.queueLength
	 * 
	 * @param currentQueuedReceiverComSpec
	 *            The edited QueuedReceiverComSpec
	 * @param value
	 *            The value to set
	 */
	public void setQueueLengthReplaceAction(QueuedReceiverComSpec currentQueuedReceiverComSpec, java.lang.Integer value) {
		// This has the same effect as setQueueLength.
		currentQueuedReceiverComSpec.setQueueLength(value);
	}

	/**
	 * Get the data element of the QueuedReceiverComSpec
	 * QueuedReceiverComSpec.dataElement
	 * 
	 * @param currentQueuedReceiverComSpec
	 *            The edited QueuedReceiverComSpec
	 * @return The data element
	 */
	public String getDataElement(QueuedReceiverComSpec currentQueuedReceiverComSpec) {
		return IdentifiableUtil30.getRefName(currentQueuedReceiverComSpec.getDataElement());
	}

	/**
	 * Insert a data element in the QueuedReceiverComSpec, chosen among the
	 * queued data elements of the required interface of its port.
	 * QueuedReceiverComSpec.dataElement
	 * 
	 * @param currentQueuedReceiverComSpec
	 *            The edited QueuedReceiverComSpec
	 * @throws OperationCanceledException
	 */
	public void dataElementInsertAction(QueuedReceiverComSpec currentQueuedReceiverComSpec) throws OperationCanceledException {
		// The port is read once and captured as final for the choice field below. It must already
		// be set when this action runs.
		final RPortPrototype rp = currentQueuedReceiverComSpec.getRPortPrototype();
		ChoiceField<DataElementPrototype> fDataelements = new AbstractController.DynamicChoiceField<DataElementPrototype>("data elements"){
			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {
				List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>();
				for (DataElementPrototype dep :((SenderReceiverInterface)rp.getRequiredInterface()).getDataElements()){
					// Only data elements marked as queued are offered, so non-queued elements of
					// the same interface cannot be chosen here.
					if (dep.getIsQueued()) ret.add(dep);
				}
				return ret;
			}
		};
		fDataelements.setValidator( new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		// An OperationCanceledException from the dialog propagates and leaves the com spec
		// unchanged.
		openDialog(DO_DLG, "Insert",fDataelements);
		// When no element was chosen, neither the model nor the form is touched.
		if ( fDataelements.getValue() != null){
			currentQueuedReceiverComSpec.setDataElement(fDataelements.getValue());
			currentQueuedReceiverComSpec.setRPortPrototype(rp);
		// The form is refreshed only after a change, so the displayed data element matches the
		// model.
		Methods.refreshCurrentForm(currentQueuedReceiverComSpec);
		}
	}

	/**
	 * Get the port of the QueuedReceiverComSpec QueuedReceiverComSpec.RPortPrototype
	 * 
	 * @param currentQueuedReceiverComSpec
	 *            The edited QueuedReceiverComSpec
	 * @return The port
	 */
	public String getPort(QueuedReceiverComSpec currentQueuedReceiverComSpec) {
		return IdentifiableUtil30.getRefName(currentQueuedReceiverComSpec.getRPortPrototype());
	}

	/**
	 * Display mode of the port column.
	 */
	public int getPortVisibility(QueuedReceiverComSpec currentQueuedReceiverComSpec) {
		// This returns the same value for every com spec; the argument is not used.
		return 2;
	}
}
