/*
 * Gives a SwVariable node that holds nested SwVariables its label, children and one action. The
 * label is the short name and the children are the nested list. The action adds a new nested
 * variable whose short name is entered in a dialog.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.variable.SwVariable;
import autosar21.swcomponent.measurementandcalibration.variable.VariableFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SwVariableSWVariablesItem extends AbstractItem {

    @Override
    public String getText(Object object) {
        // Casts without a check, so any other object throws ClassCastException.
        return ((SwVariable) object).getShortName();
    }

    @Override
    public List<IAction> getActions(Object swVariableObject) {

        return Arrays.asList(
                action("Create SW Variable", "createSWVariable")
        );
    }

    @Override
    public Collection<?> getChildren(Object object) {
        return ((SwVariable) object).getSwVariables();
    }

    public void createSWVariable(SwVariable currentSwVariable)
            throws OperationCanceledException {

        SwVariable newSwVariable = VariableFactory.eINSTANCE.createSwVariable();
        SwVariable parent = currentSwVariable;

        // A null parent makes the method do nothing: no dialog opens and the new variable is
        // dropped.
        if (parent != null) {
            TextField fShortName = UiUtil.createShortNameTextField(parent);

            openDialog(CREATE_DLG, "Create SW Variable",
                    new IField[]{fShortName});

            // computeIdentifiers runs only after the short name is set and while the variable is
            // still detached from its parent.
            newSwVariable.setShortName(fShortName.getValue());

            IdentifiableUtil21.computeIdentifiers(newSwVariable);

            parent.getSwVariables().add(newSwVariable);
            eTouch(parent);

            showObjectsInView(Collections.singleton(newSwVariable));
        }
    }
}
