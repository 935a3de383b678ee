/*
 * Puts several sections into one titled SWT Group and forwards the property-sheet lifecycle to
 * them in the order they were added. createControls gives each child its own fill-layout composite
 * inside the group. setInput, aboutToBeShown, aboutToBeHidden, refresh and dispose then reach
 * every child.
 */
package com.calveria.eclipse.ui.views.properties.tabbed.sections;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Sections framed in a titled group, one under the other ("FillVertical", the default) or side
 * by side ("FillHorizontal").
 */
public class GroupSection extends AbstractSection {

	protected final List<ISection> sections = new ArrayList<ISection>();

	/**
	 * Any value other than "FillHorizontal", including a misspelling, stacks the children
	 * vertically.
	 */
	protected String layout = "FillVertical";

	public void addSection(ISection section) {
		sections.add(section);
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	@Override
	public void postInitialize() {
		for (ISection section : sections) {
			// Skips the group itself when it appears in its own list.
			if (section instanceof AbstractSection && section != this) {
				((AbstractSection) section).postInitialize();
			}
		}
	}

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		// super records the outer parent as this section's control, so refresh checks look at it
		// rather than at the Group.
		super.createControls(parent, tabbedPropertySheetPage);
		Group group = getWidgetFactory().createGroup(parent, labelText());
		group.setLayout(new FillLayout("FillHorizontal".equals(layout) ? SWT.HORIZONTAL : SWT.VERTICAL));
		for (ISection section : sections) {
			Composite child = getWidgetFactory().createComposite(group);
			child.setLayout(new FillLayout());
			section.createControls(child, tabbedPropertySheetPage);
		}
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		for (ISection section : sections) {
			section.setInput(part, selection);
		}
	}

	@Override
	public void aboutToBeShown() {
		super.aboutToBeShown();
		for (ISection section : sections) {
			// Children are shown after the group and hidden before it, so the group's own hooks
			// wrap theirs.
			section.aboutToBeShown();
		}
	}

	@Override
	public void aboutToBeHidden() {
		for (ISection section : sections) {
			section.aboutToBeHidden();
		}
		super.aboutToBeHidden();
	}

	@Override
	public void refresh() {
		// Replaces the inherited refresh rather than extending it: only the children are
		// refreshed.
		for (ISection section : sections) {
			section.refresh();
		}
	}

	@Override
	public void dispose() {
		for (ISection section : sections) {
			// Children are disposed first, so their bindings detach before the group's own
			// binding, if any.
			section.dispose();
		}
		super.dispose();
	}
}
