/*
 * Shows a calibration parameter interface by its short name, lists its calibration parameter
 * elements as children and creates new element prototypes. The instance action delegates to a
 * protected static helper. The helper takes the owning item and a package as arguments, so other
 * items can run the same dialog from their own context. The helper shows a dialog for a short name
 * and a datatype, then builds the element, computes its identifiers and links it to the interface.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar21.swcomponent.measurementandcalibration.characteristic.CharacteristicFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class CalprmInterfaceCalibrationParameterInterfacesItem extends AbstractItem {

    @Override
    public String getText(Object object) {
        return((autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface)object).getShortName();
    }

    @Override
    public Collection<?> getChildren(Object calprmInterfaceObject) {
        CalprmInterface calprmInterface = (CalprmInterface) calprmInterfaceObject;
        // Returns the interface's own element list, not a copy.
        return calprmInterface.getCalprmElements();
    }

    @Override
    public List<IAction> getActions(Object calprmInterfaceObject) {

        return Arrays.asList(action("Create Cal. Param. Element Prototype", "createCalParamElementPrototype"));

    }

    public void createCalParamElementPrototype (CalprmInterface currentCalprmInterface) throws OperationCanceledException {
    	// The interface's own package is passed in, and this item owns the dialog.
    	CalprmElementPrototype newCalParamElementPrototype = createCalParamElementPrototype(this, currentCalprmInterface.getARPackage(), currentCalprmInterface);
    	showObjectsInView(Collections.singleton(newCalParamElementPrototype));
    }
    
    protected static CalprmElementPrototype createCalParamElementPrototype(AbstractItem item, ARPackage currentARPackage, CalprmInterface currentCalprmInterface) throws OperationCanceledException {
        // The short-name field is built from the interface that will contain the new element.
        TextField shortName = UiUtil.createShortNameTextField(currentCalprmInterface);
        // Datatypes are gathered from the AUTOSAR root of the package's root package, so any
        // datatype in the model can be chosen. They are sorted, and none is preselected.
        ChoiceField<Datatype> type = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(IdentifiableUtil21.getRootPackage(currentARPackage).getAUTOSAR(), Datatype.class));
        item.openDialog(CREATE_DLG, "Create Cal. Param. Element Prototype", new IField[]{shortName, type});
        // Created only after the dialog returns, so an exception from it leaves no half-built
        // element.
        CalprmElementPrototype newCep = CharacteristicFactory.eINSTANCE.createCalprmElementPrototype();
        newCep.setShortName(shortName.getValue());
        newCep.setType(type.getValue());
        IdentifiableUtil21.computeIdentifiers(newCep);
        // The element is attached by setting its interface reference, not by adding it to
        // getCalprmElements.
        newCep.setCalprmInterface(currentCalprmInterface);
        return newCep;
    }
    
}
