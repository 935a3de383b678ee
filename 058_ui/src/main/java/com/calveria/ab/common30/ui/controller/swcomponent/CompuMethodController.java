/*
 * Edits one AUTOSAR compu method through a form: its unit, which conversion direction to edit, a
 * default value, one shared pair of scale limits, a constant scale value, and the first numerator
 * and denominator coefficients. createFields builds the fields and validators, refreshFields reads
 * the model into them, and updateModel writes each changed field back. All model access goes
 * through getter helpers that take a refreshMode flag. With true they only read and return null
 * for anything absent. With false they create missing pieces (compu, CompuScales, scales, limits,
 * constants) so the caller can write into them. The selected transformation decides which of the
 * subject's two compu slots every helper works on, and a write through any helper removes the
 * other slot.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.datatype.computationmethod.Compu;
import autosar3x.swcomponent.datatype.computationmethod.CompuConst;
import autosar3x.swcomponent.datatype.computationmethod.CompuConstContent;
import autosar3x.swcomponent.datatype.computationmethod.CompuConstFormulaContent;
import autosar3x.swcomponent.datatype.computationmethod.CompuConstNumericContent;
import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;
import autosar3x.swcomponent.datatype.computationmethod.CompuNominatorDenominator;
import autosar3x.swcomponent.datatype.computationmethod.CompuScale;
import autosar3x.swcomponent.datatype.computationmethod.CompuScaleConstantContents;
import autosar3x.swcomponent.datatype.computationmethod.CompuScaleRationalFormula;
import autosar3x.swcomponent.datatype.computationmethod.CompuScales;
import autosar3x.swcomponent.datatype.computationmethod.ComputationmethodFactory;
import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar3x.swcomponent.datatype.units.Unit;
import autosar3x.swcomponent.datatype.valuemodel.Vf;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.RadioButtonRowField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.CompoundValidator;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;
import com.calveria.swt.actions.ActionExecuter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Keeps the form fields as state shared by createFields, refreshFields and updateModel.
 * createFields must run before the other two, because they dereference these fields without null
 * checks.
 */
public class CompuMethodController extends ABController<CompuMethod> {

	/**
	 * Chooses whether a constant is stored as numeric content (V) or formula content (Vf). The
	 * write-mode getters replace existing content with the kind that matches this choice.
	 */
	enum CompuConstEnum {
		V,
		Vf
	};

	/**
	 * Names the compu slot the form edits; toString gives the spaced labels for the two constants.
	 */
	enum TransformationEnum {
		InternalToPhysical,
		PhysicalToInternal;
		
		@Override
		public String toString() {
			switch (this) {
			case InternalToPhysical:
				return "Internal To Physical";
			case PhysicalToInternal:
				return "Physical To Internal";
			default:
				return "";
			}
		}
		
	};

	
	/**
	 * True until the first refreshFields call with a subject, which picks the initial direction
	 * from the model. Later refreshes keep whatever direction the user has selected.
	 */
	boolean justOpened = true;
	
	
	/**
	 * Offers the units found in the context package, each shown by name and path.
	 */
	protected ChoiceField<Unit> unitField;
	
	protected RadioButtonRowField<TransformationEnum> transformationField;
	
	/**
	 * One pair of limit fields serves every scale: updateModel copies each change into the plain,
	 * constant, numerator and denominator scales alike.
	 */
	protected TextField compuScaleLowerLimitField;
	protected RadioButtonRowField<IntervalTypeEnum> compuScaleLowerLimitTypeField;
	protected TextField compuScaleUpperLimitField;
	protected RadioButtonRowField<IntervalTypeEnum> compuScaleUpperLimitTypeField;
	
	/**
	 * Kind and text of the selected compu's default value.
	 */
	protected RadioButtonRowField<CompuConstEnum> compuDefaultConstEnumField; 
	protected TextField defaultConstValueField;
	
	/**
	 * Kind and text of the constant scale's value.
	 */
	protected RadioButtonRowField<CompuConstEnum> compuConstEnumField;
	protected TextField constValueField;
	
	/**
	 * These show and set only the first entry of the numerator's V and Vf lists, and a write
	 * replaces the whole list with that one entry.
	 */
	protected TextField numeratorVField;
	protected TextField numeratorVfField;
	
	protected TextField denominatorVField;
	protected TextField denominatorVfField;
	

	
	/**
	 * Uses the default style, so editing is allowed.
	 */
	public CompuMethodController() {
		this(ABStyles.DEFAULT);
	}
	
	/**
	 * The style bits are checked with hasStyle; READ_ONLY makes updateModel ignore field edits.
	 */
	public CompuMethodController(int style) {
		this.style = style;
	}
	
	/**
	 * Returns the compu for the selected direction, or null when there is no subject or no
	 * selection. With refreshMode false it creates that compu if it is missing and sets the
	 * opposite slot to null. With true it changes nothing.
	 */
	public Compu getCompu(boolean refreshMode) {
		if(getSubject() == null) return null;
		if(transformationField.getSelection()==TransformationEnum.InternalToPhysical) {
			if(!refreshMode) {
				if(getSubject().getCompuInternalToPhys() == null) {
					Compu newCompu = Autosar3xFactory.eINSTANCE.createCompu();
					getSubject().setCompuInternalToPhys(newCompu);
				}
				// Clearing the opposite slot leaves only the edited direction in the model. Any
				// earlier content of that slot is dropped.
				if(getSubject().getCompuPhysToInternal() != null){
					getSubject().setCompuPhysToInternal(null);
				}
			}
			return getSubject().getCompuInternalToPhys();
		} else if(transformationField.getSelection()==TransformationEnum.PhysicalToInternal) {
			if(!refreshMode) {
				if(getSubject().getCompuPhysToInternal() == null) {
					Compu newCompu = Autosar3xFactory.eINSTANCE.createCompu();
					getSubject().setCompuPhysToInternal(newCompu);
				}
				if(getSubject().getCompuInternalToPhys() != null){
					getSubject().setCompuInternalToPhys(null);
				}
			}
			return getSubject().getCompuPhysToInternal();
		}
		return null;
	}
	
