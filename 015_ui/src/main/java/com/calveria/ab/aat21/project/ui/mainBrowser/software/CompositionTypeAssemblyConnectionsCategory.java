/*
 * Shows a composition type's assembly connectors as a category node under the composite-components
 * item, listing one provider end per distinct pair of component prototype and provided port,
 * sorted by port name. createCommand refuses any removal whose selection includes such a provider
 * entry. Two actions add connectors. The wizard lets the user pick from unconnected
 * provided/required port pairs that getCandidateAssemblies builds again whenever an option field
 * changes, then names and appends the picks. The single-connector action builds both connector
 * ends from what its dialog returns.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionFactory;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.ConnectorPrototype;
import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;
import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.wizards.utils.AatConnectorUtil;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.common21.utils.InterfaceCompatibility;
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
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

@Tree(parents=CompositionTypeCompositeComponentsItem.ID,
priority=200)
public class CompositionTypeAssemblyConnectionsCategory extends AbstractItem {
	
	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.CompositionTypeAssemblyConnectionsCategory";

	/**
	 * Starting value of the "max proposed elements" field, so by default at most 100 candidate
	 * connectors are built per refresh.
	 */
	final int CONNECTORS_COMBINATION_LIMIT = 100;
	
@Override
public Command createCommand(Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass,
			CommandParameter commandParameter) {
	// Only removals are inspected. If any selected item wraps a provider end, the whole removal is
	// rejected, even when other selected items could be removed. All other command classes go to
	// the superclass unchanged.
	if (commandClass == RemoveCommand.class) {
		boolean hasAssemblyConnection = false;
		for(Object target : commandParameter.getCollection()) {
			if (target instanceof ContextItemProvider) {
				if (((ContextItemProvider)target).getValue() instanceof AssemblyConnectorPrototypeProvider) {
					hasAssemblyConnection = true;
				}
			}
		}
		if (hasAssemblyConnection) {
			// we do not allow to remove a AssemblyConnectorPrototypeProvider :
			return UnexecutableCommand.INSTANCE;
		}

	}
	return super.createCommand(commandOwner, domain, commandClass, commandParameter);
}
	
	@Override
	public Collection<?> getChildren(Object compositionTypeObject) {
		// Children are the connectors' own provider objects, kept only for the first connector
		// seen with a given port and component prototype, both compared by identity. Non-assembly
		// connectors are ignored.
		CompositionType compositionType = (CompositionType) compositionTypeObject;
		
		List<AssemblyConnectorPrototypeProvider> result = new ArrayList<AssemblyConnectorPrototypeProvider>();
		for(ConnectorPrototype cp:compositionType.getConnectors()) {
			if (cp instanceof AssemblyConnectorPrototype) {
				AssemblyConnectorPrototype cpass = (AssemblyConnectorPrototype)cp;
				boolean found = false;
				for(AssemblyConnectorPrototypeProvider prov:result) {
					// A NullPointerException while comparing against one entry only skips that
					// entry. The connector still counts as a duplicate if a later entry matches
					// it.
					try {
					if (cpass.getProvider().getPPortPrototype() == prov.getPPortPrototype()
						  && cpass.getProvider().getComponentPrototype() == prov.getComponentPrototype()) {
						found = true;
						break;
					}
					} catch (NullPointerException e) {
						continue;
					}
				}
				if (found == false) {
					result.add(cpass.getProvider());
				}
			}
		}
		
		// sorting
		Collections.sort(result, new Comparator<AssemblyConnectorPrototypeProvider>() {
			// Orders by provided port short name only. Entries with a null port sort first, and
			// entries with equal names keep their connector order.
			@Override
			public int compare(AssemblyConnectorPrototypeProvider o1, AssemblyConnectorPrototypeProvider o2) {
				if (o1.getPPortPrototype() != null && o2.getPPortPrototype() != null)
					return o1.getPPortPrototype().getShortName().compareTo(o2.getPPortPrototype().getShortName());
				else return Boolean.compare(o2.getPPortPrototype() == null, o1.getPPortPrototype() == null);
			}
		});
		
		return result;
	}
	
	@Override
	public List<IAction> getActions(Object compositionTypeObject) {
		// Each action's second argument matches the name of a public method of this class below.
		return Arrays.asList(
				action("Assembly Connections Creation Wizard","assemblyConnectionsCreationWizard"),
				action("Create Assembly Connector Prototype", "createAssemblyConnectorPrototype")
		);
	}

/**
 * The dialog's list is not fixed: each change of a checkbox or of the limit field runs
 * getCandidateAssemblies again with the current values. Candidates are new objects and only enter
 * the model at the final addAll.
 */
