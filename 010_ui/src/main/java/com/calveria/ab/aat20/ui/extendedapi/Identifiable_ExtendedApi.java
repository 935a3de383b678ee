package com.calveria.ab.aat20.ui.extendedapi;

import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.util.Autosar20Package;

import com.calveria.ab.aat20.ui.mainBrowser.Methods;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * redefines some static specific methods taking into account the AUTOSAR specific
 * making the ShortName, LongName & Category look-alike reference&XRef.
 *
 */
public class Identifiable_ExtendedApi
{
//*****************************************
//* identifiable controller
//******************************************
	/**
	 * redefines fields to have the ShortName shape (Ref&XRef usual types but aligned on
	 * "auto-save" expected behavior), moreover, adds the LongName and category look-alike
	 * handling.
	 *
	 */
	public static class IdentifiableController extends ABController<Identifiable>
	{
		/**
		 * These are bit flags combined with |. The default constructor uses SHORTNAME | LONGNAME,
		 * which is 0x0003, so the category field is left out.
		 */
		public static final int SHORTNAME = 0x0001;
		public static final int LONGNAME = 0x0002;
		public static final int CATEGORY = 0x0008;
		
		/**
		 * style of the control.
		 */
		protected int style;
		
		/**
		 * subjectChanged
		 */
		protected boolean subjectchangedSinceLastRefresh = false;
		
		/**
		 * shortName local field presentation.
		 */
		protected TextField shortnameField;
		/**
		 * longName local field presentation.
		 */
		protected TextField longnameField;
		/**
		 * category local field presentation.
		 */
		protected TextField categoryField;
		
		public IdentifiableController()
		{
			this(SHORTNAME | LONGNAME);
		}

		public IdentifiableController(int style)
		{
			this.style = style;
		}
		
		public int getStyle()
		{
			return style;
		}
		
		public final boolean hasStyle(int styleMask)
		{
			// Returns true if any bit of the mask is set. For example, hasStyle(SHORTNAME |
			// CATEGORY) is true for the default style 0x0003.
			if (0 != (getStyle() & styleMask))
			{
				return true;
			}
			
			return false;
		}

		/**
		 * creates the SHORTNAME textField.
		 * @return the compatible field for the shortName identifiable feature.
		 */
		protected TextField getShortnameField()
		{
			// The field is created lazily, once. The documentation tooltip is installed only at
			// creation.
			if (null == shortnameField)
			{
				shortnameField =  new TextField("Short Name");
				Documentation_ExtendedApi.installFor(shortnameField, Identifiable.class, "shortName");
			}
			return shortnameField;
		}

		/**
		 * creates the LONGNAME textField.
		 * @return the compatible field for the longName identifiable feature.
		 */
		protected TextField getLongnameField()
		{
			if (null == longnameField)
			{
				longnameField =  new TextField("Long Name");
				Documentation_ExtendedApi.installFor(longnameField, Identifiable.class, "longName");
			}
			return longnameField;
		}
		
		/**
		 * creates the CATEGORY TextField.
		 * @return the compatible field for the category identifiable feature.
		 */
		protected TextField getCategoryField()
		{
			if (null == categoryField)
			{
				categoryField =  new TextField("Category");
				Documentation_ExtendedApi.installFor(categoryField, Identifiable.class, "category");
			}
			return categoryField;
		}
		
		/**
		 * sub-method called in createFields or refreshFields if it is detected
		 * that there is no subject. Do a basic shape for internal fields.
		 */
		protected void refreshWithNoSubject()
		{
			// Only fields already created are disabled. Fields excluded by the style stay null and
			// are skipped.
			if (null != shortnameField)
			{
				shortnameField.setEnabled(false);
			}
			if (null != longnameField)
			{
				longnameField.setEnabled(false);
			}
			if (null != categoryField)
			{
				categoryField.setEnabled(false);
			}
		}
		
