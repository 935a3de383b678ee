/*
 * Tree category shown under an atomic component type item. Its children are the component's
 * measurables. Its one action asks for a short name, then creates a measurable and adds it to that
 * component.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;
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
 * Priority 200 orders this category among the siblings under the atomic component item, next to
 * the required ports category's 100.
 */
@Tree(parents = {"com.calveria.ab.aat21.ui.mainBrowser.software.AtomicComponentTypeAtomicComponentsItem"},
        priority = 200)
public class AtomicComponentTypeMeasurablesCategory extends AbstractItem {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.AtomicComponentTypeMeasurablesCategory";

    // Returns the component's own measurables collection, so a measurable added in
    // createMeasurable appears here.
    @Override
    public Collection<?> getChildren(Object atomicComponentTypeObject) {

        // get the corresponding AtomicComponentType
        AtomicSoftwareComponentType atomicComponentType = (AtomicSoftwareComponentType) atomicComponentTypeObject;

        // return the Measurables defined by the AtomicComponentType
        return atomicComponentType.getMeasurables();
    }

    @Override
    public List<IAction> getActions(Object atomicComponentTypeObject) {
        return Arrays.asList(action("Create Measurable", "createMeasurable"));
    }

    public void createMeasurable(AtomicSoftwareComponentType currentAtomicComponentType) throws OperationCanceledException {
        Measurable newMeasurable = MeasurementpropertyFactory.eINSTANCE.createMeasurable();
        // field to enter Measurable shortname
        TextField fShortName = UiUtil.createShortNameTextField(newMeasurable.getShortName(),
                IdentifiableUtil21.getIdentifiables(currentAtomicComponentType));

        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(//
                newMeasurable, // the evaluated element
                currentAtomicComponentType, // the parent element
                fShortName, // field to set Measurable's short name
                this) ;// item provider

        // If the dialog is cancelled, the exception leaves the method before the measurable is
        // named or added.
        openDialog(CREATE_DLG, "Create Measurable", new IField[] {shortNameAndPackageFields});

        // The name is set first, then identifiers are computed, and only then is the measurable
        // added to the component.
        newMeasurable.setShortName(shortNameAndPackageFields.getValue());
        IdentifiableUtil21.computeIdentifiers(newMeasurable);
        currentAtomicComponentType.getMeasurables().add(newMeasurable);

        showObjectsInView(Collections.singleton(newMeasurable));
    }
    
    // Every instance shows the same folder icon and the fixed label "Measurables".
    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif";
    }
    
    @Override
    public String getText(Object element) {
        return "Measurables";
    }
}
