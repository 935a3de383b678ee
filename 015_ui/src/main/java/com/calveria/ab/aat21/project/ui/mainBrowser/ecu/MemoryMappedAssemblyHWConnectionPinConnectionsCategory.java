/*
 * Lists the pin connections of a memory-mapped assembly hardware connection in a "Pin Connections"
 * folder and offers a dialog that creates one. The dialog pairs each port choice with a pin choice
 * whose options come from the port currently selected. When the dialog returns, the two chosen
 * pins go into a new PinHWConnection. That connection is appended to the assembly connection's
 * connected-pins list, which is the list getChildren returns.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.EcuresourceFactory;
import autosar21.ecuresource.HWPin;
import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.PinHWConnection;
import autosar21.ecuresource.memory.MemoryMappedAssemblyHWConnection;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.MemoryMappedAssemblyHWConnectionItem")
public class MemoryMappedAssemblyHWConnectionPinConnectionsCategory extends AbstractItem{
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.MemoryMappedAssemblyHWConnectionPinConnectionsCategory";

	@Override
	public Collection<?> getChildren(Object memoryMappedAssemblyHWConnectionObject) {
		MemoryMappedAssemblyHWConnection memoryMappedAssemblyHWConnection = (MemoryMappedAssemblyHWConnection) memoryMappedAssemblyHWConnectionObject;
		return memoryMappedAssemblyHWConnection.getConnectedPins();
	}	
	@Override
	public List<IAction> getActions(Object memoryMappedAssemblyHWConnectionObject) {
		return Arrays.asList(
				action("Create Pin HW Connection", "createPinHWConnection"));
	}
	public void createPinHWConnection(MemoryMappedAssemblyHWConnection currentMemoryMappedAssemblyHWConnection) throws OperationCanceledException {
		PinHWConnection newPinHWConnection = EcuresourceFactory.eINSTANCE.createPinHWConnection();

		// These locals start as null, so the port fields open with nothing preselected; after the
		// dialog they receive the chosen values.
		HWPort portSource = null;
		HWPort portTarget = null;
		HWPin pinSource = null;
		HWPin pinTarget = null;
		
		ChoiceField<HWPort> fPort1 = new ChoiceField<HWPort>("port 1", portSource,
				currentMemoryMappedAssemblyHWConnection.getHwPorts()){

					public String getText(HWPort e) {
						return MemoryMappedAssemblyHWConnectionPinConnectionsCategory.this.getDialogUtil().print(e);
					}
		};
		fPort1.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// The pin choices are recomputed from port 1's current value: with no port selected the
		// range is null, otherwise it is that port's pins; refreshFor ties this field to fPort1.
		AbstractDialogTreeItem.DynamicChoiceField<HWPin> fPin1 = new AbstractDialogTreeItem.DynamicChoiceField<HWPin>("pin 1"){
			public String getText(HWPin h) {
				return MemoryMappedAssemblyHWConnectionPinConnectionsCategory.this.getDialogUtil().print(h);
			}
			protected List<HWPin> getDynamicValueRange(){
				if(fPort1.getValue()==null){
					return null;
				}
				return fPort1.getValue().getPins();
			}
		};
		fPin1.refreshFor(fPort1);
		fPin1.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		
		// Copying into a new ArrayList keeps the removal away from the assembly's own port list.
		// portSource is still null at this point, so nothing is removed unless the list holds a
		// null, and port 2 offers the same ports as port 1.
		List<HWPort> portsTarget = new ArrayList<HWPort>(currentMemoryMappedAssemblyHWConnection.getHwPorts());
		portsTarget.remove(portSource);
		
		ChoiceField<HWPort> fPort2 = new ChoiceField<HWPort>("port 2", portTarget, portsTarget){

			public String getText(HWPort e) {
				return MemoryMappedAssemblyHWConnectionPinConnectionsCategory.this.getDialogUtil().print(e);
			}
		};
		fPort2.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		AbstractDialogTreeItem.DynamicChoiceField<HWPin> fPin2 = new AbstractDialogTreeItem.DynamicChoiceField<HWPin>("pin 2"){
			public String getText(HWPin h) {
				return MemoryMappedAssemblyHWConnectionPinConnectionsCategory.this.getDialogUtil().print(h);
			}
			protected List<HWPin> getDynamicValueRange(){
				if(fPort2.getValue()==null){
					return null;
				}
				return fPort2.getValue().getPins();
			}
		};
		fPin2.refreshFor(fPort2);
		fPin2.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		
		openDialog(CREATE_DLG, "Create Pin HW Connection", new IField[]{fPort1, fPin1, fPort2, fPin2});
		
		// Only the pins end up in the model; the selected ports serve only to narrow the pin lists
		// and are not stored on the new connection.
		portSource = fPort1.getValue();
		pinSource = fPin1.getValue();
		portTarget = fPort2.getValue();
		pinTarget = fPin2.getValue();
		
		// Example: choosing pin p2 on port A and pin q1 on port B stores [p2, q1] in that order;
		// if either pin is null, nothing is added and an info message is shown instead.
		if((pinSource!=null) && (pinTarget!=null)){
			newPinHWConnection.getConnectedPins().add(pinSource);
			newPinHWConnection.getConnectedPins().add(pinTarget);
			
			currentMemoryMappedAssemblyHWConnection.getConnectedPins().add(newPinHWConnection);
			showObjectsInView(Collections.singleton(newPinHWConnection));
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
