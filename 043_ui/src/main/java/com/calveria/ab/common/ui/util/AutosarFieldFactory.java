package com.calveria.ab.common.ui.util;

import com.calveria.ab.common.ui.wizards.AutosarNewWizard;
import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.generic.adapters.GenericListAdapter;
import com.calveria.commons.emf.ui.generic.manager.GenericFieldManager;
import com.calveria.commons.emf.ui.generic.util.GenericFieldFactory;

import org.artop.ecl.emf.properties.PropertyFilter;
import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * AutosarFieldFactory is a factory to populate property site for Autosar model objects
 * It is based on the generic implementation :
 * - defines specific Wizard for ADD command
 */
public class AutosarFieldFactory extends GenericFieldFactory {
	
	/**
	 * Constructor
	 * 
	 * @param input
	 * @param fieldMgr
	 * @param customizer
	 * @param labelProvider
	 * @param widgetFactory
	 * @param propertyFilter
	 */
	public AutosarFieldFactory(Object input, GenericFieldManager fieldMgr,
			IPropertyBindingCustomizer customizer, ILabelProvider labelProvider,
			IWidgetFactory widgetFactory, PropertyFilter propertyFilter) {
		// Arguments go unchanged to the generic factory; only the list adapter differs.
		super(input, fieldMgr, customizer, labelProvider, widgetFactory,
				propertyFilter);
	}
	
	/**
	 * Constructor
	 * 
	 * @param input
	 * @param fieldMgr
	 * @param customizer
	 * @param labelProvider
	 * @param widgetFactory
	 */
	public AutosarFieldFactory(Object input, GenericFieldManager fieldMgr,
			IPropertyBindingCustomizer customizer, ILabelProvider labelProvider,
			IWidgetFactory widgetFactory) {
		// Same as above without a property filter.
		super(input, fieldMgr, customizer, labelProvider, widgetFactory);
	}
	

	/**
	 * Create the list adapter
	 */
	@Override
	protected GenericListAdapter createListAdapter(
			IManyPropertyBinding propertyBinding, ILabelProvider labelProvider,
			Integer buttonTypes) {
		
		// Every many-valued property gets the same wizard type, so adding elements always goes
		// through AutosarNewWizard, whatever the property.
		return new GenericListAdapter(propertyBinding, labelProvider, buttonTypes, AutosarNewWizard.class);
	}
	
}
