/*
 * Validates the selection together with every model object reachable from the selected EObjects.
 * run expands the EObjects through collectRelated into one shared set, passes other elements
 * through unchanged, keeps only collected objects whose container is not collected, and hands the
 * combined list to a BasicValidateAction on the UI thread.
 */
package com.calveria.ab.common.ui.actions.scripts;

import com.calveria.ab.common.ui.actions.BasicValidateAction;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.StructuredSelection;

public class ValidateRelatedActionScript extends AbstractValidationScript {

  public void initialize( ActionScriptContext sc) {
    super.initialize( sc);
    sc.setLabel( "Validate Selection & Related Objects");
    sc.setImageDescriptor( com.calveria.ab.common.ui.internal.Activator.getImageDescriptor( "/icons/validateSelRelated.png"));
  }

  public boolean isActivable( ActionScriptContext sc) {
    boolean ok = false;
    for( Object o : sc.getSelectedElements()) {
      if( o instanceof IFile || o instanceof EObject)
        ok = true;
      else
        return false;
    }
    return ok;
  }

  public boolean run( ActionScriptContext sc) {
    // Example: selecting package P that holds element E, which references type T in another file,
    // collects P, E and T; E is dropped because P is its container, leaving P and T.
    List<Object> extendedSelection = new ArrayList<Object>();
    Set<EObject> collected = new HashSet<EObject>();
    for( Object o : sc.getSelectedElements()) {
      if( o instanceof EObject)
        collectRelated( (EObject) o, collected);
      else
        extendedSelection.add( o);
    }
    // filter
    for( EObject o : collected) {
      // NOT a simple containment rule since cross references may have values in different resources
      // Select objects not contained in selected ones
      if( !collected.contains( o.eContainer()))
        extendedSelection.add( o);
    }

    BasicValidateAction act = new BasicValidateAction();
    act.selectionChanged( new StructuredSelection( extendedSelection));
    runInUiThread( act);
    return true;
  }

  protected void collectRelated( EObject root, Set<EObject> collected) {
    // an unresolved reference target has no resource to validate (its referrer reports it)
    if( !root.eIsProxy() && collected.add( root)) {
      for( EStructuralFeature f : root.eClass().getEAllStructuralFeatures()) {
        Object t = root.eGet( f);
        // Skipping the container value keeps the walk from climbing from a child up to its parent.
        if( t == root.eContainer())
          continue;
        // Single-valued features are wrapped in a singleton so both kinds share one loop; null and
        // non-EObject values are ignored.
        for( Object teto : t instanceof Collection<?> ? (Collection<?>) t : Collections.singleton( t)) {
          if( teto instanceof EObject)
            collectRelated( (EObject) teto, collected);
        }
      }
      // Cross references repeat values already seen through the features above; the set makes
      // those repeats no-ops.
      for( EObject cross : root.eCrossReferences()) {
        if( cross == root.eContainer())
          continue;
        collectRelated( cross, collected);
      }
    }
  }
}
