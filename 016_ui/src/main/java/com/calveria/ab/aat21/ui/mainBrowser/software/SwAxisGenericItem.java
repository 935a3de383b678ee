/*
 * Shows a generic axis's axis parameters as its tree children and creates a new one after the user
 * picks a parameter type. The choice is limited to the parameter types of the axis's own
 * SwAxisType, and the new parameter is linked back to the axis.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.axis.AxisFactory;
import autosar21.swcomponent.measurementandcalibration.axis.SwAxisGeneric;
import autosar21.swcomponent.measurementandcalibration.axis.SwGenericAxisParam;
import autosar21.swcomponent.measurementandcalibration.axis.SwGenericAxisParamType;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SwAxisGenericItem extends AbstractItem {
    @Override
    public Collection<?> getChildren(Object swAxisGenericObject) {
        SwAxisGeneric swAxisGeneric = (SwAxisGeneric) swAxisGenericObject;
        return swAxisGeneric.getSwGenericAxisParams();
    }

    @Override
    public List<IAction> getActions(Object swAxisGenericObject) {
        return Arrays.asList(action("Create SW Generic Axis Parameter", "createSWGenericAxisParameter"));
    }

    public void createSWGenericAxisParameter(
            SwAxisGeneric currentSwAxisGeneric) throws OperationCanceledException {

        ChoiceField<SwGenericAxisParamType> fSWgenericaxisparametertype = new ChoiceField<>(
                "SW generic axis parameter type", null,
                currentSwAxisGeneric.getSwAxisType().getSwGenericAxisParamTypes());
        // The parameter is only created after the dialog returns, so a thrown
        // OperationCanceledException leaves the model untouched.
        openDialog(CREATE_DLG, "Create SW Generic Axis Parameter", new IField[]{fSWgenericaxisparametertype});
        SwGenericAxisParam newSwGenericAxisParam = AxisFactory.eINSTANCE.createSwGenericAxisParam();
        newSwGenericAxisParam.setSwGenericAxisParamType(fSWgenericaxisparametertype.getValue());
        // Setting the owning axis is the only link made to the axis; nothing else here adds the
        // parameter to it.
        newSwGenericAxisParam.setSwAxisGeneric(currentSwAxisGeneric);
        showObjectsInView(Collections.singleton(newSwGenericAxisParam));
    }
}
