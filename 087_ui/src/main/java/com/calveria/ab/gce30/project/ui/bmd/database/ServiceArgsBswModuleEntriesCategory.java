/*
 * Provides a tree category under a BswModuleEntry that lists its service return argument and its
 * service arguments, and creates either kind. getChildren puts the return argument first, when
 * there is one, and then the arguments in list order. createServiceReturn asks for confirmation
 * before replacing an existing return. Both create methods give the new SwServiceArg a short name
 * made unique among the entry's identifiables, using the same text as its long name, and both
 * refresh the parent node afterwards.
 */
package com.calveria.ab.gce30.project.ui.bmd.database;

import autosar3x.bswmodule.bswinterfaces.BswModuleEntry;
import autosar3x.commonstructure.serviceprocesstask.SwServiceArg;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.util.Methods;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;

@Tree( parents = "com.calveria.ab.gce30.project.ui.BswModuleEntryItem")
public class ServiceArgsBswModuleEntriesCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.gce30.project.ui.bmd.database.ServiceArgsBswModuleEntriesCategory";

	/**
	 * The object must be a BswModuleEntry. A missing return is simply left out, so an entry with
	 * no return and no arguments yields an empty list.
	 */
	public Collection<?> getChildren(Object object) {
		BswModuleEntry bswModuleEntry = (BswModuleEntry) object;
		List<SwServiceArg> servArgs = new ArrayList<SwServiceArg>();
		if (bswModuleEntry.getSwServiceReturn() != null)
			servArgs.add(bswModuleEntry.getSwServiceReturn());
		servArgs.addAll(bswModuleEntry.getSwServiceArgs());
		return servArgs;
	}

	@Override
	public List<IAction> getActions(Object arPackage) {
		return Arrays.asList(new IAction[] {
				action(GceUIMessages.createServiceReturn, "createServiceReturn"),
				action(GceUIMessages.createServiceArg, "createServiceArg"),
		});
	}
	
	/**
	 * Only one return argument can exist. If one is present, the user must confirm before it is
	 * replaced.
	 */
	public void createServiceReturn(BswModuleEntry bswModuleEntry) {
		boolean doIt = true;
		if (bswModuleEntry.getSwServiceReturn() != null) {
			DialogToolkit dialogUtil = new DialogToolkit() {};
			doIt = dialogUtil.confirm("A Return Service Argument already exists:" + 
					"Do you want to overwrite it ?");
		}
		if (doIt) { 
			// The old return is detached before the new name is computed and the replacement is
			// set.
			bswModuleEntry.setSwServiceReturn(null);
			SwServiceArg newReturnArg = Autosar3xFactory.eINSTANCE.createSwServiceArg();
			// "returnArg" is the base name, made unique against the entry's identifiables. The
			// long name below uses the same text.
			String validShortname = IdentifiableUtil30.computeValidShortname("returnArg", IdentifiableUtil30.getIdentifiables(bswModuleEntry));
			newReturnArg.setShortName(validShortname);
			bswModuleEntry.setSwServiceReturn(newReturnArg);
			Methods.setLONGNAME(newReturnArg, validShortname);
		}
		// Runs whether or not the user confirmed, so the tree is refreshed even when nothing
		// changed.
		refreshParent();
	}

	/**
	 * Unlike the return, any number of arguments can be added. Each goes to the end of the list
	 * under a unique name based on "serviceArg".
	 */
	public void createServiceArg(BswModuleEntry bswModuleEntry) {
		SwServiceArg newServArg = Autosar3xFactory.eINSTANCE.createSwServiceArg();
		String validShortname = IdentifiableUtil30.computeValidShortname("serviceArg", IdentifiableUtil30.getIdentifiables(bswModuleEntry));
		newServArg.setShortName(validShortname);
		bswModuleEntry.getSwServiceArgs().add(newServArg);
		Methods.setLONGNAME(newServArg, validShortname);
		refreshParent();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	public String getText(Object element) {
		return "Sw Service Arguments";
	}

}
