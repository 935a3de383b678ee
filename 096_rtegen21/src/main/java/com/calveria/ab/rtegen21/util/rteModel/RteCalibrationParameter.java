/*
 * Models one calibration parameter for RTE generation. generate() turns the data flow path's
 * providing and requiring port contexts into one RteParameterProvider and a list of
 * RteParameterRequesters, and links each of them to its component type in the transformer. For
 * local kinds it also reads the multiple-instantiation flag from the internal behavior. The name
 * getters build C identifiers on first use and cache them in fields that start as empty strings,
 * so kind, calibration context and element prototype must be set before they are called.
 * getCalprmInitValue walks SwDataDefProps, CompuMethod and Compu to find a numeric init value, and
 * printing is handed to an RtePrinter visitor.
 */
package com.calveria.ab.rtegen21.util.rteModel;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.datatype.computationmethod.Compu;
import autosar21.swcomponent.datatype.computationmethod.CompuConst;
import autosar21.swcomponent.datatype.computationmethod.CompuConstContent;
import autosar21.swcomponent.datatype.computationmethod.CompuConstNumericContent;
import autosar21.swcomponent.datatype.computationmethod.CompuContent;
import autosar21.swcomponent.datatype.computationmethod.CompuMethod;
import autosar21.swcomponent.datatype.computationmethod.CompuScale;
import autosar21.swcomponent.datatype.computationmethod.CompuScaleConstantContents;
import autosar21.swcomponent.datatype.computationmethod.CompuScaleContents;
import autosar21.swcomponent.datatype.computationmethod.CompuScales;
import autosar21.swcomponent.datatype.datatypes.CompositeType;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.measurementandcalibration.datadefproperties.SwDataDefProps;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;

import java.util.ArrayList;
import java.util.List;

public class RteCalibrationParameter extends RteAbstractObject {

	private Rte rte;
	/**
	 * Stays null until setKind is called; with a null kind, none of the kind branches in
	 * generate() or the name getters match, so the names stay empty.
	 */
	private KindEnum kind = null;
	private RteDataFlowPath rteDataFlowPath;
	private List<RteParameterRequester> rteParameterRequesterList = new ArrayList<RteParameterRequester>();
	private RteParameterProvider rteParameterProvider;
	/**
	 * These name fields use the empty string to mean "not computed yet"; if a derivation also
	 * yields an empty string, it is retried on every call.
	 */
	private String calPrmDefinition = "";
	private String componentTypeName = "";
	private String portName = "";
	private String calprmElemProtoName = "";
	private String rteApiFunction = "";
	/**
	 * Stays false unless generate() finds a local kind whose calibration context is an
	 * InternalBehavior with the flag set to TRUE.
	 */
	private boolean supportMultipleInstance = false;

	private CalprmElementPrototype calprmElementPrototype;
	private Identifiable calibrationContext;

	public RteCalibrationParameter(Rte rte) {
		this.rte = rte;
		this.transformer = getRte().transformer;
	}

	public void generate() {
		if (null != rteDataFlowPath) {
			// With two or more providers no provider object is built, but the requesters below are
			// still created.
			if (rteDataFlowPath.getRtePPortContextList().size() > 1) {
				// A CalibrationParam can't be provided by two Components
				getTransformer().log.errorln(rteDataFlowPath.getCptAndPPortNames() + " are provided ports and are connected together.");
			} else if (rteDataFlowPath.getRtePPortContextList().size() == 1) {
				// The local variable is generated fully before it is stored in the field of the
				// same name, which getPortName later reads.
				RteParameterProvider rteParameterProvider = new RteParameterProvider(this);
				RtePortContext rtePortContext = rteDataFlowPath.getRtePPortContextList().get(0);
				rteParameterProvider.setRtePortContext(rtePortContext);
				rteParameterProvider.generate();
				this.rteParameterProvider = rteParameterProvider;

				// Store the link between RteParameterProvider and Port Component Type
				transformer.putRteObject2ComponentType(rteParameterProvider, rtePortContext.getPortContext().getType());
			}

			// Each requiring port context gets its own requester; every call to generate() appends
			// to the list again.
			for (RtePortContext rtePortContext : rteDataFlowPath.getRteRPortContextList()) {
				RteParameterRequester rteParameterRequester = new RteParameterRequester(this);
				rteParameterRequester.setRtePortContext(rtePortContext);
				rteParameterRequester.generate();
				getRteParameterRequesterList().add(rteParameterRequester);

				// Store the link between RteParameterRequester and Port Component Type
				transformer.putRteObject2ComponentType(rteParameterRequester, rtePortContext.getPortPrototype().getComponentType());
			}
		}

		// Boolean.TRUE.equals turns a missing (null) flag into false, so only an explicit TRUE
		// enables multiple instances.
		if (KindEnum.External != getKind()) {
			if (KindEnum.LocalShared == getKind() || KindEnum.LocalPerInstance == getKind()) {
				if (getCalibrationContext() instanceof InternalBehavior) {
					setSupportMultipleInstance(Boolean.TRUE.equals(((InternalBehavior) getCalibrationContext()).getSupportsMultipleInstantiation()));
				}
			}
		}
	}

