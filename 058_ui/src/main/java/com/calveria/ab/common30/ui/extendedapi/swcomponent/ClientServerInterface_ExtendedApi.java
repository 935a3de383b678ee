/*
 * Creates ClientServerInterface objects through controller-driven dialogs, either one at a time or
 * several in a list. Cancelling reports back differently per path: the single path throws
 * OperationCanceledException, the multiple path returns null. Both paths clear the package of
 * whatever was created when the dialog is cancelled. On success, each interface that still has no
 * package is added to currentARPackage.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import static com.calveria.ab.common30.utils.IdentifiableUtil30.computeIdentifiers;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.ui.controller.swcomponent.ClientServerInterfaceController;
import com.calveria.eclipse.dialogs.IField;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.Dialog;

public class ClientServerInterface_ExtendedApi
{
	public static ClientServerInterface createClientServerInterface(ARPackage currentARPackage)
	{
		return createClientServerInterface(currentARPackage, false);
	}

	/**
	 * The isService flag is set on the subject before the dialog opens, so the dialog starts with
	 * that value.
	 */
	public static ClientServerInterface createClientServerInterface(final ARPackage currentARPackage, boolean isServiceOnly)
	{
		ABCompoundController<ClientServerInterface> controller = new ABCompoundController<ClientServerInterface>(new IdentifiableController(), new ClientServerInterfaceController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		ClientServerInterface createClientServerInterface = Autosar3xFactory.eINSTANCE.createClientServerInterface();
		controller.setSubject(createClientServerInterface);
		createClientServerInterface.setIsService(isServiceOnly);
		ABControllerDialog dialog = new ABControllerDialog("Create Client-Server Interface", controller);
		dialog.setSubject(createClientServerInterface);
		// Cancelling detaches the subject from any package before throwing, so nothing half-made
		// stays in the model.
		if (dialog.open() != Dialog.OK)
		{
			controller.getSubject().setARPackage(null);
			throw new OperationCanceledException();
		}
		ClientServerInterface newClientServerInterface = controller.getSubject();
		// Adds the interface to currentARPackage only if it is not already in a package. The check
		// means an interface placed elsewhere during the dialog is not moved.
		if (controller.getSubject().getARPackage() == null) currentARPackage.getElements().add((PackageableElement) controller.getSubject());
		return newClientServerInterface;
	}

	public static List<ClientServerInterface> createSeveralClientServerInterfaces(final ARPackage currentARPackage, DialogToolkit dialogUtil)
	{
		// The first controller here is a PackageableElementController, unlike the single path,
		// which uses an IdentifiableController.
		final ABCompoundController<ClientServerInterface> controller = new ABCompoundController<ClientServerInterface>(new PackageableElementController(), new ClientServerInterfaceController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		MultipleCreationDialog<ClientServerInterface> dialog = new MultipleCreationDialog<ClientServerInterface>(dialogUtil.getShell(), "Create Client-Server Interfaces",
				new IField[]{controller.createFields()})
		{
			public String getText(ClientServerInterface object)
			{
				return object.getShortName();
			}

			// The shared controller is re-pointed to each new entry, so field edits go to the
			// entry just created.
			public ClientServerInterface newObject()
			{
				ClientServerInterface newClientServerInterface = Autosar3xFactory.eINSTANCE.createClientServerInterface();
				computeIdentifiers(newClientServerInterface);
				controller.setSubject(newClientServerInterface);
				return newClientServerInterface;
			}

			public void refreshFields(ClientServerInterface subject)
			{
				controller.setSubject(subject);
				controller.refreshFields();
			}

			public void updateObject(ClientServerInterface subject, IField field)
			{
				controller.updateModel(field);
			}

			// Only interfaces without a package are added, so ones already placed are not moved to
			// currentARPackage.
			public void addObjectsToModel()
			{
				for (ClientServerInterface csi : getCreatedObjectList())
					if (csi.getARPackage() == null) currentARPackage.getElements().add(csi);
			}
		};
		try
		{
			// A dialog that is not confirmed, or one that throws OperationCanceledException, is
			// handled the same way. Every created interface is detached from its package and null
			// is returned instead of a list.
			if (dialog.open() != Dialog.OK)
			{
				for (ClientServerInterface csi : dialog.getCreatedObjectList())
					csi.setARPackage(null);
				return null;
			}
		}
		catch (OperationCanceledException e)
		{
			for (ClientServerInterface csi : dialog.getCreatedObjectList())
				csi.setARPackage(null);
			return null;
		}
		return dialog.getCreatedObjectList();
	}
}
