/*
 * Shows an ECU's delegation hardware connections under one folder node of the browser tree and
 * offers two dialogs that create such connections. getChildren filters the ECU's connection list
 * by type, and getActions exposes the two create methods. Each create method builds a new model
 * object, asks for a short name, an outer port and an inner port, and attaches the object to the
 * ECU's connections only when an outer port was chosen. The ID string equals the class's qualified
 * name, the same form the tree items use in their parents attribute.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.DelegationHWConnection;
import autosar21.ecuresource.ECU;
import autosar21.ecuresource.EcuresourceFactory;
import autosar21.ecuresource.HWConnection;
import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.memory.MemoryFactory;
import autosar21.ecuresource.memory.MemoryMappedDelegationHWConnection;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.project.ui.mainBrowser.Methods;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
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
 * Places this folder under the ECUECUsItem node, which is named by its qualified class name.
 */
@Tree(parents = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUECUsItem", priority = 300)
public class ECUDelegationHWConnectionsCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUDelegationHWConnectionsCategory";

	@Override
	public Collection<?> getChildren(Object eCUObject) {
		// The tree passes in the ECU itself, not a connection; any other object fails this cast
		// with a ClassCastException.
		ECU eCU = (ECU) eCUObject;
		List<HWConnection> result = new ArrayList<HWConnection>();
		// Keeps only DelegationHWConnection instances, in the ECU's own order; an ECU without any
		// yields an empty list, not null.
		for (HWConnection hc : eCU.getConnections())
			if (hc instanceof DelegationHWConnection) {
				result.add(hc);
			}
		return result;
	}

	@Override
	public List<IAction> getActions(Object eCUObject) {
		// The second argument of each action is the exact name of a create method of this class,
		// and each of those methods takes the selected ECU.
		return Arrays.asList(
			action("Create Delegation HW Connection", "createDelegationHWConnection"),
			action("Create Memory Mapped Delegation HW Connection", "createMemoryMappedDelegationHWConnection")
		);
	}

	/**
	 * The connection is added to the ECU only at the end, so if openDialog throws
	 * OperationCanceledException the ECU is left unchanged.
	 */
	public void createDelegationHWConnection(final ECU currentECU) throws OperationCanceledException {
		final DelegationHWConnection newDelegationHWConnection = EcuresourceFactory.eINSTANCE.createDelegationHWConnection();

		HWPort portSource = null;
		HWPort portTarget = null;
		// The field starts with the new connection's current short name, and uniqueness is checked
		// against the identifiables of the ECU's package.
		TextField fShortName = UiUtil.createShortNameTextField(newDelegationHWConnection.getShortName(), IdentifiableUtil21.getIdentifiables(currentECU.getARPackage()));
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newDelegationHWConnection, currentECU, fShortName, this);
		// Both port fields start with no selection, because portSource and portTarget are still
		// null here, and they offer the ECU's ports.
		ChoiceField<HWPort> fECUouterport = new ChoiceField<HWPort>("ECU outer port", portSource, currentECU.getPorts()) {
			@Override
			public String getText(HWPort e) {
				return ECUDelegationHWConnectionsCategory.this.getDialogUtil().print(e);
			}
		};
		fECUouterport.setValidator(new NotNullValidator("ECU outer port is mandatory", IMessageProvider.ERROR));
		List<HWPort> targets = new ArrayList<HWPort>(currentECU.getPorts());
		// With portSource still null this removes nothing unless the port list holds a null entry,
		// so the inner-port choices are the same ports as the outer-port ones.
		targets.remove(portSource);
		ChoiceField<HWPort> fInnerport = new ChoiceField<HWPort>("inner port", portTarget, targets) {
			@Override
			public String getText(HWPort e) {
				return ECUDelegationHWConnectionsCategory.this.getDialogUtil().print(e);
			}
		};
		fInnerport.setValidator(new NotNullValidator("Inner port is mandatory", IMessageProvider.ERROR));

		openDialog(CREATE_DLG, "Create Delegation HW Connection", new IField[] {
			shortNameAndPackageFields,
			fECUouterport,
			fInnerport
		});

		newDelegationHWConnection.setShortName(shortNameAndPackageFields.getValue());
		portSource = fECUouterport.getValue();
		portTarget = fInnerport.getValue();

		// Only a missing outer port stops creation; the inner port is optional at this point and
		// is set only when one was chosen. On this path the new object is not passed to
		// Ops.DESTROY, unlike in the memory-mapped variant.
		boolean val = portSource == null;
		if (val) {
			Ops.INFO("At least one port should be assigned to the connection : creation canceled");
		} else {
			// Identifiers are computed with the ECU as context before the connection joins the
			// ECU's connections, and the result is then passed to showObjectsInView.
			Methods.ARElement_computeIdentifiers(newDelegationHWConnection, currentECU);
			newDelegationHWConnection.setOuterPort(portSource);
			if (portTarget != null) newDelegationHWConnection.setInnerPort(portTarget);
			currentECU.getConnections().add(newDelegationHWConnection);
			showObjectsInView(Collections.singleton(newDelegationHWConnection));
		}
	}

	/**
	 * Follows the same steps as createDelegationHWConnection, but the object comes from
	 * MemoryFactory and the short name comes from a plain text field built from the ECU instead of
	 * a composite short-name field.
	 */
	public void createMemoryMappedDelegationHWConnection(final ECU currentECU) throws OperationCanceledException {
		final MemoryMappedDelegationHWConnection newMemoryMappedDelegationHWConnection = MemoryFactory.eINSTANCE.createMemoryMappedDelegationHWConnection();

		HWPort portSource = null;
		HWPort portTarget = null;
		TextField fShortName = UiUtil.createShortNameTextField(currentECU);
		ChoiceField<HWPort> fECUouterport = new ChoiceField<HWPort>("ECU outer port", portSource, currentECU.getPorts()) {
			@Override
			public String getText(HWPort e) {
				return ECUDelegationHWConnectionsCategory.this.getDialogUtil().print(e);
			}
		};
		fECUouterport.setValidator(new NotNullValidator("ECU outer port is mandatory", IMessageProvider.ERROR));
		List<HWPort> targets = new ArrayList<HWPort>(currentECU.getPorts());
		targets.remove(portSource);
		ChoiceField<HWPort> fInnerport = new ChoiceField<HWPort>("inner port", portTarget, targets) {
			@Override
			public String getText(HWPort e) {
				return ECUDelegationHWConnectionsCategory.this.getDialogUtil().print(e);
			}
		};
		fInnerport.setValidator(new NotNullValidator("Inner port is mandatory", IMessageProvider.ERROR));

		openDialog(CREATE_DLG, "Create Memory Mapped Delegation HW Connection", new IField[] {
			fShortName,
			fECUouterport,
			fInnerport
		});

		newMemoryMappedDelegationHWConnection.setShortName(fShortName.getValue());
		portSource = fECUouterport.getValue();
		portTarget = fInnerport.getValue();

		boolean val = portSource == null;
		if (val) {
			Ops.INFO("At least one port should be assigned to the connection : creation canceled");
			// When creation stops for lack of an outer port, the unattached object is handed to
			// Ops.DESTROY before the method returns.
			Ops.DESTROY(newMemoryMappedDelegationHWConnection);
		} else {
			Methods.ARElement_computeIdentifiers(newMemoryMappedDelegationHWConnection, currentECU);
			newMemoryMappedDelegationHWConnection.setOuterPort(portSource);
			if (portTarget != null) newMemoryMappedDelegationHWConnection.setInnerPort(portTarget);
			currentECU.getConnections().add(newMemoryMappedDelegationHWConnection);
			showObjectsInView(Collections.singleton(newMemoryMappedDelegationHWConnection));
		}
	}

	/**
	 * Icon and label are constant and ignore the element that is passed in.
	 */
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Delegation HW Connections";
	}
}
