/*
 * Helpers for tree UI items over an AUTOSAR model: icon and label lookup, package filtering,
 * dialog-driven package creation, validated input fields and simple name-filter matching. Package
 * creation always runs in the same order: collect the sibling short names into a field validator,
 * open the dialog, apply the entered name, compute identifiers, and only then attach the package
 * to its parent. Labels come from the shared PrintService.instance, and images come from the
 * plugin returned by Activator.getPlugin(). The filter helpers turn a user filter into a regular
 * expression by dropping dots and widening each * to .*.
 */
package com.calveria.ab.common20.ui.treeitems;

import autosar20.ecucdescription.ConfigReferenceValue;
import autosar20.ecucdescription.Container;
import autosar20.ecucdescription.ParameterValue;
import autosar20.ecucparameterdef.ContainerDef;
import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.genericstructure.infrastructure.AUTOSAR;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar20.swcomponent.composition.AssemblyConnectorPrototype;
import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.swcomponent.composition.CompositionType;
import autosar20.swcomponent.composition.DelegationConnectorPrototype;
import autosar20.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar20.swcomponent.datatype.constants.ValueSpecification;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common20.print.PrintService;
import com.calveria.ab.common20.ui.Activator;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.IMessageProvider;

public class UiUtil {

	/**
	 * True if the package is empty or contains (also in sub packages) an element
	 * whose class lives in a Java package starting with the given prefix.
	 */
	public static boolean showFor(ARPackage pack, String prefix) {
		boolean result = false;
		// Null yields false. This matters during recursion, where the result for each subpackage
		// is ORed into the parent's result.
		if (pack == null) {
			return result;			
		}
		// The empty check runs before the prefix scan at every level of recursion. So a package
		// whose own elements all miss the prefix still yields true if it has an empty subpackage.
		if (ARPackageUtil.isEmpty(pack)) {
			return true;
		}
		for(ARElement element : pack.getElements()) {
			// The package name comes from the runtime class of each element, so the prefix is
			// compared against the concrete class's package.
			String packName = element.getClass().getPackage().getName();
			if (packName.startsWith(prefix)) {
				result = true;
				break;
			}
		}
		if (!result) {
			for (ARPackage child: pack.getSubPackages()) {
				if (showFor(child, prefix)) {
					result = true;
					break;
				};
			}
		}
		return result;
	}

	/**
	 * Existing top-level package names feed the duplicate check. If openDialog throws
	 * OperationCanceledException, the new package is never named or added.
	 */
	public static ARPackage createRootPackage(AbstractItem item, AUTOSAR currentAbstractResource) throws OperationCanceledException {
		ARPackage newARPackage = Autosar20Factory.eINSTANCE.createARPackage();
		EList<ARPackage> topLevelPackages = currentAbstractResource.getTopLevelPackages();
		TextField fShortName = createShortNameTextField(newARPackage.getShortName(), topLevelPackages);
		item.openDialog(AbstractItem.CREATE_DLG, "Create Root Package", new IField[] {fShortName});
		newARPackage.setShortName(fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newARPackage);
		topLevelPackages.add(newARPackage);
		return newARPackage;
	}
	
	/**
	 * Same steps as the AbstractItem overload, but the dialog is opened through a DialogToolkit.
	 */
	public static ARPackage createRootPackage(DialogToolkit item, AUTOSAR currentAbstractResource) throws OperationCanceledException {
		ARPackage newARPackage = Autosar20Factory.eINSTANCE.createARPackage();
		EList<ARPackage> topLevelPackages = currentAbstractResource.getTopLevelPackages();
		TextField fShortName = createShortNameTextField(newARPackage.getShortName(), topLevelPackages);
		item.openDialog(DialogToolkit.CREATE_DLG, "Create Root Package", new IField[] {fShortName});
		newARPackage.setShortName(fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newARPackage);
		topLevelPackages.add(newARPackage);
		return newARPackage;
	}

	public static ARPackage createPackage(AbstractItem item, ARPackage currentARPackage) throws OperationCanceledException {
		ARPackage newARPackage = null;
		// With no parent package, no dialog opens and the method returns null.
		if (currentARPackage != null) {
			newARPackage = Autosar20Factory.eINSTANCE.createARPackage();
			// Duplicates are checked against the identifiables that IdentifiableUtil20 reports for
			// the parent package.
			TextField fShortName = createShortNameTextField(newARPackage.getShortName(), IdentifiableUtil20.getIdentifiables(currentARPackage));
			item.openDialog(AbstractItem.CREATE_DLG, "Create Package", new IField[] {fShortName});
			newARPackage.setShortName(fShortName.getValue());
			IdentifiableUtil20.computeIdentifiers(newARPackage);
			currentARPackage.getSubPackages().add(newARPackage);
		}
		return newARPackage;
	}

