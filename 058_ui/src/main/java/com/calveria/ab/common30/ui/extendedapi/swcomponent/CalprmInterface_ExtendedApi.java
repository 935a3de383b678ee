/*
 * Builds calibration parameter interfaces and their element prototypes through field-based
 * dialogs. The single-interface path edits a live CalprmInterface, whose element list feeds a
 * dynamic list field. The multi-interface path keeps elements in a plain list field and copies
 * them into each interface on every update. Element prototypes come from a nested dialog with a
 * short name and a datatype chosen from all datatypes under the root package. Argument order tells
 * the element overloads apart: (package, interface) links the element to the interface, while
 * (interface, package) only builds it.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import static com.calveria.ab.common30.ui.treeitems.UiUtil.createListField;
import static com.calveria.ab.common30.ui.treeitems.UiUtil.createShortNameTextField;
import static com.calveria.ab.common30.utils.ARPackageUtil.getAllIdentifiablesSorted;
import static com.calveria.ab.common30.utils.IdentifiableUtil30.computeIdentifiers;
import static com.calveria.ab.common30.utils.IdentifiableUtil30.getRootPackage;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CharacteristicFactory;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.ui.util.Methods;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.swt.actions.Action;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class CalprmInterface_ExtendedApi
{

	public static CalprmInterface createCalibrationParameterInterface(ARPackage currentARPackage, DialogToolkit dialogUtil)
	{
		return createCalibrationParameterInterface(currentARPackage, dialogUtil, false);
	}

	/**
	 * The interface's fields are filled only after openDialog returns; the method declares
	 * OperationCanceledException for a cancelled dialog. Identifiers are computed before the
	 * interface is attached to currentARPackage.
	 */
	public static CalprmInterface createCalibrationParameterInterface(ARPackage currentARPackage, DialogToolkit dialogUtil, boolean isServiceOnly) throws OperationCanceledException
	{
		final CalprmInterface newCalprmInterface = CharacteristicFactory.eINSTANCE.createCalprmInterface();

		TextField fShortName = createShortNameTextField(currentARPackage);
		CheckBoxField fIsService = new CheckBoxField("Is service", isServiceOnly);
		// The field reads its value straight from the interface's element list, so it always shows
		// what the interface currently holds.
		final DynamicListField<CalprmElementPrototype> fCalParamElementPrototype = new DynamicListField<CalprmElementPrototype>("Calibration Paramater\nElement Prototype")
		{
			protected List<CalprmElementPrototype> getDynamicValue()
			{
				return newCalprmInterface.getCalprmElements();
			}

			@Override
			public String getText(CalprmElementPrototype element)
			{
				return element.getShortName();
			}
		};
		// Uses the overload that links each new element to newCalprmInterface. A cancelled nested
		// dialog turns into a null element instead of letting the exception leave the list action.
		new ListFieldStandardActions<CalprmElementPrototype>(fCalParamElementPrototype)
		{
			@Override
			public CalprmElementPrototype newElement()
			{
				try
				{
					return createCalParamElementPrototype(currentARPackage, newCalprmInterface, dialogUtil);
				}
				catch (OperationCanceledException e)
				{
					return null;
				}
			}

			@Override
			public void execRemove()
			{
				// Removes the element from the interface's own list first, because the dynamic
				// field takes its contents from that list.
				newCalprmInterface.getCalprmElements().remove(getSelection());
				super.execRemove();
			}
		}.addNewButton().addRemoveButton().addUpDownButtons();
		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Calibration Parameter Interface", new IField[]{fShortName, fIsService, fCalParamElementPrototype});
		newCalprmInterface.setShortName(fShortName.getValue());
		newCalprmInterface.setIsService(fIsService.getValue());
		computeIdentifiers(newCalprmInterface);
		newCalprmInterface.setARPackage(currentARPackage);
		return newCalprmInterface;
	}

	/**
	 * Returns the created interfaces. addObjectsToModel attaches to currentARPackage only those
	 * that have no package yet.
	 */
	public static List<CalprmInterface> createSeveralCalprmInterfaces(final ARPackage currentARPackage, DialogToolkit dialogUtil)
	{
		TextField fShortName = createShortNameTextField(currentARPackage);
		TextField fLongName = new TextField("Long Name");
		CheckBoxField fIsService = new CheckBoxField("Is service", false);
		// Unlike the single path, this field holds its own element list, which updateObject copies
		// into the selected interface.
		ListField<CalprmElementPrototype> fCalParamElementPrototype = new ListField<CalprmElementPrototype>("Calibration Paramater\nElement Prototype")
		{
			@Override
			public String getText(CalprmElementPrototype element)
			{
				return element.getShortName();
			}
		};
		new ListFieldStandardActions<CalprmElementPrototype>(fCalParamElementPrototype)
		{
			// The New button is offered only while the element list field is enabled.
			public boolean canNew()
			{
				return fCalParamElementPrototype.isEnabled();
			}

			@Override
			public CalprmElementPrototype newElement()
			{
				try
				{
					// Passes a null interface to the build-only overload, so the element is not
					// linked to any interface at this point; it gets attached later as a copy.
					return createCalParamElementPrototype(null, currentARPackage, dialogUtil);
				}
				catch (OperationCanceledException e)
				{
					return null;
				}
			}
		}.addNewButton().addRemoveButton().addUpDownButtons();

		MultipleCreationDialog<CalprmInterface> dialog = new MultipleCreationDialog<CalprmInterface>(dialogUtil.getShell(), "Create Calibration Parameter Interfaces",
				new IField[]{fShortName, fLongName, fIsService, fCalParamElementPrototype})
		{
			public String getText(CalprmInterface object)
			{
				return object.getShortName();
			}

			// Only identifiers are set here; all field values come in through updateObject.
			public CalprmInterface newObject()
			{
				CalprmInterface newCalprmInterface = Autosar3xFactory.eINSTANCE.createCalprmInterface();
				computeIdentifiers(newCalprmInterface);
				return newCalprmInterface;
			}

			public void refreshFields(CalprmInterface subject)
			{
				fShortName.setValue(subject.getShortName());
				fLongName.setValue(Methods.getLONGNAME(subject));
				// A null isService flag is shown as unchecked.
				fIsService.setValue(subject.getIsService() == null ? false : subject.getIsService());
				fCalParamElementPrototype.setValue(subject.getCalprmElements());
			}

			public void updateObject(CalprmInterface subject, IField field)
			{
				subject.setShortName(fShortName.getValue());
				Methods.setLONGNAME(subject, fLongName.getValue());
				subject.setIsService(fIsService.getValue());
				subject.getCalprmElements().clear();
				// The interface's elements are replaced by EcoreUtil.copyAll copies, so every
				// update rebuilds the full list and the field keeps its own objects. A null field
				// value leaves the interface with no elements.
				if (fCalParamElementPrototype.getValue() != null) subject.getCalprmElements().addAll(EcoreUtil.copyAll(fCalParamElementPrototype.getValue()));
			}

			public void addObjectsToModel()
			{
				for (CalprmInterface cpi : getCreatedObjectList())
					if (cpi.getARPackage() == null) currentARPackage.getElements().add(cpi);
			}
		};
		dialog.open();

		return dialog.getCreatedObjectList();

	}

	/**
	 * Uses the interface's own package as the datatype scope and link target.
	 */
	public static CalprmElementPrototype createCalParamElementPrototype(CalprmInterface currentCalprmInterface, DialogToolkit dialogUtil) throws OperationCanceledException
	{
		return createCalParamElementPrototype(currentCalprmInterface.getARPackage(), currentCalprmInterface, dialogUtil);
	}

	public static CalprmElementPrototype createCalParamElementPrototype(ARPackage currentARPackage, CalprmInterface currentCalprmInterface, DialogToolkit dialogUtil)
			throws OperationCanceledException
	{
		CalprmElementPrototype cep;
		try
		{
			cep = createCalParamElementPrototype(currentCalprmInterface, currentARPackage, dialogUtil);
		}
		catch (OperationCanceledException e)
		{
			// A cancelled dialog leaves the method as a new OperationCanceledException, and no
			// element is linked.
			throw new OperationCanceledException();
		}

		cep.setCalprmInterface(currentCalprmInterface);
		return cep;
	}

	/**
	 * Builds an element without linking it to an interface; currentCalprmInterface is used only
	 * for the short-name field.
	 */
	public static CalprmElementPrototype createCalParamElementPrototype(CalprmInterface currentCalprmInterface, final ARPackage currentARPackage, DialogToolkit dialogUtil)
			throws OperationCanceledException
	{
		TextField shortName = createShortNameTextField(currentCalprmInterface);
		// Candidate types are all Datatype objects under the root package of currentARPackage,
		// sorted.
		final ListField<Datatype> dataTypeChoiceField = createListField("type", null, getAllIdentifiablesSorted(getRootPackage(currentARPackage).getAUTOSAR(), Datatype.class), true);
		// New datatypes go into currentARPackage; one that is created is added to the choices and
		// selected. Cancelling the nested dialog just leaves the list unchanged.
		dataTypeChoiceField.addAction(new Action.Stub("New\u2026")
		{
			@Override
			public void run()
			{
				try
				{
					Datatype type = DataType_ExtendedApi.createType(currentARPackage);
					if (type != null)
					{
						List<Datatype> value = dataTypeChoiceField.getValue();
						value.add(type);
						dataTypeChoiceField.setValue(value);
						dataTypeChoiceField.setSelection(type);
						dataTypeChoiceField.refresh(false);
					}
				}
				catch (OperationCanceledException e)
				{
					//do nothing
				}
			}
		});
		// The first datatype is preselected when any exist, so the type is not left empty by
		// default.
		if (dataTypeChoiceField.getValue().size() > 0) dataTypeChoiceField.setSelection(dataTypeChoiceField.getValue().get(0));

		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Cal. Param. Element Prototype", new IField[]{shortName, dataTypeChoiceField});

		// The element is created only after openDialog returns, and getSelection supplies the
		// chosen type.
		CalprmElementPrototype cep = CharacteristicFactory.eINSTANCE.createCalprmElementPrototype();
		cep.setShortName(shortName.getValue());
		cep.setType(dataTypeChoiceField.getSelection());
		computeIdentifiers(cep);
		return cep;
	}
}
