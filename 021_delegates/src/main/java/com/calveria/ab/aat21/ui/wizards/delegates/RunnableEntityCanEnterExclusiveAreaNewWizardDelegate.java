package com.calveria.ab.aat21.ui.wizards.delegates;

import com.calveria.ab.common.ui.fields.adapters.AutosarCComboButtonAdapter;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.ui.generic.fields.GenericComboButtonField;
import com.calveria.commons.emf.ui.generic.util.IFieldFactory;
import com.calveria.commons.emf.ui.generic.wizards.delegates.GenericNewWizardDelegate;

import org.artop.ecl.emf.util.EObjectUtil;
import org.artop.ecl.platform.ui.widgets.WidgetFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;

public class RunnableEntityCanEnterExclusiveAreaNewWizardDelegate extends GenericNewWizardDelegate {

	/**
	 * @param propertyOwner the owner of this propertyBinding.
	 * @param property an optional instance of {@link IProperty}, or <code>null</code>.
	 * @param customizer the {@link IPropertyBindingCustomizer} instance.
	 */
	public RunnableEntityCanEnterExclusiveAreaNewWizardDelegate(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void createPageContent(Composite container, int nColumns, IFieldFactory fieldFactory) {
		Object runnableEntity = this.propertyBinding.getPropertyOwner();
		// The property owner is cast to EObject and its container is read, so the owner must be an
		// EObject already contained in an internal behavior.
		EObject internalBehavior = ((EObject) runnableEntity).eContainer();  
		// get the newly created object in order to initialize the Property instance
		Object canEnterExclusiveArea = getNewObjectPropertyValue();
		// get the feature for the exclusiveArea
		final String featureNameExclusiveArea = "exclusiveArea";
		// The feature is looked up by name, so this string must match the metamodel feature of the
		// new object exactly.
		EStructuralFeature featureExclusiveArea = EObjectUtil.getEStructuralFeature(canEnterExclusiveArea, featureNameExclusiveArea);
		Property propertyExclusiveArea = new Property(featureExclusiveArea);	   
	   	//get the features that will be used to fill up the combo elements
		final String featureNameExclusiveAreas = "exclusiveAreas";
		EStructuralFeature featureExclusiveAreas = EObjectUtil.getEStructuralFeature(internalBehavior, featureNameExclusiveAreas);
	
		Property propertyExclusiveAreas = new Property(featureExclusiveAreas);

	   	// Adapt GenericComboButtonField with the exclusive areas of the internal behavior
	   	AutosarCComboButtonAdapter comboButtonAdapter = new AutosarCComboButtonAdapter(internalBehavior, propertyExclusiveAreas, 
	   																					new WidgetFactory());
	   	// The field edits exclusiveArea on the new object, while the adapter offers as choices the
	   	// exclusiveAreas listed on the internal behavior.
	   	GenericComboButtonField field = new GenericComboButtonField(canEnterExclusiveArea, propertyExclusiveArea, new WidgetFactory(), customizer, comboButtonAdapter);
	   	fieldFactory.getFieldManager().addField(container, field);

	   	// The dropdown shows up to 12 entries before it scrolls.
	   	field.setVisibleItemCount(12);
	   	field.getComboControl().addSelectionListener(new SelectionListener() {

	   		public void widgetDefaultSelected(SelectionEvent e) {
	   			
	   		}

	   		// Each selection makes the page re-validate its fields; a default selection does
	   		// nothing.
	   		public void widgetSelected(SelectionEvent e) {
	   			//	check if all the values are admitted
	   			newWizardPage.dialogFieldChanged(null);
	   		}

	   	});	 
	}


}
