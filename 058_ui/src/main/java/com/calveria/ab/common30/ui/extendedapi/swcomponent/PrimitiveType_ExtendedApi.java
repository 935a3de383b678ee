/*
 * Builds an editor for AUTOSAR primitive data types and a dialog that creates one inside a
 * package. PrimitiveTypeController holds one sub-controller per kind (integer, boolean, char,
 * string, real, opaque), and their field pages are stacked in a multi-page field. setSubject shows
 * the page that matches the subject's runtime type. When the type choice is enabled, picking
 * another kind swaps in a subject of that kind. createFields must run before setSubject, because
 * setSubject writes to the page field that createFields builds, and createIntegerType and
 * createRealType return types whose closed limits span the full int or float range.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.CharType;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;
import autosar3x.swcomponent.datatype.datatypes.PrimitiveType;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.datatypes.StringType;
import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.ui.controller.swcomponent.CharTypeController;
import com.calveria.ab.common30.ui.controller.swcomponent.IntegerTypeController;
import com.calveria.ab.common30.ui.controller.swcomponent.OpaqueTypeController;
import com.calveria.ab.common30.ui.controller.swcomponent.RealTypeController;
import com.calveria.ab.common30.ui.controller.swcomponent.StringTypeController;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.StaticText;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.swt.actions.ActionExecuter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;

/**
 * This class provides extended api for AutoSar model elements.
 * It uses ui features and can be considered as user actions for model elements. 
 */
public class PrimitiveType_ExtendedApi {

  //--------------------------------------------------------------------------------

  public static class BooleanTypeController extends ABController<BooleanType> {

    public BooleanTypeController() {

    }

    /**
     * Supplies the boolean page of the compound editor, which holds one static text and no
     * editable field.
     */
    public CompositeField createFields() {
      return new CompositeField("Boolean", new IField[] { new StaticText("Nothing specific for boolean types.") });
    }

    /**
     * Forwards only BooleanType subjects; Class.isInstance returns false for null, so a null or
     * non-boolean subject is dropped and the subject set earlier stays.
     */
    public void setSubject(BooleanType subject) {
      if (BooleanType.class.isInstance(subject))
        super.setSubject(subject);
    }

  }

  //--------------------------------------------------------------------------------

  /**
   * Control for editing a PrimitiveType
   * 
   */
  public static class PrimitiveTypeController extends ABCompoundController<PrimitiveType> {

    /** No style */
    public static final int NONE = 0;
    /**
     * Bit flags that can be combined with | and are tested by hasStyle; TYPESELECTION adds the
     * kind choice field, and IDENTIFIABLE adds the name fields of a PackageableElementController.
     */
    public static final int TYPESELECTION = 1;
    public static final int IDENTIFIABLE = 2;

    /**
     * Fixed at construction, so whether identifiableController and typeSelectionChoice are used
     * never changes afterwards; every use of them is guarded by hasStyle.
     */
    protected final int style;

    public PrimitiveTypeController() {
      this(NONE);
    }

    public PrimitiveTypeController(int s) {
      super();
      this.style = s;

      // Without IDENTIFIABLE, identifiableController stays null.
      if (hasStyle(PrimitiveTypeController.IDENTIFIABLE))
        identifiableController = new PackageableElementController();

      // The order of these includes sets the page indices 0 to 5 that the instanceof chain in
      // setSubject and the switch in updateModel rely on; reordering them here without changing
      // both breaks the mapping.
      includes(new IntegerTypeController());
      includes(new BooleanTypeController());
      includes(new CharTypeController());
      includes(new StringTypeController());
      includes(new RealTypeController());
      includes(new OpaqueTypeController());
    }

    public int getStyle() {
      return style;
    }

    /**
     * Test if style is present
     * 
     * @param styleMask
     *          the style to test against
     * @return true if style is present, false otherwise
     */
    public final boolean hasStyle(int styleMask) {
      // Worked example: with style IDENTIFIABLE | TYPESELECTION = 3, hasStyle(IDENTIFIABLE)
      // computes 3 & 2 = 2, which is non-zero, so it returns true; with NONE every mask gives 0
      // and false.
      if ((getStyle() & styleMask) != 0)
        return true;
      else
        return false;
    }

    protected IdentifiableController identifiableController;

