/*
 * Lets a plug-in choose which FieldGroupPropertySection class shows a controller's fields. Both
 * tab providers call it once per tab they contribute.
 */
package com.calveria.eclipse.dialogs.properties;

import com.calveria.eclipse.dialogs.controllers.FieldGroupController;

/**
 * Makes the property section that shows the fields of a controller.
 */
public interface FieldGroupPropertySectionFactory {

	FieldGroupPropertySection createFieldGroupPropertySection(FieldGroupController<?> controller);
}