	public static String getText(Object obj) {
		// Printed text shaped like "autosar20....)" is shown as "not yet implemented"; all other
		// text passes through.
		String s = PrintService.instance.print(obj);
		return (s.startsWith("autosar20.") && s.endsWith(")")) ? "not yet implemented" : s;
	}

	public static Object treeImage(Object obj) {
		// Independent ifs, so the last matching type wins. For a ComponentPrototype, a null or
		// non-composition type gives tratomProto. Unlisted types and null return null.
		String key = null;
		if (obj instanceof Datatype) {
			key = "trtype";
		}
		if (obj instanceof PrimitiveSpecification) {
			key = "trconstant";
		}
		if (obj instanceof ValueSpecification) {
			key = "trconstant";
		}
	
		if (obj instanceof CompositionType) {
			key = "trcompType";
		}
		if (obj instanceof AtomicSoftwareComponentType) {
			key = "trcompAtom";
		}
		if (obj instanceof SensorActuatorSoftwareComponentType) {
			key = "trcompSensor";
		}
		if (obj instanceof ComponentPrototype) {
			ComponentPrototype cp = (ComponentPrototype)obj;
			if (cp.getType() instanceof CompositionType) {
				key = "trcompProto";
			} else {
				key = "tratomProto";
			}
		}
		if (obj instanceof PPortPrototype) {
			key = "pport";
		}
		if (obj instanceof RPortPrototype) {
			key = "rport";
		
		}
		if (obj instanceof AssemblyConnectorPrototype) {
			key = "connection";
		}
		if (obj instanceof DelegationConnectorPrototype) {
			key = "connection";
		}
		if (obj instanceof ContainerDef) {
			key = "trfolder";
		}
		if (obj instanceof Container) {
			key = "trfolder";
		}
		if (obj instanceof ParameterValue) {
			key = "trelementRemovableMore";
		}
		if (obj instanceof ConfigReferenceValue) {
			key = "trelementRemovableMore";
		}
		if (obj instanceof AUTOSAR) {
			key = "trdocument";
		}
	
		if (key != null) {
			return Activator.getPlugin().getImage(key);
		}
		return null;
	}

	
	public static List<String> getListText(List<? extends Object> list) {
		List<String> result = new ArrayList<String>();
		// A null list gives an empty list. Otherwise each element is printed in order, one string
		// per element.
		if (list == null) return result;
		for (Object obj: list) {
			result.add(PrintService.instance.print(obj));
		}
		return result;		
	}
	

	/**
	 * Creates a short name text field with validator
	 * Short name must not already exist in context 
	 * <br>Example:
	 * <pre>
	 * ...
	 *   <code><b>&gt;</b> short name (start with letter (a-z, A-Z) and may only contain {"a-z, A-Z, 0-9, _"}_text_<b>&gt;</b></code>
	 */
	public static TextField createShortNameTextField(EObject container) {
		// Starts with empty text. The names to avoid are whatever IdentifiableUtil20 collects from
		// the container.
		return createShortNameTextField("", IdentifiableUtil20.getIdentifiables(container));
	}
	/**
	 * Creates a short name text field with validator
	 * Short name must not already exist in context 
	 * <br>Example:
	 * <pre>
	 * ...
	 *   <code><b>&gt;</b> short name (start with letter (a-z, A-Z) and may only contain {"a-z, A-Z, 0-9, _"}_text_<b>&gt;</b></code>
	 */
	public static TextField createShortNameTextField(String text, Collection<? extends Identifiable> idents) {
		// The names are copied once, when the field is built, so identifiables added later are not
		// seen by the validator.
		final Set<String> shortnames = new HashSet<String>();
		if (idents != null) {
			for(Identifiable i: idents) {
				shortnames.add(i.getShortName());
			}
		}
		return new TextField("short name", text, new ValueValidator<String>() {
			
			@Override
			public boolean isValid(String value) {
				// The duplicate check runs before the format check, so an existing name always
				// reports "Shortname already exists", even if its format is bad.
				if (shortnames.contains(value)) {
					setMessage("Shortname already exists");
					return false;
				}
				// The name must be a letter followed by at most 31 letters, digits or underscores,
				// 1 to 32 characters in all. For example, "Abc_1" passes, while "1abc" and a
				// 33-character name fail.
				if (value == null || !value.matches("[a-zA-Z][a-zA-Z0-9_]{0,31}")) {
					setMessage("Invalid shortname");
					return false;
				}
				return true;
			}
		});
	}
	
