package com.calveria.ab.common30.ui.wizards.managers;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.treeviewer.IBasicTreeViewerListener;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.ab.common30.ui.internal.Activator;
import com.calveria.ab.common30.ui.treeviewer.data.CustomTreeViewerData30;
import com.calveria.ab.common30.ui.wizards.pages.CustomTreeViewerData30SoftwareComposition;
import com.calveria.ab.common30.ui.wizards.utils.AatUtil30;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.artop.ecl.platform.messages.PlatformMessages;
import org.eclipse.osgi.util.NLS;

/**
 * This class is used to to check if a <strong>multi instantiation</strong> problem
 * exists, that is to say: at least two {@link ComponentPrototype} representing two
 * instantiations of the same {@link AtomicSoftwareComponentType} are selected but the 
 * {@link AtomicSoftwareComponentType} is marked as not allowing multiple instantiation 
 * (see {@link InternalBehavior#getSupportsMultipleInstantiation()}).
 * A data is reported as a problem if it, or one of the elements of its sub tree, has
 * such a problem.
 * The instance of this class is accessed via {@link #getInstance()} to check if a given
 * {@link BasicTreeViewerData} has a problem.
 */
public class MultiInstantiationProblemManager implements IBasicTreeViewerListener
{
  /**
   * Constant Instance which needs to be updated using {@link #init(CustomTreeViewerData30SoftwareComposition)}
   * and {@link #checkStateChanged(List)}.
   */
  private final static MultiInstantiationProblemManager instance = new MultiInstantiationProblemManager();

  /**
   * The software composition representation.
   */
  private CustomTreeViewerData30SoftwareComposition softwareCompositionRepresentation;

  /**
   * List of selected components
   */
  private List<CustomTreeViewerData30<?>> selection = new ArrayList<CustomTreeViewerData30<?>>();

  /**
   * List of invalid prototypes.
   */
  private Set<CustomTreeViewerData30<?>> problems = new HashSet<CustomTreeViewerData30<?>>();

  /**
   * Private constructor.
   */
  private MultiInstantiationProblemManager()
  {
    // empty
  }

  /**
   * Analyses data to check if it has been checked more than once while its types don't
   * support the multiple instantiation.
   * 
   * @param d
   */
  @SuppressWarnings("unchecked")
  private void analyse(CustomTreeViewerData30<?> d)
  {
    Identifiable arObject = (Identifiable) d.getArObject();
    if (arObject instanceof ComponentPrototype)
    {
      ComponentPrototype componentPrototype = (ComponentPrototype) arObject;
      ComponentType compoType = componentPrototype.getType();

      if (compoType instanceof AtomicSoftwareComponentType)
      {
        // check if the component prototype is checked more than one time
        AtomicSoftwareComponentType atomSoftCompType = (AtomicSoftwareComponentType) compoType;
        // The count is per type, so every selected prototype of an offending type is flagged, not
        // only the second one.
        if (isAtLeastTwiceChecked(atomSoftCompType))
        {
          // check if an internal behavior of the component type forbids multiple instantiation
          for (InternalBehavior iBe : AatUtil30.getAllInternalBehaviors(compoType.getARPackage().getAUTOSAR()))
          {
            // Scans the internal behaviors of the whole AUTOSAR model that owns the type. A single
            // behavior that forbids multiple instantiation is enough; since problems is a set,
            // repeated adds do nothing.
            if (atomSoftCompType.equals(iBe.getComponent()) && !iBe.getSupportsMultipleInstantiation())
            {
              problems.add(d);
            }
          }
        }
      }
    }

    // Post-order walk: a child is analysed before its parent tests it, so a problem propagates up
    // to every ancestor and finally to the root.
    for (BasicTreeViewerData child : d.getChildren())
    {
      if (child instanceof CustomTreeViewerData30<?>)
      {
        analyse((CustomTreeViewerData30<?>) child);
        if (problems.contains(child))
        {
          problems.add(d);
        }
      }
    }
  }

