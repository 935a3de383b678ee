/*
 * Builds calibration parameter interfaces and their element prototypes through modal dialogs. The
 * single-create path collects a short name, a service flag and a list of prototypes, with each
 * prototype made in a nested dialog that picks a data type from every Datatype under the package's
 * root AUTOSAR. Only after the user confirms does the interface get its identifiers and get
 * attached to the package. The multi-create path shares one set of fields across many interfaces:
 * the MultipleCreationDialog loads the selected interface into the fields, writes edits back, and
 * finally adds interfaces that have no package yet. A cancelled dialog surfaces as
 * OperationCanceledException, and the list buttons turn that into a null new element.
 */
package com.calveria.ab.aat21.ui.extendedapi.swcomponent;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar21.swcomponent.measurementandcalibration.characteristic.CharacteristicFactory;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.swt.actions.Action;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.IMessageProvider;

public class CalprmInterface_ExtendedApi {

	public static CalprmInterface createCalibrationParameterInterface(final ARPackage currentARPackage, DialogToolkit dialogUtil) throws OperationCanceledException {
		// The interface is created before the dialog opens so that the dynamic list and the nested
		// prototype dialogs can read and fill its element list while the dialog is still open.
		final CalprmInterface newCalprmInterface = CharacteristicFactory.eINSTANCE.createCalprmInterface();
		
		TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
		CheckBoxField fIsService = new CheckBoxField("Is service", false);
		DynamicListField<CalprmElementPrototype> fCalParamElementPrototype = new DynamicListField<CalprmElementPrototype>("Calibration Paramater\nElement Prototype") {
			@Override
			protected List<CalprmElementPrototype> getDynamicValue() {
				// The list is read live from the interface, so prototypes linked to it by the
				// nested dialog show up without being copied into the field.
				return newCalprmInterface.getCalprmElements();
			}
			public String getText(CalprmElementPrototype element) {
				return element.getShortName();
			}
		};
		
		ListFieldStandardActions<CalprmElementPrototype> decoratorNew = new ListFieldStandardActions<CalprmElementPrototype>(fCalParamElementPrototype) {
			@Override
			public CalprmElementPrototype newElement() {
				CalprmElementPrototype newCalprmElementPrototype = null;
				try {
					// This overload links the new prototype to newCalprmInterface after its dialog
					// is confirmed. If that dialog is cancelled, null is returned and nothing is
					// linked.
					newCalprmElementPrototype = createCalParamElementPrototype(currentARPackage, newCalprmInterface, dialogUtil);
				} catch (OperationCanceledException e) {}
				return newCalprmElementPrototype;
			}
			
			@Override
			public void execRemove() {
				// The selection is removed from the interface's own list before the superclass
				// updates the field. getDynamicValue reads that list, so skipping this step would
				// leave the prototype in the model.
				newCalprmInterface.getCalprmElements().remove(getSelection());
				super.execRemove();
			}
		};
		decoratorNew.addNewButton().addRemoveButton().addUpDownButtons();

		try {
			dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Calibration Parameter Interface", new IField[]{
					fShortName,	fIsService,	fCalParamElementPrototype });
		} catch (OperationCanceledException e) {
			// Nothing has been attached to the package yet, so a cancel leaves the half-built
			// interface and its prototypes outside the model.
			throw new OperationCanceledException();
		}

		newCalprmInterface.setShortName(fShortName.getValue());
		newCalprmInterface.setIsService(fIsService.getValue());

		/* Finalization */
		IdentifiableUtil21.computeIdentifiers(newCalprmInterface);
		// Identifiers are computed first, and the package link is set last, only on the confirm
		// path.
		newCalprmInterface.setARPackage(currentARPackage);
		return newCalprmInterface;
	}

	public static List<CalprmInterface> createSeveralCalprmInterfaces(final ARPackage currentARPackage, DialogToolkit dialogUtil) {
		
		TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
		TextField fLongName = new TextField("Long Name");
		CheckBoxField fIsService = new CheckBoxField("Is service", false);
		
		// A plain ListField holds its own values here because the subject changes as the user
		// moves between interfaces in the dialog.
		ListField<CalprmElementPrototype> fCalParamElementPrototype = new ListField<CalprmElementPrototype>("Calibration Paramater\nElement Prototype") {
			public String getText(CalprmElementPrototype element) {
				return element.getShortName();
			}
		};
		
		ListFieldStandardActions<CalprmElementPrototype> decoratorNew = new ListFieldStandardActions<CalprmElementPrototype>(fCalParamElementPrototype) {
			 // The New button follows the list field's enabled state.
			 public boolean canNew() { 
				 return fCalParamElementPrototype.isEnabled(); 
			 }
			 @Override
			 public CalprmElementPrototype newElement() {
				 CalprmElementPrototype newCalprmElementPrototype = null;
				 try {
					// This passes a null interface, so the prototype is only created and not
					// linked. It reaches an interface through copying in updateObject.
					newCalprmElementPrototype = createCalParamElementPrototype(null, currentARPackage, dialogUtil);
				} catch (OperationCanceledException e) {}
				return newCalprmElementPrototype;
			 }
		};
		decoratorNew.addNewButton().addRemoveButton().addUpDownButtons();
		
		MultipleCreationDialog<CalprmInterface> dialog = new MultipleCreationDialog<CalprmInterface>(dialogUtil.getShell(), 
				"Create Calibration Parameter Interfaces", new IField[]{ 
					fShortName, fLongName, fIsService, fCalParamElementPrototype }) {
			public String getText(CalprmInterface object) {
				return object.getShortName();
			}
			@Override
			public CalprmInterface newObject() {
				CalprmInterface newCalprmInterface = Autosar21Factory.eINSTANCE.createCalprmInterface();
				IdentifiableUtil21.computeIdentifiers(newCalprmInterface);
				return newCalprmInterface;
			}
			@Override
			public void refreshFields(CalprmInterface subject) {
				fShortName.setValue(subject.getShortName());
				fLongName.setValue(Methods.getLONGNAME(subject));
				// A null service flag is shown as false, because the checkbox needs a plain
				// boolean.
				fIsService.setValue(subject.getIsService() == null ? false : subject.getIsService());
				fCalParamElementPrototype.setValue(subject.getCalprmElements());
			}
			@Override
			public void updateObject(CalprmInterface subject, IField field) {
				subject.setShortName(fShortName.getValue());
				Methods.setLONGNAME(subject, fLongName.getValue());
				subject.setIsService(fIsService.getValue());
				// The element list is rebuilt from scratch on each update. For example, a field
				// holding two prototypes always leaves exactly two copies in the subject, whatever
				// it held before.
				subject.getCalprmElements().clear();
				if(fCalParamElementPrototype.getValue() != null) {
					// copyAll adds fresh copies, so the objects held by the field are never
					// themselves placed into the interface.
					subject.getCalprmElements().addAll(EcoreUtil.copyAll(fCalParamElementPrototype.getValue()));
				}
			}
			public void addObjectsToModel() {
				for(CalprmInterface cpi : getCreatedObjectList()) {
					// Only interfaces still without a package are added, so those the dialog
					// already placed are not added twice.
					if(cpi.getARPackage() == null) {
						currentARPackage.getElements().add(cpi);
					}
				}
			}
		};
		dialog.open();
		// The result of open is not checked; the method returns whatever the dialog collected in
		// its created list.
		return dialog.getCreatedObjectList();
	}
	
	public static CalprmElementPrototype createCalParamElementPrototype(CalprmInterface currentCalprmInterface, DialogToolkit dialogUtil) throws OperationCanceledException {
		// The package is taken from the interface itself, so currentCalprmInterface must be
		// non-null on this path.
		return createCalParamElementPrototype(currentCalprmInterface.getARPackage(), currentCalprmInterface, dialogUtil);
	}

	/* Here the ARPackages' parameters is useful for the creation of data type */
	public static CalprmElementPrototype createCalParamElementPrototype(final ARPackage currentARPackage, 
			CalprmInterface currentCalprmInterface, DialogToolkit dialogUtil) throws OperationCanceledException {

		CalprmElementPrototype cep;
		try {
			cep = createCalParamElementPrototype(currentCalprmInterface, currentARPackage, dialogUtil);
		} catch (OperationCanceledException e) {
			throw new OperationCanceledException();
		}
		// The prototype is linked to the interface only once the dialog has been confirmed.
		cep.setCalprmInterface(currentCalprmInterface);
		return cep;
	}

	public static CalprmElementPrototype createCalParamElementPrototype(CalprmInterface currentCalprmInterface,
			final ARPackage currentARPackage, DialogToolkit dialogUtil)	throws OperationCanceledException {

		TextField shortName = UiUtil.createShortNameTextField(currentCalprmInterface);
		// The choices are all Datatype identifiables under the AUTOSAR root of currentARPackage,
		// in sorted order.
		final ChoiceField<Datatype> dataTypeChoiceField = UiUtil.createChoiceField("type", 
				null ,ARPackageUtil.getAllIdentifiablesSorted(IdentifiableUtil21.getRootPackage(currentARPackage).getAUTOSAR(), Datatype.class)); 

		dataTypeChoiceField.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		dataTypeChoiceField.addAction(new Action.Stub("New…") {
			@Override
			public void run() {
				Datatype type;
				try {
					// A newly created type is appended to the choices and selected. If the type
					// dialog is cancelled, the current selection stays as it was.
					type = DataType_ExtendedApi.createType(currentARPackage);
					if(type != null) {
						dataTypeChoiceField.getValueRange().add(type);
						dataTypeChoiceField.setValue(type);
						dataTypeChoiceField.refresh(false);
					}
				} catch (OperationCanceledException e) {}
			}
		});
		// The first type is preselected so the mandatory check passes by default. With no types at
		// all the value stays null, and the validator reports an error until one is made through
		// New.
		if(dataTypeChoiceField.getValueRange().size() > 0) {
			dataTypeChoiceField.setValue(dataTypeChoiceField.getValueRange().get(0));
		}

		try {
			dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Cal. Param. Element Prototype", 
					new IField[]{ shortName, dataTypeChoiceField });
		} catch (OperationCanceledException e) {
			throw new OperationCanceledException();
		}

		// The prototype is only instantiated after confirmation, so a cancel leaves no object
		// behind.
		CalprmElementPrototype cep = CharacteristicFactory.eINSTANCE.createCalprmElementPrototype();
		cep.setShortName(shortName.getValue());
		cep.setType(dataTypeChoiceField.getValue());
		IdentifiableUtil21.computeIdentifiers(cep);
		
		return cep;
	}
}
