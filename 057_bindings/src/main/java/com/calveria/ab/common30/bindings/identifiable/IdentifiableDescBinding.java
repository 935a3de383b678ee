/*
 * Exposes the description of an Identifiable as a single editable text property. Reading and
 * writing both go through the first L2 entry of the element's MlData2 description.
 * getPropertyValue reads that entry's text, and doSetPropertyValue first creates the MlData2 and
 * the first L2 if they are missing, then sets the text. getValueOwner wraps the first
 * mixed-content entry of the same L2, to be paired with the text feature from getValueFeature.
 * propertyOwner must be an Identifiable, otherwise every cast here fails.
 */
package com.calveria.ab.common30.bindings.identifiable;

import autosar3x.edit.Activator;
import autosar3x.genericstructure.commonpatterns.inlinetextmodel.InlinetextmodelPackage;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.L2;
import autosar3x.genericstructure.commonpatterns.multilanguagedata.MlData2;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.util.Autosar3xFactory;

import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.edit.provider.FeatureMapEntryWrapperItemProvider;

public class IdentifiableDescBinding extends GenericSinglePropertyBinding
{

	public IdentifiableDescBinding(Object anOriginalOwner,
			IProperty anIProperty, IPropertyBindingCustomizer aBindingCustomizer)
	{
		super(anOriginalOwner, anIProperty, aBindingCustomizer);
	}

	/**
	 * Returns null when there is no description, no L2 entry, or the first L2 has a null or empty
	 * mixed map, so callers then have nothing to edit.
	 */
	public Object getValueOwner()
	{
		MlData2 lDesc = ((Identifiable) propertyOwner).getDesc();
		if (lDesc != null)
		{
			EList<L2> lL2s = lDesc.getL2s();
			if (lL2s.size() != 0)
			{
				L2 lL2 = lL2s.get(0);
				FeatureMap lMixed = lL2.getMixed();
				if (lMixed != null && lMixed.size() > 0)
				{
					// Wrap the first mixed-content entry of the first L2
					EStructuralFeature lMixedFeature = InlinetextmodelPackage.eINSTANCE
							.getMixedContent2_Mixed();
					// Index 0 matches the entry taken from the map, and the adapter factory comes
					// from the customizer's item delegator for this L2.
					return new FeatureMapEntryWrapperItemProvider(
							lMixed.get(0), lL2,
							(EAttribute) lMixedFeature, 0, customizer
									.getItemDelegator(lL2).getAdapterFactory(),
							null);
				}
			}
		}
		return null;
	}

	public EStructuralFeature getValueFeature()
	{
		return XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_Text();
	}

	public String getDisplayName()
	{
		return Activator.getPlugin().getString("_UI_Identifiable_desc_feature");
	}

	/**
	 * Never returns null: a missing description, an empty L2 list or a null text all yield "", so
	 * an element with one L2 whose text is null reads as an empty string.
	 */
	public Object getPropertyValue()
	{
		MlData2 lDesc = ((Identifiable) propertyOwner).getDesc();
		if (lDesc != null)
		{
			EList<L2> lL2s = lDesc.getL2s();
			if (lL2s.size() != 0)
			{
				L2 lL2 = lL2s.get(0);
				String lText = lL2.getText();
				if (lText != null)
				{
					return lText;
				}
			}
		}
		return "";
	}

	protected void doSetPropertyValue(Object newValue)
	{
		MlData2 lDesc = ((Identifiable) propertyOwner).getDesc();
		if (lDesc == null)
		{
			lDesc = Autosar3xFactory.eINSTANCE.createMlData2();
			((Identifiable) propertyOwner).setDesc(lDesc);
		}
		EList<L2> lL2s = lDesc.getL2s();
		// Adds a first L2 only when the list is empty, so existing entries are kept and only entry
		// 0 is written.
		if (lL2s.size() == 0)
		{
			L2 lL2 = Autosar3xFactory.eINSTANCE.createL2();
			lDesc.getL2s().add(lL2);
		}
		L2 lL2 = lL2s.get(0);
		// A null value is stored as empty text, matching the "" that getPropertyValue reports for
		// missing text.
		lL2.setText(newValue != null ? newValue.toString() : "");
	}

}
