/*
 * Supplies a check-list dialog field whose tree viewer is a ContainerDefCheckboxTreeViewer with a
 * listener that corrects check and gray states after each toggle. The listener reads the container
 * definition behind the toggled item and forces choice containers back to unchecked. For
 * parameter-configuration containers flagged as already checked, it switches between plain checked
 * and grayed. It then regrays the ancestors and calls updateSelection, in that order.
 * createCheckboxTreeViewer is where the viewer and listener are joined.
 */
package com.calveria.ab.gce30.ui.wizards.dialogs;

import autosar3x.ecucparameterdef.ChoiceContainerDef;
import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.messages.ErrorMessages;
import com.calveria.ab.common.ui.dialogfields.custom.BasicCheckListDialogField;
import com.calveria.ab.common.ui.treeviewer.BasicCheckStateChangedEvent;
import com.calveria.ab.common.ui.treeviewer.BasicCheckboxTreeViewer;
import com.calveria.ab.gce30.ui.internal.Activator;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;

public class ContainerDefCheckListDialogField extends
		BasicCheckListDialogField {

	private class ContainerDefCheckListStateListener implements
			ICheckStateListener {

		public void checkStateChanged(final CheckStateChangedEvent event) {
			// Only this event subtype carries the TreeItem that was toggled, so other events are
			// ignored.
			if (!(event instanceof BasicCheckStateChangedEvent)) {
				return;
			}

			BasicCheckStateChangedEvent basicEvent = (BasicCheckStateChangedEvent) event;
			final TreeItem item = basicEvent.getTreeItem();
			if (item == null) {
				return;
			}

			BasicCheckboxTreeViewer checkboxTreeViewer = getCheckboxTreeViewer();
			// The warning is only logged; processing continues with whatever updateItemAncestors
			// the viewer provides.
			if (!(checkboxTreeViewer instanceof ContainerDefCheckboxTreeViewer)) {
				// may not happen
				PlatformLogUtil
						.logAsWarning(
								Activator.getDefault(),
								NLS.bind(
										ErrorMessages.unexpectedObjectFound,
										ContainerDefCheckboxTreeViewer.class
												.getSimpleName()));
			}

			Object item_data = item.getData();

			if (item_data instanceof GceTreeViewerData30ContainerDef) {
				GceTreeViewerData30ContainerDef treeViewerData = (GceTreeViewerData30ContainerDef) item_data;
				ContainerDef containerDef = treeViewerData.getArObject();

				// Choice containers can never stay checked: every toggle on one is undone here.
				if (containerDef instanceof ChoiceContainerDef) {
					item.setChecked(false);
				} else if (containerDef instanceof ParamConfContainerDef) {
					// For an already-selected container, checked+grayed becomes plain checked.
					// Unchecked+ungrayed is grayed again if any direct child is checked or grayed,
					// so the item still shows selected content. Other combinations are left as
					// they are.
					if (treeViewerData.isAlreadyChecked()) {
						boolean checked = item.getChecked();
						boolean grayed = item.getGrayed();
						if (checked && grayed) {
							item.setGrayed(false);
						} else if (!checked && !grayed) {
							for (TreeItem tI : item.getItems()) {
								if (tI.getChecked() || tI.getGrayed()) {
									item.setGrayed(true);
									break;
								}
							}
						}

					}
				}
			}

			// Runs after the item's own state is final, so ancestors are regrayed from the settled
			// tree.
			checkboxTreeViewer.updateItemAncestors(item, item.getChecked());

			updateSelection();
		}

	}

	@Override
	protected BasicCheckboxTreeViewer createCheckboxTreeViewer(
			Composite parent) {
		// SWT.BORDER is the only style bit passed to the viewer.
		BasicCheckboxTreeViewer checkboxTreeViewer = new ContainerDefCheckboxTreeViewer(parent,
				SWT.BORDER);

		checkboxTreeViewer.addCheckStateListener(new ContainerDefCheckListStateListener());

		return checkboxTreeViewer;
	}

}
