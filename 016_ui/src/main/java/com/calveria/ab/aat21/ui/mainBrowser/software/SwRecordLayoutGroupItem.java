/*
 * Gives a SwRecordLayoutGroup node in the main browser tree its label, its children and two create
 * actions. Children live in an optional content object on the group. getChildren reads that
 * object's SwRecordLayoutV list first and then its nested group list. Each create method builds a
 * fresh model object and opens a dialog whose fields start from that object's default values. It
 * then copies the entered values back and creates the content object if it is missing. Last, it
 * appends the new object, calls eTouch on the group and asks the view to show the new object.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.AuxillaryobjectsFactory;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayout;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayoutGroup;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayoutV;
import autosar21.swcomponent.measurementandcalibration.basetypes.SwBaseType;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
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

public class SwRecordLayoutGroupItem extends AbstractItem {

    @Override
    public String getText(Object o) {
        return UiUtil.getText(o);
    }

    @Override
    public Collection<?> getChildren(Object swRecordLayoutGroupObject) {

        // Any argument that is not a SwRecordLayoutGroup makes this cast throw ClassCastException.
        SwRecordLayoutGroup swRecordLayoutGroup = (SwRecordLayoutGroup) swRecordLayoutGroupObject;
        // Without a content object the group has no children, so an empty list is returned instead
        // of dereferencing null on the lines below.
        if (swRecordLayoutGroup.getSwRecordLayoutGroupContentType() == null)
            return new ArrayList<Object>();

        List<Object> result = new ArrayList<Object>();

        // Every SwRecordLayoutV comes before every nested group in the result: content holding V1,
        // V2 and group G yields [V1, V2, G].
        result.addAll(swRecordLayoutGroup.getSwRecordLayoutGroupContentType().getSwRecordLayoutVs());
        result.addAll(swRecordLayoutGroup.getSwRecordLayoutGroupContentType().getSwRecordLayoutGroups());

        return result;
    }

    @Override
    public List<IAction> getActions(Object swRecordLayoutGroupObject) {
        // The strings passed as the second argument are the names of the two create methods
        // defined below.
        return Arrays.asList(
                action("Create SW Record Layout Group", "createSWRecordLayoutGroup"),
                action("Create SW Record Layout V", "createSWRecordLayoutV")
        );
    }

    public void createSWRecordLayoutGroup(SwRecordLayoutGroup currentSwRecordLayoutGroup)
            throws OperationCanceledException {

        // The new group is built before the dialog so that its getters supply the initial field
        // values. It stays detached from the model until after the dialog returns.
        SwRecordLayoutGroup newSwRecordLayoutGroup = AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutGroup();
        SwRecordLayoutGroup parent = currentSwRecordLayoutGroup;

        // With a null group the method opens no dialog and changes nothing, and the new group is
        // simply dropped.
        if (parent != null) {
            // Every text field is optional and prefilled from the new group's own attribute, and
            // whatever it holds when the dialog closes is written back below.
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

            // The choices are every SwRecordLayout in the AUTOSAR root that holds the current
            // group, nested or not, with none preselected.
            ChoiceField<SwRecordLayout> fSWrecordlayout = UiUtil.createChoiceField(
                    "SW record layout",
                    null,
                    ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentSwRecordLayoutGroup).getAUTOSAR(), SwRecordLayout.class)
            );
            fSWrecordlayout.setOptional(true);

            // If openDialog throws OperationCanceledException, it leaves this method before any
            // setter runs and before the group is attached, so the model stays as it was.
            openDialog(CREATE_DLG, "Create SW Record Layout Group",
                    new IField[]{fSwRecordLayoutGroupAxis,
                    fSwRecordLayoutGroupIndex,
                    fSwRecordLayoutGroupFrom,
                    fSwRecordLayoutGroupTo,
                    fSwRecordLayoutGroupStep,
                    fSwRecordLayoutComponent,
                    fSWrecordlayout});

            // Text values are copied without any check, so a blank optional field sets whatever
            // getValue returns for it.
            newSwRecordLayoutGroup.setSwRecordLayoutGroupAxis(fSwRecordLayoutGroupAxis.getValue());
            newSwRecordLayoutGroup.setSwRecordLayoutGroupIndex(fSwRecordLayoutGroupIndex.getValue());
            newSwRecordLayoutGroup.setSwRecordLayoutGroupFrom(fSwRecordLayoutGroupFrom.getValue());
            newSwRecordLayoutGroup.setSwRecordLayoutGroupTo(fSwRecordLayoutGroupTo.getValue());
            newSwRecordLayoutGroup.setSwRecordLayoutGroupStep(fSwRecordLayoutGroupStep.getValue());
            newSwRecordLayoutGroup.setSwRecordLayoutComponent(fSwRecordLayoutComponent.getValue());

            // The layout reference is set only when a choice was made; with no selection the new
            // group keeps its default reference.
            if (fSWrecordlayout.getValue() != null)
                newSwRecordLayoutGroup.setSwRecordLayout(fSWrecordlayout.getValue());

            // The content object is created on the first child only, which is why getChildren must
            // handle it being null.
            if (parent.getSwRecordLayoutGroupContentType() == null) {
                parent.setSwRecordLayoutGroupContentType(AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutGroupContent());
            }

            // The new group goes after any existing nested groups, so getChildren lists it after
            // all SwRecordLayoutV children.
            parent.getSwRecordLayoutGroupContentType().getSwRecordLayoutGroups().add(newSwRecordLayoutGroup);
            eTouch(parent);
            showObjectsInView(Collections.singleton(newSwRecordLayoutGroup));
        }
    }

    /**
     * Adds a SwRecordLayoutV to the given group. The group is dereferenced before the dialog
     * opens, so it must be non-null.
     */
    public void createSWRecordLayoutV(SwRecordLayoutGroup currentSwRecordLayoutGroup)
            throws OperationCanceledException {

        SwRecordLayoutV newSwRecordLayoutV = AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutV();

        TextField fSwRecordLayoutVAxis = new TextField("axis", newSwRecordLayoutV.getSwRecordLayoutVAxis());
        fSwRecordLayoutVAxis.setOptional(true);

        TextField fSwRecordLayoutVFixValue = new TextField("fix value", newSwRecordLayoutV.getSwRecordLayoutVFixValue());
        fSwRecordLayoutVFixValue.setOptional(true);

        TextField fSwRecordLayoutVIndex = new TextField("index", newSwRecordLayoutV.getSwRecordLayoutVIndex());
        fSwRecordLayoutVIndex.setOptional(true);

        TextField fSwRecordLayoutVProp = new TextField("prop", newSwRecordLayoutV.getSwRecordLayoutVProp());
        fSwRecordLayoutVProp.setOptional(true);

        ChoiceField<SwRecordLayout> fSWrecordlayout = UiUtil.createChoiceField(
                "SW record layout",
                null,
                ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentSwRecordLayoutGroup).getAUTOSAR(), SwRecordLayout.class)
        );
        fSWrecordlayout.setOptional(true);

        // Base type choices come from the same AUTOSAR root as the layout choices and likewise
        // start with nothing selected.
        ChoiceField<SwBaseType> fSWbasetype = UiUtil.createChoiceField(
                "SW base type",
                null,
                ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentSwRecordLayoutGroup).getAUTOSAR(), SwBaseType.class)
        );
        fSWbasetype.setOptional(true);

        openDialog(CREATE_DLG, "Create SW Record Layout V",
                new IField[]{fSwRecordLayoutVAxis,
                fSwRecordLayoutVFixValue,
                fSwRecordLayoutVIndex,
                fSwRecordLayoutVProp,
                fSWrecordlayout,
                fSWbasetype}
        );

        // Text values go in unchecked, while the layout and base type references are set only when
        // chosen, so an empty choice leaves the new element's default in place.
        newSwRecordLayoutV.setSwRecordLayoutVAxis(fSwRecordLayoutVAxis.getValue());
        newSwRecordLayoutV.setSwRecordLayoutVFixValue(fSwRecordLayoutVFixValue.getValue());
        newSwRecordLayoutV.setSwRecordLayoutVIndex(fSwRecordLayoutVIndex.getValue());
        newSwRecordLayoutV.setSwRecordLayoutVProp(fSwRecordLayoutVProp.getValue());

        if (fSWrecordlayout.getValue() != null)
            newSwRecordLayoutV.setSwRecordLayout(fSWrecordlayout.getValue());
        if (fSWbasetype.getValue() != null)
            newSwRecordLayoutV.setBaseType(fSWbasetype.getValue());

        // This must come before the add below, which would otherwise dereference a missing content
        // object.
        if (currentSwRecordLayoutGroup.getSwRecordLayoutGroupContentType() == null) {
            currentSwRecordLayoutGroup
                    .setSwRecordLayoutGroupContentType(AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutGroupContent());
        }

        // New elements join the SwRecordLayoutV list, which getChildren places ahead of the nested
        // groups.
        currentSwRecordLayoutGroup
                .getSwRecordLayoutGroupContentType()
                .getSwRecordLayoutVs()
                .add(newSwRecordLayoutV);

        eTouch(currentSwRecordLayoutGroup);
        showObjectsInView(Collections.singleton(newSwRecordLayoutV));
    }
}
