package com.calveria.ab.common.ui.views.explorer;

import org.artop.ecl.emf.ui.actions.providers.BasicEditorActionProvider;

/**
 * AutosarEditorActionProvider extends {@link BasicEditorActionProvider}.
 * 
 */
@SuppressWarnings("restriction")
public class AutosarEditorActionProvider extends BasicEditorActionProvider {
}
