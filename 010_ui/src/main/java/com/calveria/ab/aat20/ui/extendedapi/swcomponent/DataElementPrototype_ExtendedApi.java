/*
 * Creates data element prototypes through a modal dialog and edits their type and queued flag.
 * Every createDataElement overload ends in the package-only variant. That variant pairs the
 * identifiable controller with DataElementPrototypeController in one compound controller, shows an
 * ABControllerDialog on a new non-queued element, and returns the confirmed subject or throws
 * OperationCanceledException. The interface variants then append that element to the interface's
 * data elements. In the controller, createFields must run before refreshFields or updateModel,
 * because both read the fields it builds.
 */
package com.calveria.ab.aat20.ui.extendedapi.swcomponent;

import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.portinterface.DataElementPrototype;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.aat20.ui.extendedapi.ABCompoundController;
import com.calveria.ab.aat20.ui.extendedapi.ABController;
import com.calveria.ab.aat20.ui.extendedapi.Identifiable_ExtendedApi;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common20.print.PrintService;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.swt.actions.Action;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;

public class DataElementPrototype_ExtendedApi {

	public static DataElementPrototype createDefaultDataElementPrototype() {		
		DataElementPrototype createdElement = Autosar20Factory.eINSTANCE.createDataElementPrototype();
		// Every new element starts as not queued, so the Queued checkbox first shows unchecked.
		createdElement.setIsQueued(false);
		return createdElement;
	}
	
	
	@Deprecated
	public static DataElementPrototype createDataElement(SenderReceiverInterface senderReceiverInterface, DialogToolkit dialogUtil)throws OperationCanceledException {
			// Uses the interface's own package as the dialog context.
			return createDataElement(senderReceiverInterface.getARPackage(), senderReceiverInterface);
	}
	
	
	
	public static DataElementPrototype createDataElement(SenderReceiverInterface senderReceiverInterface)throws OperationCanceledException {
		// Uses the interface's own package as the dialog context.
		return createDataElement(senderReceiverInterface.getARPackage(), senderReceiverInterface);
}
	
	
	@Deprecated
	public static DataElementPrototype createDataElement(ARPackage currentARPackage, SenderReceiverInterface senderReceiverInterface, DialogToolkit dialogUtil)throws OperationCanceledException {
			return createDataElement(currentARPackage, senderReceiverInterface);
	}
	
	
	
	public static DataElementPrototype createDataElement(ARPackage currentARPackage, SenderReceiverInterface senderReceiverInterface)throws OperationCanceledException {

		DataElementPrototype dep=createDataElement(currentARPackage);
		
		// The element is added only after the dialog returned OK. On cancel the exception from the
		// call above leaves this method, and the interface is not changed.
		senderReceiverInterface.getDataElements().add(dep);
		return dep;
	}

	/**
	 * Binds a data element's type to a choice field and its queued flag to a checkbox, on top of
	 * the name fields handled by the identifiable controller.
	 */
	public static class DataElementPrototypeController extends ABController<DataElementPrototype> {
	
		protected ChoiceField<Datatype> dataTypeChoiceField;
		protected CheckBoxField queuedCheckbox;
		protected CompositeField compositeField;
		
		
		@Override
		public CompositeField createFields() {
		
			dataTypeChoiceField= new ChoiceField<Datatype>("Type") {
				@Override
				public String getText(Datatype element) {
					return PrintService.instance.print(element);
				}	
			};
			dataTypeChoiceField.setActionExecuter(getActionExecuter());
			dataTypeChoiceField.setValidator(new NotNullValidator("Type is mandatory",IMessageProvider.ERROR));
			// Opens the type-creation dialog in the same package. A null result means the user
			// cancelled, and the current choice stays as it was. A new type is added to the value
			// range before it is selected, because the choice can only show values from its range.
			dataTypeChoiceField.addAction(new Action.Stub("New…") {
				public void run() {
					try
					{
					Datatype type=DataType_ExtendedApi.createType(getARPackage());
						if (type != null) {
							dataTypeChoiceField.getValueRange().add(type);
							dataTypeChoiceField.setValue(type);
							dataTypeChoiceField.refresh(false);
						}	
					}
					catch (OperationCanceledException ex)
					{ 
						// consume exception...
					}
				}
			});			
			queuedCheckbox= new CheckBoxField("Queued");
				
			compositeField = new CompositeField("DataElementPrototype",new IField[] { dataTypeChoiceField, queuedCheckbox	});
			
			return compositeField;
		}
		