	/**
	 * Add a short name validator to an existing TextField
	 * <br>Example:
	 * <pre>
	 * ...
	 *   <code>textField <b>&gt;</b> short name (start with letter (a-z, A-Z) and may only contain {"a-z, A-Z, 0-9, _"}_text_<b>&gt;</b></code>
	 */
	public static void setShortNameTextFieldValidator(final TextField textField, Collection<? extends Identifiable> idents) {
		final Set<String> shortnames = new HashSet<String>();
		if (idents != null) {
			for(Identifiable i: idents) {
				shortnames.add(i.getShortName());
			}
		}
		ValueValidator<String> validator = new ValueValidator<String>() {
			
			@Override
			public boolean isValid(String value) {
				// A disabled field always validates, so a greyed-out name never blocks the dialog.
				if ( !textField.isEnabled() ) {
					return true;
				}
				if (shortnames.contains(value)) {
					setMessage("Shortname already exists");
					return false;
				}
				if (value == null || !value.matches("[a-zA-Z][a-zA-Z0-9_]{0,31}")) {
					setMessage("Invalid shortname");
					return false;
				}
				return true;
			}
		};
		// Installs the validator on the given field through setValidator; names are snapshotted as
		// in createShortNameTextField.
		textField.setValidator(validator);
	}

	public static TextField createMatchTextField(String label, String match) {
		return new TextField(label, match, new ValueValidator<String>() {
			
			@Override
			public boolean isValid(String value) {
				// Accepts any value that compiles as a Java regular expression. On failure it
				// returns false without setting a message.
				try {
					Pattern.compile(value);
					return true;
				} catch(Exception e) {
					return false;
				}
			}
		});
	}

	public static boolean matches(String text, String match) {
	    // Dots are dropped and each * becomes .*, then the whole text must match. For example,
	    // "a.b*" becomes "ab.*": "abc" matches but "a.bc" does not. Unlike
	    // createSimpleMatcherPattern, no trailing .* is added, so "ab" does not match "abc".
	    String validMatch = match.replaceAll("\\.", "");
	    validMatch = validMatch.replaceAll("\\*", ".*");
		try {
			Pattern.compile(validMatch);
			return text.matches(validMatch);
		} catch (Exception e) {
			return false;
		}
	}


	public static <E extends Identifiable> ChoiceField<E> createChoiceField(String text, E value, List<E> valueRange) {
		return new ChoiceField<E>(text, value, valueRange) {

			@Override
			public String getText(E element) {
				// Choices are labelled with IdentifiableUtil20.getRefName rather than
				// PrintService.
				return IdentifiableUtil20.getRefName(element);
			}
			
			@Override
			public IMessageProvider validate() {
				// A mandatory-field error is added only when the base validation found nothing,
				// the field is not optional and value is null. Any error from the base validation
				// is returned unchanged.
				IMessageProvider msg = super.validate();
				if (msg == null && !optional) {
					if (value == null) {
						msg = new IMessageProvider() {
							
							@Override
							public String getMessage() {
								return "Field is mandatory";
							}
							
							@Override
							public int getMessageType() {
								return IMessageProvider.ERROR;
							}
						};
					}
				}
				return msg;
			}

		};
	}
	
	/**
	 * Creates a simple matcher pattern similar to Eclipse name filters
	 * A . is removed from the filter
	 * A * stands for zero or more characters
	 * If the filter does not end with * then .* is appended (filter should start with given pattern)
	 * @throws PatternSyntaxException if the filter is null or no valid pattern
	 */
	public static Pattern createSimpleMatcherPattern(String filter) throws PatternSyntaxException {
		// Null is reported as a PatternSyntaxException with index 0, so callers handle it like a
		// bad pattern.
		if (filter == null) throw new PatternSyntaxException("Pattern is null", null, 0);
	    String validMatch = filter.replaceAll("\\.", "");
	    validMatch = validMatch.replaceAll("\\*", ".*");
	    // The filter acts as a prefix match: "Foo" becomes "Foo.*", "F*o" becomes "F.*o.*", and
	    // "Foo*" stays "Foo.*". Other regex characters pass through, so Pattern.compile may still
	    // throw.
	    if (!validMatch.endsWith(".*")) validMatch += ".*";
		return Pattern.compile(validMatch);
	}

}
