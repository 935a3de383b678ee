/*
 * Describes one Properties view tab that holds exactly one section, the given field group section.
 * The tab's id, label and fixed default category come from the provider. Its single section
 * descriptor points back at this tab and accepts every selection, because the providers have
 * already checked the subject.
 */
package com.calveria.eclipse.dialogs.properties.providers;

import com.calveria.eclipse.dialogs.properties.FieldGroupPropertySection;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractSectionDescriptor;
import org.eclipse.ui.views.properties.tabbed.AbstractTabDescriptor;
import org.eclipse.ui.views.properties.tabbed.ISection;

/**
 * A tab of the Properties view holding one field group section.
 */
class FieldGroupTabDescriptor extends AbstractTabDescriptor {

	private final String id;

	private final String label;

	@SuppressWarnings("unchecked")
	FieldGroupTabDescriptor(String id, String label, final FieldGroupPropertySection section) {
		this.id = id;
		this.label = label;
		// getSectionDescriptors is a raw list in the tabbed properties API, hence the unchecked
		// suppression above.
		getSectionDescriptors().add(new AbstractSectionDescriptor() {
			public String getId() {
				// The section id is derived from the tab id; with tab id general it is
				// general.section.
				return FieldGroupTabDescriptor.this.id + ".section";
			}

			public ISection getSectionClass() {
				return section;
			}

			public String getTargetTab() {
				return FieldGroupTabDescriptor.this.id;
			}

			@Override
			public boolean appliesTo(IWorkbenchPart part, ISelection selection) {
				// Accepts every selection, because the providers chose the tabs for this subject
				// already.
				return true;
			}

			@Override
			public List<String> getInputTypes() {
				// Object as input type lets any selected element reach the section.
				return Collections.singletonList(Object.class.getName());
			}
		});
	}

	public String getCategory() {
		return "default";
	}

	public String getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}
}
