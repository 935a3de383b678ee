/*
 * Shows each BswModuleDescription as a tree node labelled with its short name, and offers one
 * Delete action that removes the description together with what it owns. Deletion walks downward.
 * Behaviors come from BswBehaviorsCategory and implementations from BswImplementationsCategory.
 * Each implementation's configurations are deleted first, then the implementation, then its
 * behavior, and last the description. The tree is refreshed after that.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswbehavior.BswBehavior;
import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.bswmodule.bswoverview.BswModuleDescription;

import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents = { "default" }, extendedClasses = {BswModuleDescription.class})
public class BswModuleDescriptionBSWModuleDescriptionsItem extends AbstractItem {

    /** Identifier of this item */
    public static final String ID = "com.calveria.ab.gce30.project.ui.BswModuleDescriptionBSWModuleDescriptionsItem";

    /**
     * Indicate the label for this element
     * The label is extracted from the name
     * @param bswModuleDescriptionObject element in the model that this item manages
     * @return label of this item
     */
    public String getText(Object bswModuleDescriptionObject) {
        BswModuleDescription bswModuleDescription = (BswModuleDescription) bswModuleDescriptionObject;
        return bswModuleDescription.getShortName();
    }

    @Override
    public List<IAction> getActions(Object bswModuleDescriptionObject) {
    	// The menu label reuses EMF's standard Delete text rather than a message of its own.
    	return Arrays.asList(new IAction[]{action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete")});
    }
    
    // Each configuration is deleted only when it is set, so an implementation with neither
    // configuration goes straight to its own deletion.
    public void delete(BswImplementation currentBswImplementation)
	{
		if (currentBswImplementation.getRecommendedConfiguration() != null)
		{
			EcoreUtil.delete(currentBswImplementation.getRecommendedConfiguration());
		}
		if (currentBswImplementation.getPreconfiguredConfiguration() != null)
		{
			EcoreUtil.delete(currentBswImplementation.getPreconfiguredConfiguration());
		}
		EcoreUtil.delete(currentBswImplementation);
	}
    
    @Override
    public void delete(EObject obj) {
    	BswModuleDescription currentBswModuleDescription = (BswModuleDescription)obj;
    	BswBehaviorsCategory bswBehaviorsCategory = new BswBehaviorsCategory();
    	// The casts to typed lists are unchecked and rely on each category's getChildren returning
    	// behaviors and implementations respectively.
    	List<BswBehavior> bswBehaviors = (List<BswBehavior>) bswBehaviorsCategory.getChildren(currentBswModuleDescription);
    	BswImplementationsCategory bswImplementationsCategory= new BswImplementationsCategory();
    	for (BswBehavior beh: bswBehaviors) {
    		for (BswImplementation impl : (List<BswImplementation>) bswImplementationsCategory.getChildren(beh)) {
    			delete(impl);
    		}
    		EcoreUtil.delete(beh);
    	}
    	// The description is removed only after its behaviors and their implementations are gone,
    	// and refreshAll then redraws the tree without them.
    	EcoreUtil.delete(currentBswModuleDescription);
    	refreshAll();
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/BswModuleDescription.gif";
    }

}
