package com.calveria.ab.gce21.ui.editors.ecucparameterdeftemplate.pages;

import autosar21.ecucparameterdef.ChoiceContainerDef;

import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages.AbstractContainerDefOverviewPage;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.AbstractContainerDefPostBuildManagementSection;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.ChoiceContainerDefChoiceSection;
import com.calveria.ab.gce21.ui.editors.ecucparameterdeftemplate.sections.ContainerDefPostBuildManagementSection;

import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Overview page for a ContainerDef that supplies the gce21 post-build section.
 */
public class ContainerDefOverviewPage extends AbstractContainerDefOverviewPage {
	/**
	 * Creates an overview page for a ContainerDef Object.<br>
	 * 
	 * @param editor
	 *            The editor containing the page.
	 */
	public ContainerDefOverviewPage(FormEditor editor) {
		super(editor);
	}

	/**
	 * Creates an overview page for a ContainerDef Object.<br>
	 * 
	 * @param editor
	 *            The editor containing the page.
	 * @param title
	 *            The page tittle.
	 */
	public ContainerDefOverviewPage(FormEditor editor, String title) {
		super(editor, title);
	}

	@Override
	protected AbstractContainerDefPostBuildManagementSection createPostBuildManagementSection(Object pageInput) {
		// Built for every input type, unlike the choice section below.
		return new ContainerDefPostBuildManagementSection(this, pageInput);
	}

	@Override
	protected ChoiceContainerDefChoiceSection createChoiceContainerDefChoiceSection(Object pageInput) {
		// Only a ChoiceContainerDef gets a choice section. For any other input this returns null,
		// so callers must accept a missing section.
		if (pageInput instanceof ChoiceContainerDef) {
			return new ChoiceContainerDefChoiceSection(this, pageInput);
		} else {
			return null;
		}
	}
}
