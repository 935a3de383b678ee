/*
 * Provides the "Pin Connections" folder under an assembly hardware connection: its children are
 * the connection's connected-pin list, and its single action builds a PinHWConnection. The create
 * method asks for two ports, taken from the connection's hardware ports, and for one pin of each
 * chosen port. Each pin field reads its choices from the port field above it. Only when both pins
 * are set is the new PinHWConnection given the two pins and appended to the connection; otherwise
 * an info message is shown and nothing is added.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.AssemblyHWConnection;
import autosar21.ecuresource.EcuresourceFactory;
import autosar21.ecuresource.HWPin;
import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.PinHWConnection;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * 
 *         Category "Pin Connections" which is associated with a AssemblyHWConnection,<br>
 *         and which contains PinHWConnections<br>
 * 
 */
@Tree(parents = { "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.AssemblyHWConnectionItem" })
public class AssemblyHWConnectionPinConnectionsCategory extends AbstractItem {

	/**
	 * Tree identification
	 */
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.AssemblyHWConnectionPinConnectionsCategory";

	@Override
	public Collection<?> getChildren(Object assemblyHWConnectionObject) {
		// The parent element is cast to AssemblyHWConnection; its connected-pin list is returned
		// live, so additions show up as children.
		AssemblyHWConnection assemblyHWConnection = (AssemblyHWConnection) assemblyHWConnectionObject;
		return assemblyHWConnection.getConnectedPins();
	}

	@Override
	public List<IAction> getActions(Object element) {
		return Arrays.asList(
			action(
					"Create Pin HW Connection",
					"createPinHWConnection"));
	}

	/**
	 * creates a Pin HW Connection
	 * 
	 * @param currentAssemblyHWConnection
	 *            the AssemblyHWConnection where to create the PinHWConnections
	 * @throws OperationCanceledException
	 */
	@SuppressWarnings("synthetic-access")
	public void createPinHWConnection(
			AssemblyHWConnection currentAssemblyHWConnection)
			throws OperationCanceledException {
		// create object and create dialog field for its mandatory
		// attribute(s) (that will be unset otherwise)
		PinHWConnection newPinHWConnection = EcuresourceFactory.eINSTANCE.
				createPinHWConnection();
		// All four locals start as null; the two ports also serve as the initial selections, so
		// both port choices open empty.
		HWPort portSource = null;
		HWPort portTarget = null;
		HWPin pinSource = null;
		HWPin pinTarget = null;
		ChoiceField<HWPort> fPort1 = new ChoiceField<HWPort>(
				"port 1",
				portSource,
				currentAssemblyHWConnection.getHwPorts()) {

			@Override
			public String getText(HWPort e) {
				// Each port in the choice list is rendered with getDialogUtil().print.
				return getDialogUtil().print(e);
			}
		};
		// mandatory field
		fPort1.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		AbstractDialogTreeItem.DynamicChoiceField<HWPin> fPin1 = new AbstractDialogTreeItem.DynamicChoiceField<HWPin>(
				"pin 1") {

			@Override
			public String getText(HWPin h) {
				return getDialogUtil().print(h);
			}
			@Override
			protected List<HWPin> getDynamicValueRange() {
				// With no port 1 chosen, the range is null, so pin 1 has nothing to offer until a
				// port is picked.
				if (fPort1.getValue() == null) {
					return null;
				}
				return fPort1.getValue().getPins();
			}
		};
		// Links fPin1 to fPort1; the pin list is read from whatever port fPort1 currently holds.
		fPin1.refreshFor(fPort1);
		// mandatory field
		fPin1.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// Copies the connection's ports into a new list, so the remove below works on the copy and
		// not on the model's own hwPorts list.
		List<HWPort> portsTarget = new ArrayList<HWPort>(currentAssemblyHWConnection.getHwPorts());
		portsTarget.remove(portSource);
		ChoiceField<HWPort> fPort2 = new ChoiceField<HWPort>(
				"port 2",
				portTarget,
				portsTarget) {

			@Override
			public String getText(HWPort e) {
				return getDialogUtil().print(e);
			}
		};
		// mandatory field
		fPort2.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		AbstractDialogTreeItem.DynamicChoiceField<HWPin> fPin2 = new AbstractDialogTreeItem.DynamicChoiceField<HWPin>(
				"pin 2") {

			@Override
			public String getText(HWPin h) {
				return getDialogUtil().print(h);
			}
			@Override
			protected List<HWPin> getDynamicValueRange() {
				// Mirrors pin 1: the pins come from port 2's current value, or null while no port
				// is chosen.
				if (fPort2.getValue() == null) {
					return null;
				}
				return fPort2.getValue().getPins();
			}
		};
		fPin2.refreshFor(fPort2);
		// mandatory field
		fPin2.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		// If openDialog throws OperationCanceledException, the PinHWConnection created above is
		// never attached to anything.
		openDialog(
				CREATE_DLG,
				"Create Pin HW Connection",
				fPort1, fPin1, fPort2, fPin2);
		portSource = fPort1.getValue();
		pinSource = fPin1.getValue();
		portTarget = fPort2.getValue();
		pinTarget = fPin2.getValue();

		// The NotNullValidators mark missing values inside the dialog; this check protects the
		// model once more after it returns, so a connection lacking either pin is never added.
		if (pinSource == null || pinTarget == null) {
			Ops.INFO("The 2 pins must be specified : action canceled");
		} else {
			// Pin 1 is added before pin 2, so connectedPins lists the source pin first and the
			// target pin second.
			newPinHWConnection.getConnectedPins().add(pinSource);
			newPinHWConnection.getConnectedPins().add(pinTarget);
			// Appending to the live list makes the connection appear under this category through
			// getChildren.
			currentAssemblyHWConnection.getConnectedPins().add(newPinHWConnection);
			// show new object in view
			showObjectsInView(Collections.singleton(newPinHWConnection));
		}
	}


	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		// The label is fixed and does not depend on the connection shown.
		return "Pin Connections";
	}

}
