package com.calveria.ab.common.ui.wizards.delegates;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.generic.util.IFieldFactory;
import com.calveria.commons.emf.ui.generic.wizards.delegates.GenericNewWizardDelegate;
import com.calveria.commons.emf.ui.generic.wizards.delegates.IGenericNewWizardDelegate;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.emf.properties.PropertyFilter;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.swt.widgets.Composite;

/**
 * Default implementation of the generic wizard delegate adapted for the full Autosar context
 * 
 *
 */
public class AutosarNewWizardDelegate extends GenericNewWizardDelegate implements IGenericNewWizardDelegate {

    /**
     * Creates a new instance
     * 
     * @param propertyOwner the object owning the property to edit
     * @param propertyBinding the property binding to edit
     * @param propertyBindingCustomizer the property binding customizer for the type of the object to edit
     */
    public AutosarNewWizardDelegate(Object propertyOwner, IProperty propertyBinding,
            IPropertyBindingCustomizer propertyBindingCustomizer) {
        super(propertyOwner, propertyBinding, propertyBindingCustomizer);
    }

    /**
     * Filter to apply when collecting properties for a given page.
     * By default we exclude at the init screen:
     * <li>checksum</li>
     * <li>timestamp</li>
     * <li>adminData</li>
     * <li>category</li>
     * <li>uuid</li>
     * 
     * @param pageIndex index of the page for which the filter is requested
     * 
     * @return the filter to be applied
     */
    protected PropertyFilter createPropertyFilter(int pageIndex) {
        // pageIndex is not used, so every page gets the same filter, and a new one is built on
        // each call.
        PropertyFilter propertyFilter = new PropertyFilter(new String[] { "checksum", "timestamp", "adminData", "category",
                "uuid" }, false);
        return propertyFilter;
    }

    /**
     * {@inheritDoc}
     * <p>By default, until a concrete type is selected, no field is proposed for the input.</p>
     */
    public void createPageContent(Composite parent, int pageIndex, IFieldFactory fieldFactory) {
        // For an abstract type no fields are created, and the page stays empty until a concrete
        // type is set.
        if (!isAbstractType()) {
            PropertyFilter propertyFilter = this.getPropertyFilter(pageIndex);

            Object instance = getNewObjectPropertyValue();

            //Only mandatory single-valued features accepted by the filter are proposed
            List<String> propertyNames = new ArrayList<String>();
            if (instance instanceof EObject) {
                // Features come from the editable value's class, inherited ones included. The
                // filter is still tested against the original instance.
                EObject eObject = (EObject) customizer.getItemDelegator(this.propertyBinding.getPropertyOwner()).getEditableValue(
                        instance);
                for (EStructuralFeature feature : eObject.eClass().getEAllStructuralFeatures()) {
                    // A null filter lets every feature through.
                    if (propertyFilter == null || propertyFilter.accept(instance, feature)) {
                        if (!feature.isMany()) {
                            // Only required features are kept. A lower bound of 1 is kept and a
                            // lower bound of 0 (optional) is dropped.
                            if (feature.getLowerBound() != 0) {
                                propertyNames.add(feature.getName());
                            }
                        }
                    }
                }
            } else {
                // For a non-EObject, descriptors are used instead. A null list yields no names,
                // and descriptors whose feature is not an EStructuralFeature are skipped.
                List<IItemPropertyDescriptor> propertyDescriptors = customizer.getItemDelegator(this.propertyBinding.getPropertyOwner())
                        .getPropertyDescriptors(instance);
                if (propertyDescriptors != null) {
                    for (IItemPropertyDescriptor propertyDescriptor : propertyDescriptors) {
                        Object feature = propertyDescriptor.getFeature(instance);
                        if (feature instanceof EStructuralFeature) {
                            EStructuralFeature eFeature = (EStructuralFeature) feature;
                            if (propertyFilter == null || propertyFilter.accept(instance, eFeature)) {
                                if (!eFeature.isMany()) {
                                    if (eFeature.getLowerBound() != 0) {
                                        propertyNames.add(eFeature.getName());
                                    }
                                }
                            }
                        }
                    }
                }
            }

            fieldFactory.createPropertyFields(parent, instance, new PropertyFilter(propertyNames, true));
        }
    }
}
