/*
 * Backs the property view of a communication protocol signal role. Getters turn its protocol
 * element reference and its signal into names, and two insert actions open dialogs that change
 * them. The reference ties the role to a protocol instance and to one element of that instance's
 * protocol type. The instance also lists the role among its protocol signals, so the insert action
 * updates both sides together. The model is changed only after openDialog returns with the needed
 * choices.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communicationprotocol;

import autosar21.system.communicationprotocol.CommProtocolElement;
import autosar21.system.communicationprotocol.CommProtocolInstance;
import autosar21.system.communicationprotocol.CommProtocolSignalRole;
import autosar21.system.communicationprotocol.instanceref.CommProtocolSignalRoleProtocolElement;
import autosar21.system.systemsignal.SystemSignal;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class CommProtocolSignalRoleController extends IdentifiableController {

	/**
	 * Name of the protocol element inside the role's reference, or "?" when the role has no
	 * reference.
	 */
	public String getComProtocolElement(CommProtocolSignalRole currentCommProtocolSignalRole) {
		if (currentCommProtocolSignalRole.getProtocolElement() != null) {
			return IdentifiableUtil21.getRefName(currentCommProtocolSignalRole.getProtocolElement().getProtocolElement());
		}
		return "?";
	}

	public void comProtocolElementInsertAction(CommProtocolSignalRole currentCommProtocolSignalRole)
		throws OperationCanceledException {

		CommProtocolInstance protocolInstance = null;
		CommProtocolElement protocolElement = null;

		// The instance choices are all CommProtocolInstance elements ARPackageUtil finds for the
		// role. protocolInstance is still null here, so nothing is preselected.
		final ChoiceField<CommProtocolInstance> fComprotocolinstance = new ChoiceField<CommProtocolInstance>(
			"com. protocol  instance",
			protocolInstance,
			ARPackageUtil.getAllElements(currentCommProtocolSignalRole, CommProtocolInstance.class)) {

			@Override
			public String getText(CommProtocolInstance c) {
				return dialogUtil.print(c);
			}
		};
		fComprotocolinstance.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		final ChoiceField<CommProtocolElement> fComprotocolelement = new DynamicChoiceField<CommProtocolElement>(
			"com. protocol  element") {

			@Override
			public String getText(CommProtocolElement c) {
				return dialogUtil.print(c);
			}

			@Override
			protected List<CommProtocolElement> getDynamicValueRange() {
				// Element choices are the protocol elements of the chosen instance's protocol
				// type, read from the instance field's current value. With no instance chosen, the
				// range is empty.
				if (fComprotocolinstance.getValue() == null)
					return Collections.emptyList();
				return fComprotocolinstance.getValue().getProtocolType().getProtocolElements();
			}
		}.refreshFor(fComprotocolinstance);
		fComprotocolelement.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		openDialog(DO_DLG, "Insert", fComprotocolinstance, fComprotocolelement);

		protocolInstance = fComprotocolinstance.getValue();
		protocolElement = fComprotocolelement.getValue();

		// If either choice is missing, the role is left unchanged.
		if ((protocolInstance == null) || (protocolElement == null)) {
			return;
		}

		// Before the new reference replaces the old one, the role is removed from the previous
		// instance's protocol signals. Without this, the old instance would keep listing a role
		// that no longer points to it.
		if (currentCommProtocolSignalRole.getProtocolElement() != null) {
			currentCommProtocolSignalRole.getProtocolElement().getCommProtocolInstance().getProtocolSignals().remove(
				currentCommProtocolSignalRole);
		}
		// A fresh reference is built each time instead of editing the old one. It carries the
		// instance, the element and a back link to the role.
		CommProtocolSignalRoleProtocolElement cps = Autosar21Factory.eINSTANCE
			.createCommProtocolSignalRoleProtocolElement();

		cps.setCommProtocolInstance(protocolInstance);
		cps.setProtocolElement(protocolElement);
		cps.setCommProtocolSignalRole(currentCommProtocolSignalRole);
		
		currentCommProtocolSignalRole.setProtocolElement(cps);
		// The role is added to the new instance's protocol signals, read back through the
		// reference just set, so the instance and the role agree.
		currentCommProtocolSignalRole.getProtocolElement().getCommProtocolInstance().getProtocolSignals().add(
			currentCommProtocolSignalRole);
	}

	/**
	 * Name of the protocol instance held by the role's reference, or "?" without one.
	 */
	public String getComProtocolInstancecontext(CommProtocolSignalRole currentCommProtocolSignalRole) {
		if (currentCommProtocolSignalRole.getProtocolElement() != null) {
			return IdentifiableUtil21.getRefName(currentCommProtocolSignalRole.getProtocolElement().getCommProtocolInstance());
		}
		return "?";
	}

	public String getSignal(CommProtocolSignalRole currentCommProtocolSignalRole) {
		return IdentifiableUtil21.getRefName(currentCommProtocolSignalRole.getSignalInstance());
	}

	public void signalInsertAction(CommProtocolSignalRole currentCommProtocolSignalRole) {

		final List<SystemSignal> signals = ARPackageUtil.getAllIdentifiablesSorted(currentCommProtocolSignalRole,
			SystemSignal.class);
		// The signal already assigned is dropped from the candidates, so it is not offered again.
		signals.remove(currentCommProtocolSignalRole.getSignalInstance());

		final TextField fSignalsmatching = new TextField("signals matching", "*");
		final ListField<SystemSignal> fSignals = new DynamicListField<SystemSignal>("signals") {
			@Override
			public String getText(SystemSignal s) {
				return s.getShortName() + " [" + IdentifiableUtil21.getPath(s) + "]";
			}

			@Override
			protected List<SystemSignal> getDynamicValue() {
				// The list shows the signals whose short name UiUtil.matches accepts against the
				// pattern, which starts as "*". A null pattern gives an empty list.
				if (fSignalsmatching.getValue() == null)
					return Collections.emptyList();
				List<SystemSignal> result = new ArrayList<SystemSignal>();
				for (SystemSignal ss : signals) {
					if (UiUtil.matches(ss.getShortName(), fSignalsmatching.getValue())) {
						result.add(ss);
					}
				}
				return result;
			}
		}.refreshFor(fSignalsmatching);
		fSignals.setNumLines(15);

		openDialog(DO_DLG, "Insert", fSignalsmatching, fSignals);
		// With no selection, the current signal instance stays as it was.
		if (fSignals.getSelection() != null) {
			currentCommProtocolSignalRole.setSignalInstance(fSignals.getSelection());
		}
	}

}
