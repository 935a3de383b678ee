/*
 * Drives a form that edits an R-port prototype's required interface and its com specs.
 * createFields builds the widgets, and it must run before refreshFields or updateModel, because
 * both use the fields it assigns. refreshFields copies the port's state into the form, and
 * updateModel writes each edited field back to the port. The filter text and the "create com
 * specs" choice are cached per port, so moving to another port and back restores them. When a com
 * spec is picked in the list, one of three included child controllers takes it as its subject and
 * its page is shown in a multi-page field.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.communication.ClientComSpec;
import autosar21.swcomponent.communication.QueuedReceiverComSpec;
import autosar21.swcomponent.communication.RPortComSpec;
import autosar21.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.aat21.ui.controller.ABCompoundController;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.CalprmInterface_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ClientServerInterface_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ComSpecs_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.SenderReceiverInterface_ExtendedApi;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;
import com.calveria.swt.actions.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Controller editing an RPortPrototype: its required interface and com specs.
 */
public class RPortPrototypeController extends ABCompoundController<RPortPrototype> {

	/**
	 * Wildcard-style text whose value narrows the interface list in refreshInterfaceValueRange.
	 */
	protected TextField interfaceFilterField;
	/**
	 * Filter text per port, written on every filter edit and read back when the subject changes;
	 * the shown code never removes entries.
	 */
	protected Map<RPortPrototype, String> interfaceFilterCache = new HashMap<RPortPrototype, String>();
	protected ListField<PortInterface> interfaceField;
	protected CheckBoxField createComSpecField;
	/**
	 * Checkbox state per port; the first refresh of a port seeds it from whether the port already
	 * has com specs.
	 */
	protected Map<RPortPrototype, Boolean> createComSpecFieldCache = new HashMap<RPortPrototype, Boolean>();
	protected ListField<RPortComSpec> comSpecListField;
	/**
	 * Holds one page per child controller; a null selection shows none of them.
	 */
	protected MultiPageCompositeField comSpecCompositeField;

	protected UnqueuedReceiverComSpecController unqueuedSenderComSpecController = new UnqueuedReceiverComSpecController();
	protected QueuedReceiverComSpecController queuedSenderComSpecController = new QueuedReceiverComSpecController();
	protected ClientComSpecController clientComSpecController = new ClientComSpecController();

	protected CompositeField compositeField;

	/**
	 * Registers the three com spec controllers as children of this compound controller;
	 * createFields embeds their fields as pages of comSpecCompositeField.
	 */
	public RPortPrototypeController() {
		includes(unqueuedSenderComSpecController);
		includes(queuedSenderComSpecController);
		includes(clientComSpecController);
	}

