/*
 * Builds and runs a four-page wizard that creates delegation connectors between the outer ports of
 * a composition type and ports of its inner component prototypes. The first page picks one of
 * three styles. The three builder methods return field arrays that become the content of the other
 * pages, and the main method picks fields out of those arrays by position, so their order must be
 * kept. The model is changed only after the dialog returns OK, from the selections those fields
 * hold. getCandidateDelegates feeds the all-combinations page with connector objects for each
 * compatible, not yet connected pair, up to a limit, without adding them to the composition.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.ConnectorPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.common30.utils.InterfaceCompatibility;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.Field;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.wizards.CustomPage;
import com.calveria.eclipse.dialogs.wizards.CustomWizard;
import com.calveria.eclipse.dialogs.wizards.CustomWizardDialog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Extended AUTOSAR API for DelegationConnectorPrototype: wizards and helpers creating
 * delegation connectors in a composition type.
 */
public class DelegationConnectorPrototype_ExtendedApi {

	/**
	 * Explanation texts shown on the first page. The style listener swaps them, and
	 * AllCombinationsText is also the starting text because allCombinations is the starting
	 * choice.
	 */
	static final String AllCombinationsText = "All possible connections that can be created are proposed in a list:\nselect the ones to create";
	static final String fromFreeProvidedPortsText = "All free inner provided ports (inner provided ports"
			+ " that are not connected with delegation connector) are proposed in the list:\nselect the ones from which an outer port will be automatically created and connected together by a delegation connector.";
	static final String fromFreeRequiredPortsText = "All free inner required ports (inner required ports"
			+ " that are not connected with delegation connector) are proposed in the list:\nselect the ones from which an outer port will be automatically created and connected together by a delegation connector.";

	// default limit of proposed combinations
	final static int CONNECTORS_COMBINATION_LIMIT = 100;
	
	/**
	 * The three creation styles offered on the first page. toString supplies the labels shown in
	 * the choice field, and the wizard's getNextPage maps each constant to one page.
	 */
	enum DelegationConnectorPrototypeWizardStyleEnum {
		allCombinations,
		fromFreeProvidedPorts,
		fromFreeRequiredPorts;

		public String toString() {
			if (this == allCombinations) {
				return "All Possible Combinations proposed";
			} else if (this == fromFreeProvidedPorts) {
				return "From Free Provided Ports";
			} else if (this == fromFreeRequiredPorts) {
				return "From Free Required Ports";
			} else {
				return "";
			}
		}
	}

	
	private static DialogToolkit dialogUtil = new DialogToolkit() {};
	
