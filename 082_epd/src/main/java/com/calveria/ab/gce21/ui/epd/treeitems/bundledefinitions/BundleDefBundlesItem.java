/*
 * Tree item for a bundle definition that shows its module definitions and sub-bundles and offers
 * three edits: creating a sub-bundle, adding module definitions and removing them. Module changes
 * go to two places at once: the bundle's own list and the modules list of the enclosing ECU
 * parameter definition. getEcuParameterDefinition finds that definition by walking up the
 * containment chain, and both module actions do nothing when no such ancestor exists. Resources
 * shown here are never treated as read-only.
 */
package com.calveria.ab.gce21.ui.epd.treeitems.bundledefinitions;

import autosar21.ecucparameterdef.EcuParameterDefinition;
import autosar21.ecucparameterdef.EcucparameterdefFactory;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.extensions.bswbundle.BswBundleFactory;
import autosar21.extensions.bswbundle.BundleDef;
import autosar21.genericstructure.infrastructure.autosar.AutosarPackage;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.action.IAction;

public class BundleDefBundlesItem extends AbstractItem {
    
    public String getText(Object object) {
        if(object instanceof BundleDef) {
            BundleDef bundle = (BundleDef)object;
            return bundle.getShortName();
        }
        // Non-bundle objects get the fixed label none.
        return "none";
    }
    
    public Collection<?> getChildren(Object bundleObject) {
        if(bundleObject instanceof BundleDef) {
            List<EObject> result = new ArrayList<EObject>();
            BundleDef bundle = (BundleDef)bundleObject;
            // Module definitions come first in the child list, followed by sub-bundles.
            result.addAll(bundle.getModuleDefs());
            result.addAll(bundle.getSubBundles());
            return result;
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * Indicate if the given resource is read-only or not. Resources handled by this item are always treated as editable.
     * @param resource
     * @return always false.
     */
    @Override
    protected boolean isReadOnlyResource(Resource resource) {
        return false;
    }
    
    public List<IAction> getActions(Object ecuParameterDefinitionObject) {
        // Each second argument names one of the public methods below.
        return Arrays.asList(action(GceUIMessages.createSubBundle , "createSubBundle"),
                             action(GceUIMessages.addModuleDefs , "addModuleDefinitions"),
                             action(GceUIMessages.removeModuleDefs , "removeModuleDefinitions")
                            );
    }

    public void createSubBundle(BundleDef currentBundleDef) {
        BundleDef newBundleDef = BswBundleFactory.eINSTANCE.createBundleDef();
        
        // Name
        TextField fShortName = UiUtil.createShortNameTextField(newBundleDef.getShortName(), IdentifiableUtil21.getIdentifiables(currentBundleDef));
        openDialog(CREATE_DLG,GceUIMessages.createSubBundle, new IField[]{fShortName});
        // The new bundle is named from the dialog and given identifiers before it is attached as a
        // sub-bundle of the selected one.
        newBundleDef.setShortName(fShortName.getValue());
        
        // Identifiers
        IdentifiableUtil21.computeIdentifiers(newBundleDef);
        
        currentBundleDef.getSubBundles().add(newBundleDef);
        
        showObjectsInView(Collections.singleton(newBundleDef));
    }

    public void addModuleDefinitions(BundleDef currentBundleDef) {
        EcuParameterDefinition currentEcuParameterDefinition = getEcuParameterDefinition(currentBundleDef);
        if (currentEcuParameterDefinition != null) {
            List<ModuleDef> list = EObjectUtil.getAllInstancesOf(currentEcuParameterDefinition, ModuleDef.class);
            
            // Iterating over a copy lets refined definitions be removed from list without
            // disturbing the loop; only definitions that refine nothing stay candidates.
            for (ModuleDef moduleDef: new ArrayList<ModuleDef>(list)) {
                if (moduleDef.getRefinedModuleDef() != null) {
                    list.remove(moduleDef);
                }
            }
            
            // Definitions already registered with the ECU parameter definition are dropped. For
            // instances A, B and C with A already listed, the user is offered B and C.
            list.removeAll(currentEcuParameterDefinition.getModules());
            
            EReference eRef = AutosarPackage.eINSTANCE.getARPackage_Elements();
            ModuleDef newModuleDef = EcucparameterdefFactory.eINSTANCE.createModuleDef();
            
            // The sorted candidates go to a multi-selection input, and list is replaced by the
            // user's choice.
            list = Ops.inputFromMultiList(Ops.sort(list), "Modules", currentEcuParameterDefinition.getARPackage(), eRef, newModuleDef);
            
            // An empty choice leaves both lists and the view untouched.
            if (!list.isEmpty()) {
                currentEcuParameterDefinition.getModules().addAll(list);
                currentBundleDef.getModuleDefs().addAll(list);
                
                refreshContainer(currentEcuParameterDefinition);
            }
        }
    }

    public void removeModuleDefinitions(BundleDef currentBundleDef) {
        EcuParameterDefinition currentEcuParameterDefinition = getEcuParameterDefinition(currentBundleDef);
        if (currentEcuParameterDefinition != null) {
            // The user picks only from this bundle's module definitions, and each chosen one is
            // removed from both the bundle and the ECU parameter definition.
            for (ModuleDef moduleDef : Ops.sort(Ops.INPUTFROMMULTLISTP(currentBundleDef.getModuleDefs(), "Modules"))) {
                currentEcuParameterDefinition.getModules().remove(moduleDef);
                currentBundleDef.getModuleDefs().remove(moduleDef);
            }
            
            // The refresh runs even when nothing was chosen.
            refreshContainer(currentEcuParameterDefinition);
        }
    }
    
    private EcuParameterDefinition getEcuParameterDefinition(BundleDef bundleDef) {
        EObject holder = bundleDef;
        // Climbs eContainer links starting from the bundle itself; reaching the root without a
        // match yields null, which the cast passes through.
        while (holder != null && !(holder instanceof EcuParameterDefinition)) {
            holder = holder.eContainer();
        }
        return (EcuParameterDefinition) holder;
    }

}
