/*
 * Collects AUTOSAR 3.x model objects of a given class from every resource of a project and answers
 * structural questions on them: the internal behaviors of a component, the category of a runnable,
 * and which component ports no connector reaches. Each find method rescans the project's
 * resources, since nothing is cached between calls. The port analysis works by removing connected
 * ports from lists the caller fills in advance.
 */
package com.calveria.ab.rtegen30.util;

import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.ConnectorPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;
import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.servercall.ServerCallPoint;
import autosar3x.swcomponent.swcinternalbehavior.servercall.SynchronousServerCallPoint;
import autosar3x.util.Autosar3xResourceImpl;

import com.calveria.ab.common30.utils.AutosarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Lookups over the AUTOSAR 3.x resources of a project for the 3.x RTE rules: the 3.x twin of
 * rtegen21's ModelAnalysis, with the members these rules call. Use the shared instance.
 */
public class ModelAnalysis {

	public static final ModelAnalysis instance = new ModelAnalysis();

	private ModelAnalysis() {

	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private <E extends EObject> List<E> getAutosarObjects(IProject prj, Class<E> cls) {
		List<E> tmp = new ArrayList<E>();
		for (Resource res : EcorePlatformUtil.getFilteredResources(prj, AutosarPreferenceUtil.getAutosarRelease(prj))) {
			if (res instanceof Autosar3xResourceImpl) {
				TreeIterator it = AutosarUtil.instanceIterator(res.getAllContents(), cls);
				while (it.hasNext()) {
					// The unchecked cast relies on instanceIterator yielding only instances of
					// cls.
					tmp.add((E) it.next());
				}
			}
		}
		return tmp;
	}

	public List<InternalBehavior> findInternalBehaviorsAssociatedToComponent(IProject prj, ComponentType component) {
		List<InternalBehavior> ibList = new ArrayList<InternalBehavior>();
		for (InternalBehavior ib : findInternalBehaviors(prj)) {
			// Matches by object identity, not by name, and scans every behavior of the project on
			// each call.
			if (ib.getComponent() == component) {
				ibList.add(ib);
			}
		}
		return ibList;
	}

	public List<InternalBehavior> findInternalBehaviors(IProject prj) {
		return getAutosarObjects(prj, InternalBehavior.class);
	}

	public List<CompositionType> findCompositions(IProject prj) {
		return getAutosarObjects(prj, CompositionType.class);
	}

	public List<ComponentPrototype> findComponentPrototypes(IProject prj) {
		return getAutosarObjects(prj, ComponentPrototype.class);
	}

	public List<CompuMethod> findCompuMethods(IProject prj) {
		return getAutosarObjects(prj, CompuMethod.class);
	}

	/**
	 * 1: no wait point and no synchronous server call point; 2 otherwise.
	 */
	public int getRunnableEntityCategory(RunnableEntity runnableEntity) {
		// Example: a runnable with no wait point and only asynchronous server call points is
		// category 1; adding one synchronous call point makes it 2.
		if (runnableEntity.getWaitPoints().size() > 0) {
			return 2;
		}
		for (ServerCallPoint serverCallPoint : runnableEntity.getServerCallPoints()) {
			if (serverCallPoint instanceof SynchronousServerCallPoint) {
				return 2;
			}
		}
		return 1;
	}

	/**
	 * Removes from the two caller-filled lists every port that a connector of compo, or of any
	 * nested composition, attaches, so the ports that remain are unconnected. compos records
	 * visited compositions.
	 */
	public void getAllNotConnectedSWCPorts(CompositionType compo, List<PPortPrototype> pPortProtoList,
			List<RPortPrototype> rPortProtoList, Set<CompositionType> compos) {
		// Marking compo first keeps the recursion from entering a composition twice, so cycles and
		// shared nested types are walked once.
		compos.add(compo);
		for (ConnectorPrototype connector : compo.getConnectors()) {
			if (connector instanceof AssemblyConnectorPrototype) {
				AssemblyConnectorPrototype assemblyConnector = (AssemblyConnectorPrototype) connector;
				// An assembly connector attaches both of its ports, so both are removed.
				// List.remove drops the first equal entry and does nothing when the port is
				// absent.
				pPortProtoList.remove(assemblyConnector.getProvider().getPPortPrototype());
				rPortProtoList.remove(assemblyConnector.getRequester().getRPortPrototype());
			}
			if (connector instanceof DelegationConnectorPrototype) {
				DelegationConnectorPrototype delegationConnector = (DelegationConnectorPrototype) connector;
				// An inner port counts as connected only when the delegation's outer port is not
				// listed as unconnected. Compositions are visited before the ones nested in them,
				// so the enclosing connectors have already removed a connected outer port by then;
				// while the outer port is still listed, the inner port stays.
				if (!pPortProtoList.contains(delegationConnector.getOuterPort())) {
					pPortProtoList.remove(delegationConnector.getInnerPort().getPortPrototype());
				}
				if (!rPortProtoList.contains(delegationConnector.getOuterPort())) {
					rPortProtoList.remove(delegationConnector.getInnerPort().getPortPrototype());
				}
			}
		}
		// Recurses into every component whose type is a composition not yet visited; atomic
		// components add nothing.
		for (ComponentPrototype component : compo.getComponents()) {
			ComponentType type = component.getType();
			if (type instanceof CompositionType && !compos.contains(type)) {
				getAllNotConnectedSWCPorts((CompositionType) type, pPortProtoList, rPortProtoList, compos);
			}
		}
	}
}
