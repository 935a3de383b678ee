package com.calveria.ab.aat21.ui.wizards.managers;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;

import com.calveria.ab.aat21.ui.internal.Activator;
import com.calveria.ab.aat21.ui.wizards.pages.CustomTreeViewerData21SoftwareComposition;
import com.calveria.ab.aat21.ui.wizards.utils.AatUtil21;
import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.treeviewer.IBasicTreeViewerListener;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.ab.common21.ui.treeviewer.data.CustomTreeViewerData21;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.artop.ecl.platform.messages.PlatformMessages;
import org.eclipse.osgi.util.NLS;

/**
 * The Class MultiInstantiationProblemManager is a singleton that analyze a component prototype selection.<br /> This
 * analysis aims at detecting multi-instantiations, thus it returns any component prototype that is conflictual
 * according to the current selection.
 */
public class MultiInstantiationProblemManager implements IBasicTreeViewerListener {

    /** The single instance of this class. */
    private static final MultiInstantiationProblemManager instance = new MultiInstantiationProblemManager();

    /** The software composition representation to analyse. */
    private CustomTreeViewerData21SoftwareComposition softwareCompositionRepresentation;

    /** The current selection. */
    private List<CustomTreeViewerData21<?>> selection = new ArrayList<CustomTreeViewerData21<?>>();

    /** The found problems. */
    private Set<CustomTreeViewerData21<?>> problems = new HashSet<CustomTreeViewerData21<?>>();

    /**
     * The Constructor is private to force using the {@link #getInstance()} method, and therefore cannot be called.
     */
    private MultiInstantiationProblemManager() {
    }

    /**
     * Analyzes the given representation of a the Software Composition.
     * 
     * @param d
     *            the given composition representation
     */
    private void analyse(CustomTreeViewerData21<?> d) {
        // Only prototypes typed by an atomic component type are checked here. Every other node is
        // still walked below for its children.
        Identifiable arObject = (Identifiable) d.getArObject();
        if (arObject instanceof ComponentPrototype) {
            ComponentPrototype componentPrototype = (ComponentPrototype) arObject;
            ComponentType compoType = componentPrototype.getType();
            if (compoType instanceof AtomicSoftwareComponentType) {
                AtomicSoftwareComponentType atomSoftCompType = (AtomicSoftwareComponentType) compoType;
                // A type is a conflict only when two or more selected prototypes share it. A
                // single selection never raises a problem.
                if (isAtLeastTwiceChecked(atomSoftCompType)) {
                    // find the corresponding InternalBehaviors
                    for (InternalBehavior iBe : AatUtil21.getAllInternalBehaviors(compoType.getARPackage().getAUTOSAR())) {
                        // Every internal behaviour of the type is checked. One behaviour that does
                        // not explicitly support multiple instantiation is enough to mark the
                        // node.
                        if (atomSoftCompType.equals(iBe.getComponent())) {
                            // A null flag counts the same as false.
                            if (!Boolean.TRUE.equals(iBe.getSupportsMultipleInstantiation())) {
                                problems.add(d);
                            }
                        }
                    }
                }
            }
        }

        // Children are analysed before the parent looks them up. A problem anywhere below
        // therefore marks every ancestor up to the root.
        for (BasicTreeViewerData child : d.getChildren()) {
            if (child instanceof CustomTreeViewerData21<?>) {
                analyse((CustomTreeViewerData21<?>) child);
                if (problems.contains(child)) {
                    problems.add(d);
                }
            }
        }
    }

    /**
     * Processes any {@link AtomicSoftwareComponentType} selected twice or more.
     * 
     * @param arObj
     *            the selected component
     * @return {@code true} if at least twice checked, {@code false} otherwise
     */
    private boolean isAtLeastTwiceChecked(AtomicSoftwareComponentType arObj) {
        // Only "more than one" matters, so counting stops once a second match is found.
        int nbChecked = 0;
        for (CustomTreeViewerData21<?> data : selection) {
            // This test runs at the top of the next iteration, so the loop ends one element after
            // the count reaches two.
            if (nbChecked > 1) {
                break;
            }
            Identifiable element = (Identifiable) data.getArObject();
            if (!(element instanceof ComponentPrototype)) {
                // if only atomic component prototypes are candidates for
                // multi-instantiation
                continue;
            }
            ComponentType compoType = ((ComponentPrototype) element).getType();
            if (!(compoType instanceof AtomicSoftwareComponentType)) {
                // if only atomic component prototypes are candidates for
                // multi-instantiation
                continue;
            }
            // Prototypes are compared by type, so two different prototypes of one atomic type
            // count twice.
            if (arObj.equals(compoType)) {
                nbChecked++;
            }
        }
        if (nbChecked > 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Analyses the selection and detects multi-instantiation problems.
     */
    protected void analyse() {
        // Without init() there is nothing to walk. The error is logged and the previous problems
        // are left unchanged.
        if (softwareCompositionRepresentation == null) {
            String msg = NLS.bind(PlatformMessages.error_mustNotBeNull, "softwareCompositionRepresentation");
            PlatformLogUtil.logAsError(Activator.getPlugin(), new NullPointerException(msg));
            return;
        }

        // The set is cleared before each pass so that problems from an earlier selection do not
        // remain.
        problems.clear();
        analyse(softwareCompositionRepresentation);
    }

    /**
     * Retrieves the single instance of this class.
     * 
     * @return the single instance of this class
     */
    public final static MultiInstantiationProblemManager getInstance() {
        return instance;
    }

    /**
     * The selection is replaced by the AUTOSAR 2.1 tree data among the given elements. The whole selection is then
     * analysed again.
     */
    public void checkStateChanged(List<BasicTreeViewerData> elements) {
        selection.clear();
        for (BasicTreeViewerData data : elements) {
            if (data instanceof CustomTreeViewerData21<?>) {
                selection.add((CustomTreeViewerData21<?>) data);
            }
        }
        analyse();
    }

    /**
     * Returns the problems or an empty set if no such problem was detected or no input was set.
     * 
     * @return a set of problems
     */
    public Set<CustomTreeViewerData21<?>> getProblems() {
        // The field itself is returned, so its content changes with the next analysis.
        return problems;
    }

    /**
     * Builds an analyse result using the given {@link CustomTreeViewerData21SoftwareComposition representation} of the
     * software composition to analyse.
     * 
     * @param softCompoRep
     *            the root of the software composition
     */
    public void init(CustomTreeViewerData21SoftwareComposition softCompoRep) {
        softwareCompositionRepresentation = softCompoRep;
    }

    /**
     * Indicates whether or not the given object is within the current problems.
     * <p>
     * This method doesn't trigger any analysis, it takes the current problems, returns {@code true} if the object is
     * within them, {@code false} if it is not.
     * </p>
     * 
     * @param d
     *            the tested object
     * @return {@code true} if it is within the current problems, {@code false} otherwise
     */
    public boolean isValid(CustomTreeViewerData21<?> d) {
        // Returns true when d is among the problems of the last analysis; no new analysis is run.
        return isValid(d, false);
    }

    /**
     * Indicates whether or not the given object is within the current problems.
     * 
     * @param d
     *            the tested object
     * @param forceAnalysis
     *            {@code true} to force analysis, or {@code false} to take the current problems
     * @return {@code true} if it is within the current problems, {@code false} otherwise
     */
    public boolean isValid(CustomTreeViewerData21<?> d, boolean forceAnalysis) {
        // With forceAnalysis the problems are recomputed first. If no composition was set, the old
        // set is used.
        if (forceAnalysis) {
            analyse();
        }
        return problems.contains(d);
    }
}
