package com.calveria.ab.gce30.ui.editors.ecucparameterdeftemplate;

import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.AbstractContainerDefFormEditor;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages.AbstractContainerDefOverviewPage;
import com.calveria.ab.gce30.ui.editors.ecucparameterdeftemplate.pages.ContainerDefOverviewPage;

import org.eclipse.ui.forms.editor.FormEditor;

public class ContainerDefFormEditor extends AbstractContainerDefFormEditor {

	/**
	 * Creates a new Container def overview page.
	 * 
	 * @see ContainerDefOverviewPage
	 */
	@Override
	protected AbstractContainerDefOverviewPage createContainerDefOverviewPage(FormEditor editor) {
		// The page is bound to this editor instance. It brings the 3.0 post-build and choice
		// sections.
		return new ContainerDefOverviewPage(this);
	}
}
