/*
 * Lets a user view, edit or create one of six AUTOSAR primitive types in a dialog.
 * PrimitiveTypeController holds one sub-controller per type and shows their pages in a multi-page
 * field, picking the page from the subject's class. With TYPESELECTION, a choice field lets the
 * user switch type, which swaps the subject for an instance of the chosen class.
 * createPrimitiveType opens such a dialog on a fresh IntegerType and adds the result to a package.
 */
package com.calveria.ab.aat20.ui.extendedapi.swcomponent;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.swcomponent.datatype.datatypes.BooleanType;
import autosar20.swcomponent.datatype.datatypes.CharType;
import autosar20.swcomponent.datatype.datatypes.IntegerType;
import autosar20.swcomponent.datatype.datatypes.OpaqueType;
import autosar20.swcomponent.datatype.datatypes.PrimitiveType;
import autosar20.swcomponent.datatype.datatypes.RealType;
import autosar20.swcomponent.datatype.datatypes.StringType;
import autosar20.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.aat20.ui.extendedapi.ABCompoundController;
import com.calveria.ab.aat20.ui.extendedapi.ABController;
import com.calveria.ab.aat20.ui.extendedapi.Identifiable_ExtendedApi;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.StaticText;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.swt.actions.ActionExecuter;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;

import java.util.ArrayList;
import java.util.List;

public class PrimitiveType_ExtendedApi
{
	/**
	 * Page for boolean types; it only shows a note and has no fields to update.
	 */
	public static class BooleanTypeController extends ABController<BooleanType>
	{

		@Override
		public CompositeField createFields()
		{
			return new CompositeField("Boolean", new StaticText("Nothing specific for boolean types."));
		}

		@Override
		public void setSubject(BooleanType subject)
		{
			if(BooleanType.class.isInstance(subject))
				super.setSubject(subject);
		}
	}

	public static class PrimitiveTypeController extends ABCompoundController<PrimitiveType>
	{

		/**
		 * No special style options.
		 */
		public final static int NONE = 0;

		/**
		 * Add a combo box to allow type selection.
		 * The first possible type will correspond to the first page, etc.
		 */
		public final static int TYPESELECTION = 1 << 0;

		/**
		 * Add the fields for Identifiable attributes.
		 */
		public final static int IDENTIFIABLE = 1 << 1;

		
		public PrimitiveTypeController()
		{
			this(NONE);
		}
		
		/**
		 * The order of the includes calls sets each sub-controller's index. That index must match
		 * the page indices in setSubject and the switch in updateModel: 0 integer, 1 boolean, 2
		 * char, 3 string, 4 real, 5 opaque.
		 */
		public PrimitiveTypeController(int style)
		{
			super();
			this.style = style;
			// The Identifiable controller is kept apart from the included sub-controllers, so the
			// overridden methods forward to it explicitly.
			if(hasStyle(IDENTIFIABLE))
				identifiableController=new Identifiable_ExtendedApi.IdentifiableController();
			
			includes(new IntegerTypeController());
			includes(new BooleanTypeController());
			includes(new CharTypeController());
			includes(new StringTypeController());
			includes(new RealTypeController());
			includes(new OpaqueTypeController());
		}

		protected final int style;

		/**
		 * Get the style allowed for this controller.
		 * 
		 * @return This controller style.
		 * @see #TYPESELECTION
		 * @see #IDENTIFIABLE
		 */
		public int getStyle()
		{
			return style;
		}

		/*
		 * Get if the style denoted by the passed mask bits is used in this controller.
		 * 
		 * @param styleMask Style mask to apply.
		 * @return True if the bits is true in the controller style.
		 */
		public final boolean hasStyle(int styleMask)
		{
			// Example: style IDENTIFIABLE|TYPESELECTION is 3, and hasStyle(IDENTIFIABLE) gives 3 &
			// 2 = 2, so it is true; hasStyle(NONE) is always false.
			return((getStyle() & styleMask) != 0);
		}

		/**
		 * Holds one page per sub-controller, in the same order. It also serves as the value range
		 * of the type choice, and indexOf on it maps a page back to its sub-controller.
		 */
		protected List<CompositeField> pages=new ArrayList<CompositeField>();
		protected ChoiceField<CompositeField> typeSelectionChoice;
		protected CompositeField compositeField;
		protected Identifiable_ExtendedApi.IdentifiableController identifiableController;
		protected MultiPageCompositeField multipageComposite;

		@Override
		public CompositeField createFields()
		{
			compositeField = new CompositeField("Type");
			if(hasStyle(IDENTIFIABLE))
				compositeField.addField(identifiableController.createFields());
			if(hasStyle(TYPESELECTION))
			{
				typeSelectionChoice = new ChoiceField<CompositeField>("Type")
				{
					@Override
					public String getText(CompositeField element)
					{
						return element.getLabel();
					}
				};
				// The choice lists the pages themselves, shown by their labels, so its value is a
				// page rather than a type.
				typeSelectionChoice.setValueRange(pages);
				typeSelectionChoice.setValidator(new NotNullValidator("Choose a type to create",IMessageProvider.ERROR));
				compositeField.addField(typeSelectionChoice);
			}
			// The pages are built after the choice receives the list. createFields must run before
			// setSubject, which reads pages and multipageComposite.
			for(int i=0;i<getSubControllerCount();i++)
				pages.add(getSubController(i).createFields());
			multipageComposite = new MultiPageCompositeField("Type Specials", pages.toArray(new CompositeField[pages.size()]));
				
			compositeField.addField(multipageComposite);
			return compositeField;
		}

