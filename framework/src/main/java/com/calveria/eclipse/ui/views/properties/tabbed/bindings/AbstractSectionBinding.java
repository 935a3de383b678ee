/*
 * Base binding that a section holds. AbstractSection.setBinding calls setSection, and
 * getVisibility returns 0, which leaves the section's controls as they are. The lifecycle hooks do
 * nothing unless overridden.
 */
package com.calveria.eclipse.ui.views.properties.tabbed.bindings;

import com.calveria.eclipse.ui.views.properties.tabbed.sections.AbstractSection;

/**
 * Links a property section to what it shows.
 */
public abstract class AbstractSectionBinding {

	protected AbstractSection section;

	public void setSection(AbstractSection section) {
		this.section = section;
	}

	/**
	 * How the section shows: 0 as it decides, 1 editable, 2 read-only, 3 disabled (gray), 4
	 * hidden.
	 */
	public int getVisibility() {
		return 0;
	}

	/** Called when the section is about to show a new selection. */
	public void sectionAboutToBeShown() {
	}

	public void dispose() {
	}
}