    /**
     * Built by createFields; pages holds one field group per sub-controller in include order, so a
     * page's index in the list equals its sub-controller's index.
     */
    protected MultiPageCompositeField multipageComposite;
    protected List<CompositeField> pages = new ArrayList<CompositeField>();
    protected ChoiceField<CompositeField> typeSelectionChoice;
    protected CompositeField compositeField;

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public CompositeField createFields() {

      compositeField = new CompositeField("Type");
      if (hasStyle(PrimitiveTypeController.IDENTIFIABLE))
        compositeField.addField(identifiableController.createFields());

      if (hasStyle(PrimitiveTypeController.TYPESELECTION)) {
        typeSelectionChoice = new ChoiceField<CompositeField>("Type") {
          public String getText(CompositeField element) {
            return element.getLabel();
          }
        };
        // The choice is given the pages list itself, which the loop below fills, so each
        // selectable item is one sub-controller's page, labelled with that page's label.
        typeSelectionChoice.setValueRange(pages);
        typeSelectionChoice.setValidator(new NotNullValidator("Choose a type to create", IMessageProvider.ERROR));
        compositeField.addField(typeSelectionChoice);
      }

      for (int i = 0; i < getSubControllerCount(); i++)
        pages.add(getSubController(i).createFields());

      multipageComposite = new MultiPageCompositeField("Type Specials", pages.toArray(new CompositeField[pages.size()]));
      compositeField.addField(multipageComposite);

      return compositeField;
    }

    public void setSubject(PrimitiveType subject) {
      super.setSubject(subject);

      if (hasStyle(PrimitiveTypeController.IDENTIFIABLE))
        identifiableController.setSubject(subject);

      // Maps the subject's runtime type to its page index; a null subject or a type outside the
      // six kinds leaves -1, so no page is shown and the type choice is set to null.
      int choice = -1;
      if (subject instanceof IntegerType)
        choice = 0;
      else if (subject instanceof BooleanType)
        choice = 1;
      else if (subject instanceof CharType)
        choice = 2;
      else if (subject instanceof StringType)
        choice = 3;
      else if (subject instanceof RealType)
        choice = 4;
      else if (subject instanceof OpaqueType)
        choice = 5;

      CompositeField newSelectedPage = null;
      if (choice >= 0)
        newSelectedPage = pages.get(choice);

      multipageComposite.setSelection(newSelectedPage); // Show the corresponding controls
      if (hasStyle(PrimitiveTypeController.TYPESELECTION))
        typeSelectionChoice.setValue(newSelectedPage); // Update type selection with the corresponding selected type

      refreshFields();

    }

    public void refreshFields() {
      if (hasStyle(PrimitiveTypeController.IDENTIFIABLE))
        identifiableController.refreshFields();
      super.refreshFields();
    }

    public boolean updateModel(IField f) {

      // Name edits are offered to the identifiable controller first; if it consumes the field, the
      // kind-specific pages are not asked.
      if (hasStyle(PrimitiveTypeController.IDENTIFIABLE)) {
        if (identifiableController.updateModel(f))
          return true;
      }

      // A change of the kind choice replaces the subject instead of editing it.
      if (hasStyle(PrimitiveTypeController.TYPESELECTION) && (f == typeSelectionChoice)) {

        // if the selected sub controller never edited a subject, create a new one

        int iSelectedType = pages.indexOf(typeSelectionChoice.getValue());
        // An unselected or unknown choice value gives -1, and nothing changes.
        if (iSelectedType < 0)
          return false;

        // Reuses whatever subject the chosen sub-controller still holds; only when it holds none
        // is a new object of that kind created, the integer and real ones with full-range limits.
        PrimitiveType type = (PrimitiveType) getSubController(iSelectedType).getSubject();
        if (type == null) {
          switch (iSelectedType) {
          case 0:
            type = PrimitiveType_ExtendedApi.createIntegerType();

            break;
          case 1:
            type = Autosar3xFactory.eINSTANCE.createBooleanType();
            break;

          case 2:
            type = Autosar3xFactory.eINSTANCE.createCharType();
            break;
          case 3:
            type = Autosar3xFactory.eINSTANCE.createStringType();
            break;
          case 4:
            type = PrimitiveType_ExtendedApi.createRealType();
            break;
          case 5:
            type = Autosar3xFactory.eINSTANCE.createOpaqueType();
            break;
          }
        }

        // keep the names of the previous subject
        if (getSubject() != null) {
          // Copying the short and long names keeps what the user typed in the identifiable fields
          // when the kind changes.
          type.setShortName(getSubject().getShortName());
          type.setLongName(getSubject().getLongName());
        }
        this.setSubject(type);

        return false; // setSubject already did a refreshFields, any further update will probably fail
      }
      // Any other field goes to the sub-controller of the page currently shown; with no page
      // selected the field is not handled and false is returned.
      int iSelectedType = pages.indexOf(multipageComposite.getSelection());
      if (iSelectedType >= 0) {
        if (getSubController(iSelectedType).updateModel(f))
          return true;
      }

      return false;
    }

