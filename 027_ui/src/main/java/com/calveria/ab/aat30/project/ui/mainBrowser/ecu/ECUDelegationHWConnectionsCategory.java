/*
 * Provides the tree category under an ECU that lists its delegation HW connections and offers two
 * ways to create one. getChildren filters the ECU's connections by type. getActions binds menu
 * labels to the two create methods by name. Each create method runs a dialog with a short-name
 * field and two port choices, then names the new connection, computes its identifiers, sets its
 * ports, adds it to the ECU's connections and reveals it. When no outer port was chosen, it only
 * informs the user instead.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.DelegationHWConnection;
import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWConnection;
import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.memory.MemoryFactory;
import autosar3x.ecuresource.memory.MemoryMappedDelegationHWConnection;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.ui.util.Methods;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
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

/**
 * The second parent string is built from three item IDs joined by commas inside braces, and its
 * last entry comes from ECUECUsItem.ID rather than being written out.
 */
@Tree(parents = { ECUECUsItem.ID,
		"{" + "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem" + ","
				+ "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.AUTOSARECUCategory" + ','
				+ ECUECUsItem.ID + "}" }, priority = 300)
public class ECUDelegationHWConnectionsCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ECUDelegationHWConnectionsCategory";

	// Builds a new list of only the ECU's DelegationHWConnection instances and keeps their order.
	// For example, connections [delegation A, other B] give [A]. Passing anything other than an
	// ECU fails at the cast.
	public Collection<?> getChildren(Object eCUObject) {
		ECU eCU = (ECU) eCUObject;
		List<HWConnection> result = new ArrayList<HWConnection>();
		for (HWConnection hc : eCU.getConnections()) {
			if (hc instanceof DelegationHWConnection) {
				result.add(hc);
			}
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object eCUObject) {
		// Each second argument matches the name of the create method it triggers, so the strings
		// and the method names must change together.
		return Arrays.asList(action("Create Delegation HW Connection",
				"createDelegationHWConnection"), action(
				"Create Memory Mapped Delegation HW Connection",
				"createMemoryMappedDelegationHWConnection"));
	}

	// The connection is built in memory first and joins the model only after the dialog, and only
	// when an outer port was picked.
	public void createDelegationHWConnection(ECU currentECU)
			throws OperationCanceledException {
		DelegationHWConnection newDelegationHWConnection = EcuresourceFactory.eINSTANCE
				.createDelegationHWConnection();
		HWPort portSource = null;
		HWPort portTarget = null;

		// The field starts with the new object's current short name and is given the identifiables
		// of the ECU's AR package.
		TextField fShortName = UiUtil.createShortNameTextField(
				newDelegationHWConnection.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newDelegationHWConnection, currentECU, fShortName, this);
		// Both port choices list the ECU's ports and render each one through
		// getDialogUtil().print. portSource is still null here, so this is the field's starting
		// value.
		ChoiceField<HWPort> fECUouterport = new ChoiceField<HWPort>(
				"ECU outer port", portSource, currentECU.getPorts()) {
			@Override
			public String getText(HWPort e) {
				return ECUDelegationHWConnectionsCategory.this.getDialogUtil().print(e);
			}
		};
		fECUouterport.setValidator((IValueValidator) new NotNullValidator("ECU outer port is mandatory", IMessageProvider.ERROR));

		// Copying the list keeps the remove call from touching the ECU's own port list. Because
		// portSource is still null, the inner choices offer the same ports as the outer field.
		List<HWPort> targets = new ArrayList<HWPort>(currentECU.getPorts());
		targets.remove(portSource);
		ChoiceField<HWPort> fInnerport = new ChoiceField<HWPort>(
				"inner port", portTarget, targets) {
			@Override
			public String getText(HWPort e) {
				return ECUDelegationHWConnectionsCategory.this.getDialogUtil().print(e);
			}
		};
		fInnerport.setValidator((IValueValidator) new NotNullValidator("Inner port is mandatory", IMessageProvider.ERROR));
		// The lines after this call run only when openDialog returns normally, and they read
		// whatever values the fields hold at that point.
		openDialog(CREATE_DLG, "Create Delegation HW Connection",
				new IField[] { shortNameAndPackageFields, fECUouterport, fInnerport });
		newDelegationHWConnection.setShortName(shortNameAndPackageFields.getValue());
		portSource = fECUouterport.getValue();
		portTarget = fInnerport.getValue();

		// Only the outer port decides whether the connection is created. With outer P1 and inner
		// null, the connection gets outer port P1 and no inner port.
		boolean val = (portSource == null );
		if (val) {
			Ops.INFO("At least one port should be assigned to the connection : creation canceled");
		} else {
			// Identifiers are computed against the ECU before the ports are set and before the
			// connection joins the ECU.
			Methods.ARElement_computeIdentifiers(newDelegationHWConnection, currentECU);
			newDelegationHWConnection.setOuterPort(portSource);
			if(portTarget!=null){
				newDelegationHWConnection.setInnerPort(portTarget);
			}
			// Adding the connection to getConnections is what makes it appear among this
			// category's children.
			currentECU.getConnections().add(newDelegationHWConnection);
			showObjectsInView(Collections.singleton(newDelegationHWConnection));
		}
	}

	// Follows the same flow as createDelegationHWConnection, with two differences. The short-name
	// field is built from the ECU alone. When no outer port is chosen, the unused object is also
	// passed to Ops.DESTROY.
	public void createMemoryMappedDelegationHWConnection(ECU currentECU)
			throws OperationCanceledException {
		MemoryMappedDelegationHWConnection newMemoryMappedDelegationHWConnection = MemoryFactory.eINSTANCE
				.createMemoryMappedDelegationHWConnection();
		HWPort portSource = null;
		HWPort portTarget = null;

		TextField fShortName = UiUtil
				.createShortNameTextField(currentECU);

		ChoiceField<HWPort> fECUouterport = new ChoiceField<HWPort>(
				"ECU outer port", portSource, currentECU.getPorts()) {
			@Override
			public String getText(HWPort e) {
				return ECUDelegationHWConnectionsCategory.this.getDialogUtil().print(e);
			}
		};

		fECUouterport.setValidator((IValueValidator) new NotNullValidator("ECU outer port is mandatory", IMessageProvider.ERROR));

		List<HWPort> targets = new ArrayList<HWPort>(currentECU.getPorts());
		targets.remove(portSource);
		ChoiceField<HWPort> fInnerport = new ChoiceField<HWPort>(
				"inner port", portTarget, targets) {
			@Override
			public String getText(HWPort e) {
				return ECUDelegationHWConnectionsCategory.this.getDialogUtil().print(e);
			}
		};
		fInnerport.setValidator((IValueValidator) new NotNullValidator("Inner port is mandatory", IMessageProvider.ERROR));
		openDialog(CREATE_DLG, "Create Memory Mapped Delegation HW Connection",
				new IField[] { fShortName, fECUouterport, fInnerport });
		newMemoryMappedDelegationHWConnection.setShortName(fShortName.getValue());
		portSource = fECUouterport.getValue();
		portTarget = fInnerport.getValue();

		boolean val = (portSource == null );
		if (val) {
			Ops.INFO("At least one port should be assigned to the connection : creation canceled");
			Ops.DESTROY(newMemoryMappedDelegationHWConnection);
		} else {
			Methods.ARElement_computeIdentifiers(newMemoryMappedDelegationHWConnection, currentECU);
			newMemoryMappedDelegationHWConnection.setOuterPort(portSource);
			if(portTarget!=null){
				newMemoryMappedDelegationHWConnection.setInnerPort(portTarget);
			}
			currentECU.getConnections().add(newMemoryMappedDelegationHWConnection);
			showObjectsInView(Collections.singleton(newMemoryMappedDelegationHWConnection));
		}
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	// The label is fixed and does not depend on which ECU is shown.
	@Override
	public String getText(Object element) {
		return "Delegation HW Connections";
	}

}
