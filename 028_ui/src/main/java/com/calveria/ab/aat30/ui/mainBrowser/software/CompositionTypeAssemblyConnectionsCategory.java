/*
 * Presents the assembly connectors of a composition type as a browser tree category and offers
 * dialogs that create new ones. Children are the distinct providers of those connectors, sorted by
 * P-port short name, and removal of such a provider through this category is refused. The three
 * wizard overloads share one flow: a dialog whose candidate list comes from getCandidateAssemblies
 * using the current filter field values, after which the selected candidates are named and
 * appended to the composition's connectors. createAssemblyConnectorPrototype instead builds a
 * single connector from a dialog.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.ConnectorPrototype;
import autosar3x.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;
import autosar3x.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester;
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
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

public class CompositionTypeAssemblyConnectionsCategory extends AbstractItem {
	
	/**
	 * Default value for the "max proposed elements" field in each wizard; getCandidateAssemblies
	 * stops once it has built that many candidates.
	 */
	final int CONNECTORS_COMBINATION_LIMIT = 100;

	@Override
	public Command createCommand(Object commandOwner, final EditingDomain domain, Class<? extends Command> commandClass, CommandParameter commandParameter) {
		// Only removal is intercepted: if any selected element wraps an assembly connector
		// provider, the whole removal becomes a command that cannot execute, so a mixed selection
		// is blocked too. Other command classes and selections fall through to the inherited
		// handling.
		if (commandClass == RemoveCommand.class) {
			boolean hasAssemblyConnection = false;
			for (Object target : (Collection<?>)commandParameter.getCollection()) {
				if ((target instanceof ContextItemProvider) && 
						((ContextItemProvider)target).getValue() instanceof AssemblyConnectorPrototypeProvider) {
					hasAssemblyConnection = true;
					break;
				}
			}
			if (hasAssemblyConnection) {
				return UnexecutableCommand.INSTANCE;
			}
		}
		return super.createCommand(commandOwner, domain, commandClass, commandParameter);
	}

	/**
	 * Collects one provider per distinct pair of component prototype and P-port, compared by
	 * identity, so several connectors fed from the same port appear as one child. For example,
	 * connectors A->X and A->Y that share provider port A yield a single child, the provider of
	 * whichever connector came first. Connectors without a provider are skipped.
	 */
	public Collection<?> getChildren(Object compositionTypeObject) {
		CompositionType compositionType = (CompositionType) compositionTypeObject;
		List<AssemblyConnectorPrototypeProvider> result = new ArrayList<>();	
		for (ConnectorPrototype cp : compositionType.getConnectors()) {
			if (cp instanceof AssemblyConnectorPrototype) {
				AssemblyConnectorPrototype cpass = (AssemblyConnectorPrototype)cp;
				boolean found = false;
				for (AssemblyConnectorPrototypeProvider prov:result) {
					try {
						if (cpass.getProvider()!=null && cpass.getProvider().getPPortPrototype() == prov.getPPortPrototype() && 
								cpass.getProvider().getComponentPrototype() == prov.getComponentPrototype()) {
							found = true;
							break;
						}
					} catch (NullPointerException e) {
						continue;
					}
				}
				if (!found && cpass.getProvider()!=null) {
					result.add(cpass.getProvider());
				}
			}
		}
		Collections.sort(result, new Comparator<AssemblyConnectorPrototypeProvider>() {
			@Override
			public int compare(AssemblyConnectorPrototypeProvider o1, AssemblyConnectorPrototypeProvider o2) {
				// Providers with a missing or unresolved P-port can't be named, so they sort
				// before the named ones and are not ordered among themselves.
				boolean unnamed1 = o1.getPPortPrototype()==null || o1.getPPortPrototype().eIsProxy();
				boolean unnamed2 = o2.getPPortPrototype()==null || o2.getPPortPrototype().eIsProxy();
				if (unnamed1 || unnamed2) {
					return Boolean.compare(unnamed2, unnamed1);
				}
				// Named providers are ordered by String.compareTo on the P-port short name, so the
				// ordering is case-sensitive.
				return o1.getPPortPrototype().getShortName().compareTo(o2.getPPortPrototype().getShortName());
			}
		});
		return result;
	}
	
	@Override
	public List<IAction> getActions(Object compositionTypeObject) {
		// The second string in each entry matches the name of a method of this class that takes
		// the composition type.
		return Arrays.asList(
				action("Assembly Connections Creation Wizard", "assemblyConnectionsCreationWizard"), 
				action("Create Assembly Connector Prototype", "createAssemblyConnectorPrototype")
				);
	}

	/**
	 * Offers candidates across the whole composition. The two booleans only seed the check boxes.
	 * The list field is chained with refreshFor on all three filter fields, and getDynamicValue
	 * reads their current values on each call.
	 */
	public void assemblyConnectionsCreationWizard(final CompositionType currentCompositionType) {
		boolean samePortInterface = true;
		boolean differentComponentPrototypes = true;
		List<AssemblyConnectorPrototype> createAssemblies = new ArrayList<>();
		CheckBoxField samePortInterfaceField = new CheckBoxField("port interfaces must be equal (not only compatible)", samePortInterface);
		CheckBoxField differentComponentPrototypesField = new CheckBoxField("linked ComponentPrototypes must be different", differentComponentPrototypes);
		final TextField txtField = new TextField("max proposed elements");
		txtField.setIntegerValue(CONNECTORS_COMBINATION_LIMIT);
		ListField<AssemblyConnectorPrototype> fAssemblies = new AbstractDialogTreeItem.DynamicListField<AssemblyConnectorPrototype>("Assembly Connector Prototypes") {
			@Override
			public String getText(AssemblyConnectorPrototype s) {
				return PrintService.instance.print(s);
			}

			@Override
			protected List<AssemblyConnectorPrototype> getDynamicValue() {
				return getCandidateAssemblies(currentCompositionType, samePortInterfaceField.getValue(), differentComponentPrototypesField.getValue(), txtField.getIntegerValue());
			}
		}.refreshFor(differentComponentPrototypesField).refreshFor(samePortInterfaceField).refreshFor(txtField);
		fAssemblies.setMultiple(true);
		fAssemblies.setNumLines(20);
		openDialog(CREATE_DLG, "Create Assembly Connector Prototypes", samePortInterfaceField, differentComponentPrototypesField, txtField, fAssemblies);
		// Only the entries the user selected are kept. The other candidates are never attached to
		// the model.
		createAssemblies = fAssemblies.getSelections();
		
		// Each name is ac<n>_ followed by the short names of the provider component, P-port,
		// requester component and R-port, with n counting from 1 in selection order.
		Integer index = 1;
		for (AssemblyConnectorPrototype ass : createAssemblies) {
			String str = "ac"+index.toString()+"_"
		+ass.getProvider().getComponentPrototype().getShortName()
		+ass.getProvider().getPPortPrototype().getShortName()
		+ass.getRequester().getComponentPrototype().getShortName()
		+ass.getRequester().getRPortPrototype().getShortName();
			
			// A name longer than 32 characters is cut to its first 31, while a name of exactly 32
			// is kept; for example, a 45-character name becomes 31 characters.
			if (str.length()>32) {
				str=str.substring(0,31);
			}
			ass.setShortName(str);
			index++;
		}
		
		// The selected candidates are attached only at this point, so proposals the user did not
		// select leave the composition unchanged.
		currentCompositionType.getConnectors().addAll(createAssemblies);
	}
	
	/**
	 * Same flow as the composition-wide wizard, but candidates are limited to connectors whose
	 * provider or requester side is the given component prototype.
	 */
	public void assemblyConnectionsCreationWizard(final CompositionType currentCompositionType, final ComponentPrototype componentPrototype) {
		boolean samePortInterface = true;
		boolean differentComponentPrototypes = true;
		List<AssemblyConnectorPrototype> createAssemblies = new ArrayList<>();
		CheckBoxField samePortInterfaceField = new CheckBoxField("port interfaces must be equal (not only compatible)", samePortInterface);
		CheckBoxField differentComponentPrototypesField = new CheckBoxField("linked ComponentPrototypes must be different", differentComponentPrototypes);
		final TextField txtField = new TextField("max proposed elements");
		txtField.setIntegerValue(CONNECTORS_COMBINATION_LIMIT);
		ListField<AssemblyConnectorPrototype> fAssemblies = new AbstractDialogTreeItem.DynamicListField<AssemblyConnectorPrototype>("Assembly Connector Prototypes") {
			@Override
			public String getText(AssemblyConnectorPrototype s) {
				return PrintService.instance.print(s);
			}

			@Override
			protected List<AssemblyConnectorPrototype> getDynamicValue() {
				return getCandidateAssemblies(currentCompositionType, componentPrototype, null, samePortInterfaceField.getValue(), differentComponentPrototypesField.getValue(), txtField.getIntegerValue());
			}
		}.refreshFor(differentComponentPrototypesField).refreshFor(samePortInterfaceField).refreshFor(txtField);
		fAssemblies.setMultiple(true);
		fAssemblies.setNumLines(20);
		openDialog(CREATE_DLG, "Create Assembly Connector Prototypes for ComponentPrototype ["+componentPrototype.getShortName()+"]", samePortInterfaceField, differentComponentPrototypesField, txtField, fAssemblies);
		createAssemblies = fAssemblies.getSelections();
		
		Integer index = 1;
		for (AssemblyConnectorPrototype ass : createAssemblies) {
			String str = "ac"+index.toString()+"_"
					+ass.getProvider().getComponentPrototype().getShortName()
					+ass.getProvider().getPPortPrototype().getShortName()
					+ass.getRequester().getComponentPrototype().getShortName()
					+ass.getRequester().getRPortPrototype().getShortName();
						
			if (str.length()>32) {
				str=str.substring(0,31);
			}
			ass.setShortName(str);
			index++;
		}
		
		currentCompositionType.getConnectors().addAll(createAssemblies);
	}

	/**
	 * Narrows further: on whichever side the given component prototype sits, the port on that side
	 * must be the given port.
	 */
	public void assemblyConnectionsCreationWizard(final CompositionType currentCompositionType, final ComponentPrototype componentPrototype, final PortPrototype portPrototype) {
		boolean samePortInterface = true;
		boolean differentComponentPrototypes = true;
		List<AssemblyConnectorPrototype> createAssemblies = new ArrayList<>();
		CheckBoxField samePortInterfaceField = new CheckBoxField("port interfaces must be equal (not only compatible)", samePortInterface);
		CheckBoxField differentComponentPrototypesField = new CheckBoxField("linked ComponentPrototypes must be different", differentComponentPrototypes);
		final TextField txtField = new TextField("max proposed elements");
		txtField.setIntegerValue(CONNECTORS_COMBINATION_LIMIT);
		ListField<AssemblyConnectorPrototype> fAssemblies = new AbstractDialogTreeItem.DynamicListField<AssemblyConnectorPrototype>("Assembly Connector Prototypes") {
			@Override
			public String getText(AssemblyConnectorPrototype s) {
				return PrintService.instance.print(s);
			}
			
			@Override
			protected List<AssemblyConnectorPrototype> getDynamicValue() {
				return getCandidateAssemblies(currentCompositionType, componentPrototype, portPrototype, samePortInterfaceField.getValue(), differentComponentPrototypesField.getValue(), txtField.getIntegerValue());
			}
		}.refreshFor(differentComponentPrototypesField).refreshFor(samePortInterfaceField).refreshFor(txtField);
		fAssemblies.setMultiple(true);
		fAssemblies.setNumLines(20);
		openDialog(CREATE_DLG, "Create Assembly Connector Prototypes for PortPrototype ["+componentPrototype.getShortName()+", "+portPrototype.getShortName()+"]", samePortInterfaceField, differentComponentPrototypesField, txtField, fAssemblies);
		createAssemblies = fAssemblies.getSelections();
		
		Integer index = 1;
		for (AssemblyConnectorPrototype ass : createAssemblies) {
			String str = "ac"+index.toString()+"_"
					+ass.getProvider().getComponentPrototype().getShortName()
					+ass.getProvider().getPPortPrototype().getShortName()
					+ass.getRequester().getComponentPrototype().getShortName()
					+ass.getRequester().getRPortPrototype().getShortName();
						
			if (str.length()>32) {
				str=str.substring(0,31);
			}
			ass.setShortName(str);
			index++;
		}
		
		currentCompositionType.getConnectors().addAll(createAssemblies);
	}

	/**
	 * Builds one connector from a dialog that fills a context object with the short name, both
	 * component prototypes and both ports. The connector is added only when both ports were
	 * chosen; the component prototypes are not checked.
	 */
	public void createAssemblyConnectorPrototype(final CompositionType currentCompositionType) throws OperationCanceledException {
		AssemblyConnectorPrototype newAssemblyConnectorPrototype = Autosar3xFactory.eINSTANCE.createAssemblyConnectorPrototype();
		AatConnectorUtil.AssemblyConnectorPrototypeDialogContext context = new AatConnectorUtil.AssemblyConnectorPrototypeDialogContext();
		context.withShortnameField = true;
		// The dialog starts from the short name the factory gave the new connector.
		context.shortname = newAssemblyConnectorPrototype.getShortName();
		AatConnectorUtil.assemblyConnectorPrototypeDialog(currentCompositionType, newAssemblyConnectorPrototype, dialogUtil, context);
		
		newAssemblyConnectorPrototype.setShortName(context.shortname);

		ComponentPrototype protoSource = context.providerComponent;
		PPortPrototype portSource = context.providerPort;

		ComponentPrototype protoTarget = context.requesterComponent;
		RPortPrototype portTarget = context.requesterPort;
		
		// Without both ports, the new connector and its name are dropped and nothing is added to
		// the composition.
		if ((portSource == null) || (portTarget == null)) {
			Ops.INFO("the 2 ports must be filled : action canceled");
			return;
		}

		AssemblyConnectorPrototypeProvider assemblyConnectorPrototypeProvider = Autosar3xFactory.eINSTANCE.createAssemblyConnectorPrototypeProvider();
		assemblyConnectorPrototypeProvider.setComponentPrototype(protoSource);
		assemblyConnectorPrototypeProvider.setPPortPrototype(portSource);
		newAssemblyConnectorPrototype.setProvider(assemblyConnectorPrototypeProvider);

		AssemblyConnectorPrototypeRequester assemblyConnectorPrototypeRequester = Autosar3xFactory.eINSTANCE.createAssemblyConnectorPrototypeRequester();
		assemblyConnectorPrototypeRequester.setComponentPrototype(protoTarget);
		assemblyConnectorPrototypeRequester.setRPortPrototype(portTarget);
		newAssemblyConnectorPrototype.setRequester(assemblyConnectorPrototypeRequester);

		// The connector is added to the composition before its identifiers are computed, and it is
		// then shown in the view.
		currentCompositionType.getConnectors().add(newAssemblyConnectorPrototype);

		IdentifiableUtil30.computeIdentifiers(newAssemblyConnectorPrototype);
		showObjectsInView(Collections.singleton(newAssemblyConnectorPrototype));
	}
	
	/**
	 * Unfiltered variant used by the composition-wide wizard.
	 */
	private List<AssemblyConnectorPrototype> getCandidateAssemblies(CompositionType currentCompositionType, boolean samePortInterface, boolean differentComponentPrototypes, int limit) {
		return getCandidateAssemblies(currentCompositionType, null, null, samePortInterface, differentComponentPrototypes, limit);
	}
	
	/**
	 * Enumerates every P-port/R-port pair across the composition's component prototypes, keeps
	 * those that pass the filters and are not yet connected, and returns them as new connectors
	 * not attached to the model. A negative limit means no limit, and a limit of 0 returns an
	 * empty list. A non-null portPrototype needs a non-null componentPrototype, because the port
	 * filter calls componentPrototype.equals.
	 */
	private List<AssemblyConnectorPrototype> getCandidateAssemblies(CompositionType currentCompositionType, ComponentPrototype componentPrototype, PortPrototype portPrototype, boolean samePortInterface, boolean differentComponentPrototypes, int limit) {
		int count = 0;
		HashMap<ComponentPrototype, List<PPortPrototype>> pportsMap = new HashMap<>();
		HashMap<ComponentPrototype, List<RPortPrototype>> rportsMap = new HashMap<>();
		
		for (ComponentPrototype proto : currentCompositionType.getComponents()) {
			// Component prototypes whose type is missing or an unresolved proxy are left out of
			// both maps, so they never appear in proposals.
			if (proto.getType()!=null && !proto.getType().eIsProxy()) {
				ArrayList<PPortPrototype> pports = new ArrayList<>();
				ArrayList<RPortPrototype> rports = new ArrayList<>();
				for (PortPrototype port : proto.getType().getPorts()) {
					if (port instanceof PPortPrototype) {
						pports.add((PPortPrototype)port);
					}
					if (port instanceof RPortPrototype) {
						rports.add((RPortPrototype)port);
					}
				}
				pportsMap.put(proto, pports);
				rportsMap.put(proto, rports);
			}
		}
		
		List<AssemblyConnectorPrototype> candidateAssemblies = new ArrayList<>();
		
		boolean finished = false;
		// Handles a limit of 0 before any work: count is still 0, so every loop breaks at once.
		if (count>=limit && limit>=0) {
			finished = true;
		}
		
		// HashMap key order is unspecified, so when the limit cuts the search short, the set of
		// pairs proposed can differ between runs.
		for (ComponentPrototype sourceProto : pportsMap.keySet()) {
			if (finished) { break; }
			for (PPortPrototype pport : pportsMap.get(sourceProto)) {
				if (finished) { break; }
				for (ComponentPrototype targetProto : rportsMap.keySet()) {
					if (finished) { break; }
					// With a component prototype filter, a target prototype is skipped unless the
					// filter equals the source or that target.
					if (componentPrototype!=null && !componentPrototype.equals(sourceProto) && !componentPrototype.equals(targetProto)) {
						continue;
					}
					for (RPortPrototype rport : rportsMap.get(targetProto)) {
						if (finished) { break; }
						// Rejects a pair in three cases: the port filter fails on the filtered
						// side, both ends are the same prototype while that is forbidden, or the
						// P-port cannot serve the R-port under the chosen strictness. Because &&
						// binds tighter than ||, the port filter applies only when portPrototype
						// is set.
						if (
						     (portPrototype!=null) && ((componentPrototype.equals(sourceProto) && !portPrototype.equals(pport)) || (componentPrototype.equals(targetProto) && !portPrototype.equals(rport)))
						     || (differentComponentPrototypes && (sourceProto==targetProto)) 
						     || !InterfaceCompatibility.pPortCanProvideRPort(pport, rport, samePortInterface)) {
							continue;
						}
						// A pair already joined by an existing assembly connector is skipped,
						// matched by identity on all four ends; a connector without a provider or
						// requester matches no pair.
						boolean found = false;
						for (ConnectorPrototype cx : currentCompositionType.getConnectors()) {
							if (cx instanceof AssemblyConnectorPrototype) {
								AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype) cx;
								if (ass.getProvider()!=null && ass.getRequester()!=null && ass.getProvider().getComponentPrototype()==sourceProto && ass.getProvider().getPPortPrototype()==pport && 
									ass.getRequester().getComponentPrototype()==targetProto && ass.getRequester().getRPortPrototype()==rport) {
									found = true;
									break;
								}
							}
						}
						if (!found) {
							// Candidates get a provider and a requester but no short name; the
							// wizards name only the ones the user selects.
							AssemblyConnectorPrototype newAss = Autosar3xFactory.eINSTANCE.createAssemblyConnectorPrototype();
							newAss.setProvider(Autosar3xFactory.eINSTANCE.createAssemblyConnectorPrototypeProvider());
							newAss.getProvider().setComponentPrototype(sourceProto);
							newAss.getProvider().setPPortPrototype(pport);
							newAss.setRequester(Autosar3xFactory.eINSTANCE.createAssemblyConnectorPrototypeRequester());
							newAss.getRequester().setComponentPrototype(targetProto);
							newAss.getRequester().setRPortPrototype(rport);
							candidateAssemblies.add(newAss);
							
							// Only new candidates count toward the limit; with a limit of 100, the
							// search stops right after the 100th.
							count++;
							if (count>=limit && limit>=0) {
								finished = true;
							}
						}
					}
				}
			}
		}
		return candidateAssemblies;
	}	
}
