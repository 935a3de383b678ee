/*
 * Reconciles the targets of an existing mapping with the component prototypes checked on the
 * edition page. manageTargets reads the current targets as ComponentPrototypePath values and maps
 * each selected path to its tree entry. It then works out which mapped paths are no longer
 * selected and which selected paths are not yet mapped. Removals require user confirmation in a
 * dialog on the UI thread. After confirmation, deletions run first and creations second. All
 * matching depends on ComponentPrototypePath equality, and on its hash code for the map keys.
 */
package com.calveria.ab.aat20.ui.wizards;

import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.swcomponent.composition.CompositionType;
import autosar20.system.SoftwareComposition;
import autosar20.system.SystemMapping;
import autosar20.system.swmapping.SwCompToEcuMapping;
import autosar20.system.topology.ECUInstance;

import com.calveria.ab.aat20.ui.wizards.pages.CustomTreeViewerData20ComponentPrototype;
import com.calveria.ab.aat20.ui.wizards.pages.SwCompToEcuMappingEditionPage20;
import com.calveria.ab.aat20.ui.wizards.pages.SwCompToEcuMappingTarget;
import com.calveria.ab.aat20.ui.wizards.utils.ComponentPrototypePath;
import com.calveria.ab.aat20.ui.wizards.utils.ConfirmDeleteMappingDialog;
import com.calveria.ab.common.ui.wizards.AbstractSwCompToEcuMappingEditionWizard;
import com.calveria.ab.common.ui.wizards.pages.AbstractSwCompToEcuMappingEditionPage;
import com.calveria.ab.common20.ui.treeviewer.data.CustomTreeViewerData20;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

public class SwCompToEcuMappingEditionWizard20
	extends
	AbstractSwCompToEcuMappingEditionWizard<ECUInstance, SystemMapping, SwCompToEcuMapping, SoftwareComposition, ComponentPrototype> {

	public SwCompToEcuMappingEditionWizard20(
			SwCompToEcuMapping arSwCompToEcuMapping) {
		super(arSwCompToEcuMapping);
	}

	protected AbstractSwCompToEcuMappingEditionPage<ECUInstance, SystemMapping, SwCompToEcuMapping, SoftwareComposition, ComponentPrototype> getSwCompToEcuMappingEditionPage() {
		return new SwCompToEcuMappingEditionPage20(arSwCompToEcuMapping);
	}

	private void manageTargets(IProgressMonitor monitor) throws CoreException {
		List<ComponentPrototypePath> mappedPrototypes = SwCompToEcuMappingTarget
				.getTargetMappings(arSwCompToEcuMapping);
		HashMap<ComponentPrototypePath, CustomTreeViewerData20<?>> selectedPrototypes = getSelectedPrototypes();

		List<ComponentPrototypePath> prototypesToRemove = getPrototypesToRemove(
				mappedPrototypes, selectedPrototypes.keySet());
		List<CustomTreeViewerData20<?>> protoToCreate = getPrototypesToCreate(
				mappedPrototypes, selectedPrototypes);

		// The removal paths are copied into a final list so the anonymous Runnable below can
		// capture them.
		final List<ComponentPrototypePath> listToRemove = new ArrayList<ComponentPrototypePath>();
		for (ComponentPrototypePath p : prototypesToRemove) {
			listToRemove.add(p);
		}

		if (!prototypesToRemove.isEmpty()) {
			// syncExec runs the dialog on the SWT UI thread and blocks until it closes, so finish
			// is set before it is read below. When nothing is to be removed, no dialog opens and
			// finish keeps its current value.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					ConfirmDeleteMappingDialog dlg = new ConfirmDeleteMappingDialog(
							editionPage.getShell(), listToRemove);
					finish = dlg.open() == Window.OK;
				}
			});
		}

		// Cancelling the dialog leaves the mapping untouched, including the creations the user
		// asked for.
		if (!finish)
			return;

		SwCompToEcuMappingTarget.deleteTargetMappings(arSwCompToEcuMapping,
				prototypesToRemove);

		SwCompToEcuMappingTarget.createTargetMappings(arSwCompToEcuMapping,
				protoToCreate);
	}

	/**
	 * Uses the same filter as the creation wizard, keeping only non-composition component
	 * prototypes. Each entry is keyed by its prototype path. Two entries with equal paths collapse
	 * into one, and the later entry wins.
	 */
	private HashMap<ComponentPrototypePath, CustomTreeViewerData20<?>> getSelectedPrototypes() {
		HashMap<ComponentPrototypePath, CustomTreeViewerData20<?>> selectedPrototypes = new HashMap<ComponentPrototypePath, CustomTreeViewerData20<?>>();
		for (Object o : editionPage.getSelection()) {
			if (o instanceof CustomTreeViewerData20) {
				CustomTreeViewerData20<?> treeData = (CustomTreeViewerData20<?>) o;
				Identifiable arObj = (Identifiable) treeData
						.getArObject();

				if (arObj instanceof ComponentPrototype) {
					ComponentPrototype atomicProto = (ComponentPrototype) arObj;
					if (atomicProto.getType() instanceof CompositionType)
						continue;
					// The cast requires every kept tree entry to be a
					// CustomTreeViewerData20ComponentPrototype; any other subclass throws
					// ClassCastException.
					selectedPrototypes.put(new ComponentPrototypePath(
							(CustomTreeViewerData20ComponentPrototype) treeData),
							treeData);
				}
			}
		}

		return selectedPrototypes;
	}

	/**
	 * Example: if A and B are selected and B and C are mapped, A is returned for creation and C
	 * becomes a removal in getPrototypesToRemove. Every selected path is compared against every
	 * mapped path.
	 */
	private List<CustomTreeViewerData20<?>> getPrototypesToCreate(
			List<ComponentPrototypePath> mapped,
			HashMap<ComponentPrototypePath, CustomTreeViewerData20<?>> selected) {
		List<CustomTreeViewerData20<?>> toCreate = new ArrayList<CustomTreeViewerData20<?>>();
		for (ComponentPrototypePath path : selected.keySet()) {
			boolean mustBeCreated = true;
			for (ComponentPrototypePath mappedPath : mapped) {
				if (mappedPath.equals(path))
					mustBeCreated = false;
			}
			if (mustBeCreated)
				toCreate.add(selected.get(path));
		}
		return toCreate;
	}

	/**
	 * Returns each mapped path that has no equal path among the selected ones. A path that appears
	 * twice in the mapped list is returned twice.
	 */
	private List<ComponentPrototypePath> getPrototypesToRemove(
			List<ComponentPrototypePath> mapped,
			Set<ComponentPrototypePath> selected) {
		List<ComponentPrototypePath> toRemove = new ArrayList<ComponentPrototypePath>();
		for (ComponentPrototypePath path : mapped) {
			boolean mustBeRemoved = true;
			for (ComponentPrototypePath selectedPath : selected) {
				if (selectedPath.equals(path))
					mustBeRemoved = false;
			}
			if (mustBeRemoved)
				toRemove.add(path);
		}
		return toRemove;
	}

	@Override
	protected void execute(IProgressMonitor monitor) throws CoreException {
		manageTargets(monitor);
	}

}
