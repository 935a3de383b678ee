/*
 * Gives a SwRecordLayout node its label, lists the layout's groups directly as its children and
 * offers one action that creates a group. The create method builds a new group and prefills an
 * all-optional dialog from that group's defaults. It copies the values back, appends the group to
 * the layout's group list and shows it. Groups sit straight on the layout, so unlike under a group
 * there is no content object to create first.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.AuxillaryobjectsFactory;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayout;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayoutGroup;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SwRecordLayoutItem extends AbstractItem {

    @Override
    public String getText(Object o) {
        return UiUtil.getText(o);
    }

    @Override
    public Collection<?> getChildren(Object swRecordLayoutObject) {

        // Any argument that is not a SwRecordLayout makes this cast throw ClassCastException.
        SwRecordLayout swRecordLayout = (SwRecordLayout) swRecordLayoutObject;
        return swRecordLayout.getSwRecordLayoutGroups();
    }

    @Override
    public List<IAction> getActions(Object swRecordLayoutObject) {
        return Arrays.asList(
                action("Create SW Record Layout Group", "createSWRecordLayoutGroup")
        );
    }

    public void createSWRecordLayoutGroup(SwRecordLayout currentSwRecordLayout)
            throws OperationCanceledException {

        SwRecordLayoutGroup newSwRecordLayoutGroup = AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutGroup();
        // It starts as null so the layout choice opens with nothing preselected, and after the
        // dialog it is reused to hold the selection.
        SwRecordLayout swrlref = null;

        TextField fSwRecordLayoutGroupAxis = new TextField("axis", newSwRecordLayoutGroup.getSwRecordLayoutGroupAxis());
        fSwRecordLayoutGroupAxis.setOptional(true);

        TextField fSwRecordLayoutGroupIndex = new TextField("index", newSwRecordLayoutGroup.getSwRecordLayoutGroupIndex());
        fSwRecordLayoutGroupIndex.setOptional(true);

        TextField fSwRecordLayoutGroupFrom = new TextField("from", newSwRecordLayoutGroup.getSwRecordLayoutGroupFrom());
        fSwRecordLayoutGroupFrom.setOptional(true);

        TextField fSwRecordLayoutGroupTo = new TextField("to", newSwRecordLayoutGroup.getSwRecordLayoutGroupTo());
        fSwRecordLayoutGroupTo.setOptional(true);

        TextField fSwRecordLayoutGroupStep = new TextField("step", newSwRecordLayoutGroup.getSwRecordLayoutGroupStep());
        fSwRecordLayoutGroupStep.setOptional(true);

        TextField fSwRecordLayoutComponent = new TextField("component", newSwRecordLayoutGroup.getSwRecordLayoutComponent());
        fSwRecordLayoutComponent.setOptional(true);

        // The choices come from the AUTOSAR root reached through the layout's own ARPackage. This
        // differs from the root-package lookup that the group item uses.
        ChoiceField<SwRecordLayout> fSWrecordlayout = UiUtil.createChoiceField(
                "SW record layout",
                swrlref,
                ARPackageUtil.getAllElements(currentSwRecordLayout.getARPackage().getAUTOSAR(), SwRecordLayout.class)
        );
        fSWrecordlayout.setOptional(true);

        // If openDialog throws OperationCanceledException, nothing has been attached yet, so the
        // layout is unchanged.
        openDialog(CREATE_DLG, "Create SW Record Layout Group",
                new IField[]{fSwRecordLayoutGroupAxis,
                fSwRecordLayoutGroupIndex,
                fSwRecordLayoutGroupFrom,
                fSwRecordLayoutGroupTo,
                fSwRecordLayoutGroupStep,
                fSwRecordLayoutComponent,
                fSWrecordlayout});

        newSwRecordLayoutGroup.setSwRecordLayoutGroupAxis(fSwRecordLayoutGroupAxis.getValue());
        newSwRecordLayoutGroup.setSwRecordLayoutGroupIndex(fSwRecordLayoutGroupIndex.getValue());
        newSwRecordLayoutGroup.setSwRecordLayoutGroupFrom(fSwRecordLayoutGroupFrom.getValue());
        newSwRecordLayoutGroup.setSwRecordLayoutGroupTo(fSwRecordLayoutGroupTo.getValue());
        newSwRecordLayoutGroup.setSwRecordLayoutGroupStep(fSwRecordLayoutGroupStep.getValue());
        newSwRecordLayoutGroup.setSwRecordLayoutComponent(fSwRecordLayoutComponent.getValue());

        // A null selection leaves the new group's layout reference at its default.
        swrlref = fSWrecordlayout.getValue();
        if (swrlref != null)
            newSwRecordLayoutGroup.setSwRecordLayout(swrlref);

        // The group is appended at the end of the layout's list, so it comes last among
        // getChildren's results.
        currentSwRecordLayout.getSwRecordLayoutGroups().add(newSwRecordLayoutGroup);

        showObjectsInView(Collections.singleton(newSwRecordLayoutGroup));
    }
}