		@Override
		public CompositeField createFields()
		{
			// Fields are always added in the order short name, long name, category, each only when
			// its style bit is set.
			CompositeField composite =  new CompositeField("Identifiable");
			if (hasStyle(SHORTNAME))
			{
				composite.addField(getShortnameField());
			}
			if (hasStyle(LONGNAME))
			{
				composite.addField(getLongnameField());
			}
			if (hasStyle(CATEGORY))
			{
				composite.addField(getCategoryField());
			}
			
			// if a refresh is done without setting a subject, no value must be there
			// and something must be present.
			refreshWithNoSubject();
			return composite;
		}
		
		@Override
		public void refreshFields()
		{
			if (subject == null)
			{
				// no subject
				refreshWithNoSubject();
				subjectchangedSinceLastRefresh = false;
				return;
			}

			// The null checks skip fields excluded by the style or not yet built by createFields.
			if (null != shortnameField)
			{
				shortnameField.setEnabled(true);
				shortnameField.setValue(subject.getShortName());
				// The validator is rebuilt only after a subject change, because it needs the full
				// list of identifiables in the package.
				if (subjectchangedSinceLastRefresh)
				{
					// The candidates are the context ARPackage's identifiables. The subject itself
					// is removed so its own short name does not count as a clash.
					List<Identifiable> identifables = IdentifiableUtil20.getIdentifiables(getARPackage());
					identifables.remove(subject);
					
					// update the URI validator to take into account new list.
					UiUtil.setShortNameTextFieldValidator(shortnameField, identifables);
					shortnameField.validate();
				}
			}
			
			if (null != longnameField)
			{
				longnameField.setEnabled(true);
				longnameField.setValue(Methods.getLONGNAME(subject));
			}

			if (null != categoryField)
			{
				categoryField.setEnabled(true);
				categoryField.setValue(subject.getCategory());
			}
			
			subjectchangedSinceLastRefresh = false;
		}

		@Override
		public boolean updateModel(IField field)
		{
			// With no subject nothing is written, and false is returned so a caller can try other
			// handlers.
			if (subject == null)
			{
				return false;
			}

			// field == shortnameField also holds when both are null. The null check stops a null
			// field from being taken as the short name.
			if ((field == shortnameField) && (null != shortnameField))
			{
				subject.setShortName(shortnameField.getValue());
			}
			else if ((field == longnameField) && (null != longnameField))
			{
				// A null long name leaves the model unchanged, but the method still returns true.
				if( longnameField.getValue() != null )
					Methods.setLONGNAME(subject, longnameField.getValue());
			}
			else if ((field == categoryField) && (null != categoryField))
			{
				subject.setCategory(categoryField.getValue());
			}
			else
			{
				return false;
			}
			return true;
		}
		
		@Override
		public void setSubject(Identifiable subject)
		{
			// Passing the same subject again does not raise the flag, so the short-name validator
			// is not rebuilt. This sets the flag declared in this class, and super.setSubject is
			// not called.
			if (subject != this.subject)
			{
				subjectchangedSinceLastRefresh = true;
				this.subject = subject;
			}
		}

