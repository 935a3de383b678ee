/*
 * A wizard that edits the target mappings of an existing software-component-to-ECU mapping. On
 * execute it compares the prototype paths already mapped with the selected prototypes on the
 * edition page whose type is not a composition. When some mappings would be removed, it asks the
 * user to confirm. It then deletes the mappings no longer selected and creates those newly
 * selected. The inherited finish flag holds the confirmation result and decides whether any change
 * is made.
 */
package com.calveria.ab.aat21.ui.wizards;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.system.SoftwareComposition;
import autosar21.system.SystemMapping;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.topology.ECUInstance;

import com.calveria.ab.aat21.ui.wizards.pages.CustomTreeViewerData21ComponentPrototype;
import com.calveria.ab.aat21.ui.wizards.pages.SwCompToEcuMappingEditionPage21;
import com.calveria.ab.aat21.ui.wizards.pages.SwCompToEcuMappingTarget;
import com.calveria.ab.aat21.ui.wizards.utils.ComponentPrototypePath;
import com.calveria.ab.aat21.ui.wizards.utils.ConfirmDeleteMappingDialog;
import com.calveria.ab.common.ui.wizards.AbstractSwCompToEcuMappingEditionWizard;
import com.calveria.ab.common.ui.wizards.pages.AbstractSwCompToEcuMappingEditionPage;
import com.calveria.ab.common21.ui.treeviewer.data.CustomTreeViewerData21;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Display;

public class SwCompToEcuMappingEditionWizard21 extends AbstractSwCompToEcuMappingEditionWizard<ECUInstance, SystemMapping, SwCompToEcuMapping, SoftwareComposition, ComponentPrototype>
{

	public SwCompToEcuMappingEditionWizard21(SwCompToEcuMapping arSwCompToEcuMapping)
	{
		super(arSwCompToEcuMapping);
	}

	@Override
	protected AbstractSwCompToEcuMappingEditionPage<ECUInstance, SystemMapping, SwCompToEcuMapping, SoftwareComposition, ComponentPrototype> getSwCompToEcuMappingEditionPage()
	{
		return new SwCompToEcuMappingEditionPage21(arSwCompToEcuMapping);
	}

	private void manageTargets(IProgressMonitor monitor) throws CoreException {
		// Mapped and selected prototypes are compared by ComponentPrototypePath, not by the
		// prototype objects themselves.
		List<ComponentPrototypePath> mappedPrototypes = SwCompToEcuMappingTarget.getTargetMappings(arSwCompToEcuMapping);
		HashMap<ComponentPrototypePath, CustomTreeViewerData21<?>> selectedPrototypes = getSelectedPrototypes();

		// For example, with A and B mapped and B and C selected, A is to be removed and C created,
		// while B is left alone.
		List<ComponentPrototypePath> prototypesToRemove = getPrototypesToRemove(mappedPrototypes, selectedPrototypes.keySet());
		List<CustomTreeViewerData21<?>> protoToCreate = getPrototypesToCreate(mappedPrototypes, selectedPrototypes);
		List<ComponentPrototypePath> listToRemove = new ArrayList<ComponentPrototypePath>();
		for (ComponentPrototypePath p : prototypesToRemove) {
			listToRemove.add(p);
		}

		if (!prototypesToRemove.isEmpty()) {
			// syncExec runs the confirmation dialog on the UI thread and waits for it, so finish
			// is set before the check below reads it.
			Display.getDefault().syncExec(new Runnable() {
				@Override
				public void run() {
					ConfirmDeleteMappingDialog dlg = new ConfirmDeleteMappingDialog(editionPage.getShell(), listToRemove);
					// A return of 0 from the dialog is taken as confirmation; any other result
					// sets finish to false.
					finish=(dlg.open() == 0);
				}
			});
		}

		// When nothing is to be removed, no dialog is shown and finish keeps whatever value it
		// already had; if that is false, no mapping is deleted or created.
		if(!this.finish)
			return;

		// Removal comes before creation; a path found in both the mapped and selected sets is in
		// neither list, so its mapping is untouched.
		SwCompToEcuMappingTarget.deleteTargetMappings(arSwCompToEcuMapping, prototypesToRemove);
		SwCompToEcuMappingTarget.createTargetMappings(arSwCompToEcuMapping, protoToCreate);
	}

	/**
	 * Applies the same filter as the creation wizard, keeping only tree items holding a
	 * ComponentPrototype whose type is not a CompositionType and keying them by path. The cast to
	 * CustomTreeViewerData21ComponentPrototype requires every such item to be of that class.
	 */
	private HashMap<ComponentPrototypePath, CustomTreeViewerData21<?>> getSelectedPrototypes() {
		HashMap<ComponentPrototypePath, CustomTreeViewerData21<?>> selectedPrototypes = new HashMap<ComponentPrototypePath, CustomTreeViewerData21<?>>();
		for(Object o: editionPage.getSelection()){
			if(o instanceof CustomTreeViewerData21<?>)
			{
				CustomTreeViewerData21<?> treeData = (CustomTreeViewerData21<?>)o;
				Identifiable arObj = (Identifiable) treeData.getArObject();
				if(arObj instanceof ComponentPrototype)
				{
					ComponentPrototype atomicProto = (ComponentPrototype) arObj;
					if((atomicProto.getType()) instanceof CompositionType) continue;
					// Two items with equal paths share one key, so a later item replaces the
					// earlier one.
					selectedPrototypes.put(new ComponentPrototypePath((CustomTreeViewerData21ComponentPrototype)treeData), treeData);
				}
			}
		}
		return selectedPrototypes;
	}

	/**
	 * Keeps each selected path that equals no mapped path and returns the tree item stored for it.
	 */
	private List<CustomTreeViewerData21<?>> getPrototypesToCreate(List<ComponentPrototypePath> mapped, HashMap<ComponentPrototypePath, CustomTreeViewerData21<?>> selected){
		List<CustomTreeViewerData21<?>> toCreate = new ArrayList<CustomTreeViewerData21<?>>();
		boolean mustBeCreated;
		for (ComponentPrototypePath path: selected.keySet()){
			mustBeCreated = true;
			for (ComponentPrototypePath mappedPath: mapped){
				if(mappedPath.equals(path)) mustBeCreated = false;
			}
			if(mustBeCreated) toCreate.add(selected.get(path));
		}
		return toCreate;
	}

	/**
	 * Keeps each mapped path that equals no selected path, in the order of the mapped list.
	 */
	private List<ComponentPrototypePath> getPrototypesToRemove(List<ComponentPrototypePath> mapped, Set<ComponentPrototypePath> selected){
		List<ComponentPrototypePath> toRemove = new ArrayList<ComponentPrototypePath>();
		boolean mustBeRemoved;
		for (ComponentPrototypePath path: mapped){
			mustBeRemoved = true;
			for (ComponentPrototypePath selectedPath: selected){
				if(selectedPath.equals(path)) mustBeRemoved = false;
			}
			if(mustBeRemoved) toRemove.add(path);
		}
		return toRemove;
	}
	@Override
	protected void execute(IProgressMonitor monitor) throws CoreException
	{
		manageTargets(monitor);
	}
}