	/**
	 * Returns the content of the selected compu's default value. In read mode it returns null when
	 * there is no default. In write mode it creates the CompuConst if needed and makes its content
	 * the kind chosen in compuDefaultConstEnumField.
	 */
	public CompuConstContent getDefaultCompuConst(boolean refreshMode) {
		if(getSubject() == null) return null;
		Compu compu = getCompu(refreshMode); 
		if (compu == null) return null;
		CompuConst defaultCompuConst = compu.getCompuDefaultValue();
		if (refreshMode){
			if(defaultCompuConst!=null){
				return defaultCompuConst.getCompuConstContentType();	
			} else {
				return null;
			}
		} else {
			if(defaultCompuConst==null) {
				defaultCompuConst = ComputationmethodFactory.eINSTANCE.createCompuConst();
				compu.setCompuDefaultValue(defaultCompuConst);
			}
			// When the content kind does not match the radio selection, it is replaced by a new
			// empty content, which drops the old value. For example, switching from V to Vf
			// discards the numeric text. updateModel's casts depend on this replacement.
			if(compuDefaultConstEnumField.getSelection() == CompuConstEnum.V && 
					(defaultCompuConst.getCompuConstContentType()==null || !(defaultCompuConst.getCompuConstContentType() instanceof CompuConstNumericContent)) ) {
					CompuConstNumericContent newConst = ComputationmethodFactory.eINSTANCE.createCompuConstNumericContent();
					defaultCompuConst.setCompuConstContentType(newConst);
			} 
			if(compuDefaultConstEnumField.getSelection() == CompuConstEnum.Vf && 
					(defaultCompuConst.getCompuConstContentType()==null || !(defaultCompuConst.getCompuConstContentType() instanceof CompuConstFormulaContent)) ) {
					CompuConstFormulaContent newConst = ComputationmethodFactory.eINSTANCE.createCompuConstFormulaContent(); 
					defaultCompuConst.setCompuConstContentType(newConst);
			}
			
			return defaultCompuConst.getCompuConstContentType();
		}


	}
	
	/**
	 * Finds the first scale whose contents are null or a rational formula. On a compu that already
	 * holds a numerator scale, it therefore returns that same scale. It expects the compu content,
	 * when set, to be CompuScales, because of the cast. In write mode it adds missing limits,
	 * creates CompuScales when none exists and, if no scale matches, appends a new one. In read
	 * mode any absent piece yields null.
	 */
	public CompuScale getCompuScale(boolean refreshMode) {
		if(getSubject() == null) return null;
		if(getCompu(refreshMode) == null) return null;
		if(getCompu(refreshMode).getCompuContentType() != null) {
			for(CompuScale cs : ((CompuScales) getCompu(refreshMode).getCompuContentType()).getCompuScales()) {
				if(!(cs.getCompuScaleContentsType() instanceof CompuScaleRationalFormula) && cs.getCompuScaleContentsType()!=null) {
					continue;
				}
				// Limits are created on a found scale so that callers can set limit text without
				// null checks.
				if(cs.getLowerLimit()==null && !refreshMode) {
					cs.setLowerLimit(Autosar3xFactory.eINSTANCE.createLimit());
				}
				if(cs.getUpperLimit()==null && !refreshMode) {
					cs.setUpperLimit(Autosar3xFactory.eINSTANCE.createLimit());
				}
				return cs;
			}
		} else {
			// Read mode never creates content, so an empty compu simply yields null.
			if(refreshMode) return null;
			getCompu(refreshMode).setCompuContentType(ComputationmethodFactory.eINSTANCE.createCompuScales());
		}
		if(refreshMode) return null;
		CompuScale newCompuScale = ComputationmethodFactory.eINSTANCE.createCompuScale();
		// The plain scale gets the bare short name, for example "Speed". updateNames assigns the
		// same label later.
		newCompuScale.setShortLabel(getSubject().getShortName());
		newCompuScale.setLowerLimit(Autosar3xFactory.eINSTANCE.createLimit());
		newCompuScale.setUpperLimit(Autosar3xFactory.eINSTANCE.createLimit());
		((CompuScales) getCompu(refreshMode).getCompuContentType()).getCompuScales().add(newCompuScale);
		return newCompuScale;
	}

