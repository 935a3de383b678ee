/*
 * Wizard that edits an SWC-to-ECU mapping and, on finish, brings its targets in line with the tree
 * selection. manageTargets reads the currently mapped prototype paths and gets the selected
 * non-composition prototypes keyed by path. It splits the difference into paths to delete and tree
 * entries to create. When anything would be deleted the user must confirm on the display thread;
 * if accepted, deletions run before creations. It works through the inherited editionPage,
 * arSwCompToEcuMapping and finish fields, and differs from its parent by its page and that
 * confirmation.
 */
package com.calveria.ab.common30.ui.wizards;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.system.SoftwareComposition;
import autosar3x.system.SystemMapping;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.swmapping.SwcToEcuMapping;

import com.calveria.ab.common.ui.wizards.pages.AbstractSwCompToEcuMappingEditionPage;
import com.calveria.ab.common30.ui.treeviewer.data.CustomTreeViewerData30;
import com.calveria.ab.common30.ui.wizards.pages.ComponentSeparationEditionPage30;
import com.calveria.ab.common30.ui.wizards.pages.CustomTreeViewerData30ComponentPrototype;
import com.calveria.ab.common30.ui.wizards.pages.SwCompToEcuMappingTarget;
import com.calveria.ab.common30.ui.wizards.utils.ComponentPrototypePath;
import com.calveria.ab.common30.ui.wizards.utils.ConfirmDeleteMappingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Display;

public class ComponentSeparationEditionWizard30
	extends SoftwareCompositionEditionWizard30
{
	public ComponentSeparationEditionWizard30( SwcToEcuMapping arSwCompToEcuMapping )
	{
		super( arSwCompToEcuMapping );
	}

	@Override
	protected AbstractSwCompToEcuMappingEditionPage<EcuInstance, SystemMapping, SwcToEcuMapping, SoftwareComposition, ComponentPrototype> getSwCompToEcuMappingEditionPage()
	{
		return new ComponentSeparationEditionPage30( arSwCompToEcuMapping );
	}

	@Override
	protected void manageTargets(IProgressMonitor monitor) throws CoreException
	{
		List<ComponentPrototypePath> mappedPrototypes = SwCompToEcuMappingTarget.getTargetMappings(arSwCompToEcuMapping);
		HashMap<ComponentPrototypePath, CustomTreeViewerData30<?>> selectedPrototypes = getSelectedPrototypes();
		
		List<ComponentPrototypePath> prototypesToRemove = getPrototypesToRemove(mappedPrototypes, selectedPrototypes.keySet());
		List<CustomTreeViewerData30<?>> protoToCreate = getPrototypesToCreate(mappedPrototypes, selectedPrototypes);
		
		// The removal list is copied into a final local so the anonymous Runnable below can use
		// it.
		final List<ComponentPrototypePath> listToRemove = new ArrayList<ComponentPrototypePath>();
		for(ComponentPrototypePath p : prototypesToRemove)
		{	//On ajoute tout ce qu'on a.
			listToRemove.add(p);
		}
		
		// With nothing to delete, no dialog appears and finish keeps the value it already had.
		if(!prototypesToRemove.isEmpty())
		{ 
			// The dialog must open on the display thread; syncExec blocks until the user answers,
			// so finish is set before it is read below.
			Display.getDefault().syncExec( new Runnable()
			{
				
				@Override
				public void run() 
				{
					ConfirmDeleteMappingDialog dlg = new ConfirmDeleteMappingDialog( editionPage.getShell(), listToRemove );
					finish = (dlg.open() == IDialogConstants.OK_ID);
				}
			});
		}
		
		// Cancelling leaves the mapping untouched: neither deletions nor creations happen.
		if( !finish )
		{
			return;
		}
		
		SwCompToEcuMappingTarget.deleteTargetMappings(arSwCompToEcuMapping, prototypesToRemove);
		SwCompToEcuMappingTarget.createTargetMappings(arSwCompToEcuMapping, protoToCreate);
	}

	/**
	 * Keys each selected tree entry whose element is a non-composition ComponentPrototype by its
	 * prototype path. Any such entry must be a CustomTreeViewerData30ComponentPrototype, or the
	 * cast throws. Entries with equal paths keep the last one.
	 */
	@Override
	protected HashMap<ComponentPrototypePath, CustomTreeViewerData30<?>> getSelectedPrototypes()
	{
		HashMap<ComponentPrototypePath, CustomTreeViewerData30<?>> selectedPrototypes = new HashMap<ComponentPrototypePath, CustomTreeViewerData30<?>>();
		for( Object o : editionPage.getSelection() )
		{
			if( o instanceof CustomTreeViewerData30 )
			{
				CustomTreeViewerData30<?> treeData = (CustomTreeViewerData30<?>) o;
				Identifiable arObj = (Identifiable)treeData.getArObject();
				if( arObj instanceof ComponentPrototype )
				{
					ComponentPrototype atomicProto = (ComponentPrototype)arObj;
					if( ! (atomicProto.getType() instanceof CompositionType ) )
					{
						selectedPrototypes.put( 
								new ComponentPrototypePath(	(CustomTreeViewerData30ComponentPrototype)treeData ),
								(CustomTreeViewerData30<?>)treeData );
					}
				}
			}
		}

		return selectedPrototypes;
	}	
	

	/**
	 * Set difference by equals: with mapped paths A and B and selected paths B and C, only C's
	 * tree entry is returned, in the HashMap's key order.
	 */
	@Override
	protected List<CustomTreeViewerData30<?>> getPrototypesToCreate(List<ComponentPrototypePath> mapped, 
			HashMap<ComponentPrototypePath, CustomTreeViewerData30<?>> selected )
	{
		List<CustomTreeViewerData30<?>> toCreate = new ArrayList<CustomTreeViewerData30<?>>();

		for( ComponentPrototypePath path : selected.keySet() )
		{
			boolean mustBeCreated = true;
			for(ComponentPrototypePath mappedPath: mapped)
			{
				if(mappedPath.equals(path))
				{
					mustBeCreated = false;
				}
			}
			if(mustBeCreated)
			{
				toCreate.add(selected.get(path));
			}
		}
		
		return toCreate;
	}

	/**
	 * The reverse difference: with mapped A and B and selected B and C, only A is returned; a path
	 * mapped twice and not selected appears twice.
	 */
	@Override
	protected List<ComponentPrototypePath> getPrototypesToRemove(List<ComponentPrototypePath> mapped,
			Set<ComponentPrototypePath> selected )
	{
		List<ComponentPrototypePath> toRemove = new ArrayList<ComponentPrototypePath>();
		
		for(ComponentPrototypePath path: mapped)
		{
			boolean mustBeRemoved = true;
			for(ComponentPrototypePath selectedPath : selected)
			{
				if(selectedPath.equals(path))
				{
					mustBeRemoved = false;
				}
			}
			if(mustBeRemoved)
			{
				toRemove.add(path);
			}
		}
		return toRemove;
	}
}