  private boolean isAtLeastTwiceChecked(AtomicSoftwareComponentType arObj)
  {
    int nbChecked = 0;
    for (CustomTreeViewerData30<?> data : selection)
    {
      // Stops counting once two matches are found; only "more than one" matters.
      if (nbChecked > 1)
      {
        break;
      }
      Identifiable element = (Identifiable) data.getArObject();
      if (element instanceof ComponentPrototype)
      {
        ComponentType compoType = ((ComponentPrototype) element).getType();
        if (compoType instanceof AtomicSoftwareComponentType)
        {
          if (arObj.equals(compoType))
          {
            nbChecked++;
          }
        }
      }
    }
    if (nbChecked > 1)
    {
      return true;
    }
    return false;
  }

  /**
   * Analyses all selected components.
   */
  protected void analyse()
  {
    // Without init, the analysis is skipped and problems keeps the results of the previous run.
    if (softwareCompositionRepresentation == null)
    {
      String msg = NLS.bind(PlatformMessages.error_mustNotBeNull, "softwareCompositionRepresentation");
      PlatformLogUtil.logAsError(Activator.getPlugin(), new NullPointerException(msg));
      return;
    }

    // clear problems list
    problems.clear();
    // deep analysis
    analyse(softwareCompositionRepresentation);
  }

  /**
   * @return The static Instance of this manager.
   */
  public final static MultiInstantiationProblemManager getInstance()
  {
    // One shared instance for the whole application; init gives it each wizard's root and an
    // empty selection.
    return instance;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.calveria.ab.common.ui.treeviewer.IBasicTreeViewerListener#checkStateChanged(java.util.List)
   */
  public void checkStateChanged(List<BasicTreeViewerData> elements)
  {
    // The viewer reports every checked element, so they replace the selection.
    this.selection.clear();
    for (BasicTreeViewerData data : elements)
    {
      if (data instanceof CustomTreeViewerData30<?>)
      {
        this.selection.add((CustomTreeViewerData30<?>) data);
      }
    }
    analyse();
  }

  /**
   * @return The list of selected but invalid components.
   */
  public Set<CustomTreeViewerData30<?>> getProblems()
  {
    // The live set is returned, not a copy; the next analyse clears and refills it.
    return problems;
  }

  /**
   * Initializes the {@link #instance} with the given <code>softCompoRep</code> which
   * needs to be not <code>null</code> in order for the {@link #isValid(CustomTreeViewerData30)}
   * method to work properly. 
   * @param softCompoRep
   */
  public void init(CustomTreeViewerData30SoftwareComposition softCompoRep)
  {
    this.softwareCompositionRepresentation = softCompoRep;
    this.selection.clear();
  }

  /**
   * Indicates if a pb exists on the given <code>d</code> due to a check done during the
   * last {@link #analyse()}.
   * @param d
   * @return <code>true</code> if the given data or its sub-tree contains a problem.
   *         <code>false</code> otherwise.
   * @see #isValid(CustomTreeViewerData30, boolean)
   */ 
  public boolean isValid(CustomTreeViewerData30<?> d)
  {
    return isValid(d, false);
  }
  
  /**
   * Indicates if a pb exists on the given <code>d</code>.
   * 
   * @param d
   * @param forceAnalysis - <code>true</code> to force a fresh analysis
   *                        otherwise the results of the previous {@link #analyse()}
   *                        are used.
   * @return <code>true</code> if the given data or its sub-tree contains a problem.
   *         <code>false</code> otherwise.
   */ 
  public boolean isValid(CustomTreeViewerData30<?> d, boolean forceAnalysis)
  {
    if (forceAnalysis)
    {
      analyse();
    }
    // Returns true when d, or through propagation one of its descendants, was recorded as a
    // problem.
    return problems.contains(d);
  }
}
