/*
 * Builds the "Assembly Connections" tree category under a composition type and its two commands
 * for adding assembly connectors. getChildren lists each distinct provider end (component
 * prototype plus P-port) once, sorted by P-port name. The wizard shows a list of proposed
 * connectors, rebuilt by getCandidateAssemblies whenever one of its three option fields changes,
 * then names the chosen ones and adds them to the composition. createAssemblyConnectorPrototype
 * builds one connector from a dialog context. createCommand refuses removal of the provider nodes
 * shown here.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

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

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.ui.wizards.utils.AatConnectorUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.common30.utils.InterfaceCompatibility;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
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

/**
 * Category view for the Assembly Connections of a composition type.
 */
@Tree(parents = CompositionTypeCompositeComponentsItem.ID, priority = 200)
public class CompositionTypeAssemblyConnectionsCategory extends AbstractItem {

	/**
	 * The ID of this TreeItem.
	 */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeAssemblyConnectionsCategory";
	/**
	 * Default for the wizard's "max proposed elements" field, which caps how many candidates
	 * getCandidateAssemblies builds.
	 */
	final int CONNECTORS_COMBINATION_LIMIT = 100;
	
	@Override
	public boolean isSortedAlphabetically() {
		return true;
	}
	
	/**
	 * Removal is refused as a whole when any selected item wraps an
	 * AssemblyConnectorPrototypeProvider, which is the kind of child this category shows. Every
	 * other command type goes to the superclass unchanged.
	 */
	public Command createCommand(Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass, CommandParameter commandParameter) {
		if(commandClass == RemoveCommand.class)
		{
			boolean hasAssemblyConnection = false;
			Iterator iterator = commandParameter.getCollection().iterator();
			while(iterator.hasNext()) {
				Object target = iterator.next();
				if(target instanceof ContextItemProvider)
				{
					if(((ContextItemProvider)target).getValue() instanceof AssemblyConnectorPrototypeProvider)
					{
						hasAssemblyConnection = true;
						break;
					}
				}
			}
			// One provider node in the selection is enough to block the entire removal, including
			// any other selected items.
			if(hasAssemblyConnection)
				return UnexecutableCommand.INSTANCE;
		}
		return super.createCommand(commandOwner, domain, commandClass, commandParameter);

	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Assembly Connections";
	}

	/**
	 * Several connectors can share one provider end, so the loop keeps only the first provider for
	 * each component prototype and P-port pair, compared by identity.
	 */
	@Override
	public Collection<?> getChildren(Object compositionTypeObject) {
		CompositionType compositionType = (CompositionType) compositionTypeObject;

		List<AssemblyConnectorPrototypeProvider> result = new ArrayList<AssemblyConnectorPrototypeProvider>();
		for (ConnectorPrototype cp : compositionType.getConnectors()) {
			if (cp instanceof AssemblyConnectorPrototype) {
				AssemblyConnectorPrototype cpass = (AssemblyConnectorPrototype) cp;
				boolean found = false;
				for (AssemblyConnectorPrototypeProvider prov : result) {
					try
					{
					// A connector with no provider matches at once and is never added. A
					// NullPointerException while reading either provider is caught so that
					// comparison is skipped and the scan goes on.
					if (
					(cpass.getProvider() == null) ||
							((cpass.getProvider().getPPortPrototype() == prov.getPPortPrototype()) &&
								(cpass.getProvider().getComponentPrototype() == prov.getComponentPrototype()) 
							)

					)
						{
						found = true;
						break;
						}
					}
					catch(NullPointerException e) {
						// skip this provider and keep looking
					}
				}
				
				if (!found) {
					if (cpass.getProvider() != null)
						result.add(cpass.getProvider());
				}
			}
		}

		// Sorting by P-port short name fixes the order because the list is built in connector
		// order.
		Collections.sort(result, new Comparator<AssemblyConnectorPrototypeProvider>() {

			@Override
			public int compare(AssemblyConnectorPrototypeProvider o1, AssemblyConnectorPrototypeProvider o2) {
				PPortPrototype pPortPrototype1 = o1.getPPortPrototype(); 
				PPortPrototype pPortPrototype2 = o2.getPPortPrototype();
				// Providers without a named P-port sort first and are not ordered among themselves.
				boolean unnamed1 = pPortPrototype1 == null || pPortPrototype1.getShortName() == null;
				boolean unnamed2 = pPortPrototype2 == null || pPortPrototype2.getShortName() == null;
				if (unnamed1 || unnamed2)
				{
					// Example: o1 unnamed and o2 named gives Boolean.compare(false, true) = -1, so
					// o1 comes first. Two unnamed providers give 0.
					return Boolean.compare(unnamed2, unnamed1);
				}
				
				return pPortPrototype1.getShortName().compareTo(pPortPrototype2.getShortName());
			}
		});
		return result;
	}
	
	@Override
	public List<IAction> getActions(Object compositionTypeObject) {
		// Each action names the public method of this class that the menu entry calls.
		return Arrays.asList(
				action("Assembly Connections Creation Wizard", "assemblyConnectionsCreationWizard"),
				action("Create Assembly Connector Prototype", "createAssemblyConnectorPrototype")
			);
	}
	
