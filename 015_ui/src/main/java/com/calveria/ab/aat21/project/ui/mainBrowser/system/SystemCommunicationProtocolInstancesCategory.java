/*
 * Lists and creates the communication protocol instances of a system. The flow matches matrix
 * instance creation: a dialog asks for a short name and a mandatory protocol type, the system's
 * communication element is created if absent, and the new instance is attached there and shown.
 * The @Tree priority of 200 sets its ordering among sibling categories.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communicationprotocol.CommProtocolInstance;
import autosar21.system.communicationprotocol.CommProtocolType;
import autosar21.system.communicationprotocol.CommunicationprotocolFactory;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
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
 * Category listing the communication protocol instances of a system.
 */
@Tree(parents = "{com.calveria.ab.aat21.ui.mainBrowser.system.SystemSystemsItem,com.calveria.ab.aat21.ui.mainBrowser.system.SystemCommunicationCategory}", priority = 200)
public class SystemCommunicationProtocolInstancesCategory extends AbstractItem {

	/**
	 * Registered both under system items and under the Communication folder.
	 */
	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SystemCommunicationProtocolInstancesCategory"; //$NON-NLS-1$

	@Override
	public Collection<?> getChildren(Object systemObject) {
		autosar21.system.System system = (autosar21.system.System) systemObject;
		if (system.getCommunication() == null) {
			// A system without a communication element shows no children. This returns an empty
			// list rather than null.
			return Collections.emptyList();
		}
		return system.getCommunication().getCommunicationProtocols();
	}

	@Override
	public List<IAction> getActions(Object systemObject) {
		return Arrays.asList(action("Create Communication Protocol Instance", "createCommunicationProtocolInstance"));
	}

	public void createCommunicationProtocolInstance(autosar21.system.System currentSystem) throws OperationCanceledException {
		CommProtocolInstance newCommProtocolInstance = CommunicationprotocolFactory.eINSTANCE.createCommProtocolInstance();
		CommProtocolType temp = null;

		// Built from the communication element, which can be null until it is created below.
		TextField fShortName = UiUtil.createShortNameTextField(currentSystem.getCommunication());
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCommProtocolInstance, currentSystem, fShortName, this);

		// Offers every CommProtocolType under the system's AUTOSAR root. Each is labelled with its
		// short name followed by the qualified name in brackets.
		ChoiceField<CommProtocolType> fComprotocoltype = new ChoiceField<CommProtocolType>("com. protocol  type", temp, ARPackageUtil.getAllElements(
				IdentifiableUtil21.getRootPackage(currentSystem).getAUTOSAR(), CommProtocolType.class)) {
			@Override
			public String getText(CommProtocolType cp) {
				return cp.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(cp) + "]";
			}
		};

		// The dialog shows an error until a protocol type is selected.
		fComprotocoltype.setValidator((IValueValidator) new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));

		// The model is changed only after this dialog returns normally.
		openDialog(CREATE_DLG, "Create Communication Protocol Instance", new IField[] { shortNameAndPackageFields, fComprotocoltype });
		newCommProtocolInstance.setShortName(shortNameAndPackageFields.getValue());
		temp = fComprotocoltype.getValue();

		// Identifiers are computed once the short name has been set.
		IdentifiableUtil21.computeIdentifiers(newCommProtocolInstance);

		// Creates the communication element on first use, so the instance always has a container.
		if (currentSystem.getCommunication() == null) {
			currentSystem.setCommunication(Autosar21Factory.eINSTANCE.createSystemCommunication());
		}
		newCommProtocolInstance.setSystemCommunication(currentSystem.getCommunication());

		// The type is only set when one was chosen, so a null value leaves the instance's protocol
		// type untouched.
		if (temp != null) {
			newCommProtocolInstance.setProtocolType(temp);
		}

		// Adding the instance to this list makes it appear as a child of this category.
		currentSystem.getCommunication().getCommunicationProtocols().add(newCommProtocolInstance);

		// Marks the system as changed. The new instance is then revealed in the view.
		this.eTouch(currentSystem);
		showObjectsInView(Collections.singleton(newCommProtocolInstance));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif"; //$NON-NLS-1$
	}

	@Override
	public String getText(Object element) {
		// A fixed label is used for every system.
		return "Communication Protocol Instances"; //$NON-NLS-1$
	}

}
