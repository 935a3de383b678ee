/*
 * Exposes the long name of an Identifiable as a single editable text property, working on the
 * first L4 entry of its MlData4 long name. getPropertyValue reads that entry's text, and
 * doSetPropertyValue builds any missing MlData4 or first L4 before writing. getValueOwner wraps
 * the first mixed-content entry of the same L4 to pair with the text feature returned by
 * getValueFeature. The casts require propertyOwner to be an Identifiable.
 */
package com.calveria.ab.common30.bindings.identifiable;

import autosar3x.edit.Activator;
import autosar3x.genericstructure.commonpatterns.inlinetextmodel.InlinetextmodelPackage;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.L4;
import autosar3x.genericstructure.commonpatterns.multilanguagedata.MlData4;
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

public class IdentifiableLongNameBinding extends GenericSinglePropertyBinding
{

	public IdentifiableLongNameBinding(Object anOriginalOwner,
			IProperty anIProperty, IPropertyBindingCustomizer aBindingCustomizer)
	{
		super(anOriginalOwner, anIProperty, aBindingCustomizer);
	}

	/**
	 * Yields null unless a long name exists with at least one L4 whose mixed map is non-null and
	 * non-empty.
	 */
	public Object getValueOwner()
	{
		MlData4 lLongName = ((Identifiable) propertyOwner).getLongName();
		if (lLongName != null)
		{
			EList<L4> lL4s = lLongName.getL4s();
			if (lL4s.size() != 0)
			{
				L4 lL4 = lL4s.get(0);
				FeatureMap lMixed = lL4.getMixed();
				if (lMixed != null && lMixed.size() > 0)
				{
					// Wrap the first mixed-content entry of the first L4
					EStructuralFeature lMixedFeature = InlinetextmodelPackage.eINSTANCE
							.getMixedContent4_Mixed();
					// The wrapper points at mixed entry 0 of the first L4, using the adapter
					// factory of the customizer's item delegator for that L4.
					return new FeatureMapEntryWrapperItemProvider(
							lMixed.get(0), lL4,
							(EAttribute) lMixedFeature, 0, customizer
									.getItemDelegator(lL4).getAdapterFactory(),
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

	/**
	 * The label is looked up by key through Activator.INSTANCE, while the description binding goes
	 * through Activator.getPlugin().
	 */
	public String getDisplayName()
	{
		return Activator.INSTANCE
				.getString("_UI_Identifiable_longName_feature");
	}

	/**
	 * Falls back to "" at each missing level, so the result is never null.
	 */
	public Object getPropertyValue()
	{
		MlData4 lLongName = ((Identifiable) propertyOwner).getLongName();
		if (lLongName != null)
		{
			EList<L4> lL4s = lLongName.getL4s();
			if (lL4s.size() != 0)
			{
				L4 lL4 = lL4s.get(0);
				String lText = lL4.getText();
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
		MlData4 lLongName = ((Identifiable) propertyOwner).getLongName();
		if (lLongName == null)
		{
			lLongName = Autosar3xFactory.eINSTANCE.createMlData4();
			((Identifiable) propertyOwner).setLongName(lLongName);
		}
		EList<L4> lL4s = lLongName.getL4s();
		// Only an empty list gets a new L4, which guarantees that index 0 exists for the write
		// below and leaves further L4 entries untouched.
		if (lL4s.size() == 0)
		{
			L4 lL4 = Autosar3xFactory.eINSTANCE.createL4();
			lLongName.getL4s().add(lL4);
		}
		L4 lL4 = lL4s.get(0);
		// Null becomes "", so clearing the property leaves an empty L4 instead of removing it.
		String lNewLongName = newValue != null ? newValue.toString() : "";
		lL4.setText(lNewLongName);
	}

}
