/*
 * Creates client-server interfaces through a compound controller that joins packageable-element
 * editing with client-server editing. The controller takes its context and its action executer
 * from the target package. The single path edits one fresh interface in an ABControllerDialog. The
 * multi path reuses one controller inside a MultipleCreationDialog and points it at whichever
 * interface is shown. On success, interfaces not yet in a package are added to the given one; on
 * cancel, they are detached again.
 */
package com.calveria.ab.aat21.ui.extendedapi.swcomponent;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.controller.ABCompoundController;
import com.calveria.ab.aat21.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.aat21.ui.controller.swcomponent.ClientServerInterfaceController;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.window.Window;

public class ClientServerInterface_ExtendedApi {

	public static ClientServerInterface createClientServerInterface(final ARPackage currentARPackage) {
		ABCompoundController<ClientServerInterface> controller = new ABCompoundController<ClientServerInterface>(
				new PackageableElementController(),
				new ClientServerInterfaceController());
		
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		
		ABControllerDialog dialog = new ABControllerDialog("Create Client-Server Interface", controller);
		
		dialog.setSubject(Autosar21Factory.eINSTANCE.createClientServerInterface());
		if(dialog.open() != Window.OK) {
			// Editing may already have put the subject into a package, as the check below shows,
			// so a cancel detaches it before throwing.
			controller.getSubject().setARPackage(null);
			throw new OperationCanceledException();
		}
		
		ClientServerInterface newClientServerInterface = controller.getSubject();
		// The interface is added only if the controller did not already attach it, which avoids
		// adding it twice.
		if(controller.getSubject().getARPackage() == null) {
			currentARPackage.getElements().add(controller.getSubject());
		}
		return newClientServerInterface;
	}
	
	public static List<ClientServerInterface> createSeveralClientServerInterfaces(final ARPackage currentARPackage, DialogToolkit dialogUtil) {
		final ABCompoundController<ClientServerInterface> controller = new ABCompoundController<ClientServerInterface>(
				new PackageableElementController(),
				new ClientServerInterfaceController());
		
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		
		MultipleCreationDialog<ClientServerInterface> dialog = new MultipleCreationDialog<ClientServerInterface>(dialogUtil.getShell(),
				"Create Client-Server Interfaces", new IField[]{ controller.createFields() }) {
			
			public String getText(ClientServerInterface object) {
				return object.getShortName();
			}
			
			@Override
			public ClientServerInterface newObject() {
				ClientServerInterface newClientServerInterface = Autosar21Factory.eINSTANCE.createClientServerInterface();
				IdentifiableUtil21.computeIdentifiers(newClientServerInterface);
				// The controller is retargeted to the new object so that later field edits land on
				// it.
				controller.setSubject(newClientServerInterface);
				return newClientServerInterface;
			}
			
			@Override
			public void refreshFields(ClientServerInterface subject) {
				// The subject must be set before refreshFields, otherwise the fields would show
				// the previous interface.
				controller.setSubject(subject);
				controller.refreshFields();
			}
			
			@Override
			public void updateObject(ClientServerInterface subject, IField field) {
				// The subject parameter is not used. The change goes to the controller's current
				// subject, which relies on newObject or refreshFields having set it.
				controller.updateModel(field);
			}
			
			public void addObjectsToModel() {
				for(ClientServerInterface csi : getCreatedObjectList()) {
					if(csi.getARPackage() == null) {
						currentARPackage.getElements().add(csi);
					}
				}
			}
		};
		
		try {
			// Both a non-OK close and a thrown cancel detach every created interface and return
			// null, so callers must handle a null result.
			if(dialog.open() != Window.OK) {
				for(ClientServerInterface csi : dialog.getCreatedObjectList()) {
					csi.setARPackage(null);
				}
				return null;
			}
		} catch(OperationCanceledException e) {
			for(ClientServerInterface csi : dialog.getCreatedObjectList()) {
				csi.setARPackage(null);
			}
			return null;
		}
		
		return dialog.getCreatedObjectList();
	}

}
