/*
 * Backs a tree category that lists a composition type's delegation connections: its children are
 * the outer ports reached by the composition's delegation connectors, and its actions build new
 * delegation connectors. The three overloaded dialog wizards share one pattern: a checkbox and a
 * limit field drive a list that asks getCandidateDelegates again for detached candidate
 * connectors, and only the user's selections are named and added to the composition. The two
 * free-port wizards instead collect inner ports that no assembly or delegation connector uses yet,
 * and create a matching outer port plus a connector for each chosen one.
 * createDelegationConnectorPrototype builds a single connector from a dialog context.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.ConnectorPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;
import autosar3x.swcomponent.composition.instanceref.DelegationConnectorPrototypeInnerPort;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.ui.wizards.utils.AatConnectorUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.common30.utils.InterfaceCompatibility;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;

public class CompositionTypeDelegationConnectionsCategory extends
		AbstractItem {

	/**
	 * Blocks removal whenever any selected tree item wraps a PortPrototype, which covers the outer
	 * ports this category shows as children. Returning UnexecutableCommand disables the remove for
	 * the whole selection, even if other items in it could be removed on their own. Every other
	 * command kind, and removals without such an item, go to the inherited handling.
	 */
	@Override
	public Command createCommand(Object commandOwner, EditingDomain domain,
			Class<? extends Command> commandClass,
			CommandParameter commandParameter) {
		if (commandClass == RemoveCommand.class) {
			boolean hasAssemblyConnection = false;
			// One matching item is enough, so the scan stops at the first port it finds.
			for (Iterator<?> it = commandParameter.getCollection().iterator(); it.hasNext();) {
				Object target = it.next();
				if (target instanceof ContextItemProvider
						&& ((ContextItemProvider)target).getValue() instanceof PortPrototype) {
					hasAssemblyConnection = true;
					break;
				}
			}
			if(hasAssemblyConnection) {
				return UnexecutableCommand.INSTANCE;
			}
		}
		return super.createCommand(commandOwner, domain, commandClass, commandParameter);
	}
	

	/**
	 * Children are the outer ports of the composition's delegation connectors, skipping connectors
	 * whose outer port is unset or an unresolved proxy. One entry is added per connector, so an
	 * outer port used by two connectors appears twice.
	 */
	public Collection<?> getChildren(Object compositionTypeObject) {
		CompositionType compositionType = (CompositionType)compositionTypeObject;
		List<PortPrototype> result = new ArrayList<PortPrototype>();
		DelegationConnectorPrototype cpdeleg;
		for(ConnectorPrototype cp : compositionType.getConnectors()) {
			if(cp instanceof DelegationConnectorPrototype) {
				cpdeleg = (DelegationConnectorPrototype)cp;
				PortPrototype outerPort = cpdeleg.getOuterPort();
				if(outerPort != null && !outerPort.eIsProxy()) {
					result.add(outerPort);
				}
			}
		}
		// Sorts by short name so the tree order is stable; null entries never reach the comparator
		// because the loop above already drops them.
		Collections.sort(result, new Comparator<PortPrototype>() {
			@Override
			public int compare(PortPrototype o1, PortPrototype o2) {
				if(o1 != null && o2 != null) {
		            return o1.getShortName().compareTo(o2.getShortName());
				}
				else {
					return -1;
				}
			}
		});
        return result;
	}

	
	/**
	 * Offers four menu actions; each second string matches the name of one of the public wizard
	 * methods declared below in this class.
	 */
	@Override
	public List<IAction> getActions(Object compositionTypeObject) {
		return Arrays.asList(
				action("Delegation Connections Creation Wizard",
						"delegationConnectionsCreationWizard"),
				action("Delegation Connections Creation Wizard From Free Required Ports",
						"delegationConnectionsCreationWizardFromFreeRequiredPorts"),
				action("Delegation Connections Creation Wizard From Free Provided Ports",
							"delegationConnectionsCreationWizardFromFreeProvidedPorts"),
				action("Create Delegation Connector Prototype",
						"createDelegationConnectorPrototype"));
	}
	/**
	 * Default for the "max proposed elements" field in the three dialog wizards; it caps how many
	 * candidate connectors getCandidateDelegates builds per refresh.
	 */
	final int CONNECTORS_COMBINATION_LIMIT = 100;

	/**
	 * Proposes delegation connectors between every composition port and every port of every
	 * component whose type is resolved, lets the user pick several, then names them and adds them
	 * to the composition. Candidates come back detached from the model, so unselected ones are
	 * simply dropped.
	 */
	public void delegationConnectionsCreationWizard(
			final CompositionType currentCompositionType) {
		boolean samePortInterface = true;
		List<DelegationConnectorPrototype> createDelegates = new ArrayList<DelegationConnectorPrototype>();
		CheckBoxField samePortInterfaceField = new CheckBoxField(
				"port interfaces must be equal (not only compatible)",
				samePortInterface);
		TextField txtField = new TextField("max proposed elements");
		txtField.setIntegerValue(CONNECTORS_COMBINATION_LIMIT);
		// A local list field whose content is recomputed from the current checkbox and limit
		// values; it captures the method's effectively final locals, so it reads their values at
		// refresh time.
		class DynamicFDelegates extends AbstractDialogTreeItem.DynamicListField<DelegationConnectorPrototype> {
			DynamicFDelegates(AbstractItem parent, String label) {
				// DynamicListField is an inner class of AbstractDialogTreeItem, so its constructor
				// needs an enclosing instance, supplied here as parent through the qualified super
				// call.
				parent.super(label);
			}
			@Override
			public String getText(DelegationConnectorPrototype s) {
				return PrintService.instance.print(s);
			}
			protected List<DelegationConnectorPrototype> getDynamicValue() {
				return getCandidateDelegates(currentCompositionType,
						samePortInterfaceField.getValue(),
						txtField.getIntegerValue());
			}
		}
		// refreshFor registers both input fields, so toggling the interface check or editing the
		// limit makes the list call getDynamicValue again; the cast relies on refreshFor returning
		// this list field.
		ListField<DelegationConnectorPrototype> fDelegates = (ListField<DelegationConnectorPrototype>)
		new DynamicFDelegates(this,
				"Delegation Connector Prototypes").refreshFor(
				samePortInterfaceField).refreshFor(txtField);
		fDelegates.setMultiple(true);
		fDelegates.setNumLines(20);
		openDialog(
				CREATE_DLG,
				"Create Delegation Connector Prototypes",
				new IField[] { samePortInterfaceField, txtField, fDelegates });
		// Only the connectors the user selected are kept; each still lacks a short name and an
		// owning composition at this point.
		createDelegates = fDelegates.getSelections();
		Integer index = 1;
		String str;
		// Names follow dc<index>_<outer port><inner component><inner port>, numbered from 1 in
		// selection order. For outer port Speed, component Ctrl and inner port In, the first
		// selection becomes dc1_SpeedCtrlIn (15 characters, kept as is); a name longer than 32
		// characters is cut to its first 31.
		for (DelegationConnectorPrototype deleg : createDelegates) {
			 str = "dc" + index.toString() + "_" 
					+ deleg.getOuterPort().getShortName()
					+ deleg.getInnerPort().getComponentPrototype()
							.getShortName()
					+ deleg.getInnerPort().getPortPrototype().getShortName();
			if(str.length() > 32) {
				str = str.substring(0, 31);
			}
			deleg.setShortName(str);
			index++;
		}
		// Adding the selections to the connectors list is what puts them into the model.
		currentCompositionType.getConnectors().addAll(createDelegates);
	}

	
	/**
	 * Same flow as the composition-wide wizard, but inner ports are limited to the given component
	 * prototype; if it is not a component of this composition or its type is unresolved, the list
	 * stays empty.
	 */
	public void delegationConnectionsCreationWizard(
			final CompositionType currentCompositionType, final ComponentPrototype componentPrototype) {
		boolean samePortInterface = true;
		List<DelegationConnectorPrototype> createDelegates = new ArrayList<DelegationConnectorPrototype>();
		CheckBoxField samePortInterfaceField = new CheckBoxField(
				"port interfaces must be equal (not only compatible)",
				samePortInterface);
		TextField txtField = new TextField("max proposed elements");
		txtField.setIntegerValue(CONNECTORS_COMBINATION_LIMIT);
		class DynamicFDelegates extends AbstractDialogTreeItem.DynamicListField<DelegationConnectorPrototype> {
			DynamicFDelegates(AbstractItem parent, String label) {
				parent.super(label);
			}
			@Override
			public String getText(DelegationConnectorPrototype s) {
				return PrintService.instance.print(s);
			}
			protected List<DelegationConnectorPrototype> getDynamicValue() {
				// A null port means every port of the component's type is tried as the inner port.
				return getCandidateDelegates(currentCompositionType,
						componentPrototype, null, samePortInterfaceField.getValue(),
						txtField.getIntegerValue());
			}
		}
		ListField<DelegationConnectorPrototype> fDelegates = (ListField<DelegationConnectorPrototype>)
		new DynamicFDelegates(this,
				"Delegation Connector Prototypes").refreshFor(
				samePortInterfaceField).refreshFor(txtField);
		fDelegates.setMultiple(true);
		fDelegates.setNumLines(20);
		openDialog(
				CREATE_DLG,
				"Create Delegation Connector Prototypes for ComponentPrototype [" + componentPrototype.getShortName() + "]",
				new IField[] { samePortInterfaceField, txtField, fDelegates });
		createDelegates = fDelegates.getSelections();
		Integer index = 1;
		String str;
		for (DelegationConnectorPrototype deleg : createDelegates) {
			 str = "dc" + index.toString() + "_" 
					+ deleg.getOuterPort().getShortName()
					+ deleg.getInnerPort().getComponentPrototype()
							.getShortName()
					+ deleg.getInnerPort().getPortPrototype().getShortName();
			if(str.length() > 32) {
				str = str.substring(0, 31);
			}
			deleg.setShortName(str);
			index++;
		}
		currentCompositionType.getConnectors().addAll(createDelegates);
	}
	
	/**
	 * Narrows the proposals to one port. With a component prototype, the port is taken as that
	 * component's inner port and paired with every outer port; with a null component,
	 * getCandidateDelegates treats it as the outer port and pairs it with the ports of every
	 * component.
	 */
	public void delegationConnectionsCreationWizard(
			final CompositionType currentCompositionType, final ComponentPrototype componentPrototype,
			final PortPrototype portPrototype) {
		boolean samePortInterface = true;
		List<DelegationConnectorPrototype> createDelegates = new ArrayList<DelegationConnectorPrototype>();
		CheckBoxField samePortInterfaceField = new CheckBoxField(
				"port interfaces must be equal (not only compatible)",
				samePortInterface);
		TextField txtField = new TextField("max proposed elements");
		txtField.setIntegerValue(CONNECTORS_COMBINATION_LIMIT);
		class DynamicFDelegates extends AbstractDialogTreeItem.DynamicListField<DelegationConnectorPrototype> {
			DynamicFDelegates(AbstractItem parent, String label) {
				parent.super(label);
			}
			@Override
			public String getText(DelegationConnectorPrototype s) {
				return PrintService.instance.print(s);
			}
			protected List<DelegationConnectorPrototype> getDynamicValue() {
				return getCandidateDelegates(currentCompositionType,
						componentPrototype, portPrototype, samePortInterfaceField.getValue(),
						txtField.getIntegerValue());
			}
		}
		ListField<DelegationConnectorPrototype> fDelegates = (ListField<DelegationConnectorPrototype>)
		new DynamicFDelegates(this,
				"Delegation Connector Prototypes").refreshFor(
				samePortInterfaceField).refreshFor(txtField);
		fDelegates.setMultiple(true);
		fDelegates.setNumLines(20);
		// A null component is allowed here, so the title then shows only the port name, e.g. [In]
		// instead of [Ctrl,In].
		String componentName = "";
		if(componentPrototype != null) {
			componentName = componentPrototype.getShortName() + ",";
		}
		openDialog(
				CREATE_DLG,
				"Create Delegation Connector Prototypes for PortPrototype [" + componentName + portPrototype.getShortName() + "]",
				new IField[] { samePortInterfaceField, txtField, fDelegates });
		createDelegates = fDelegates.getSelections();
		Integer index = 1;
		String str;
		for (DelegationConnectorPrototype deleg : createDelegates) {
			 str = "dc" + index.toString() + "_" 
					+ deleg.getOuterPort().getShortName()
					+ deleg.getInnerPort().getComponentPrototype()
							.getShortName()
					+ deleg.getInnerPort().getPortPrototype().getShortName();
			if(str.length() > 32) {
				str = str.substring(0, 31);
			}
			deleg.setShortName(str);
			index++;
		}
		currentCompositionType.getConnectors().addAll(createDelegates);
	}


	
	/**
	 * Pairs a component prototype with one port of its type; a port prototype is declared on the
	 * type and shared by all prototypes of it, so only the pair names a concrete inner port.
	 */
	protected class ComponentPrototypePortPrototypeCouple{
		private PortPrototype port = null;
	    private ComponentPrototype componentProto = null;
	    public ComponentPrototypePortPrototypeCouple(ComponentPrototype cp, PortPrototype port) {
	    	this.port = port;
	    	this.componentProto = cp;
	    }
		public PortPrototype getPort() {
			return this.port;
		}
		public ComponentPrototype getComponentPrototype() {
			return this.componentProto;
		}
		/**
		 * Label used in the free-port selection dialogs: component name, a dash, then port name,
		 * for example Ctrl - In.
		 */
		public String print() {
			return this.componentProto.getShortName() + " - " + this.port.getShortName();
		}
	}

	
	
	/**
	 * Finds required ports of inner components that no assembly connector and no delegation
	 * connector uses yet, lets the user choose some, and for each creates a new outer required
	 * port on the composition plus the delegation connector joining the two.
	 */
	public void delegationConnectionsCreationWizardFromFreeRequiredPorts(
			final CompositionType currentCompositionType) {
		// Maps each component prototype to the required ports already in use on it, gathered from
		// assembly requesters and from delegation inner ports that are required ports; the first
		// port seen for a component creates its list and later ones are appended.
		HashMap<ComponentPrototype, List<RPortPrototype>> rportsMap = new HashMap<ComponentPrototype, List<RPortPrototype>>();
		for(ConnectorPrototype cx : currentCompositionType.getConnectors()) {
			if(cx instanceof AssemblyConnectorPrototype) {
				AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype)cx;
				if(rportsMap.get(ass.getRequester().getComponentPrototype()) == null) {
					ArrayList<RPortPrototype> newList = new ArrayList<RPortPrototype>();
					newList.add(ass.getRequester().getRPortPrototype());
					rportsMap.put(ass.getRequester().getComponentPrototype(), newList);
				}
				else {
					rportsMap.get(ass.getRequester().getComponentPrototype()).add(ass.getRequester().getRPortPrototype());
				}
			}
			if(cx instanceof DelegationConnectorPrototype) {
				DelegationConnectorPrototype deleg = (DelegationConnectorPrototype) cx;
				if(deleg.getInnerPort().getPortPrototype() instanceof RPortPrototype) {
					RPortPrototype rport = (RPortPrototype) deleg.getInnerPort().getPortPrototype();
					if(rportsMap.get(deleg.getInnerPort().getComponentPrototype()) == null) {
						ArrayList<RPortPrototype> newList = new ArrayList<RPortPrototype>();
						newList.add(rport);
						rportsMap.put(deleg.getInnerPort().getComponentPrototype(), newList);
					}
					else {
						rportsMap.get(deleg.getInnerPort().getComponentPrototype()).add(rport);
					}
				}
			}
		}
		// Every required port of each typed component that is absent from the map becomes a
		// candidate; a component with no map entry contributes all of its required ports.
		List<ComponentPrototypePortPrototypeCouple> candidates = new ArrayList<ComponentPrototypePortPrototypeCouple>();
		for(ComponentPrototype cp : currentCompositionType.getComponents()) {
			if(cp.getType() != null) {
				for(PortPrototype port : cp.getType().getPorts()) {
					if(port instanceof RPortPrototype) {
						RPortPrototype rport = (RPortPrototype) port;
						if(rportsMap.get(cp) != null && rportsMap.get(cp).contains(rport)) {
							continue;
						}
						candidates.add(new ComponentPrototypePortPrototypeCouple(cp, rport));
					}
				}
			}
		}
		// Renders each candidate through print(); any other element gets no text.
		ILabelProvider labelProvider = new LabelProvider() {
			@Override
			public String getText(Object element) {
				if(element instanceof ComponentPrototypePortPrototypeCouple) {
					return ((ComponentPrototypePortPrototypeCouple)element).print();
				}
				else {
					return null;
				}
			}
		};
		
		// The user picks several candidates at once; the loop below runs only on the chosen ones.
		List<ComponentPrototypePortPrototypeCouple> selectedCandidates = dialogUtil.inputfrommlistp(
				candidates,
				"Select inner required ports from which outer ports and delegation connections will be created", labelProvider);
		Integer index = 1;
		for(ComponentPrototypePortPrototypeCouple cpppc: selectedCandidates) {
			RPortPrototype newOuterPort = Autosar3xFactory.eINSTANCE.createRPortPrototype();
			newOuterPort.setComponentType(currentCompositionType);
			// The taken names are gathered again on every pass from the composition's ports,
			// components and connectors, so the check reflects the model as it stands at that
			// point.
			List<Identifiable> subElements = new ArrayList<Identifiable>();
			subElements.addAll(currentCompositionType.getPorts());
			subElements.addAll(currentCompositionType.getComponents());
			subElements.addAll(currentCompositionType.getConnectors());
			// The outer port copies the inner port's interface and its short name, numbered where
			// the composition already uses it.
			newOuterPort.setShortName(IdentifiableUtil30.computeValidShortname(((RPortPrototype) cpppc.getPort()).getShortName(), subElements));
			newOuterPort.setRequiredInterface(((RPortPrototype) cpppc.getPort()).getRequiredInterface());
			
			DelegationConnectorPrototype deleg = Autosar3xFactory.eINSTANCE.createDelegationConnectorPrototype();
			// Unlike the dialog wizards, the connector is attached through setCompositionType
			// rather than by adding it to getConnectors().
			deleg.setCompositionType(currentCompositionType);
			deleg.setOuterPort(newOuterPort);
			deleg.setInnerPort(Autosar3xFactory.eINSTANCE.createDelegationConnectorPrototypeInnerPort());
			deleg.getInnerPort().setComponentPrototype(cpppc.getComponentPrototype());
			deleg.getInnerPort().setPortPrototype(cpppc.getPort());

			// Connector names use the same dc<index>_ pattern and 31-character cut as the dialog
			// wizards, with the outer part being the name just computed for the new port.
			String str = "dc" + index.toString() + "_" 
							+ deleg.getOuterPort().getShortName()
							+ deleg.getInnerPort().getComponentPrototype().getShortName()
							+ deleg.getInnerPort().getPortPrototype().getShortName();
			if(str.length() > 32) {
				str = str.substring(0, 31);
			}
			deleg.setShortName(str);
			index++;
		}
	}

	/**
	 * Mirror of the required-port wizard for provided ports: used ports come from assembly
	 * providers and from delegation inner ports that are provided ports, and each chosen free
	 * provided port gets a new outer provided port with the same provided interface.
	 */
	public void delegationConnectionsCreationWizardFromFreeProvidedPorts(
			final CompositionType currentCompositionType) {
		HashMap<ComponentPrototype, List<PPortPrototype>> pportsMap = new HashMap<ComponentPrototype, List<PPortPrototype>>();
		for(ConnectorPrototype cx : currentCompositionType.getConnectors()) {
			if(cx instanceof AssemblyConnectorPrototype) {
				AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype)cx;
				if(pportsMap.get(ass.getProvider().getComponentPrototype()) == null) {
					ArrayList<PPortPrototype> newList = new ArrayList<PPortPrototype>();
					newList.add(ass.getProvider().getPPortPrototype());
					pportsMap.put(ass.getProvider().getComponentPrototype(), newList);
				}
				else {
					pportsMap.get(ass.getProvider().getComponentPrototype()).add(ass.getProvider().getPPortPrototype());
				}
			}
			if(cx instanceof DelegationConnectorPrototype) {
				DelegationConnectorPrototype deleg = (DelegationConnectorPrototype) cx;
				if(deleg.getInnerPort().getPortPrototype() instanceof PPortPrototype) {
					PPortPrototype pport = (PPortPrototype) deleg.getInnerPort().getPortPrototype();
					if(pportsMap.get(deleg.getInnerPort().getComponentPrototype()) == null) {
						ArrayList<PPortPrototype> newList = new ArrayList<PPortPrototype>();
						newList.add(pport);
						pportsMap.put(deleg.getInnerPort().getComponentPrototype(), newList);
					}
					else {
						pportsMap.get(deleg.getInnerPort().getComponentPrototype()).add(pport);
					}
				}
			}
		}
		// Every provided port of a typed component that no connector uses yet is offered;
		// components with a null type contribute nothing.
		List<ComponentPrototypePortPrototypeCouple> candidates = new ArrayList<ComponentPrototypePortPrototypeCouple>();
		for(ComponentPrototype cp : currentCompositionType.getComponents()) {
			if(cp.getType() != null) {
				for(PortPrototype port : cp.getType().getPorts()) {
					if(port instanceof PPortPrototype) {
						PPortPrototype pport = (PPortPrototype) port;
						if(pportsMap.get(cp) != null && pportsMap.get(cp).contains(pport)) {
							continue;
						}
						candidates.add(new ComponentPrototypePortPrototypeCouple(cp, pport));
					}
				}
			}
		}
		ILabelProvider labelProvider = new LabelProvider() {
			@Override
			public String getText(Object element) {
				if(element instanceof ComponentPrototypePortPrototypeCouple) {
					return ((ComponentPrototypePortPrototypeCouple)element).print();
				}
				else {
					return null;
				}
			}
		};
		
		List<ComponentPrototypePortPrototypeCouple> selectedCandidates = dialogUtil.inputfrommlistp(
				candidates,
				"Select inner provided ports from which outer ports and delegation connections will be created", labelProvider);
		Integer index = 1;
		for(ComponentPrototypePortPrototypeCouple cpppc: selectedCandidates) {
			PPortPrototype newOuterPort = Autosar3xFactory.eINSTANCE.createPPortPrototype();
			newOuterPort.setComponentType(currentCompositionType);
			List<Identifiable> subElements = new ArrayList<Identifiable>();
			subElements.addAll(currentCompositionType.getPorts());
			subElements.addAll(currentCompositionType.getComponents());
			subElements.addAll(currentCompositionType.getConnectors());
			// The outer port copies the inner port's interface and its short name, numbered where
			// the composition already uses it.
			newOuterPort.setShortName(IdentifiableUtil30.computeValidShortname(((PPortPrototype) cpppc.getPort()).getShortName(), subElements));
			newOuterPort.setProvidedInterface(((PPortPrototype) cpppc.getPort()).getProvidedInterface());
			
			DelegationConnectorPrototype deleg = Autosar3xFactory.eINSTANCE.createDelegationConnectorPrototype();
			// As in the required-port wizard, setCompositionType is what links the new connector
			// to the composition here.
			deleg.setCompositionType(currentCompositionType);
			deleg.setOuterPort(newOuterPort);
			deleg.setInnerPort(Autosar3xFactory.eINSTANCE.createDelegationConnectorPrototypeInnerPort());
			deleg.getInnerPort().setComponentPrototype(cpppc.getComponentPrototype());
			deleg.getInnerPort().setPortPrototype(cpppc.getPort());
			
			String str = "dc" + index.toString() + "_" 
							+ deleg.getOuterPort().getShortName()
							+ deleg.getInnerPort().getComponentPrototype().getShortName()
							+ deleg.getInnerPort().getPortPrototype().getShortName();
			if(str.length() > 32) {
				str = str.substring(0, 31);
			}
			deleg.setShortName(str);
			index++;
		}
	}

	
	
	
	/**
	 * Builds one delegation connector from a dialog where the user picks the outer port, inner
	 * component and inner port and may edit the short name; the context object carries those
	 * choices back after the dialog.
	 */
	public void createDelegationConnectorPrototype(
			final CompositionType currentCompositionType)
			throws OperationCanceledException {
		DelegationConnectorPrototype newDelegationConnectorPrototype = Autosar3xFactory.eINSTANCE
				.createDelegationConnectorPrototype();

		// Open in a dialog the Delegation Connector Prototype
		AatConnectorUtil.DelegationConnectorPrototypeDialogContext context = new AatConnectorUtil.DelegationConnectorPrototypeDialogContext();
		context.withShortnameField=true;
		// Prefills the name field with whatever short name the freshly created connector starts
		// with.
		context.shortname=newDelegationConnectorPrototype.getShortName();
		AatConnectorUtil.delegationConnectorPrototypeDialog(
				currentCompositionType, newDelegationConnectorPrototype,
				dialogUtil, context);
		// The name is read from the context after the dialog, so the user's edit replaces the
		// prefill.
		newDelegationConnectorPrototype.setShortName(context.shortname);
		PortPrototype outerPort = context.outerPort;
		ComponentPrototype innerCompProto = context.innerComponent;
		PortPrototype innerPort = context.innerPort;
		// Without both ports the connector is dropped before it joins the model; only the two
		// ports are required, and the inner component is used as the dialog returned it.
		if ((outerPort == null) || (innerPort == null)) {
			Ops.INFO("the 2 ports must be filled : action canceled");
			return;
		}
		newDelegationConnectorPrototype.setOuterPort(outerPort);
		DelegationConnectorPrototypeInnerPort delegConnectorPrototypeInner = Autosar3xFactory.eINSTANCE
				.createDelegationConnectorPrototypeInnerPort();
		delegConnectorPrototypeInner.setComponentPrototype(innerCompProto);
		delegConnectorPrototypeInner.setPortPrototype(innerPort);
		
		newDelegationConnectorPrototype
				.setInnerPort(delegConnectorPrototypeInner);
		// Adding the delegation connector prototype into the current composition type
		currentCompositionType.getConnectors().add(
				newDelegationConnectorPrototype);
		
		IdentifiableUtil30.computeIdentifiers(newDelegationConnectorPrototype);
		
		
		// Focus on the new element into the navigation view
		showObjectsInView(Collections.singleton(newDelegationConnectorPrototype));

	}

	
	/**
	 * Composition-wide variant: no component and no port restriction.
	 */
	private List<DelegationConnectorPrototype> getCandidateDelegates(
			final CompositionType currentCompositionType,
			boolean samePortInterface, int limit) {
		return getCandidateDelegates(currentCompositionType, null, null, samePortInterface, limit);
	}
	
	/**
	 * Builds detached candidate delegation connectors, each pairing a composition port with an
	 * inner component port that InterfaceCompatibility.canDelegate accepts and that no existing
	 * delegation connector already joins. The component and port arguments narrow the search as
	 * the wizards need, and limit caps the number of candidates.
	 */
	private List<DelegationConnectorPrototype> getCandidateDelegates(
			final CompositionType currentCompositionType,
			ComponentPrototype componentPrototype,
			PortPrototype portPrototype,
			boolean samePortInterface, int limit) {
		
		int count = 0;
		
		// Maps each component prototype to the ports tried as inner ports; components whose type
		// is null or an unresolved proxy are left out entirely.
		HashMap<ComponentPrototype, List<PortPrototype>> portsMap = new HashMap<ComponentPrototype, List<PortPrototype>>();
		if(componentPrototype == null) {
			for(ComponentPrototype proto : currentCompositionType.getComponents()) {
				if(proto.getType() != null && !proto.getType().eIsProxy()) {
					portsMap.put(
						proto,
						proto.getType().getPorts());
				}
			}
		}
		else {
			// A component outside this composition leaves the map empty and therefore yields no
			// candidates.
			if(currentCompositionType.getComponents().contains(componentPrototype)) {
				if(componentPrototype.getType() != null && !componentPrototype.getType().eIsProxy()) {
					if(portPrototype == null) {
						portsMap.put(
							componentPrototype,
							componentPrototype.getType().getPorts());
					}
					else {
						List<PortPrototype> list = new ArrayList<PortPrototype>();
						list.add(portPrototype);
						portsMap.put(
							componentPrototype,
							list);
					}
				}
			}
		}
		
		List<DelegationConnectorPrototype> candidateDelegates = new ArrayList<DelegationConnectorPrototype>();
		// A limit of 0 ends the search before it starts and returns an empty list; a negative
		// limit never sets finished, so every match is returned.
		boolean finished=false;
		if(count >= limit && limit >= 0) {
			finished=true;
		}
		
		
		// The finished flag is tested at each loop level so all three loops stop as soon as limit
		// candidates exist.
		for(PortPrototype outport : currentCompositionType
				.getPorts()) {
			if(finished) {
				break;
			}

			// Only when no component is given does a non-null port act as the outer-port filter;
			// with a component, that port was already put in the map as the inner port.
			if ((componentPrototype == null) && (portPrototype != null)
					&& !(portPrototype.equals(outport))) {
				continue;
			}
			
			// HashMap key order is unspecified, so when the limit cuts the search, which
			// components' ports make it into the list is not fixed.
			for(ComponentPrototype innerProto : portsMap.keySet()){
				if(finished) {
					break;
				}
				
				for(PortPrototype innerport : portsMap.get(innerProto)) {
					if(finished) {
						break;
					}

					if(InterfaceCompatibility.canDelegate(outport,  innerport, samePortInterface)) {
						boolean found=false;
						// Skips a pair that an existing delegation connector already links,
						// comparing outer port, inner component and inner port by identity.
						for(ConnectorPrototype cx : currentCompositionType.getConnectors()) {
							if(!(cx instanceof DelegationConnectorPrototype)) {
								continue;
							}
							DelegationConnectorPrototype deleg = (DelegationConnectorPrototype)cx;
							if(deleg.getOuterPort() == outport 
									&& deleg.getInnerPort().getComponentPrototype() == innerProto
									&& deleg.getInnerPort().getPortPrototype() == innerport) {
								found=true;
								break;
							}
						}
						if(found) {
							continue;
						}
						// Candidates are not added to the composition and get no short name here;
						// the wizards name and add only the ones the user selects.
						DelegationConnectorPrototype newDeleg = Autosar3xFactory.eINSTANCE.createDelegationConnectorPrototype();
						newDeleg.setOuterPort(outport);
						newDeleg.setInnerPort(Autosar3xFactory.eINSTANCE.createDelegationConnectorPrototypeInnerPort());
						newDeleg.getInnerPort().setComponentPrototype(innerProto);
						newDeleg.getInnerPort().setPortPrototype(innerport);
						candidateDelegates.add(newDeleg);
						count++;
						// Same limit test as before the loops: with limit 100, the hundredth match
						// sets finished and ends the search.
						if(count >= limit && limit >= 0) {
							finished = true;
						}
					}
				}
			}
		}
		return candidateDelegates;
	}	

}
