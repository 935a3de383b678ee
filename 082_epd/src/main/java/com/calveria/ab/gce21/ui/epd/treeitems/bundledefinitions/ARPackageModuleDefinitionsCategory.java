/*
 * Tree category that lists and creates module definitions directly inside an AUTOSAR package.
 * getChildren shows the package's module definitions. Its single action leads to
 * createModuleDefinition, which asks for a short name, fills in identifiers and adds the new
 * definition to the package before revealing it in the view.
 */
package com.calveria.ab.gce21.ui.epd.treeitems.bundledefinitions;

import autosar21.ecucparameterdef.EcucparameterdefFactory;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class ARPackageModuleDefinitionsCategory extends AbstractItem {

    public Collection<?> getChildren(Object aRPackageObject) {
        List<ModuleDef> result = new ArrayList<ModuleDef>();

        if (aRPackageObject instanceof ARPackage) {
            ARPackage arPackage = (ARPackage) aRPackageObject;
            List<ModuleDef> moduleDefs = ARPackageUtil.getElementsForType(arPackage, ModuleDef.class);
            for (ModuleDef moduleDef : moduleDefs) {
                // Only definitions that refine no other module definition are listed; refining
                // ones are left out of this category.
                if (moduleDef.getRefinedModuleDef() == null) {
                    result.add(moduleDef);
                }
            }
            return result;
        }

        // Anything that is not an ARPackage has no children here.
        return Collections.EMPTY_LIST;
    }

    public List<IAction> getActions(Object aRPackageObject) {
        // The second argument names the method createModuleDefinition below.
        return Arrays.asList(action(GceUIMessages.createModuleDef, "createModuleDefinition"));
    }

    public void createModuleDefinition(ARPackage currentARPackage) {
        ModuleDef newModuleDef = EcucparameterdefFactory.eINSTANCE.createModuleDef();

        // Name
        TextField fShortName = UiUtil.createShortNameTextField(newModuleDef.getShortName(),
                IdentifiableUtil21.getIdentifiables(currentARPackage));
        openDialog(CREATE_DLG, GceUIMessages.createModuleDef, new IField[]{fShortName});
        // The value entered in the dialog becomes the name, and computeIdentifiers runs after this
        // so it sees the chosen name.
        newModuleDef.setShortName(fShortName.getValue());

        // Identifiers
        IdentifiableUtil21.computeIdentifiers(newModuleDef);

        currentARPackage.getElements().add(newModuleDef);
        showObjectsInView(Collections.singleton(newModuleDef));
    }
}