public void assemblyConnectionsCreationWizard(final CompositionType currentCompositionType) {
	
	boolean samePortInterface = true;
	boolean differentComponentPrototypes = true;
	List<AssemblyConnectorPrototype> createAssemblies = new ArrayList<AssemblyConnectorPrototype>();
	
	CheckBoxField samePortInterfaceField = new CheckBoxField("port interfaces must be equal (not only compatible)", samePortInterface);
	CheckBoxField differentComponentPrototypesField = new CheckBoxField("linked ComponentPrototypes must be different", differentComponentPrototypes);
	TextField txtField = new TextField("max proposed elements");
	txtField.setIntegerValue(CONNECTORS_COMBINATION_LIMIT);
	txtField.setValidator(DialogUtils.getIntegerValidator(1));
	final @SuppressWarnings("rawtypes")
	ListField fAssemblies = new AbstractDialogTreeItem.DynamicListField<AssemblyConnectorPrototype>(
			"Assembly Connector Prototypes") {

		@Override
		public String getText(AssemblyConnectorPrototype s) {
			return CompositionTypeAssemblyConnectionsCategory.this.getDialogUtil().print(s);
		}

		@Override
		protected List<AssemblyConnectorPrototype> getDynamicValue() {
			return getCandidateAssemblies(currentCompositionType,
					samePortInterfaceField.getValue(), differentComponentPrototypesField.getValue(), txtField.getIntegerValue());
		}
	}
	.refreshFor(differentComponentPrototypesField)
	.refreshFor(samePortInterfaceField)
	.refreshFor(txtField);
	
fAssemblies.setMultiple(true);
fAssemblies.setNumLines(20);
	
	openDialog(CREATE_DLG, "Create Assembly Connector Prototypes",
			new IField[] {
			samePortInterfaceField,
			differentComponentPrototypesField,
			txtField,
			fAssemblies});
	
	
	// The selections are candidate objects built by getCandidateAssemblies, not connectors already
	// in the composition.
	createAssemblies = (List<AssemblyConnectorPrototype>)fAssemblies.getSelections();
	
	
	Integer index = 1;
	for(AssemblyConnectorPrototype ass:createAssemblies) {
		// Names follow "ac", a 1-based index over the selection, "_", then the provider component,
		// provided port, requester component and required port short names. For example, index 1
		// with Ctrl, Out, Disp and In gives "ac1_CtrlOutDispIn" (17 characters), which is kept
		// whole.
		String str = "ac"
		+ index.toString() + "_"
		+ ass.getProvider().getComponentPrototype().getShortName()
		+ ass.getProvider().getPPortPrototype().getShortName()
		+ ass.getRequester().getComponentPrototype().getShortName()
		+ ass.getRequester().getRPortPrototype().getShortName();
		
		// Only names longer than 32 characters are cut, and they are cut to their first 31. A name
		// of exactly 32 characters stays as it is.
		if (str.length() > 32) {
			str = str.substring(0, 31);
		}
		ass.setShortName(str);
		
		index += 1;
	}

	currentCompositionType.getConnectors().addAll(createAssemblies);
	

}

/**
 * First maps every component prototype with a resolved type to its provided and required ports. It
 * then tries each provider prototype and port against each requester prototype and port, skipping
 * a pair if the flag asks for different prototypes and they are the same, if the interfaces are
 * not compatible, or if an existing assembly connector already joins exactly these four. Iteration
 * follows HashMap key order, so when the limit is reached, which pairs were built depends on that
 * order.
 */