	/**
	 * Finds the first scale with constant contents and, in write mode, gives it limits and a
	 * CompuConst. If no such scale exists, it appends a new one labelled with the short name plus
	 * "_Const", for example "Speed_Const".
	 */
	public CompuScale getCompuScaleConst(boolean refreshMode) {
		if(getSubject() == null) return null;
		if(getCompu(refreshMode) == null) return null;
		if(getCompu(refreshMode).getCompuContentType() != null) {
			for(CompuScale cs : ((CompuScales) getCompu(refreshMode).getCompuContentType()).getCompuScales()) {
				if(!(cs.getCompuScaleContentsType() instanceof CompuScaleConstantContents)) {
					continue;
				}
				if(cs.getLowerLimit()==null && !refreshMode) {
					cs.setLowerLimit(Autosar3xFactory.eINSTANCE.createLimit());
				}
				if(cs.getUpperLimit()==null && !refreshMode) {
					cs.setUpperLimit(Autosar3xFactory.eINSTANCE.createLimit());
				}
				if(!refreshMode&&cs.getCompuScaleContentsType()==null) {
					cs.setCompuScaleContentsType(Autosar3xFactory.eINSTANCE.createCompuScaleConstantContents());
				}
				if(!refreshMode&&((CompuScaleConstantContents)cs.getCompuScaleContentsType()).getCompuConst()==null) {
					((CompuScaleConstantContents)cs.getCompuScaleContentsType())
					.setCompuConst(Autosar3xFactory.eINSTANCE.createCompuConst());
				}
				return cs;
			}
		} else {
			if(refreshMode) return null;
			getCompu(refreshMode).setCompuContentType(ComputationmethodFactory.eINSTANCE.createCompuScales());
		}
		
		if(refreshMode) return null;
		CompuScale newCompuScale = ComputationmethodFactory.eINSTANCE.createCompuScale();
		newCompuScale.setShortLabel(getSubject().getShortName()+"_Const");
		newCompuScale.setCompuScaleContentsType(ComputationmethodFactory.eINSTANCE.createCompuScaleConstantContents());
		newCompuScale.setLowerLimit(Autosar3xFactory.eINSTANCE.createLimit());
		// A new scale takes its limits from the current form fields, so it starts with the same
		// bounds the other scales were given.
		newCompuScale.getLowerLimit().setText(compuScaleLowerLimitField.getValue());
		newCompuScale.getLowerLimit().setIntervalType(compuScaleLowerLimitTypeField.getSelection());
		newCompuScale.setUpperLimit(Autosar3xFactory.eINSTANCE.createLimit());
		newCompuScale.getUpperLimit().setText(compuScaleUpperLimitField.getValue());
		newCompuScale.getUpperLimit().setIntervalType(compuScaleUpperLimitTypeField.getSelection());
		((CompuScales) getCompu(refreshMode).getCompuContentType()).getCompuScales().add(newCompuScale);
		return newCompuScale;
	}


	
	/**
	 * Matches the first rational-formula scale whose coefficients carry a numerator. A new scale
	 * gets coefficients that hold only an empty numerator. The denominator lookup therefore never
	 * matches it, and creates its own scale, labelled for example "Speed_Numerator" and
	 * "Speed_Denominator".
	 */
	public CompuScale getCompuScaleNumerator(boolean refreshMode) {
		if(getSubject() == null) return null;
		if(getCompu(refreshMode) == null) return null;
		if(getCompu(refreshMode).getCompuContentType() != null) {
			for(CompuScale cs : ((CompuScales) getCompu(refreshMode).getCompuContentType()).getCompuScales()) {
				if(cs.getCompuScaleContentsType() instanceof CompuScaleRationalFormula) {
					CompuScaleRationalFormula compuScaleRationalFormula = (CompuScaleRationalFormula) cs.getCompuScaleContentsType();
					if(compuScaleRationalFormula.getCompuRationalCoeffs()!=null && compuScaleRationalFormula.getCompuRationalCoeffs().getCompuNumerator()!=null) {
						if(cs.getLowerLimit()==null && !refreshMode) {
							cs.setLowerLimit(Autosar3xFactory.eINSTANCE.createLimit());
						}
						if(cs.getUpperLimit()==null && !refreshMode) {
							cs.setUpperLimit(Autosar3xFactory.eINSTANCE.createLimit());
						}
						
						return cs;
					}
				}
			}
		} else {
			if(refreshMode) return null;
			getCompu(refreshMode).setCompuContentType(ComputationmethodFactory.eINSTANCE.createCompuScales());
		}
		if(refreshMode) return null;
		CompuScale newCompuScale = ComputationmethodFactory.eINSTANCE.createCompuScale();
		newCompuScale.setShortLabel(getSubject().getShortName()+"_Numerator");
		newCompuScale.setCompuScaleContentsType(ComputationmethodFactory.eINSTANCE.createCompuScaleRationalFormula());
		CompuScaleRationalFormula compuScaleRationalFormula = (CompuScaleRationalFormula) newCompuScale.getCompuScaleContentsType();
		compuScaleRationalFormula.setCompuRationalCoeffs(Autosar3xFactory.eINSTANCE.createCompuRationalCoeffs());
		compuScaleRationalFormula.getCompuRationalCoeffs().setCompuNumerator(Autosar3xFactory.eINSTANCE.createCompuNominatorDenominator());
		newCompuScale.setLowerLimit(Autosar3xFactory.eINSTANCE.createLimit());
		newCompuScale.getLowerLimit().setText(compuScaleLowerLimitField.getValue());
		newCompuScale.getLowerLimit().setIntervalType(compuScaleLowerLimitTypeField.getSelection());
		newCompuScale.setUpperLimit(Autosar3xFactory.eINSTANCE.createLimit());
		newCompuScale.getUpperLimit().setText(compuScaleUpperLimitField.getValue());
		newCompuScale.getUpperLimit().setIntervalType(compuScaleUpperLimitTypeField.getSelection());
		((CompuScales) getCompu(refreshMode).getCompuContentType()).getCompuScales().add(newCompuScale);
		return newCompuScale;
	}

