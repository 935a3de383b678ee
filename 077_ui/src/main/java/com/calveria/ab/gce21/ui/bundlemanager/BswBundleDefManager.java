/*
 * Finds model elements from the current workbench selection and keeps bundle data in a
 * "bundlePackage" entry of an Identifiable's extensions map. The selection lookups take the first
 * selected ContextItemProvider and climb its parents until an element of the wanted type appears.
 * setExtension creates the admin data and bundle package on first use, then files the object into
 * the package list that matches its type, and getExtension reads that package back. The bundle
 * listings flatten nested sub-bundles into one list, and the module-configuration query builds on
 * them. The class keeps no state beyond its shared INSTANCE.
 */
package com.calveria.ab.gce21.ui.bundlemanager;

import autosar21.ecucdescription.EcuConfiguration;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucparameterdef.EcuParameterDefinition;
import autosar21.extensions.bswbundle.BswBundleDescription;
import autosar21.extensions.bswbundle.BswBundleFactory;
import autosar21.extensions.bswbundle.BundleConfiguration;
import autosar21.extensions.bswbundle.BundleDef;
import autosar21.extensions.bswbundle.BundlePackage;
import autosar21.genericstructure.commonpatterns.admindata.AdminData;
import autosar21.genericstructure.commonpatterns.admindata.AdmindataFactory;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.PlatformUI;

public final class BswBundleDefManager
{
	public static final BswBundleDefManager INSTANCE = new BswBundleDefManager();
	
	/**
	 * Returns null when the selection is not structured or is empty, when its first element is not
	 * a ContextItemProvider, or when no ARPackage is found on the way up. It reads the active
	 * workbench window, so it needs one to exist.
	 */
	public ARPackage getARPackageFromSelection()
	{
		ISelection selection = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService().getSelection();
		if ((selection instanceof IStructuredSelection) && !selection.isEmpty())
		{
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			
			Object firstElement = structuredSelection.getFirstElement();
			if (firstElement instanceof ContextItemProvider)
			{
				ContextItemProvider cxtItemProvider = (ContextItemProvider) firstElement;
				return getARPackage(cxtItemProvider);
			}
		}
		return null;
	}
	
	/**
	 * Works like getARPackageFromSelection, but looks for the nearest EcuParameterDefinition
	 * instead of an ARPackage.
	 */
	public EcuParameterDefinition getEcuParameterDefinitionFromSelection()
	{
		ISelection selection = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService().getSelection();
		if ((selection instanceof IStructuredSelection) && !selection.isEmpty())
		{
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			
			Object firstElement = structuredSelection.getFirstElement();
			if (firstElement instanceof ContextItemProvider)
			{
				ContextItemProvider cxtItemProvider = (ContextItemProvider) firstElement;
				return getEcuParameterDefinition(cxtItemProvider);
			}
		}
		return null;
	}

	/**
	 * Covers nested sub-bundles as well, because it goes through getBundleConfigurations. A module
	 * configuration referenced by two bundles appears twice, since nothing removes duplicates.
	 */
	public List<ModuleConfiguration> getAllModuleConfsReferencedByBundles(EcuConfiguration ecuConf)
	{
		List<BundleConfiguration> bundleConfigurations = getBundleConfigurations(ecuConf);
		List<ModuleConfiguration> result = new ArrayList<>();
		for (BundleConfiguration bundleConf : bundleConfigurations)
		{
			result.addAll(bundleConf.getModuleConfigurations());
		}
		return result;
	}	
	
	public List<BundleConfiguration> getBundleConfigurations(EcuConfiguration ecuConf)
	{
		BundlePackage bundlePackage = getExtension(ecuConf);
		if (bundlePackage != null)
		{
			return getBundleConfigurations(bundlePackage);
		}
		// This empty list is immutable, unlike the ArrayList returned when a package exists, so
		// callers must not add to the result.
		return Collections.emptyList();
	}
	
	/**
	 * Each top-level entry is followed by all of its descendants. Example: top-level A has
	 * sub-bundles B and E, B has C, and D is another top-level entry, which gives A, B, E, C, D.
	 * The bundlePackage must not be null.
	 */
	public List<BundleConfiguration> getBundleConfigurations(BundlePackage bundlePackage)
	{
		List<BundleConfiguration> result = new ArrayList<>();
		for (BundleConfiguration bundleConf : bundlePackage.getBundleConfigurations())
		{
			result.add(bundleConf);
			result.addAll(getAllSubBundles(bundleConf));
		}
		return result;
	}
	
	/**
	 * Unlike getBundleConfigurations(BundlePackage), this accepts null and returns an immutable
	 * empty list. Nesting is flattened in the same order.
	 */
	public List<BundleDef> getBundleDefinitions(BundlePackage bundlePackage)
	{
		if (bundlePackage != null)
		{
			List<BundleDef> result = new ArrayList<>();
			for (BundleDef bundleDef: bundlePackage.getBundleDefs())
			{
				result.add(bundleDef);
				result.addAll(getAllSubBundles(bundleDef));
			}
			return result;
		}
		return Collections.emptyList();
	}