	@Override
	public void printUsing(RtePrinter visitor) {
		visitor.print(this);
	}

	public Rte getRte() {
		return rte;
	}

	public RteDataFlowPath getRteDataFlowPath() {
		return rteDataFlowPath;
	}

	public void setRteDataFlowPath(RteDataFlowPath rteDataFlowPath) {
		this.rteDataFlowPath = rteDataFlowPath;
	}

	public List<RteParameterRequester> getRteParameterRequesterList() {
		return rteParameterRequesterList;
	}

	public RteParameterProvider getRteParameterProvider() {
		return rteParameterProvider;
	}

	public CalprmElementPrototype getCalprmElementPrototype() {
		return calprmElementPrototype;
	}

	public void setCalprmElementPrototype(CalprmElementPrototype calprmElementPrototype) {
		this.calprmElementPrototype = calprmElementPrototype;
	}

	public void setCalibrationContext(Identifiable calibrationContext) {
		this.calibrationContext = calibrationContext;
	}

	public Identifiable getCalibrationContext() {
		return calibrationContext;
	}

	private void setSupportMultipleInstance(boolean supportMultipleInstance) {
		this.supportMultipleInstance = supportMultipleInstance;
	}

	public boolean getSupportMultipleInstance() {
		return supportMultipleInstance;
	}

	/**
	 * The search order is SwDataDefProps, then CompuMethod, then Compu, then the Compu default
	 * value, then the CompuScales. Each missing level logs a warning or error and returns null, so
	 * callers must handle a null init value.
	 */
	public String getCalprmInitValue() {
		// Calibration parameter's init Value is read from the Compu of the
		// SwDataDefProps/CompuMethod
		SwDataDefProps swDataDefProps = getCalprmElementPrototype().getSwDataDefProps();
		if (swDataDefProps == null) {
			getTransformer().log.warningln("CalibrationParameter \"" + getCalprmElementPrototype().getShortName() + "\" does not contain any SwDataDefProps");
			getTransformer().log.warningln("Rte Generator only supports init values in SwDataDefProps");
			getTransformer().log.warningln("No init value will be set for CalibrationParameter \"" + getCalprmElementPrototype().getShortName() + "\"");
			return null;
		}
		CompuMethod compuMethod = swDataDefProps.getCompuMethod();
		if (compuMethod == null) {
			getTransformer().log.warningln("CalibrationParameter \"" + getCalprmElementPrototype().getShortName() + "\" does not contain any CompuMethod");
			getTransformer().log.warningln("Rte Generator only supports init values in CompuMethod");
			getTransformer().log.warningln("No init value will be set for CalibrationParameter \"" + getCalprmElementPrototype().getShortName() + "\"");
			return null;
		}

		// The internal-to-physical Compu is preferred; the physical-to-internal one is used only
		// when it is absent.
		Compu compu = compuMethod.getCompuInternalToPhys();
		// Fall back to compuPhysToInternal
		if (compu == null) {
			compu = compuMethod.getCompuPhysToInternal();
		}
		if (compu == null) {
			getTransformer().log.warningln("CompuMethod \"" + compuMethod.getShortName() + "\" does not contain any Compu");
			getTransformer().log.warningln("Rte Generator only supports init values in Compu");
			getTransformer().log.warningln("No init value will be set for CalibrationParameter \"" + getCalprmElementPrototype().getShortName() + "\"");
			return null;
		}

		// Try to find init value in CompuDefaultValue
		CompuConst compuDefaultValue = compu.getCompuDefaultValue();
		// A non-numeric default value ends the whole search with null instead of moving on to the
		// scales; a numeric default with an empty V does move on to them.
		if (compuDefaultValue != null) {
			CompuConstContent compuConstContentType = compuDefaultValue.getCompuConstContentType();
			if (!(compuConstContentType instanceof CompuConstNumericContent)) {
				getTransformer().log.warningln("Rte Generator only supports default CompuConst which contains CompuConstNumericContent. Default value in CompuMethod \"" + compuMethod.getShortName() + "\" is skiped.");
				return null;
			}
			String v = ((CompuConstNumericContent) compuConstContentType).getV();
			if (!v.isEmpty()) {
				return v;
			}
		}

		// Continue using CompuScales
		CompuContent compuContent = compu.getCompuContentType();
		if (!(compuContent instanceof CompuScales)) {
			getTransformer().log.errorln("Rte generator only supports compuContent which contains CompuScales. Init value in CompuMethod \"" + compuMethod.getShortName() + "\" can not be found.");
			return null;
		}

		List<CompuScale> compuScaleList = ((CompuScales) compuContent).getCompuScales();
		if (compuScaleList.isEmpty()) {
			getTransformer().log.errorln("CompuMethod \"" + compuMethod.getShortName() + "\" does not contain any CompuScale");
			return null;
		}

		// The first scale with a non-empty V wins: scales whose V values are "" and then "5" give
		// "5". A scale that is not a constant, or a constant that is not numeric, stops the search
		// with null even if a later scale would match.
		for (CompuScale compuScale : compuScaleList) {
			CompuScaleContents compuScaleContents = compuScale.getCompuScaleContentsType();
			if (!(compuScaleContents instanceof CompuScaleConstantContents)) {
				getTransformer().log.warningln("Rte generator only supports CompuScale which contains CompuScaleConstantContents. Rte Generator skips this CompuScale. CompuScale in CompuMethod \"" + compuMethod.getShortName() + "\" is skiped.");
				return null;
			}

			CompuConstContent compuConstContentType = ((CompuScaleConstantContents) compuScaleContents).getCompuConst().getCompuConstContentType();
			if (!(compuConstContentType instanceof CompuConstNumericContent)) {
				getTransformer().log.warningln("Rte Generator only supports CompuConst which contains CompuConstNumericContent. CompuConst in CompuMethod \"" + compuMethod.getShortName() + "\" is skiped.");
				return null;
			}

			String v = ((CompuConstNumericContent) compuConstContentType).getV();
			if (!v.isEmpty()) {
				return v;
			}
		}
		// Reached only when every scale was numeric but had an empty V.
		getTransformer().log.errorln("Configuration is inconsistent: CompuMethod \"" + compuMethod.getShortName() + "\" does not contains any CompuConstNumericContent with a V field initialized.");

		return null;
	}

