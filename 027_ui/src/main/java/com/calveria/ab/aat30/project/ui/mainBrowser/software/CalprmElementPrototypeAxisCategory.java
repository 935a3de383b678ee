/*
 * Shows an "Axis" folder under each calibration element prototype and lists the axes held in its
 * data definition properties. The create action asks for an axis index, a calibration access and a
 * base type in one dialog. Only after that does it attach a new SwCalprmAxis, first creating
 * whichever of SwDataDefProps and its axis set is missing. The new axis is then shown in the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.basetypes.SwBaseType;
import autosar3x.commonstructure.calibrationparameter.CalibrationparameterFactory;
import autosar3x.commonstructure.calibrationparameter.SwCalprmAxis;
import autosar3x.commonstructure.datadefproperties.SwCalibrationAccessEnum;
import autosar3x.commonstructure.datadefproperties.SwDataDefProps;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;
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

@Tree(parents = CalprmElementPrototypeItem.ID)
public class CalprmElementPrototypeAxisCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.CalprmElementPrototypeAxisCategory"; //$NON-NLS-1$

	/**
	 * Returns the model's own axis list when both the data definition properties and the axis set
	 * exist. If either is null it returns a new empty list, so the tree shows no axes rather than
	 * failing.
	 */
	public Collection<?> getChildren(Object calprmElementPrototypeObject) {
		CalprmElementPrototype calprmElementPrototype = (CalprmElementPrototype) calprmElementPrototypeObject;
		if(calprmElementPrototype.getSwDataDefProps() != null && calprmElementPrototype.getSwDataDefProps().getSwCalprmAxisSet() != null)
			return calprmElementPrototype.getSwDataDefProps().getSwCalprmAxisSet().getSwCalprmAxis();
		return new ArrayList<Object>();
	}
	
	public List<IAction> getActions(Object calprmElementPrototypeObject) {
		// The second argument is the same text as the method below, so renaming one needs the
		// other renamed too.
		return Arrays.asList (action("Create SW Calibration Parameter Axis", "createSWCalibrationParameterAxis")); //$NON-NLS-1$ //$NON-NLS-2$	
	}	

	public void createSWCalibrationParameterAxis(CalprmElementPrototype currentCalprmElementPrototype) throws OperationCanceledException {
		// Created before the dialog so that its default calibration access can preselect the
		// choice field. It is not yet attached to the model.
		SwCalprmAxis newSwCalprmAxis = CalibrationparameterFactory.eINSTANCE.createSwCalprmAxis();

		// Null means the base type field starts with nothing preselected.
		SwBaseType baseType = null;
		TextField fSwAxisIndex = new TextField
		("SW axis index", ""); //$NON-NLS-1$ //$NON-NLS-2$
		// Optional, so the dialog accepts an empty axis index.
		fSwAxisIndex.setOptional(true);
		ChoiceField<SwCalibrationAccessEnum> fSwCalibrationAccess = new ChoiceField<SwCalibrationAccessEnum>
		("SW calibration access", newSwCalprmAxis.getSwCalibrationAccess(), SwCalibrationAccessEnum.VALUES) { //$NON-NLS-1$
			public String getText(SwCalibrationAccessEnum s) {
				return s.toString();
			}
		};
		ChoiceField<SwBaseType> fSWbasetype = new ChoiceField<SwBaseType>
		("SW base type", baseType, ARPackageUtil.getAllElements(currentCalprmElementPrototype, SwBaseType.class)) { //$NON-NLS-1$
			public String getText(SwBaseType s) {
				return s.getShortName();
			}
		};

		// The method declares OperationCanceledException, and nothing has been attached to the
		// model before this point. If the dialog ends by throwing it, the prototype stays
		// unchanged.
		openDialog(CREATE_DLG, "Create SW Calibration Parameter Axis", new IField[] { fSwAxisIndex,  fSwCalibrationAccess, fSWbasetype });

		newSwCalprmAxis.setSwAxisIndex(fSwAxisIndex.getValue());
		newSwCalprmAxis.setSwCalibrationAccess(fSwCalibrationAccess.getValue());
		// Held until the container check below, then set on the axis just before it is attached.
		baseType = fSWbasetype.getValue();


		// True when either level is missing. With properties present but no axis set, only the set
		// is created. With both missing, both are created, properties first, because the set is
		// stored inside them.
		boolean needsSwCalprmAxisSet = (currentCalprmElementPrototype.getSwDataDefProps() == null || 
				currentCalprmElementPrototype.getSwDataDefProps().getSwCalprmAxisSet() == null); 
		if(needsSwCalprmAxisSet) {
			if(currentCalprmElementPrototype.getSwDataDefProps() == null) {
				SwDataDefProps swdp = Autosar3xFactory.eINSTANCE.createSwDataDefProps();
				currentCalprmElementPrototype.setSwDataDefProps(swdp);
			}
			// Any axes held in an older axis set are not involved here, because this line runs
			// only when the properties lacked an axis set.
			currentCalprmElementPrototype.getSwDataDefProps().setSwCalprmAxisSet(Autosar3xFactory.eINSTANCE.createSwCalprmAxisSet());
		}
		newSwCalprmAxis.setBaseType(baseType);
		// Neither getSwDataDefProps nor getSwCalprmAxisSet can return null here, because the block
		// above filled in whatever was missing.
		currentCalprmElementPrototype.getSwDataDefProps().getSwCalprmAxisSet().getSwCalprmAxis().add(newSwCalprmAxis);
		eTouch(currentCalprmElementPrototype);
		// Shows only the new axis, wrapped as a one-element collection.
		showObjectsInView(Collections.singleton(newSwCalprmAxis));
	}	

	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif"; //$NON-NLS-1$
	}	

	public String getText(Object element) {
		return "Axis";
	}	
}
