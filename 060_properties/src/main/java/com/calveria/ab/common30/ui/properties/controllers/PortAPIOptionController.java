/*
 * Property controller for a port API option: it binds the option to a port and sets its indirect
 * API flag. The allowed ports are the ports of each component whose internal behavior lists this
 * option. The text setter, the insert dialog and content assist all draw on that single candidate
 * computation.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.portapioptions.PortAPIOption;

import com.calveria.ab.common30.ui.properties.AbstractController;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.fieldassist.IContentProposal;

public class PortAPIOptionController extends ARObjectController {

	public String getPort(PortAPIOption currentPortAPIOption) {
		return IdentifiableUtil30.getRefName(currentPortAPIOption.getPort());
	}
	/**
	 * A reference that resolves to a port outside the candidates leaves the current port
	 * unchanged.
	 */
	public void setPort(PortAPIOption currentPortAPIOption,String currentString) {
		PortPrototype value = getOrCreateObjectByReference(currentPortAPIOption, currentString, PortPrototype.class);
		if (getPossibleValues(currentPortAPIOption).contains(value)) {
			currentPortAPIOption.setPort(value);
		} 
	}

	/**
	 * Every InternalBehavior found from the subject is scanned. A behavior without a component
	 * adds nothing, and if several behaviors hold the option, their ports are added more than
	 * once.
	 */
	private List<PortPrototype> getPossibleValues(PortAPIOption subject) {
		List<PortPrototype> l = new ArrayList<PortPrototype>(); 
		for (InternalBehavior ib : ARPackageUtil.getAllElements(subject, InternalBehavior.class)) {
			if (ib.getPortAPIOptions().contains(subject)) {
				if (ib.getComponent() != null) {
					for (PortPrototype pp: ib.getComponent().getPorts()) {
						l.add(pp);
					}
				}
			}
		}
		return l;
	}

	public List<IContentProposal> getPortContentAssistProposals(PortAPIOption subject,String input,int pos) {
		// The set drops duplicate candidates and makes each membership test a hash lookup.
		final Set<PortPrototype> possible = new HashSet<PortPrototype>(getPossibleValues(subject));
		final List<IContentProposal> ret = new ArrayList<IContentProposal>();
		for (IContentProposal p : getTypeBasedContentProposals(subject,subject.getPort(), input, pos, true,PortPrototype.class)) {
			if (p instanceof AbstractController.Propal) {
				AbstractController.Propal pp = (AbstractController.Propal) p;
				// Only Propal proposals survive: one with no model object is kept, and so is one
				// whose port is a candidate.
				if (pp.getModelObject() == null || possible.contains(pp.getModelObject())) {
					ret.add(pp);
				}
			}
		}
		return ret;
	}

	public void portInsertAction(PortAPIOption currentPortAPIOption) {
		PortPrototype v = dialogUtil.inputfromlist(getPossibleValues(currentPortAPIOption),"Ports");
		if (v != null) {
			currentPortAPIOption.setPort(v);
		}
	}

	public void setIndirectAPI(PortAPIOption currentPortAPIOption,Boolean value) {
		currentPortAPIOption.setIndirectAPI(value);
	}

	public int getIndirectAPIVisibility(
			PortAPIOption currentPortAPIOption) {
		// Returns 2 when the port's type is a ClientServerInterface and 1 otherwise.
		if (IdentifiableUtil30.getTypeP(currentPortAPIOption.getPort()) instanceof ClientServerInterface) { 
			return 2;
		} else {
			return 1;
		}
	}

}
