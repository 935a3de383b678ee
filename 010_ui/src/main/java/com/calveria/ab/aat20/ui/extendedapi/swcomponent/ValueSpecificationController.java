/*
 * Edits an AUTOSAR ValueSpecification by handing its editing to eight sub-controllers, one per
 * literal or specification kind, each contributing one page to a multi-page field. setSubject
 * shows the page that matches the subject's runtime class. With the TYPESELECTION style, a choice
 * field lists the pages, and picking one replaces the subject with a value of that kind, keeping
 * its short and long name. Pages are addressed by position in the order the constructor includes
 * the sub-controllers. createFields must run before setSubject or updateModel, since it fills
 * pages and creates the multi-page field.
 */
package com.calveria.ab.aat20.ui.extendedapi.swcomponent;

import autosar20.swcomponent.datatype.constants.ArraySpecification;
import autosar20.swcomponent.datatype.constants.BooleanLiteral;
import autosar20.swcomponent.datatype.constants.CharLiteral;
import autosar20.swcomponent.datatype.constants.IntegerLiteral;
import autosar20.swcomponent.datatype.constants.OpaqueLiteral;
import autosar20.swcomponent.datatype.constants.RealLiteral;
import autosar20.swcomponent.datatype.constants.RecordSpecification;
import autosar20.swcomponent.datatype.constants.StringLiteral;
import autosar20.swcomponent.datatype.constants.ValueSpecification;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.aat20.ui.extendedapi.ABCompoundController;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.swt.actions.ActionExecuter;

import org.eclipse.jface.dialogs.IMessageProvider;

import java.util.ArrayList;
import java.util.List;

public class ValueSpecificationController extends ABCompoundController<ValueSpecification>  {

  public static final int NONE = 0;
  /**
   * Style bit that adds a choice field for switching the kind of value being edited.
   */
  public static final int TYPESELECTION = 1<<0;
  
	public ValueSpecificationController() {
	  this(NONE);
	}
  /**
   * Creates the controller with the given style flags
   */
	public ValueSpecificationController(int style) {
	  super();
    this.style = style;
		// This order fixes the sub-controller indexes 0 to 7 that setSubject and the switch in
		// updateModel hard-code, so reordering or adding an entry here must be mirrored in both
		// places.
		includes(new IntegerLiteralController());
		includes(new BooleanLiteralController());
		includes(new CharLiteralController());
		includes(new StringLiteralController());
		includes(new RealLiteralController());
		includes(new OpaqueLiteralController());
		includes(new ArraySpecificationController());
		includes(new RecordSpecificationController());
	}
	
  /**
   * @return the style
   */
  public int getStyle()
  {
      return style;
  }

  /**
   * return true, whether the style has any of the given flags
   * 
   * @param flags
   *            the flags to check; returns true if at least one of them is set
   */
  public final boolean hasStyle(int flags)
  {
      // For example, style TYPESELECTION (1) masked with flags 1 gives 1 and returns true, while
      // style NONE gives 0 and returns false.
      if ((getStyle() & flags) != NONE)
          return true;
      else return false;
  }
  
  protected final int style;
  
  /**
   * Holds one page per sub-controller, in sub-controller order, and also serves as the value range
   * of the type choice.
   */
  protected List<CompositeField> pages = new ArrayList<CompositeField>();

  protected ChoiceField<CompositeField> typeSelectionChoice;
  protected CompositeField compositeField;
	protected MultiPageCompositeField multipageComposite;
	
	@Override
	public CompositeField createFields() {
    compositeField = new CompositeField("Type");

		if (hasStyle(TYPESELECTION))
    {
      typeSelectionChoice = new ChoiceField<CompositeField>("Type")
      {
        @Override
        public String getText(CompositeField element)
        {
          return element.getLabel();
        }
      };
      // The choice shows each page by its label, and the validator reports an error while no type
      // is chosen.
      typeSelectionChoice.setValueRange(pages);
      typeSelectionChoice.setValidator((IValueValidator) new NotNullValidator("Choose a type to create", IMessageProvider.ERROR));

      compositeField.addField(typeSelectionChoice);
    }
		
		// The page at index i is built by sub-controller i, which keeps positions in pages aligned
		// with getSubController indexes.
		for (int i=0; i < getSubControllerCount(); i++)
			pages.add(getSubController(i).createFields());
			
		multipageComposite = new MultiPageCompositeField(
				"Type Specials",
				pages.toArray(new CompositeField[pages.size()]));
		compositeField.addField(multipageComposite);

		return compositeField;
	}
	

