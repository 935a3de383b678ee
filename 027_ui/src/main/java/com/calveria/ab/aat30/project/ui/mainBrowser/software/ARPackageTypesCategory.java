package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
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

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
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

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * This category appears under either of the listed parent items.
 */
@Tree(parents = {
		"{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageCommonsCategory}" }, 
		priority = 300)
public class ARPackageTypesCategory extends AutosarCategory {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageTypesCategory";

	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		// Only ARPackage inputs are handled; any other object fails with ClassCastException.
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		ARPackageUtil.getElementsForType(aRPackage, CompuMethod.class);
		List<PackageableElement> result = new ArrayList<PackageableElement>();
		// Only Datatype elements are listed as children of this category.
		result.addAll(ARPackageUtil.getElementsForType(aRPackage, Datatype.class));
		return result;
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// The second argument names the handler method and must stay equal to createSeveralTypes
		// below. Only bulk creation is offered in this action list.
		return Arrays.asList(new IAction[] { action("Create Types", "createSeveralTypes")});
	}

	
	public void doCreateType(ARPackage currentARPackage) {
		com.calveria.ab.common30.ui.extendedapi.swcomponent.DataType_ExtendedApi.createType(currentARPackage);
		refresh();
	}
	
	public void doCreateSeveralTypes(ARPackage currentARPackage) {
		List<Datatype> createSeveralDatatypes = com.calveria.ab.common30.ui.extendedapi.swcomponent.DataType_ExtendedApi.createSeveralDatatypes(currentARPackage);
		for (Datatype dt : createSeveralDatatypes) {
			if(dt instanceof ArrayType) {
				ArrayType at = (ArrayType) dt;
				// Each bulk-created array's element takes over its array's short name, replacing
				// the name it had.
				at.getElement().setShortName(at.getShortName());
			}
		}
		refresh();
	}
	
	public void doCreateArrayType(ARPackage currentARPackage) throws OperationCanceledException {
		final ArrayType newArrayType = DatatypesFactory.eINSTANCE.createArrayType();
		ArrayElement ae = DatatypesFactory.eINSTANCE.createArrayElement();
		// The element gets a fixed name and a random UUID before the dialog opens.
		ae.setShortName("ARRAYELEMENT");
		ae.setUuid(UUID.randomUUID().toString());
		newArrayType.setElement(ae);
		TextField fShortName = UiUtil.createShortNameTextField(
				newArrayType.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newArrayType, currentARPackage,
				fShortName, this);
		
		// Prefilled with the element's current count, or "0" when none is set.
		TextField fMaxNumberOfElements = new TextField("number of elements", ae.getMaxNumberOfElements() == null ? "0" : String.valueOf(ae.getMaxNumberOfElements())
				, DialogUtils.getIntegerValidator(1));
		fMaxNumberOfElements.setOptional(true);				
				
		List<Datatype> types = ARPackageUtil.getAllElements(currentARPackage.getAUTOSAR(), Datatype.class);
		// Sorting needs every Datatype in the model to have a non-null short name, or compare
		// throws NullPointerException.
		Collections.sort(types, new Comparator<Datatype>() {

			@Override
			public int compare(Datatype o1, Datatype o2) {
				return o1.getShortName().compareTo(o2.getShortName());
			}
		});
		ChoiceField<Datatype> fType = UiUtil.createChoiceField("type", null, types);
				
		 // The new type joins the package only after the dialog returns. Leaving the dialog
		 // through OperationCanceledException therefore leaves the package untouched.
		 openDialog(CREATE_DLG, "Create Array Type", new IField[] {
				shortNameAndPackageFields, fMaxNumberOfElements, fType	});
		 
		newArrayType.setShortName(shortNameAndPackageFields.getValue());
		// Array element count and type are taken from the dialog only after it returns.
		ae.setMaxNumberOfElements(fMaxNumberOfElements.getIntegerValue());
		ae.setType(fType.getValue());
		IdentifiableUtil30.computeIdentifiers(newArrayType);
		if (newArrayType.getARPackage() == null) {
			currentARPackage.getElements().add(newArrayType);
		}
		showObjectsInView(Collections.singleton(newArrayType));
	}
	
	
	public void doCreateBooleanType(ARPackage currentARPackage) throws OperationCanceledException {
		final BooleanType newBooleanType = DatatypesFactory.eINSTANCE.createBooleanType();
		TextField fShortName = UiUtil.createShortNameTextField(
				newBooleanType.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newBooleanType, currentARPackage,
				fShortName, this);
		 openDialog(CREATE_DLG, "Create Boolean Type", new IField[] {
				shortNameAndPackageFields
				});
		newBooleanType.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil30.computeIdentifiers(newBooleanType);
		if (newBooleanType.getARPackage() == null) {
			currentARPackage.getElements().add(newBooleanType);
		}
		showObjectsInView(Collections.singleton(newBooleanType));
	}
	
	
	public void doCreateCharType(ARPackage currentARPackage) throws OperationCanceledException {
		final CharType newCharType = DatatypesFactory.eINSTANCE.createCharType();
		TextField fShortName = UiUtil.createShortNameTextField(
				"", IdentifiableUtil30.getIdentifiables(currentARPackage));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCharType, currentARPackage,
				fShortName, this);
		ChoiceField<String> fEncoding =new ChoiceField<String>(
				"encoding", "", Arrays.asList(IdentifiableUtil30.encodings));
		fEncoding.setOptional(true);
		 openDialog(CREATE_DLG, "Create Char Type", new IField[] {
				shortNameAndPackageFields, fEncoding});
		newCharType.setShortName(shortNameAndPackageFields.getValue());
		newCharType.setEncoding(fEncoding.getValue());
		IdentifiableUtil30.computeIdentifiers(newCharType);
		if (newCharType.getARPackage() == null) {
			currentARPackage.getElements().add(newCharType);
		}
		showObjectsInView(Collections.singleton(newCharType));
	}

	
	
	public void doCreateIntegerType(ARPackage currentARPackage) throws OperationCanceledException {
		final IntegerType newIntegerType = DatatypesFactory.eINSTANCE.createIntegerType();
		TextField fShortName = UiUtil.createShortNameTextField(
				newIntegerType.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newIntegerType, currentARPackage,
				fShortName, this);
		
		final ChoiceField<IntervalTypeEnum> fIntervalType1 = new ChoiceField<IntervalTypeEnum>(
				"lower limit interval type", newIntegerType.getLowerLimit() == null ? IntervalTypeEnum.INFINITE : newIntegerType.getLowerLimit().getIntervalType(), IntervalTypeEnum.VALUES) {

			@Override
			public String getText(IntervalTypeEnum i) {
				return i.toString();
			}
		};
		fIntervalType1.setOptional(false);
		
		final TextField fValue1 = new TextField("lower limit",
				newIntegerType.getLowerLimit() == null ? "" : newIntegerType.getLowerLimit().getValue()) {
			// textWidget is null until the dialog builds the control. The setEnabled call made
			// before openDialog therefore only changes the field state, while later calls from the
			// listener also switch the widget.
			@Override
			public void setEnabled(boolean enabled) {
				super.setEnabled(enabled);
				if (textWidget != null)
					textWidget.setEnabled(enabled);
			}

		};
		// A fresh type has no lower limit, so the choice starts at INFINITE and the value box
		// starts disabled.
		fValue1.setEnabled(fIntervalType1.getValue() != IntervalTypeEnum.INFINITE);
		fIntervalType1.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Reacts only to events coming from the interval choice this listener watches.
				if (evt.getSource() == fIntervalType1) {
					fValue1.setEnabled(fIntervalType1.getValue() != IntervalTypeEnum.INFINITE);
				}
			}
		});
		
		final ChoiceField<IntervalTypeEnum> fIntervalType2 = new ChoiceField<IntervalTypeEnum>(
				"upper limit interval type", newIntegerType.getUpperLimit() == null ? IntervalTypeEnum.INFINITE : newIntegerType.getUpperLimit().getIntervalType(), IntervalTypeEnum.VALUES) {

			@Override
			public String getText(IntervalTypeEnum i) {
				return i.toString();
			}
		};
		fIntervalType2.setOptional(false);
		
		final TextField fValue2 = new TextField("upper limit",
				newIntegerType.getUpperLimit() == null ? "" : newIntegerType.getUpperLimit().getValue()) {
			@Override
			public void setEnabled(boolean enabled) {
				super.setEnabled(enabled);
				if (textWidget != null)
					textWidget.setEnabled(enabled);
			}

		};
		// Same start state as the lower side: INFINITE with the value box disabled.
		fValue2.setEnabled(fIntervalType2.getValue() != IntervalTypeEnum.INFINITE);
		fValue2.setOptional(true);
		fIntervalType2.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getSource() == fIntervalType2) {
					fValue2.setEnabled(fIntervalType2.getValue() != IntervalTypeEnum.INFINITE);
				}
			}
		});
		
		
		
		
		fValue1.setValidator(new ValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				boolean ok = true;
				// Empty text is accepted before any bound is looked at; the limit is then saved
				// without a value.
				if (value.isEmpty()) return ok;
				BigInteger min = BigInteger.valueOf(Long.MIN_VALUE);
				// The default upper cap depends on the sign of the lower-limit text. It is 2^64
				// (18446744073709551616) when the lower limit does not start with "-", and
				// Long.MAX_VALUE (9223372036854775807) when it does. A parsable upper-limit entry
				// replaces either cap.
				BigInteger max = BigInteger.ONE.shiftLeft(64);
				String maxVal = fValue1.getValue() == null ? "" : fValue1.getValue().trim();
				if(maxVal.startsWith("-")) {
					max = BigInteger.valueOf(Long.MAX_VALUE);
				}
					
				
				try {
					// An empty, null or non-integer upper entry throws here and is swallowed,
					// which leaves the default cap in place.
					max =  new BigInteger(fValue2.getValue());
				} catch (Exception e) {
					
				}
				
				try {
					// Interval codes follow the inline comments: OPEN checks inclusively, CLOSED checks
					// exclusively, and any other code skips that bound. Example: an inclusive
					// upper limit of 100 accepts 100 and rejects 101, while an exclusive one
					// rejects 100. Both switches always run, so if both bounds fail, the
					// lower-bound message is the one left shown.
					switch (fIntervalType2.getValue().getValue()) {
					case IntervalTypeEnum.OPEN_VALUE: // inclusive bound
						if (new BigInteger(value).compareTo(max) > 0) {
							setMessage("Value should be <= " + max);
							ok = false;
						}
						break;
					case IntervalTypeEnum.CLOSED_VALUE: // exclusive bound
						if (new BigInteger(value).compareTo(max) >= 0) {
							setMessage("Value should be < " + max);
							ok = false;
						}
						break;
					}
					// min comparison
					switch (fIntervalType1.getValue().getValue()) {
					case IntervalTypeEnum.OPEN_VALUE: // inclusive bound
						// In this validator min is always Long.MIN_VALUE, so this check only
						// rejects values below -9223372036854775808, or equal to it when the bound
						// is exclusive.
						if (new BigInteger(value).compareTo(min) < 0) {
							setMessage("Value should be >= " + min);
							ok = false;
						}
						break;
					case IntervalTypeEnum.CLOSED_VALUE: // exclusive bound
						if (new BigInteger(value).compareTo(min) <= 0) {
							setMessage("Value should be > " + min);
							ok = false;
						}
						break;
					}

				} catch (NumberFormatException e) {
					// Anything BigInteger cannot read, such as "1.5" or "0x10", lands here.
					setMessage("Unparsable value");
					ok = false;
				}
				return ok;

			}

		});
		
		fValue2.setValidator(new ValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				boolean ok = true;
				if (value.isEmpty()) return ok;
				// Same cap rule as the lower-limit validator: 2^64, or Long.MAX_VALUE once the
				// lower text starts with "-". The upper entry itself is never parsed as a cap
				// here.
				BigInteger max = BigInteger.ONE.shiftLeft(64);
				BigInteger min = BigInteger.valueOf(Long.MIN_VALUE);
				String maxVal = fValue1.getValue() == null ? "" : fValue1.getValue().trim();
				if(maxVal.startsWith("-")) {
					max = BigInteger.valueOf(Long.MAX_VALUE);
				}
				
				try {
					// A blank, null or unparsable lower entry is swallowed and min stays
					// Long.MIN_VALUE. With an exclusive lower limit of 10, an upper value of 10
					// fails with "Value should be > 10".
					min =  new BigInteger(fValue1.getValue());
				} catch (Exception e) {
					
				}
				try {
					switch (fIntervalType2.getValue().getValue()) {
					case IntervalTypeEnum.OPEN_VALUE: // inclusive bound
						if (new BigInteger(value).compareTo(max) > 0) {
							setMessage("Value should be <= " + max);
							ok = false;
						}
						break;
					case IntervalTypeEnum.CLOSED_VALUE: // exclusive bound
						if (new BigInteger(value).compareTo(max) >= 0) {
							setMessage("Value should be < " + max);
							ok = false;
						}
						break;
					}
					// min comparison
					switch (fIntervalType1.getValue().getValue()) {
					case IntervalTypeEnum.OPEN_VALUE: // inclusive bound
						if (new BigInteger(value).compareTo(min) < 0) {
							setMessage("Value should be >= " + min);
							ok = false;
						}
						break;
					case IntervalTypeEnum.CLOSED_VALUE: // exclusive bound
						if (new BigInteger(value).compareTo(min) <= 0) {
							setMessage("Value should be > " + min);
							ok = false;
						}
						break;
					}

				} catch (NumberFormatException e) {
					setMessage("Unparsable value");
					ok = false;
				}
				return ok;

			}

		});
		
		
		
		 openDialog(CREATE_DLG, "Create Integer Type", new IField[] {
				shortNameAndPackageFields, fValue1, fIntervalType1, fValue2, fIntervalType2});
		 
		newIntegerType.setShortName(shortNameAndPackageFields.getValue());
		
		
		// Both limits are always created and carry the chosen interval type, even INFINITE. A
		// value is stored only when the text is non-empty.
		newIntegerType.setLowerLimit(DatatypesFactory.eINSTANCE.createARLimit());
		newIntegerType.getLowerLimit().setIntervalType(fIntervalType1.getValue());
		if(!fValue1.getValue().isEmpty()) newIntegerType.getLowerLimit().setValue(fValue1.getValue());
		 
		newIntegerType.setUpperLimit(DatatypesFactory.eINSTANCE.createARLimit());
		newIntegerType.getUpperLimit().setIntervalType(fIntervalType2.getValue());
		if(!fValue2.getValue().isEmpty()) newIntegerType.getUpperLimit().setValue(fValue2.getValue());
		 
		
		 
		IdentifiableUtil30.computeIdentifiers(newIntegerType);
		if (newIntegerType.getARPackage() == null) {
			currentARPackage.getElements().add(newIntegerType);
		}
		showObjectsInView(Collections.singleton(newIntegerType));
	}
	
	
	public void doCreateOpaqueType(ARPackage currentARPackage) throws OperationCanceledException {
		final OpaqueType newOpaqueType = DatatypesFactory.eINSTANCE.createOpaqueType();
		TextField fShortName = UiUtil.createShortNameTextField(
				newOpaqueType.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newOpaqueType, currentARPackage,
				fShortName, this);
		
		// Number of bits starts empty and is optional.
		TextField fNumberOfBits = new TextField("number of bits", "", DialogUtils.getIntegerValidator(1));
		fNumberOfBits.setOptional(true);
				
				
		 openDialog(CREATE_DLG, "Create Opaque Type", new IField[] {
				shortNameAndPackageFields, fNumberOfBits});
		newOpaqueType.setShortName(shortNameAndPackageFields.getValue());
		newOpaqueType.setNumberOfBits(fNumberOfBits.getIntegerValue());		
		IdentifiableUtil30.computeIdentifiers(newOpaqueType);
		if (newOpaqueType.getARPackage() == null) {
			currentARPackage.getElements().add(newOpaqueType);
		}
		showObjectsInView(Collections.singleton(newOpaqueType));
	}
	
	
	
	public void doCreateRealType(ARPackage currentARPackage) throws OperationCanceledException {
		final RealType newRealType = DatatypesFactory.eINSTANCE.createRealType();
		TextField fShortName = UiUtil.createShortNameTextField(
				newRealType.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newRealType, currentARPackage,
				fShortName, this);
		
		final ChoiceField<IntervalTypeEnum> fIntervalType1 = new ChoiceField<IntervalTypeEnum>(
				"lower limit interval type", newRealType.getLowerLimit() == null ? IntervalTypeEnum.INFINITE : newRealType.getLowerLimit().getIntervalType(), IntervalTypeEnum.VALUES) {

			@Override
			public String getText(IntervalTypeEnum i) {
				return i.toString();
			}
		};
		fIntervalType1.setOptional(false);
		
		final TextField fValue1 = new TextField("lower limit",
				newRealType.getLowerLimit() == null ? "" : newRealType.getLowerLimit().getValue()) {
			@Override
			public void setEnabled(boolean enabled) {
				super.setEnabled(enabled);
				if (textWidget != null)
					textWidget.setEnabled(enabled);
			}

		};
		fValue1.setEnabled(fIntervalType1.getValue() != IntervalTypeEnum.INFINITE);
		fValue1.setOptional(true);
		fIntervalType1.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getSource() == fIntervalType1) {
					fValue1.setEnabled(fIntervalType1.getValue() != IntervalTypeEnum.INFINITE);
				}
			}
		});
		
		final ChoiceField<IntervalTypeEnum> fIntervalType2 = new ChoiceField<IntervalTypeEnum>(
				"upper limit interval type", newRealType.getUpperLimit() == null ? IntervalTypeEnum.INFINITE : newRealType.getUpperLimit().getIntervalType(), IntervalTypeEnum.VALUES) {

			@Override
			public String getText(IntervalTypeEnum i) {
				return i.toString();
			}
		};
		fIntervalType2.setOptional(false);
		
		final TextField fValue2 = new TextField("upper limit",
				newRealType.getUpperLimit() == null ? "" : newRealType.getUpperLimit().getValue()) {
			@Override
			public void setEnabled(boolean enabled) {
				super.setEnabled(enabled);
				if (textWidget != null)
					textWidget.setEnabled(enabled);
			}

		};
		fValue2.setEnabled(fIntervalType2.getValue() != IntervalTypeEnum.INFINITE);
		fValue2.setOptional(true);
		fIntervalType2.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getSource() == fIntervalType2) {
					fValue2.setEnabled(fIntervalType2.getValue() != IntervalTypeEnum.INFINITE);
				}
			}
		});
		
		fValue1.setValidator(new ValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				// The real lower limit is checked only against the upper limit, and the mirror
				// check lives in fValue2's validator. Empty text is accepted.
				if (value.isEmpty()) return true;
				double max = Double.POSITIVE_INFINITY;
				
				try {
					// Double.valueOf also reads forms like "1e3" and "Infinity". A blank or
					// unreadable upper entry leaves max at positive infinity.
					max =  Double.valueOf(fValue2.getValue());
				} catch (Exception e) {
					
				}
				
				try {
					// INFINITE accepts without comparing, and any code other than CLOSED, INFINITE or OPEN rejects.
					// Example: an inclusive upper limit of 10 accepts 10, while an exclusive one
					// rejects it with "Value should be < 10.0".
					switch (fIntervalType2.getValue().getValue()) {
					case IntervalTypeEnum.OPEN_VALUE: // inclusive bound
						if (Double.valueOf(value) <= max) {
							return true;
						}
						setMessage("Value should be <= " + max);
						return false;
					case IntervalTypeEnum.CLOSED_VALUE: // exclusive bound
						if (Double.valueOf(value) < max) {
							break;
						}
						setMessage("Value should be < " + max);
						return false;
						
					case IntervalTypeEnum.INFINITE_VALUE: // no bound
						return true;
					default:
						return false;
					}

				} catch (NumberFormatException e) {
					setMessage("Unparsable value");
					return false;
				}
				return true;

			}

		});
		
		fValue2.setValidator(new ValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				if (value.isEmpty()) return true;
				double min = Double.NEGATIVE_INFINITY;
				
				try {
					// A blank or unreadable lower entry leaves min at negative infinity. If the
					// lower entry is "NaN", every comparison below is false and each upper value
					// is rejected.
					min =  Double.valueOf(fValue1.getValue());
				} catch (Exception e) {
					
				}
				
				try {
					switch (fIntervalType1.getValue().getValue()) {
					case IntervalTypeEnum.OPEN_VALUE: // inclusive bound
						// A "NaN" entry here compares false against any min, so it is always
						// rejected by CLOSED and OPEN.
						if (min <= Double.valueOf(value)) {
							return true;
						}
						setMessage("Value should be >= " + min);
						return false;
					case IntervalTypeEnum.CLOSED_VALUE: // exclusive bound
						if (min < Double.valueOf(value)) {
							break;
						}
						setMessage("Value should be > " + min);
						return false;
						
					case IntervalTypeEnum.INFINITE_VALUE: // no bound
						return true;
					default:
						return false;
					}


				} catch (NumberFormatException e) {
					setMessage("Unparsable value");
					return false;
				}
				return true;

			}

		});
		
		
		
		
		
		
		
		 openDialog(CREATE_DLG, "Create Real Type", new IField[] {
				shortNameAndPackageFields, fValue1, fIntervalType1, fValue2, fIntervalType2});
		 
		newRealType.setShortName(shortNameAndPackageFields.getValue());
		

		newRealType.setLowerLimit(DatatypesFactory.eINSTANCE.createARLimit());
		newRealType.getLowerLimit().setIntervalType(fIntervalType1.getValue());
		if(!fValue1.getValue().isEmpty()) newRealType.getLowerLimit().setValue(fValue1.getValue());
	
		newRealType.setUpperLimit(DatatypesFactory.eINSTANCE.createARLimit());
		newRealType.getUpperLimit().setIntervalType(fIntervalType2.getValue());		
		if(!fValue2.getValue().isEmpty()) newRealType.getUpperLimit().setValue(fValue2.getValue());
		
		
		IdentifiableUtil30.computeIdentifiers(newRealType);
		if (newRealType.getARPackage() == null) {
			currentARPackage.getElements().add(newRealType);
		}
		showObjectsInView(Collections.singleton(newRealType));
	}
	
	public void doCreateRecordType(ARPackage currentARPackage) throws OperationCanceledException {
		final RecordType newRecordType = DatatypesFactory.eINSTANCE.createRecordType();
		TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
				
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newRecordType, currentARPackage,
				fShortName, this);
		
		// The list shows newRecordType.getElements() directly, so adding to or removing from the
		// record type is what changes what it displays.
		AbstractDialogTreeItem.DynamicListField<RecordElement> fRECORDELEMENT = new AbstractDialogTreeItem.DynamicListField<RecordElement>("record elements"){

			@Override
			public String getText(RecordElement r) {
				return r.getShortName()+" : "+IdentifiableUtil30.getFullyQualifiedName(r.getType());
			}

			@Override
			protected List<RecordElement> getDynamicValue() {
				return newRecordType.getElements();
			}
		};
		new AbstractDialogTreeItem.Menu("Create Record Element") {

			@Override
			protected void doRun() throws OperationCanceledException {
				 TextField shortName = UiUtil.createShortNameTextField(newRecordType);
				 ChoiceField<Datatype> type = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(currentARPackage.getAUTOSAR(), Datatype.class));
				 ARPackageTypesCategory.this.openDialog(CREATE_DLG, getText(), new IField[] {shortName, type});
				 RecordElement newElement = DatatypesFactory.eINSTANCE.createRecordElement();
				 newElement.setShortName(shortName.getValue());
				 IdentifiableUtil30.computeIdentifiers(newElement);
				 newElement.setType(type.getValue());
				 // The new element is linked only through setRecordType. The list field then
				 // re-reads newRecordType.getElements() on refresh.
				 newElement.setRecordType(newRecordType);
				 fRECORDELEMENT.refreshDynamicValue();
			}
		}.forField(fRECORDELEMENT);
		
		 new AbstractDialogTreeItem.Menu("Delete") {
			@Override
			protected boolean canRun() {
				// Delete is enabled only while a record element is selected.
				return fRECORDELEMENT.getSelection() instanceof RecordElement;
			}

			@Override
			protected void doRun() throws OperationCanceledException {
				// Removal works on the unsaved record type, so a deleted element never reaches the
				// package.
				newRecordType.getElements().remove(fRECORDELEMENT.getSelection());
				fRECORDELEMENT.refreshDynamicValue();
			}
		}.forField(fRECORDELEMENT);
		
		 openDialog(CREATE_DLG, "Create Record Type", new IField[] {
				 fShortName, fRECORDELEMENT});
		 
		 
		// The record name is read from the composite field after the dialog returns, then
		// identifiers are computed before the type is attached.
		newRecordType.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil30.computeIdentifiers(newRecordType);
		currentARPackage.getElements().add(newRecordType);
		showObjectsInView(Collections.singleton(newRecordType));
	}
	
	public void doCreateStringType(ARPackage currentARPackage) throws OperationCanceledException {
		final StringType newStringType = DatatypesFactory.eINSTANCE.createStringType();
		TextField fShortName = UiUtil.createShortNameTextField(
				newStringType.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newStringType, currentARPackage,
				fShortName, this);
				
		// A fresh string type has no maximum set, so the field proposes 256.
		TextField fMaxNumberOfChars = new TextField("max length", 
				newStringType.getMaxNumberOfChars() == null ? "256" : Integer.toString(newStringType.getMaxNumberOfChars().intValue()), DialogUtils.getIntegerValidator(1));
		fMaxNumberOfChars.setOptional(true);
		
		// Encoding is optional and starts as "", which is stored unchanged if left alone.
		ChoiceField<String> fEncoding = new ChoiceField<String>("encoding", "", Arrays.asList(IdentifiableUtil30.encodings));
		fEncoding.setOptional(true);
		
		 openDialog(CREATE_DLG, "Create String Type", new IField[] {
				shortNameAndPackageFields, fMaxNumberOfChars, fEncoding});
		newStringType.setShortName(shortNameAndPackageFields.getValue());
		newStringType.setMaxNumberOfChars(fMaxNumberOfChars.getIntegerValue());
		newStringType.setEncoding(fEncoding.getValue());
		IdentifiableUtil30.computeIdentifiers(newStringType);
		if (newStringType.getARPackage() == null) {
			currentARPackage.getElements().add(newStringType);
		}
		showObjectsInView(Collections.singleton(newStringType));
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	
	@Override
	public String getText(Object element) {
		return "Types";
	}

	
	
	// An IProject selection resolves to a package through getPackageFromProject; any other object
	// is ignored without opening a dialog.
	public void createType(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage)
			doCreateType((ARPackage)object);
		else if (object instanceof IProject)
			doCreateType(getPackageFromProject());
	}
	
	public void createSeveralTypes(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage)
			doCreateSeveralTypes((ARPackage)object);
		else if (object instanceof IProject)
			doCreateSeveralTypes(getPackageFromProject());
	}
	
	public void createArrayType(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage)
			doCreateArrayType((ARPackage)object);
		else if (object instanceof IProject)
			doCreateArrayType(getPackageFromProject());
	}
	
	public void createBooleanType(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage)
			doCreateBooleanType((ARPackage)object);
		else if (object instanceof IProject)
			doCreateBooleanType(getPackageFromProject());
	}
	
	public void createCharType(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage)
			doCreateCharType((ARPackage)object);
		else if (object instanceof IProject)
			doCreateCharType(getPackageFromProject());
	}
	
	public void createIntegerType(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage)
			doCreateIntegerType((ARPackage)object);
		else if (object instanceof IProject)
			doCreateIntegerType(getPackageFromProject());
	}
	
	public void createOpaqueType(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage)
			doCreateOpaqueType((ARPackage)object);
		else if (object instanceof IProject)
			doCreateOpaqueType(getPackageFromProject());
	}
	
	public void createRealType(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage)
			doCreateRealType((ARPackage)object);
		else if (object instanceof IProject)
			doCreateRealType(getPackageFromProject());
	}
	
	public void createRecordType(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage)
			doCreateRecordType((ARPackage)object);
		else if (object instanceof IProject)
			doCreateRecordType(getPackageFromProject());
	}
	
	public void createStringType(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage)
			doCreateStringType((ARPackage)object);
		else if (object instanceof IProject)
			doCreateStringType(getPackageFromProject());
	}
}