private List<AssemblyConnectorPrototype> getCandidateAssemblies(
	final CompositionType currentCompositionType,
	boolean samePortInterface,
	boolean differentComponentPrototypes,
	final int limit
) {
	int count = 0;
	
	HashMap<ComponentPrototype,List<PPortPrototype>> pportsMap = new HashMap<ComponentPrototype,List<PPortPrototype>>();
	HashMap<ComponentPrototype,List<RPortPrototype>> rportsMap = new HashMap<ComponentPrototype,List<RPortPrototype>>();
	
	// Prototypes whose type is null or an unresolved proxy go into neither map, so they get no
	// candidates. A port that is an instance of both port classes is listed as both provided and
	// required.
	for(ComponentPrototype proto:currentCompositionType.getComponents()) {
		// tous les porttype
		if (proto.getType() != null && proto.getType().eIsProxy() == false) {
			ArrayList<PPortPrototype> pports = new ArrayList<PPortPrototype>();
			ArrayList<RPortPrototype> rports = new ArrayList<RPortPrototype>();
			for(PortPrototype port:proto.getType().getPorts()) {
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

	List<AssemblyConnectorPrototype> candidateAssemblies = new ArrayList<AssemblyConnectorPrototype>();
	
	// tous les combo 
	for(ComponentPrototype sourceProto:pportsMap.keySet()) {
		// The count is checked at every nesting level, so all four loops stop once count equals
		// limit. With limit 100, the 101st candidate is never created. The field validator keeps
		// limit at 1 or more.
		if (count >= limit) break;
		for(PPortPrototype pport:pportsMap.get(sourceProto)) {
			if (count >= limit) break;
			for(ComponentPrototype targetProto:rportsMap.keySet()) {
				if (count >= limit) break;
				for(RPortPrototype rport:rportsMap.get(targetProto)) {
					
					if (count >= limit) break;
					
					if (differentComponentPrototypes && sourceProto == targetProto)
						// must have differents compositprototype
						continue;
					
					// compatible ?
					if (InterfaceCompatibility.pPortCanProvideRPort(pport, rport, samePortInterface) == false)
						// not compatib
						continue;
					
					// is assem exist ?
					boolean found = false;
					// This scan over all existing connectors repeats for every compatible pair.
					// Connectors missing either end never match.
					for(ConnectorPrototype cx:currentCompositionType.getConnectors()) {
						if (cx instanceof AssemblyConnectorPrototype == false) {
							continue;
						}
						AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype)cx;
						if (ass.getProvider() != null && ass.getRequester() != null
							&& ass.getProvider().getComponentPrototype() == sourceProto
							&& ass.getProvider().getPPortPrototype() == pport
							&& ass.getRequester().getComponentPrototype() == targetProto
							&& ass.getRequester().getRPortPrototype() == rport) {
							found = true;
							break;
						}
					}
					if (found == true) {
						continue;
					}
					
					// The candidate and its two ends are created but not added to the composition.
					// Candidates the user does not select are simply dropped when the list
					// refreshes or the dialog closes.
					AssemblyConnectorPrototype newAss = Autosar21Factory.eINSTANCE.createAssemblyConnectorPrototype();
					newAss.setProvider(Autosar21Factory.eINSTANCE.createAssemblyConnectorPrototypeProvider());
					newAss.getProvider().setComponentPrototype(sourceProto);
					newAss.getProvider().setPPortPrototype(pport);
					newAss.setRequester(Autosar21Factory.eINSTANCE.createAssemblyConnectorPrototypeRequester());
					newAss.getRequester().setComponentPrototype(targetProto);
					newAss.getRequester().setRPortPrototype(rport);
					
					candidateAssemblies.add(newAss);
					count++;
					
				}
			}
		}
	}
	return candidateAssemblies;
}


	/**
	 * The dialog is seeded with the new connector's initial short name and fills the context's
	 * component and port fields. The connector enters the composition only when both ports were
	 * chosen; component prototypes are not checked for null.
	 */
	public void createAssemblyConnectorPrototype(CompositionType currentCompositionType)
			throws OperationCanceledException {

		AssemblyConnectorPrototype newAssemblyConnectorPrototype = CompositionFactory.eINSTANCE
				.createAssemblyConnectorPrototype();

		AatConnectorUtil.AssemblyConnectorPrototypeDialogContext context = new AatConnectorUtil.AssemblyConnectorPrototypeDialogContext();
		context.withShortnameField = true;
		context.shortname = newAssemblyConnectorPrototype.getShortName();
		
		
		// creation du dialogue spécifique
		AatConnectorUtil.assemblyConnectorPrototypeDialog(currentCompositionType,
				newAssemblyConnectorPrototype, getDialogUtil(), context);

		// The short name is copied back before the port check, but a connector without both ports
		// is discarded anyway.
		newAssemblyConnectorPrototype.setShortName(context.shortname);
		
		// creation finale en fonction des resultats obtenus
		ComponentPrototype protoSource = context.providerComponent;
		PPortPrototype portSource = context.providerPort;
		ComponentPrototype protoTarget = context.requesterComponent;
		RPortPrototype portTarget = context.requesterPort;

		if (portSource != null && portTarget != null) {
			AssemblyConnectorPrototypeProvider assemblyConnectorPrototypeProvider = Autosar21Factory.eINSTANCE
					.createAssemblyConnectorPrototypeProvider();
			assemblyConnectorPrototypeProvider.setComponentPrototype(protoSource);
			assemblyConnectorPrototypeProvider.setPPortPrototype(portSource);
			newAssemblyConnectorPrototype.setProvider(assemblyConnectorPrototypeProvider);
			
			AssemblyConnectorPrototypeRequester assemblyConnectorPrototypeRequester = Autosar21Factory.eINSTANCE
					.createAssemblyConnectorPrototypeRequester();
			assemblyConnectorPrototypeRequester.setComponentPrototype(protoTarget);
			assemblyConnectorPrototypeRequester.setRPortPrototype(portTarget);
			newAssemblyConnectorPrototype.setRequester(assemblyConnectorPrototypeRequester);
			
			// The connector is added before identifiers are computed and before it is revealed in
			// the view.
			currentCompositionType.getConnectors().add(newAssemblyConnectorPrototype);
			
			IdentifiableUtil21.computeIdentifiers(newAssemblyConnectorPrototype);
			
			showObjectsInView(Collections.singleton(newAssemblyConnectorPrototype));
		} else {
			Ops.INFO("the 2 ports must be filled : action canceled");
		}

	}

	
	@Override
	public String getText(Object element) {
	return "Assembly Connections";
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

}
