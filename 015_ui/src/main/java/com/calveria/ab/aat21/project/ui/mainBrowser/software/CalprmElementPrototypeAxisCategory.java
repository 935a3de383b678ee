/*
 * Lists and creates the calibration parameter axes of a CalprmElementPrototype under an "Axis"
 * folder in the tree. getChildren reads the axes through the prototype's SwDataDefProps and its
 * axis set, either of which may be absent. createSWCalibrationParameterAxis collects an index, an
 * access mode and a base type in one dialog, creates the missing containers on demand, appends the
 * new axis, touches the prototype and shows the axis.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.basetypes.SwBaseType;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.CalibrationparameterFactory;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.SwCalprmAxis;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.measurementandcalibration.datadefproperties.SwCalibrationAccessEnum;
import autosar21.swcomponent.measurementandcalibration.datadefproperties.SwDataDefProps;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Referencing CalprmElementPrototypeItem.ID places this folder under each calibration parameter
 * element prototype node.
 */
@Tree(parents = { CalprmElementPrototypeItem.ID })
public class CalprmElementPrototypeAxisCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.CalprmElementPrototypeAxisCategory";

	@Override
	public Collection<?> getChildren(Object calprmElementPrototypeObject) {
		CalprmElementPrototype calprmElementPrototype = (CalprmElementPrototype) calprmElementPrototypeObject;
		// Both containers are optional in the model, so each is checked before the axis list is
		// read.
		if(calprmElementPrototype.getSwDataDefProps() != null
				&& calprmElementPrototype.getSwDataDefProps().getSwCalprmAxisSet() != null) {
			return calprmElementPrototype.getSwDataDefProps().getSwCalprmAxisSet().getSwCalprmAxis();
		}

		// A prototype without data definition properties or without an axis set shows an empty
		// folder.
		return new ArrayList<>();
	}

	@Override
	public List<IAction> getActions(Object calprmElementPrototypeObject) {
		// The second argument has to match the name of the creation method below exactly.
		return Arrays.asList(action("Create SW Calibration Parameter Axis", "createSWCalibrationParameterAxis"));
	}

	public void createSWCalibrationParameterAxis(CalprmElementPrototype currentCalprmElementPrototype)
			throws OperationCanceledException {

		SwCalprmAxis newSwCalprmAxis = CalibrationparameterFactory.eINSTANCE.createSwCalprmAxis();

		// creates the needed dialog fields
		SwBaseType baseType = null;
		// An empty default and the optional flag let the dialog be confirmed without an axis
		// index.
		TextField fSwAxisIndex = new TextField("SW axis index", "");
		fSwAxisIndex.setOptional(true);

		// The initial choice is the access value the freshly created axis already carries.
		ChoiceField<SwCalibrationAccessEnum> fSwCalibrationAccess = new ChoiceField<SwCalibrationAccessEnum>("SW calibration access", newSwCalprmAxis.getSwCalibrationAccess(), SwCalibrationAccessEnum.VALUES) {
			public String getText	(SwCalibrationAccessEnum s){
				return s.toString();
			}
		};

		// The base type starts unselected and the choices are the SwBaseType elements reachable
		// from the current prototype.
		ChoiceField<SwBaseType> fSWbasetype = new ChoiceField<SwBaseType>("SW base type", baseType, ARPackageUtil
				.getAllElements(currentCalprmElementPrototype, SwBaseType.class)) {
			@Override
			public String getText(SwBaseType s) {
				return s.getShortName();
			}
		};

		// open single dialog for choice field
		openDialog(CREATE_DLG, "Create SW Calibration Parameter Axis", new IField[] { fSwAxisIndex, fSwCalibrationAccess, fSWbasetype });
		// The index is stored as the text field's value, so an untouched field sets the empty
		// default text.
		newSwCalprmAxis.setSwAxisIndex(fSwAxisIndex.getValue());
		newSwCalprmAxis.setSwCalibrationAccess(fSwCalibrationAccess.getValue());

		baseType = fSWbasetype.getValue();

		// True when either container on the path to the axis list is missing.
		boolean val = currentCalprmElementPrototype.getSwDataDefProps() == null || currentCalprmElementPrototype.getSwDataDefProps().getSwCalprmAxisSet() == null;
		if(val) {
			// Existing data definition properties are kept; only a missing one is created.
			if(currentCalprmElementPrototype.getSwDataDefProps() == null) {
				SwDataDefProps swdp = Autosar21Factory.eINSTANCE.createSwDataDefProps();
				currentCalprmElementPrototype.setSwDataDefProps(swdp);
			}

			// A new axis set is created only when val is true, so an existing axis set and its
			// axes are never replaced.
			currentCalprmElementPrototype.getSwDataDefProps().setSwCalprmAxisSet(Autosar21Factory.eINSTANCE.createSwCalprmAxisSet());
		}

		// A base type left unselected in the dialog is stored as null.
		newSwCalprmAxis.setBaseType(baseType);
		// The containers are guaranteed to exist at this point by the block above.
		currentCalprmElementPrototype.getSwDataDefProps().getSwCalprmAxisSet().getSwCalprmAxis().add(newSwCalprmAxis);
		// Called on the prototype whose contents just changed, before the new axis is shown.
		eTouch(currentCalprmElementPrototype);
		// updates the Tree
		showObjectsInView(Collections.singleton(newSwCalprmAxis));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Axis";
	}
}
