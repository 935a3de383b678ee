/*
 * Shows a system's communication protocol instances as tree children and creates new ones from a
 * dialog. getChildren reads the list from the system's communication object.
 * createCommunicationProtocolInstance asks for a short name and a protocol type, then fills in the
 * instance. It creates the communication object if it is missing and adds the instance to that
 * object's protocol list, the same list getChildren returns.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communicationprotocol.CommProtocolInstance;
import autosar21.system.communicationprotocol.CommProtocolType;
import autosar21.system.communicationprotocol.CommunicationprotocolFactory;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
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

public class SystemCommunicationProtocolInstancesCategory extends
		AbstractItem {

	@Override
	public Collection<?> getChildren(Object systemObject) {
		autosar21.system.System system = (autosar21.system.System) systemObject;
		// A system with no communication object has no protocol instances, so an empty immutable
		// list is returned instead of failing on null.
		if (system.getCommunication() == null) {
			return Collections.emptyList();
		}
		// Returns the live model list, so an instance added by the create action appears here on
		// the next refresh.
		return system.getCommunication().getCommunicationProtocols();
	}
	


	@Override
	public List<IAction> getActions(Object systemObject) {
		// The second argument is the name of the create method below, so renaming that method
		// means updating this string too.
		return Arrays.asList(new IAction[] {
				action("Create Communication Protocol Instance", "createCommunicationProtocolInstance") });
	}

	public void createCommunicationProtocolInstance(autosar21.system.System currentSystem)
			throws OperationCanceledException {
		CommProtocolInstance newCommProtocolInstance = CommunicationprotocolFactory.eINSTANCE
				.createCommProtocolInstance();

		// The type starts as null, so the dialog opens with no type preselected.
		CommProtocolType temp = null;

		// Gui fields

		TextField fShortName = UiUtil.createShortNameTextField(
				newCommProtocolInstance.getShortName(), IdentifiableUtil21
						.getIdentifiables(currentSystem.getARPackage()));

		// The candidates are every CommProtocolType reachable from the AUTOSAR root of the
		// system's root package, not only the types in the system's own package.
		ChoiceField<CommProtocolType> fComprotocoltype = new ChoiceField<CommProtocolType>(
				"com. protocol  type", temp, ARPackageUtil.getAllElements(
						IdentifiableUtil21.getRootPackage(currentSystem)
								.getAUTOSAR(), CommProtocolType.class)) {

			@Override
			public String getText(CommProtocolType cp) {
				// A type "Can" in package "/pkg" would show as "Can   [/pkg/Can]" when its fully
				// qualified name is that path.
				return cp.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(cp) + "]";
			}

		};
		// The dialog flags an empty type choice as an error.
		fComprotocoltype.setValidator((IValueValidator) new NotNullValidator(
				"Type is mandatory", IMessageProvider.ERROR));

		// Everything below runs only if this call returns; the method declares
		// OperationCanceledException for a dialog that does not complete.
		openDialog(CREATE_DLG, "Create Communication Protocol Instance",
				new IField[] { fShortName, fComprotocoltype });

		// MAPPING part
		newCommProtocolInstance.setShortName(fShortName.getValue());
		// The short name is applied before computeIdentifiers runs, so that step sees the name the
		// user chose.
		temp = fComprotocoltype.getValue();
		// compute id
		IdentifiableUtil21.computeIdentifiers(newCommProtocolInstance);

		// creates communication if none
		if (currentSystem.getCommunication() == null) {
			// Creating the communication object here keeps the add to its protocol list below from
			// failing on null.
			currentSystem
					.setCommunication(Autosar21Factory.eINSTANCE
							.createSystemCommunication());
		}

		//set the systemCommunication
		newCommProtocolInstance.setSystemCommunication(currentSystem.getCommunication());
		
		// Set the protocol type if selected
		if (temp != null) {
			// If no type comes back, the instance is still added, just without a protocol type.
			newCommProtocolInstance.setProtocolType(temp);
		}

		// Add the instance to system communication.communicationProtocols
		currentSystem.getCommunication().getCommunicationProtocols().add(
				newCommProtocolInstance);
		
		// Runs after every model change, just before the new instance is revealed in the view.
		eTouch(currentSystem);
		showObjectsInView(Collections.singleton(newCommProtocolInstance));
	}

}
