/*
 * Shows the calibration parameter axes of an element prototype and creates new ones from a dialog.
 * The axis object is built before the dialog so that its default calibration access can preselect
 * that choice. The entered values are copied onto it afterwards. The SwDataDefProps and
 * SwCalprmAxisSet containers are created on demand before the axis is appended and shown.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.basetypes.SwBaseType;
import autosar3x.commonstructure.calibrationparameter.CalibrationparameterFactory;
import autosar3x.commonstructure.calibrationparameter.SwCalprmAxis;
import autosar3x.commonstructure.datadefproperties.SwCalibrationAccessEnum;
import autosar3x.commonstructure.datadefproperties.SwDataDefProps;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;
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

public class CalprmElementPrototypeAxisCategory extends AbstractItem {

	/**
	 * Returns the model's own axis list when both containers exist, and otherwise a new empty
	 * list, so a prototype without data definition properties simply shows no children.
	 */
	public Collection<?> getChildren(Object calprmElementPrototypeObject) {
		CalprmElementPrototype calprmElementPrototype = (CalprmElementPrototype)calprmElementPrototypeObject;
		if ((calprmElementPrototype.getSwDataDefProps()!=null)&&(calprmElementPrototype.getSwDataDefProps().getSwCalprmAxisSet()!=null)) {
			return calprmElementPrototype.getSwDataDefProps().getSwCalprmAxisSet().getSwCalprmAxis();
		} else {
			return new ArrayList<SwCalprmAxis>();
		}
	}
	
	@Override
	public List<IAction> getActions(Object calprmElementPrototypeObject) {
		return Arrays.asList(
				action("Create SW Calibration Parameter Axis", "createSWCalibrationParameterAxis")		
		);
	}
	
	public void createSWCalibrationParameterAxis(CalprmElementPrototype currentCalprmElementPrototype) throws OperationCanceledException {
		SwCalprmAxis newSwCalprmAxis = CalibrationparameterFactory.eINSTANCE.createSwCalprmAxis();
		
		SwBaseType baseType = null;
		
		TextField fSwAxisIndex =new TextField("SW axis index", "");
	fSwAxisIndex.setOptional(true);
		
	ChoiceField<SwCalibrationAccessEnum> fSwCalibrationAccess = new ChoiceField<SwCalibrationAccessEnum>("SW calibration access", newSwCalprmAxis.getSwCalibrationAccess(),SwCalibrationAccessEnum.VALUES){
		@Override
		public String getText(SwCalibrationAccessEnum s) {
			return s.toString();
		}
	};
	fSwCalibrationAccess.setOptional(true);
		
	// Offers every SwBaseType that ARPackageUtil.getAllElements finds from the prototype. The
	// field starts from baseType, which is null at this point, so no entry is preselected.
	ChoiceField<SwBaseType> fSWbasetype = new ChoiceField<SwBaseType>("SW base type", baseType, ARPackageUtil.getAllElements(currentCalprmElementPrototype, SwBaseType.class) ){
		@Override
		public String getText(SwBaseType s) {
			return s.getShortName();
		}
	};

	
	openDialog(CREATE_DLG, "Create SW Calibration Parameter Axis", new IField[]{fSwAxisIndex,fSwCalibrationAccess,fSWbasetype} );
	// Model changes start only after openDialog returns. If it throws OperationCanceledException,
	// nothing below runs and the prototype is unchanged.
	newSwCalprmAxis.setSwAxisIndex(fSwAxisIndex.getValue());
	newSwCalprmAxis.setSwCalibrationAccess(fSwCalibrationAccess.getValue());
	baseType = fSWbasetype.getValue();
	
	// True when either container is missing. With no SwDataDefProps, new props and a new axis set
	// are created. With props but no axis set, the props are kept and only the set is added. When
	// both are present, this block is skipped and the axis joins the existing set.
	boolean val = ((currentCalprmElementPrototype.getSwDataDefProps()==null)||(currentCalprmElementPrototype.getSwDataDefProps().getSwCalprmAxisSet()==null));
			 if (val) {
					
					if (currentCalprmElementPrototype.getSwDataDefProps()==null) {
						SwDataDefProps swdp = Autosar3xFactory.eINSTANCE.createSwDataDefProps();
						
						currentCalprmElementPrototype.setSwDataDefProps(swdp);					
					}	
	
		currentCalprmElementPrototype.getSwDataDefProps().setSwCalprmAxisSet(Autosar3xFactory.eINSTANCE.createSwCalprmAxisSet());
	}
	
	newSwCalprmAxis.setBaseType(baseType );
	
	currentCalprmElementPrototype.getSwDataDefProps().getSwCalprmAxisSet().getSwCalprmAxis().add(newSwCalprmAxis);
	eTouch(currentCalprmElementPrototype);
		showObjectsInView(Collections.singleton(newSwCalprmAxis));
}
}
