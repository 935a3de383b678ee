package com.calveria.ab.common21.bindings.identifiable;

import autosar21.edit.Activator;
import autosar21.genericstructure.commonpatterns.languagedatamodel.L2;
import autosar21.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelFactory;
import autosar21.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelPackage;
import autosar21.genericstructure.commonpatterns.multilanguagedata.MlData2;
import autosar21.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataFactory;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Binds the desc text of an AUTOSAR 2.1 Identifiable to the first L2 entry only, whose text is
 * a plain attribute in 2.1. Any further L2 entries are never read or written here.
 */
public class IdentifiableDescBinding extends GenericSinglePropertyBinding
{

	public IdentifiableDescBinding(Object anOriginalOwner,
			IProperty anIProperty, IPropertyBindingCustomizer aBindingCustomizer)
	{
		super(anOriginalOwner, anIProperty, aBindingCustomizer);
	}

	/**
	 * The first L2 of the desc, or null when there is none.
	 */
	public Object getValueOwner()
	{
		MlData2 lDesc = ((Identifiable) propertyOwner).getDesc();
		if (lDesc != null && lDesc.getL2s().size() != 0)
		{
			return lDesc.getL2s().get(0);
		}
		return null;
	}

	public EStructuralFeature getValueFeature()
	{
		return LanguagedatamodelPackage.eINSTANCE.getL2_Text();
	}

	public String getDisplayName()
	{
		return Activator.INSTANCE
				.getString("_UI_Identifiable_desc_feature");
	}

	/**
	 * Every missing level yields "" rather than null.
	 */
	public Object getPropertyValue()
	{
		L2 lL2 = (L2) getValueOwner();
		if (lL2 != null && lL2.getText() != null)
		{
			return lL2.getText();
		}
		return "";
	}

	/**
	 * Creates a missing desc and first L2 on demand, so a set on a bare Identifiable builds
	 * the structure before writing text.
	 */
	protected void doSetPropertyValue(Object newValue)
	{
		MlData2 lDesc = ((Identifiable) propertyOwner).getDesc();
		if (lDesc == null)
		{
			lDesc = MultilanguagedataFactory.eINSTANCE.createMlData2();
			((Identifiable) propertyOwner).setDesc(lDesc);
		}
		EList<L2> lL2s = lDesc.getL2s();
		if (lL2s.size() == 0)
		{
			lL2s.add(LanguagedatamodelFactory.eINSTANCE.createL2());
		}
		// Null becomes "", matching what getPropertyValue returns for missing text.
		lL2s.get(0).setText(newValue != null ? newValue.toString() : "");
	}

}
