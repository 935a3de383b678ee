package com.calveria.ab.gce21.ui.editors.ecucparameterdeftemplate;

import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.AbstractContainerDefFormEditor;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages.AbstractContainerDefOverviewPage;
import com.calveria.ab.gce21.ui.editors.ecucparameterdeftemplate.pages.ContainerDefOverviewPage;

import org.eclipse.ui.forms.editor.FormEditor;

/**
 * @generated not
 */
public class ContainerDefFormEditor extends AbstractContainerDefFormEditor {
	/**
	 * @generated not
	 */
	@Override
	protected AbstractContainerDefOverviewPage createContainerDefOverviewPage(FormEditor editor) {
		return new ContainerDefOverviewPage(this);
	}
}
