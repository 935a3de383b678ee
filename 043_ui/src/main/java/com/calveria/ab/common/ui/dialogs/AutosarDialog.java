/*
 * Provides two constructors that both end in the GenericDialog constructor; the one taking an
 * EStructuralFeature wraps it in a new Property and delegates to the IProperty constructor, which
 * passes every argument through unchanged.
 */
package com.calveria.ab.common.ui.dialogs;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.ui.generic.dialogs.GenericDialog;

import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Shell;

public class AutosarDialog extends GenericDialog {

	public AutosarDialog(Shell parentShell, String caption, String message, final Object dialogInput,
			EStructuralFeature feature, IWidgetFactory widgetFactory) {
		this(parentShell, caption, message, dialogInput, new Property(feature), widgetFactory);

	}

	public AutosarDialog(Shell parentShell, String caption, String message, final Object dialogInput,
			final IProperty property, IWidgetFactory widgetFactory) {
		super(parentShell, caption, message, dialogInput, property, widgetFactory);

	}

}