	@Override
	public void setSubject(ValueSpecification subject) {
		super.setSubject(subject);
		
		// Stays -1 for a null subject or any other subclass, which leads to a null selection
		// below.
		int selectedPageIndex=-1;
		// These checks are not chained with else, so a subject that is an instance of several of
		// these types gets the last matching index.
		if (subject instanceof IntegerLiteral) {selectedPageIndex = 0;};
		if (subject instanceof BooleanLiteral) {selectedPageIndex = 1;};
		if (subject instanceof CharLiteral) {selectedPageIndex = 2;};
    if (subject instanceof StringLiteral) {selectedPageIndex = 3;};
		if (subject instanceof RealLiteral) {selectedPageIndex = 4;};
		if (subject instanceof OpaqueLiteral) {selectedPageIndex = 5;};
		if (subject instanceof ArraySpecification) {selectedPageIndex = 6;};
		if (subject instanceof RecordSpecification) {selectedPageIndex = 7;};
		
		CompositeField selectedPage = null;
		if (selectedPageIndex>=0)
    {
      selectedPage = pages.get(selectedPageIndex);
    }
		// When no kind matched, selectedPage is null and is passed on to clear the selection.
		multipageComposite.setSelection(selectedPage);
		
    if (hasStyle(TYPESELECTION))
    {
      // Keeps the choice in step with the displayed page.
      typeSelectionChoice.setValue(selectedPage);
    }

    refreshFields();
	}


  @Override
  public boolean updateModel(IField field)
  {
    if(hasStyle(TYPESELECTION) && field == typeSelectionChoice)
    {
      // switch to the selected specification type
      int index = pages.indexOf(typeSelectionChoice.getValue());
      // indexOf returns -1 when the choice holds no value, and in that case nothing is switched.
      if(index < 0) return false;
      
      // try to get the subject of the sub controller
      ValueSpecification newSubject = (ValueSpecification) getSubController(index).getSubject();
      
      ///////////////////////////////////////////
      // So the subcontroller has no subject at all, 
      // so let's create one
      if(newSubject == null) 
      {
        // Case numbers follow the page order set in the constructor, so index 3 creates a
        // StringLiteral, for example.
        switch (index)
        {
        case 0:
          newSubject = Autosar20Factory.eINSTANCE.createIntegerLiteral();
          break;
        case 1:        
          newSubject = Autosar20Factory.eINSTANCE.createBooleanLiteral();
          break;
        case 2:
          newSubject = Autosar20Factory.eINSTANCE.createCharLiteral();
          break;
        case 3:
          newSubject = Autosar20Factory.eINSTANCE.createStringLiteral();
          break;
        case 4:
          newSubject = Autosar20Factory.eINSTANCE.createRealLiteral();
          break;
        case 5:
          newSubject = Autosar20Factory.eINSTANCE.createOpaqueLiteral();
          break;
        case 6:        
          newSubject = Autosar20Factory.eINSTANCE.createArraySpecification();
          break;
        case 7:        
          newSubject = Autosar20Factory.eINSTANCE.createRecordSpecification();
          break;
        }
      }
      // Copy identification
      if(getSubject() != null)
      {
      // Only the identification moves to the new value; the old subject's kind-specific content is
      // not carried over.
      newSubject.setShortName(getSubject().getShortName());
      newSubject.setLongName(getSubject().getLongName());
      }
      
      // Re-entering setSubject selects the page and choice value for the new kind and refreshes
      // the fields.
      setSubject(newSubject);

      // Switching the type applies no model changes
      return false;
    }
    else
    {
      // Any other field is forwarded to the sub-controller of the visible page, and true is
      // returned only if that sub-controller reports a change.
      int index = pages.indexOf(multipageComposite.getSelection());
      if (index >= 0 && getSubController(index).updateModel(field))
      {
        return true;
      }
    }
    return false;
  }

  public static void main(String[] args) 
  {
      // Opens the controller on its own in a dialog, with type selection enabled.
      ABControllerDialog dialog = new ABControllerDialog("New literal", new ValueSpecificationController(TYPESELECTION));
      dialog.setActionExecuter(ActionExecuter.RawActionExecuter.instance);
      dialog.open();
      
  }

}
