/*
 * Folder node shown beneath each MemoryMappedDelegationHWConnection item. It lists that
 * connection's connected pins as children and offers one action that builds a PinHWConnection. The
 * action reads the connection's outer and inner ports and lets the user pick one pin from each in
 * a dialog. It then puts both pins into a new PinHWConnection and adds it to the connection's
 * connected pins. getChildren returns that same list, so the new entry appears under this folder.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.EcuresourceFactory;
import autosar21.ecuresource.HWPin;
import autosar21.ecuresource.PinHWConnection;
import autosar21.ecuresource.memory.MemoryMappedDelegationHWConnection;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(
		parents=MemoryMappedDelegationHWConnectionItem.ID)
public class MemoryMappedDelegationHWConnectionPinConnectionsCategory extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.MemoryMappedDelegationHWConnectionPinConnectionsCategory";
	
	@Override
	public Collection<?> getChildren(Object memoryMappedDelegationHWConnectionObject) {
		MemoryMappedDelegationHWConnection memoryMappedDelegationHWConnection = (MemoryMappedDelegationHWConnection)memoryMappedDelegationHWConnectionObject;
		// Children are the PinHWConnection entries that createPinHWConnection adds to this list.
		return memoryMappedDelegationHWConnection.getConnectedPins();
	}

	@Override
	public List<IAction> getActions(final Object memoryMappedDelegationHWConnectionObject) {
		// The second argument matches the method name createPinHWConnection below, so renaming
		// that method requires changing this string too.
		return Arrays.asList(action("Create Pin HW Connection", "createPinHWConnection"));
	}
	
	/////// actions ///////
	public void createPinHWConnection(final MemoryMappedDelegationHWConnection currentMemoryMappedDelegationHWConnection) throws OperationCanceledException {
		// Both ports supply the pin choices for the dialog, so if either is unset the action does
		// nothing and shows no message.
		if(currentMemoryMappedDelegationHWConnection.getOuterPort()==null || currentMemoryMappedDelegationHWConnection.getInnerPort()==null) return;
		
		// Created before the dialog, but it is attached to the model only after both pins are
		// chosen, so an abandoned dialog leaves the model unchanged.
		PinHWConnection newPinHWConnection = EcuresourceFactory.eINSTANCE.createPinHWConnection();

		HWPin pinSource = null;
		HWPin pinTarget = null;
		
		// The choices are limited to the outer port's pins; pinSource is still null here, so the
		// field starts with no selection.
		ChoiceField<HWPin> fOuterpin = new ChoiceField<HWPin>("outer pin",pinSource,currentMemoryMappedDelegationHWConnection.getOuterPort().getPins()) {
			public String getText(HWPin h) {
				return getDialogUtil().print(h);
			}
		};
		fOuterpin.setValidator(new NotNullValidator("Outer pin is mandatory",IMessageProvider.ERROR));
		ChoiceField<HWPin> fInnerpin = new ChoiceField<HWPin>("inner pin",pinTarget,currentMemoryMappedDelegationHWConnection.getInnerPort().getPins()) {
			public String getText(HWPin h) {
				return getDialogUtil().print(h);
			}
		};
		fInnerpin.setValidator(new NotNullValidator("Inner pin is mandatory",IMessageProvider.ERROR));
		
		openDialog(CREATE_DLG, "Create Pin HW Connection", fOuterpin,fInnerpin);
		
		pinSource = fOuterpin.getValue();
		pinTarget = fInnerpin.getValue();
		// The NotNullValidators require both pins in the dialog, but the result is checked again
		// before the model is touched.
		if(pinSource!=null && pinTarget!=null ){
		
			// The outer pin goes in first and the inner pin second, which keeps the order the
			// dialog presents.
			newPinHWConnection.getConnectedPins().add(pinSource);
			newPinHWConnection.getConnectedPins().add(pinTarget);
			
			currentMemoryMappedDelegationHWConnection.getConnectedPins().add(newPinHWConnection);
			
			showObjectsInView(Collections.singleton((Object)newPinHWConnection));
			
		}else{
			Ops.INFO("The 2 pins must be specified : action canceled");
		}
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	
	@Override
	public String getText(Object element) {
		return "Pin Connections";
	}
	
	
}
