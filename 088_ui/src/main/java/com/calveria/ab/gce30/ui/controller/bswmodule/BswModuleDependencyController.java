/*
 * Edits a BswModuleDependency through one form with four fields: a target module id and three
 * ordered lists of expected callbacks, required entries and service items. createFields builds the
 * fields and, unless the READ_ONLY style is set, attaches list actions to each list. refreshFields
 * copies the subject's values into the fields, and updateModel writes one changed field back into
 * the subject. createFields must run before either of them, because both use the field members it
 * assigns. The two entry lists pick existing BswModuleEntry elements found from the controller
 * context, while service items are created new, one kind at a time.
 */
package com.calveria.ab.gce30.ui.controller.bswmodule;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;
import autosar3x.bswmodule.bswinterfaces.BswModuleEntry;
import autosar3x.commonstructure.serviceneeds.ServiceNeeds;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABSelectionController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.extendedapi.commonstructure.ComMgrUserNeeds_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.commonstructure.DiagnosticCommunicationNeeds_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.commonstructure.DiagnosticEventNeeds_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.commonstructure.FunctionInhibitionNeeds_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.commonstructure.NvBlockNeeds_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.commonstructure.ObdControlServiceNeeds_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.commonstructure.ObdInfoServiceNeeds_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.commonstructure.ObdMonitorServiceNeeds_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.commonstructure.ObdPidServiceNeeds_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.commonstructure.ObdRatioServiceNeeds_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.commonstructure.SupervisedEntityNeeds_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.gce30.ui.extendedapi.BswModuleEntry_ExtendedApi;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.window.Window;

public class BswModuleDependencyController extends ABController<BswModuleDependency> {

	/**
	 * The constants select which ServiceNeeds subtype the New action on Service Items creates, and
	 * values() passes them to the choice dialog in this order.
	 */
	@SuppressWarnings({ "unused", "unchecked" })
	protected enum ServiceNeedsEnum {
		// This constant is also the preselected value in that choice dialog.
		NvBlockNeeds,
		ComMgrUserNeeds,
		DiagnosticCommunicationNeeds,
		DiagnosticEventNeeds,
		FunctionInhibitionNeeds,
		ObdControlServiceNeeds,
		ObdInfoServiceNeeds,
		ObdMonitorServiceNeeds,
		ObdPidServiceNeeds,
		ObdRatioServiceNeeds,
		SupervisedEntityNeeds
	}

	// some field declarations
	protected TextField targetModuleIdField;
	/**
	 * Refreshed from, and written back to, the subject's expected callbacks list.
	 */
	protected ListField<BswModuleEntry> expectedCallbacksField;
	/**
	 * Refreshed from, and written back to, the subject's required entries list.
	 */
	protected ListField<BswModuleEntry> requiredEntriesField;
	/**
	 * Refreshed from, and written back to, the subject's service items list.
	 */
	protected ListField<ServiceNeeds> serviceItemsField;

	/**
	 * Create a controller with the initial style.
	 */
	public BswModuleDependencyController() {
		// DEFAULT style does not include READ_ONLY, so the list actions get attached.
		this(ABStyles.DEFAULT);
	}

	/**
	 * Create a controller with the indicated style.
	 * 
	 * @param style The initial style.
	 */
	public BswModuleDependencyController(int style) {
		super();
		// hasStyle reads style while createFields runs, so it must be set before the fields are
		// built. Changing it afterwards does not add or remove actions that were already attached.
		this.style = style;
	}

