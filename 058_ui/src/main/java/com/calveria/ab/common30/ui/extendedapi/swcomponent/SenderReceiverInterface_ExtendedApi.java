/*
 * Opens controller-backed dialogs that create sender-receiver interfaces in a package, either one
 * at a time or several in a row. Each entry point builds a compound controller from a
 * packageable-element part and an interface-specific part, with the package as its context and
 * action executer. The dialog edits the new objects through that controller. After OK the new
 * objects are returned; on cancel their package reference is cleared.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.portinterface.PortinterfaceFactory;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.ui.controller.swcomponent.SenderReceiverInterfaceController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IDialogConstants;

public class SenderReceiverInterface_ExtendedApi {
	
	public static SenderReceiverInterface createSenderReceiverInterface(ARPackage currentARPackage){
		// Delegates with the service flag off.
		return createSenderReceiverInterface(currentARPackage,false);
	}
	
	public static SenderReceiverInterface createSenderReceiverInterface(ARPackage currentARPackage,boolean isServiceOnly){
		ABCompoundController<SenderReceiverInterface> controller = new ABCompoundController<SenderReceiverInterface>(new PackageableElementController(),new SenderReceiverInterfaceController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		SenderReceiverInterface createSenderReceiverInterface = Autosar3xFactory.eINSTANCE.createSenderReceiverInterface();
		// The flag is set before the controller and dialog get the object, so it is part of the
		// subject they edit.
		createSenderReceiverInterface.setIsService(isServiceOnly);
		controller.setSubject(createSenderReceiverInterface);
		ABControllerDialog dialog =  new ABControllerDialog("Create Sender Receiver Interface",controller);
		
		dialog.setSubject(createSenderReceiverInterface);
		// Cancelling clears the subject's package and throws instead of returning null, so callers
		// must catch OperationCanceledException.
		if(dialog.open() != IDialogConstants.OK_ID){
			controller.getSubject().setARPackage(null);
			throw new OperationCanceledException();
		}
		// The interface is added to currentARPackage only if editing left it without a package; a
		// package set during editing is kept as is.
		if(controller.getSubject().getARPackage() == null)
			currentARPackage.getElements().add(controller.getSubject());
		return controller.getSubject();
	}
	
	
	public static List<SenderReceiverInterface> createSeveralSenderReceiverInterfaces(final ARPackage currentARPackage, DialogToolkit dialogUtil){
		final ABCompoundController<SenderReceiverInterface> controller = new ABCompoundController<SenderReceiverInterface>(new PackageableElementController(),new SenderReceiverInterfaceController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		
		// All callbacks share the one outer controller. refreshFields points it at the selected
		// object, and updateObject then calls updateModel, which edits the controller's current
		// subject rather than its subject argument.
		MultipleCreationDialog<SenderReceiverInterface> dialog = new MultipleCreationDialog<SenderReceiverInterface>(dialogUtil.getShell(), "Create Sender Receiver Interfaces", controller.createFields()) {
			@Override
			public String getText(SenderReceiverInterface object) {
				return object.getShortName();
			}
			@Override
			public SenderReceiverInterface newObject() {
				// Built through PortinterfaceFactory and given identifiers, but not made the
				// controller's subject until refreshFields is called for it.
				SenderReceiverInterface newSenderReceiverInterface = PortinterfaceFactory.eINSTANCE.createSenderReceiverInterface();
				IdentifiableUtil30.computeIdentifiers(newSenderReceiverInterface);
				return newSenderReceiverInterface;
			}
			@Override
			public void refreshFields(SenderReceiverInterface subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}
			@Override
			public void updateObject(SenderReceiverInterface subject, IField field) {
				controller.updateModel(field);
			}
			@SuppressWarnings("unused")
			public void addObjectsToModel(){
				// Only created interfaces that still have no package are added to
				// currentARPackage.
				for(SenderReceiverInterface sri : this.getCreatedObjectList()){
					if(sri.getARPackage() == null)
						currentARPackage.getElements().add(sri);
				}
			}
		};
		int returnCode;
		try{
			returnCode = dialog.open();
		}
		catch(OperationCanceledException e){
			// A cancel thrown from inside the dialog is handled like a non-OK close: the package
			// link of every object created so far is cleared and null is returned.
			for(SenderReceiverInterface sri : dialog.getCreatedObjectList()){
				sri.setARPackage(null);
			}
			return null;
		}
		
		// Callers get null, not an empty list, when the dialog is not confirmed.
		if(returnCode != IDialogConstants.OK_ID){
			for(SenderReceiverInterface sri : dialog.getCreatedObjectList()){
				sri.setARPackage(null);
			}			
			return null;
		}
		return dialog.getCreatedObjectList();
	}

}
