/*
 * Places its fields in the client composite of a section built by the factory, and keeps the
 * factory so that setExpanded can open or close the section after creation; before creation
 * setExpanded only records the state that createSection uses.
 */
package com.calveria.eclipse.dialogs;

import org.eclipse.swt.widgets.Composite;

/**
 * A group of fields in a titled section, with an optional description, that can be collapsed.
 */
public class SectionField extends CompositeField {

	protected String description;

	protected boolean collapsable = true;

	protected boolean expanded = true;

	protected Composite section;

	private IFactory factory;

	public SectionField(String label, IField... fields) {
		super(label, fields);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCollapsable(boolean collapsable) {
		this.collapsable = collapsable;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		if (hasWidget(section)) {
			factory.setSectionExpanded(section, expanded);
		}
	}

	@Override
	public void createWidgets(Composite composite, IFactory factory) {
		this.factory = factory;
		wireFields();
		Composite[] sectionAndClient = factory.createSection(composite, label, description, collapsable, expanded);
		section = sectionAndClient[0];
		createFieldWidgets(sectionAndClient[1], factory);
		// The tool bar also lives in the client, so it hides with the fields when the section
		// collapses.
		createToolBar(sectionAndClient[1], factory);
	}
}