	public CompositeField createFields() {

		// Its integer value is mapped to targetModuleId in refreshFields and updateModel.
		targetModuleIdField = new TextWithRadixChooserField("Target Module Id");
		installAutosarDocumentation(targetModuleIdField, BswModuleDependency.class, "targetModuleId");

		// creates the list field for the field Expected Callbacks
		expectedCallbacksField = new ListField<BswModuleEntry>("Expected Callbacks") {
			public String getText(BswModuleEntry element) {
				return element.getShortName();
			}
		};
		// In read-only style no action object is created, so the list has no buttons or
		// double-click action.
		if (!hasStyle(ABStyles.READ_ONLY)) {
			new ListFieldStandardActions<BswModuleEntry>(expectedCallbacksField) {
				@SuppressWarnings({ "synthetic-access", "unchecked" })
				public List<BswModuleEntry> addElements() {
					ABSelectionController<BswModuleEntry> controller = new ABSelectionController<BswModuleEntry>() {
						public List<BswModuleEntry> getElements() {
							// The offered candidates are all BswModuleEntry elements reachable
							// from the controller context, minus those already listed. For
							// example, with entries A, B and C in the context and B already
							// listed, the dialog offers A and C.
							List<BswModuleEntry> list = ARPackageUtil.getAllElements(BswModuleDependencyController.this.getControllerContext(),
									BswModuleEntry.class);
							list.removeAll(BswModuleDependencyController.this.getSubject().getExpectedCallbacks());
							return list;
						}
					};
					controller.setActionExecuter(BswModuleDependencyController.this.getActionExecuter());
					ABControllerDialog dialog = new ABControllerDialog("Add BswModuleEntry to BswModuleDependency",
							controller);
					// Cancelling returns an empty list, so nothing is added.
					if (dialog.open() != Window.OK)
						return Collections.emptyList();
					return controller.getSelection();
				}

				@SuppressWarnings({ "synthetic-access", "unchecked" })
				public boolean canAdd() {
					// Without a subject, Add is disabled. Otherwise canAdd repeats the filtering
					// that addElements does, so Add is enabled only when the dialog would offer at
					// least one entry.
					if (BswModuleDependencyController.this.getSubject() == null)
						return false;
					List<BswModuleEntry> list = ARPackageUtil.getAllElements(BswModuleDependencyController.this.getControllerContext(),
							BswModuleEntry.class);
					list.removeAll(BswModuleDependencyController.this.getSubject().getExpectedCallbacks());
					return !list.isEmpty();
				}

				@SuppressWarnings("synthetic-access")
				public BswModuleEntry newElement() {
					// Passes whatever getARPackage returns, which is null when the context is
					// neither an ARPackage nor a BswModuleDependency.
					return BswModuleEntry_ExtendedApi.createBswModuleEntry(BswModuleDependencyController.this.getARPackage());
				}

			}.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();
		}
		// The field shows six rows.
		expectedCallbacksField.setNumLines(6);
		// Allows several entries to be selected at once, for example for Remove.
		expectedCallbacksField.setMultiple(true);
		// Shares the controller's action executer with the field.
		expectedCallbacksField.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(expectedCallbacksField, BswModuleDependency.class, "expectedCallbacks");

		// creates the list field for the field Required Entries
		requiredEntriesField = new ListField<BswModuleEntry>("Required Entries") {
			public String getText(BswModuleEntry element) {
				return element.getShortName();
			}
		};
		if (!hasStyle(ABStyles.READ_ONLY)) {
			new ListFieldStandardActions<BswModuleEntry>(requiredEntriesField) {
				@SuppressWarnings({ "synthetic-access", "unchecked" })
				public List<BswModuleEntry> addElements() {
					ABSelectionController<BswModuleEntry> controller = new ABSelectionController<BswModuleEntry>() {
						public List<BswModuleEntry> getElements() {
							List<BswModuleEntry> list = ARPackageUtil.getAllElements(BswModuleDependencyController.this.getControllerContext(),
									BswModuleEntry.class);
							// Same flow as expected callbacks, but it filters against the required
							// entries already in the list.
							list.removeAll(BswModuleDependencyController.this.getSubject().getRequiredEntries());
							return list;
						}
					};
					controller.setActionExecuter(BswModuleDependencyController.this.getActionExecuter());
					ABControllerDialog dialog = new ABControllerDialog("Add BswModuleEntry to BswModuleDependency",
							controller);
					if (dialog.open() != Window.OK)
						return Collections.emptyList();
					return controller.getSelection();
				}

				@SuppressWarnings({ "synthetic-access", "unchecked" })
				public boolean canAdd() {
					if (BswModuleDependencyController.this.getSubject() == null)
						return false;
					List<BswModuleEntry> list = ARPackageUtil.getAllElements(BswModuleDependencyController.this.getControllerContext(),
							BswModuleEntry.class);
					// Keeps canAdd consistent with the filtering in this field's addElements.
					list.removeAll(BswModuleDependencyController.this.getSubject().getRequiredEntries());
					return !list.isEmpty();
				}

				@SuppressWarnings("synthetic-access")
				public BswModuleEntry newElement() {
					// Newly created entries go into the package that getARPackage resolves, as for
					// expected callbacks.
					return BswModuleEntry_ExtendedApi.createBswModuleEntry(BswModuleDependencyController.this.getARPackage());
				}

			}.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();
		}
		requiredEntriesField.setNumLines(6);
		requiredEntriesField.setMultiple(true);
		requiredEntriesField.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(requiredEntriesField, BswModuleDependency.class, "requiredEntries");

		// creates the list field for the field Service Items
		serviceItemsField = new ListField<ServiceNeeds>("Service Items") {
			public String getText(ServiceNeeds element) {
				return element.getShortName();
			}
		};
		if (!hasStyle(ABStyles.READ_ONLY)) {
			// Service items get a New button rather than Add: each item is created here rather
			// than picked from existing elements.
			new ListFieldStandardActions<ServiceNeeds>(serviceItemsField) {
				public ServiceNeeds newElement() {
					ChoiceField<ServiceNeedsEnum> servKind = new ChoiceField<ServiceNeedsEnum>("ServiceNeeds class to instantiate", ServiceNeedsEnum.NvBlockNeeds, Arrays.asList(ServiceNeedsEnum.values()));
					// The kind is read from servKind after the dialog closes; its starting value
					// is NvBlockNeeds.
					BswModuleDependencyController.this.dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Choose Service to instantiate", new IField[] {servKind});
					Object o = null;
					// Enum constants are distinct, so at most one branch assigns o. Each creator
					// is given the subject as its argument.
					if (servKind.getValue() == ServiceNeedsEnum.NvBlockNeeds) {
						o = NvBlockNeeds_ExtendedApi.createNvBlockNeeds(BswModuleDependencyController.this.getSubject());
					}
					if (servKind.getValue() == ServiceNeedsEnum.ComMgrUserNeeds) {
						o = ComMgrUserNeeds_ExtendedApi.createComMgrUserNeeds(BswModuleDependencyController.this.getSubject());
					}
					if (servKind.getValue() == ServiceNeedsEnum.DiagnosticCommunicationNeeds) {
						o = DiagnosticCommunicationNeeds_ExtendedApi.createDiagnosticCommunicationNeeds(BswModuleDependencyController.this.getSubject());
					}
					if (servKind.getValue() == ServiceNeedsEnum.DiagnosticEventNeeds) {
						o = DiagnosticEventNeeds_ExtendedApi.createDiagnosticEventNeeds(BswModuleDependencyController.this.getSubject());
					}
					if (servKind.getValue() == ServiceNeedsEnum.FunctionInhibitionNeeds) {
						o = FunctionInhibitionNeeds_ExtendedApi.createFunctionInhibitionNeeds(BswModuleDependencyController.this.getSubject());
					}
					if (servKind.getValue() == ServiceNeedsEnum.ObdControlServiceNeeds) {
						o = ObdControlServiceNeeds_ExtendedApi.createObdControlServiceNeeds(BswModuleDependencyController.this.getSubject());
					}
					if (servKind.getValue() == ServiceNeedsEnum.ObdInfoServiceNeeds) {
						o = ObdInfoServiceNeeds_ExtendedApi.createObdInfoServiceNeeds(BswModuleDependencyController.this.getSubject());
					}
					if (servKind.getValue() == ServiceNeedsEnum.ObdMonitorServiceNeeds) {
						o = ObdMonitorServiceNeeds_ExtendedApi.createObdMonitorServiceNeeds(BswModuleDependencyController.this.getSubject());
					}
					if (servKind.getValue() == ServiceNeedsEnum.ObdPidServiceNeeds) {
						o = ObdPidServiceNeeds_ExtendedApi.createObdPidServiceNeeds(BswModuleDependencyController.this.getSubject());
					}
					if (servKind.getValue() == ServiceNeedsEnum.ObdRatioServiceNeeds) {
						o = ObdRatioServiceNeeds_ExtendedApi.createObdRatioServiceNeeds(BswModuleDependencyController.this.getSubject());
					}
					if (servKind.getValue() == ServiceNeedsEnum.SupervisedEntityNeeds) {
						o = SupervisedEntityNeeds_ExtendedApi.createSupervisedEntityNeeds(BswModuleDependencyController.this.getSubject());
					}
					// Returns null if no constant matched, for example when the choice value is
					// null.
					return (ServiceNeeds) o;
				}

				public boolean canNew() {
					// Enabling New follows the field's own enabled state and does not check
					// whether a subject is present.
					return BswModuleDependencyController.this.serviceItemsField.isEnabled();
				}

			}.addNewButton().addRemoveButton().addUpDownButtons();
		}
		serviceItemsField.setNumLines(6);
		serviceItemsField.setMultiple(true);
		serviceItemsField.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(serviceItemsField, BswModuleDependency.class, "serviceItems");

		// The array order sets the order in which the four fields appear in the composite.
		return new CompositeField("Common Setting", new IField[] {
				targetModuleIdField,
				expectedCallbacksField,
				requiredEntriesField,
				serviceItemsField,
		});
	}

