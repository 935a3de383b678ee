package com.calveria.ab.common.ui.wizards.delegates;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiPackageableElement;
import com.calveria.ab.common.ui.wizards.pages.ChoosePackageableElementTypeWizardPage;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.generic.wizards.pages.AbstractChooseTypeWizardPage;
import com.calveria.commons.emf.ui.generic.wizards.pages.GenericNewWizardPage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;

/**
 * @see AutosarNewWizardDelegate
 *
 */
public abstract class AbstractArPackagePackageableElementNewWizardDelegate extends AutosarNewWizardDelegate {

    /** The packageable element API instance */
    private IApiPackageableElement apiPackageableElement;

    /**
     * Creates a new instance
     *
     * @param propertyOwner property owner
     * @param propertyBinding property binding
     * @param propertyBindingCustomizer property binding customizer
     * @param apiPackageableElement api instance of the packageable element
     */
    protected AbstractArPackagePackageableElementNewWizardDelegate(Object propertyOwner, IProperty propertyBinding,
            IPropertyBindingCustomizer propertyBindingCustomizer, IApiPackageableElement apiPackageableElement) {
        super(propertyOwner, propertyBinding, propertyBindingCustomizer);
        // A null element fails here, at construction, rather than later when getPages builds the
        // type-choice page from it.
        Assert.isNotNull(apiPackageableElement);
        this.apiPackageableElement = apiPackageableElement;
    }

    /**
     * {@inheritDoc}
     */
    public List<IWizardPage> getPages() {
        List<IWizardPage> pages = new ArrayList<IWizardPage>();
        // An abstract type needs a concrete type chosen first, so the wizard then has two pages.
        // performExit relies on that page count.
        if (isAbstractType()) {
            //If the type is abstract, add a page to select the concrete type
            pages.add(new ChoosePackageableElementTypeWizardPage(apiPackageableElement));
        }
        //Add the wizard page to input the attributes
        this.newWizardPage = new GenericNewWizardPage(this);
        // The field is replaced on every call. performExit and setPreviousPage always work on the
        // page from the latest call.
        pages.add(newWizardPage);
        return pages;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean performExit(IProgressMonitor monitor) {
        /* If the wizard has more than one page, restore the initial type of the new packageable element
         * before performing the exit.
         */
        if (newWizardPage.getWizard().getPages().length != 1) {
            // With more than one page, setPreviousPage may have switched the value type to a
            // chosen concrete class. The declared type is restored before the inherited exit runs.
            resetValueType();
        }
        return super.performExit(monitor);
    }

    /**
     * Restore the initial type of the new packageable element.
     */
    private void resetValueType() {
        // Without a binding there is no declared feature type to go back to, so the current value
        // type is kept.
        if (propertyBinding != null) {
            setValueType(propertyBinding.getPropertyFeature().getEType().getInstanceClass());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reset() {
        //Reset the value type before the inherited reset.
        resetValueType();
        super.reset();
    }

    /**
     * {@inheritDoc}
     * <p>If the previous page has the description of the type of the element to be created, recreate all widgets in the current wizard page
     * in order to allow the presentation of the attributes available for the input by the user.
     * </p>
     */
    public void setPreviousPage(int pageType, IWizardPage previousPage) {
        if (previousPage instanceof AbstractChooseTypeWizardPage) {
            Class<?> selectedType = ((AbstractChooseTypeWizardPage) previousPage).getSelectedType();
            if (selectedType != null) {
                // The order matters: drop the old state, set the chosen type, initialize for that
                // type, then rebuild the widgets. A null selection leaves the page as it was.
                reset();
                setValueType(selectedType);
                initialize();
                // The new controls go into the same container as the previous page. The layout
                // call then sizes the widgets that were just created.
                Composite previousPageParent = previousPage.getControl().getParent();
                newWizardPage.createControl(previousPageParent);
                previousPageParent.layout();
            }
        }
    }
}
