/*
 * Creates sender-receiver interfaces in a package through dialogs that pair a packageable-element
 * controller with an interface controller. The single-object path throws
 * OperationCanceledException on cancel, while the several-object path returns null. Both detach
 * created interfaces from any package when cancelled, and add to currentARPackage only those not
 * already in a package.
 */
package com.calveria.ab.aat21.ui.extendedapi.swcomponent;

import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.portinterface.PortinterfaceFactory;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.controller.ABCompoundController;
import com.calveria.ab.aat21.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.aat21.ui.controller.swcomponent.SenderReceiverInterfaceController;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.window.Window;

public class SenderReceiverInterface_ExtendedApi {

	public static SenderReceiverInterface createSenderReceiverInterface(final ARPackage currentARPackage) {
	

		final ABCompoundController<SenderReceiverInterface> controller = new ABCompoundController<SenderReceiverInterface>(
				new PackageableElementController(),
				new SenderReceiverInterfaceController()
				);
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		ABControllerDialog dialog = new ABControllerDialog("Create Sender Receiver Interface", controller);
		dialog.setSubject(Autosar21Factory.eINSTANCE.createSenderReceiverInterface());
		// On cancel the subject's package is cleared, so no half-edited interface stays attached
		// to a package.
		if (dialog.open() != Window.OK) {
			controller.getSubject().setARPackage(null);
			throw new OperationCanceledException();
		}
 
		// Only an interface without a package is added here; one already in a package stays where
		// it is.
		if (controller.getSubject().getARPackage()==null) currentARPackage.getElements().add((PackageableElement)controller.getSubject());

		return controller.getSubject();
	}
	
	
	public static List<SenderReceiverInterface> createSeveralSenderReceiverInterfaces(final ARPackage currentARPackage, DialogToolkit dialogUtil) {
		final ABCompoundController<SenderReceiverInterface> controller = new ABCompoundController<SenderReceiverInterface>(
				new PackageableElementController(),
				new SenderReceiverInterfaceController()
				);
		
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		
		// dialogUtil is used only for its shell.
		MultipleCreationDialog<SenderReceiverInterface> dialog = new MultipleCreationDialog<SenderReceiverInterface>(dialogUtil.getShell(), "Create Sender Receiver Interfaces", new IField[] {controller.createFields()}) {

			@Override
			public String getText(SenderReceiverInterface object) {
				return object.getShortName();
			}

			@Override
			public SenderReceiverInterface newObject() {
				// Each new interface is made by the port-interface factory and given identifiers
				// before editing.
				SenderReceiverInterface newSenderReceiverInterface =  PortinterfaceFactory.eINSTANCE.createSenderReceiverInterface();
				IdentifiableUtil21.computeIdentifiers(newSenderReceiverInterface);
				return newSenderReceiverInterface;
			}

			@Override
			public void refreshFields(SenderReceiverInterface subject) {
				// Binds the shared controller to the selected interface before refreshing its
				// fields.
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(SenderReceiverInterface subject, IField field) {
				controller.updateModel(field);
			}

			public void addObjectsToModel() {
				for (SenderReceiverInterface sri : this.getCreatedObjectList()) {
					// Same rule as single creation: interfaces already in a package are not moved.
					if (sri.getARPackage()==null) currentARPackage.getElements().add(sri);
				}
			}
		}; 
		
		try {
			// A Cancel result and an OperationCanceledException are handled alike: all created
			// interfaces are detached and null is returned instead of throwing.
			if (dialog.open()!=Window.OK) {
				for (SenderReceiverInterface sri : dialog.getCreatedObjectList()) {
					sri.setARPackage(null);
				}
				return null;
			}
		}catch (OperationCanceledException e) {
			for (SenderReceiverInterface sri : dialog.getCreatedObjectList()) {
				sri.setARPackage(null);
			}
			return null;
		}
		
		return dialog.getCreatedObjectList();
	}
	
}
