/*
 * Supplies the tree node for an internal behavior's port API options, plus the action that creates
 * one. Creation offers the ports of the behavior's component and an Indirect API checkbox. A
 * listener keeps the checkbox enabled only while the chosen port's type is not a
 * ClientServerInterface. The option is stored only when a port was chosen; otherwise an
 * information message reports the cancel and nothing is added.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.portapioptions.PortAPIOption;
import autosar3x.swcomponent.swcinternalbehavior.portapioptions.PortapioptionsFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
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
	
	public  Collection<?> getChildren(Object internalBehaviorObject) { 
		InternalBehavior internalBehavior = (InternalBehavior)internalBehaviorObject; 
		
		return internalBehavior.getPortAPIOptions();
	}

	@Override 
	public List<IAction> getActions(Object internalBehaviorObject) { 
		return Arrays.asList(action("Create Port Api Option", "createPortApiOption")); 
	}
	
	public void createPortApiOption(InternalBehavior currentInternalBehavior) throws OperationCanceledException {

		PortAPIOption newPortAPIOption = PortapioptionsFactory.eINSTANCE.createPortAPIOption(); 
		PortPrototype pt = null;
		// The choices are the ports of the behavior's component, with no initial selection.
		ChoiceField<PortPrototype> fPort = UiUtil.createChoiceField("port", pt, currentInternalBehavior.getComponent().getPorts());
		CheckBoxField fIndirectAPI = new CheckBoxField( "Indirect API", false);
		fPort.addPropertyChangeListener(new PropertyChangeListener() { 
			@Override 
			public void propertyChange(PropertyChangeEvent evt) { 
				// This is re-evaluated on each change of the port field; for example, picking a
				// port typed by a ClientServerInterface disables the checkbox. The listener only
				// toggles enablement and does not reset the checkbox value.
				fIndirectAPI.setEnabled(! (IdentifiableUtil30.getTypeP(fPort.getValue()) instanceof ClientServerInterface)); 
			}
		});
		
		openDialog(CREATE_DLG, "Create Port Api Option", new IField[] {fPort, fIndirectAPI});
	
		pt = fPort.getValue();
		// The checkbox value is copied before the port check, but the option is only attached to
		// the behavior in the branch below.
		newPortAPIOption.setIndirectAPI(fIndirectAPI.getValue());
		if (pt != null) {
			newPortAPIOption.setPort(pt);
			currentInternalBehavior.getPortAPIOptions().add(newPortAPIOption);
			showObjectsInView(Collections.singleton(newPortAPIOption));
		} else {
			// The message is opened with a null parent shell, and the new option is discarded.
			MessageDialog.openInformation(null, "Info", "Missing entity : action canceled");			
		}
	}
}