	@Override
	public
	CompositeField createFields() {
		interfaceFilterField = new TextField("Filter Interface");
		interfaceField = new ListField<PortInterface>("Interface") {

			@Override
			public String getText(PortInterface p) {
				// Shows the short name, three spaces, then the fully qualified name in brackets,
				// so interfaces that share a short name in different packages can be told apart.
				return p.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(p) + "]";
			}

			@Override
			public void setSelections(List<PortInterface> value) {
				createComSpecField.setEnabled(true);
				comSpecCompositeField.setEnabled(true);
				for (PortInterface p : value) {
					if (p instanceof CalprmInterface) {
						createComSpecField.setEnabled(false);
						comSpecCompositeField.setEnabled(false);
						break;
					}
				}
				super.setSelections(value);
			};
		};
		interfaceField.setNumLines(8);
		// Checks the field's current selection rather than the passed list of items.
		interfaceField.setValidator(new ValueValidator<List<PortInterface>>("Interface is mandatory", IMessageProvider.ERROR) {

			@Override
			public boolean isValid(List<PortInterface> value) {
				if (interfaceField.getSelection() == null) {
					return false;
				}
				return true;
			}
		});
		// Each "New" action opens the extended API's create flow in this controller's package; a
		// cancel throws OperationCanceledException, which is caught so the list stays as it was.
		interfaceField.addAction(new Action.Stub("New S/R…") {

			public String getToolTip() {
				return "New Sender Receiver Interface";
			}

			public int getVisibility() {
				// The action follows the field's enabled state, so it is greyed out whenever the
				// list is.
				return interfaceField.isEnabled() ? Action.VISIBLE : Action.DISABLED;
			}

			@Override
			public void run() {
				try {
					// The new interface is appended to the items already shown and then selected,
					// so it appears even when its name does not match the current filter.
					List<PortInterface> list = interfaceField.getValue();
					PortInterface senderReceiverInterface = SenderReceiverInterface_ExtendedApi
							.createSenderReceiverInterface(getARPackage());
					if (senderReceiverInterface != null) {
						list.add(senderReceiverInterface);
						interfaceField.setValue(list);
						interfaceField.setSelection(senderReceiverInterface);
						interfaceField.refresh(true);
					}
				} catch (OperationCanceledException e) {
					//Ignore
				}
			}
		});
		interfaceField.addAction(new Action.Stub("New C/S…") {

			public String getToolTip() {
				return "New Client Server Interface";
			}

			public int getVisibility() {
				return interfaceField.isEnabled() ? Action.VISIBLE : Action.DISABLED;
			}

			@Override
			public void run() {
				List<PortInterface> list = interfaceField.getValue();
				PortInterface senderReceiverInterface;
				try {
					senderReceiverInterface = ClientServerInterface_ExtendedApi.createClientServerInterface(getARPackage());
					if (senderReceiverInterface != null) {
						list.add(senderReceiverInterface);
						interfaceField.setValue(list);
						interfaceField.setSelection(senderReceiverInterface);
						interfaceField.refresh(true);
					}
				} catch (OperationCanceledException e) {
					//Ignore
				}
			}
		});
		interfaceField.addAction(new Action.Stub("New CalPm…") {

			public String getToolTip() {
				return "New Calibration Parameter Interface";
			}

			public int getVisibility() {
				return interfaceField.isEnabled() ? Action.VISIBLE : Action.DISABLED;
			}

			@Override
			public void run() {
				List<PortInterface> list = interfaceField.getValue();
				PortInterface senderReceiverInterface;
				try {
					// The calibration interface factory also takes a DialogToolkit, passed here as
					// an empty anonymous subclass.
					senderReceiverInterface = CalprmInterface_ExtendedApi.createCalibrationParameterInterface(getARPackage(),
							new DialogToolkit() {
							});
					if (senderReceiverInterface != null) {
						list.add(senderReceiverInterface);
						interfaceField.setValue(list);
						interfaceField.setSelection(senderReceiverInterface);
						interfaceField.refresh(true);
					}
				} catch (OperationCanceledException e) {
					//Ignore
				}
			}
		});
		interfaceField.setValidator(new ValueValidator<List<PortInterface>>("An interface must be selected.", IMessageProvider.ERROR) {

			@Override
			public boolean isValid(List<PortInterface> value) {
				if (interfaceField.getSelection() != null) {
					return true;
				}
				return false;
			}
		});

		// Starts checked; refreshFields replaces this with the cached or derived value for each
		// port.
		createComSpecField = new CheckBoxField("Create Com Specs", true);

		/************** ComSpecs **************/

		comSpecListField = new ListField<RPortComSpec>("ComSpecs") {

			@Override
			public String getText(RPortComSpec element) {
				return PrintService.instance.print(element);
			}
		};

		// Pages are queued, unqueued, then client; updateModel picks the page by the type of the
		// selected com spec.
		comSpecCompositeField = new MultiPageCompositeField("ComSpecs", new IField[] { queuedSenderComSpecController.createFields(),
				unqueuedSenderComSpecController.createFields(), clientComSpecController.createFields() });
		comSpecCompositeField.setSelection(null);

		compositeField = new CompositeField("PPortPrototype", new IField[] { interfaceFilterField, interfaceField, createComSpecField,
				comSpecListField, comSpecCompositeField });

		return compositeField;
	}

	/**
	 * Disables the whole form and clears every list; the per-port caches are left as they are.
	 */
	protected void refreshWithNoSubject() {
		compositeField.setEnabled(false);
		interfaceFilterField.setValue(null);
		interfaceField.setValue(null);
		comSpecListField.setValue(null);
	}

	@Override
	public void refreshFields() {
		if (getSubject() == null) {
			refreshWithNoSubject();
		} else {
			// The filter is restored and the interface list rebuilt only on a subject change, and
			// this happens before the selection is set, so the required interface can be found
			// among the new items.
			if (subjectchangedSinceLastRefresh) {
				interfaceFilterField.setValue(interfaceFilterCache.get(getSubject()));
				refreshInterfaceValueRange();
			}
			interfaceField.setSelection(subject.getRequiredInterface());

			if (createComSpecFieldCache.containsKey(getSubject())) {
				createComSpecField.setValue(createComSpecFieldCache.get(getSubject()));
			} else {
				// A port that already has two com specs starts checked; a port with none starts
				// unchecked, and that value is cached from then on.
				boolean value = !getSubject().getRequiredComSpecs().isEmpty();
				createComSpecFieldCache.put(getSubject(), Boolean.valueOf(value));
				createComSpecField.setValue(value);
			}

			refreshComSpecList();
		}
		super.refreshFields();
	}

