/*
 * Lists the communication matrix instances of a system and offers creating a new one. Creation
 * asks for a short name and a matrix type, the type being chosen from every
 * CommunicationMatrixType found under the model's AUTOSAR root. After the dialog it sets the name,
 * computes identifiers and sets the type. It creates the system's communication container if it is
 * missing, then links the instance to it in both directions. Finally it touches the system and
 * shows the new instance in the view.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.CommunicationMatrixInstance;
import autosar21.system.SystemFactory;
import autosar21.system.communication.CommunicationMatrixType;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class SystemCommunicationMatrixInstancesCategory extends AbstractItem {

	public Collection<?> getChildren(Object systemObject) {

		final autosar21.system.System system = (autosar21.system.System) systemObject;

		// Returns null rather than an empty collection while the system has no communication
		// container.
		if (system.getCommunication() == null)
			return null;

		else {
			return system.getCommunication().getCommunicationMatrixs();
		}

	}

	public List<IAction> getActions(final Object systemObject) {

		return Arrays.asList(action("Create Communication Matrix Instance",
				"createCommunicationMatrixInstance"));
	}

	public void createCommunicationMatrixInstance(
			final autosar21.system.System currentSystem)
			throws OperationCanceledException {
		final CommunicationMatrixInstance newCommunicationMatrixInstance = SystemFactory.eINSTANCE
				.createCommunicationMatrixInstance();

		CommunicationMatrixType selectedMatrixType = null;

		final TextField fShortName = UiUtil.createShortNameTextField(
				newCommunicationMatrixInstance.getShortName(), IdentifiableUtil21
						.getIdentifiables(currentSystem.getARPackage()));

		// Candidates come from the whole model through the root package, not only from the
		// system's own package.
		final ChoiceField<CommunicationMatrixType> fCommunicationmatrixtype = new ChoiceField<CommunicationMatrixType>(
				"communication matrix type", selectedMatrixType, ARPackageUtil
						.getAllElements(IdentifiableUtil21
								.getRootPackage(currentSystem).getAUTOSAR(),
								CommunicationMatrixType.class)) {
			@Override
			public String getText(final CommunicationMatrixType cmt) {
				// Each entry reads as the short name, three spaces, then the fully qualified name
				// in brackets.
				return cmt.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(cmt) + "]";
			}
		};
		// The type is mandatory: an empty choice is reported as an error with this message.
		fCommunicationmatrixtype.setValidator(new NotNullValidator(
				"Type is mandatory", IMessageProvider.ERROR));

		openDialog(CREATE_DLG, "Create Communication Matrix Instance",
				new IField[] { fShortName, fCommunicationmatrixtype });

		newCommunicationMatrixInstance.setShortName(fShortName.getValue());
		selectedMatrixType = fCommunicationmatrixtype
				.getValue();
		// This runs after setShortName, so it sees the name entered in the dialog.
		IdentifiableUtil21.computeIdentifiers(newCommunicationMatrixInstance);
		newCommunicationMatrixInstance
				.setCommunicationMatrixType(selectedMatrixType);

		// The container is created on demand, so the first matrix instance of a system can still
		// be added.
		if (currentSystem.getCommunication() == null) {
			currentSystem
					.setCommunication(Autosar21Factory.eINSTANCE
							.createSystemCommunication());
		}

		// Both the back reference and the container's list are set, so the instance is linked from
		// each side.
		newCommunicationMatrixInstance
				.setSystemCommunication(currentSystem.getCommunication());
		currentSystem.getCommunication().getCommunicationMatrixs()
				.add(newCommunicationMatrixInstance);
		eTouch(currentSystem);

		showObjectsInView(Collections
				.singleton(newCommunicationMatrixInstance));

	}
}
