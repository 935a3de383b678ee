/*
 * Edits the port reference of a port API option and its indirect-API flag from a property form.
 * The allowed ports are found by searching for internal behaviors that list this option and
 * collecting every port of their components, whether provided or required. The setter, the insert
 * dialog and the content assist all check against that list. The indirect-API field's visibility
 * code is derived from the interface type of the chosen port.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.internalbehavior.portapioptions;

import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.portapioptions.PortAPIOption;
import autosar21.swcomponent.portinterface.ClientServerInterface;

import com.calveria.ab.common21.ui.properties.AbstractController;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.fieldassist.IContentProposal;

public class PortAPIOptionController extends ARObjectController {
	public String getPort(PortAPIOption currentPortAPIOption) {
		return IdentifiableUtil21.getRefName(currentPortAPIOption.getPort());
	}

	public void setPort(PortAPIOption currentPortAPIOption, String currentString) {
		PortPrototype value = getOrCreateObjectByReference(currentPortAPIOption,
				currentString, PortPrototype.class);

		// A resolved port outside the allowed list is ignored, the stored port stays unchanged and
		// no refresh or message follows.
		if (getPossibleValues(currentPortAPIOption).contains(value)) {
			currentPortAPIOption.setPort( value );
		}	
	}

	/**
	 * Scans every internal behavior ARPackageUtil finds from the subject and keeps those whose
	 * option list holds this option; if two such behaviors share a component, its ports are added
	 * twice, which the content assist removes through a set.
	 */
	private List<PortPrototype> getPossibleValues(PortAPIOption subject) {
		List<PortPrototype> l = new ArrayList<PortPrototype>();
		for (InternalBehavior ib: ARPackageUtil.getAllElements(subject, InternalBehavior.class )) {
			if (ib.getPortAPIOptions().contains(subject)){
				if ( ib.getComponent() != null ) {
					for (PortPrototype pp: ib.getComponent().getPorts()) {
						l.add(pp);
					}	
				}
			}
		}
		return l;
	}

	public List<IContentProposal> getPortContentAssistProposals(
			PortAPIOption subject, String input, int pos) {
		// Type-based proposals are filtered to those whose model object is among the allowed
		// ports; a proposal with no model object is kept, and proposals that are not Propal
		// instances are dropped.
		Set<PortPrototype> possible = new HashSet<PortPrototype>(getPossibleValues(subject));
		List<IContentProposal> ret = new ArrayList<IContentProposal>();
		for (IContentProposal p: getTypeBasedContentProposals(subject, subject.getPort(), input, pos, true, PortPrototype.class)) {
			if (p instanceof AbstractController.Propal) {
				AbstractController.Propal pp = (AbstractController.Propal) p;
				if (pp.getModelObject() == null
						|| possible.contains(pp.getModelObject())) {
					ret.add(pp);
				}
			}
		}	
		return ret;
	}

	public void portInsertAction(PortAPIOption currentPortAPIOption) {
		// The dialog offers the raw candidate list, so a port reachable through two behaviors may
		// appear twice; a null result keeps the current port.
		PortPrototype v = dialogUtil.inputfromlist(
				getPossibleValues(currentPortAPIOption), "Ports");
		if (v != null) {
			currentPortAPIOption.setPort( v );
		}
	}

	public void setIndirectAPI(PortAPIOption currentPortAPIOption, Boolean value) {
		currentPortAPIOption.setIndirectAPI(value);
	}
	public int getIndirectAPIVisibility(PortAPIOption currentPortAPIOption) {
		// visibility code depends on whether the port's interface is client-server
		if ( IdentifiableUtil21.getTypeP( currentPortAPIOption.getPort() ) instanceof ClientServerInterface ) {
			return 2;
		}
		return 1;
	}
}
