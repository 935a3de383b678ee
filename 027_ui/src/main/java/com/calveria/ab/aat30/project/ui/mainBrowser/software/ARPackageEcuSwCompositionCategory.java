/*
 * Shows the ECU software compositions (EcuSwComposition) of an AUTOSAR package as a folder
 * category, with no create actions defined here. The annotation attaches it only under the
 * packages item, with priority 700, and sets onlyDelegatings to FileDelegatingItemProvider.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.services.EcuSwComposition;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem", priority = 700, onlyDelegatings = FileDelegatingItemProvider.class)
public class ARPackageEcuSwCompositionCategory extends AutosarCategory {
    public final static String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.ARPackageEcuSwCompositionCategory";

    @Override
    public Collection<?> doGetChildren(Object aRPackageObject) {
        ARPackage aRPackage = (ARPackage) aRPackageObject;
        // A fresh list is returned, holding every EcuSwComposition the helper finds in the
        // package.
        List<EcuSwComposition> result = new ArrayList<>();
        
        result.addAll(ARPackageUtil.getElementsForType(aRPackage, EcuSwComposition.class));

        return result;
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif";
    }

    @Override
    public String getText(Object element) {
        return "Ecu Sw Composition";
    }
}
