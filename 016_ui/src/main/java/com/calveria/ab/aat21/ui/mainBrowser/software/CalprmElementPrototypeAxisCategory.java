/*
 * Lists and creates the calibration parameter axes of a calprm element prototype. The axes live in
 * a chain: prototype, then SwDataDefProps, then SwCalprmAxisSet, then the axis list. getChildren
 * returns the live axis list when the whole chain exists, and an empty list otherwise.
 * createSWCalibrationParameterAxis collects an axis index, a calibration access and a base type in
 * a dialog. It then builds any missing links of the chain, appends the new axis and shows it.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.basetypes.SwBaseType;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.CalibrationparameterFactory;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.SwCalprmAxis;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.measurementandcalibration.datadefproperties.SwCalibrationAccessEnum;
import autosar21.swcomponent.measurementandcalibration.datadefproperties.SwDataDefProps;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.utils.ARPackageUtil;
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
	@Override
    public Collection<?> getChildren(Object calprmElementPrototypeObject) {

        CalprmElementPrototype calprmElementPrototype = (CalprmElementPrototype) calprmElementPrototypeObject;

        // Both links can be null. Either one being null means the prototype has no axes yet.
        if (calprmElementPrototype.getSwDataDefProps()!= null && 
        		calprmElementPrototype.getSwDataDefProps().getSwCalprmAxisSet()!= null) {
        	return calprmElementPrototype.getSwDataDefProps().getSwCalprmAxisSet().getSwCalprmAxis();
        }
        // This fresh list is not attached to the model, so adding to it does not create an axis.
        return new ArrayList<SwCalprmAxis>();
    }

    @Override
    public List<IAction> getActions(Object calprmElementPrototypeObject) {
        return Arrays.asList(
                action("Create SW Calibration Parameter Axis", "createSWCalibrationParameterAxis"));
    }

    public void createSWCalibrationParameterAxis(CalprmElementPrototype currentCalprmElementPrototype)
    throws OperationCanceledException {

        SwCalprmAxis newSwCalprmAxis = CalibrationparameterFactory.eINSTANCE.createSwCalprmAxis();
        SwBaseType baseType=null;
        // Optional, with an empty default. The text is stored unparsed as the axis index.
        final TextField fSwAxisIndex = new TextField("SW axis index","");
        fSwAxisIndex.setOptional(true);
        // The initial selection is the new axis's own default access, and the choices are all
        // SwCalibrationAccessEnum values.
        final ChoiceField<SwCalibrationAccessEnum> fSwCalibrationAccess =
            new ChoiceField<SwCalibrationAccessEnum>("SW calibration access", newSwCalprmAxis.getSwCalibrationAccess(),
                SwCalibrationAccessEnum.VALUES) {

            @Override
            public String getText(SwCalibrationAccessEnum s) {
                return s.toString();
            }
        };
        fSwCalibrationAccess.setOptional(true);
        // Base types are looked up with the prototype as the starting point. None is preselected.
        final ChoiceField<SwBaseType> fSWbasetype = new ChoiceField<SwBaseType>("SW base type", baseType, ARPackageUtil.getAllElements(
                currentCalprmElementPrototype, SwBaseType.class)) {

            @Override
            public String getText(SwBaseType s) {
                return s.getShortName();
            }
        };
        // All values are read only after this returns, and the model is not touched before that
        // point.
        openDialog(CREATE_DLG, "Create SW Calibration Parameter Axis", new IField[]{fSwAxisIndex,fSwCalibrationAccess,fSWbasetype});
        newSwCalprmAxis.setSwAxisIndex(fSwAxisIndex.getValue());
        newSwCalprmAxis.setSwCalibrationAccess(fSwCalibrationAccess.getValue());
        baseType=fSWbasetype.getValue();
        // True when either link of the chain is missing. The inner test then decides how much to
        // create.
        boolean val = currentCalprmElementPrototype.getSwDataDefProps()== null || currentCalprmElementPrototype.getSwDataDefProps().getSwCalprmAxisSet()==null;
        if (val) {
          // The props must exist before the axis set can be put on them. With props missing, both
          // are created. With only the set missing, just the set is created. When both exist,
          // nothing is created.
          if (currentCalprmElementPrototype.getSwDataDefProps()== null) {
          SwDataDefProps swdp = Autosar21Factory.eINSTANCE.createSwDataDefProps();
          currentCalprmElementPrototype.setSwDataDefProps(swdp);
          }
          currentCalprmElementPrototype.getSwDataDefProps().setSwCalprmAxisSet(Autosar21Factory.eINSTANCE.createSwCalprmAxisSet());
        }
        newSwCalprmAxis.setBaseType(baseType);
        // By now both links are guaranteed non-null, so this dereference cannot hit a missing
        // props or set.
        currentCalprmElementPrototype.getSwDataDefProps().getSwCalprmAxisSet().getSwCalprmAxis().add(newSwCalprmAxis);
        eTouch(currentCalprmElementPrototype);
        showObjectsInView(Collections.singleton(newSwCalprmAxis));
    }
}
