/*
 * Lists the pin connections held by a delegation hardware connection and offers one action, which
 * creates a new pin connection. The new connection pairs one pin chosen from the outer port with
 * one pin chosen from the inner port. The dialog offers only pins those two ports already own. The
 * new element is linked into the model and revealed only when both pins are chosen.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.DelegationHWConnection;
import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.PinHWConnection;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * specialization for 'PinConnections' of 'DelegationHWConnection'
 */
public class DelegationHWConnectionPinConnectionsCategory extends AbstractItem {
		
	/**
	 * The argument is cast straight to DelegationHWConnection; the children are that connection's
	 * connected pins list.
	 */
	public Collection<?> getChildren(final Object delegationHWConnectionObject) {
		final DelegationHWConnection delegationHWConnection = (DelegationHWConnection) delegationHWConnectionObject;
		return delegationHWConnection.getConnectedPins();
	}

	@Override
	public List<IAction> getActions(final Object delegationHWConnectionObject) {
		return Arrays.asList(  
			action("Create Pin HW Connection", "createPinHWConnection")
		);
	}

	/**
	 * Both ports must be set before the dialog can list their pins; if either is null the method
	 * returns silently, with no dialog and no change.
	 */
	public void createPinHWConnection(final DelegationHWConnection currentDelegationHWConnection) throws OperationCanceledException {
		if (currentDelegationHWConnection.getOuterPort() == null) return;
		if (currentDelegationHWConnection.getInnerPort() == null) return;
  	final PinHWConnection newPinHWConnection = EcuresourceFactory.eINSTANCE.createPinHWConnection();
  	// Both pins start as null, so each choice field opens with nothing selected.
  	HWPin pinSource = null;
		HWPin pinTarget = null;
		ChoiceField<HWPin> fOuterpin = new ChoiceField<HWPin>("outer pin", pinSource, currentDelegationHWConnection.getOuterPort().getPins()) {
			
			@Override
			public String getText(HWPin h) {
				return dialogUtil.print(h);
			}
		};
		// A null selection is flagged as an error, so the user sees that the outer pin must be
		// picked.
		fOuterpin.setValidator((IValueValidator) new NotNullValidator("Outer pin is mandatory", IMessageProvider.ERROR));
		ChoiceField<HWPin> fInnerpin = new ChoiceField<HWPin>("inner pin", pinTarget, currentDelegationHWConnection.getInnerPort().getPins()) {
			
			@Override
			public String getText(HWPin h) {
				return dialogUtil.print(h);
			}
		};
		fInnerpin.setValidator((IValueValidator) new NotNullValidator("Inner pin is mandatory", IMessageProvider.ERROR));
		openDialog(CREATE_DLG, "Create Pin HW Connection", new IField[] { fOuterpin, fInnerpin });
		pinSource = fOuterpin.getValue();
  	pinTarget = fInnerpin.getValue();
  	// The null check is repeated after the dialog; if either pin is still missing, an info message
  	// is shown and the new connection is dropped unattached.
  	if (pinSource == null || pinTarget == null) {
  		Ops.INFO("The 2 pins must be specified : action canceled");
  		return;
  	}
  	// The outer pin is added first and the inner pin second, so list position tells source from
  	// target.
  	newPinHWConnection.getConnectedPins().add(pinSource); // Pin on source
  	newPinHWConnection.getConnectedPins().add(pinTarget); // Pin on target
  	currentDelegationHWConnection.getConnectedPins().add(newPinHWConnection);
  	showObjectsInView(Collections.singleton(newPinHWConnection));
  } 
}
