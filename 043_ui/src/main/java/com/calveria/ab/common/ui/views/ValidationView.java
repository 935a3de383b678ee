/*
 * Lists problem markers through the workbench's marker support view, which takes all of its
 * content configuration from the generator whose id is passed to the superclass.
 */
package com.calveria.ab.common.ui.views;

import org.eclipse.ui.views.markers.MarkerSupportView;

/**
 * The validation view (id {@link com.calveria.ab.common.ui.IABPageLayout#ID_VALIDATION_VIEW}),
 * opened after a validation: the validation problem markers of the AUTOSAR files, listed by the
 * workbench's marker support with the content generator of this plug-in's plugin.xml.
 */
public class ValidationView extends MarkerSupportView {

	/** The marker content generator of the view (plugin.xml). */
	public static final String CONTENT_GENERATOR_ID = "com.calveria.ab.common.ui.views.validation.generator"; //$NON-NLS-1$

	public ValidationView() {
		// The id must match a marker content generator that is declared for the workbench.
		super( CONTENT_GENERATOR_ID );
	}
}