	public void setKind(KindEnum kind) {
		this.kind = kind;
	}

	public KindEnum getKind() {
		return kind;
	}

	/**
	 * External kind gives "Rteg_Calprm_" + interface name + "_" + element name + "_" + an instance
	 * number from the data flow. Because the result is cached, that number is fetched once per
	 * object. Local kinds give "Rteg_Calprm_" + component name + "_" + element name, and any other
	 * kind returns "".
	 */
	public String getCalprmDefinition() {
		if (calPrmDefinition.isEmpty()) {
			if (KindEnum.External == getKind()) {
				String calPrmDefinitionPrefix = "Rteg_Calprm_" + getRteDataFlowPath().getCalprmInterface().getShortName() + "_" + getCalprmElemProtoName();
				calPrmDefinition = calPrmDefinitionPrefix + "_" + transformer.getDataFlow().getStringInstanceNumber(calPrmDefinitionPrefix);
			} else if (KindEnum.LocalShared == getKind() || KindEnum.LocalPerInstance == getKind()) {
				calPrmDefinition = "Rteg_Calprm_" + getComponentTypeName() + "_" + getCalprmElemProtoName();
			}
		}

		return calPrmDefinition;
	}

	/**
	 * For local kinds the name comes from the InternalBehavior's component. Any other context logs
	 * an internal error and leaves the name empty, so the next call tries again.
	 */
	protected String getComponentTypeName() {
		if (componentTypeName.isEmpty()) {
			if (KindEnum.LocalShared == getKind() || KindEnum.LocalPerInstance == getKind()) {
				if (getCalibrationContext() instanceof InternalBehavior) {
					componentTypeName = ((InternalBehavior) getCalibrationContext()).getComponent().getShortName();
				} else {
					getTransformer().log.errorln("Internal error - calibrationContext of \"" + getCalprmElementPrototype().getShortName() + "\" is not an InternalBehavior");
				}
			}
		}

		return componentTypeName;
	}

	/**
	 * Needs generate() to have built a provider first, which happens only when the path has
	 * exactly one providing port context.
	 */
	protected String getPortName() {
		if (portName.isEmpty()) {
			portName = getRteParameterProvider().getRtePortContext().getPortPrototype().getShortName();
		}

		return portName;
	}

	protected String getCalprmElemProtoName() {
		if (calprmElemProtoName.isEmpty()) {
			calprmElemProtoName = getCalprmElementPrototype().getShortName();
		}

		return calprmElemProtoName;
	}

	/**
	 * Local kinds get "Rte_CData_" + element name; other kinds log an internal error and receive
	 * "".
	 */
	public String getRteApiFunction() {
		if (rteApiFunction.isEmpty()) {
			if (KindEnum.LocalShared != getKind() && KindEnum.LocalPerInstance != getKind()) {
				getTransformer().log.errorln("Internal Error - getRteApiFunction must not be called for this kind of calibration parameter");
			} else {
				rteApiFunction = "Rte_CData_" + getCalprmElemProtoName();
			}
		}

		return rteApiFunction;
	}
	
	/**
	 * Needs setCalprmElementPrototype to have been called; a type that is a CompositeType counts
	 * as composite data.
	 */
	public boolean isCompositeData() {
		return calprmElementPrototype.getType() instanceof CompositeType;
	}
}
