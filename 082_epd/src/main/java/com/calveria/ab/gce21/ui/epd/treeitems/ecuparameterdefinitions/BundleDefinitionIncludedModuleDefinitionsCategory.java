/*
 * Category under an EcuParameterDefinition that shows the modules it references, sorted by
 * reference name, with actions to add or remove them. Adding gathers every ModuleDef in the
 * definition's package and its sub-packages, drops those already referenced, and appends the
 * user's picks from a sorted multi-select list. Removing offers the current modules and deletes
 * the picked ones. Both actions refresh the container afterwards so the tree shows the change.
 */
package com.calveria.ab.gce21.ui.epd.treeitems.ecuparameterdefinitions;

import autosar21.ecucparameterdef.EcuParameterDefinition;
import autosar21.ecucparameterdef.ModuleDef;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class BundleDefinitionIncludedModuleDefinitionsCategory extends AbstractItem {

    public Collection<?> getChildren(Object ecuParameterDefinitionObject) {
    	EcuParameterDefinition ecuParameterDefinition = (EcuParameterDefinition) ecuParameterDefinitionObject;
		// Sorting works on this copy so the model's own modules list keeps its stored order.
		List<ModuleDef> result = new ArrayList<ModuleDef>();
		result.addAll(ecuParameterDefinition.getModules());
		Collections.sort(result, new Comparator<ModuleDef>() {
            public int compare(ModuleDef a, ModuleDef b) {
                return IdentifiableUtil21.getRefName(a).compareTo(
                        IdentifiableUtil21.getRefName(b));
            }
        });
        return result;
    }

    @Override
    public List<IAction> getActions(Object ecuParameterDefinitionObject) {
        return Arrays.asList(
                action("Add Module Definitions", "addModuleDefinitions"),
                action("Remove Module Definitions", "removeModuleDefinitions"));
    }
    
    public void addModuleDefinitions(EcuParameterDefinition currentEcuParameterDefinition) {
    	List<ModuleDef> list = ARPackageUtil.getElementsInPackageAndSubPackagesForType(currentEcuParameterDefinition.getARPackage(), ModuleDef.class);
        // Drops modules already referenced so the picker offers no duplicates, e.g. package holds
        // A, B, C and B is referenced, so only A and C are listed.
        list.removeAll(currentEcuParameterDefinition.getModules());
        list = Ops.INPUTFROMMULTLISTP(Ops.sort(list), "Modules");
        currentEcuParameterDefinition.getModules().addAll(list);
        refreshContainer(currentEcuParameterDefinition);
    }
    
    public void removeModuleDefinitions(EcuParameterDefinition currentEcuParameterDefinition) {
        for (ModuleDef md : Ops.sort(Ops.INPUTFROMMULTLISTP(currentEcuParameterDefinition.getModules(), "Modules"))) {
            currentEcuParameterDefinition.getModules().remove(md);
        }
        // Refreshes the container after the loop so the tree reflects the removed references.
        refreshContainer(currentEcuParameterDefinition);
    }
    
}
