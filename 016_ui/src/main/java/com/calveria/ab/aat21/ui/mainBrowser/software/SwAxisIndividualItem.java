/*
 * Shows the generic axis of an individual axis as its only possible child, and creates a new
 * generic axis after the user picks an SwAxisType. The choice lists every SwAxisType that
 * ARPackageUtil finds from the individual axis, each labelled by its reference name. The new
 * generic axis then becomes the individual axis's generic axis.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.axis.AxisFactory;
import autosar21.swcomponent.measurementandcalibration.axis.SwAxisGeneric;
import autosar21.swcomponent.measurementandcalibration.axis.SwAxisIndividual;
import autosar21.swcomponent.measurementandcalibration.axis.SwAxisType;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SwAxisIndividualItem extends AbstractItem {
    @Override
    public Collection<?> getChildren(Object swAxisIndividualObject) {
        SwAxisIndividual swAxisIndividual = (SwAxisIndividual) swAxisIndividualObject;
        List<SwAxisGeneric> result = new ArrayList<>();
        // The list holds the generic axis, or is empty when none is set.
        if (swAxisIndividual.getSwAxisGeneric() != null) {
            result.add(swAxisIndividual.getSwAxisGeneric());
        }
        return result;
    }

    @Override
    public List<IAction> getActions(Object swAxisIndividualObject) {
        return Arrays.asList(action("Create SW Axis Generic", "createSWAxisGeneric"));
    }

    public void createSWAxisGeneric(SwAxisIndividual currentSwAxisIndividual) throws OperationCanceledException {
        // The generic axis is built before the dialog opens; if openDialog throws the declared
        // OperationCanceledException, this object is dropped without being linked anywhere.
        SwAxisGeneric newSwAxisGeneric = AxisFactory.eINSTANCE.createSwAxisGeneric();

        ChoiceField<SwAxisType> fSWAxisType = new ChoiceField<SwAxisType>("SW Axis Type", null,
                ARPackageUtil.getAllElements(currentSwAxisIndividual, SwAxisType.class)) {
            // The anonymous subclass overrides the label so each choice shows the reference name
            // that IdentifiableUtil21 gives for it.
            @Override
            public String getText(
                    SwAxisType element) {
                return IdentifiableUtil21.getRefName(element);
            }

        };

        openDialog(CREATE_DLG, "Create SW Axis Generic", new IField[]{fSWAxisType});
        // The type is set while the axis is still unattached; the next call then makes it the
        // individual axis's generic axis, in place of any set earlier.
        newSwAxisGeneric.setSwAxisType(fSWAxisType.getValue());

        // Pass the axis generic to the swAxisIndividual
        currentSwAxisIndividual.setSwAxisGeneric(newSwAxisGeneric);

        // Show the object in the view
        showObjectsInView(Collections.singleton(newSwAxisGeneric));

    }
}