	/**
	 * Works like the numerator lookup but is keyed on the denominator. New scales get the
	 * "_Denominator" suffix and copy the form's limits.
	 */
	public CompuScale getCompuScaleDenominator(boolean refreshMode) {
		if(getSubject() == null) return null;
		if(getCompu(refreshMode) == null) return null;
		if(getCompu(refreshMode).getCompuContentType() != null) {
			for(CompuScale cs : ((CompuScales) getCompu(refreshMode).getCompuContentType()).getCompuScales()) {
				if(cs.getCompuScaleContentsType() instanceof CompuScaleRationalFormula) {
					CompuScaleRationalFormula compuScaleRationalFormula = (CompuScaleRationalFormula) cs.getCompuScaleContentsType();
					if(compuScaleRationalFormula.getCompuRationalCoeffs()!=null && compuScaleRationalFormula.getCompuRationalCoeffs().getCompuDenominator()!=null) {
						if(cs.getLowerLimit()==null && !refreshMode) {
							cs.setLowerLimit(Autosar3xFactory.eINSTANCE.createLimit());
						}
						if(cs.getUpperLimit()==null && !refreshMode) {
							cs.setUpperLimit(Autosar3xFactory.eINSTANCE.createLimit());
						}
						
						return cs;
					}
				}
			}
		} else {
			if(refreshMode) return null;
			getCompu(refreshMode).setCompuContentType(ComputationmethodFactory.eINSTANCE.createCompuScales());
		}
		if(refreshMode) return null;
		CompuScale newCompuScale = ComputationmethodFactory.eINSTANCE.createCompuScale();
		newCompuScale.setShortLabel(getSubject().getShortName()+"_Denominator");
		newCompuScale.setCompuScaleContentsType(ComputationmethodFactory.eINSTANCE.createCompuScaleRationalFormula());
		CompuScaleRationalFormula compuScaleRationalFormula = (CompuScaleRationalFormula) newCompuScale.getCompuScaleContentsType();
		compuScaleRationalFormula.setCompuRationalCoeffs(Autosar3xFactory.eINSTANCE.createCompuRationalCoeffs());
		compuScaleRationalFormula.getCompuRationalCoeffs().setCompuDenominator(Autosar3xFactory.eINSTANCE.createCompuNominatorDenominator());
		newCompuScale.setLowerLimit(Autosar3xFactory.eINSTANCE.createLimit());
		newCompuScale.getLowerLimit().setText(compuScaleLowerLimitField.getValue());
		newCompuScale.getLowerLimit().setIntervalType(compuScaleLowerLimitTypeField.getSelection());
		newCompuScale.setUpperLimit(Autosar3xFactory.eINSTANCE.createLimit());
		newCompuScale.getUpperLimit().setText(compuScaleUpperLimitField.getValue());
		newCompuScale.getUpperLimit().setIntervalType(compuScaleUpperLimitTypeField.getSelection());
		((CompuScales) getCompu(refreshMode).getCompuContentType()).getCompuScales().add(newCompuScale);
		return newCompuScale;
	}
	
	/**
	 * getCompuScaleNumerator only returns scales with rational-formula contents, so the cast
	 * holds. The result is the numerator object whose Vs and Vfs lists the form edits.
	 */
	public CompuNominatorDenominator getCompuNumerator(boolean refreshMode) {
		if(getSubject() == null) return null;
		CompuScale compuScale = getCompuScaleNumerator(refreshMode);
		if(compuScale == null) return null;
		CompuScaleRationalFormula compuScaleRatioF = (CompuScaleRationalFormula) compuScale.getCompuScaleContentsType();
		if(compuScaleRatioF ==null) return null;
		return compuScaleRatioF.getCompuRationalCoeffs().getCompuNumerator();
	}

	/**
	 * Returns the denominator object by the same route as getCompuNumerator, through
	 * getCompuScaleDenominator.
	 */
	public CompuNominatorDenominator getCompuDenominator(boolean refreshMode) {
		if(getSubject() == null) return null;
		CompuScale compuScale = getCompuScaleDenominator(refreshMode);
		if(compuScale == null) return null;
		CompuScaleRationalFormula compuScaleRatioF = (CompuScaleRationalFormula) compuScale.getCompuScaleContentsType();
		if(compuScaleRatioF ==null) return null;
		return compuScaleRatioF.getCompuRationalCoeffs().getCompuDenominator();
	}	
	
	/**
	 * Returns the content of the constant scale's CompuConst. In write mode it creates missing
	 * contents and CompuConst and matches the content kind to compuConstEnumField, as
	 * getDefaultCompuConst does for the default value. In read mode absent parts give null.
	 */
	public CompuConstContent getCompuConst(boolean refreshMode) {
		if(getSubject() == null) return null;
		CompuScale compuScale = getCompuScaleConst(refreshMode);
		if(compuScale == null) return null;
		CompuScaleConstantContents csconst = (CompuScaleConstantContents) compuScale.getCompuScaleContentsType();
		if (refreshMode){
			if(csconst!=null && csconst.getCompuConst()!=null){
				return csconst.getCompuConst().getCompuConstContentType();	
			} else {
				return null;
			}
		} else {
			if(csconst==null) {
				csconst = ComputationmethodFactory.eINSTANCE.createCompuScaleConstantContents();
				compuScale.setCompuScaleContentsType(csconst);
			}
			if(csconst.getCompuConst()==null) {
				csconst.setCompuConst(ComputationmethodFactory.eINSTANCE.createCompuConst());
			}
			if(compuConstEnumField.getSelection() == CompuConstEnum.V && 
					(csconst.getCompuConst().getCompuConstContentType()==null || !(csconst.getCompuConst().getCompuConstContentType() instanceof CompuConstNumericContent)) ) {
					CompuConstNumericContent newConst = ComputationmethodFactory.eINSTANCE.createCompuConstNumericContent(); 
					csconst.getCompuConst().setCompuConstContentType(newConst);
			} 
			if(compuConstEnumField.getSelection() == CompuConstEnum.Vf && 
					(csconst.getCompuConst().getCompuConstContentType()==null || !(csconst.getCompuConst().getCompuConstContentType() instanceof CompuConstFormulaContent)) ) {
					CompuConstFormulaContent newConst =ComputationmethodFactory.eINSTANCE.createCompuConstFormulaContent();
					csconst.getCompuConst().setCompuConstContentType(newConst);
			}
			
			return csconst.getCompuConst().getCompuConstContentType();
		}
	}
	