	public BundlePackage getExtension(Identifiable extendedObject)
	{
		// A null argument fails here with an assertion exception instead of a later
		// NullPointerException.
		Assert.isNotNull(extendedObject);
		
		Map<String, Object> extensions = extendedObject.getExtensions();
		Object object = extensions.get("bundlePackage");
		// Returns null both when the key is missing and when its value has another type.
		if (object instanceof BundlePackage)
		{
			return (BundlePackage) object;
		}
		return null;
	}

	public void setExtension(Identifiable extendedObject, EObject extensionObject)
	{
		Assert.isNotNull(extendedObject);
		// Only these three types are accepted; anything else fails here with an
		// IllegalArgumentException.
		Assert.isLegal(extensionObject instanceof BundleDef || extensionObject instanceof BundleConfiguration || extensionObject instanceof BswBundleDescription);
		
		// Admin data is created and attached before the extensions map is read.
		AdminData adminData = extendedObject.getAdminData();
		if (adminData == null)
		{
			adminData = AdmindataFactory.eINSTANCE.createAdminData();
			extendedObject.setAdminData(adminData);
		}
		Map<String, Object> extensions = extendedObject.getExtensions();
		// A new BundlePackage is created only when the object has no "bundlePackage" entry yet.
		if (!extensions.containsKey("bundlePackage"))
		{
			BundlePackage bundlePackage = createBundlePackage();
			doSetExtension(bundlePackage, extensionObject);
			extendedObject.getExtensions().put("bundlePackage", bundlePackage);
		}
		else
		{
			// If the key holds something other than a BundlePackage, the object is silently not
			// added.
			Object object = extensions.get("bundlePackage");
			if (object instanceof BundlePackage)
			{
				doSetExtension((BundlePackage) object, extensionObject);
			}
		}
	}

	/**
	 * Every new package gets the same short name and a fresh random UUID.
	 */
	private BundlePackage createBundlePackage()
	{
		BundlePackage bundlePackage = BswBundleFactory.eINSTANCE.createBundlePackage();
		bundlePackage.setShortName("bundleRoot");
		bundlePackage.setUuid(generateUUID());
		return bundlePackage;
	}

	/**
	 * Each type goes to its own list in the package; a type that matches none of the three is
	 * ignored.
	 */
	private void doSetExtension(BundlePackage bundlePackage, EObject extensionObject)
	{
		if (extensionObject instanceof BundleDef)
		{
			bundlePackage.getBundleDefs().add((BundleDef) extensionObject);
		}
		else if (extensionObject instanceof BundleConfiguration)
		{
			bundlePackage.getBundleConfigurations().add((BundleConfiguration) extensionObject);
		}
		else if (extensionObject instanceof BswBundleDescription)
		{
			bundlePackage.getBswBundleDescriptions().add((BswBundleDescription) extensionObject);
		}
		// TODO - Print an Error if not one of these types !		
	}	
	
	/**
	 * Lists all direct sub-bundles first, then recurses into each one, so children come before
	 * grandchildren within each subtree.
	 */
	private Collection<? extends BundleConfiguration> getAllSubBundles(BundleConfiguration bundleConfiguration)
	{
		List<BundleConfiguration> result = new ArrayList<>();
		result.addAll(bundleConfiguration.getSubBundles());
		for (BundleConfiguration bundleConf: bundleConfiguration.getSubBundles())
		{
			result.addAll(getAllSubBundles(bundleConf));
		}		
		return result;
	}
	private Collection<? extends BundleDef> getAllSubBundles(BundleDef bundleDefinition)
	{
		List<BundleDef> result = new ArrayList<>();
		result.addAll(bundleDefinition.getSubBundles());
		for (BundleDef bundleDef : bundleDefinition.getSubBundles())
		{
			result.addAll(getAllSubBundles(bundleDef));
		}
		return result;
	}

	/**
	 * Checks the provider's own value first, then asks it for that value's parent. The search
	 * stops with null once the parent is no longer a ContextItemProvider.
	 */
	private ARPackage getARPackage(ContextItemProvider cxtItemProvider)
	{
		Object value = cxtItemProvider.getValue();
		if (value instanceof ARPackage)
		{
			return (ARPackage) value;
		}
		Object parent = cxtItemProvider.getParent(value);
		if (parent instanceof ContextItemProvider)
		{
			ContextItemProvider cxItemProvider = (ContextItemProvider) parent;
			return getARPackage(cxItemProvider);
		}
		return null;
	}

	private EcuParameterDefinition getEcuParameterDefinition(ContextItemProvider cxtItemProvider)
	{
		Object value = cxtItemProvider.getValue();
		if (value instanceof EcuParameterDefinition)
		{
			return (EcuParameterDefinition) value;
		}
		Object parent = cxtItemProvider.getParent(value);
		if (parent instanceof ContextItemProvider)
		{
			ContextItemProvider cxItemProvider = (ContextItemProvider) parent;
			return getEcuParameterDefinition(cxItemProvider);
		}
		return null;
	}
	
	/**
	 * Gives a random UUID in its standard 36-character text form.
	 */
	public static String generateUUID()
	{
		return UUID.randomUUID().toString();
	}	
}
