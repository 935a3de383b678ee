/*
 * Shows a PDU prototype's included cluster signals as tree children and offers one action that
 * creates a cluster signal. The create method asks for a short name, an update indication bit
 * position and a signal position taken from the prototype's PDU type. It then fills in the new
 * signal, computes its identifiers and appends it to the prototype's included cluster signals.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communication.PDUPrototype;
import autosar21.system.pdustructure.SignalPosition;
import autosar21.system.systemsignal.ClusterSignal;
import autosar21.system.systemsignal.SystemsignalFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Tree item for PDUPrototype (PDU Prototype > Cluster Signals).
 */
public class PDUPrototypeClusterSignalsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object pDUPrototypeObject) {
		PDUPrototype pDUPrototype = (PDUPrototype)pDUPrototypeObject;
		// This is the list that createClusterSignal appends to, so a new signal appears among
		// these children.
		return pDUPrototype.getIncludedClusterSignals();
	}
	
	/**
	 * --- Cluster Signals ---
	 */
	@Override
	public List<IAction> getActions(Object pDUPrototypeObject) {
		return Arrays.asList(
			new IAction[]{
				action("Create Cluster Signal", "createClusterSignal")});
	}
	
	
	/**
	 * --- Create Cluster Signal ---
	 */
	public void createClusterSignal(final PDUPrototype currentPDUPrototype) throws OperationCanceledException {
		ClusterSignal newClusterSignal = SystemsignalFactory.eINSTANCE.createClusterSignal();

		
		TextField fShortName = UiUtil.createShortNameTextField(currentPDUPrototype);

		TextField fUpdateIndicationBitPosition = new TextField("update indication bit position", "", DialogUtils.getIntegerValidatorOptional());
		// The validator accepts a blank value while setOptional(false) marks the field as required
		// in the dialog; the null check after the dialog still guards getIntegerValue.
		fUpdateIndicationBitPosition.setOptional(false);


		// The choices come from getDynamicValueRange, which reads the signal positions of the
		// prototype's PDU type, and each one is labelled with IdentifiableUtil21.getRefName.
		AbstractDialogTreeItem.DynamicChoiceField<SignalPosition> fsigpos = new AbstractDialogTreeItem.DynamicChoiceField<SignalPosition>(
				"signal position"
			) {

			@Override
			public String getText(SignalPosition element) {
				return IdentifiableUtil21.getRefName(element);
			}

			@Override
			protected List<SignalPosition> getDynamicValueRange() {
				return currentPDUPrototype.getPduType().getIncludedSignals();
			}
		};

		
		//open the dialog
        openDialog(CREATE_DLG, "Create Cluster Signal", new IField[]{fShortName, fUpdateIndicationBitPosition, fsigpos});
		
		// register all IField contents
		newClusterSignal.setShortName(fShortName.getValue());
		// The bit position is copied only when the field holds a value; otherwise the attribute on
		// the new signal is left unset.
		if (null != fUpdateIndicationBitPosition.getValue())
		{
			newClusterSignal.setUpdateIndicationBitPosition(fUpdateIndicationBitPosition.getIntegerValue());
		}
		// Whatever the choice field holds is copied, with no check for an empty choice.
		newClusterSignal.setSignalPosition(fsigpos.getValue());
		// Runs after the short name and signal position are set, and before the signal is added to
		// the prototype.
		IdentifiableUtil21.computeIdentifiers(newClusterSignal);

		
		currentPDUPrototype.getIncludedClusterSignals().add(newClusterSignal);
        showObjectsInView(Collections.singleton(newClusterSignal));
	}

}