	/**
	 * The dialog holds three options and a multi-select list whose contents come from
	 * getCandidateAssemblies. After the dialog, only the selected candidates are named and added
	 * to the composition. Candidates that were not selected never enter the model.
	 */
	public void assemblyConnectionsCreationWizard(final CompositionType currentCompositionType) {
		boolean samePortInterface = true;
		boolean differentComponentPrototypes = true;

		List<AssemblyConnectorPrototype> createAssemblies = new ArrayList<AssemblyConnectorPrototype>();
		
		final CheckBoxField samePortInterfaceField = new CheckBoxField("port interfaces must be equal (not only compatible)", samePortInterface);
		final CheckBoxField differentComponentPrototypesField = new CheckBoxField("linked ComponentPrototypes must be different", differentComponentPrototypes);
		final TextField txtField = new TextField("max proposed elements");
		txtField.setIntegerValue(CONNECTORS_COMBINATION_LIMIT);
		txtField.setValidator(DialogUtils.getIntegerValidator(1));

		// refreshFor makes the list call getDynamicValue again whenever any of the three option
		// fields changes, so the proposals always follow the current option values.
		final ListField<AssemblyConnectorPrototype> fAssemblies = new AbstractDialogTreeItem.DynamicListField<AssemblyConnectorPrototype>("Assembly Connector Prototypes") {
			@Override
			public String getText(AssemblyConnectorPrototype s) { return PrintService.instance.print(s); }
			@Override
			protected List<AssemblyConnectorPrototype> getDynamicValue() {
				return getCandidateAssemblies(currentCompositionType,
						samePortInterfaceField.getValue(),
						differentComponentPrototypesField.getValue(),
						txtField.getIntegerValue()
						);
			}
		}
				.refreshFor(differentComponentPrototypesField)
				.refreshFor(samePortInterfaceField)
				.refreshFor(txtField);
		fAssemblies.setMultiple(true);
		fAssemblies.setNumLines(20);
				
		openDialog(CREATE_DLG, "Create Assembly Connector Prototypes", new IField[] { samePortInterfaceField, differentComponentPrototypesField, txtField, fAssemblies });
		
		// Names follow "ac" + running index + "_" + provider component + P-port + requester
		// component + R-port. For example, the first selection linking A.p to B.r becomes
		// "ac1_ApBr".
		createAssemblies = fAssemblies.getSelections();
		Integer index = 1;
		for (AssemblyConnectorPrototype ass : createAssemblies) {
			String str = "ac" + index.toString() + "_" + ass.getProvider().getComponentPrototype().getShortName() + ass.getProvider().getPPortPrototype().getShortName() + 
					ass.getRequester().getComponentPrototype().getShortName() + ass.getRequester().getRPortPrototype().getShortName();
			// Names longer than 32 characters are cut short before they are set.
			if (str.length() > 32)
				str = str.substring(0, 31);  // defensive programming
			ass.setShortName(str);	
			index++;
		}
		// All selections are added in one addAll after naming, so every new connector already has
		// its short name when it enters the composition.
		currentCompositionType.getConnectors().addAll(createAssemblies);
	}
	
	/**
	 * The dialog fills a context with the short name and both ends. The connector is added to the
	 * composition only when both ports were chosen.
	 */
	public void createAssemblyConnectorPrototype(CompositionType currentCompositionType) throws OperationCanceledException {
		
		AssemblyConnectorPrototype newAssemblyConnectorPrototype = Autosar3xFactory.eINSTANCE.createAssemblyConnectorPrototype();
		AatConnectorUtil.AssemblyConnectorPrototypeDialogContext context = new AatConnectorUtil.AssemblyConnectorPrototypeDialogContext();
		context.withShortnameField = true;
		// The dialog starts with the short name the factory gave the new connector.
		context.shortname = newAssemblyConnectorPrototype.getShortName();

		AatConnectorUtil.assemblyConnectorPrototypeDialog(currentCompositionType, newAssemblyConnectorPrototype, getDialogUtil(), context);
		newAssemblyConnectorPrototype.setShortName(context.shortname);
		ComponentPrototype protoSource = context.providerComponent;
		PPortPrototype portSource = context.providerPort;
		ComponentPrototype protoTarget = context.requesterComponent;
		RPortPrototype portTarget = context.requesterPort;
	
		// Only the ports are checked. A missing component prototype still produces a connector
		// with a null component on that end.
		if ((portSource == null) || (portTarget == null)) {
			Ops.INFO("the 2 ports must be filled : action canceled");
			return;
		}
		
		AssemblyConnectorPrototypeProvider assemblyConnectorPrototypeProvider = Autosar3xFactory.eINSTANCE.createAssemblyConnectorPrototypeProvider();
		assemblyConnectorPrototypeProvider.setComponentPrototype(protoSource);
		assemblyConnectorPrototypeProvider.setPPortPrototype(portSource);
		newAssemblyConnectorPrototype.setProvider(assemblyConnectorPrototypeProvider);
		AssemblyConnectorPrototypeRequester assemblyConnectorPrototypeRequester = Autosar3xFactory.eINSTANCE
				.createAssemblyConnectorPrototypeRequester();
		assemblyConnectorPrototypeRequester.setComponentPrototype(protoTarget);
		assemblyConnectorPrototypeRequester.setRPortPrototype(portTarget);
		newAssemblyConnectorPrototype.setRequester(assemblyConnectorPrototypeRequester);

		// The connector is added to the composition before identifiers are computed and before it
		// is shown in the view.
		currentCompositionType.getConnectors().add(newAssemblyConnectorPrototype);
	
		IdentifiableUtil30.computeIdentifiers(newAssemblyConnectorPrototype);
		showObjectsInView(Collections.singleton(newAssemblyConnectorPrototype));
	}

