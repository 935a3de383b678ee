/*
 * Shows a SwAxisGeneric in the tree with its generic axis parameters as children and a label
 * naming its axis type. The single action opens a dialog whose choice list is drawn from the axis
 * type's parameter types. It then creates a SwGenericAxisParam with the chosen type, attaches it
 * to the axis and shows it in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.axis.AxisFactory;
import autosar21.swcomponent.measurementandcalibration.axis.SwAxisGeneric;
import autosar21.swcomponent.measurementandcalibration.axis.SwGenericAxisParam;
import autosar21.swcomponent.measurementandcalibration.axis.SwGenericAxisParamType;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents = "default", extendedClasses = SwAxisGeneric.class)
public class SwAxisGenericItem extends AbstractItem {
    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.SwAxisGenericItem";

    @Override
    public Collection<?> getChildren(final Object swAxisGenericObject) {
        SwAxisGeneric swAxisGeneric = (SwAxisGeneric) swAxisGenericObject;
        return swAxisGeneric.getSwGenericAxisParams();
    }

    @Override
    public String getText(final Object element) {
        SwAxisGeneric swc = (SwAxisGeneric)element;
        // A missing axis type yields "SW Axis Generic - type: ?", and a type with short name T
        // yields "SW Axis Generic - type: T".
        return "SW Axis Generic - type: " + ((swc.getSwAxisType() != null) ? swc.getSwAxisType().getShortName() : "?");
    }

    @Override
    public List<IAction> getActions(final Object swAxisGenericObject) {
        // The second argument equals the name createSWGenericAxisParameter, so keep the two the
        // same.
        return Arrays.asList(action("Create SW Generic Axis Parameter", "createSWGenericAxisParameter"));
    }

    public void createSWGenericAxisParameter(final SwAxisGeneric currentSwAxisGeneric) throws OperationCanceledException {
        // The choices are the parameter types of this axis's type, with none preselected; an axis
        // with no type offers none. UiUtil supplies each choice's label.
        ChoiceField<SwGenericAxisParamType> fSWgenericaxisparametertype= new ChoiceField<SwGenericAxisParamType>("SW generic axis parameter type", null,  (currentSwAxisGeneric.getSwAxisType() != null) ? currentSwAxisGeneric.getSwAxisType().getSwGenericAxisParamTypes() : Collections.<SwGenericAxisParamType>emptyList()) {
            @Override
            public String getText(final SwGenericAxisParamType element) {
                return UiUtil.getText(element);
            }
        };
        // The field starts at null. The validator is attached with the message "field is
        // mandatory" at error level.
        fSWgenericaxisparametertype.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

        // *** open dialog
        openDialog(CREATE_DLG, "Create SW Generic Axis Parameter", new IField[]{fSWgenericaxisparametertype});
        
        //create SwGenericAxisParam
        SwGenericAxisParam newSwGenericAxisParam = AxisFactory.eINSTANCE.createSwGenericAxisParam();
        newSwGenericAxisParam.setSwGenericAxisParamType(fSWgenericaxisparametertype.getValue());
        // The link to the axis is set from the parameter's side, pointing it at the axis on which
        // the action was run.
        newSwGenericAxisParam.setSwAxisGeneric(currentSwAxisGeneric);
        showObjectsInView(Collections.singleton(newSwGenericAxisParam));
    }

    @Override
    public String getImageName(final Object element) {
        return "/icons/full/obj16/SwAxisGeneric.gif";
    }
}
