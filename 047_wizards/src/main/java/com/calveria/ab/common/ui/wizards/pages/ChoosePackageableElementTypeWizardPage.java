package com.calveria.ab.common.ui.wizards.pages;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiPackageableElement;
import com.calveria.commons.emf.ui.generic.wizards.pages.AbstractChooseTypeWizardPage;

import java.util.List;

/**
 * Page used to ask the user to specify a concrete type for an Autosar packageable element which is currently described as being of an abstract type
 *
 */
public class ChoosePackageableElementTypeWizardPage extends AbstractChooseTypeWizardPage {

    private IApiPackageableElement apiPackageableElement;

    /**
     * Creates a new instance
     *
     * @param apiPackageableElement API instance of the element
     */
    public ChoosePackageableElementTypeWizardPage(IApiPackageableElement apiPackageableElement) {
       // Stored without a check. The delegate in this code asserts the instance is non-null before
       // building this page.
       this.apiPackageableElement = apiPackageableElement;
    }

    /**
     * {@inheritDoc}
     */
    protected List<Class<?>> doGetInheritedTypes() {
        // selectionChanged is not overridden here, unlike in the component type page, so mapping a
        // selection to a class is left to the base page.
        return apiPackageableElement.getInheritedTypes_PackageableElement();
    }
}
