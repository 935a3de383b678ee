/*
 * Template-callable helpers whose first argument is the current node: a variable store, integer
 * range loops, comparisons, emptiness tests and an assertion. Stored variables live in one static
 * map shared by every instance, while varRange loop variables live on a static chain of active
 * iterators that varGet and varIsSet consult first. ASSERT evaluates an expression and, on
 * failure, cancels the script's progress monitor before throwing.
 */
package com.calveria.ab.ccg.services;

import com.calveria.ab.ccg.internal.Activator;
import com.calveria.ab.ccg.template.Template;

import fr.obeo.acceleo.gen.template.eval.ENode;
import fr.obeo.acceleo.gen.template.eval.ENodeCastException;
import fr.obeo.acceleo.gen.template.eval.ENodeIterator;
import fr.obeo.acceleo.gen.template.eval.ENodeList;
import fr.obeo.acceleo.gen.template.scripts.imports.services.RequestServices;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class MiscServices {
  
  private ENode EMPTY = ENode.createTry("", null);
  
  
  public String empty(ENode parent) {
    
    return "";
  }
  
  /**
   * One integer node per value from start to stop inclusive; its iterators publish the current
   * value under var.
   */
  private static class Range extends ENodeList {
    
    boolean ENODE_OF_OBJECT = false;
    String var;
    ENode parent;
    int start;
    int stop;
    
    
    public Range(ENode parent, String var, int start, int stop) throws ENodeCastException {
      this.var = var;
      this.parent = parent;
      this.start = start;
      this.stop  = stop;
      EObject obj = parent.getEObject();
      // Inclusive bounds: start 2, stop 4 gives nodes 2, 3, 4, and a stop below start gives an
      // empty list.
      for (int i = start; i <= stop; i++) {
        add(ENODE_OF_OBJECT ? new ENode(obj, parent) : new ENode(i, parent));
      }
    }
    
    class MyENodeIterator extends ENodeIterator {
      
      int val;

      MyENodeIterator prev_on_stack;
      
      protected Range getRange() {
        
        return Range.this;
      }
      
      protected MyENodeIterator(ENodeList list) {
        super(list);
        // If the innermost iterator already belongs to this range, as when the range is iterated
        // again after a pass left early, it is dropped so the range is not chained twice.
        if (iterator_stack != null && iterator_stack.getRange() == getRange())
          iterator_stack = iterator_stack.prev_on_stack;
        prev_on_stack = iterator_stack;
        iterator_stack = this;
        // Starts one below so the first next() yields start; for 3..5, val goes 3, 4, 5.
        val = start - 1;
      }
      
      public boolean hasNext() {
        boolean b = super.hasNext();
        // Unlinks itself only when exhausted and still innermost.
        if (!b  && iterator_stack == this)
          iterator_stack = prev_on_stack;
        return b;
      }
      
      public ENode next() {
        ENode node = super.next();
        val++;
        return node;
      }
      
      public String getVar() {
        
        return getRange().var;
      }
      
      public int getVal() {
        
        return val;
      }
      
    }
    
    // Innermost active range iterator; outer ones are chained through prev_on_stack
    private static MyENodeIterator iterator_stack = null;
    
    public static Integer getStackedVariable(String name) {
      MyENodeIterator it = iterator_stack;
      // Walks innermost first, so a nested loop reusing a name shadows the outer one; null when no
      // active loop uses the name.
      while (it != null) {
        if (name.equals(it.getVar()))
          return it.getVal();
        it = it.prev_on_stack;
      }
      return null;
    }
    
    public ENodeIterator iterator() {
      return new MyENodeIterator(this);
    }
    
  }
  
  public ENode varRange(ENode parent, String var, int min, int max) {
    
    try {
      return new ENode(new Range(parent, var, min, max), parent);
    } catch (ENodeCastException e) {
      return EMPTY;
    }
  }
  
  /**
   * Static, so values persist across instances and runs until varUnset or clearNonStaticVars
   * removes them.
   */
  private static Map<String, ENode> vars = new HashMap<String, ENode>();

  protected RequestServices requestServices;
  
  public List<String> varList(ENode parent) {
    
    return new ArrayList<String>(vars.keySet());
  }
  
  public void varSet(ENode parent, String var, ENode value) {
    
    Object o = value == null ? null : value.getValue();
    if (o instanceof ENodeList)
      o = new ArrayList<ENode>(((ENodeList)o).asList());
    vars.put(var, ENode.createTry(o, parent));
  }
  
  public double varAdd(ENode current, String var, double delta) {
    
    double v = 0;
    ENode obj = vars.get(var);
    try {
      if (obj == null)
        v = 0;
      else if (obj.isDouble())
        v = obj.getDouble();
      else if (obj.isInt())
        v = (double)obj.getInt();
      else if (obj.isBoolean())
        v = obj.getBoolean() ? 1: 0;
      else {
        v = Double.valueOf(obj.asString());
      }
    } catch (ENodeCastException e) {
      Activator.logAsError(e);
    }
    // Returns the old value and stores old plus delta: an int 4 with delta 1.5 returns 4.0 and
    // stores 5.5; a missing variable counts as 0.
    vars.put(var, ENode.createTry(v + delta, current));
    return v;
  }

  public boolean varIsSet(ENode parent, String var) {
    
    if (Range.getStackedVariable(var) != null)
      return true;
    return vars.containsKey(var);
  }
  
  public ENode varUnset(ENode parent, String var) {
    
    vars.remove(var);
    return parent;
  }
  
  public static void clearNonStaticVars() {
    
    for (String s: new ArrayList<String>(vars.keySet())) {
      // Keeps names beginning or ending with "__": "count" is removed, while "__count" and
      // "count__" survive.
      if (!s.startsWith("__") && !s.endsWith("__")) {
        vars.remove(s);
      }
    }
  }
  
  public ENode varGet(ENode parent, String var) {
    
    try {
      // A loop variable takes precedence over the map; exceptions from this lookup are ignored.
      Integer val = Range.getStackedVariable(var);
      if (val != null)
        return ENode.createTry(val, parent);
    } catch(Exception e)
    {}
    if (!vars.containsKey(var))
      throw new RuntimeException("Variable " + var + " not found");
    Object r = vars.get(var);
    if (r instanceof ENode) {
      Object o = ((ENode)r).getValue();
      if (o instanceof ENodeList)
        o = new ArrayList<ENode>(((ENodeList)o).asList());
      return ENode.createTry(o, parent);
    }
    return EMPTY;
  }

  public int listIndexOf(ENode current, ENode element) {
    
    try {
      // A node equal to the element counts as a one-item list, giving 0; any other non-list gives
      // -1.
      if (current.equals(element)) {
        return 0;
      }
      if (!current.isList()) {
        return -1;
      }
      return current.getList().asList().indexOf(element);
    } catch (ENodeCastException e) {
      e.printStackTrace();
    }
    return -1;
  }
  
  public String makeString(ENode current, ENode value) {
    
    return value.asString();
  }
  
  /**
   * Yields the container's value for the feature holding this object, which is the sibling list
   * for a many-valued feature; null without a container or when the node is not an object.
   */
  public ENode eContainmentList(ENode current) {
    
    Object o = null;
    try {
      if (current.isEObject()) {
        EObject eobj = current.getEObject();
        EObject container = eobj.eContainer();
        if (container != null)
          o = container.eGet(eobj.eContainmentFeature());
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
    return ENode.createTry(o, current);
  }

  public int cmps(ENode current, int a, int b) {
    
    int r = a - b;
    return r == 0 ? 0 : (r < 0 ? -1 : 1);
  }
    
  public int cmpu(ENode current, int a, int b) {
    
    // Unsigned 32-bit order, where any negative ranks above any non-negative: cmpu(-1, 5) gives 1;
    // operands of the same sign fall through to cmps.
    if (a < 0 && b >= 0)
      return 1;
    if (a >= 0 && b < 0)
      return -1;
    return cmps(current, a, b);
  }
    
  public int cmp(ENode current, double a, double b) {
    
    return Double.compare(a, b);
  }

  public int cmp(ENode current, String a, String b) {
    
    return a.compareTo(b);
  }

  public int cmpi(ENode current, String a, String b) {
    
    return a.compareToIgnoreCase(b);
  }

  /**
   * Null, an empty string or an empty list is empty; objects and numbers are not.
   */
  public boolean isEmpty(ENode current) {

    if (current.isNull())
      return true;
    if (current.isString())
      return ((String)current.getValue()).isEmpty();
    if (current.isList()) {
      if (((ENodeList)current.getValue()).size() == 0)
        return true;
      return false;
    }
    return false;
  }
  
  public boolean isNotEmpty(ENode current) {
    
    return !isEmpty(current);
  }
  
  /**
   * Unlike isEmpty, an empty string counts as present.
   */
  public boolean isPresent(ENode current) {
    
    if (current.isNull())
      return false;
    if (current.isList()) {
      if (((ENodeList)current.getValue()).size() > 0)
        return true;
      return false;
    }
    return true;
  }

  /**
   * Requires presence, and isSet on the node itself or on every element of a list.
   */
  public boolean isConfig(ENode current) {
    
    if (!isPresent(current))
      return false;
    if (current.isList()) {
      ENodeList nl = ((ENodeList)current.getValue());
      int m = nl.size();
      for (int i = 0; i < m; i++)
        if (!isSet(nl.get(i)))
          return false;
      return true;
    }
    return isSet(current);
  }
  
  /**
   * Reads a feature named "isSet" from the object's class; non-objects, a missing feature or a
   * non-Boolean value give false.
   */
  private boolean isSet(ENode current) {
    
    if (current.isEObject()) {
      EObject o = (EObject)current.getValue();
      EStructuralFeature f = o.eClass().getEStructuralFeature("isSet");
      if (f == null)
        return false;
      Object v = o.eGet(f);
      if (v instanceof Boolean)
        return ((Boolean)v).booleanValue();
    }
    return false;
  }

  public void ASSERT(ENode current, String expression) {
    
    // The error detail is the expression text unless evaluation throws, in which case the
    // exception replaces it.
    Object o = (Object) expression;
    // Built from the first caller's script and reused afterwards.
    if (requestServices == null)
      requestServices = new RequestServices(current.getContainerTemplateElement().getScript());
    try {
      ENode result = requestServices.evaluate(current, expression);
      // Passes on true, a non-zero number, or a non-empty list or string; any other result fails.
      if (result.isBoolean() && result.getBoolean())
        return;
      if (result.isDouble() && result.getDouble() != 0)
        return;
      if (result.isInt() && result.getInt() != 0)
        return;
      if (result.isList() && result.getList().size() > 0)
        return;
      if (result.isString() && result.getString().isEmpty() == false)
        return;
    } catch(Exception e) {
      o = e;
    }
    AssertionError e = new AssertionError(o);
    Activator.logAsError(e);
    cancel(current);
    throw e;
  }
  
  private void cancel(ENode current) {

    // Finds the monitor registered for the running script's file, if any.
    File file = current.getContainerTemplateElement().getScript().getFile();
    IProgressMonitor pm = Template.getProgressMonitor(file);
    if (pm != null)
      pm.setCanceled(true);
  }

  
}