	/**
	 * The unit choices are read from the context package once, here, and are not refreshed later.
	 */
	@Override
	public CompositeField createFields() {
		unitField = new ChoiceField<Unit>("Unit", null , 
				ARPackageUtil.getAllIdentifiablesSorted(getARPackage(), Unit.class)) {

			@Override
			public String getText(Unit element) {
				return IdentifiableUtil30.getNameAndPath(element);
			}
		};
		unitField.setOptional(true);


		transformationField = new RadioButtonRowField<TransformationEnum>("", Arrays.asList(TransformationEnum.values()));
		SectionField transformationSection = new SectionField("Choose the transformation to edit",
				new IField[] {
						transformationField,
				});		
		
		compuDefaultConstEnumField = new RadioButtonRowField<CompuConstEnum>(null, Arrays.asList(CompuConstEnum.values()));
		defaultConstValueField = new TextField("value");
		SectionField defaultConstSection = new SectionField("Default Value",
				new IField[] {
						compuDefaultConstEnumField,
						defaultConstValueField,
				});			
		
		compuScaleLowerLimitField = new TextField("Lower Limit");
		compuScaleLowerLimitTypeField = new RadioButtonRowField<IntervalTypeEnum>("Lower Limit Type", IntervalTypeEnum.VALUES);
		compuScaleUpperLimitField = new TextField("Upper Limit");
		compuScaleUpperLimitTypeField = new RadioButtonRowField<IntervalTypeEnum>("Upper Limit Type", IntervalTypeEnum.VALUES);
		
		// Checks the two limits together and ignores the value passed in. It is shared by both
		// limit fields so that an edit to either one can report the order error. An empty limit is
		// valid only when its type is INFINITE, and an INFINITE type on either side accepts any
		// pair.
		IValueValidator<String> lowerUpperValidator = new IValueValidator<String>() {

			public String getMessage() {
				// An OPEN bound on either side needs a strict order, so the message drops "or
				// equals".
				if(compuScaleLowerLimitTypeField.getSelection()==IntervalTypeEnum.OPEN || compuScaleUpperLimitTypeField.getSelection()==IntervalTypeEnum.OPEN)
					return "Lower limit must be smaller than "+compuScaleUpperLimitField.getValue();				
				else
					return "Lower limit must be smaller or equals than "+compuScaleUpperLimitField.getValue();
			}

			public int getMessageType() {return IMessageProvider.ERROR;}

			@Override
			public boolean isValid(String value) {
				double doubleLower;
				double doubleUpper;
				try {
					// An empty lower limit is accepted only as an INFINITE bound, and that ends
					// the check without reading the upper limit.
					if(compuScaleLowerLimitField.getValue() == null || compuScaleLowerLimitField.getValue().length() == 0) {
						if(compuScaleLowerLimitTypeField.getSelection() ==IntervalTypeEnum.INFINITE) {
							return true;
						} else {
							return false;
						}
					} else {
						doubleLower = Double.valueOf(compuScaleLowerLimitField.getValue());
					}
				} catch(NumberFormatException e) {
					return false;
				}
				try {
					if(compuScaleUpperLimitField.getValue() == null || compuScaleUpperLimitField.getValue().length() == 0) {
						if(compuScaleUpperLimitTypeField.getSelection() ==IntervalTypeEnum.INFINITE) {
							return true;
						} else {
							return false;
						}
					} else {
						doubleUpper = Double.valueOf(compuScaleUpperLimitField.getValue());
					}
				} catch(NumberFormatException e) {
					return true;
				}
				
				// Example: lower 1 and upper 1 pass only when both types are CLOSED, and fail if
				// either is OPEN. Lower 5 and upper 1 pass only when one type is INFINITE.
				if(doubleLower < doubleUpper || 
						(doubleLower == doubleUpper && (compuScaleLowerLimitTypeField.getSelection() ==IntervalTypeEnum.CLOSED&&compuScaleUpperLimitTypeField.getSelection()==IntervalTypeEnum.CLOSED))||
						compuScaleUpperLimitTypeField.getSelection()==IntervalTypeEnum.INFINITE||
						compuScaleLowerLimitTypeField.getSelection()==IntervalTypeEnum.INFINITE
						) {
					return true;
				} else 
					return false;
			}
			
		};
		
		
		CompoundValidator<String> lowerLimitValidator = new CompoundValidator<String>();
		// The pattern accepts an optional minus, digits with an optional decimal point on either
		// side, and an optional exponent. For example "-1.5e-3", ".5" and "5." match, while "+1"
		// and "1e+3" do not. The same pattern is used for the upper limit.
		lowerLimitValidator.addValidator(new RegexValidator("^-?([0-9]*\\.[0-9]+|[0-9]+\\.[0-9]*|[0-9]+)([eE]-?[0-9]+)?$", "Lower limit must be a real", IMessageProvider.ERROR));
		lowerLimitValidator.addValidator(lowerUpperValidator);
		compuScaleLowerLimitField.setValidator(lowerLimitValidator);
		
		CompoundValidator<String> upperLimitValidator = new CompoundValidator<String>();
		upperLimitValidator.addValidator(new RegexValidator("^-?([0-9]*\\.[0-9]+|[0-9]+\\.[0-9]*|[0-9]+)([eE]-?[0-9]+)?$", "Upper limit must be a real", IMessageProvider.ERROR));
		upperLimitValidator.addValidator(lowerUpperValidator);
		compuScaleUpperLimitField.setValidator(upperLimitValidator);
		
		SectionField scaleSection = new SectionField("CompuScale",		
			new IField[] {
					compuScaleLowerLimitField,
					compuScaleLowerLimitTypeField,
					compuScaleUpperLimitField,
					compuScaleUpperLimitTypeField,
			});
		
		
		compuConstEnumField = new RadioButtonRowField<CompuConstEnum>(null, Arrays.asList(CompuConstEnum.values()));
		constValueField = new TextField("value");
		SectionField constSection = new SectionField("CompuConst",
			new IField[] {
					compuConstEnumField,
					constValueField,
			});
	
		numeratorVField = new TextField("V");
		numeratorVfField = new TextField("Vf");
		
		SectionField numeratorSection = new SectionField("Numerator",	new IField[] {
				numeratorVField,
				numeratorVfField,
		});
		
		denominatorVField = new TextField("V");
		denominatorVfField = new TextField("Vf");
		
		SectionField denominatorSection = new SectionField("Denominator",	new IField[] {
				denominatorVField,
				denominatorVfField,
		});		
	
		
		CompositeField fields = new CompositeField("Compu Method Setting", new IField[] {
				unitField,
				transformationSection,
				defaultConstSection,
				scaleSection,
				constSection,
				numeratorSection,
				denominatorSection,
				} );
		return fields;
	}

