/*
 * Backs a tree category that lists an ARPackage's BswModuleEntry elements and offers one action
 * that creates an entry. The creation method builds the entry first. It then uses the entry's
 * initial short name as the dialog default and the package's identifiables for the uniqueness
 * check. Finally it names the entry, computes its identifiers, adds it to the package and shows
 * it.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswbundledescription;

import autosar3x.bswmodule.bswinterfaces.BswModuleEntry;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class BundleDescriptionModuleEntriesCategory extends AbstractItem {

    // Public methods --------------------------------------------------------
    public Collection<?> getChildren(Object object) {
        // The node must be an ARPackage, or the cast fails.
        ARPackage arPackage = (ARPackage) object;
        return ARPackageUtil.getElementsForType(arPackage, BswModuleEntry.class);
    }

    @Override
    public List<IAction> getActions(Object arPackage) {
        // The string names the creation method below.
        return Arrays
            .asList(action(GceUIMessages.createBswModuleEntry, "createBswModuleEntry"));
    }

    // Methods ---------------------------------------------------------------
    public void createBswModuleEntry(ARPackage arPackage) {
        BswModuleEntry bswModuleEntry =
            Autosar3xFactory.eINSTANCE.createBswModuleEntry();
        // The default name is read from the freshly created entry before any name has been set on
        // it.
        TextField fShortName =
            UiUtil.createShortNameTextField(bswModuleEntry.getShortName(), IdentifiableUtil30
                .getIdentifiables(arPackage));
        openDialog(CREATE_DLG, GceUIMessages.createBswModuleEntry, new IField[]{fShortName});
        bswModuleEntry.setShortName(fShortName.getValue());
        IdentifiableUtil30.computeIdentifiers(bswModuleEntry);
        arPackage.getElements().add(bswModuleEntry);
        showObjectsInView(Collections.singleton((Object) bswModuleEntry));
    }
}
