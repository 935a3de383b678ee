package com.calveria.ab.gce30.ui.editors.ecucparameterdeftemplate.pages;

import autosar3x.ecucparameterdef.ChoiceContainerDef;

import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages.AbstractContainerDefOverviewPage;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.AbstractContainerDefPostBuildManagementSection;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.ChoiceContainerDefChoiceSection;
import com.calveria.ab.gce30.ui.editors.ecucparameterdeftemplate.sections.ContainerDefPostBuildManagementSection;

import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Master page of multi-page editor used to edit AUTOSAR 3.0 {@link ContainerDef}.
 */
public class ContainerDefOverviewPage extends AbstractContainerDefOverviewPage {

	/**
	 * Constructor.
	 * @param editor FormEditor
	 */
	public ContainerDefOverviewPage(FormEditor editor) {
		super(editor);
	}

	/**
	 * Constructor.
	 * @param editor FormEditor
	 * @param sectionsLabel String
	 */
	public ContainerDefOverviewPage(FormEditor editor, String sectionsLabel) {
		super(editor, sectionsLabel);
	}

	/**{@inheritDoc}*/
	@Override
	protected AbstractContainerDefPostBuildManagementSection createPostBuildManagementSection(Object sectionInput) {
		// The post-build management section is always the 3.0 one.
		return new ContainerDefPostBuildManagementSection(this, sectionInput);
	}

	/**{@inheritDoc}*/
	@Override
	protected ChoiceContainerDefChoiceSection createChoiceContainerDefChoiceSection(Object sectionInput) {
		// A choice section is built only when the input is a ChoiceContainerDef.
		if(sectionInput instanceof ChoiceContainerDef) {
			return new ChoiceContainerDefChoiceSection(this, sectionInput);
		};
		// For any other container def there is no choice section, and callers receive null.
		return null;
	}
}
