/*
 * Category node under a PDU prototype that shows the prototype's included cluster signals and
 * offers an action to create one. createClusterSignal asks for a short name, an update indication
 * bit position, and a signal position chosen from the signals included in the prototype's PDU
 * type. It then fills the new ClusterSignal, computes its identifiers and appends it to the
 * prototype.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communication.PDUPrototype;
import autosar21.system.pdustructure.SignalPosition;
import autosar21.system.systemsignal.ClusterSignal;
import autosar21.system.systemsignal.SystemsignalFactory;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class PDUPrototypeClusterSignalsCategory extends AbstractItem {
	
	@Override
	public Collection<?> getChildren(Object pDUPrototypeObject) {
		final PDUPrototype pDUPrototype = (PDUPrototype) pDUPrototypeObject;
			return pDUPrototype.getIncludedClusterSignals();
	}

	@Override
	public List<IAction> getActions(Object pDUPrototypeObject) {
		return Arrays.asList(new IAction[] { //
			action("Create Cluster Signal", "createClusterSignal"), //
		});
	}
	
	// action "Create Cluster Signal" attached to PDUPrototype object
	public void createClusterSignal(PDUPrototype currentPDUPrototype) throws OperationCanceledException {
		final ClusterSignal newClusterSignal = SystemsignalFactory.eINSTANCE.createClusterSignal();
		
		// UiUtil builds the short name field from the prototype that will contain the new signal.
		final TextField fShortName = UiUtil.createShortNameTextField(currentPDUPrototype);
		
		final TextField fUpdateIndicationBitPosition = new TextField(
				"update indication bit position", "", DialogUtils.getIntegerValidatorOptional());
		// The field is marked not optional. After the dialog, the bit position is written only
		// when the field returns a non-null value.
		fUpdateIndicationBitPosition.setOptional(false);	
		
		AbstractDialogTreeItem.DynamicChoiceField<SignalPosition> fsigpos = new AbstractDialogTreeItem.DynamicChoiceField<SignalPosition>("signal position") {
			@Override
			public String getText(SignalPosition element) {
				return IdentifiableUtil21.getRefName(element);
			}

			// The choices come from this method, read from the prototype's PDU type, rather than
			// from a fixed list passed in. This expects getPduType to be set.
			protected List<SignalPosition> getDynamicValueRange() {
				return currentPDUPrototype.getPduType().getIncludedSignals();
			}
		};
		
		openDialog(CREATE_DLG,"Create Cluster Signal", new IField[] { fShortName, fUpdateIndicationBitPosition, fsigpos });
		
		newClusterSignal.setShortName(fShortName.getValue());
		if(fUpdateIndicationBitPosition.getValue() != null)
			newClusterSignal.setUpdateIndicationBitPosition(fUpdateIndicationBitPosition.getIntegerValue());
		newClusterSignal.setSignalPosition(fsigpos.getValue());

		// Identifiers are computed after the short name is set and before the signal is attached
		// to the prototype.
		IdentifiableUtil21.computeIdentifiers(newClusterSignal);
		currentPDUPrototype.getIncludedClusterSignals().add(newClusterSignal);
		// Reveals the new cluster signal in the view once it is part of the prototype.
		showObjectsInView(Collections.singleton(newClusterSignal));
	}
	
}
