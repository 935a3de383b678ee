/*
 * Builds and runs two input dialogs that let a user pick the two ends of a connector inside a
 * composition. The assembly dialog joins a provider port of one component to a requester port of
 * another. The delegation dialog joins a port of the composition itself to a port of one of its
 * inner components. Each dialog method seeds choice fields from a context object and computes
 * starting value ranges from the composition and InterfaceCompatibility. It then wires one
 * PropertyChangeListener so that changing an upstream choice recomputes and clears the choices
 * below it, and after the dialog returns it writes the selections back into the same context
 * object.
 */
package com.calveria.ab.aat20.ui.wizards.utils;

import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.PortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.composition.AssemblyConnectorPrototype;
import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.swcomponent.composition.CompositionType;
import autosar20.swcomponent.composition.DelegationConnectorPrototype;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.InterfaceCompatibility;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class AatConnectorUtil {

	/**
	 * Carries pre-selections into assemblyConnectorPrototypeDialog and receives the user's choices
	 * back from it. shortname is written only when withShortnameField is true; otherwise it keeps
	 * whatever the caller stored.
	 */
	public static class AssemblyConnectorPrototypeDialogContext {
		
		/** Initialization field: true to enable the shortname field. */
		public boolean withShortnameField = false;

		/** Initialization/Dialog field: name of the edited prototype. */
		public String shortname;

		/** Initialization/Dialog field: provider component. */
		public ComponentPrototype providerComponent = null;
		/** Initialization/Dialog field: provider port. */
		public PPortPrototype providerPort = null;
		/** Initialization/Dialog field: requester component. */
		public ComponentPrototype requesterComponent = null;
		/** Initialization/Dialog field: requester port. */
		public RPortPrototype requesterPort = null;
	}
	
	/**
	 * Shows the assembly dialog, which chains four choices: provider component, one of its
	 * provider ports, a compatible requester component, then that component's requester port.
	 * currentCompositionType and context must be non-null. currentAssemblyConnectorPrototype is
	 * read only when withShortnameField is true. A pre-selected providerComponent must have a
	 * non-null type, because its ports are read without a check.
	 */
	public static void assemblyConnectorPrototypeDialog(CompositionType currentCompositionType,
			AssemblyConnectorPrototype currentAssemblyConnectorPrototype, final DialogToolkit dialogUtil,
			AssemblyConnectorPrototypeDialogContext context)
			throws OperationCanceledException {
		TextField fShortName = null;
		List<IField> fieldsList = new ArrayList<IField>();
		// The short-name field is created against the composition and filled with the edited
		// connector's current name; when present it is the first field of the dialog.
		if (context.withShortnameField) {
			fShortName = UiUtil.createShortNameTextField(currentCompositionType);
			fShortName.setValue(currentAssemblyConnectorPrototype.getShortName());
			fieldsList.add(fShortName);
		}
		
		
		
		// Candidate providers are components whose type is set, is not an unresolved EMF proxy and
		// owns at least one PPortPrototype. For example, a component whose type has only requester
		// ports never appears in this choice.
		ArrayList<ComponentPrototype> protoSources = new ArrayList<ComponentPrototype>();
		for (ComponentPrototype cp : currentCompositionType.getComponents()) {
			if ((cp.getType() != null) && (!cp.getType().eIsProxy())) {
				boolean found = false;
				for (PortPrototype port : cp.getType().getPorts()) {
					if (port instanceof PPortPrototype) {
						found = true;
						break;
					}
				}
				if (found) {
					protoSources.add(cp);
				}
			}
		}
		List<PPortPrototype> portSources = new ArrayList<PPortPrototype>();
		List<ComponentPrototype> protoTargets = new ArrayList<ComponentPrototype>();
		List<RPortPrototype> portTargets = new ArrayList<RPortPrototype>();
		// Pre-selections from the context become the initial field values; they are not checked
		// against the ranges computed below.
		ComponentPrototype protoSource = context.providerComponent;
		PPortPrototype portSource = context.providerPort;
		ComponentPrototype protoTarget = context.requesterComponent;
		RPortPrototype portTarget = context.requesterPort;
		
		// The provider component initial value range includes every resolved component having at least one provider port.
		final ChoiceField<ComponentPrototype> fProvidercomponent = new ChoiceField<ComponentPrototype>(
				"provider component", protoSource, protoSources) {
			public String getText(ComponentPrototype c) {
				return dialogUtil.print(c);
			}

			// Runs the base validation first, and only when it reports nothing adds an ERROR
			// message if the field is not optional yet holds no value. Each choice field in this
			// file repeats this pattern with its own message text.
			public IMessageProvider validate() {
				IMessageProvider msg = super.validate();
				if (msg == null) {
					if ((!optional) && (value == null)) {
						msg = new IMessageProvider() {

							@Override
							public String getMessage() {
								return "Provider component is mandatory";
							}

							@Override
							public int getMessageType() {
								return IMessageProvider.ERROR;
							}

						};
					}
				}
				return msg;
			}
		};
		fieldsList.add(fProvidercomponent);
		
		// The provider port initial value range includes every provider ports of the pre-selected component (if the component isn't null).
		if (protoSource != null) {
			for (PortPrototype pp : protoSource.getType().getPorts()) {
				if (pp instanceof PPortPrototype) {
					portSources.add((PPortPrototype) pp);
				}
			}
		}
		final ChoiceField<PPortPrototype> fProviderport = new ChoiceField<PPortPrototype>("provider port", portSource,
				portSources) {
			public String getText(PPortPrototype p) {
				return dialogUtil.print(p);
			}
			
			public IMessageProvider validate() {
				IMessageProvider msg = super.validate();
				if (msg == null) {
					if ((!optional) && (value == null)) {
						msg = new IMessageProvider() {

							@Override
							public String getMessage() {
								return "Provider port is mandatory";
							}

							@Override
							public int getMessageType() {
								return IMessageProvider.ERROR;
							}

						};
					}
				}
				return msg;
			}
		};
		fieldsList.add(fProviderport);
		

		// The requester component initial value range includes every requester components for the (provider component, provider port)
		// pre-selected pair (if no pre-selection provide an empty list).
		if ((context.providerComponent != null) && (context.providerPort != null)) {
			// Each returned entry is read as a pair: index 0 is a ComponentPrototype and index 1
			// an RPortPrototype. Here the fourth argument is null, while the controller passes the
			// chosen requester component in that position.
			List<Object[]> requesterList = InterfaceCompatibility.requesterPortRange(currentCompositionType,
					context.providerComponent, context.providerPort, null, false, false);

			for (Object[] obj : requesterList) {
				// A component is added once per returned pair. For example, pairs (A,r1), (C,r2),
				// (C,r3) give requester components A, C, C; with C pre-selected the port range is
				// r2, r3, and with no pre-selection it is r1, r2, r3.
				protoTargets.add((ComponentPrototype) obj[0]);
				// With a pre-selected requester component, only its compatible ports are listed.
				if (protoTarget == null || obj[0] == protoTarget) {
					portTargets.add((RPortPrototype) obj[1]);
				}
			}
		}
		final ChoiceField<ComponentPrototype> fRequestercomponent = new ChoiceField<ComponentPrototype>(
				"requester component", protoTarget, protoTargets) {
			public String getText(ComponentPrototype c) {
				return dialogUtil.print(c);
			}

			public IMessageProvider validate() {
				IMessageProvider msg = super.validate();
				if (msg == null) {
					if ((!optional) && (value == null)) {
						msg = new IMessageProvider() {

							@Override
							public String getMessage() {
								return "Requester component is mandatory";
							}

							@Override
							public int getMessageType() {
								return IMessageProvider.ERROR;
							}

						};
					}
				}
				return msg;
			}
		};
		fieldsList.add(fRequestercomponent);
		final ChoiceField<RPortPrototype> fRequesterport = new ChoiceField<RPortPrototype>("requester port", portTarget,
				portTargets) {
			public String getText(RPortPrototype p) {
				return dialogUtil.print(p);
			}

			public IMessageProvider validate() {
				IMessageProvider msg = super.validate();
				if (msg == null) {
					if ((!optional) && (value == null)) {
						msg = new IMessageProvider() {

							@Override
							public String getMessage() {
								return "Requester port is mandatory";
							}

							@Override
							public int getMessageType() {
								return IMessageProvider.ERROR;
							}

						};
					}
				}
				return msg;
			}
		};
		fieldsList.add(fRequesterport);
		
		// Creation of the controller to update values.
		PropertyChangeListener controller = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getSource() == fProvidercomponent) {
					// The range of possible ports is updated according to the
					// pre-selected component.
					List<PPortPrototype> pports = new ArrayList<PPortPrototype>();
					// Reads the selected component's type directly, so this branch expects a
					// non-null selection with a non-null type.
					for (PortPrototype pp : fProvidercomponent.getValue()
							.getType().getPorts()) {
						if (pp instanceof PPortPrototype) {
							pports.add((PPortPrototype) pp);
						}
					}
					fProviderport.setValueRange(pports);
					fProviderport.setValue(null);
				}
				if (evt.getSource() == fProviderport) {
					// The range of possible requester component is updated
					// according to the pre-selected provider component and
					// port.
					List<Object[]> requesterList = InterfaceCompatibility
							.requesterPortRange(currentCompositionType,
									fProvidercomponent.getValue(),
									fProviderport.getValue(), null, false,
									false);
					List<ComponentPrototype> compTargets = new ArrayList<ComponentPrototype>();
					for (Object[] obj : requesterList) {
						compTargets.add((ComponentPrototype) obj[0]);
					}
					fRequestercomponent.setValueRange(compTargets);
					fRequestercomponent.setValue(null);
				}
				if (evt.getSource() == fRequestercomponent) {
					// The range of possible requester ports is updated
					// according to the pre-selected provider component and
					// port and requester component.
					List<Object[]> requesterList = InterfaceCompatibility
							.requesterPortRange(currentCompositionType,
									fProvidercomponent.getValue(),
									fProviderport.getValue(),
									fRequestercomponent.getValue(), false,
									false);
					List<RPortPrototype> rports = new ArrayList<RPortPrototype>();
					for (Object[] obj : requesterList) {
						rports.add((RPortPrototype) obj[1]);
					}
					fRequesterport.setValueRange(rports);
					fRequesterport.setValue(null);
				}
			}
		};
		// Listeners are attached only after every field has its initial value, so setting those
		// values does not trigger the cascade and pre-selected downstream choices survive into the
		// dialog.
		fProvidercomponent.addPropertyChangeListener(controller);
		fProviderport.addPropertyChangeListener(controller);
		fRequestercomponent.addPropertyChangeListener(controller);

		
		// Generate the list of all the registered fields.
		IField[] fields = fieldsList.toArray(new IField[fieldsList.size()]);

		
		// Now the input dialog
		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Assembly Connector Prototype", fields);
		
		
		// Setting parameters
		if (context.withShortnameField) {
			context.shortname = fShortName.getValue();
		}
		// Reached only if openDialog returns normally. If it throws, for example the declared
		// OperationCanceledException, the context keeps its input values. Every selection is
		// copied back, including nulls.
		context.providerComponent = fProvidercomponent.getValue();
		context.providerPort = fProviderport.getValue();
		context.requesterComponent = fRequestercomponent.getValue();
		context.requesterPort = fRequesterport.getValue();
	}

	
	/**
	 * Plays the same input/output role as the assembly context, for delegation connectors. The
	 * outer port belongs to the composition itself, and the inner component and inner port belong
	 * to one of its parts.
	 */
	public static class DelegationConnectorPrototypeDialogContext {
		
		/** Initialization field: true to enable the shortname field. */
		public boolean withShortnameField = false;

		/** Initialization/Dialog field: name of the edited prototype. */
		public String shortname;

		/** Initialization/Dialog field: outer port. */
		public PortPrototype outerPort = null;
		/** Initialization/Dialog field: inner component. */
		public ComponentPrototype innerComponent = null;
		/** Initialization/Dialog field: inner port. */
		public PortPrototype innerPort = null;
	}
	
	/**
	 * Shows the delegation dialog, which chains outer port, then a compatible inner component,
	 * then that component's port. Unlike the assembly dialog, the first range is the composition's
	 * port list as is, with no filtering by direction or type resolution. The same non-null and
	 * short-name preconditions apply.
	 */
	public static void delegationConnectorPrototypeDialog(CompositionType currentCompositionType,
			DelegationConnectorPrototype currentDelegationConnectorPrototype, final DialogToolkit dialogUtil,
			DelegationConnectorPrototypeDialogContext context)
			throws OperationCanceledException {
		TextField fShortName = null;
		List<IField> fieldsList = new ArrayList<IField>();
		if (context.withShortnameField) {
			fShortName = UiUtil.createShortNameTextField(currentCompositionType);
			fShortName.setValue(currentDelegationConnectorPrototype.getShortName());
			fieldsList.add(fShortName);
		}

		
		// The outer port initial value range involves ports of the current composition.
		List<PortPrototype> outerPorts = currentCompositionType.getPorts();
		List<ComponentPrototype> innerCompProtos = new ArrayList<ComponentPrototype>();
		List<PortPrototype> innerPorts = new ArrayList<PortPrototype>();
		PortPrototype outerPort = context.outerPort;
		ComponentPrototype innerCompProto = context.innerComponent;
		PortPrototype innerPort = context.innerPort;
		
		final ChoiceField<PortPrototype> fOuterport = new ChoiceField<PortPrototype>("outer port",
				outerPort, outerPorts) {
			public String getText(PortPrototype p) {
				return dialogUtil.print(p);
			}
			
			public IMessageProvider validate() {
				IMessageProvider msg = super.validate();
				if (msg == null) {
					if ((!optional) && (value == null)) {
						msg = new IMessageProvider() {

							@Override
							public String getMessage() {
								return "Outer port is mandatory";
							}

							@Override
							public int getMessageType() {
								return IMessageProvider.ERROR;
							}

						};
					}
				}
				return msg;
			}
		};
		fieldsList.add(fOuterport);
		// Inner candidates come from innerPortRange as (ComponentPrototype, PortPrototype) pairs
		// and are computed only when an outer port is pre-selected; otherwise both inner ranges
		// start empty. As in the assembly dialog, a pre-selected inner component limits the
		// initial port range to its own pairs.
		if (context.outerPort != null) {
			List<Object[]> innerList = InterfaceCompatibility.innerPortRange(
					currentCompositionType, context.outerPort, null, false);

			for (Object[] obj : innerList) {
				innerCompProtos.add((ComponentPrototype) obj[0]);
				if (innerCompProto == null || obj[0] == innerCompProto) {
					innerPorts.add((PortPrototype) obj[1]);
				}
			}
		}
		final ChoiceField<ComponentPrototype> fInnercomponent = new ChoiceField<ComponentPrototype>(
				"requester component", innerCompProto, innerCompProtos) {
			public String getText(ComponentPrototype c) {
				return dialogUtil.print(c);
			}

			public IMessageProvider validate() {
				IMessageProvider msg = super.validate();
				if (msg == null) {
					if ((!optional) && (value == null)) {
						msg = new IMessageProvider() {

							@Override
							public String getMessage() {
								return "Inner component is mandatory";
							}

							@Override
							public int getMessageType() {
								return IMessageProvider.ERROR;
							}

						};
					}
				}
				return msg;
			}
		};
		fieldsList.add(fInnercomponent);
		final ChoiceField<PortPrototype> fInnerport = new ChoiceField<PortPrototype>("inner port", innerPort,
				innerPorts) {
			public String getText(PortPrototype p) {
				return dialogUtil.print(p);
			}

			public IMessageProvider validate() {
				IMessageProvider msg = super.validate();
				if (msg == null) {
					if ((!optional) && (value == null)) {
						msg = new IMessageProvider() {

							@Override
							public String getMessage() {
								return "Inner port is mandatory";
							}

							@Override
							public int getMessageType() {
								return IMessageProvider.ERROR;
							}

						};
					}
				}
				return msg;
			}
		};
		fieldsList.add(fInnerport);
		
		// Creation of the controller to update values.
		PropertyChangeListener controller = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getSource() == fOuterport) {
					// The range of possible inner components is updated
					// according to the pre-selected outer port.
					List<Object[]> innerList = InterfaceCompatibility
							.innerPortRange(currentCompositionType,
									fOuterport.getValue(), null, false);
					List<ComponentPrototype> compTargets = new ArrayList<ComponentPrototype>();
					for (Object[] obj : innerList) {
						compTargets.add((ComponentPrototype) obj[0]);
					}
					fInnercomponent.setValueRange(compTargets);
					fInnercomponent.setValue(null);
				}
				if (evt.getSource() == fInnercomponent) {
					// The range of possible inner ports is updated
					// according to the pre-selected outer port and
					// inner component.
					List<Object[]> innerList = InterfaceCompatibility
							.innerPortRange(currentCompositionType,
									fOuterport.getValue(),
									fInnercomponent.getValue(), false);
					List<PortPrototype> ports = new ArrayList<PortPrototype>();
					for (Object[] obj : innerList) {
						ports.add((PortPrototype) obj[1]);
					}
					fInnerport.setValueRange(ports);
					fInnerport.setValue(null);
				}
			}
		};
		// As in the assembly dialog, listeners are added after the initial values are set, so
		// pre-selections are not cleared during construction.
		fOuterport.addPropertyChangeListener(controller);
		fInnercomponent.addPropertyChangeListener(controller);

		
		// Generate the list of all the registered fields.
		IField[] fields = fieldsList.toArray(new IField[fieldsList.size()]);

		
		// Now the input dialog
		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Delegation Connector Prototype", fields);
		
		
		// Setting parameters
		if (context.withShortnameField) {
			context.shortname = fShortName.getValue();
		}
		// Selections, including nulls, are copied back only after the dialog returns without
		// throwing.
		context.outerPort = fOuterport.getValue();
		context.innerComponent = fInnercomponent.getValue();
		context.innerPort = fInnerport.getValue();
	}
	
}
