/*
 * Folder node that lists behaviors for a module description, or the single behavior of an
 * implementation, and offers an action to create a behavior through a dialog. Creation builds the
 * behavior and asks for its short name and package. It then assigns identifiers and places the
 * behavior in the module's package if no package was chosen. Finally it shows the behavior in the
 * view and links it to the module.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswbehavior.BswBehavior;
import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.bswmodule.bswoverview.BswModuleDescription;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

@Tree(parents="com.calveria.ab.gce30.project.ui.BswModuleDescriptionBSWModuleDescriptionsItem", priority=100)
public class BswBehaviorsCategory extends AbstractItem {
        public static final String ID = "com.calveria.ab.gce30.project.ui.BswBehaviorsCategory";
        
        public Collection<?> getChildren(Object object)
        {
        	if(object instanceof BswImplementation){
        		BswImplementation bswImplementation = (BswImplementation) object;
        		// An implementation yields a one-element list holding its behavior; any other
        		// object is cast to a module description.
        		return Collections.singletonList(bswImplementation.getBehavior());
        	}
                BswModuleDescription bswModuleDescription = (BswModuleDescription)object;
                List<BswBehavior> result = new ArrayList<BswBehavior>();
                // Only behaviors in the module description's own package are searched, and one
                // matches when its module equals the description.
                for(BswBehavior bswBehavior : ARPackageUtil.getElementsForType(bswModuleDescription.getARPackage(), BswBehavior.class))
                {
                        // The null check stops behaviors without a module from being compared.
                        if(bswBehavior.getModule() != null && bswBehavior.getModule().equals(bswModuleDescription))
                                result.add(bswBehavior);
                }
               return result;
        }

        @Override
        public List<IAction> getActions(Object arPackage) 
        {
                // The second argument matches the name of createBswBehavior below, which receives
                // the node's module description.
                return Arrays.asList(new IAction[]{action(GceUIMessages.createBswBehavior,"createBswBehavior")});
        }

        public void createBswBehavior(BswModuleDescription bswModuleDescription) {
                ARPackage arPackage = bswModuleDescription.getARPackage();
                BswBehavior bswBehavior = Autosar3xFactory.eINSTANCE.createBswBehavior();
                // The short-name field starts from the new behavior's current short name and
                // receives the identifiables already in the module's package.
                TextField fShortName = UiUtil.createShortNameTextField(bswBehavior.getShortName(),IdentifiableUtil30.getIdentifiables(arPackage));
                ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(bswBehavior, bswModuleDescription, fShortName,this);
                openDialog(CREATE_DLG, GceUIMessages.createBswBehavior, new IField[]{shortNameAndPackageFields});

                // The short name is read from the composite field after openDialog has returned.
                bswBehavior.setShortName(shortNameAndPackageFields.getValue());
                // Runs after the short name is set and before the behavior is placed in a package.
                IdentifiableUtil30.computeIdentifiers(bswBehavior);
                // The new behavior goes into the module description's package when no package
                // was chosen in the dialog.
                if(bswBehavior.getARPackage() == null) {
                        arPackage.getElements().add(bswBehavior);
                }
                	showObjectsInView(Collections.singleton(bswBehavior));
                // The module link is set after the behavior has been added and shown in the view.
                bswBehavior.setModule(bswModuleDescription);
        }
        
        @Override
        public String getImageName(Object element) 
        {
                return "/icons/full/obj16/Folder.gif";
        }
        
        public String getText(Object element) 
        {
                return "Bsw behaviors";
        }
}
