/*
 * Category node titled "Measurables" that lists a delegation connector's measurables and offers
 * one create action. createMeasurable builds a Measurable and asks for its short name in a dialog.
 * It then sets the name, computes identifiers and links the measurable to the connector before
 * showing it in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.measurementandcalibration.measurementproperty.Measurable;
import autosar21.swcomponent.measurementandcalibration.measurementproperty.MeasurementpropertyFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Shares its parent with DelegationConnectorPrototypeCategory2, with priority 200 against that
 * class's 100.
 */
@Tree(parents = { DelegationConnectorPrototypeItem.ID }, priority = 200)
public class DelegationConnectorPrototypeMeasurablesCategory extends AbstractItem {

    @Override
    public String getText(Object element) {
        return "Measurables";//$NON-NLS-1$
    }

    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.DelegationConnectorPrototypeMeasurablesCategory"; //$NON-NLS-1$

    @Override
    public Collection<?> getChildren(Object delegationConnectorPrototypeObject) {
        DelegationConnectorPrototype delegationConnectorPrototype = (DelegationConnectorPrototype) delegationConnectorPrototypeObject;
        // The connector's own measurables collection is returned directly, without copying or
        // filtering.
        return delegationConnectorPrototype.getMeasurables();
    }

    @Override
    public List<IAction> getActions(Object delegationConnectorPrototypeObject) {
        // The second argument is the name of the createMeasurable method below, whose parameter is
        // the connector.
        return Arrays.asList(action("Create Measurable", "createMeasurable")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * creates a measurable.
     * 
     * @param currentDelegationConnectorPrototype
     * @throws OperationCanceledException
     */
    public void createMeasurable(DelegationConnectorPrototype currentDelegationConnectorPrototype) throws OperationCanceledException {
        // The measurable is created before the dialog because ShortNameCompositeField takes it as
        // an argument. If openDialog throws OperationCanceledException, nothing after it runs and
        // the measurable is never linked to the connector.
        Measurable newMeasurable = MeasurementpropertyFactory.eINSTANCE.createMeasurable();
        // Unlike the implementation creators in this package, the short-name field here is built
        // from the connector alone.
        TextField fShortName = UiUtil.createShortNameTextField(currentDelegationConnectorPrototype);
        // optional ShortName/ARPackage fields
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newMeasurable, currentDelegationConnectorPrototype, fShortName, this);
        // open dialog
        openDialog(CREATE_DLG, "Create Measurable", new IField[] { shortNameAndPackageFields }); //$NON-NLS-1$
        // validate changes
        IdentifiableUtil21.setShortName(newMeasurable, shortNameAndPackageFields.getValue());
        // compute identifiers
        IdentifiableUtil21.computeIdentifiers(newMeasurable);
        // add to connector and view
        newMeasurable.setConnectorPrototype(currentDelegationConnectorPrototype);
        // Naming, identifier computation and linking all finish before the object is revealed.
        showObjectsInView(Collections.singleton(newMeasurable));
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif"; //$NON-NLS-1$
    }
}