    /**
     * The identifiable controller is not among the included sub-controllers, so it is given the
     * action executer here explicitly.
     */
    public void setActionExecuter(ActionExecuter actionExecuter) {
      if (hasStyle(PrimitiveTypeController.IDENTIFIABLE))
        identifiableController.setActionExecuter(actionExecuter);

      super.setActionExecuter(actionExecuter);
    }

    /**
     * As with the action executer, the context is passed to the identifiable controller by hand
     * before the base call.
     */
    public void setContext(ARObject context) {
      if (hasStyle(PrimitiveTypeController.IDENTIFIABLE))
        identifiableController.setContext(context);
      super.setContext(context);
    }

  }

  //--------------------------------------------------------------------------------

  public static IntegerType createIntegerType() {

    // Limits are stored as strings: the lower one is "-2147483648" and the upper one "2147483647",
    // both closed, so the default range is the whole Java int range.
    IntegerType type = Autosar3xFactory.eINSTANCE.createIntegerType();
    type.setLowerLimit(Autosar3xFactory.eINSTANCE.createARLimit());
    type.getLowerLimit().setValue(Integer.toString(Integer.MIN_VALUE));
    type.getLowerLimit().setIntervalType(IntervalTypeEnum.CLOSED);
    type.setUpperLimit(Autosar3xFactory.eINSTANCE.createARLimit());
    type.getUpperLimit().setValue(Integer.toString(Integer.MAX_VALUE));
    type.getUpperLimit().setIntervalType(IntervalTypeEnum.CLOSED);
    return type;
  }

  //--------------------------------------------------------------------------------

  public static RealType createRealType() {

    // Float.toString gives "-3.4028235E38" and "3.4028235E38" here, so the closed default range
    // covers every finite float value.
    RealType type = Autosar3xFactory.eINSTANCE.createRealType();
    type.setLowerLimit(Autosar3xFactory.eINSTANCE.createARLimit());
    type.getLowerLimit().setValue(Float.toString(-Float.MAX_VALUE));
    type.getLowerLimit().setIntervalType(IntervalTypeEnum.CLOSED);
    type.setUpperLimit(Autosar3xFactory.eINSTANCE.createARLimit());
    type.getUpperLimit().setValue(Float.toString(Float.MAX_VALUE));
    type.getUpperLimit().setIntervalType(IntervalTypeEnum.CLOSED);
    return type;
  }

  //--------------------------------------------------------------------------------

  public static PrimitiveType createPrimitiveType(ARPackage pack) {

    // Both styles are set (value 3), so the dialog shows the name fields and the kind choice
    // together.
    PrimitiveTypeController controller = new PrimitiveTypeController(PrimitiveTypeController.IDENTIFIABLE | PrimitiveTypeController.TYPESELECTION);
    controller.setContext(pack);
    controller.setActionExecuter(DialogToolkit.createActionExecuter(pack));

    ABControllerDialog dialog = new ABControllerDialog("Create Type", controller);
    // Starting from an integer type selects the integer page and choice; the type actually added
    // is whatever subject the controller holds when the dialog closes, which may be of another
    // kind.
    dialog.setSubject(PrimitiveType_ExtendedApi.createIntegerType()); // force an integer type to be created
    // On cancel nothing is added to the package and null is returned.
    if (dialog.open() != Window.OK)
      return null;

    pack.getElements().add((PackageableElement) controller.getSubject());

    return controller.getSubject();
  }

}
