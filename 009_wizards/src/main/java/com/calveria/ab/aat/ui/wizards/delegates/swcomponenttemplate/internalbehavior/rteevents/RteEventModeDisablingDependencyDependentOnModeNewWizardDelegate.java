/*
 * Limits the generic new-object wizard for a mode-disabling dependency to three features: the port
 * prototype, the mode declaration group prototype and the mode declaration. Everything else comes
 * from GenericNewWizardDelegate.
 */
package com.calveria.ab.aat.ui.wizards.delegates.swcomponenttemplate.internalbehavior.rteevents;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.generic.wizards.delegates.GenericNewWizardDelegate;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.emf.properties.PropertyFilter;

public class RteEventModeDisablingDependencyDependentOnModeNewWizardDelegate extends GenericNewWizardDelegate {

	public RteEventModeDisablingDependencyDependentOnModeNewWizardDelegate(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer);
	}

	@Override
	protected PropertyFilter createPropertyFilter(int part) {
		List<String> featureNames = new ArrayList<String>();
		featureNames.add("rPortPrototype");
		featureNames.add("modeDeclarationGroupPrototype");
		featureNames.add("modeDeclaration");
		return new PropertyFilter(featureNames, true);
	}
}