	/**
	 * Refresh all fields
	 */
	public void refreshFields() {
		// With no subject, the fields keep whatever values they showed before.
		if (subject == null)
			return;
		// A missing id passes through as null, so the field can show an empty value.
		targetModuleIdField.setIntegerValue(
				subject.getTargetModuleId() == null?
						null:
							subject.getTargetModuleId());
		expectedCallbacksField.setValue(subject.getExpectedCallbacks());
		// This check runs after setValue, so it sees the selection as it stands once the new list
		// content has been loaded.
		if (expectedCallbacksField.getSelection() == null)
			expectedCallbacksField.setSelection(null);
		requiredEntriesField.setValue(subject.getRequiredEntries());
		if (requiredEntriesField.getSelection() == null)
			requiredEntriesField.setSelection(null);
		serviceItemsField.setValue(subject.getServiceItems());
		if (serviceItemsField.getSelection() == null)
			serviceItemsField.setSelection(null);
		// The base class refreshes its own fields after this controller's fields.
		super.refreshFields();
	}

	/**
	 * Update Model
	 * (as each Field value is changed, this method is including if
	 * field is controlled by this controller)
	 * @param field Changed field
	 * @return boolean <code>true</code> if changed field is an 
	 * element of this controller
	 */
	public boolean updateModel(IField field) {
		// Fields handled by the base class are settled there first, and this method stops as soon
		// as one of them matches.
		if (super.updateModel(field))
			return true;
		// In read-only style the model is left unchanged, and false is reported even for this
		// controller's own fields.
		if (hasStyle(ABStyles.READ_ONLY))
			return false;
		if (field == targetModuleIdField) {
			subject.setTargetModuleId(targetModuleIdField.getIntegerValue());
			return true;
		}
		if (field == expectedCallbacksField) {
			// Removing from the end each time avoids index shifts; addAll then restores the
			// field's order. For example, a model list [A,B,C] with field value [C,A] becomes []
			// and then [C,A].
			for (int i = subject.getExpectedCallbacks().size()-1; i >= 0; i--)
				subject.getExpectedCallbacks().remove(i);
			subject.getExpectedCallbacks().addAll(expectedCallbacksField.getValue());
			return true;
		}
		if (field == requiredEntriesField) {
			// Same clear-then-refill sync as for expected callbacks, applied to required entries.
			for (int i = subject.getRequiredEntries().size()-1; i >= 0; i--)
				subject.getRequiredEntries().remove(i);
			subject.getRequiredEntries().addAll(requiredEntriesField.getValue());
			return true;
		}
		if (field == serviceItemsField) {
			// Same clear-then-refill sync as for expected callbacks, applied to service items.
			for (int i = subject.getServiceItems().size()-1; i >= 0; i--)
				subject.getServiceItems().remove(i);
			subject.getServiceItems().addAll(serviceItemsField.getValue());
			return true;
		}
		// Any field this controller does not own reports false.
		return false;
	}

	/**
	 * Finds the package where new BswModuleEntry elements are created.
	 */
	protected ARPackage getARPackage() {
		if (getControllerContext() instanceof ARPackage)
			return (ARPackage) getControllerContext();
		else if (getControllerContext() instanceof BswModuleDependency) {
			BswModuleDependency bmd = (BswModuleDependency) getControllerContext();
			// With a dependency as context, walks up through its module description to that
			// description's package.
			return bmd.getBswModuleDescription().getARPackage();
		}
		// Any other context type yields null.
		return null;
	}
}