		@Override
		public void setSubject(PrimitiveType subject)
		{
			super.setSubject(subject);
			if(hasStyle(IDENTIFIABLE))
				identifiableController.setSubject(subject);
			
			// A null subject, or an object of none of the six classes, leaves the index at -1 and
			// clears the page selection.
			int selectedPageIndex=-1;
			if(subject instanceof IntegerType)
				selectedPageIndex=0;
			else if(subject instanceof BooleanType)
				selectedPageIndex=1;
			else if(subject instanceof CharType)
				selectedPageIndex=2;
			else if(subject instanceof StringType)
				selectedPageIndex=3;
			else if(subject instanceof RealType)
				selectedPageIndex=4;
			else if(subject instanceof OpaqueType)
				selectedPageIndex=5;
			CompositeField selectedPage=null;
			if(selectedPageIndex>=0)
				selectedPage=pages.get(selectedPageIndex);
			multipageComposite.setSelection(selectedPage);
			if(hasStyle(TYPESELECTION))
				typeSelectionChoice.setValue(selectedPage);	
			refreshFields();
		}

		@Override
		public void refreshFields()
		{
			if(hasStyle(IDENTIFIABLE))
				identifiableController.refreshFields();
			super.refreshFields();
		}
		
		@Override
		public boolean updateModel(IField field)
		{
			if(hasStyle(IDENTIFIABLE) && identifiableController.updateModel(field))
				return true;
			
			if(hasStyle(TYPESELECTION) && field==typeSelectionChoice)
			{
				PrimitiveType subject;
				// Maps the chosen page back to its sub-controller; a null or unknown choice gives
				// -1 and changes nothing.
				int index=pages.indexOf(typeSelectionChoice.getValue());
				if(index<0)
					return false;
				// If that sub-controller already holds a subject, it is reused; only otherwise is
				// a new type created by index.
				subject=(PrimitiveType)getSubController(index).getSubject();
				if(subject==null)
				{
					switch(index)
					{
					case 0:
						// Integer and real types start with their full default limits, while the
						// other types come bare from the factory.
						subject=createIntegerType();
						break;
					case 1:
						subject=Autosar20Factory.eINSTANCE.createBooleanType();
						break;
					case 2:
						subject=Autosar20Factory.eINSTANCE.createCharType();
						break;
					case 3:
						subject=Autosar20Factory.eINSTANCE.createStringType();
						break;
					case 4:
						subject=createRealType();
						break;
					case 5:
						subject=Autosar20Factory.eINSTANCE.createOpaqueType();
						break;
					}
				}
				// Short and long names carry over from the old subject, so switching type keeps
				// what was entered in the Identifiable fields.
				if(getSubject()!=null)
				{
					subject.setShortName(getSubject().getShortName());
					subject.setLongName(getSubject().getLongName());
				}
				// The change is made by replacing the subject, which reselects the page and
				// refreshes the fields; the method then returns false.
				this.setSubject(subject);
				return false;
			}
			//Let subcontroller do update
			int index=pages.indexOf(multipageComposite.getSelection());
			if(index>=0 && getSubController(index).updateModel(field))
				return true;
			return false;
		}
		
		@Override
		public void setActionExecuter(ActionExecuter actionExecuter)
		{
			if(hasStyle(IDENTIFIABLE))
			{
				identifiableController.setActionExecuter(actionExecuter);
			}
			super.setActionExecuter(actionExecuter);
		}
		
		@Override
		public void setContext(ARObject context)
		{
			if(hasStyle(IDENTIFIABLE))
			{
				identifiableController.setContext(context);
			}
			super.setContext(context);
		}
	}

	/**
	 * Default integer type covering the whole int range with both ends closed: '-2147483648' to
	 * '2147483647'.
	 */
	public static IntegerType createIntegerType()
	{
		Autosar20Factory factory = Autosar20Factory.eINSTANCE;
		IntegerType type = factory.createIntegerType();
		type.setLowerLimit(factory.createLimit());
		type.getLowerLimit().setText(Integer.toString(Integer.MIN_VALUE));
		type.getLowerLimit().setIntervalType(IntervalTypeEnum.CLOSED);
		type.setUpperLimit(factory.createLimit());
		type.getUpperLimit().setText(Integer.toString(Integer.MAX_VALUE));
		type.getUpperLimit().setIntervalType(IntervalTypeEnum.CLOSED);
		return type;
	}

	/**
	 * The same default for reals over the float range, for example an upper text of '3.4028235E38'
	 * and the negated value for the lower one.
	 */
	public static RealType createRealType()
	{
		Autosar20Factory factory = Autosar20Factory.eINSTANCE;
		RealType type = factory.createRealType();
		type.setLowerLimit(factory.createLimit());
		type.getLowerLimit().setText(Float.toString(-Float.MAX_VALUE));
		type.getLowerLimit().setIntervalType(IntervalTypeEnum.CLOSED);
		type.setUpperLimit(factory.createLimit());
		type.getUpperLimit().setText(Float.toString(Float.MAX_VALUE));
		type.getUpperLimit().setIntervalType(IntervalTypeEnum.CLOSED);
		return type;
		
	}
	public static PrimitiveType createPrimitiveType(ARPackage currentPackage)
	{
		// Both style bits are set, so the dialog shows the name fields and the type choice.
		PrimitiveTypeController controller=new PrimitiveTypeController(
				PrimitiveTypeController.IDENTIFIABLE|
				PrimitiveTypeController.TYPESELECTION);
		controller.setContext(currentPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentPackage));
		ABControllerDialog dialog=new ABControllerDialog("Create Type", controller);
		// The dialog starts on an integer type, but the type choice may replace the subject before
		// OK, so the result is read back from the controller.
		dialog.setSubject(createIntegerType());
		// On cancel, nothing is added to the package and null is returned.
		if(dialog.open()!=Window.OK)
			return null;
		currentPackage.getElements().add(controller.getSubject());
		return controller.getSubject();
	}

}