		/**
		 * get the controller context as an ARPackge
		 * @return the context as an Arpackage
		 */
		protected ARPackage getARPackage()
		{
			// Returns null when the context, or the subject used as fallback, is not an ARPackage.
			if (getControllerContext() instanceof ARPackage)
			{
				return (ARPackage)getControllerContext();
			}
			return null;
		}
	}

//************************************************
//* fin Ui controller
//*************************************************

//****************************************************
//* object resolution
//****************************************************
	/**
	 * get the object matching the ref according to its context and optional 
	 * additional constraints.
	 * @param context context of the object in which the object must be found.
	 * @param name name of the object: may be identifier chain
	 * (ex: "myPackage/../myObject", "myObject", "/myPackage/myObject", "/myObject", ...)
	 * @param firstInstanceClass first class which may match the name to validate the result.
	 * @param otherInstanceClasses other classes which may match the name to validate the result.
	 * @return a compatible object matching the name or null.
	 */
	public static <E> E getObjectByReference(
		EObject context, String name, Class<E> firstInstanceClass, Class<? extends E> ... otherInstanceClasses)
	{
		if (null == name)
		{
			return null;
		}
		
		// The "(unresolved)" marker is removed wherever it appears, then the name is trimmed. For
		// example, "Pkg/Obj (unresolved)" becomes "Pkg/Obj".
		name = name.replace("(unresolved)", "").trim();
		
		// An empty name, the root "/" and "?" all count as no reference.
		if (name.isEmpty() || name.equals("/") || name.equals("?"))
		{
			return null;
		}
		
		// A relative name is resolved against the context when it is Identifiable, otherwise
		// against its ARPackage.
		if (isAbsoluteQualifiedName(name) == false)
		{
			// not an absolute name...
			// convert into absolute name according to the context.
			name = makeAbsoluteQualifiedName(name,
					context instanceof Identifiable ? ((Identifiable)context) : ARPackageUtil.getARPackage(context));
		}

		// allCls holds only concrete EClasses. An abstract requested type is replaced by its
		// non-abstract subclasses, and duplicates are skipped.
		List<EClass> allCls = new ArrayList<EClass>();
		EClass tmp = Autosar20Package.eINSTANCE.getEClass(firstInstanceClass);
		if (tmp.isAbstract() == true)
		{
			for (EClass cls : Autosar20Package.eINSTANCE.getEAllSubClasses(tmp))
			{
				if ((cls.isAbstract() == false) && (allCls.contains(cls) == false))
				{
					allCls.add(cls);
				}
			}
		}
		else
		{
			allCls.add(tmp);
		}
		
		for (Class<?> otherClass : otherInstanceClasses)
		{
			tmp = Autosar20Package.eINSTANCE.getEClass(otherClass);
			if (tmp.isAbstract() == true)
			{
				for (EClass cls : Autosar20Package.eINSTANCE.getEAllSubClasses(tmp))
				{
					if ((cls.isAbstract() == false) && (allCls.contains(cls) == false))
					{
						allCls.add(cls);
					}
				}
			}
			else if (allCls.contains(tmp) == false)
			{
				allCls.add(tmp);
			}
		}

		// The first class is passed separately as well as inside allCls.
		E object = IdentifiableUtil20.tryToFindObject(context, name, firstInstanceClass, allCls);
		if (object != null)
		{
			return object; // there may be a best candidate...but get it now.
		}
		
		return null; // not found.
	}

	/**
	 * test if a qualified name is formated in absolute mode.
	 * @param name the qualified name
	 * @return true if the qualified name is in absolute format.
	 */
	public static boolean isAbsoluteQualifiedName(String name)
	{
		if ((name != null) && (name.startsWith("/")))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * convert the qualifiedName into an absolute qualified name if it is not already in the
	 * absolute mode.
	 * @param currentContext (optional) the current context.
	 * @return the fullyQualified name representation.
	 */
	public static String makeAbsoluteQualifiedName(String qualifiedName, Identifiable currentContext)
	{
		// qualifiedName must not be null, because trim() would throw NullPointerException.
		qualifiedName = qualifiedName.trim();
		
		if (isAbsoluteQualifiedName(qualifiedName) == true)
		{
			return qualifiedName; // already good format.
		}
		
		//make it an absolute name according to the context if possible.
		List<String> currPath = new ArrayList<String>();
		
		// Splitting an absolute context name gives a leading empty segment. It is kept here and
		// dropped when the result is built.
		for (String s : IdentifiableUtil20.getFullyQualifiedName(currentContext).split("/"))
		{
			currPath.add(s);
		}
		
		// ".." drops one segment but never goes below an empty path; "." and empty segments are
		// ignored. For example, context "/A/B" with "../C/./D" gives "/A/C/D".
		for (String s : qualifiedName.split("/"))
		{
			if ("..".equals(s) == true)
			{
				// remove last entry
				if (currPath.size() > 0)
				{
					currPath.remove(currPath.size() - 1);
				}
			}
			else if ((".".equals(s) == false) && ("".equals(s) == false))
			{
				currPath.add(s);
			}
		}

		// Empty segments are skipped so the result has single slashes. If every segment was
		// removed, the result is an empty string rather than "/".
		StringBuffer sb = new StringBuffer();
		for (String s : currPath)
		{
			if (s.isEmpty() == false)
			{
				sb.append('/').append(s);
			}
		}
		return sb.toString();
	}
//*****************************************
//* end of object resolution.
}