	/**
	 * Fills the fields using read-mode lookups only, so displaying a subject never adds objects to
	 * the model.
	 */
	@Override
	public void refreshFields() {
		if(subject == null) return;

		unitField.setValue(getSubject().getUnit());
		
		if(justOpened) {
			// PhysicalToInternal is chosen only when the internal-to-physical slot is missing or
			// empty by compuIsEmpty and the physical-to-internal slot has content. In every other
			// case, including both slots being empty, InternalToPhysical is selected.
			boolean weakInternalToPhy = getSubject().getCompuInternalToPhys()==null ||
					(getSubject().getCompuInternalToPhys()!=null && compuIsEmpty(getSubject().getCompuInternalToPhys()));	
			if(weakInternalToPhy && getSubject().getCompuPhysToInternal()!=null && !compuIsEmpty(getSubject().getCompuPhysToInternal())){
				transformationField.setSelection(TransformationEnum.PhysicalToInternal);
			} else {
				transformationField.setSelection(TransformationEnum.InternalToPhysical);
			}
			justOpened = false;
		}
		
		// set records whether the value field received text. If it did not, the field is cleared
		// so that an earlier value does not stay on screen.
		boolean set = false;
		if(getDefaultCompuConst(true)!=null) {
			if(getDefaultCompuConst(true) instanceof CompuConstNumericContent) {
				defaultConstValueField.setValue(((CompuConstNumericContent)getDefaultCompuConst(true)).getV());
				compuDefaultConstEnumField.setSelection(CompuConstEnum.V);
				set = true;
			} 
			if(getDefaultCompuConst(true) instanceof CompuConstFormulaContent) {
				CompuConstFormulaContent formulaConst = ((CompuConstFormulaContent)getDefaultCompuConst(true));
				// A formula content without text still selects Vf but leaves set false, so the
				// value field is cleared below.
				if(formulaConst.getVf() !=null && formulaConst.getVf().getText()!=null ) {
					defaultConstValueField.setValue(formulaConst.getVf().getText().toString());
					set = true;
				}
				compuDefaultConstEnumField.setSelection(CompuConstEnum.Vf);
			}			
		}
		if(!set) defaultConstValueField.setValue(null);
				

		
		
		// The limits shown come from getCompuScale, which may be the numerator scale. updateModel
		// writes the same limits into every scale, so the scales agree once a limit has been
		// edited here.
		if(getCompuScale(true)!=null && getCompuScale(true).getLowerLimit()!=null) {
			compuScaleLowerLimitField.setValue(getCompuScale(true).getLowerLimit().getText());
			compuScaleLowerLimitTypeField.setSelection(getCompuScale(true).getLowerLimit().getIntervalType());
			// An INFINITE bound has no numeric value, so its text field is disabled and emptied.
			if(compuScaleLowerLimitTypeField.getSelection()==IntervalTypeEnum.INFINITE) {
				compuScaleLowerLimitField.setEnabled(false);
				compuScaleLowerLimitField.setValue(null);
			} else {
				compuScaleLowerLimitField.setEnabled(true);
			}
		} else {
			compuScaleLowerLimitField.setValue(null);
		}
		
		if(getCompuScale(true)!=null && getCompuScale(true).getUpperLimit()!=null) {
			compuScaleUpperLimitField.setValue(getCompuScale(true).getUpperLimit().getText());
			compuScaleUpperLimitTypeField.setSelection(getCompuScale(true).getUpperLimit().getIntervalType());
			if(compuScaleUpperLimitTypeField.getSelection()==IntervalTypeEnum.INFINITE) {
				compuScaleUpperLimitField.setEnabled(false);
				compuScaleUpperLimitField.setValue(null);
			} else {
				compuScaleUpperLimitField.setEnabled(true);
			}
		} else {
			compuScaleUpperLimitField.setValue(null);
		}	
		
		set = false;
		if(getCompuConst(true)!=null) {
			if(getCompuConst(true) instanceof CompuConstNumericContent) {
				constValueField.setValue(((CompuConstNumericContent)getCompuConst(true)).getV());
				compuConstEnumField.setSelection(CompuConstEnum.V);
				set = true;				
			}
			if(getCompuConst(true) instanceof CompuConstFormulaContent) {
				CompuConstFormulaContent formulaConst = ((CompuConstFormulaContent)getCompuConst(true));
				if(formulaConst.getVf() !=null && formulaConst.getVf().getText()!=null ) {
					constValueField.setValue(formulaConst.getVf().getText().toString());
					set = true;
				}
				compuConstEnumField.setSelection(CompuConstEnum.Vf);
			}
		} 
		if(!set) constValueField.setValue(null);

		// Only the first V and Vf entries are shown; any further entries stay in the model
		// untouched.
		if(getCompuNumerator(true) != null && !getCompuNumerator(true).getVs().isEmpty()) {
			numeratorVField.setValue(getCompuNumerator(true).getVs().get(0));
		} else {
			numeratorVField.setValue(null);
		}
		if(getCompuNumerator(true) != null && !getCompuNumerator(true).getVfs().isEmpty() && getCompuNumerator(true).getVfs().get(0)!=null) {
			numeratorVfField.setValue(getCompuNumerator(true).getVfs().get(0).getText());
		} else {
			numeratorVfField.setValue(null);
		}

		if(getCompuDenominator(true) != null && !getCompuDenominator(true).getVs().isEmpty()) {
			denominatorVField.setValue(getCompuDenominator(true).getVs().get(0));
		} else {
			denominatorVField.setValue(null);
		}
		if(getCompuDenominator(true) != null && !getCompuDenominator(true).getVfs().isEmpty() && getCompuDenominator(true).getVfs().get(0)!=null) {
			denominatorVfField.setValue(getCompuDenominator(true).getVfs().get(0).getText());
		} else {
			denominatorVfField.setValue(null);
		}
		super.refreshFields();
	}


