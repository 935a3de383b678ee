package com.calveria.ab.common30.ui.wizards.pages;

import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.ComponentClusteringClusteredComponent;
import autosar3x.system.swmapping.instanceref.ComponentSeparationSeparatedComponent;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.ab.common30.ui.treeviewer.data.CustomTreeViewerData30;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.EList;

public class CustomTreeViewerData30ComponentPrototype
  extends CustomTreeViewerData30<ComponentPrototype>
{

  /**
   * Indicates if the checkStateAt creation can be altered or not.
   */
  private boolean changeableCheckState = true;

  /**
   * Constructor.<br>
   * This constructor will create all the children under this object if the type of the
   * {@link #arObject} is a {@link CompositionType}.
   * 
   * @param componentPrototype
   */
  public CustomTreeViewerData30ComponentPrototype(ComponentPrototype componentPrototype)
  {
    // The constructor recurses, so the whole subtree is built eagerly, and its depth follows the
    // nesting of composition types.
    super(componentPrototype);

    ComponentType componentType = componentPrototype.getType();
    if (componentType instanceof CompositionType)
    {
      CompositionType compositionType = (CompositionType) componentType;

      for (ComponentPrototype compProto : compositionType.getComponents())
      {
        CustomTreeViewerData30ComponentPrototype child = new CustomTreeViewerData30ComponentPrototype(compProto);
        // The back link lets equals, sameBranch and setAlreadyMapped climb the tree.
        child.parent = this;
        children.add(child);
      }
    }
  }

  public final void setParent(BasicTreeViewerData parent)
  {
    this.parent = parent;
  }

  @Override
  public String getText()
  {
    String resText = "";
    if (this.arObject == null)
    {
      resText = "null";
    }
    else
    {
      ComponentPrototype proto = this.arObject;
      // The label is the type's short name, not the prototype's.
      resText = proto.getType().getShortName();
    }
    return resText;
  }

  /**
   * Indicates if the checkStateAt creation can be altered or not.
   * 
   * @return <code>true</code> if the checkStateAt creation can be altered, <code>false</code> otherwise.
   */
  @Deprecated
  public boolean isCheckStateChangeable()
  {
    return changeableCheckState;
  }

  /**
   * An overload, not an override of Object.equals: it is picked only when the argument's static
   * type is this class. It requires the same arObject by identity, and the parent chains must
   * match by the same rule up the tree.
   */
  public boolean equals(CustomTreeViewerData30ComponentPrototype treeProto)
  {
    if (treeProto.getArObject() != this.getArObject())
    {
      return false;
    }
    if ((this.getParent() == null && treeProto.getParent() != null)
        || (this.getParent() != null && treeProto.getParent() == null))
    {
      return false;
    }
    if (this.getParent() != null && treeProto.getParent() != null)
    {
      if (this.getParent() instanceof CustomTreeViewerData30ComponentPrototype
          && treeProto.getParent() instanceof CustomTreeViewerData30ComponentPrototype)
      {
        return ((CustomTreeViewerData30ComponentPrototype) this.getParent()).equals((CustomTreeViewerData30ComponentPrototype) treeProto.getParent());
      }
      return false;
    }
    return true;
  }

  /**
   * Indicates if a given {@link ComponentClusteringClusteredComponent} is representing the
   * same branch (including the clustered component prototype).
   * 
   * @param cccc
   * @return <code>true</code> if this is the same path (the same prototypes in the same order),
   *         <code>false</code> otherwise.
   */
  public boolean sameBranch(ComponentClusteringClusteredComponent cccc)
  {
    return sameBranch(cccc.getClusteredComponent(), cccc.getComponentPrototypes());
  }

  /**
   * Indicates if a given {@link ComponentSeparationSeparatedComponent} is representing the
   * same branch (including the separated component prototype).
   * 
   * @param cssc
   * @return <code>true</code> if this is the same path (the same prototypes in the same order),
   *         <code>false</code> otherwise.
   */
  public boolean sameBranch(ComponentSeparationSeparatedComponent cssc)
  {
    return sameBranch(cssc.getSeparatedComponent(), cssc.getComponentPrototypes());
  }

  /**
   * Indicates if the given final component prototype and path are representing the
   * same branch (including the final component prototype).
   * 
   * @param finalCP
   * @param componentPrototypesPath
   * @return <code>true</code> if this is the same path (the same prototypes in the same order),
   *         <code>false</code> otherwise.
   */
  public boolean sameBranch(ComponentPrototype finalCP, EList<ComponentPrototype> componentPrototypesPath)
  {
    if (finalCP != this.getArObject())
    {
      return false;
    }
    // A top-level node (parent is the composition root) needs an empty path, and a nested node
    // needs a non-empty one.
    if ((this.getParent() instanceof CustomTreeViewerData30SoftwareComposition && !componentPrototypesPath.isEmpty())
        || (!(this.getParent() instanceof CustomTreeViewerData30SoftwareComposition) && componentPrototypesPath.isEmpty()))
    {
      return false;
    }
    if (this.getParent() != null && !(this.getParent() instanceof CustomTreeViewerData30SoftwareComposition) && !componentPrototypesPath.isEmpty())
    {
      BasicTreeViewerData parent = this.getParent();
      // The path is read nearest parent first. For root > A > B > C, C matches only [B, A], and
      // the climb must land exactly on the root after the last entry.
      for (int i = 0; i < componentPrototypesPath.size(); i++)
      {
        if (parent != null && !(parent instanceof CustomTreeViewerData30SoftwareComposition))
        {
          // Any parent below the root is assumed to be a prototype node.
          if (((CustomTreeViewerData30ComponentPrototype) parent).getArObject() != componentPrototypesPath.get(i))
          {
            return false;
          }
          parent = parent.getParent();
        }
        else
        {
          return false;
        }
      }
      if (parent instanceof CustomTreeViewerData30SoftwareComposition)
      {
        return true;
      }
      return false;
    }
    return true;
  }

  /**
   * Checks the {@link #alreadyChecked} boolean according to the given mapping.
   * Note that, if no current mapping exists for the {@link #arObject}, the {@link #alreadyChecked}
   * boolean must be <code>false</code>.
   * 
   * @param arSwCompToEcuMapping
   */
  void setAlreadyMapped(SwcToEcuMapping arSwCompToEcuMapping)
  {
    Assert.isNotNull(arSwCompToEcuMapping);
    // A node whose arObject is null returns here, before its children are visited.
    if (this.arObject == null)
    {
      // Leaf set to null not eligible
      return;
    }
    // Children are handled first, so every node of the subtree is evaluated.
    for (BasicTreeViewerData child : children)
    {
      if (child instanceof CustomTreeViewerData30ComponentPrototype)
      {
        ((CustomTreeViewerData30ComponentPrototype) child).setAlreadyMapped(arSwCompToEcuMapping);
      }
    }
    ComponentType componentType = this.arObject.getType();
    // Only atomic and calprm prototypes can be marked; composition nodes never are.
    if (componentType instanceof AtomicSoftwareComponentType || componentType instanceof CalprmComponentType)
    {
      ComponentPrototype componentPrototype = this.arObject;
      List<ComponentPrototype> path = new ArrayList<ComponentPrototype>();
      BasicTreeViewerData tmpData = parent;
      if (tmpData instanceof CustomTreeViewerData30<?>)
      {
        CustomTreeViewerData30<?> tmp = (CustomTreeViewerData30<?>) tmpData;
        // Builds the context nearest parent first, in the same order as the mapping's list, and
        // stops at the first non-prototype object, the composition root.
        while (tmp.getArObject() instanceof ComponentPrototype)
        {
          path.add((ComponentPrototype) tmp.getArObject());
          tmp = (CustomTreeViewerData30<?>) tmp.getParent();
        }
      }

      EList<SwCompToEcuMappingComponent> mappingComponents = arSwCompToEcuMapping.getComponents();
      for (SwCompToEcuMappingComponent mappingComponent : mappingComponents)
      {
        if (componentPrototype.equals(mappingComponent.getTargetComponentPrototype()))
        {
          EList<ComponentPrototype> context = mappingComponent.getComponentPrototypes();
          // A mapping matches only when its context has the same length and the same prototypes in
          // the same order.
          if (path.size() != context.size())
          {
            continue;
          }
          boolean matches = true;
          for (int index = 0; index < context.size(); index++)
          {
            if (!path.get(index).equals(context.get(index)))
            {
              matches = false;
              break;
            }
          }
          if (matches)
          {
            // alreadyChecked is only ever set to true here; a node that was true stays true.
            alreadyChecked = true;
            break;
          }
        }
      }
    }
  }
}