	// wizard creating delegation connectors in the given composition type
	public static List<DelegationConnectorPrototype> delegationConnectorPrototypeCreationWizard(final CompositionType currentCompositionType) {

		List<DelegationConnectorPrototype> newDelegs = new ArrayList<DelegationConnectorPrototype>();

		// The three builder methods run here, before the dialog opens. The free-port lists of
		// pages 3 and 4 are therefore computed once at this moment, while the all-combinations
		// list asks for its candidates through its own fields.
		Field[] allCombinationsProtocolFields = delegationConnectionsAllCreationWizard(currentCompositionType);
	    // Index 2 must stay the connector list in the array built by
	    // delegationConnectionsAllCreationWizard (checkbox, limit field, list); reordering that
	    // array breaks this cast.
	    final ListField<DelegationConnectorPrototype> fAllCombinationsList = (ListField<DelegationConnectorPrototype>) allCombinationsProtocolFields[2];
		CustomPage page2 = new CustomPage("Create Delegation Connector Prototype", 
		  "select among all possible combinations", null, allCombinationsProtocolFields);

		Field[] fromFreeProvidedPortsProtocolFields = delegationConnectionsCreationWizardFromFreeProvidedPorts(currentCompositionType);
	    // Index 0 is the only field the free-port builders return; the raw cast relies on it
	    // holding ComponentPrototypePortPrototypeCouple elements.
	    final ListField<ComponentPrototypePortPrototypeCouple> fFromFreeProvidedPortsList = (ListField) fromFreeProvidedPortsProtocolFields[0];
		CustomPage page3 = new CustomPage("Create Delegation Connector Prototype", 
		  "creation from selected free provided ports", null, fromFreeProvidedPortsProtocolFields);
		  
		Field[] fromFreeRequiredPortsProtocolFields = delegationConnectionsCreationWizardFromFreeRequiredPorts(currentCompositionType);
	    final ListField<ComponentPrototypePortPrototypeCouple> fFromFreeRequiredPortsList = (ListField) fromFreeRequiredPortsProtocolFields[0];
		CustomPage page4 = new CustomPage("Create Delegation Connector Prototype", 
		  "creation from selected free required ports", null, fromFreeRequiredPortsProtocolFields);

		// Starts on allCombinations, which matches the initial explanation text and makes page2
		// the default next page.
		final ChoiceField<DelegationConnectorPrototypeWizardStyleEnum> wizardStyle = 
			new ChoiceField<DelegationConnectorPrototypeWizardStyleEnum>("wizard style", DelegationConnectorPrototypeWizardStyleEnum.allCombinations, Arrays
					.asList(DelegationConnectorPrototypeWizardStyleEnum.values()));
		
		final TextField explanationField = new TextField(null, DelegationConnectorPrototype_ExtendedApi.AllCombinationsText);
		explanationField.setMultiLine(true);
		explanationField.setNumLines(15);
		explanationField.setReadOnly(true);
		final CustomPage page1 = new CustomPage("Create Delegation Connector Prototype", 
		  "Creation protocols", "Choose the creation protocol", new IField[] { wizardStyle, explanationField });

		wizardStyle.addPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent evt) {
				// Property names are matched with startsWith("value"), so any event whose name
				// begins with "value" refreshes the text; each branch sets the explanation for one
				// style.
				if (evt.getPropertyName().startsWith("value")) {
					if (wizardStyle.getValue() == DelegationConnectorPrototypeWizardStyleEnum.allCombinations) {
						explanationField
								.setValue(AllCombinationsText);
					}
					if (wizardStyle.getValue() == DelegationConnectorPrototypeWizardStyleEnum.fromFreeProvidedPorts) {
						explanationField
								.setValue(fromFreeProvidedPortsText);
					}
					if (wizardStyle.getValue() == DelegationConnectorPrototypeWizardStyleEnum.fromFreeRequiredPorts) {
						explanationField
								.setValue(fromFreeRequiredPortsText);
					}

				}

			}

		});

		CustomWizard wizard = new CustomWizard("Create Delegation Connector Prototypes on "
				+ currentCompositionType.getShortName(),
				new CustomPage[] { page1, page2, page3, page4 }) {

			// Every page goes back to page1. This suits the three leaf pages, since each is
			// reached only from page1.
			public IWizardPage getPreviousPage(IWizardPage page) {
				return page1;
			}

			// Only page1 has a successor, chosen from the current style; returning null for pages
			// 2 to 4 makes each of them the last page.
			public IWizardPage getNextPage(IWizardPage page) {
				if (page == page1) {
					if (wizardStyle.getValue() == DelegationConnectorPrototypeWizardStyleEnum.allCombinations) {
						return page2;
					} else if (wizardStyle.getValue() == DelegationConnectorPrototypeWizardStyleEnum.fromFreeProvidedPorts) {
						return page3;
					} else if (wizardStyle.getValue() == DelegationConnectorPrototypeWizardStyleEnum.fromFreeRequiredPorts) {
						return page4;
					} else {
						return null;
					}
				}
				return null;

			}

			// Finishing does no work itself. The selections are read after open() returns, so the
			// fields must still hold their values then.
			protected boolean doPerformFinish() {

					return true;

			}

		};

		// A local anonymous toolkit supplies the parent shell; it hides the static dialogUtil
		// field of the same name.
		DialogToolkit dialogUtil = new DialogToolkit() {
		};
		int i = new CustomWizardDialog(dialogUtil.getShell(), wizard)
				.open();

		// Cancel, or any result other than OK, returns null and leaves the composition untouched.
		if (i != Window.OK) {
			return null;
		}

		// The selected candidates are already fully built by getCandidateDelegates, so they only
		// need names before being added to the composition's connectors in one addAll.
		if (wizardStyle.getValue() == DelegationConnectorPrototypeWizardStyleEnum.allCombinations) {
			List<DelegationConnectorPrototype> createDelegates = fAllCombinationsList.getSelections();
			Integer index = 1;
			for (DelegationConnectorPrototype deleg : createDelegates) {
				// The name is "dc", a 1-based running index over the selection, an underscore,
				// then the outer port, inner component prototype and inner port names run
				// together. For example, outer port Out, prototype C1 and port P as the first
				// selection give dc1_OutC1P.
				String str = "dc" + index.toString() + "_"
						+ deleg.getOuterPort().getShortName()
						+ deleg.getInnerPort().getComponentPrototype().getShortName()
								+ deleg.getInnerPort().getPortPrototype().getShortName();
				// A name of 32 characters or fewer is kept; a longer one is cut to its first 31
				// characters, so a 40-character name ends up with 31.
				if (str.length() > 32)
					str = str.substring(0, 31);
				deleg.setShortName(str);
				index++;
			}
			currentCompositionType.getConnectors().addAll(createDelegates);
		}
		// For each selected free provided inner port, a new provided outer port is made with the
		// same provided interface, and a new connector joins it to the inner port.
		if (wizardStyle.getValue() == DelegationConnectorPrototypeWizardStyleEnum.fromFreeProvidedPorts) {
			Integer index = 1;
			List<ComponentPrototypePortPrototypeCouple> selectedCandidates = fFromFreeProvidedPortsList.getSelections();
			for (ComponentPrototypePortPrototypeCouple cpppc : selectedCandidates) {

				// create outer port
				PPortPrototype newOuterPort = Autosar3xFactory.eINSTANCE
						.createPPortPrototype();
				newOuterPort.setComponentType(currentCompositionType);				
				// The composition's current ports, components and connectors are passed as the
				// names the new short name must not clash with.
				List<Identifiable> subElements = new ArrayList<Identifiable>();
				subElements.addAll(currentCompositionType.getPorts());
				subElements.addAll(currentCompositionType.getComponents());
				subElements.addAll(currentCompositionType.getConnectors());

				// The cast holds because the free-provided list only ever contains PPortPrototype
				// couples. The outer port takes the inner port's short name, made unique in the composition.
				newOuterPort.setShortName(IdentifiableUtil30.computeValidShortname(((PPortPrototype)cpppc.getPort()).getShortName(), subElements));
				newOuterPort
							.setProvidedInterface(((PPortPrototype)cpppc.getPort()).getProvidedInterface());
				// create delegation connector
				DelegationConnectorPrototype deleg = Autosar3xFactory.eINSTANCE
						.createDelegationConnectorPrototype();
				// The connector's outer end is the newly made port. Its inner end is a fresh
				// inner-port object holding the selected component prototype and port.
				deleg.setCompositionType(currentCompositionType);
				deleg.setOuterPort(newOuterPort);
				deleg.setInnerPort(Autosar3xFactory.eINSTANCE
						.createDelegationConnectorPrototypeInnerPort());

				deleg.getInnerPort().setComponentPrototype(
						cpppc.getComponentPrototype());
				deleg.getInnerPort().setPortPrototype(cpppc.getPort());			

				// Named by the same scheme and cut as in the all-combinations branch, with the
				// index counting only this selection.
				String str = "dc" + index.toString() + "_"
						+ deleg.getOuterPort().getShortName()
						+ deleg.getInnerPort().getComponentPrototype().getShortName()
								+ deleg.getInnerPort().getPortPrototype().getShortName();

				if (str.length() > 32)
					str = str.substring(0, 31);
				deleg.setShortName(str);
				index++;
			}

		}
		
		// Same steps as the provided branch, mirrored for required ports: an RPortPrototype outer
		// port that copies the required interface.
		if (wizardStyle.getValue() == DelegationConnectorPrototypeWizardStyleEnum.fromFreeRequiredPorts) {
			Integer index = 1;
			List<ComponentPrototypePortPrototypeCouple> selectedCandidates = fFromFreeRequiredPortsList.getSelections();
			for (ComponentPrototypePortPrototypeCouple cpppc : selectedCandidates) {

				// create outer port
				RPortPrototype newOuterPort = Autosar3xFactory.eINSTANCE
						.createRPortPrototype();
				newOuterPort.setComponentType(currentCompositionType);				
				List<Identifiable> subElements = new ArrayList<Identifiable>();
				subElements.addAll(currentCompositionType.getPorts());
				subElements.addAll(currentCompositionType.getComponents());
				subElements.addAll(currentCompositionType.getConnectors());

				// The cast holds because the free-required list only ever contains RPortPrototype
				// couples. The outer port takes the inner port's short name, made unique in the composition.
				newOuterPort.setShortName(IdentifiableUtil30.computeValidShortname(((RPortPrototype)cpppc.getPort()).getShortName(), subElements));
				newOuterPort
							.setRequiredInterface(((RPortPrototype)cpppc.getPort()).getRequiredInterface());
				// create delegation connector
				DelegationConnectorPrototype deleg = Autosar3xFactory.eINSTANCE
						.createDelegationConnectorPrototype();
				deleg.setCompositionType(currentCompositionType);
				deleg.setOuterPort(newOuterPort);
				deleg.setInnerPort(Autosar3xFactory.eINSTANCE
						.createDelegationConnectorPrototypeInnerPort());

				deleg.getInnerPort().setComponentPrototype(
						cpppc.getComponentPrototype());
				deleg.getInnerPort().setPortPrototype(cpppc.getPort());			

				String str = "dc" + index.toString() + "_"
						+ deleg.getOuterPort().getShortName()
						+ deleg.getInnerPort().getComponentPrototype().getShortName()
								+ deleg.getInnerPort().getPortPrototype().getShortName();

				if (str.length() > 32)
					str = str.substring(0, 31);
				deleg.setShortName(str);
				index++;
			}
			return newDelegs;
		}
		return newDelegs;
	}

	/**
	 * Builds the fields of the all-combinations page: a checkbox for exact interface equality,
	 * checked by default, a limit field starting at CONNECTORS_COMBINATION_LIMIT, and a
	 * multi-select list. The wizard method reads this array by index, so the order matters.
	 */
	static public Field[] delegationConnectionsAllCreationWizard(final CompositionType currentCompositionType) {
		boolean samePortInterface = true;

		List<DelegationConnectorPrototype> newDelegs = new ArrayList<DelegationConnectorPrototype>();

		final CheckBoxField samePortInterfaceField = new CheckBoxField(
				"port interfaces must be equal (not only compatible)",
				samePortInterface);
		final TextField txtField = new TextField("max proposed elements");
		txtField.setIntegerValue(CONNECTORS_COMBINATION_LIMIT);
		txtField.setValidator(DialogUtils
				.getIntegerValidator(1));

		// getDynamicValue reads the checkbox and limit values at each call, so the proposed list
		// matches the settings of that moment. refreshFor ties the list to those two fields.
		final ListField<DelegationConnectorPrototype> fDelegates = new DynamicListField<DelegationConnectorPrototype>(
				"Delegation Connector Prototypes") {

			@Override
			public String getText(DelegationConnectorPrototype s) {
				// Each candidate is displayed through PrintService.
				return PrintService.instance.print(s);
			}

			@Override
			protected List<DelegationConnectorPrototype> getDynamicValue() {
				return DelegationConnectorPrototype_ExtendedApi.getCandidateDelegates(
						currentCompositionType, samePortInterfaceField
								.getValue(), txtField.getIntegerValue());
			}
		}.refreshFor(samePortInterfaceField).refreshFor(
				txtField);
		fDelegates.setMultiple(true);
		fDelegates.setNumLines(20);
		

		return new Field[] { samePortInterfaceField, txtField, fDelegates };

	}

	/**
	 * Lists the required ports of inner component prototypes that are not yet used, either as the
	 * requester of an assembly connector or as the inner port of a delegation connector. These
	 * ports are wrapped as the single field of page 4.
	 */
	static public Field[] delegationConnectionsCreationWizardFromFreeRequiredPorts(
			final CompositionType currentCompositionType) {

		// Maps each component prototype to the required ports already connected on it. A port may
		// be listed twice if several connectors use it, which does not change the contains check
		// below.
		HashMap<ComponentPrototype, List<RPortPrototype>> rportsMap = new HashMap<ComponentPrototype, List<RPortPrototype>>();
		for (ConnectorPrototype cx : currentCompositionType.getConnectors()) {
			if (cx instanceof AssemblyConnectorPrototype) {
				AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype) cx;

				if (rportsMap.get(ass.getRequester().getComponentPrototype()) == null) {
					ArrayList<RPortPrototype> newList = new ArrayList<RPortPrototype>();
					newList.add(ass.getRequester().getRPortPrototype());
					rportsMap.put(ass.getRequester().getComponentPrototype(), newList);

				} else
					rportsMap.get(ass.getRequester().getComponentPrototype()).add(
							ass.getRequester().getRPortPrototype());

			}
			if (cx instanceof DelegationConnectorPrototype) {
				DelegationConnectorPrototype deleg = (DelegationConnectorPrototype) cx;
				if (deleg.getInnerPort().getPortPrototype() instanceof RPortPrototype) {
					RPortPrototype rport = (RPortPrototype) deleg.getInnerPort()
							.getPortPrototype();
					if (rportsMap.get(deleg.getInnerPort().getComponentPrototype()) == null) {
						ArrayList<RPortPrototype> newList = new ArrayList<RPortPrototype>();
						newList.add(rport);
						rportsMap.put(deleg.getInnerPort().getComponentPrototype(),
								newList);

					} else {
						rportsMap.get(deleg.getInnerPort().getComponentPrototype()).add(
								rport);
					}
				}
			}

		}

		List<ComponentPrototypePortPrototypeCouple> candidates = new ArrayList<ComponentPrototypePortPrototypeCouple>();

		// Ports come from each prototype's type, but used ports are looked up per prototype, so
		// two prototypes of the same type are judged separately. If prototype A's port r is
		// connected and B's is not, only B with r is proposed. Prototypes without a type are
		// skipped.
		for (ComponentPrototype cp : currentCompositionType.getComponents()) {
			if (cp.getType() != null) {
				for (PortPrototype port : cp.getType().getPorts()) {
					if (port instanceof RPortPrototype) {
						RPortPrototype rport = (RPortPrototype) port;
						if (rportsMap.get(cp) != null && rportsMap.get(cp).contains(rport))
							continue;
						candidates.add(new ComponentPrototypePortPrototypeCouple(cp, rport));
					}

				}
			}
		}

		final ListField<ComponentPrototypePortPrototypeCouple> selectedCandidatesField = new ListField<ComponentPrototypePortPrototypeCouple>(
				"free inner required ports", candidates) {

			@Override
			public String getText(ComponentPrototypePortPrototypeCouple element) {
				return element.print();
			}

		};

		return new Field[] { selectedCandidatesField };

	}

	/**
	 * Mirror of the required-port builder for provided ports. Here the provider side of an
	 * assembly connector, or a provided inner port of a delegation connector, marks a port as used
	 * on that prototype.
	 */
	static public Field[] delegationConnectionsCreationWizardFromFreeProvidedPorts(final CompositionType currentCompositionType) {

		// collect inner provided ports already connected
		HashMap<ComponentPrototype, List<PPortPrototype>> pportsMap = new HashMap<ComponentPrototype, List<PPortPrototype>>();
		for (ConnectorPrototype cx : currentCompositionType.getConnectors()) {
			if (cx instanceof AssemblyConnectorPrototype) {
				AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype) cx;
				
				
				if (pportsMap.get(ass.getProvider().getComponentPrototype()) == null) {
					ArrayList<PPortPrototype> newList = new ArrayList<PPortPrototype>();
					newList.add(ass.getProvider().getPPortPrototype());
					pportsMap.put(ass.getProvider().getComponentPrototype(),
							newList);

				} else
					pportsMap.get(ass.getProvider().getComponentPrototype()).add(
							ass.getProvider().getPPortPrototype());

			}
			if (cx instanceof DelegationConnectorPrototype) {
				DelegationConnectorPrototype deleg = (DelegationConnectorPrototype) cx;
				if (deleg.getInnerPort().getPortPrototype() instanceof PPortPrototype) {
					PPortPrototype pport = (PPortPrototype) deleg.getInnerPort()
							.getPortPrototype();
					if (pportsMap.get(deleg.getInnerPort().getComponentPrototype()) == null) {
						ArrayList<PPortPrototype> newList = new ArrayList<PPortPrototype>();
						newList.add(pport);
						pportsMap.put(deleg.getInnerPort().getComponentPrototype(),
								newList);

					} else {
						pportsMap.get(deleg.getInnerPort().getComponentPrototype()).add(
								pport);
					}
				}
			}

		}

		List<ComponentPrototypePortPrototypeCouple> candidates = new ArrayList<ComponentPrototypePortPrototypeCouple>();

		// Each unused provided port of each typed prototype becomes a candidate, one couple per
		// prototype and port.
		for (ComponentPrototype cp : currentCompositionType.getComponents()) {
			if (cp.getType() != null) {
				for (PortPrototype port : cp.getType().getPorts()) {
					if (port instanceof PPortPrototype) {
						PPortPrototype pport = (PPortPrototype) port;
						if (pportsMap.get(cp) != null && pportsMap.get(cp).contains(pport))
							continue;
						candidates.add(new ComponentPrototypePortPrototypeCouple(cp, pport));
					}

				}
			}
		}

		final ListField<ComponentPrototypePortPrototypeCouple> selectedCandidatesField = new ListField<ComponentPrototypePortPrototypeCouple>(
				"free inner provided ports", candidates) {

			@Override
			public String getText(ComponentPrototypePortPrototypeCouple element) {
				return element.print();
			}

		};

		return new Field[] { selectedCandidatesField };

	}

	/**
	 * Pairs each outer port of the composition with each port of each typed inner prototype. It
	 * keeps the pairs that InterfaceCompatibility.canDelegate accepts with the given equality flag
	 * and that no existing delegation connector already joins. The connectors are created but not
	 * added to the composition, and at most limit of them are returned.
	 */
	static public List<DelegationConnectorPrototype> getCandidateDelegates(CompositionType currentCompositionType, boolean samePortInterface, int limit) {

		int count = 0;

		HashMap<ComponentPrototype, List<PortPrototype>> portsMap = new HashMap<ComponentPrototype, List<PortPrototype>>();
		// Prototypes whose type is null or an unresolved proxy are left out, so their ports are
		// never proposed.
		for (ComponentPrototype proto : currentCompositionType.getComponents()) {
			if ((proto.getType() != null) && (proto.getType().eIsProxy() == false))
				portsMap.put(proto, proto.getType().getPorts());
		}

		List<DelegationConnectorPrototype> candidateDelegates = new ArrayList<DelegationConnectorPrototype>();
		// The count check is repeated at each loop level so that all three loops stop once limit
		// candidates are collected; a limit of 0 or less returns an empty list.
		for (PortPrototype outport : currentCompositionType.getPorts()) {

			// stop iteration ...
			if (!(count < limit))
				break;

			// HashMap iteration order is unspecified. When the limit cuts the search short, which
			// inner prototypes get their candidates kept can therefore vary.
			for (ComponentPrototype innerProto : portsMap.keySet()) {

				// stop iteration ...
				if (!(count < limit))
					break;

				for (PortPrototype innerport : portsMap.get(innerProto)) {


				// stop iteration ...
				if (!(count < limit))
					break;

				if (InterfaceCompatibility.canDelegate(outport, innerport,
						samePortInterface)) {
				
					

					boolean found = false;

					// Existing delegation connectors are compared by identity on outer port, inner
					// prototype and inner port; a match means the pair is already connected and
					// gets no candidate.
					for (ConnectorPrototype cx : currentCompositionType
							.getConnectors()) {

						if (!(cx instanceof DelegationConnectorPrototype))
							continue;
						DelegationConnectorPrototype deleg = (DelegationConnectorPrototype) cx;
						if ((deleg.getOuterPort() == outport)
								&& ((deleg.getInnerPort().getComponentPrototype() == innerProto))
								&& ((deleg.getInnerPort().getPortPrototype() == innerport))) {
							found = true;
							break;
						}

					}

					if (!found) {
						// The new connector gets no composition and no name here; the wizard names
						// the selected ones and adds them to the composition.
						DelegationConnectorPrototype newDeleg = Autosar3xFactory.eINSTANCE
								.createDelegationConnectorPrototype();
						newDeleg.setOuterPort(outport);
						newDeleg.setInnerPort(Autosar3xFactory.eINSTANCE
								.createDelegationConnectorPrototypeInnerPort());
						newDeleg.getInnerPort().setComponentPrototype(
								innerProto);
						newDeleg.getInnerPort().setPortPrototype(innerport);
						candidateDelegates.add(newDeleg);
						// Only accepted, unconnected pairs count toward limit, so incompatible
						// pairs never use up the budget. With limit 100, the hundredth candidate
						// ends the search.
						count++;
					}

				}

			}
			}
		}
		return candidateDelegates;

	}
	
	
	
	
}
