/*
 * Wizard that edits an SWC-to-ECU mapping constraint and, on finish, brings its targets in line
 * with the tree selection without asking the user. manageTargets reads the mapped prototype paths
 * and gets the selected non-composition prototypes keyed by path. It then deletes mapped paths
 * that are no longer selected and creates mappings for selected entries not yet mapped. Targets
 * change only while the inherited finish flag is true.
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
import com.calveria.ab.common30.ui.wizards.pages.CustomTreeViewerData30ComponentPrototype;
import com.calveria.ab.common30.ui.wizards.pages.SoftwareCompositionEditionPage30;
import com.calveria.ab.common30.ui.wizards.pages.SwCompToEcuMappingTarget;
import com.calveria.ab.common30.ui.wizards.utils.ComponentPrototypePath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class SoftwareCompositionEditionWizard30
	extends SwCompToEcuMappingEditionWizard30
{
	public SoftwareCompositionEditionWizard30( SwcToEcuMapping arSwCompToEcuMapping )
	{
		super( arSwCompToEcuMapping );
	}

	@Override
	protected AbstractSwCompToEcuMappingEditionPage<EcuInstance, SystemMapping, SwcToEcuMapping, SoftwareComposition, ComponentPrototype> getSwCompToEcuMappingEditionPage()
	{
		return new SoftwareCompositionEditionPage30( arSwCompToEcuMapping );
	}

	
	/**
	 * Fixed window title for this wizard.
	 */
	protected String getWindowTitleString()
	{
		return "Edit Mapping Constraint";
	}
	
	

	/**
	 * Unlike the separation wizard's version, no confirmation is asked here, so deletions happen
	 * whenever finish is true.
	 */
	@Override
	protected void manageTargets(IProgressMonitor monitor) throws CoreException
	{
		List<ComponentPrototypePath> mappedPrototypes = SwCompToEcuMappingTarget.getTargetMappings(arSwCompToEcuMapping);
		HashMap<ComponentPrototypePath, CustomTreeViewerData30<?>> selectedPrototypes = getSelectedPrototypes();
		
		List<ComponentPrototypePath> prototypesToRemove = getPrototypesToRemove(mappedPrototypes, selectedPrototypes.keySet());
		List<CustomTreeViewerData30<?>> protoToCreate = getPrototypesToCreate(mappedPrototypes, selectedPrototypes);
		
		final List<ComponentPrototypePath> listToRemove = new ArrayList<ComponentPrototypePath>();
		for(ComponentPrototypePath p : prototypesToRemove)
		{	//On ajoute tout ce qu'on a.
			listToRemove.add(p);
		}
		
		// finish is never set in this method, so its current value alone decides whether targets
		// are touched.
		if( !finish )
		{
			return;
		}
		
		// Deletions run before creations, both against the same mapping.
		SwCompToEcuMappingTarget.deleteTargetMappings(arSwCompToEcuMapping, prototypesToRemove);
		SwCompToEcuMappingTarget.createTargetMappings(arSwCompToEcuMapping, protoToCreate);
	}

	/**
	 * Keeps only entries whose element is a ComponentPrototype typed by something other than a
	 * CompositionType. Such entries are cast to CustomTreeViewerData30ComponentPrototype to build
	 * the path key, and entries with equal paths keep the last one.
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
								new ComponentPrototypePath((CustomTreeViewerData30ComponentPrototype)treeData),
								(CustomTreeViewerData30<?>)treeData );
					}
				}
			}
		}

		return selectedPrototypes;
	}	
	

	/**
	 * Keeps each selected entry whose path equals no mapped path: mapped A and B with selected B
	 * and C yields C's entry, in the HashMap's key order.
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
	 * Keeps each mapped path equal to no selected path: mapped A and B with selected B and C
	 * yields A, and a path mapped twice and not selected is listed twice.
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
