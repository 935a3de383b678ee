package com.calveria.ab.common.ui.wizards.pages;

import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiComponentType;
import com.calveria.commons.emf.ui.generic.wizards.pages.AbstractChooseTypeWizardPage;

import java.util.List;

/**
 * Page used to ask the user to specify a concrete type for a component of Autosar which is currently described as being of an abstract type
 *
 */
public class ChooseComponentTypeTypeWizardPage extends AbstractChooseTypeWizardPage {

    private IApiComponentType apiComponentType;

    /**
     * Creates a new instance
     *
     * @param apiComponentType component type API instance
     */
    public ChooseComponentTypeTypeWizardPage(IApiComponentType apiComponentType) {
        this.apiComponentType = apiComponentType;
    }

    /**
     * {@inheritDoc}
     */
    protected List<Class<?>> doGetInheritedTypes() {
        return apiComponentType.getInheritedTypes_ComponentType();
    }

    /**
     * {@inheritDoc}
     * <p>When a choice is done, store the corresponding class of the chosen type
     */
    protected void selectionChanged(int selectionIndex) {
        // The list shown is offset by one. Index 0, or a negative index, means the component's own
        // type class; selection 2 maps to getInheritedTypes().get(1).
        if (selectionIndex <= 0) {
            setSelectedType(apiComponentType.getTypeClass());
        } else {
            setSelectedType((Class<?>) this.getInheritedTypes().get(selectionIndex - 1));
        }
    }
}
