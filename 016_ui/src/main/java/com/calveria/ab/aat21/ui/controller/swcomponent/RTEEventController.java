/*
 * Edits the mode disabling dependencies of an RTE event as an ordered list with add, remove,
 * reorder and double-click actions, and copies the list into the event's mode dependency on each
 * edit.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode;

import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.InternalBehavior_ExtendedApi;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class RTEEventController extends ABController<RTEEvent> {
	protected ListField<ModeDisablingDependencyDependentOnMode> exclusingModes;

	/**
	 * Event passed to the add action when a new dependency is created; it is held apart from the
	 * subject and set only through setCurrentRTEEvent.
	 */
	protected RTEEvent currentRteEvent;

	@Override
	public CompositeField createFields() {
		exclusingModes = new ListField<ModeDisablingDependencyDependentOnMode>("Mode Disabling Dependency") {

			@Override
			public String getText(ModeDisablingDependencyDependentOnMode element) {
				return element.getModeDeclaration().getShortName();
			}
		};

		new ListFieldStandardActions<ModeDisablingDependencyDependentOnMode>(exclusingModes) {

			// Wraps the single created dependency in a list; if creation is cancelled, the empty
			// list means nothing is added.
			public List<ModeDisablingDependencyDependentOnMode> addElements() {
				try {
					List<ModeDisablingDependencyDependentOnMode> modeList = new ArrayList<ModeDisablingDependencyDependentOnMode>();
					modeList.add(InternalBehavior_ExtendedApi.createModeDisablingDependency(getCurrentRTEEvent()));
					return modeList;
				} catch (OperationCanceledException oce) {
					return Collections.emptyList();
				}
			}

			public boolean canAdd() {
				return true;
			}

		}.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();

		exclusingModes.setNumLines(6);
		// Multiple selection lets the remove and up/down buttons act on several entries at once.
		exclusingModes.setMultiple(true);
		exclusingModes.setActionExecuter(getActionExecuter());

		installAutosarDocumentation(exclusingModes, RTEEvent.class, "modeDependency");
		return new CompositeField("Common Setting", new IField[] { exclusingModes });
	}

	@Override
	public void refreshFields() {
		// An event with no mode dependency shows an empty list instead of null.
		if (subject.getModeDependency() == null) {
			exclusingModes.setValue(new ArrayList<ModeDisablingDependencyDependentOnMode>());
		} else {
			exclusingModes.setValue(subject.getModeDependency().getDependentOnModes());
		}
		super.refreshFields();
	}

	@Override
	public boolean updateModel(IField field) {
		// The base class gets the field first, and once it reports a change this class does
		// nothing more.
		if (super.updateModel(field)) {
			return true;
		}
		if (field == exclusingModes) {
			// The model list is cleared and then refilled from the field, so its order follows the
			// field's order; this requires the event to already have a mode dependency.
			subject.getModeDependency().getDependentOnModes().clear();
			subject.getModeDependency().getDependentOnModes().addAll(exclusingModes.getValue());
			return true;
		}
		return false;
	} // updateModel

	public RTEEvent getCurrentRTEEvent() {
		return currentRteEvent;
	}

	public void setCurrentRTEEvent(RTEEvent currentRTEEvent) {
		this.currentRteEvent = currentRTEEvent;
	}
}
