/*
 * Lists the datatypes of an AUTOSAR package as a tree node and offers commands that create new
 * datatypes in that package. getChildren reads the package's Datatype elements, and getActions
 * offers one menu entry, which refers to createSeveralTypes. Each dialog-based create method
 * follows the same order: build the new object through DatatypesFactory, build dialog fields
 * seeded from it, open a create dialog, copy the field values into the object, compute its
 * identifiers, add it to the package and show it in the view. The integer and real variants link
 * their lower and upper limit fields with listeners and with validators that read each other's
 * current text.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;
import autosar3x.swcomponent.datatype.datatypes.ArrayElement;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.CharType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.DatatypesFactory;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.datatypes.RecordElement;
import autosar3x.swcomponent.datatype.datatypes.RecordType;
import autosar3x.swcomponent.datatype.datatypes.StringType;
import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.DataType_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ARPackageTypesCategory extends AbstractItem  {

	/**
	 * Casts the given element to ARPackage, so any other element type fails here with a
	 * ClassCastException; the result is a fresh list of the package's elements of type Datatype.
	 */
	public Collection<?> getChildren(Object element) {
		ARPackage currentARPackage = (ARPackage) element;
		ARPackageUtil.getElementsForType(currentARPackage, CompuMethod.class);
		List<PackageableElement> result = new ArrayList<PackageableElement>();
		result.addAll(ARPackageUtil.getElementsForType(currentARPackage, Datatype.class));
		return result;
	}
	
	@Override
	public List<IAction> getActions(Object forElement) {
		// The second string spells the name of createSeveralTypes below, so a rename of that
		// method has to be mirrored here.
		return Arrays.asList(
				action("Create Types", "createSeveralTypes")
		);
	}

	/**
	 * Hands creation to DataType_ExtendedApi and then calls refresh, instead of showObjectsInView
	 * as the dialog-based methods below do.
	 */
	public void createType(ARPackage currentARPackage) {
		DataType_ExtendedApi.createType(currentARPackage);
		refresh();
	}

	public void createSeveralTypes(ARPackage currentARPackage) {
		DataType_ExtendedApi.createSeveralDatatypes(currentARPackage);
		refresh();
	}

	/**
	 * Builds the array type and its single element before the dialog so the fields can be seeded
	 * from them. The element gets a fixed short name and a random UUID of its own, while the array
	 * type's identifiers come from computeIdentifiers after the dialog.
	 */
	public void createArrayType(ARPackage currentARPackage) throws OperationCanceledException {

		ArrayType newArrayType = DatatypesFactory.eINSTANCE.createArrayType();
		ArrayElement ae = DatatypesFactory.eINSTANCE.createArrayElement();
		ae.setShortName("ARRAYELEMENT");
		ae.setUuid(UUID.randomUUID().toString());
		newArrayType.setElement(ae);
		
		
		TextField fShortName = UiUtil.createShortNameTextField(newArrayType.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));
		// A null maximum on the fresh element seeds the text with "0"; the field is optional.
		TextField fMaxNumberOfElements = new TextField("number of elements", ae.getMaxNumberOfElements() == null ? "0" : String.valueOf(ae.getMaxNumberOfElements()), DialogUtils.getIntegerValidator(1));
		fMaxNumberOfElements.setOptional(true);
		// Candidate element types come from the whole AUTOSAR model that owns this package, not
		// only from this package, and are sorted by short name for the choice list.
		List<Datatype> types = ARPackageUtil.getAllElements(currentARPackage.getAUTOSAR(), Datatype.class);
		Collections.sort(types, new Comparator<Datatype>() {
			@Override
			public int compare(Datatype o1, Datatype o2) {
				return o1.getShortName().compareTo(o2.getShortName());
			}
		});
		@SuppressWarnings("unchecked")
		ChoiceField<Datatype> fType = UiUtil.createChoiceField("type", null, types);
		// An OperationCanceledException from openDialog propagates before any step below, so the
		// package is left unchanged.
		openDialog(CREATE_DLG, "Create Array Type", new IField[] {fShortName, fMaxNumberOfElements, fType});
		
		newArrayType.setShortName(fShortName.getValue());
		ae.setMaxNumberOfElements(fMaxNumberOfElements.getIntegerValue());
		ae.setType(fType.getValue());
 		
		// Identifiers are computed after the short name is set and before the type joins the
		// package; every create method below keeps this order.
		IdentifiableUtil30.computeIdentifiers(newArrayType);
		currentARPackage.getElements().add(newArrayType);
		
		showObjectsInView(Collections.singleton(newArrayType));
	}

	/**
	 * Same flow as createArrayType, with only a short-name field.
	 */
	public void createBooleanType(ARPackage currentARPackage) throws OperationCanceledException {

		BooleanType newBooleanType = DatatypesFactory.eINSTANCE.createBooleanType();
		TextField fShortName = UiUtil.createShortNameTextField(newBooleanType.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));

		openDialog(CREATE_DLG, "Create Boolean Type", new IField[] {fShortName});
		
		newBooleanType.setShortName(fShortName.getValue());
	 		
		IdentifiableUtil30.computeIdentifiers(newBooleanType);
		currentARPackage.getElements().add(newBooleanType);
	
		showObjectsInView(Collections.singleton(newBooleanType));

	}

	public void createCharType(ARPackage currentARPackage) throws OperationCanceledException {

		CharType newCharType = DatatypesFactory.eINSTANCE.createCharType();
		// The short-name field starts empty here instead of reading the fresh object's short name;
		// encoding is an optional choice from IdentifiableUtil30.encodings, seeded with an empty
		// string.
		TextField fShortName = UiUtil.createShortNameTextField("", IdentifiableUtil30.getIdentifiables(currentARPackage));
		ChoiceField<String> fEncoding = new ChoiceField<String>("encoding", "", Arrays.asList(IdentifiableUtil30.encodings));
		fEncoding.setOptional(true);

		openDialog(CREATE_DLG, "Create Char Type", new IField[] {fShortName, fEncoding});

		newCharType.setShortName(fShortName.getValue());
		newCharType.setEncoding(fEncoding.getValue());
	 		
		IdentifiableUtil30.computeIdentifiers(newCharType);
		currentARPackage.getElements().add(newCharType);
	
		showObjectsInView(Collections.singleton(newCharType));

	}

	/**
	 * Each limit is edited as a value text field paired with an interval-type choice. The values
	 * are validated with BigInteger, so digit strings longer than a long still compare exactly.
	 */
	public void createIntegerType(ARPackage currentARPackage) throws OperationCanceledException {

		final IntegerType newIntegerType = DatatypesFactory.eINSTANCE.createIntegerType();
		
		TextField fShortName = UiUtil.createShortNameTextField(newIntegerType.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));
		
		// When getLowerLimit is null, the choice starts at INFINITE; otherwise it starts at the
		// limit's own interval type. getText shows each enum value through toString.
		final ChoiceField<IntervalTypeEnum> fIntervalType1 = new ChoiceField<IntervalTypeEnum>("lower limit interval type", newIntegerType.getLowerLimit() == null ? IntervalTypeEnum.INFINITE : newIntegerType.getLowerLimit().getIntervalType(), IntervalTypeEnum.VALUES) {
			@Override
			public String getText(IntervalTypeEnum i) {
				return i.toString();
			}
		};
		fIntervalType1.setOptional(false); 
		// Overrides setEnabled to reach the text widget as well. The null check matters because
		// setEnabled is called below before the dialog opens, when the widget may not exist yet.
		final TextField fValue1 = new TextField("lower limit", newIntegerType.getLowerLimit() == null ? "" : newIntegerType.getLowerLimit().getValue()) {
			@Override
			public void setEnabled(boolean enabled) {
				super.setEnabled(enabled);
				if(textWidget != null) textWidget.setEnabled(enabled);
			}
		};
		// The value field is editable only while the interval type is not INFINITE; this line sets
		// the starting state, and the listener below keeps it in step with later choices.
		fValue1.setEnabled(fIntervalType1.getValue() != IntervalTypeEnum.INFINITE);
		fValue1.setOptional(true); 
		fIntervalType1.addPropertyChangeListener(new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Only events fired by this choice field toggle the value field.
				if(evt.getSource() == fIntervalType1) {
					fValue1.setEnabled(fIntervalType1.getValue() != IntervalTypeEnum.INFINITE);
				} 
			}
		});
		// Mirrors the lower-limit pair for the upper limit.
		final ChoiceField<IntervalTypeEnum> fIntervalType2 = new ChoiceField<IntervalTypeEnum>("upper limit interval type", newIntegerType.getUpperLimit() == null ? IntervalTypeEnum.INFINITE : newIntegerType.getUpperLimit().getIntervalType(), IntervalTypeEnum.VALUES) {
			@Override
			public String getText(IntervalTypeEnum i) {
				return i.toString();
			}
		};
		fIntervalType2.setOptional(false); 
		final TextField fValue2 = new TextField("upper limit", newIntegerType.getUpperLimit() == null ? "" : newIntegerType.getUpperLimit().getValue()) {
			@Override
			public void setEnabled(boolean enabled) {
				super.setEnabled(enabled);
				if(textWidget != null) textWidget.setEnabled(enabled);
			}
		};
		fValue2.setEnabled(fIntervalType2.getValue() != IntervalTypeEnum.INFINITE);
		fValue2.setOptional(true); 
		fIntervalType2.addPropertyChangeListener(new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if(evt.getSource() == fIntervalType2) {
					fValue2.setEnabled(fIntervalType2.getValue() != IntervalTypeEnum.INFINITE);
				} 
			}
		});
		
		// interval type values: 0 = closed, 2 = open, others unbounded
		fValue1.setValidator(new ValueValidator<String>() {
			// Checks a lower-limit text. The upper bound starts at Long.MAX_VALUE when the lower
			// text begins with a minus sign, else at 2 to the 64th, and a parseable upper-limit
			// text replaces it. For example, lower "300" with upper "255" CLOSED fails with "Value
			// should be <= 255".
			@Override
			public boolean isValid(String value) {
				boolean ok = true;
				// Empty text passes, and an empty value is never stored as a limit value.
				if(value.isEmpty()) return ok;
				BigInteger min = BigInteger.valueOf(Long.MIN_VALUE);
				String value1 = fValue1.getValue() == null ? "" : fValue1.getValue();
				// Reads fValue1's current text rather than the value parameter to pick the default
				// bound; without a minus sign the bound is 18446744073709551616.
				BigInteger max = value1.trim().startsWith("-") ? BigInteger.valueOf(Long.MAX_VALUE) : BigInteger.ONE.shiftLeft(64);
				try {
					// new BigInteger throws on null or unparseable upper text, and the catch keeps
					// the default bound, so a bad upper value does not block this check.
					max = new BigInteger(fValue2.getValue());
				} catch (Exception e) {
					// keep the default bound
				}
				// The upper interval type decides the comparison: CLOSED allows a value equal to
				// max, OPEN requires a value strictly below it, and any other code skips the upper
				// check.
				try { switch(fIntervalType2.getValue().getValue()) {
					case IntervalTypeEnum.CLOSED_VALUE:
						if(new BigInteger(value).compareTo(max) > 0) {
							setMessage("Value should be <= "+max);
							ok = false;
						}
						break;
					case IntervalTypeEnum.OPEN_VALUE:
						if(new BigInteger(value).compareTo(max) >= 0) {
							setMessage("Value should be < "+max);
							ok = false;
						}
						break;
					default:
						break;
					}
					// min is never reassigned in this validator, so it stays Long.MIN_VALUE. Under
					// CLOSED, "-9223372036854775809" fails with "Value should be >=
					// -9223372036854775808".
					switch(fIntervalType1.getValue().getValue()) {
					case IntervalTypeEnum.CLOSED_VALUE:
						if(new BigInteger(value).compareTo(min) < 0) {
							setMessage("Value should be >= "+min);
							ok = false;
						}
						break;
					case IntervalTypeEnum.OPEN_VALUE:
						if(new BigInteger(value).compareTo(min) <= 0) {
							setMessage("Value should be > "+min);
							ok = false;
						}
						break;
					default:
						break;
					}
				} catch(NumberFormatException e) {
					// Only the value parameter's parse can reach this catch, because the upper
					// text is parsed in its own try.
					setMessage("Unparsable value");
					ok = false;
				}
				return ok;
			}
		});
		
		// Checks an upper-limit text the same way, except that a parseable lower-limit text
		// replaces min while max keeps its default. For example, lower "10" CLOSED with upper "5"
		// fails with "Value should be >= 10".
		fValue2.setValidator(new ValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				boolean ok = true;
				if(value.isEmpty()) return ok;
				BigInteger min = BigInteger.valueOf(Long.MIN_VALUE);
				String value1 = fValue1.getValue() == null ? "" : fValue1.getValue();
				// The default max again depends on the lower text, not on this value. Lower "-1"
				// with upper "9223372036854775808" under CLOSED gives "Value should be <=
				// 9223372036854775807".
				BigInteger max = value1.trim().startsWith("-") ? BigInteger.valueOf(Long.MAX_VALUE) : BigInteger.ONE.shiftLeft(64);
				try {
					min = new BigInteger(fValue1.getValue());
				} catch (Exception e) {
					// keep the default bound
				}
				try { switch(fIntervalType2.getValue().getValue()) {
					case IntervalTypeEnum.CLOSED_VALUE:
						if(new BigInteger(value).compareTo(max) > 0) {
							setMessage("Value should be <= "+max);
							ok = false;
						}
						break;
					case IntervalTypeEnum.OPEN_VALUE:
						if(new BigInteger(value).compareTo(max) >= 0) {
							setMessage("Value should be < "+max);
							ok = false;
						}
						break;
					default:
						break;
					}
					switch(fIntervalType1.getValue().getValue()) {
					case IntervalTypeEnum.CLOSED_VALUE:
						if(new BigInteger(value).compareTo(min) < 0) {
							setMessage("Value should be >= "+min);
							ok = false;
						}
						break;
					case IntervalTypeEnum.OPEN_VALUE:
						if(new BigInteger(value).compareTo(min) <= 0) {
							setMessage("Value should be > "+min);
							ok = false;
						}
						break;
					default:
						break;
					}
				} catch(NumberFormatException e) {
					setMessage("Unparsable value");
					ok = false;
				}
				return ok;
			}
		});
		// Checks the upper text against the lower side only. min starts at Integer.MIN_VALUE and
		// is replaced by a parseable lower text, and the lower interval type picks the comparison.
		// Each case returns at once, so at most one message is set per call. For lower "5" OPEN
		// and upper "5", the result is false with "Value should be > 5".
		fValue2.setValidator(new ValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				if(value.isEmpty()) return true;
				// With empty or unparseable lower text and lower type CLOSED, an upper value below
				// -2147483648 is rejected.
				BigInteger min = BigInteger.valueOf(Integer.MIN_VALUE);
				try {
					min = new BigInteger(fValue1.getValue());
				} catch (Exception e) {
					// keep the default bound
				}
				try { switch(fIntervalType1.getValue().getValue()) {
					case IntervalTypeEnum.CLOSED_VALUE:
						if(min.compareTo(new BigInteger(value)) > 0) {
							setMessage("Value should be >= "+min);
							return false;
						}
						return true;
					// INFINITE puts no constraint on the upper value. Any code other than
					// CLOSED, INFINITE or OPEN falls through to the final return and is rejected.
					case IntervalTypeEnum.INFINITE_VALUE:
						return true;
					case IntervalTypeEnum.OPEN_VALUE:
						if(min.compareTo(new BigInteger(value)) >= 0) {
							setMessage("Value should be > "+min);
							return false;
						}
						return true;
					}
				} catch(NumberFormatException e) {
					setMessage("Unparsable value");
					return false;
				}
				return false;
			}
		});
		// Each value field is listed before its interval-type choice; a cancelled dialog leaves
		// the package unchanged, as in the other create methods.
		openDialog(CREATE_DLG, "Create Integer Type", new IField[] {fShortName, fValue1, fIntervalType1, fValue2, fIntervalType2});
		
		newIntegerType.setShortName(fShortName.getValue());
		
		// Both limits are always created and given the chosen interval type, even INFINITE. A
		// limit's value is set only when its text is non-empty, so an empty text leaves that limit
		// without a value.
		newIntegerType.setLowerLimit(DatatypesFactory.eINSTANCE.createARLimit());
		newIntegerType.getLowerLimit().setIntervalType(fIntervalType1.getValue());
		if(!fValue1.getValue().isEmpty()) newIntegerType.getLowerLimit().setValue(fValue1.getValue());
		
		newIntegerType.setUpperLimit(DatatypesFactory.eINSTANCE.createARLimit());
		newIntegerType.getUpperLimit().setIntervalType(fIntervalType2.getValue());
		if(!fValue2.getValue().isEmpty()) newIntegerType.getUpperLimit().setValue(fValue2.getValue());
		 		
		IdentifiableUtil30.computeIdentifiers(newIntegerType);
		currentARPackage.getElements().add(newIntegerType);
	
		showObjectsInView(Collections.singleton(newIntegerType));

	}

	/**
	 * Same flow as createBooleanType, plus an optional number-of-bits field that starts empty; its
	 * integer value is written with setNumberOfBits.
	 */
	public void createOpaqueType(ARPackage currentARPackage) throws OperationCanceledException {

		OpaqueType newOpaqueType = DatatypesFactory.eINSTANCE.createOpaqueType();
		TextField fShortName = UiUtil.createShortNameTextField(newOpaqueType.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));
		TextField fNumberOfBits = new TextField("number of bits", "", DialogUtils.getIntegerValidator(1));
		fNumberOfBits.setOptional(true);

		openDialog(CREATE_DLG, "Create Opaque Type", new IField[] {fShortName, fNumberOfBits});

		newOpaqueType.setShortName(fShortName.getValue());
		newOpaqueType.setNumberOfBits(fNumberOfBits.getIntegerValue());
	 		
		IdentifiableUtil30.computeIdentifiers(newOpaqueType);
		currentARPackage.getElements().add(newOpaqueType);
	
		showObjectsInView(Collections.singleton(newOpaqueType));

	}

	/**
	 * Uses the same limit pairs and listeners as createIntegerType, but its validators parse with
	 * Double.valueOf. Each validator looks only at the opposite limit and keeps an infinite bound
	 * when that text does not parse.
	 */
	public void createRealType(ARPackage currentARPackage) throws OperationCanceledException {

		RealType newRealType = DatatypesFactory.eINSTANCE.createRealType();
		
		TextField fShortName = UiUtil.createShortNameTextField(newRealType.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));
		
		final ChoiceField<IntervalTypeEnum> fIntervalType1 = new ChoiceField<IntervalTypeEnum>("lower limit interval type", newRealType.getLowerLimit() == null ? IntervalTypeEnum.INFINITE : newRealType.getLowerLimit().getIntervalType(), IntervalTypeEnum.VALUES) {
			@Override
			public String getText(IntervalTypeEnum i) {
				return i.toString();
			}
		};
		fIntervalType1.setOptional(false); 
		final TextField fValue1 = new TextField("lower limit", newRealType.getLowerLimit() == null ? "" : newRealType.getLowerLimit().getValue()) {
			@Override
			public void setEnabled(boolean enabled) {
				super.setEnabled(enabled);
				if(textWidget != null) textWidget.setEnabled(enabled);
			}
		};
		fValue1.setEnabled(fIntervalType1.getValue() != IntervalTypeEnum.INFINITE);
		fValue1.setOptional(true); 
		fIntervalType1.addPropertyChangeListener(new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if(evt.getSource() == fIntervalType1) {
					fValue1.setEnabled(fIntervalType1.getValue() != IntervalTypeEnum.INFINITE);
				} 
			}
		});
		final ChoiceField<IntervalTypeEnum> fIntervalType2 = new ChoiceField<IntervalTypeEnum>("upper limit interval type", newRealType.getUpperLimit() == null ? IntervalTypeEnum.INFINITE : newRealType.getUpperLimit().getIntervalType(), IntervalTypeEnum.VALUES) {
			@Override
			public String getText(IntervalTypeEnum i) {
				return i.toString();
			}
		};
		fIntervalType2.setOptional(false); 
		final TextField fValue2 = new TextField("upper limit", newRealType.getUpperLimit() == null ? "" : newRealType.getUpperLimit().getValue()) {
			@Override
			public void setEnabled(boolean enabled) {
				super.setEnabled(enabled);
				if(textWidget != null) textWidget.setEnabled(enabled);
			}
		};
		fValue2.setEnabled(fIntervalType2.getValue() != IntervalTypeEnum.INFINITE);
		fValue2.setOptional(true); 
		fIntervalType2.addPropertyChangeListener(new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if(evt.getSource() == fIntervalType2) {
					fValue2.setEnabled(fIntervalType2.getValue() != IntervalTypeEnum.INFINITE);
				} 
			}
		});
		
		// The lower text is checked only against the upper side. For upper "10.5" OPEN, lower
		// "10.5" fails with "Value should be < 10.5". Interval codes other than CLOSED, INFINITE
		// and OPEN reach the final return false.
		fValue1.setValidator(new ValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				if(value.isEmpty()) return true;
				double max = Double.POSITIVE_INFINITY;
				try {
					// Double.valueOf throws on null or bad text, and the catch keeps positive
					// infinity.
					max = Double.valueOf(fValue2.getValue());
				} catch (Exception e) {
					// keep the default bound
				}
				try { switch(fIntervalType2.getValue().getValue()) {
					case IntervalTypeEnum.CLOSED_VALUE:
						if(Double.valueOf(value) <= max) {
							return true;
						}
						setMessage("Value should be <= "+max);
						return false;
					case IntervalTypeEnum.INFINITE_VALUE:
						return true;
					case IntervalTypeEnum.OPEN_VALUE:
						if(Double.valueOf(value) < max) {
							return true;
						}
						setMessage("Value should be < "+max);
						return false;
					}
				} catch(NumberFormatException e) {
					// Only the value parameter's parse can reach this catch, because the upper
					// text is parsed in its own try.
					setMessage("Unparsable value");
					return false;
				}
				return false;
			}
		});
		
		// The upper text is checked only against the lower side, with min starting at negative
		// infinity. For lower "0" CLOSED, upper "-1" fails with "Value should be >= 0.0", since
		// min is a double and prints with a decimal.
		fValue2.setValidator(new ValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				if(value.isEmpty()) return true;
				double min = Double.NEGATIVE_INFINITY;
				try {
					min = Double.valueOf(fValue1.getValue());
				} catch (Exception e) {
					// keep the default bound
				}
				try { switch(fIntervalType1.getValue().getValue()) {
					case IntervalTypeEnum.CLOSED_VALUE:
						if(min <= Double.valueOf(value)) {
							return true;
						}
						setMessage("Value should be >= "+min);
						return false;
					case IntervalTypeEnum.INFINITE_VALUE:
						return true;
					case IntervalTypeEnum.OPEN_VALUE:
						if(min < Double.valueOf(value)) {
							return true;
						}
						setMessage("Value should be > "+min);
						return false;
					}
				} catch(NumberFormatException e) {
					setMessage("Unparsable value");
					return false;
				}
				return false;
			}
		});
		
		// The field order matches createIntegerType.
		openDialog(CREATE_DLG, "Create Real Type", new IField[] {fShortName, fValue1, fIntervalType1, fValue2, fIntervalType2});
		
		newRealType.setShortName(fShortName.getValue());
		
		// As for integers, both limits are always created. The values are stored as the entered
		// text, not as the parsed doubles.
		newRealType.setLowerLimit(DatatypesFactory.eINSTANCE.createARLimit());
		newRealType.getLowerLimit().setIntervalType(fIntervalType1.getValue());
		if(!fValue1.getValue().isEmpty()) newRealType.getLowerLimit().setValue(fValue1.getValue());
		
		newRealType.setUpperLimit(DatatypesFactory.eINSTANCE.createARLimit());
		newRealType.getUpperLimit().setIntervalType(fIntervalType2.getValue());
		if(!fValue2.getValue().isEmpty()) newRealType.getUpperLimit().setValue(fValue2.getValue());
		 		
		IdentifiableUtil30.computeIdentifiers(newRealType);
		currentARPackage.getElements().add(newRealType);
	
		showObjectsInView(Collections.singleton(newRealType));

	}

	/**
	 * Collects record elements through a nested dialog while the outer one is open; each element
	 * is attached to the new record type before the record type itself joins the package.
	 */
	public void createRecordType(ARPackage currentARPackage) throws OperationCanceledException {

		final RecordType newRecordType = DatatypesFactory.eINSTANCE.createRecordType();
		// Uses the package-based overload of createShortNameTextField, unlike the other methods,
		// which pass the object's short name and the package's identifiables.
		TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
		
		
		// The list reads its entries live from newRecordType.getElements() and labels each one
		// with its short name, a colon and the fully qualified name of its type.
		final AbstractDialogTreeItem.DynamicListField<RecordElement> fRECORDELEMENT = new AbstractDialogTreeItem.DynamicListField<RecordElement>("record elements") {
			@Override
			public String getText(RecordElement r) {
				return r.getShortName() + " : " + IdentifiableUtil30.getFullyQualifiedName(r.getType());
			}

			protected List<RecordElement> getDynamicValue() {
				return newRecordType.getElements();
			}
		};
		// Opens a second create dialog for an element's short name and type, with types drawn from
		// the whole model. A cancel there throws before the element is built, so the list is
		// unchanged.
		new AbstractDialogTreeItem.Menu("Create Record Element") {
			protected void doRun() throws OperationCanceledException {
				TextField shortName = UiUtil.createShortNameTextField(newRecordType);
				ChoiceField<Datatype> type = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(currentARPackage.getAUTOSAR(), Datatype.class));
				ARPackageTypesCategory.this.openDialog(CREATE_DLG, getText(), new IField[] {shortName, type});
				RecordElement newElement = DatatypesFactory.eINSTANCE.createRecordElement();
				newElement.setShortName(shortName.getValue());
				IdentifiableUtil30.computeIdentifiers(newElement);
				newElement.setType(type.getValue());
				// The element is linked through setRecordType rather than added to getElements,
				// and refreshDynamicValue then re-reads the list shown in the dialog.
				newElement.setRecordType(newRecordType);
				fRECORDELEMENT.refreshDynamicValue();
			}
		}.forField(fRECORDELEMENT);
		new AbstractDialogTreeItem.Menu("Delete") {
			// Delete is offered only while the list selection is a RecordElement.
			protected boolean canRun() {
				return fRECORDELEMENT.getSelection() instanceof RecordElement;
			}
			protected void doRun() throws OperationCanceledException {
				newRecordType.getElements().remove(fRECORDELEMENT.getSelection());
				fRECORDELEMENT.refreshDynamicValue();
			}
		}.forField(fRECORDELEMENT);
		// A cancel here throws before the record type is added, so any elements created above stay
		// attached only to a record type that never joins the package.
		openDialog(CREATE_DLG, "Create Record Type", new IField[] {fShortName, fRECORDELEMENT });
		
		newRecordType.setShortName(fShortName.getValue());
		 		
		IdentifiableUtil30.computeIdentifiers(newRecordType);
		currentARPackage.getElements().add(newRecordType);
	
		showObjectsInView(Collections.singleton(newRecordType));

	}

	/**
	 * Same flow as createCharType, plus an optional max-length field; a null maximum on the fresh
	 * object seeds it with "256".
	 */
	public void createStringType(ARPackage currentARPackage) throws OperationCanceledException {

		StringType newStringType = DatatypesFactory.eINSTANCE.createStringType();
		TextField fShortName = UiUtil.createShortNameTextField(newStringType.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));
		TextField fMaxNumberOfChars = new TextField("max length", newStringType.getMaxNumberOfChars() == null ? "256" : Integer.toString(newStringType.getMaxNumberOfChars().intValue()), DialogUtils.getIntegerValidator(1));
		fMaxNumberOfChars.setOptional(true);
		ChoiceField<String> fEncoding = new ChoiceField<String>("encoding", "", Arrays.asList(IdentifiableUtil30.encodings));
		fEncoding.setOptional(true);

		openDialog(CREATE_DLG, "Create String Type", new IField[] {fShortName, fMaxNumberOfChars, fEncoding});

		newStringType.setShortName(fShortName.getValue());
		newStringType.setMaxNumberOfChars(fMaxNumberOfChars.getIntegerValue());
		newStringType.setEncoding(fEncoding.getValue());
	 		
		IdentifiableUtil30.computeIdentifiers(newStringType);
		currentARPackage.getElements().add(newStringType);
	
		showObjectsInView(Collections.singleton(newStringType));

	}

}
