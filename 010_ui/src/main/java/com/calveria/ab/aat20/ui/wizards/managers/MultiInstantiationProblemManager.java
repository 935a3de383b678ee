/*
 * Maintains a single shared listener that flags tree entries breaking the multi-instantiation
 * rule. An entry is flagged when its prototype's atomic component type is checked at least twice
 * and an internal behavior of that type does not support multiple instantiation. init sets the
 * tree root and clears the selection. checkStateChanged replaces the selection and reruns the
 * analysis. The analysis clears the problem set, walks the tree from the root, flags offending
 * prototype entries, and also flags every ancestor of a flagged entry. isValid returns true when
 * an entry is in that set.
 */
package com.calveria.ab.aat20.ui.wizards.managers;

import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.components.ComponentType;
import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.swcomponent.internalbehavior.InternalBehavior;

import com.calveria.ab.aat20.ui.internal.Activator;
import com.calveria.ab.aat20.ui.wizards.pages.CustomTreeViewerData20SoftwareComposition;
import com.calveria.ab.aat20.ui.wizards.utils.AatUtil20;
import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.treeviewer.IBasicTreeViewerListener;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.ab.common20.ui.treeviewer.data.CustomTreeViewerData20;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.artop.ecl.platform.messages.PlatformMessages;
import org.eclipse.osgi.util.NLS;

public class MultiInstantiationProblemManager implements IBasicTreeViewerListener {
	/**
	 * Every caller shares this one instance, and so shares its root, selection and problem set.
	 */
	private static final MultiInstantiationProblemManager instance = new MultiInstantiationProblemManager();
	private CustomTreeViewerData20SoftwareComposition softwareCompositionRepresentation;
	private List<CustomTreeViewerData20<?>> selection = new ArrayList<CustomTreeViewerData20<?>>();
	private Set<CustomTreeViewerData20<?>> problems = new HashSet<CustomTreeViewerData20<?>>();;
	
	private MultiInstantiationProblemManager() {}
	
	/**
	 * Depth-first walk. Each child is analysed before its membership is tested, so flags rise
	 * through the tree. Example: if prototype P inside composition X under the root is flagged,
	 * then X and the root are flagged too.
	 */
	private void analyse(CustomTreeViewerData20<?> d) {
		Identifiable arObject = (Identifiable) d
				.getArObject();
		if (arObject instanceof ComponentPrototype) {
				ComponentPrototype componentPrototype = (ComponentPrototype) arObject;
				ComponentType compoType = componentPrototype.getType();
				if (compoType instanceof AtomicSoftwareComponentType) {
					AtomicSoftwareComponentType atomSoftCompType = (AtomicSoftwareComponentType) compoType;
					if(isAtLeastTwiceChecked(atomSoftCompType)){
						// Every internal behavior in the AUTOSAR model reachable from the type's
						// package is scanned. Any behavior belonging to this type that does not
						// support multiple instantiation flags the entry.
						for (InternalBehavior iBe : AatUtil20.getAllInternalBehaviors(compoType.getARPackage().getAUTOSAR())) {
								if (atomSoftCompType.equals(iBe.getComponent())) {
									if(!iBe.getSupportsMultipleInstantiation()){ 
										problems.add(d);
									}
								}
							}
					}
				}
		}
			// Children are visited for every node, including nodes whose model object is not a
			// component prototype.
			for (BasicTreeViewerData child :d.getChildren()) {
				if(child instanceof CustomTreeViewerData20<?>){
					analyse((CustomTreeViewerData20<?>) child);
					if (problems.contains((CustomTreeViewerData20<?>) child)) {
						problems.add(d);
					}
				}
			}
	}
	
	/**
	 * Counts selected prototypes whose atomic type equals arObj and stops scanning once the count
	 * reaches two. Example: with three selected prototypes of that type, the count goes 1, then 2,
	 * and the loop breaks before the third, returning true.
	 */
	private boolean isAtLeastTwiceChecked(AtomicSoftwareComponentType arObj){
		int nbChecked = 0;
		for(CustomTreeViewerData20<?> data : selection){
			if (nbChecked > 1){
				break;
			}
			Identifiable element = (Identifiable) data
					.getArObject();
			if(element instanceof ComponentPrototype){
				ComponentType compoType = ((ComponentPrototype) element).getType();
				if(compoType instanceof AtomicSoftwareComponentType){
					if(arObj.equals(compoType)){
						nbChecked++;
					}
				}
			}
		}
		if (nbChecked > 1) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * Without a root, an error is logged as a NullPointerException and the previous problem set is
	 * left as it was.
	 */
	protected void analyse() {
		if (softwareCompositionRepresentation == null) {
			String msg = NLS.bind(PlatformMessages.error_mustNotBeNull, "softwareCompositionRepresentation"); //$NON-NLS-1$
			PlatformLogUtil.logAsError(Activator.getPlugin(), new NullPointerException(msg));
			return;

		}
		// Clearing first ensures entries flagged by an earlier selection do not persist.
		problems.clear();
		analyse(softwareCompositionRepresentation);
	}
	
	public static final MultiInstantiationProblemManager getInstance() {
		return instance;
	}

	/**
	 * The selection is replaced by the tree-data elements reported, and a full analysis then runs.
	 */
	public void checkStateChanged(List<BasicTreeViewerData> elements) {
		selection.clear();
		for (BasicTreeViewerData data : elements) {
			if (data instanceof CustomTreeViewerData20) {
				selection.add((CustomTreeViewerData20<?>) data);
			}
		}
		analyse();
	}

	/**
	 * Returns the live set, which the next analysis clears and refills.
	 */
	public Set<CustomTreeViewerData20<?>> getProblems() {
		return problems;
	}

	public void init(CustomTreeViewerData20SoftwareComposition softCompoRep) {
		this.softwareCompositionRepresentation = softCompoRep;
		// The selection is reset without an analysis. Problems are recomputed on the next
		// checkStateChanged call or forced isValid call.
		selection.clear();
	}

	/**
	 * {@link #isValid(CustomTreeViewerData20, boolean)} with the value false by default.
	 * @param d The element to check.
	 * @return True if a problem was found for this element, false otherwise.
	 */
	public boolean isValid(CustomTreeViewerData20<?> d) {
		return isValid(d, false);
	}

	/**
	 * Tests whether the given element has a problem with the 'multiInstanciation rule'.
	 * @param d The element to check.
	 * @param forceAnalysis	If true, a full validation analysis is run, otherwise not.
	 * @return True if a problem was found for this element, false otherwise.
	 */
	public boolean isValid(CustomTreeViewerData20<?> d, boolean forceAnalysis) {
		// Without forcing, the answer comes from the last analysis run.
		if(forceAnalysis)
			analyse();
		return problems.contains(d);
	}

}
