/*
 * Tree item for a PDU prototype that labels it by its short name followed by its PDU type's short
 * name, shows its included cluster signals as children and offers a Create Cluster Signal action.
 * The create method asks for a short name, a bit position and a signal position from the PDU
 * type's included signals. It then fills the new ClusterSignal, computes its identifiers and
 * appends it to the prototype. Its dialog also checks that a signal position has been chosen.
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
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class PDUPrototypePDUPrototypesItem extends AbstractItem {

	
	@Override
	public String getText(Object object) {
		final PDUPrototype pp = (PDUPrototype) object;
		// A prototype "Proto1" whose PDU type is "PduA" is shown as "Proto1 (PduA)". This expects
		// getPduType to be set.
		return new StringBuilder()
			.append(pp.getShortName())
			.append(" (").append(pp.getPduType().getShortName()).append(")")
			.toString();
	}
	
	@Override
	public Collection<?> getChildren(Object pDUPrototypeObject) {
		final PDUPrototype pDUPrototype = (PDUPrototype) pDUPrototypeObject;
			// Returns the prototype's included cluster signals list, which createClusterSignal
			// appends to.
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
		fUpdateIndicationBitPosition.setOptional(false);	
		
		// This regex validator is set after the one passed to the constructor. As written, input
		// must match "[0-9]+".
		fUpdateIndicationBitPosition.setValidator((IValueValidator) new RegexValidator("[0-9]+", "Invalid Integer", IMessageProvider.ERROR));
		
		AbstractDialogTreeItem.DynamicChoiceField<SignalPosition> fsigpos = new AbstractDialogTreeItem.DynamicChoiceField<SignalPosition>("signal position") {
			@Override
			public String getText(SignalPosition element) {
				return IdentifiableUtil21.getRefName(element);
			}

			protected List<SignalPosition> getDynamicValueRange() {
				// The signal position choices are the signals included in the prototype's PDU
				// type, read through this method when the field asks for them.
				return currentPDUPrototype.getPduType().getIncludedSignals();
			}
		};
		// NotNullValidator reports an ERROR message saying the signal position is mandatory when
		// nothing is chosen.
		fsigpos.setValidator((IValueValidator) new NotNullValidator("Signal position is mandatory", IMessageProvider.ERROR));
		
		openDialog(CREATE_DLG,"Create Cluster Signal", new IField[] { fShortName, fUpdateIndicationBitPosition, fsigpos });
		
		newClusterSignal.setShortName(fShortName.getValue());
		// Under the digits-only pattern, "12" passes and getIntegerValue gives 12, while "-1" or
		// "1.5" do not match.
		if(fUpdateIndicationBitPosition.getValue() != null)
			newClusterSignal.setUpdateIndicationBitPosition(fUpdateIndicationBitPosition.getIntegerValue());
		newClusterSignal.setSignalPosition(fsigpos.getValue());

		// Identifiers are computed after the short name is set and before the signal is added to
		// the prototype and revealed.
		IdentifiableUtil21.computeIdentifiers(newClusterSignal);
		currentPDUPrototype.getIncludedClusterSignals().add(newClusterSignal);
		showObjectsInView(Collections.singleton(newClusterSignal));
	}
	
}
