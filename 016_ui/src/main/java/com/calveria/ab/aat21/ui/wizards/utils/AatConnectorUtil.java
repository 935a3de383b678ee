/*
 * Runs two modal dialogs for a composition: one picks the provider and requester ends of an
 * assembly connector, the other picks the outer port and the inner component and port of a
 * delegation connector. Each method prefills choice fields from its context object and computes
 * their value ranges from the composition and from InterfaceCompatibility. One shared
 * property-change listener narrows the next field's range and clears that field whenever an
 * earlier field changes. After openDialog returns, the chosen values are copied back into the same
 * context object. If openDialog throws, as the javadoc says it does on cancel, no context field is
 * written.
 */
package com.calveria.ab.aat21.ui.wizards.utils;

import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.InterfaceCompatibility;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class AatConnectorUtil {

	/**
	 * Carries preset values into the dialog and the user's choices back out, so callers read their
	 * results from the same object they passed in. shortname is written only when
	 * withShortnameField is true.
	 */
	public static class AssemblyConnectorPrototypeDialogContext {
		public boolean withShortnameField = false;
		/* Context information */
		public String shortname;
		/**
		 * When both providerComponent and providerPort are non-null before the call, the requester
		 * component and port lists are prefilled from them. Otherwise those lists start empty and
		 * are filled only by the listener.
		 */
		public ComponentPrototype providerComponent = null;
		public PPortPrototype providerPort = null;
		public ComponentPrototype requesterComponent = null;
		/**
		 * Written back after the dialog with whatever the requester port field holds at that
		 * point.
		 */
		public RPortPrototype requesterPort = null;
	}

	/**
	 * Ask to user the provider and requester ends of the assembly connector.
	 * 
	 * @param composition Composition that refers to the assembly connector prototype
	 * @param connectorPrototype assembly connector prototype created
	 * @param dialogUtil {@link DialogToolkit}
	 * @param context context used to require information to the user
	 * @throws OperationCanceledException if the dialog is canceled by the user
	 */
	public static void assemblyConnectorPrototypeDialog(final CompositionType composition, final AssemblyConnectorPrototype connectorPrototype, final DialogToolkit dialogUtil,
			AssemblyConnectorPrototypeDialogContext context) throws OperationCanceledException {

		/*
		 * SHORTNAME
		 */
		TextField fShortName = null;// Have to declare at this level to keep
									// a reference on it
		List<IField> fieldsList = new ArrayList<IField>();
		// The short-name field is created only on request, so fShortName stays null otherwise. The
		// read-back after the dialog is guarded by the same flag for that reason.
		if (context.withShortnameField) {
			// Create the control
			fShortName = UiUtil.createShortNameTextField(composition);
			// Starts the text with the connector's current short name, so the user edits the
			// existing name rather than typing a new one.
			fShortName.setValue(connectorPrototype.getShortName());
			fieldsList.add(fShortName);
		}

		/*
		 * PROVIDER COMPONENT
		 */
		List<ComponentPrototype> protoSources = new ArrayList<ComponentPrototype>();
		// Offers only components whose type is set, resolved and has at least one P-port. For
		// example, a component whose type has only R-ports is left out, because it cannot be a
		// provider.
		for (ComponentPrototype cp : composition.getComponents()) {
			if (cp.getType() != null && !cp.getType().eIsProxy()) {// skip missing or unresolved types
				boolean found = false;
				for (PortPrototype port : cp.getType().getPorts()) {
					if (port instanceof PPortPrototype) {
						found = true;
						break;
					}
				}
				if (found == true) {
					protoSources.add(cp);
				}
			}
		}
		List<PPortPrototype> portSources = new ArrayList<PPortPrototype>();
		List<ComponentPrototype> protoTargets = new ArrayList<ComponentPrototype>();
		List<RPortPrototype> portTargets = new ArrayList<RPortPrototype>();
		// The context values become the fields' initial selections. They are not checked against
		// the ranges computed here.
		ComponentPrototype protoSource = context.providerComponent;
		PPortPrototype portSource = context.providerPort;
		ComponentPrototype protoTarget = context.requesterComponent;
		RPortPrototype portTarget = context.requesterPort;

		final ChoiceField<ComponentPrototype> fProvidercomponent = new ChoiceField<ComponentPrototype>("provider component", protoSource, protoSources) {
			@Override
			public String getText(final ComponentPrototype c) {
				return dialogUtil.print(c);// Print the bean property like its
											// getText() method
			}
		};
		fProvidercomponent.setValidator(new NotNullValidator("Provider component is mandatory", IMessageProvider.ERROR));
		fieldsList.add(fProvidercomponent);

		// With a preset provider component, its P-ports fill the provider port range at once.
		// Without one, the range stays empty until the user picks a component and the listener
		// fills it.
		if (protoSource != null) {
			for (PortPrototype pp : protoSource.getType().getPorts()) {
				if (pp instanceof PPortPrototype) {
					portSources.add((PPortPrototype) pp);
				}
			}
		}
		final ChoiceField<PPortPrototype> fProviderport = new ChoiceField<PPortPrototype>("provider port",
				portSource, portSources) {
			@Override
			public String getText(final PPortPrototype p) {
				return dialogUtil.print(p);// Print the bean property like its
											// getText() method
			}
		};
		fProviderport.setValidator(new NotNullValidator("Provider port is mandatory", IMessageProvider.ERROR));
		fieldsList.add(fProviderport);


		/*
		 *  REQUESTER COMPONENT
		 */
		if (context.providerComponent != null && context.providerPort != null) {
			// Each returned entry is a pair: index 0 holds a component prototype and index 1 holds
			// an R-port of it. Both lists below are built from these pairs.
			List<Object[]> requesterList = InterfaceCompatibility.requesterPortRange(composition, context.providerComponent, context.providerPort, null, false, false);
			for (Object[] obj : requesterList) {
				protoTargets.add((ComponentPrototype) obj[0]);
				// With a preset requester component, only that component's ports enter the port
				// range. With none preset, every pair's port does.
				if (protoTarget == null || obj[0] == protoTarget) {
					portTargets.add((RPortPrototype) obj[1]);
				}
			}
		}

		final ChoiceField<ComponentPrototype> fRequestercomponent = new ChoiceField<ComponentPrototype>("requester component",
				protoTarget, protoTargets) {
			@Override
			public String getText(final ComponentPrototype c) {
				return dialogUtil.print(c);// Print the bean property like its
											// getText() method
			}
		};
		fRequestercomponent.setValidator(new NotNullValidator("Requester component is mandatory", IMessageProvider.ERROR));
		fieldsList.add(fRequestercomponent);


		final ChoiceField<RPortPrototype> fRequesterport = new ChoiceField<RPortPrototype>("requester port", portTarget, portTargets) {
			@Override
			public String getText(final RPortPrototype p) {
				return dialogUtil.print(p);// Print the bean property like its
											// getText() method
			}
		};
		fRequesterport.setValidator(new NotNullValidator("Requester port is mandatory", IMessageProvider.ERROR));
		fieldsList.add(fRequesterport);

		// Each branch rebuilds the range of the field after the one that changed and then sets
		// that field to null. This keeps a downstream choice from staying selected after the
		// choice it was computed from has changed.
		PropertyChangeListener controller = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getSource() == fProvidercomponent) {
					List<PPortPrototype> pports = new ArrayList<PPortPrototype>();
					// Dereferences the chosen component and its type directly, so this branch
					// expects a non-null selection whose type is set.
					for (PortPrototype pp : fProvidercomponent.getValue().getType().getPorts()) {
						if (pp instanceof PPortPrototype) {
							pports.add((PPortPrototype) pp);
						}
					}
					fProviderport.setValueRange(pports);
					fProviderport.setValue(null);
				}


				// Recomputes the requester components from the current provider component and
				// port. Both values are read from the fields, not from the context.
				if (evt.getSource() == fProviderport) {
					List<Object[]> requesterList = InterfaceCompatibility.requesterPortRange(composition,
							fProvidercomponent.getValue(), fProviderport.getValue(), null, false, false);
					List<ComponentPrototype> compTargets = new ArrayList<ComponentPrototype>();
					for (Object[] obj : requesterList) {
						compTargets.add((ComponentPrototype) obj[0]);
					}
					fRequestercomponent.setValueRange(compTargets);
					fRequestercomponent.setValue(null);
				}

				// Passing the chosen requester component as the fourth argument restricts the
				// returned pairs to that component. Index 1 of each pair then gives its compatible
				// R-ports.
				if (evt.getSource() == fRequestercomponent) {
					List<Object[]> requesterList = InterfaceCompatibility.requesterPortRange(composition,
							fProvidercomponent.getValue(), fProviderport.getValue(),
							fRequestercomponent.getValue(),
							false, false);
					List<RPortPrototype> rports = new ArrayList<RPortPrototype>();
					for (Object[] obj : requesterList) {
						rports.add((RPortPrototype) obj[1]);
					}
					fRequesterport.setValueRange(rports);
					fRequesterport.setValue(null);
				}
			}
		};

		// The requester port field gets no listener because no other field depends on it.
		fProvidercomponent.addPropertyChangeListener(controller);
		fProviderport.addPropertyChangeListener(controller);
		fRequestercomponent.addPropertyChangeListener(controller);

		// The dialog shows the fields in the order they were added: short name first if present,
		// then provider and requester.
		IField[] fields = fieldsList.toArray(new IField[fieldsList.size()]);

		// Open dialog
		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Assembly Connector Prototype", fields);

		/*
		 * SHORTNAME
		 */
		if (context.withShortnameField) {
			// fShortName is non-null here because it was created under the same flag.
			context.shortname = fShortName.getValue();
		}

		/*
		 * PROVIDER COMPONENT PROTO & PORT
		 */
		context.providerComponent = fProvidercomponent.getValue();
		// A validator marks each field as mandatory. The shown code itself does not check these
		// values for null before storing them.
		context.providerPort = fProviderport.getValue();


		/*
		 * TARGET COMPONENT PROTO & PORT
		 */
		context.requesterComponent = fRequestercomponent.getValue();
		// The requester component and port are written last and are read back as a pair.
		context.requesterPort = fRequesterport.getValue();
	}
	
	/**
	 * Input and output for the delegation dialog: an outer port of the composition, plus the inner
	 * component and port it connects to. shortname is written only when withShortnameField is
	 * true.
	 */
	public static class DelegationConnectorPrototypeDialogContext {
		public boolean withShortnameField = false;
		/* Context information */
		public String shortname;
		public PortPrototype outerPort = null;
		public ComponentPrototype innerComponent = null;
		public PortPrototype innerPort = null;
	}

	/**
	 * Ask to user the component prototype to create the delegation.
	 * 
	 * @param composition Composition that refers to the delegation connector prototype
	 * @param delegationConnectorPrototype delegation connector prototype created
	 * @param dialogUtil {@link DialogToolkit}
	 * @param context context used to require information to the user
	 * @throws OperationCanceledException if the dialog is canceled by the user
	 */
	public static void delegationConnectorPrototypeDialog(final CompositionType composition,
			final DelegationConnectorPrototype delegationConnectorPrototype, final DialogToolkit dialogUtil,
			DelegationConnectorPrototypeDialogContext context) throws OperationCanceledException {

		/*
		 * SHORTNAME
		 */
		TextField fShortName = null;// Have to declare at this level to keep
									// a reference on it
		List<IField> fieldsList = new ArrayList<IField>();
		// Same short-name handling as in the assembly dialog: the field exists only when requested
		// and is prefilled with the connector's current name.
		if (context.withShortnameField) {
			// Create the control
			fShortName = UiUtil.createShortNameTextField(composition);
			fShortName.setValue(delegationConnectorPrototype.getShortName());
			fieldsList.add(fShortName);
		}

		/*
		 * OUTER PORT
		 */

		List<PortPrototype> outerPorts = composition.getPorts();
		// The inner lists stay empty unless an outer port is preset. The listener fills them once
		// the user picks one.
		List<ComponentPrototype> innerCompProtos = new ArrayList<ComponentPrototype>();
		List<PortPrototype> innerPorts = new ArrayList<PortPrototype>();
		PortPrototype outerPort = context.outerPort;
		ComponentPrototype innerCompProto = context.innerComponent;
		PortPrototype innerPort = context.innerPort;
		
		// Every port of the composition is offered as an outer port. No filtering happens here.
		final ChoiceField<PortPrototype> fOuterport = new ChoiceField<PortPrototype>("outer port",outerPort, outerPorts) {
			@Override
			public String getText(final PortPrototype p) {
				return dialogUtil.print(p);// Print the bean property like its
											// getText() method
			}
		};
		fOuterport.setValidator(new NotNullValidator("Outer port is mandatory", IMessageProvider.ERROR));
		fieldsList.add(fOuterport);

		/*
		 * INNER COMPONENT
		 */
		if (context.outerPort != null) {
			// Each returned entry pairs an inner component prototype at index 0 with one of its
			// ports at index 1.
			List<Object[]> innerList = InterfaceCompatibility.innerPortRange(composition, context.outerPort, null, false);
			for (Object[] obj : innerList) {
				innerCompProtos.add((ComponentPrototype) obj[0]);
				// Inner ports are kept only for the preset inner component, or for every pair when
				// none is preset.
				if (innerCompProto == null || obj[0] == innerCompProto) {
					innerPorts.add((PortPrototype) obj[1]);
				}
			}
		}

		final ChoiceField<ComponentPrototype> fInnercomponent = new ChoiceField<ComponentPrototype>("inner component",
																   innerCompProto, innerCompProtos) {
			@Override
			public String getText(final ComponentPrototype c) {
				return dialogUtil.print(c);// Print the bean property like its getText() method
			}
		};
		fInnercomponent.setValidator(new NotNullValidator("Inner component is mandatory", IMessageProvider.ERROR));
		fieldsList.add(fInnercomponent);


		final ChoiceField<PortPrototype> fInnerport = new ChoiceField<PortPrototype>("inner port", innerPort, innerPorts) {
			@Override
			public String getText(final PortPrototype p) {
				return dialogUtil.print(p);// Print the bean property like its getText() method
			}
		};
		fInnerport.setValidator(new NotNullValidator("Inner port is mandatory", IMessageProvider.ERROR));
		fieldsList.add(fInnerport);

		PropertyChangeListener controller = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// A new outer port recomputes the inner component range from scratch and clears
				// the inner component choice.
				if (evt.getSource() == fOuterport) {
					List<Object[]> innerList = InterfaceCompatibility.innerPortRange(composition,
																fOuterport.getValue(), null,
																false);
					List<ComponentPrototype> compTargets = new ArrayList<ComponentPrototype>();
					for (Object[] obj : innerList) {
						compTargets.add((ComponentPrototype) obj[0]);
					}
					fInnercomponent.setValueRange(compTargets);
					fInnercomponent.setValue(null);
				}


				// Passing the chosen inner component restricts the pairs to that component's
				// ports.
				if (evt.getSource() == fInnercomponent) {
					List<Object[]> innerList = InterfaceCompatibility.innerPortRange(composition,
							fOuterport.getValue(), fInnercomponent.getValue(),
							false);
					List<PortPrototype> ports = new ArrayList<PortPrototype>();
					for (Object[] obj : innerList) {
						ports.add((PortPrototype) obj[1]);
					}
					fInnerport.setValueRange(ports);
					fInnerport.setValue(null);
				}
			}
		};

		// The inner port field gets no listener because nothing depends on it.
		fOuterport.addPropertyChangeListener(controller);
		fInnercomponent.addPropertyChangeListener(controller);

		IField[] fields = fieldsList.toArray(new IField[fieldsList.size()]);

		// Open dialog
		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Delegation Connector Prototype", fields);

		/*
		 * SHORTNAME
		 */
		if (context.withShortnameField) {
			context.shortname = fShortName.getValue();
		}

		/*
		 * OUTER PORT
		 */
		context.outerPort = fOuterport.getValue();

		/*
		 * INNER COMPONENT PROTO & PORT
		 */
		context.innerComponent = fInnercomponent.getValue();
		// Written back last alongside the inner component, so the two are read as a pair.
		context.innerPort = fInnerport.getValue();
	}
}