	/**
	 * Returns true once the change is handled, either by the superclass or by one of the branches
	 * below. It returns false for the READ_ONLY style or a field it does not handle. The
	 * write-mode getters create whatever part of the model a field needs before the value is set.
	 */
	@Override
	public boolean updateModel(IField field) {
		if (super.updateModel(field))
			return true;
		if (hasStyle(ABStyles.READ_ONLY))
			return false;
		
		if(field == unitField) {
			getSubject().setUnit(unitField.getValue());
			return true;
		}

		// Switching direction creates the new direction's compu and default constant and drops the
		// other direction. It then reloads every field from the compu that is now current.
		if(field == transformationField) {
			getCompu(false);
			getDefaultCompuConst(false);
			refreshFields();
			return true;
		}
		
		if(field == compuDefaultConstEnumField || field == defaultConstValueField) {
			// getDefaultCompuConst(false) has just replaced the content with the kind that matches
			// the selection, which is what makes these casts hold. With no selection neither
			// branch runs, and the method still returns true.
			if(compuDefaultConstEnumField.getSelection() == CompuConstEnum.V) {
				CompuConstNumericContent numericConst = (CompuConstNumericContent) getDefaultCompuConst(false);
				numericConst.setV(defaultConstValueField.getValue());
			} else if(compuDefaultConstEnumField.getSelection() == CompuConstEnum.Vf) {
				CompuConstFormulaContent formulaConst = (CompuConstFormulaContent) getDefaultCompuConst(false);
				// A new Vf object replaces the old one on each edit; the existing object's text is
				// not modified.
				Vf newValue = Autosar3xFactory.eINSTANCE.createVf();
				newValue.setText(defaultConstValueField.getValue());
				formulaConst.setVf(newValue);				
			}
			return true;
		}
		
		
		
		// Each getCompuNumerator(false) call finds the scale created by the first call, so the
		// repeated calls reach the same list. A null value skips this branch, and the method then
		// returns false at the end.
		if(field == numeratorVField && numeratorVField.getValue()!=null ) {
			getCompuNumerator(false).getVs().clear();
			getCompuNumerator(false).getVs().add(numeratorVField.getValue());
			return true;					
		}
		if(field == numeratorVfField && numeratorVfField.getValue()!=null ) {
			Vf newValue = Autosar3xFactory.eINSTANCE.createVf();
			newValue.setText(numeratorVfField.getValue());
			getCompuNumerator(false).getVfs().clear();
			getCompuNumerator(false).getVfs().add(newValue);
			return true;					
		}
		
		// The denominator follows the same single-entry replacement as the numerator.
		if(field == denominatorVField && denominatorVField.getValue()!=null ) {
			getCompuDenominator(false).getVs().clear();
			getCompuDenominator(false).getVs().add(denominatorVField.getValue());
			return true;					
		}
		if(field == denominatorVfField && denominatorVfField.getValue()!=null ) {
			Vf newValue = Autosar3xFactory.eINSTANCE.createVf();
			newValue.setText(denominatorVfField.getValue());
			getCompuDenominator(false).getVfs().clear();
			getCompuDenominator(false).getVfs().add(newValue);
			return true;					
		}
		
		
		// This relies on getCompuConst(false) matching the content kind to the selection before
		// the cast.
		if(field == compuConstEnumField || field == constValueField) {
			if(compuConstEnumField.getSelection() == CompuConstEnum.V) {
				CompuConstNumericContent numericConst = (CompuConstNumericContent) getCompuConst(false);
				numericConst.setV(constValueField.getValue());
			} else if(compuConstEnumField.getSelection() == CompuConstEnum.Vf) {
				CompuConstFormulaContent formulaConst = (CompuConstFormulaContent) getCompuConst(false);
				Vf newValue = Autosar3xFactory.eINSTANCE.createVf();
				newValue.setText(constValueField.getValue());
				formulaConst.setVf(newValue);				
			}
			return true;
		}
		
		// The lower limit text is copied into all four scales. Each getter creates its scale if
		// missing, so editing a limit adds constant, numerator and denominator scales to a compu
		// that lacked them. Both limit fields are then revalidated, because the pair check depends
		// on each of them.
		if(field == compuScaleLowerLimitField) {
			getCompuScale(false).getLowerLimit().setText(compuScaleLowerLimitField.getValue());
			getCompuScaleConst(false).getLowerLimit().setText(compuScaleLowerLimitField.getValue());
			getCompuScaleNumerator(false).getLowerLimit().setText(compuScaleLowerLimitField.getValue());
			getCompuScaleDenominator(false).getLowerLimit().setText(compuScaleLowerLimitField.getValue());
			compuScaleLowerLimitField.validate();
			compuScaleUpperLimitField.validate();
			return true;
		}
		
		if(field == compuScaleLowerLimitTypeField) {
			getCompuScale(false).getLowerLimit().setIntervalType(compuScaleLowerLimitTypeField.getSelection());
			getCompuScaleConst(false).getLowerLimit().setIntervalType(compuScaleLowerLimitTypeField.getSelection());
			getCompuScaleNumerator(false).getLowerLimit().setIntervalType(compuScaleLowerLimitTypeField.getSelection());
			getCompuScaleDenominator(false).getLowerLimit().setIntervalType(compuScaleLowerLimitTypeField.getSelection());
			// Choosing INFINITE disables and empties the text field. The limit text already stored
			// in the model is not changed by this branch.
			if(compuScaleLowerLimitTypeField.getSelection()==IntervalTypeEnum.INFINITE) {
				compuScaleLowerLimitField.setEnabled(false);
				compuScaleLowerLimitField.setValue(null);
			} else {
				compuScaleLowerLimitField.setEnabled(true);
			}
			compuScaleLowerLimitField.validate();
			compuScaleUpperLimitField.validate();
			return true;
		}	

		if(field == compuScaleUpperLimitField) {
			getCompuScale(false).getUpperLimit().setText(compuScaleUpperLimitField.getValue());
			getCompuScaleConst(false).getUpperLimit().setText(compuScaleUpperLimitField.getValue());
			getCompuScaleNumerator(false).getUpperLimit().setText(compuScaleUpperLimitField.getValue());
			getCompuScaleDenominator(false).getUpperLimit().setText(compuScaleUpperLimitField.getValue());
			compuScaleLowerLimitField.validate();
			compuScaleUpperLimitField.validate();
			return true;
		}
		
		// This branch applies the same handling to the upper limit type as the lower one gets
		// above.
		if(field == compuScaleUpperLimitTypeField) {
			getCompuScale(false).getUpperLimit().setIntervalType(compuScaleUpperLimitTypeField.getSelection());
			getCompuScaleConst(false).getUpperLimit().setIntervalType(compuScaleUpperLimitTypeField.getSelection());
			getCompuScaleNumerator(false).getUpperLimit().setIntervalType(compuScaleUpperLimitTypeField.getSelection());
			getCompuScaleDenominator(false).getUpperLimit().setIntervalType(compuScaleUpperLimitTypeField.getSelection());
			if(compuScaleUpperLimitTypeField.getSelection()==IntervalTypeEnum.INFINITE) {
				compuScaleUpperLimitField.setEnabled(false);
				compuScaleUpperLimitField.setValue(null);
			} else {
				compuScaleUpperLimitField.setEnabled(true);
			}
			compuScaleLowerLimitField.validate();
			compuScaleUpperLimitField.validate();
			return true;
		}	
		return false;
	}
	
