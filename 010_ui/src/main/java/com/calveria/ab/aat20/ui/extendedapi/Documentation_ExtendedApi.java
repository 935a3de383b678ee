package com.calveria.ab.aat20.ui.extendedapi;

import autosar20.util.Autosar20Package;

import com.calveria.eclipse.dialogs.Field;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class Documentation_ExtendedApi {

//**************************************************************
//* Documentation part
//**************************************************************
	/**
	 * Extract from a Java feature (getter method, Ecore style) the EMF documetation string
	 * from the genAnnotation.
	 *<p>
	 * Return null if no "documentation" detail is associated to the feature or if not found.
	 * 
	 * @param jClass the class (Java) which contains the feature
	 * @param featureName the feature name (Java getter).
	 * @return null if no documentation or Autosar "documetation" attribute.
	 */
	public static String getAutosarDocumentation(Class<?> jClass, String featureName)
	{
		EClass eClass = Autosar20Package.eINSTANCE.getEClass(jClass);
		// An unknown feature name throws no exception. It is only printed to standard output, and
		// the method returns null.
		final EStructuralFeature structuralFeature = eClass.getEStructuralFeature(featureName);
		if (null == structuralFeature)
		{
			// Programmer's error ?
			System.out.println("unknown feature " + eClass.getName() + "." + featureName);
			return null;
		}
		
		// The text comes from the "documentation" detail of the GenModel annotation. A missing
		// annotation or detail gives null.
		EAnnotation annotation = structuralFeature.getEAnnotation("http://www.eclipse.org/emf/2002/GenModel");
		if (annotation == null)
		{
			return null;
		}
		return annotation.getDetails().get("documentation");
	}
	
	/**
	 * Install into the field a tooltip.
	 *<p>
	 *If the model object doesn't have a documetation string, no tooltip are installed.
	 * @param field the field to be decorated with an hint.
	 * @param jClass the class (Java) on which is found the documented features.
	 * @param featureName the feature name (Java getter) to be used to get the tooltip.
	 */
	public static void installFor(Field field, Class<?> jClass, String featureName)
	{
		// The Java class is mapped to its EClass in the Autosar20 package, then handled like the
		// EClass overload.
		EClass eClass = Autosar20Package.eINSTANCE.getEClass(jClass);
		installFor(field, eClass, featureName);
	}

	/**
	 * Install into the field a tooltip.
	 *<p>
	 *If the model object doesn't have a documetation string, no tooltip are installed.
	 * @param field the field to be decorated with an hint
	 * @param eClass the Emfdata class (Emfdata) on which is found the documented features.
	 * @param featureName the feature name (Emfdata) to be used to get the tooltip.
	 */
	public static void installFor(Field field, EClass eClass, String featureName)
	{
		// Same unknown-feature handling as getAutosarDocumentation: the name is printed and the
		// field is left untouched.
		final EStructuralFeature structuralFeature = eClass.getEStructuralFeature(featureName);
		if (null == structuralFeature)
		{
			// Programmer's error ?
			System.out.println("unknown feature " + eClass.getName() + "." + featureName);
			return;
		}
		
		installFor(field, structuralFeature);
	}

	/**
	 * Install into the field a tooltip.
	 * @param field the field to be decorated with an hint.
	 * @param structuralFeature the EMFgen feature with a documentation to build the hint. 
	 */
	public static void installFor(Field field, EStructuralFeature structuralFeature)
	{
		EAnnotation annotation = structuralFeature.getEAnnotation("http://www.eclipse.org/emf/2002/GenModel");
		if (annotation == null)
		{
			return;
		}
		// This is null when the annotation has no "documentation" detail. The String overload
		// ignores it.
		String doc = annotation.getDetails().get("documentation");
		
		installFor(field, doc);
	}

	/**
	 * Install into the field a tooltip.
	 * @param field the field to be decorated with an hint.
	 * @param doc the documentation to put in the hint. 
	 */
	public static void installFor(Field field, String doc)
	{
		// Null or empty text does not clear an existing tooltip; the field keeps whatever it had.
		if ((doc == null) || (doc.length() == 0))
		{
			return;
		}

		field.setTooltip(doc);
	}
	
//**************************************************************
//* end of Documentation part
//**************************************************************
}