	protected void refreshInterfaceValueRange() {
		// A null or empty filter is written back as "*" before the pattern is built from the
		// field's value.
		if ((interfaceFilterField.getValue() == null) || (interfaceFilterField.getValue().equals(""))) {
			interfaceFilterField.setValue("*");
		}
		List<PortInterface> allElements = new ArrayList<PortInterface>();

		List<SenderReceiverInterface> sris = new ArrayList<SenderReceiverInterface>();
		List<ClientServerInterface> csis = new ArrayList<ClientServerInterface>();
		List<CalprmInterface> cps = new ArrayList<CalprmInterface>();

		Pattern pattern = UiUtil.createSimpleMatcherPattern(interfaceFilterField.getValue() == null ? "" : interfaceFilterField.getValue());
		// Scans every PortInterface under the package and keeps those whose whole short name
		// matches; the three instanceof checks are independent, so each match is added to every
		// group whose type it has.
		for (PortInterface oneInterface : ARPackageUtil.getAllElements(getARPackage(), PortInterface.class)) {
			if (pattern.matcher(oneInterface.getShortName()).matches()) {
				if (oneInterface instanceof SenderReceiverInterface) {
					sris.add((SenderReceiverInterface) oneInterface);
				}
				if (oneInterface instanceof ClientServerInterface) {
					csis.add((ClientServerInterface) oneInterface);
				}
				if (oneInterface instanceof CalprmInterface) {
					cps.add((CalprmInterface) oneInterface);
				}
			}
		}
		// Case-insensitive order by short name, so "alpha" sorts before "Beta".
		Collections.sort(sris, new Comparator<PortInterface>() {

			@Override
			public int compare(PortInterface first, PortInterface second) {
				return first.getShortName().compareToIgnoreCase(second.getShortName());
			}
		});
		Collections.sort(csis, new Comparator<PortInterface>() {

			@Override
			public int compare(PortInterface first, PortInterface second) {
				return first.getShortName().compareToIgnoreCase(second.getShortName());
			}
		});
		Collections.sort(cps, new Comparator<PortInterface>() {

			@Override
			public int compare(PortInterface first, PortInterface second) {
				return first.getShortName().compareToIgnoreCase(second.getShortName());
			}
		});
		// Groups are concatenated as sender/receiver, then client/server, then calibration, each
		// group in its own sorted order.
		allElements.addAll(sris);
		allElements.addAll(csis);
		allElements.addAll(cps);
		interfaceField.setValue(allElements);
	}

	protected void refreshComSpecList() {
		// If the list has no selection after the reload, the detail page is cleared so no stale
		// com spec stays visible.
		comSpecListField.setValue(getSubject().getRequiredComSpecs());
		if (comSpecListField.getSelection() == null) {
			comSpecCompositeField.setSelection(null);
		}
	}

	@Override
	public boolean updateModel(IField field) {
		if (field == interfaceFilterField) {
			interfaceFilterCache.put(getSubject(), interfaceFilterField.getValue());
			// The filter text is cached before the list is rebuilt, so a later switch back to this
			// port restores it.
			refreshInterfaceValueRange();
			return false;
		} else if (field == interfaceField) {
			// After the interface changes, com specs are rebuilt only when the checkbox is on and
			// an interface is set; otherwise they are cleared, for example when the checkbox is
			// off or the selection is null.
			getSubject().setRequiredInterface(interfaceField.getSelection());
			if (createComSpecField.getValue() && (getSubject().getRequiredInterface() != null)) {
				ComSpecs_ExtendedApi.updateCommSpecs(getSubject());
			} else {
				ComSpecs_ExtendedApi.clearCommSpecs(getSubject());
			}
			refreshComSpecList();
			return true;
		} else if (field == createComSpecField) {
			// Uses the same update-or-clear rule as the interface branch, so toggling the box adds
			// com specs for the current interface or removes them.
			createComSpecFieldCache.put(getSubject(), createComSpecField.getValue());
			if (createComSpecField.getValue() && (getSubject().getRequiredInterface() != null)) {
				ComSpecs_ExtendedApi.updateCommSpecs(getSubject());
			} else {
				ComSpecs_ExtendedApi.clearCommSpecs(getSubject());
			}
			refreshComSpecList();
			return true;
		} else if (field == comSpecListField) {
			// Hands the selected com spec to the child controller of its type, refreshes that
			// child, then shows its page; with no selection no page is shown.
			RPortComSpec selection = comSpecListField.getSelection();
			if (selection instanceof QueuedReceiverComSpec) {
				queuedSenderComSpecController.setSubject((QueuedReceiverComSpec) selection);
				queuedSenderComSpecController.refreshFields();
				comSpecCompositeField.setSelection(queuedSenderComSpecController.getCompositeField());
			}
			if (selection instanceof UnqueuedReceiverComSpec) {
				unqueuedSenderComSpecController.setSubject((UnqueuedReceiverComSpec) selection);
				unqueuedSenderComSpecController.refreshFields();
				comSpecCompositeField.setSelection(unqueuedSenderComSpecController.getCompositeField());
			}
			if (selection instanceof ClientComSpec) {
				clientComSpecController.setSubject((ClientComSpec) selection);
				clientComSpecController.refreshFields();
				comSpecCompositeField.setSelection(clientComSpecController.getCompositeField());
			}
			if (selection == null) {
				comSpecCompositeField.setSelection(null);
			}
			return false;
		} else {
			return super.updateModel(field);
		}
	}

	/**
	 * Resolves the package for new interfaces and for the filter scan: the context if it is a
	 * package, otherwise the context component's package, otherwise the package of the port's own
	 * component type.
	 */
	protected ARPackage getARPackage() {
		if (getControllerContext() instanceof ARPackage) {
			return (ARPackage) getControllerContext();
		} else if (getControllerContext() instanceof ComponentType) {
			return ((ComponentType) getControllerContext()).getARPackage();
		} else {
			return getSubject().getComponentType().getARPackage();
		}
	}
}
