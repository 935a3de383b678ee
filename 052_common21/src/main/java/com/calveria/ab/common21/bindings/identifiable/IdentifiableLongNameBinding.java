package com.calveria.ab.common21.bindings.identifiable;

import autosar21.edit.Activator;
import autosar21.genericstructure.commonpatterns.languagedatamodel.L4;
import autosar21.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelFactory;
import autosar21.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelPackage;
import autosar21.genericstructure.commonpatterns.multilanguagedata.MlData4;
import autosar21.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataFactory;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Binds the longName text of an AUTOSAR 2.1 Identifiable to the first L4 entry only, whose text is
 * a plain attribute in 2.1. Any further L4 entries are never read or written here.
 */
public class IdentifiableLongNameBinding extends GenericSinglePropertyBinding
{

	public IdentifiableLongNameBinding(Object anOriginalOwner,
			IProperty anIProperty, IPropertyBindingCustomizer aBindingCustomizer)
	{
		super(anOriginalOwner, anIProperty, aBindingCustomizer);
	}

	/**
	 * The first L4 of the longName, or null when there is none.
	 */
	public Object getValueOwner()
	{
		MlData4 lLongName = ((Identifiable) propertyOwner).getLongName();
		if (lLongName != null && lLongName.getL4s().size() != 0)
		{
			return lLongName.getL4s().get(0);
		}
		return null;
	}

	public EStructuralFeature getValueFeature()
	{
		return LanguagedatamodelPackage.eINSTANCE.getL4_Text();
	}

	public String getDisplayName()
	{
		return Activator.INSTANCE
				.getString("_UI_Identifiable_longName_feature");
	}

	/**
	 * Every missing level yields "" rather than null.
	 */
	public Object getPropertyValue()
	{
		L4 lL4 = (L4) getValueOwner();
		if (lL4 != null && lL4.getText() != null)
		{
			return lL4.getText();
		}
		return "";
	}

	/**
	 * Creates a missing longName and first L4 on demand, so a set on a bare Identifiable builds
	 * the structure before writing text.
	 */
	protected void doSetPropertyValue(Object newValue)
	{
		MlData4 lLongName = ((Identifiable) propertyOwner).getLongName();
		if (lLongName == null)
		{
			lLongName = MultilanguagedataFactory.eINSTANCE.createMlData4();
			((Identifiable) propertyOwner).setLongName(lLongName);
		}
		EList<L4> lL4s = lLongName.getL4s();
		if (lL4s.size() == 0)
		{
			lL4s.add(LanguagedatamodelFactory.eINSTANCE.createL4());
		}
		// Null becomes "", matching what getPropertyValue returns for missing text.
		lL4s.get(0).setText(newValue != null ? newValue.toString() : "");
	}

}
