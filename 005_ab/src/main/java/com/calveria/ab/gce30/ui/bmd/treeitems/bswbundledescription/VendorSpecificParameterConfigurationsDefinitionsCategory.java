/*
 * Backs a tree category that lists only those ModuleDefs of an ARPackage that refine another
 * definition, and offers one action that creates such a vendor-specific definition. The creation
 * method offers each ModuleDef obtained from the package that refines nothing and requires one to
 * be chosen. It then builds a new ModuleDef that refines the chosen one, copies its category,
 * deep-copies its containers, adds it to the package and shows it.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswbundledescription;

import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * <p>
 * The <code>VendorSpecificParameterConfigurationsDefinitionsCategory</code> class defines the tree
 * item <i>Vendor Specific Parameter and Configurations Definitions</i>.
 * </p>
 * 
 */
public class VendorSpecificParameterConfigurationsDefinitionsCategory extends AbstractItem {

    /**
     * Only definitions that have a refined definition are kept. A package holding Can and a
     * Can_Vendor that refines Can lists just Can_Vendor.
     */
    public Collection<?> getChildren(Object wrapper) {
        final ARPackage arPackage = (ARPackage) wrapper;
        List<ModuleDef> moduleDefs;
        moduleDefs = ARPackageUtil.getElementsForType(arPackage, ModuleDef.class);
        List<ModuleDef> result = new ArrayList<ModuleDef>();
        for (ModuleDef mod : moduleDefs) {
            if (mod.getRefinedModuleDef() != null) result.add(mod);
        }
        return result;
    }
    
    @Override
    public List<IAction> getActions(Object object) {
        List<IAction> actions = new ArrayList<IAction>();
        actions.add(action(GceUIMessages.createVendorSpecificModuleDef,
                "createVendorSpecificModuleDef"));
        return actions;
    }

    /**
     * This method allows to creates a new {@link ModuleDef} from another {@link ModuleDef}.
     * 
     * @param arPackage
     *            the current {@link ARPackage}
     * @return the created object
     */
    public ModuleDef createVendorSpecificModuleDef(ARPackage arPackage) {
        TextField fShortName = UiUtil.createShortNameTextField(arPackage);
        // The list is pruned in place below, so ARPackageUtil must return a modifiable list.
        List<ModuleDef> moduleDefList = ARPackageUtil.getAllIdentifiablesSorted(arPackage, ModuleDef.class);
        // Only module definitions that do not refine another one can be refined
        for (int i = 0; i < moduleDefList.size(); i++) {
        	// Stepping i back after a removal re-checks the element that shifted into slot i. With
        	// [A, B*, C*], where starred entries refine, removing B at i=1 moves C to index 1, and
        	// i returns to 1 so C is tested and removed too.
        	if (moduleDefList.get(i).getRefinedModuleDef() != null) {
        		moduleDefList.remove(i);
        		i=i-1;
        	}
        }
        ChoiceField<ModuleDef> fModuleDef =
            new ChoiceField<ModuleDef>("Refined Module Def", null, moduleDefList) {

                @Override
                public String getText(ModuleDef element) {
                    // Choices are labeled by their reference name.
                    return IdentifiableUtil30.getRefName(element);
                }
        };
        fModuleDef.setOptional(false);
        // Besides setOptional(false), a NotNullValidator raises an error-level message while no
        // definition is chosen.
        fModuleDef.setValidator((IValueValidator) new NotNullValidator("Module Def is mandatory", IMessageProvider.ERROR));

        
        openDialog(CREATE_DLG, GceUIMessages.createVendorSpecificModuleDef, new IField[]{fShortName, fModuleDef});
        
        ModuleDef newModuleDef =
            EcucparameterdefFactory.eINSTANCE.createModuleDef();
        newModuleDef.setShortName(fShortName.getValue());
        IdentifiableUtil30.computeIdentifiers(newModuleDef);
        // Category and containers are copied only when a refined definition is set.
        // EcoreUtil.copyAll makes deep copies, so the new definition owns its own containers and
        // the refined one keeps its originals.
        newModuleDef.setRefinedModuleDef(fModuleDef.getValue());
        if (newModuleDef.getRefinedModuleDef() != null) {
            newModuleDef.setCategory(newModuleDef.getRefinedModuleDef().getCategory());
            newModuleDef.getContainers().addAll(EcoreUtil.copyAll(newModuleDef.getRefinedModuleDef().getContainers()));
        }
        // The new definition is added to the package and revealed in the view before being
        // returned to the caller.
        arPackage.getElements().add(newModuleDef);
        showObjectsInView(Collections.singleton((Object) newModuleDef));
        return newModuleDef;
    }
}
