/*
 * Folder node under a behavior item, at priority 300, that lists the implementations in the
 * behavior's package whose behavior is that behavior, and offers an action to create one. Creation
 * asks for a short name, a package and a mandatory vendor-specific module definition, offering
 * only definitions that refine another. It then sets identifiers, the chosen definition and the
 * behavior. If the dialog gave no package, the implementation goes into the behavior's package.
 * The definition's category is copied onto the behavior's module and the result is shown in the
 * view.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswbehavior.BswBehavior;
import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.bswmodule.bswimplementation.BswimplementationFactory;
import autosar3x.ecucparameterdef.ModuleDef;

import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents="com.calveria.ab.gce30.project.ui.BswBehaviorItem", priority=300)
public class BswImplementationsCategory extends AbstractItem
{
	public static final String ID = "com.calveria.ab.gce30.project.ui.BswImplementationsCategory";
	
	public Collection<?> getChildren(Object object)
	{
		BswBehavior bswBehavior = (BswBehavior)object;
		List<BswImplementation> result = new ArrayList<BswImplementation>();
        // The search is limited to the behavior's package; an implementation with a null behavior
        // never matches.
        for(BswImplementation bswImplementation : ARPackageUtil.getElementsForType(bswBehavior.getARPackage(), BswImplementation.class))
        {
			if(bswImplementation.getBehavior() != null && bswImplementation.getBehavior().equals(bswBehavior))
                result.add(bswImplementation);
        }
       return result;	
	}	

	
	@Override
	public List<IAction> getActions(Object arPackage) {
		// The second argument matches the name of createBswImplementation below, which receives
		// the node's behavior.
		return Arrays.asList(new IAction[]{action(GceUIMessages.createBswImplementation,"createBswImplementation")});
	}

	
	public BswImplementation createBswImplementation(BswBehavior bswBehavior) {
		BswImplementation newBswImp = BswimplementationFactory.eINSTANCE.createBswImplementation();
		TextField fShortName = UiUtil.createShortNameTextField(bswBehavior.getARPackage());
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newBswImp, bswBehavior, fShortName,this);
		
		List<ModuleDef> moduleDefList = ARPackageUtil.getAllIdentifiablesSorted(bswBehavior.getARPackage(), ModuleDef.class);
		// Keep only the module definitions that refine another one
		for(int i=0;i<moduleDefList.size();i++)
		{
			// Decrementing i after a removal re-checks the element that shifted into index i; e.g.
			// for [a, b, c] with a and b unrefined, removing a moves b to index 0, where it is
			// checked and removed too.
			if(moduleDefList.get(i).getRefinedModuleDef() == null)
			{
				moduleDefList.remove(i);
				i--;
			}
		}
		// Starts with no selection and labels each definition by its reference name.
		ChoiceField<ModuleDef> fVendorSpecificModuleDef = new ChoiceField<ModuleDef>("Vendor Specific Module Definition", null, moduleDefList){
			@Override
			public String getText(ModuleDef element) {
				return IdentifiableUtil30.getRefName(element);
			}
		};
		// The validator reports an empty choice as an error in the dialog.
		fVendorSpecificModuleDef.setValidator((IValueValidator) new NotNullValidator("Vendor Specific Module Definition is mandatory", IMessageProvider.ERROR));
				
				
		openDialog(CREATE_DLG, GceUIMessages.createBswImplementation, new IField[]{shortNameAndPackageFields,fVendorSpecificModuleDef});
		
		newBswImp.setShortName(shortNameAndPackageFields.getValue());
		
		// Identifiers are computed only after the short name from the dialog is set.
		IdentifiableUtil30.computeIdentifiers(newBswImp);
		newBswImp.setVendorSpecificModuleDef(fVendorSpecificModuleDef.getValue());
		newBswImp.setBehavior(bswBehavior);
		
		// A package chosen in the dialog is kept; otherwise the implementation goes into the
		// behavior's package.
		if(newBswImp.getARPackage() == null) {
			bswBehavior.getARPackage().getElements().add(newBswImp);
		}
		if(newBswImp.getVendorSpecificModuleDef() != null)
			newBswImp.getBehavior().getModule().setCategory(newBswImp.getVendorSpecificModuleDef().getCategory());
		showObjectsInView(Collections.singleton(newBswImp));
		
		// Returns the new implementation, which is already placed in a package and shown.
		return newBswImp;
	
	}
	
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	
	public String getText(Object element) {
		return "Bsw Implementations";
	}
}