	/**
	 * Units are looked up in this package; any other context yields null.
	 */
	protected ARPackage getARPackage() {
		if (getControllerContext() instanceof ARPackage)
			return (ARPackage) getControllerContext();
		return null;
	}

	/**
	 * This override only delegates to the superclass.
	 */
	@Override
	public void setActionExecuter(ActionExecuter actionExecuter){
		super.setActionExecuter(actionExecuter);
	}
	
	/**
	 * Relabels every scale in both directions after a short-name change, using the suffixes the
	 * scale getters assign. For value "Speed" the labels become "Speed_Const", "Speed_Numerator",
	 * "Speed_Denominator", and "Speed" for the others. A formula holding both a numerator and a
	 * denominator ends as "_Denominator", because that check runs last.
	 */
	public void updateNames(String value) {
		List<Compu> compus = new ArrayList<Compu>();
		
		if(getSubject().getCompuInternalToPhys() != null) compus.add(getSubject().getCompuInternalToPhys());
		if(getSubject().getCompuPhysToInternal() != null) compus.add(getSubject().getCompuPhysToInternal());
		for(Compu compu: compus) { 
			if(compu.getCompuContentType() != null && compu.getCompuContentType() instanceof CompuScales) {
				for(CompuScale cs : ((CompuScales) compu.getCompuContentType()).getCompuScales()) {
					boolean set = false;
					if(cs.getCompuScaleContentsType() instanceof CompuScaleConstantContents) {
						cs.setShortLabel(value+"_Const");
						set = true;
					}
					if(cs.getCompuScaleContentsType() instanceof CompuScaleRationalFormula) {
						CompuScaleRationalFormula formula = ((CompuScaleRationalFormula)cs.getCompuScaleContentsType());
						if(formula != null && formula.getCompuRationalCoeffs()!=null) {
							if(formula.getCompuRationalCoeffs().getCompuNumerator()!=null) {
								cs.setShortLabel(value+"_Numerator");
								set = true;
							} 
							if(formula.getCompuRationalCoeffs().getCompuDenominator()!=null) {
								cs.setShortLabel(value+"_Denominator");
								set = true;
							}							
						}
					}
					if(!set) {
						cs.setShortLabel(value);
					}
				}
			}
		}
	}

	/**
	 * Treats a compu as empty unless its CompuScales holds a constant scale, or a rational formula
	 * with a numerator or denominator. A compu with only plain scales, or with content other than
	 * CompuScales, counts as empty. refreshFields uses this only when choosing the initial
	 * direction.
	 */
	private boolean compuIsEmpty(Compu compu) 	{
		if(compu.getCompuContentType() != null && compu.getCompuContentType() instanceof CompuScales) {
			
			for(CompuScale cs : ((CompuScales) compu.getCompuContentType()).getCompuScales()) {
				if(cs.getCompuScaleContentsType() instanceof CompuScaleConstantContents) {
					return false;
				}
				if(cs.getCompuScaleContentsType() instanceof CompuScaleRationalFormula) {
					CompuScaleRationalFormula formula = ((CompuScaleRationalFormula)cs.getCompuScaleContentsType());
					if(formula != null && formula.getCompuRationalCoeffs()!=null) {
						if(formula.getCompuRationalCoeffs().getCompuNumerator()!=null) {
							return false;
						} 
						if(formula.getCompuRationalCoeffs().getCompuDenominator()!=null) {
							return false;
						}
					}
				}
			}
		}
		
		return true;
	}
	
}
