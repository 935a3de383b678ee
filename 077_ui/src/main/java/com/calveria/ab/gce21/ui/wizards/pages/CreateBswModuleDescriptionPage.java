/*
 * Wizard page for creating a BswModuleDescription that shows only the vendorSpecificModuleDef
 * reference and sets up its combo. For that key, the combo is built with SWT.NONE and 12 visible
 * rows, and each entry reads as the short name followed by the absolute qualified name in
 * brackets. The choices are the ModuleDef instances that EObjectUtil finds from the container and
 * that refine no other ModuleDef, sorted with ABCommon21Comparator. Every other key falls through
 * to GenericPage21.
 */
package com.calveria.ab.gce21.ui.wizards.pages;

import autosar21.ecucparameterdef.ModuleDef;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common21.ui.wizards.pages.GenericPage21;
import com.calveria.ab.common21.utils.ABCommon21Comparator;
import com.calveria.ab.compatibility.EObjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.swt.SWT;

/**
 * "Create" page for BswModuleDescription
 */
public class CreateBswModuleDescriptionPage extends GenericPage21
{

	/*****************************************************************************
	 * Key for (StringDialogFields
	 ****************************************************************************/

	@SuppressWarnings("hiding")
	private static String KEY_vendorSpecific = "BswModuleDescription.vendorSpecificModuleDef"; //$NON-NLS-1$

	/*****************************************************************************
	 * Constructor
	 ****************************************************************************/

	public CreateBswModuleDescriptionPage(EObject container, EObject newObject)
	{
		super(container, newObject);
	}

	/*****************************************************************************
	 * Overrides for externalReference
	 ****************************************************************************/

	@Override
	protected int getComboStyle(String key)
	{
		// Without SWT.READ_ONLY, an SWT combo accepts typed text as well as a pick from its list.
		if (key.equals(KEY_vendorSpecific))
		{
			return SWT.NONE;
		}
		return super.getComboStyle(key);
	}

	@Override
	protected int getComboVisibleItemCount(String key)
	{
		if (key.equals(KEY_vendorSpecific))
		{
			return 12;
		}
		return super.getComboVisibleItemCount(key);
	}

	@Override
	protected String getItemValueAsString(String key, EObject item)
	{
		if (key.equals(KEY_vendorSpecific))
		{
			// The cast relies on every item listed for this key being Identifiable. The label is
			// the short name, two spaces, then the qualified name in square brackets.
			return new StringBuilder().append(((Identifiable) item).getShortName()).append("  [") //$NON-NLS-1$
					.append(AutosarURIFactory.getAbsoluteQualifiedName(item)).append("]") //$NON-NLS-1$
					.toString();
		}
		return super.getItemValueAsString(key, item);
	}

	@Override
	protected List<EObject> getReferenceables(String key, EReference eReference)
	{
		if (key.equals(KEY_vendorSpecific))
		{
			List<ModuleDef> moduleDefs = EObjectUtil.getAllInstancesOf(container, ModuleDef.class);

			// Remove the items which refine another one
			for (ModuleDef moduleDef : new ArrayList<ModuleDef>(moduleDefs))
			{
				// Iterating over a copy lets matches be removed from moduleDefs without a
				// ConcurrentModificationException. Only ModuleDefs with a null refined reference
				// stay in the list.
				if (moduleDef.getRefinedModuleDef() != null)
				{
					moduleDefs.remove(moduleDef);
				}
			}

			// Sort the items
			Collections.sort(moduleDefs, new ABCommon21Comparator());

			// A List<ModuleDef> is not a List<EObject> in Java generics, so the sorted items are
			// copied into a new list of the declared return type.
			List<EObject> referenceables = new ArrayList<EObject>();

			for (ModuleDef mDef : moduleDefs)
			{
				referenceables.add(mDef);
			}

			return referenceables;
		}
		return super.getReferenceables(key, eReference);
	}

	@Override
	protected boolean isDisplayed(EReference eReference)
	{
		// Only the reference named vendorSpecificModuleDef is shown; every other reference of the
		// new object gets no control on this page.
		return (eReference.getName().equals("vendorSpecificModuleDef")); //$NON-NLS-1$
	}
}
