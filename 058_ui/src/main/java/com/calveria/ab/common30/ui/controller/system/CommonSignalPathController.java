/*
 * Edits the two lists of a CommonSignalPath, its signals and its operations, through two list
 * fields. Unless the controller is read-only, signals get add, remove and up/down buttons, and
 * operations get new, remove and up/down buttons. Removal is refused once only one element is left
 * across both lists. refreshFields loads the subject's lists into the fields, and updateModel
 * replaces a subject list with a field's contents. getARPackage and getSystem take their context
 * from the controller context or the constructor's system, else from the first element of a list.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.signalpaths.CommonSignalPath;
import autosar3x.system.signalpaths.SwcToSwcOperationArguments;
import autosar3x.system.signalpaths.SwcToSwcSignal;

import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.extendedapi.system.SwcToSwcOperationArguments_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SwcToSwcSignal_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;

import java.util.List;

public class CommonSignalPathController extends ABController<CommonSignalPath>
{
  protected ListField<SwcToSwcOperationArguments> operationsField;
  protected ListField<SwcToSwcSignal> signalsField;
  
  /**
   * Set only by the System constructor; when null, getSystem walks from the first list element
   * instead.
   */
  protected autosar3x.system.System sys;
  
	/**
	 * the Constructor
	 */
	public CommonSignalPathController()
	{
	  this(ABStyles.DEFAULT);
	}
	
  /**
   * Leaves style as the base controller has it and stores the system used by getSystem.
   */
  public CommonSignalPathController(autosar3x.system.System sys)
  {
  	this.sys = sys;
  }
	
  /**
   * Leaves sys null, so getSystem always falls back to the list elements.
   */
  public CommonSignalPathController(int style)
  {
  	this.style = style;
  }
	
	public CompositeField createFields()
  {
    // Each signal is shown through PrintService; operations use UiUtil instead.
    signalsField = new ListField<SwcToSwcSignal>("Signals") {
      public String getText(SwcToSwcSignal swcToSwcSignal) {
        return PrintService.instance.print(swcToSwcSignal);
      }
    };
    // Read-only controllers get no buttons, so neither list can be changed from the form.
    if (!this.hasStyle(ABStyles.READ_ONLY)) {
      new ListFieldStandardActions<SwcToSwcSignal>(signalsField) {
        public boolean canAdd() {
          return signalsField.isEnabled();
        }

        // The package and system are resolved when the button is used, so they reflect the lists
        // at that moment.
        public List<SwcToSwcSignal> addElements() {
          return SwcToSwcSignal_ExtendedApi.createSeveralSwcToSwcSignals(getARPackage(), getSystem());
        }
        
        
        // Allowed when either list value is null, or when the two lists hold more than one element
        // together. For example, one signal and zero operations give 1, so removal is refused. The
        // same rule is used for operations.
        public boolean canRemove() {
          if ((signalsField.getValue() == null)||(operationsField.getValue() == null))
            return true;
          else if ((signalsField.getValue().size() + operationsField.getValue().size()) > 1)
            return true;
          else return false;
        }
      }.addAddButton().addRemoveButton().addUpDownButtons();
    }
    signalsField.setNumLines(6);
    signalsField.setMultiple(true);
    // Only the signal list gets this validator; the operation list has none.
    signalsField.setValidator(DialogUtils.getAtLeastOneElementInTheListValidator(signalsField));
    signalsField.setActionExecuter(getActionExecuter());
    installAutosarDocumentation(signalsField, CommonSignalPath.class, "signals");

    operationsField = new ListField<SwcToSwcOperationArguments>("Operations") {
      public String getText(SwcToSwcOperationArguments swcToSwcOperationArguments) {
        return UiUtil.getText(swcToSwcOperationArguments);
      }
    };
    if (!this.hasStyle(ABStyles.READ_ONLY)) {
      new ListFieldStandardActions<SwcToSwcOperationArguments>(operationsField) {
        public boolean canNew() {
          return operationsField.isEnabled();
        }

        @Override
        public SwcToSwcOperationArguments newElement() {
          // The new operation is created in getARPackage(), which is null when the context is no
          // package and both lists are empty.
          return SwcToSwcOperationArguments_ExtendedApi.createSwcToSwcOperationArguments (getARPackage());
        }

        public boolean canRemove() {
          if ((signalsField.getValue() == null)||(operationsField.getValue() == null))
            return true;
          else if ((signalsField.getValue().size() + operationsField.getValue().size()) > 1)
            return true;
          else return false;
        }

      }.addNewButton().addRemoveButton().addUpDownButtons();
    }
    operationsField.setNumLines(6);
    operationsField.setMultiple(true);
    operationsField.setActionExecuter(getActionExecuter());
    installAutosarDocumentation(operationsField, CommonSignalPath.class, "operations");

    CompositeField fields = new CompositeField("Common Setting", new IField[] { signalsField, operationsField });
    return fields;
  }

	@Override
	public void refreshFields()
	{
	  // With no subject, nothing is loaded and the base refresh is skipped.
	  if (subject == null){return;}

    // Refreshing signalPath------------------------------------
    this.operationsField.setValue(subject.getOperations());
    // If nothing is selected, the empty selection is set again explicitly.
    if (this.operationsField.getSelection() == null){
      this.operationsField.setSelection(null);
    }

    this.signalsField.setValue(subject.getSignals());
    if (this.signalsField.getSelection() == null){
      this.signalsField.setSelection(null);
    }


		super.refreshFields();
	}

	@Override
	public boolean updateModel(IField field){
		if(super.updateModel(field)){
			return true;
		}
		
		if(hasStyle(ABStyles.READ_ONLY)){
			return false;
		}

		if(field == this.operationsField){
			// Clearing and then adding the whole list keeps the model in the field's order, so
			// moves made with the up/down buttons reach the subject too.
			subject.getOperations().clear();
			subject.getOperations().addAll(this.operationsField.getValue());
			return true;
		}
		if(field == this.signalsField){
			subject.getSignals().clear();
			subject.getSignals().addAll(this.signalsField.getValue());
			return true;
		}
		return false;
	}
	

	/**
	 * Prefers an ARPackage context. Otherwise it follows the first signal, or else the first
	 * operation, through path, mapping and system to its package. It returns null when both lists
	 * are empty. It needs createFields to have run and both list values to be non-null.
	 */
	protected ARPackage getARPackage()
	{
		ARPackage arPackage = null;
		if(getControllerContext() instanceof ARPackage){
			arPackage = (ARPackage)getControllerContext();
		} else {
	    if (!signalsField.getValue().isEmpty()) {
        arPackage = signalsField.getValue().get(0).getCommonSignalPath().getSystemMapping().getSystem().getARPackage();
      } else if (!operationsField.getValue().isEmpty()) {
        arPackage = operationsField.getValue().get(0).getCommonSignalPath().getSystemMapping().getSystem().getARPackage();
      }
		}

	  return arPackage;
	}
	
  /**
   * A constructor-given system wins. Otherwise it uses the same walk from the first signal, or
   * else the first operation, and returns null when both lists are empty.
   */
  protected autosar3x.system.System getSystem()
  {
    autosar3x.system.System system = null;
    if (sys != null){
      system = sys;
    } else {
      if (!signalsField.getValue().isEmpty()) {
        system = signalsField.getValue().get(0).getCommonSignalPath().getSystemMapping().getSystem();
      } else if (!operationsField.getValue().isEmpty()) {
        system = operationsField.getValue().get(0).getCommonSignalPath().getSystemMapping().getSystem();
      }
    }
    
    return system;
  }

}
