/*
 * Lists an internal behavior's port API options as tree children and offers one action that
 * creates a new option through a dialog. The dialog lets the user pick a port of the behavior's
 * component and tick an indirect-API box. A listener on the port choice disables the box whenever
 * the chosen port's type is a client-server interface. A new option is attached only when a port
 * was picked.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.portapioptions.PortAPIOption;
import autosar21.swcomponent.internalbehavior.portapioptions.PortapioptionsFactory;
import autosar21.swcomponent.portinterface.ClientServerInterface;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

public class InternalBehaviorPortApiOptionsCategory extends AbstractItem {
	public Collection<?> getChildren(final Object internalBehaviorObject) {
		final InternalBehavior internalBehavior = (InternalBehavior) internalBehaviorObject;
		return internalBehavior.getPortAPIOptions();
	}


	public List<IAction> getActions(final Object internalBehaviorObject) {
		return Arrays.asList(action("Create Port Api Option", "createPortApiOption"));
	}


	public void createPortApiOption(final InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		final PortAPIOption newPortAPIOption = PortapioptionsFactory.eINSTANCE.createPortAPIOption();
		// Starts as null so the choice field opens with no port selected.
		PortPrototype pt = null;
		final ChoiceField<PortPrototype> fPort = UiUtil
				.createChoiceField("port", pt, currentInternalBehavior.getComponent().getPorts());
		final CheckBoxField fIndirectAPI = new CheckBoxField("Indirect API", false);
		fPort.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(final PropertyChangeEvent evt) {
				// Runs on each change of the port choice, so before any selection the box keeps
				// the state it was created with.
				fIndirectAPI.setEnabled(!(IdentifiableUtil21.getTypeP(fPort.getValue()) instanceof ClientServerInterface));
			}
		});
		openDialog(CREATE_DLG, "Create Port Api Option", new IField[] { fPort, fIndirectAPI });
		pt = fPort.getValue();
		// The flag is copied before the port check, but the option is dropped anyway when no port
		// is chosen.
		newPortAPIOption.setIndirectAPI(fIndirectAPI.getValue());
		if (pt != null) {
			newPortAPIOption.setPort(pt);
			currentInternalBehavior.getPortAPIOptions().add(newPortAPIOption);
			showObjectsInView(Collections.singleton(newPortAPIOption));
		} else
			MessageDialog.openInformation(null, "Info", "Missing entity : action canceled");
	}
}