	/**
	 * Proposes every new connector from a P-port to an R-port within the composition that passes
	 * the interface check, stopping after limit proposals. For example, two prototypes with three
	 * P-ports and three R-ports each give 36 pairs to test, or 18 when
	 * differentComponentPrototypes excludes same-prototype pairs.
	 */
	private List<AssemblyConnectorPrototype> getCandidateAssemblies(CompositionType currentCompositionType, 
			boolean samePortInterface, boolean differentComponentPrototypes,
			int limit) {
		
		int count = 0;

		HashMap<ComponentPrototype, List<PPortPrototype>> pportsMap = new HashMap<ComponentPrototype, List<PPortPrototype>>();
		HashMap<ComponentPrototype, List<RPortPrototype>> rportsMap = new HashMap<ComponentPrototype, List<RPortPrototype>>();
		
		// A prototype whose type is null or an unresolved proxy never gets a map entry, so its
		// ports are neither sources nor targets.
		for (ComponentPrototype proto : currentCompositionType.getComponents()) { 

			if ((proto.getType() != null)) { // proxy types that cannot be resolved are skipped (their ports are not scanned)
				if (!proto.getType().eIsProxy()) {
					ArrayList<PPortPrototype> pports = new ArrayList<PPortPrototype>();
					ArrayList<RPortPrototype> rports = new ArrayList<RPortPrototype>();
					for (PortPrototype port : proto.getType().getPorts()) {
						// Both instanceof tests run, so a port matching both types goes into both
						// lists.
						if (port instanceof PPortPrototype)
							pports.add((PPortPrototype)port);
						if (port instanceof RPortPrototype)
							rports.add((RPortPrototype)port);				
					}
					pportsMap.put(proto, pports);
					rportsMap.put(proto, rports);
				}
			}
		}
		
		List<AssemblyConnectorPrototype> candidateAssemblies = new ArrayList<AssemblyConnectorPrototype>();
		
		// HashMap key order sets which pairs are reached first, so with a small limit the chosen
		// subset does not follow model or name order.
		for (ComponentPrototype sourceProto : pportsMap.keySet()) {
			// The count is checked at every loop level, so all four loops end as soon as limit
			// proposals exist.
			if (count >= limit)
				break;
			for (PPortPrototype pport : pportsMap.get(sourceProto)) {
				if (count >= limit)
					break;
				for (ComponentPrototype targetProto : rportsMap.keySet()) {
					if (count >= limit)
						break;
					for (RPortPrototype rport : rportsMap.get(targetProto)) {
						if (count >= limit)
							break;
						if (differentComponentPrototypes && (sourceProto == targetProto))
							continue;
						// samePortInterface is passed through to decide whether the interfaces
						// must be equal or only compatible.
						if (InterfaceCompatibility.pPortCanProvideRPort(pport, rport, samePortInterface)) {
							boolean found = false;
							// Pairs already joined by an existing connector with the same two
							// prototypes and the same two ports are not proposed again.
							for (ConnectorPrototype cx : currentCompositionType.getConnectors()) {
								if (cx instanceof AssemblyConnectorPrototype) {
									AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype)cx;
									if ((ass.getProvider() != null) && (ass.getRequester() != null) &&
											(ass.getProvider().getComponentPrototype() == sourceProto) &&
											(ass.getProvider().getPPortPrototype() == pport) &&
											(ass.getRequester().getComponentPrototype() == targetProto) &&
											(ass.getRequester().getRPortPrototype() == rport)
											) {
										found = true;
										break;
									}
								}
							}
							if (!found) {
								// Candidates are built fully but not attached to the composition,
								// so discarding them leaves the model unchanged.
								AssemblyConnectorPrototype newAss = Autosar3xFactory.eINSTANCE.createAssemblyConnectorPrototype();
								newAss.setProvider(Autosar3xFactory.eINSTANCE.createAssemblyConnectorPrototypeProvider());
								newAss.getProvider().setComponentPrototype(sourceProto);
								newAss.getProvider().setPPortPrototype(pport);
								newAss.setRequester(Autosar3xFactory.eINSTANCE.createAssemblyConnectorPrototypeRequester());
								newAss.getRequester().setComponentPrototype(targetProto);
								newAss.getRequester().setRPortPrototype(rport);
								candidateAssemblies.add(newAss);
								count++;
							}
						}
					}
				}
				
			}
			
		}
		
		return candidateAssemblies;
	}
	
}
