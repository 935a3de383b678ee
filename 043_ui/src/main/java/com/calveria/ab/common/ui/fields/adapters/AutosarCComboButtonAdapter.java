/*
 * Makes the combo-button adapter open the AUTOSAR list-editing dialog instead of the generic one,
 * for a property given either as an EMF feature or as an IProperty.
 */
package com.calveria.ab.common.ui.fields.adapters;

import com.calveria.ab.common.ui.dialogs.AutosarEditListDialog;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.ui.generic.adapters.GenericCComboButtonAdapter;
import com.calveria.commons.emf.ui.generic.dialogs.GenericDialog;
import com.calveria.commons.emf.ui.generic.fields.IGenericField;

import org.artop.ecl.platform.ui.util.ExtendedPlatformUI;
import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.emf.ecore.EStructuralFeature;

public class AutosarCComboButtonAdapter extends GenericCComboButtonAdapter {

    public AutosarCComboButtonAdapter(Object propertyOwner, EStructuralFeature feature, IWidgetFactory widgetFactory) {
        super(propertyOwner, feature, widgetFactory);
    }

    public AutosarCComboButtonAdapter(Object propertyOwner, IProperty property, IWidgetFactory widgetFactory) {
        super(propertyOwner, property, widgetFactory);
    }

    protected GenericDialog createDialog(IGenericField genericField) {
        // The dialog is parented to the display's active shell and gets the same owner, property
        // and widget factory the adapter was built with.
        return new AutosarEditListDialog(ExtendedPlatformUI.getDisplay().getActiveShell(), fPropertyOwner, fProperty,
                fWidgetFactory, genericField);
    }

}
