/*
 * Tree node for ParameterValue elements in the default tree. The icon encodes three facts: whether
 * the value has a definition, whether it can be removed, and whether its upper multiplicity allows
 * more. Each duplicate method counts the siblings in the owning container that have the same
 * concrete type and definition. It clones and appends the value only while that count stays below
 * the upper cardinality, and otherwise shows an info message. Delete removes a removable value at
 * once and asks for confirmation first when the value cannot be removed.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.ecucdescription.BooleanValue;
import autosar3x.ecucdescription.EnumerationValue;
import autosar3x.ecucdescription.FloatValue;
import autosar3x.ecucdescription.FunctionNameValue;
import autosar3x.ecucdescription.IntegerValue;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.ecucdescription.StringValue;

import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = ParameterValue.class)
public class ParameterValueParametersItem extends AbstractItem {

   /** The id. */
   public static final String ID = "com.calveria.ab.gce30.project.ui.ParameterValueParametersItem";

   @Override
   protected String getImageName(final Object object) {
      final ParameterValue pv = (ParameterValue) object;
      // A value without a definition gets the removable-more icon directly, before canBeRemoved or
      // isUpperMore is asked about it.
      if (pv.getDefinition() == null) {
         return "trelementRemovableMore";
      }
      // The two flags give four icons: removable with isUpperMore gives trelementRemovableMore,
      // and not removable without isUpperMore gives trelementMandatory.
      if (GceUtil30.canBeRemoved(pv)) {
         return GceUtil30.isUpperMore(pv) ? "trelementRemovableMore" : "trelementRemovable";
      }
      return GceUtil30.isUpperMore(pv) ? "trelementMandatoryMore" : "trelementMandatory";
   }

   public String getText(final Object object) {
      return UiUtil.getText(object);
   }

   @Override
   public List<IAction> getActions(Object parameterValueObject) {
      // Only delete is offered in the menu; its id matches the delete method below.
      return Arrays.asList(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
   }
   
   /**
    * Counts the BooleanValue siblings in the same container that share this definition, the
    * current value included. It clones only while that count is below the upper cardinality, or
    * always when that cardinality is unbounded (reported as -1). With
    * an upper cardinality of 2 and one value present, 1 < 2 and a clone is added. With two
    * present, only an info message appears.
    */
   public void duplicateBooleanValue(BooleanValue currentBooleanValue) {
	      int cnt = 0;
	      // The loop walks the whole parameter list of the container, so the current value counts
	      // itself; getDefinition must be non-null, or equals throws NullPointerException.
	      for (ParameterValue crv : currentBooleanValue.getContainer().getParameterValues()) {
	         if (crv instanceof BooleanValue) {
	        	 BooleanValue fnv = (BooleanValue)crv;
	            if (currentBooleanValue.getDefinition().equals(fnv.getDefinition())) {
	               cnt++;
	            }
	         }
	      }

	      // The -1 test comes first, so an unbounded definition never reaches the count
	      // comparison.
	      if (GceUtil30.getUpperCard(currentBooleanValue.getDefinition()) == -1 || cnt < GceUtil30.getUpperCard(currentBooleanValue.getDefinition())) {
	    	  BooleanValue newParameter = (BooleanValue) GceUtil30.clone(currentBooleanValue);
	    	  // The clone is appended to the same container as the original, and only then
	    	  // revealed.
	    	  currentBooleanValue.getContainer().getParameterValues().add(newParameter);
	         showObjectsInView(Collections.singleton(newParameter));
	      } else {
	         Ops.INFO("Cannot duplicate: upper multiplicity already reached");
	      }
	   }

   /**
    * Same rule as duplicateBooleanValue, counting only EnumerationValue siblings; values of
    * another type that share the definition are not counted. With an upper cardinality of 3 and
    * two values present, 2 < 3 adds a third, and a further call finds 3 and only shows the
    * message.
    */
   public void duplicateEnumerationValue(EnumerationValue currentEnumerationValue) {
      int cnt = 0;
      for (ParameterValue crv : currentEnumerationValue.getContainer().getParameterValues()) {
         if (crv instanceof EnumerationValue) {
        	 EnumerationValue fnv = (EnumerationValue)crv;
            if (currentEnumerationValue.getDefinition().equals(fnv.getDefinition())) {
               cnt++;
            }
         }
      }

      if (GceUtil30.getUpperCard(currentEnumerationValue.getDefinition()) == -1 || cnt < GceUtil30.getUpperCard(currentEnumerationValue.getDefinition())) {
         EnumerationValue newParameter = (EnumerationValue) GceUtil30.clone(currentEnumerationValue);
         currentEnumerationValue.getContainer().getParameterValues().add(newParameter);
         showObjectsInView(Collections.singleton(newParameter));
      } else {
         Ops.INFO("Cannot duplicate: upper multiplicity already reached");
      }
   }

   /**
    * Same counting and limit as the other duplicate methods, restricted to FloatValue siblings;
    * with an upper cardinality of -1 a clone is added however many values exist.
    */
   public void duplicateFloatValue(FloatValue currentFloatValue) {
      int cnt = 0;
      for (ParameterValue crv : currentFloatValue.getContainer().getParameterValues()) {
         if (crv instanceof FloatValue) {
        	 FloatValue fnv = (FloatValue)crv;
            if (currentFloatValue.getDefinition().equals(fnv.getDefinition())) {
               cnt++;
            }
         }
      }

      if (GceUtil30.getUpperCard(currentFloatValue.getDefinition()) == -1 || cnt < GceUtil30.getUpperCard(currentFloatValue.getDefinition())) {
         FloatValue newParameter = (FloatValue) GceUtil30.clone(currentFloatValue);
         currentFloatValue.getContainer().getParameterValues().add(newParameter);
         showObjectsInView(Collections.singleton(newParameter));
      } else {
         Ops.INFO("Cannot duplicate: upper multiplicity already reached");
      }
   }

   /**
    * Counts only FunctionNameValue siblings with the same definition before cloning under the
    * shared limit rule.
    */
   public void duplicateFunctionNameValue(final FunctionNameValue currentFunctionNameValue) {
      int cnt = 0;
      for (ParameterValue crv : currentFunctionNameValue.getContainer().getParameterValues()) {
         if (crv instanceof FunctionNameValue) {
        	 FunctionNameValue fnv = (FunctionNameValue)crv;
            if (currentFunctionNameValue.getDefinition().equals(fnv.getDefinition())) {
               cnt++;
            }
         }
      }

      if (GceUtil30.getUpperCard(currentFunctionNameValue.getDefinition()) == -1 || cnt < GceUtil30.getUpperCard(currentFunctionNameValue.getDefinition())) {
    	  FunctionNameValue newParameter = (FunctionNameValue) GceUtil30.clone(currentFunctionNameValue);
    	  currentFunctionNameValue.getContainer().getParameterValues().add(newParameter);
         showObjectsInView(Collections.singleton(newParameter));
      } else {
         Ops.INFO("Cannot duplicate: upper multiplicity already reached");
      }
   }

   /**
    * Counts only IntegerValue siblings with the same definition. With an upper cardinality of 1
    * and only the value itself present, cnt is 1, so 1 < 1 fails and no clone is made.
    */
   public void duplicateIntegerValue(final IntegerValue currentInteger) {
      int cnt = 0;
      for (ParameterValue crv : currentInteger.getContainer().getParameterValues()) {
         if (crv instanceof IntegerValue) {
            IntegerValue sv = (IntegerValue)crv;
            if (currentInteger.getDefinition().equals(sv.getDefinition())) {
               cnt++;
            }
         }
      }

      if (GceUtil30.getUpperCard(currentInteger.getDefinition()) == -1 || cnt < GceUtil30.getUpperCard(currentInteger.getDefinition())) {
         IntegerValue newParameter = (IntegerValue) GceUtil30.clone(currentInteger);
         currentInteger.getContainer().getParameterValues().add(newParameter);
         showObjectsInView(Collections.singleton(newParameter));
      } else {
         Ops.INFO("Cannot duplicate: upper multiplicity already reached");
      }
   }

   /**
    * Counts only StringValue siblings with the same definition, then applies the same upper
    * cardinality check.
    */
   public void duplicateStringValue(final StringValue currentStringValue) {
      int cnt = 0;
      for (ParameterValue crv : currentStringValue.getContainer().getParameterValues()) {
         if (crv instanceof StringValue) {
            StringValue sv = (StringValue)crv;
            if (currentStringValue.getDefinition().equals(sv.getDefinition())) {
               cnt++;
            }
         }
      }

      if (GceUtil30.getUpperCard(currentStringValue.getDefinition()) == -1 || cnt < GceUtil30.getUpperCard(currentStringValue.getDefinition())) {
         StringValue newParameter = (StringValue) GceUtil30.clone(currentStringValue);
         currentStringValue.getContainer().getParameterValues().add(newParameter);
         showObjectsInView(Collections.singleton(newParameter));
      } else {
         Ops.INFO("Cannot duplicate: upper multiplicity already reached");
      }
   }

   /**
    * A removable value is detached with EcoreUtil.remove at once; otherwise removal happens only
    * when Ops.OK returns true for the lower multiplicity prompt.
    */
   public void delete(final ParameterValue currentParameter) {
      if (GceUtil30.canBeRemoved(currentParameter)) {
         EcoreUtil.remove(currentParameter);
      } else {
         if (Ops.OK("The parameter lower multiplicity is > 0 : do you want to delete ?")) {
            EcoreUtil.remove(currentParameter);
         }
      }
   }
}
