/*
 * Builds the browser tree node for a queued receiver com spec: the label comes from the shared
 * print service, the only possible child is the com spec's data filter, and the menu offers one
 * entry for each filter kind. Each entry leads to a method below that creates a fresh filter
 * through the filter factory, links it to the com spec with setReceiverComSpec and passes it to
 * showObjectsInView. Filter kinds that carry values first open a create dialog with optional
 * integer fields, and the plain kinds skip the dialog. The class declares no fields, so each
 * method works only on the object passed in and the base item's helpers.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.filter.Always;
import autosar3x.commonstructure.filter.DataFilter;
import autosar3x.commonstructure.filter.FilterFactory;
import autosar3x.commonstructure.filter.MaskedNewDiffersMaskedOld;
import autosar3x.commonstructure.filter.MaskedNewDiffersX;
import autosar3x.commonstructure.filter.MaskedNewEqualsMaskedOld;
import autosar3x.commonstructure.filter.MaskedNewEqualsX;
import autosar3x.commonstructure.filter.Never;
import autosar3x.commonstructure.filter.NewIsDifferent;
import autosar3x.commonstructure.filter.NewIsEqual;
import autosar3x.commonstructure.filter.NewIsGreater;
import autosar3x.commonstructure.filter.NewIsGreaterOrEqual;
import autosar3x.commonstructure.filter.NewIsLess;
import autosar3x.commonstructure.filter.NewIsLessOrEqual;
import autosar3x.commonstructure.filter.NewIsOutside;
import autosar3x.commonstructure.filter.NewIsWithin;
import autosar3x.commonstructure.filter.OneEveryN;
import autosar3x.swcomponent.communication.QueuedReceiverComSpec;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class QueuedReceiverComSpecItem extends AbstractItem {

  @Override
  public String getText(Object object) {
    return PrintService.instance.print(object);
  }
  
  /**
   * Returns an empty list when the com spec has no filter and a one-element list otherwise, so the
   * tree shows at most one child here. The argument is cast without a type check, so it must be a
   * QueuedReceiverComSpec.
   */
  public Collection<?> getChildren(Object queuedReceiverComSpecObject) {
    QueuedReceiverComSpec unqueuedReceiverComSpec = (QueuedReceiverComSpec) queuedReceiverComSpecObject;
    Collection<DataFilter> list = new ArrayList<DataFilter>();
    
    if (unqueuedReceiverComSpec.getFilter() != null) {
      list.add(unqueuedReceiverComSpec.getFilter());
    }

    return list;
  }

  @Override
  public List<IAction> getActions(Object queuedReceiverComSpecObject) {
    // Fifteen entries, one per filter kind. The second string of each is spelled exactly like the
    // handler method below, and the first is the menu label.
    return Arrays.asList(
        action("Always", "always"), 
        action("Masked new differs masked old", "maskednewdiffersmaskedold"), 
        action("Masked new differs x", "maskednewdiffersx"), 
        action("Masked new equals masked old", "maskednewequalsmaskedold"), 
        action("Masked new equals x", "maskednewequalsx"), 
        action("Never", "never"), 
        action("New is different", "newisdifferent"), 
        action("New is equal", "newisequal"), 
        action("New is greater", "newisgreater"), 
        action("New is greater or equal", "newisgreaterorequal"), 
        action("New is less", "newisless"), 
        action("New is less or equal", "newislessorequal"), 
        action("New is outside", "newisoutside"), 
        action("New is within", "newiswithin"), 
        action("One every n", "oneeveryn"));
  }

  /**
   * Kinds without parameters, like this one, create and link the filter at once without a dialog.
   */
  public void always(QueuedReceiverComSpec currentQueuedReceiverComSpec) {
  	Always newAlways = FilterFactory.eINSTANCE.createAlways();
  	newAlways.setReceiverComSpec(currentQueuedReceiverComSpec);
    showObjectsInView(Collections.singleton(newAlways));
  }

  public void maskednewdiffersmaskedold(QueuedReceiverComSpec currentQueuedReceiverComSpec) throws OperationCanceledException {
	  TextField fMask = new TextField("mask", "", DialogUtils.getIntegerValidator(1));
	  fMask.setOptional(true);
	  
      // The dialog runs before the filter is created, so if it ends by throwing
      // OperationCanceledException, no filter is created or linked.
      openDialog(CREATE_DLG, "Masked new differs masked old", new IField[]{fMask});
      
      MaskedNewDiffersMaskedOld  newMaskedNewDiffersMaskedOld = FilterFactory.eINSTANCE.createMaskedNewDiffersMaskedOld();
      // The mask is stored only when the field value is non-null and parses to a positive number.
      // Entering 0, for example, fails the > 0 test and leaves the mask unset.
      if (fMask.getValue() !=null  &&  fMask.getIntegerValue().intValue() > 0) {
   	  	newMaskedNewDiffersMaskedOld.setMask(fMask.getIntegerValue());
      }
      newMaskedNewDiffersMaskedOld.setReceiverComSpec(currentQueuedReceiverComSpec);
      showObjectsInView(Collections.singleton(newMaskedNewDiffersMaskedOld));
  }


  
  public void maskednewdiffersx(QueuedReceiverComSpec currentQueuedReceiverComSpec) throws OperationCanceledException {
	  TextField fMask = new TextField("mask", "", DialogUtils.getIntegerValidator(1));
	  fMask.setOptional(true);
	  TextField fX = new TextField("x", "", DialogUtils.getIntegerValidator());
      fX.setOptional(true);
      
      // Both fields are optional, so the user may leave either one blank.
      openDialog(CREATE_DLG, "Masked new differs x", new IField[]{fMask, fX});
      
	  MaskedNewDiffersX newMaskedNewDiffersX = FilterFactory.eINSTANCE.createMaskedNewDiffersX();
	  // Here the mask is stored whenever the field text is non-null and non-empty. There is no
	  // sign test on the parsed number, unlike the masked-old variant above.
	  if (fMask.getValue() != null  &&  !fMask.getValue().isEmpty()) {
          newMaskedNewDiffersX.setMask(fMask.getIntegerValue());
	  }
      // x is set whenever the field value is non-null. Unlike the mask test just above, this test
      // does not exclude an empty string.
      if (fX.getValue() != null) {
    	  newMaskedNewDiffersX.setX(fX.getIntegerValue());
      }
      newMaskedNewDiffersX.setReceiverComSpec(currentQueuedReceiverComSpec);
      showObjectsInView(Collections.singleton(newMaskedNewDiffersX));

  }

  public void maskednewequalsmaskedold(QueuedReceiverComSpec currentQueuedReceiverComSpec) throws OperationCanceledException {
	  TextField fMask = new TextField("mask", "", DialogUtils.getIntegerValidator(1));
	  fMask.setOptional(true);
	      
      openDialog(CREATE_DLG, "Masked new equals masked old", new IField[]{fMask});
      
	  MaskedNewEqualsMaskedOld  newMaskedNewEqualsMaskedOld = FilterFactory.eINSTANCE.createMaskedNewEqualsMaskedOld();
	  // Same rule as the differs-x mask: non-null, non-empty text is parsed and stored, with no
	  // sign test.
	  if (fMask.getValue() != null  &&  !fMask.getValue().isEmpty()) {
		  newMaskedNewEqualsMaskedOld.setMask(fMask.getIntegerValue());
      }
	  newMaskedNewEqualsMaskedOld.setReceiverComSpec(currentQueuedReceiverComSpec);
      showObjectsInView(Collections.singleton(newMaskedNewEqualsMaskedOld));
    
  }
  
  public void maskednewequalsx(QueuedReceiverComSpec currentQueuedReceiverComSpec) throws OperationCanceledException {
	  TextField fMask = new TextField("mask", "", DialogUtils.getIntegerValidator(1));
	  fMask.setOptional(true);
	  TextField fX = new TextField("x", "", DialogUtils.getIntegerValidator());
      fX.setOptional(true);
      
      openDialog(CREATE_DLG, "Masked new equals x", new IField[]{fMask, fX});
      
      MaskedNewEqualsX  newMaskedNewEqualX = FilterFactory.eINSTANCE.createMaskedNewEqualsX();
      // The mask and x are tested separately, so the filter may get either value, both, or
      // neither.
      if (fMask.getValue() != null  &&  !fMask.getValue().isEmpty()) {
    	  newMaskedNewEqualX.setMask(fMask.getIntegerValue());
      }
      if (fX.getValue() != null) {
    	  newMaskedNewEqualX.setX(fX.getIntegerValue());
      }
      newMaskedNewEqualX.setReceiverComSpec(currentQueuedReceiverComSpec);
      showObjectsInView(Collections.singleton(newMaskedNewEqualX));
    
  }
    
  public void never(QueuedReceiverComSpec currentQueuedReceiverComSpec) { 
  	Never newNever = FilterFactory.eINSTANCE.createNever();
  	newNever.setReceiverComSpec(currentQueuedReceiverComSpec);
    showObjectsInView(Collections.singleton(newNever));
  }
  
  /**
   * The six comparison kinds that follow ask the user for nothing here, so each creates, links and
   * shows its filter straight away.
   */
  public void newisdifferent(QueuedReceiverComSpec currentQueuedReceiverComSpec) {
    NewIsDifferent newNewIsDifferent = FilterFactory.eINSTANCE.createNewIsDifferent();
    newNewIsDifferent.setReceiverComSpec(currentQueuedReceiverComSpec);
    showObjectsInView(Collections.singleton(newNewIsDifferent));
  }

  public void newisequal(QueuedReceiverComSpec currentQueuedReceiverComSpec) {
    NewIsEqual newNewIsEqual = FilterFactory.eINSTANCE.createNewIsEqual();
    newNewIsEqual.setReceiverComSpec(currentQueuedReceiverComSpec);
    showObjectsInView(Collections.singleton(newNewIsEqual));
  }

  public void newisgreater(QueuedReceiverComSpec currentQueuedReceiverComSpec) {
    NewIsGreater newNewIsGreater = FilterFactory.eINSTANCE.createNewIsGreater();
    newNewIsGreater.setReceiverComSpec(currentQueuedReceiverComSpec);
    showObjectsInView(Collections.singleton(newNewIsGreater));
  }

  public void newisgreaterorequal(QueuedReceiverComSpec currentQueuedReceiverComSpec) {
    NewIsGreaterOrEqual newNewIsGreaterOrEqual = FilterFactory.eINSTANCE.createNewIsGreaterOrEqual();
    newNewIsGreaterOrEqual.setReceiverComSpec(currentQueuedReceiverComSpec);
    showObjectsInView(Collections.singleton(newNewIsGreaterOrEqual));
  }

  public void newisless(QueuedReceiverComSpec currentQueuedReceiverComSpec) {
    NewIsLess newNewIsLess = FilterFactory.eINSTANCE.createNewIsLess();
    newNewIsLess.setReceiverComSpec(currentQueuedReceiverComSpec);
    showObjectsInView(Collections.singleton(newNewIsLess));
  }

  public void newislessorequal(QueuedReceiverComSpec currentQueuedReceiverComSpec) {
    NewIsLessOrEqual newNewIsLessOrEqual = FilterFactory.eINSTANCE.createNewIsLessOrEqual();
    newNewIsLessOrEqual.setReceiverComSpec(currentQueuedReceiverComSpec);
    showObjectsInView(Collections.singleton(newNewIsLessOrEqual));
  }

  public void newisoutside(QueuedReceiverComSpec currentQueuedReceiverComSpec) throws OperationCanceledException {
	  TextField fMax = new TextField("max", "", DialogUtils.getIntegerValidator());
      fMax.setOptional(true);
      TextField fMin = new TextField("min", "", DialogUtils.getIntegerValidator());
      fMin.setOptional(true);
      
      // The dialog lists max before min. Each bound is set only when its field value is non-null,
      // so a filter may end up with one bound, both, or none.
      openDialog(CREATE_DLG, "New is outside", new IField[]{fMax, fMin});
      
      NewIsOutside newNewIsOutside = FilterFactory.eINSTANCE.createNewIsOutside();
      if (fMin.getValue() != null) {
    	  newNewIsOutside.setMin(fMin.getIntegerValue());
      }
      if (fMax.getValue() != null) {
    	  newNewIsOutside.setMax(fMax.getIntegerValue());
      }
      newNewIsOutside.setReceiverComSpec(currentQueuedReceiverComSpec);
      showObjectsInView(Collections.singleton(newNewIsOutside));
    
  }

  public void newiswithin(QueuedReceiverComSpec currentQueuedReceiverComSpec) throws OperationCanceledException {
	  TextField fMax = new TextField("max", "", DialogUtils.getIntegerValidator());
      fMax.setOptional(true);
      TextField fMin = new TextField("min", "", DialogUtils.getIntegerValidator());
      fMin.setOptional(true);
      
      // Same dialog and the same bound handling as newisoutside; only the kind of filter created
      // differs.
      openDialog(CREATE_DLG, "New is within", new IField[]{fMax, fMin});
      
      NewIsWithin newNewIsWithin = FilterFactory.eINSTANCE.createNewIsWithin();
      if (fMin.getValue() != null) {
    	  newNewIsWithin.setMin(fMin.getIntegerValue());
      }
      if (fMax.getValue() != null) {
    	  newNewIsWithin.setMax(fMax.getIntegerValue());
      }
      newNewIsWithin.setReceiverComSpec(currentQueuedReceiverComSpec);
      showObjectsInView(Collections.singleton(newNewIsWithin));
    
  }

  public void oneeveryn(QueuedReceiverComSpec currentQueuedReceiverComSpec) throws OperationCanceledException {
	  TextField fOccurrence = new TextField("occurrence", "", DialogUtils.getIntegerValidator());
      fOccurrence.setOptional(true);
      TextField fOffset = new TextField("offset", "", DialogUtils.getIntegerValidator());
      fOffset.setOptional(true);
      TextField fPeriod = new TextField("period", "", DialogUtils.getIntegerValidator(2));
      fPeriod.setOptional(true);
      	      
      // Occurrence, offset and period are all optional in the dialog.
      openDialog(CREATE_DLG, "One every n", new IField[]{fOccurrence, fOffset, fPeriod});
      
      OneEveryN newOneEveryN = FilterFactory.eINSTANCE.createOneEveryN();
      // Unlike the other dialogs, these three values go to their setters without any test on the
      // field value first. Whatever getIntegerValue returns for a blank field is stored as it is.
      newOneEveryN.setOccurrence(fOccurrence.getIntegerValue());
      newOneEveryN.setOffset(fOffset.getIntegerValue());
      newOneEveryN.setPeriod(fPeriod.getIntegerValue());
      newOneEveryN.setReceiverComSpec(currentQueuedReceiverComSpec);
      showObjectsInView(Collections.singleton(newOneEveryN));
  }
}