		/**
		 * Disables the fields and clears them, so values from an earlier subject are not left on
		 * screen.
		 */
		public void refreshWithNoSubject() {
			// DataElementPrototype subject is null
			compositeField.setEnabled(false);
			dataTypeChoiceField.setValue(null);
			queuedCheckbox.setValue(false);
		}
		
		@Override
		public void refreshFields() {

			if (getSubject()!=null) {
				// DataElementPrototype subject is not null
				compositeField.setEnabled(true);
				
				// Refreshes the valueRange if the subject has changed since last refresh...
				if (subjectchangedSinceLastRefresh) {
					// The range holds all Datatype elements of the whole AUTOSAR model that
					// contains the package, not only the package itself. It is reloaded only when
					// the subject changed. If no package can be found, the previous range stays.
					ARPackage currentARPackage = getARPackage();
					if (currentARPackage != null) {
						dataTypeChoiceField.setValueRange(ARPackageUtil.getAllElements(currentARPackage.getAUTOSAR(), Datatype.class));					
					}
				}		
				
				dataTypeChoiceField.setValue(getSubject().getType());
				queuedCheckbox.setValue(getSubject().getIsQueued());
				
			}
			else {
				refreshWithNoSubject();
			}
		}
		
		@Override
		public boolean updateModel(IField field) {
			
			if (field==dataTypeChoiceField) {
				// Relies on a subject being set. Returning true tells the caller that this
				// controller handled the field.
				getSubject().setType(dataTypeChoiceField.getValue()); 
				return true; 
			}
			if (field==queuedCheckbox) {
				getSubject().setIsQueued(queuedCheckbox.getValue()); 
				return true; 
			}
			return false;
		}
		
		/**
		 * Takes the controller context when it is a package, as createDataElement sets it.
		 * Otherwise it uses the package of the owning sender-receiver interface, or returns null
		 * when there is none.
		 */
		protected ARPackage getARPackage() {
			if(getControllerContext() instanceof ARPackage) {
				return (ARPackage)getControllerContext();
			}
			else if (getSubject().getSenderReceiverInterface()!=null && getSubject().getSenderReceiverInterface().getARPackage()!=null) {
				return  getSubject().getSenderReceiverInterface().getARPackage();
			}
			return null;
		}	
		
	}	
	
	@Deprecated
	public static DataElementPrototype createDataElement(ARPackage currentARPackage,DialogToolkit dialogUtil)throws OperationCanceledException {

		return createDataElement(currentARPackage);
	}
	
	public static DataElementPrototype createDataElement(ARPackage currentARPackage)throws OperationCanceledException {
		
		ABCompoundController<DataElementPrototype> controller = new ABCompoundController<DataElementPrototype>
			(new Identifiable_ExtendedApi.IdentifiableController(),new DataElementPrototypeController());
		// The context is the package that refreshFields and the New… action use to find and create
		// types.
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		ABControllerDialog dialog=new ABControllerDialog("Create Data Element",controller);

		// The dialog starts from a non-queued element with no type, and the NotNullValidator on
		// the type field reports an error until a type is chosen.
		dialog.setSubject(createDefaultDataElementPrototype());
		
		// Any result other than Window.OK counts as a cancel, so callers never get an unconfirmed element.
		if (dialog.open()!=Window.OK) throw new OperationCanceledException();
		
		return controller.getSubject();
	}
	
	}
