/*
 * Edits a provided port prototype in a dialog: the user filters and picks a port interface,
 * chooses whether com specs are generated for it, and opens each resulting com spec in a
 * sub-editor that matches its type. createFields must run first, because refreshFields and
 * updateModel use the fields it builds. refreshFields copies the port's interface and com specs
 * into the fields, and updateModel writes a changed field back, regenerating or clearing the com
 * specs whenever the interface or the checkbox changes. Two maps keyed by port prototype keep the
 * filter text and checkbox state, so each port shows its own values when the subject switches. The
 * three com-spec controllers are registered in the constructor, and each supplies one page of the
 * multi-page com-spec field.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.communication.PPortComSpec;
import autosar21.swcomponent.communication.QueuedSenderComSpec;
import autosar21.swcomponent.communication.ServerComSpec;
import autosar21.swcomponent.communication.UnqueuedSenderComSpec;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.PPortPrototype;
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
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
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

public class PPortPrototypeController extends ABCompoundController<PPortPrototype>{

	// Fields
	protected TextField interfaceFilterField;
	/**
	 * Filter text per port prototype; refreshFields restores it when a different subject arrives,
	 * so each port keeps the filter last typed for it.
	 */
	protected Map<PPortPrototype, String> interfaceFilterCache = new HashMap<PPortPrototype, String>();
	protected ListField<PortInterface> interfaceField;
	protected CheckBoxField createComSpecField;
	/**
	 * Checkbox state per port prototype; the first time a port is shown, refreshFields fills this
	 * from whether the port already has com specs.
	 */
	protected Map<PPortPrototype, Boolean> createComSpecFieldCache = new HashMap<PPortPrototype, Boolean>();
	protected ListField<PPortComSpec> comSpecListField;
	
	// Composite field
	protected MultiPageCompositeField comSpecCompositeField;
	
	// Field Controllers
	protected UnqueuedSenderComSpecController unqueuedSenderComSpecController = new UnqueuedSenderComSpecController();
	/**
	 * Sub-editor that updateModel fills and shows when the selected com spec is a
	 * QueuedSenderComSpec.
	 */
	protected SenderComSpecController queuedSenderComSpecController = new SenderComSpecController();
	protected ServerComSpecController serverComSpecController = new ServerComSpecController();
	protected CompositeField compositeField;

	/**
	 * Registers the three com-spec sub-controllers with the compound parent, which receives this
	 * port's own fields through super.refreshFields and super.updateModel.
	 */
	public PPortPrototypeController() {
		includes(unqueuedSenderComSpecController);
		includes(queuedSenderComSpecController);
		includes(serverComSpecController);
	}

	public CompositeField createFields() {
		// Interface
		interfaceFilterField = new TextField("Filter Interface");

		// Each entry shows the short name and then the qualified name, e.g. an interface Speed
		// shows as "Speed   [" + its qualified name + "]".
		interfaceField = new ListField<PortInterface>("Interface") {
			public String getText(PortInterface p) {
				return p.getShortName()
				+ "   [" + IdentifiableUtil21.getFullyQualifiedName(p) + "]";
			};
			// Both com-spec controls are re-enabled first, so a calibration interface chosen
			// earlier does not leave them disabled; they are then disabled again if any selected
			// interface is a calibration interface.
			public void setSelections(List<PortInterface> value) {
				PPortPrototypeController.this.createComSpecField.setEnabled(true);
				PPortPrototypeController.this.comSpecCompositeField.setEnabled(true);
				for (PortInterface p : value) {
					if (p instanceof CalprmInterface) {
						PPortPrototypeController.this.createComSpecField.setEnabled(false);
						PPortPrototypeController.this.comSpecCompositeField.setEnabled(false);
						break;
					}
				}
				super.setSelections(value);
			};			
		};
		interfaceField.setNumLines(8);
		interfaceField.setValidator((IValueValidator) new NotNullValidator("Interface is mandatory", IMessageProvider.ERROR));

		// Creates a sender/receiver interface in this controller's package, appends it to the list
		// and selects it. If the creation dialog is cancelled, the OperationCanceledException is
		// swallowed and the list stays as it was.
		interfaceField.addAction(new Action.Stub("New S/R…") {
			public String getToolTip() {
				return "New Sender Receiver Interface";
			}
			
			// The action is disabled whenever the interface list itself is disabled, e.g. while no
			// port is being edited.
			public int getVisibility() {
				return interfaceField.isEnabled() ? Action.VISIBLE : Action.DISABLED;
			}
			@Override
			public void run() {
				try {
					List<PortInterface> list = interfaceField.getValue();
					PortInterface senderReceiverInterface = SenderReceiverInterface_ExtendedApi.createSenderReceiverInterface(getARPackage());
					if (senderReceiverInterface != null) {
						list.add(senderReceiverInterface);
						interfaceField.setValue(list);
						interfaceField.setSelection(senderReceiverInterface);
						interfaceField.refresh(true);
					}
				}
				catch(OperationCanceledException e) {
					// Nothing
				}
			}
		});

		// Same flow as the S/R action, but creates a client/server interface.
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
				try {
					PortInterface senderReceiverInterface = ClientServerInterface_ExtendedApi.createClientServerInterface(getARPackage());
					if (senderReceiverInterface != null) {
						list.add(senderReceiverInterface);
						interfaceField.setValue(list);
						interfaceField.setSelection(senderReceiverInterface);
						interfaceField.refresh(true);
					}
				}
				catch(OperationCanceledException e) {
					// Nothing
				}
			}
		});

		// Same flow as the S/R action, but creates a calibration parameter interface, which passes
		// its own DialogToolkit to the creation call.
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
				try {
				PortInterface senderReceiverInterface = CalprmInterface_ExtendedApi.createCalibrationParameterInterface(getARPackage(), new DialogToolkit() {});
				if (senderReceiverInterface != null) {
					list.add(senderReceiverInterface);
					interfaceField.setValue(list);
					interfaceField.setSelection(senderReceiverInterface);
					interfaceField.refresh(true);
				}
			}
			catch(OperationCanceledException e) {
				// Nothing
			}
			}
		});

		// The value argument is ignored; validity depends only on whether the list currently has a
		// selected interface.
		interfaceField.setValidator(new ValueValidator<List<PortInterface>>("An interface must be selected.", IMessageProvider.ERROR) {
			public boolean isValid(List<PortInterface> value) {
				if (interfaceField.getSelection() != null) {
					return true;
				} else {
					return false;
				}
			}
		});

		// Com Spec
		createComSpecField = new CheckBoxField("Create Com Specs", true);
		comSpecListField = new ListField<PPortComSpec>("ComSpecs") {
			public String getText(PPortComSpec element) {
				return PrintService.instance.print(element);
			};
		};
		
		// Composite field

		comSpecCompositeField = new MultiPageCompositeField("ComSpecs", new IField[] {
				queuedSenderComSpecController.createFields(),
				unqueuedSenderComSpecController.createFields(),
				serverComSpecController.createFields()
		});

		// No com-spec page is shown until a com spec is selected in the list.
		comSpecCompositeField.setSelection(null);
		
		compositeField = new CompositeField("PPortPrototype", new IField[] {
				interfaceFilterField,
				interfaceField,
				createComSpecField,
				comSpecListField,
				comSpecCompositeField
		});
		
		return compositeField;
	}

	/**
	 * Disables the whole composite and empties the filter, the interface list and the com-spec
	 * list.
	 */
	protected void refreshWithNoSubject() {
		compositeField.setEnabled(false);
		interfaceFilterField.setValue(null);
		interfaceField.setValue(null);
		comSpecListField.setValue(null);
	}
	
	/**
	 * The filter text and interface list are rebuilt only when the subject changed since the last
	 * refresh; otherwise the existing list is kept and only the selection, the checkbox and the
	 * com-spec list are re-synced. Both branches end in super.refreshFields.
	 */
	public void refreshFields() {
		if (getSubject() == null) {
			refreshWithNoSubject();
		} else {
			compositeField.setEnabled(true);

			if (subjectchangedSinceLastRefresh) {
				interfaceFilterField.setValue(interfaceFilterCache.get(getSubject()));
				refreshInterfaceValueRange();
			}
			
			interfaceField.setSelection(subject.getProvidedInterface());
			
			if (createComSpecFieldCache.containsKey(getSubject())) {
				createComSpecField.setValue(createComSpecFieldCache.get(getSubject()));
			} else {
				// Default for a port not yet cached: a port with no com specs gets an unchecked
				// box, and that false is cached for later refreshes.
				boolean value = !getSubject().getProvidedComSpecs().isEmpty();
				createComSpecFieldCache.put(getSubject(), value);
				createComSpecField.setValue(value);
			}
			refreshComSpecList();
		}
		super.refreshFields();
	}

	/**
	 * Builds the interface list from the filter. A null or empty filter is replaced by "*" first.
	 * Only interfaces whose whole short name matches the pattern are kept, grouped as
	 * sender/receiver, then client/server, then calibration, and each group is sorted by name
	 * ignoring case. Interfaces of any other kind are left out.
	 */
	protected void refreshInterfaceValueRange() {
		if (interfaceFilterField.getValue() == null || interfaceFilterField.getValue().equals("")) {
			interfaceFilterField.setValue("*");
		}
		List<PortInterface> allElements = new ArrayList<PortInterface>();
		List<SenderReceiverInterface> sris = new ArrayList<>(); 
		List<ClientServerInterface> csis = new ArrayList<>(); 
		List<CalprmInterface> cps = new ArrayList<>(); 
		Pattern pattern = UiUtil.createSimpleMatcherPattern(interfaceFilterField.getValue() != null ? interfaceFilterField.getValue() : "");
		for (PortInterface oneInterface : ARPackageUtil.getAllElements(getARPackage(), PortInterface.class)) {
			// matches() tests the whole short name, not a substring of it.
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
		
		// Ignoring case orders "beta" and "Alpha" as Alpha, beta.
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
		
		// Group order comes before name order: a sender/receiver interface named "z" still appears
		// before a client/server interface named "a".
		allElements.addAll(sris);
		allElements.addAll(csis);
		allElements.addAll(cps);
		interfaceField.setValue(allElements);
	}
	
	/**
	 * Reloads the com specs from the port; if nothing is selected afterwards, the detail page is
	 * hidden so it does not show a stale com spec.
	 */
	protected void refreshComSpecList() {
		comSpecListField.setValue(getSubject().getProvidedComSpecs());
		if (comSpecListField.getSelection() == null) {
			comSpecCompositeField.setSelection(null);
		}
	}

	/**
	 * Returns true after writing to the port and false when only the dialog's view changed (filter
	 * text or com-spec selection). Fields not handled here go to the compound parent.
	 */
	public boolean updateModel(IField field) {
		if (field == interfaceFilterField) {
			// The filter is cached for the current port before the list is rebuilt, so it survives
			// a switch to another subject and back.
			interfaceFilterCache.put(getSubject(),  interfaceFilterField.getValue());
			refreshInterfaceValueRange();
			return false;
		}
		if (field == interfaceField) {
			// Com specs are regenerated only when the checkbox is set and an interface is present;
			// clearing the interface or unchecking the box removes them.
			getSubject().setProvidedInterface(interfaceField.getSelection());
			// when interface is changed, com specs need to be updated
			if (createComSpecField.getValue() && getSubject().getProvidedInterface() != null) {
				ComSpecs_ExtendedApi.updateCommSpecs(getSubject());
			} else {
				ComSpecs_ExtendedApi.clearCommSpecs(getSubject());
			}
			refreshComSpecList();
			return true;
		}
		
		// Toggling the checkbox caches the new state and applies the same regenerate-or-clear rule
		// as an interface change.
		if (field == createComSpecField) {
			createComSpecFieldCache.put(getSubject(), createComSpecField.getValue());
			// when choice is changed, com specs need to be updated
			if (createComSpecField.getValue() && getSubject().getProvidedInterface() != null) {
				ComSpecs_ExtendedApi.updateCommSpecs(getSubject());
			} else {
				ComSpecs_ExtendedApi.clearCommSpecs(getSubject());
			}
			refreshComSpecList();
			return true;
		}
		
		// Picks the sub-controller by the runtime type of the selected com spec, gives it the
		// selection, refreshes it and shows its page. A selection of none of these types leaves
		// the current page unchanged, and no selection hides it.
		if (field == comSpecListField) {
			PPortComSpec selection = comSpecListField.getSelection();
			if (selection instanceof QueuedSenderComSpec) {
				queuedSenderComSpecController.setSubject((QueuedSenderComSpec)selection);
				queuedSenderComSpecController.refreshFields();
				comSpecCompositeField.setSelection(queuedSenderComSpecController.getCompositeField());
			}
			if (selection instanceof UnqueuedSenderComSpec) {
				unqueuedSenderComSpecController.setSubject((UnqueuedSenderComSpec)selection);
				unqueuedSenderComSpecController.refreshFields();
				comSpecCompositeField.setSelection(unqueuedSenderComSpecController.getCompositeField());
			}
			if (selection instanceof ServerComSpec) {
				serverComSpecController.setSubject((ServerComSpec)selection);
				serverComSpecController.refreshFields();
				comSpecCompositeField.setSelection(serverComSpecController.getCompositeField());
			}
			if (selection == null) {
				comSpecCompositeField.setSelection(null);
			}
			return false;
		}
		
		return super.updateModel(field);
	}

	/**
	 * Package used for new interfaces and for the filtered list: the context itself if it is a
	 * package, else the context component type's package, else the package of the component type
	 * that owns the port.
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
