/*
 * Describes how an AUTOSAR package node appears under ProjectDelegatingItemProvider: its label is
 * its short name and its children come from its sub-packages. The module and ECU parameter
 * definition categories hang beneath it through its ID. It offers a create-sub-package action and
 * refuses a drag and drop of a package onto itself.
 */
package com.calveria.ab.gce30.project.ui.epd;

import autosar3x.ecucparameterdef.EcuParameterDefinition;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.EntityUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.DragAndDropCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

@Tree(parents="default", extendedClasses=ARPackage.class, onlyDelegatings=ProjectDelegatingItemProvider.class)
public class ARPackagePaquetagesItem extends AbstractItem {

	/**
	 * The argument is cast to ARPackage unconditionally. Its sub-packages are passed through
	 * EntityUtil.filterOut with EcuParameterDefinition before being returned.
	 */
	public Collection<?> getChildren(Object object) {
		List<EObject> children = new ArrayList<EObject>();
		ARPackage arPackage = (ARPackage) object;	
		children.addAll(arPackage.getSubPackages());
		children = EntityUtil.filterOut(children, EcuParameterDefinition.class);	
		return children;
	}

	@Override
	public String getText(Object arPackage) {
		return ((ARPackage)arPackage).getShortName();
	}
	
	public static final String ID = "com.calveria.ab.gce30.project.ui.epd.ARPackagePaquetagesItem";
	
	@Override
	public List<IAction> getActions(Object arPackageObject) {
		List<IAction> actions = new ArrayList<IAction>();
		actions.add(action(GceUIMessages.createSubPackage, "createSubPackage"));		
		return  actions;
	}

	public void createSubPackage(ARPackage arPackage) {
		ARPackage newSubArPackage = Autosar3xFactory.eINSTANCE
				.createARPackage();
		
		// The short-name field gets the new package's current short name and the parent package's
		// existing identifiables.
		TextField fShortName = UiUtil.createShortNameTextField(newSubArPackage.getShortName(), IdentifiableUtil30.getIdentifiables(arPackage));
		ShortNameCompositeField shortNameAndPackageFields = 
				new ShortNameCompositeField(newSubArPackage, arPackage, fShortName, this);
		openDialog(CREATE_DLG, GceUIMessages.createSubPackage, new IField[] { shortNameAndPackageFields });
		
		newSubArPackage.setShortName(shortNameAndPackageFields.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newSubArPackage);
		// The new sub-package is added to arPackage with no check of any package the composite
		// field may have set.
		arPackage.getSubPackages().add(newSubArPackage);
		showObjectsInView(Collections.singleton(newSubArPackage));
	}

	public Command createCommand(Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass,
			CommandParameter commandParameter) {
		// A drag of exactly one object that is the owner itself is made unexecutable. Any other
		// command class, or a drag of several objects, returns null.
		if (commandClass == DragAndDropCommand.class && commandParameter.getCollection().size() == 1) {
			Object next = commandParameter.getCollection().iterator().next();
			if (next == commandOwner) {
				// disable D&D on itself
				return UnexecutableCommand.INSTANCE;
			}
		}
		return null;
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ARPackage.gif";
	}


}
