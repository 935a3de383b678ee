/*
 * Backs the tree node that lists an assembly hardware connection's pin connections and creates new
 * ones. createPinHWConnection asks for two ports of the connection and one pin on each, and each
 * pin list follows the port chosen above it. Only when both pins are set does it build a
 * PinHWConnection holding the two pins, attach it to the connection and show it.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.AssemblyHWConnection;
import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.PinHWConnection;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class AssemblyHWConnectionPinConnectionsCategory extends AbstractItem{
	
	/**
	 * The children are the connection's connected pins list, the same list that
	 * createPinHWConnection adds to.
	 */
	public Collection<?> getChildren(Object assemblyHWConnectionObject) {
		AssemblyHWConnection assemblyHWConnection = (AssemblyHWConnection) assemblyHWConnectionObject;
		
		return assemblyHWConnection.getConnectedPins();
	}	
		
	@Override
	public List<IAction> getActions(Object assemblyHWConnectionObject) {
		return Arrays.asList(new IAction[] {
				action("Create Pin HW Connection", "createPinHWConnection")
		});
	}
	
	/**
	 * The new PinHWConnection is created before the dialog but stays detached unless both pins are
	 * chosen, so cancelling or leaving a pin empty adds nothing to the model.
	 */
	public void createPinHWConnection(final AssemblyHWConnection currentAssemblyHWConnection) throws OperationCanceledException {
		final PinHWConnection newPinHWConnection=EcuresourceFactory.eINSTANCE.createPinHWConnection();
			
		HWPort portSource=null;
		HWPort portTarget=null;
		
		HWPin pinSource=null;
		HWPin pinTarget=null;
		
		ChoiceField<HWPort> fPort1=new ChoiceField<HWPort>("port 1", portSource, currentAssemblyHWConnection.getHwPorts()) {
			@Override
			public String getText(HWPort e) {
				return AssemblyHWConnectionPinConnectionsCategory.this.dialogUtil.print(e);
			}
		};
		
		// A NotNullValidator at error level makes the port mandatory, with the message "Field is
		// mandatory".
		fPort1.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		
		AbstractDialogTreeItem.DynamicChoiceField<HWPin> fPin1=new AbstractDialogTreeItem.DynamicChoiceField<HWPin>("pin 1") {
			@Override
			public String getText(HWPin h) {
				return AssemblyHWConnectionPinConnectionsCategory.this.dialogUtil.print(h);
			}

			// The pin range is recomputed from the port selected in port 1: with no port it
			// returns null, otherwise that port's pins, so picking port A offers only the pins of
			// A.
			protected List<HWPin> getDynamicValueRange() {
				if (fPort1.getValue()==null)
				{
					return null;
				}
				return fPort1.getValue().getPins();
			}
		};
		
		fPin1.refreshFor(fPort1);
		
		fPin1.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		
		// Port 2 gets its own ArrayList copy of the connection's ports, so changes to this list do
		// not touch the model's port list.
		List<HWPort> portsTarget = new ArrayList<HWPort>(currentAssemblyHWConnection.getHwPorts());
		
		portsTarget.remove(portSource);
		
		ChoiceField<HWPort> fPort2=new ChoiceField<HWPort>("port 2", portTarget, portsTarget) {
			@Override
			public String getText(HWPort e) {
				return AssemblyHWConnectionPinConnectionsCategory.this.dialogUtil.print(e);
			}
		};
		
		fPort2.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		
		AbstractDialogTreeItem.DynamicChoiceField<HWPin> fPin2=new AbstractDialogTreeItem.DynamicChoiceField<HWPin>("pin 2") {
			@Override
			public String getText(HWPin h) {
				return AssemblyHWConnectionPinConnectionsCategory.this.dialogUtil.print(h);
			}

			protected List<HWPin> getDynamicValueRange() {
				if (fPort2.getValue()==null)
				{
					return null;
				}
				return fPort2.getValue().getPins();
			}
		};
		
		fPin2.refreshFor(fPort2);
		
		fPin2.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// Open the dialog
		openDialog(CREATE_DLG, "Create Pin HW Connection", new IField[] {fPort1, fPin1, fPort2, fPin2});
		
		// Apply data to the new element
		portSource=fPort1.getValue();
		pinSource=fPin1.getValue();
		portTarget=fPort2.getValue();
		pinTarget=fPin2.getValue();
		
		// The ports are read back, but only the two pins decide the outcome; the source pin is
		// added first, then the target pin.
		if (pinSource!=null && pinTarget!=null) {
			newPinHWConnection.getConnectedPins().add(pinSource);
			newPinHWConnection.getConnectedPins().add(pinTarget);
			
			currentAssemblyHWConnection.getConnectedPins().add(newPinHWConnection);
			
			showObjectsInView(Collections.singleton(newPinHWConnection));
		}
		else
		{
			// Otherwise Ops.INFO tells the user that both pins are needed, and the unattached
			// connection is dropped.
			Ops.INFO("The 2 pins must be specified : action canceled");
		}

	}
	
}
