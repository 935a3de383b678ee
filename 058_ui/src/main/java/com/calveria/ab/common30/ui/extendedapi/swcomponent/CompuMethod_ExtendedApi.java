/*
 * Converts between a plain enumeration (named integer literals with an optional default) and an
 * AUTOSAR CompuMethod whose internal-to-physical Compu holds one single-value CompuScale per
 * literal. It also tags CompuMethods with a "type" marker kept in an admin-data special data
 * group. Dialog entry points pair a packageable-element controller with either the enumeration
 * editor or the linearisation editor, and the dialog edits a CompuMethod subject. A cancelled
 * dialog deletes the new subject; an accepted one is added to the package when it is not already
 * contained. EnumerationFieldGroup keeps an Enumeration mirror of its subject and rebuilds the
 * CompuMethod from it after every edit. LinearisationController keeps a rational-formula scale and
 * a constant scale for each direction.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.genericstructure.commonpatterns.admindata.AdminData;
import autosar3x.genericstructure.commonpatterns.specialdata.Sd;
import autosar3x.genericstructure.commonpatterns.specialdata.Sdg;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.datatype.computationmethod.Compu;
import autosar3x.swcomponent.datatype.computationmethod.CompuConst;
import autosar3x.swcomponent.datatype.computationmethod.CompuConstContent;
import autosar3x.swcomponent.datatype.computationmethod.CompuConstNumericContent;
import autosar3x.swcomponent.datatype.computationmethod.CompuConstTextContent;
import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;
import autosar3x.swcomponent.datatype.computationmethod.CompuNominatorDenominator;
import autosar3x.swcomponent.datatype.computationmethod.CompuScale;
import autosar3x.swcomponent.datatype.computationmethod.CompuScaleConstantContents;
import autosar3x.swcomponent.datatype.computationmethod.CompuScaleRationalFormula;
import autosar3x.swcomponent.datatype.computationmethod.CompuScales;
import autosar3x.swcomponent.datatype.computationmethod.ComputationmethodFactory;
import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar3x.swcomponent.datatype.localconstraints.Limit;
import autosar3x.swcomponent.datatype.valuemodel.Vt;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.ui.controller.swcomponent.CompuMethodController;
import com.calveria.ab.common30.ui.extendedapi.Documentation_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.RegexValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;

/**
 * Only static helpers and nested static classes live here; nothing reads or writes instance state
 * of this outer class.
 */
public class CompuMethod_ExtendedApi
{
   /**
    * Marker stored under TYPE by createOrUpdateCompuMethod for new targets;
    * EnumerationFieldGroup.refreshFields shows the enum editor only for subjects carrying it.
    */
   public static final String TYPE_ENUM = "enum";

   /**
    * Marker that createLinearisation stores on every new linearisation before its dialog opens.
    */
   public static final String TYPE_LINEAR = "linear";

   /**
    * Gid of the special data group that holds the model properties; both property accessors find
    * the group by exact string match on this value.
    */
   public static final String EDITION_NSURI = "http://www.calveria.com/autosar/edition";

   /**
    * Sd gid under which the enum or linear marker is stored.
    */
   public static final String TYPE = "type";

   /**
    * Mutable name/value pair with no equals override, so List.contains, List.equals and
    * Enumeration.equals compare literals by object identity. createOrUpdateEnumeration reuses
    * existing Literal objects so that this identity survives a rebuild.
    */
   public static class Literal
   {
      /**
       * Becomes the scale's short label and the text of its constant Vt, and it is the key used to
       * match the default value back.
       */
      public String name;

      /**
       * Becomes both the lower and the upper limit text of the literal's scale.
       */
      public int value;

      public Literal(String l, int v)
      {
         this.name = l;
         this.value = v;
      }

      @Override
      public String toString()
      {
         // A literal named ON with value 1 renders as "ON   [1]".
         return name + "   [" + value + "]";
      }
   }

   /**
    * In-memory form of an enumeration CompuMethod, exchanged with the model through
    * createOrUpdateCompuMethod and createOrUpdateEnumeration.
    */
   public static class Enumeration
   {
      public Literal defaultLiteral;

      /**
       * Final, so callers change it in place. EnumerationFieldGroup hands this same list object to
       * the default choice as its value range.
       */
      public final List<Literal> literals;

      public Enumeration()
      {
         // Empty enumeration with no default literal.
         this(null, null);
      }

      public Enumeration(Literal defaultLiteral, Collection<Literal> literals)
      {
         super();
         // The collection is copied into a new list, so clearing this list later leaves the source
         // alone; createOrUpdateEnumeration relies on this for its snapshot.
         this.literals = new ArrayList<>();

         this.defaultLiteral = defaultLiteral;
         if (literals != null)
            this.literals.addAll(literals);
      }

      /**
       * Appends without checking for duplicate names or values.
       */
      public void addLiteral(String l, int v)
      {
         literals.add(new Literal(l, v));
      }

      public Literal getDefaultLiteral()
      {
         return defaultLiteral;
      }

      @Override
      public boolean equals(Object obj)
      {
         // Two enumerations are equal when their defaults match (null-safe) and their literal
         // lists hold the same objects in the same order.
         if (obj instanceof Enumeration)
         {
            Enumeration other = (Enumeration) obj;

            if (defaultLiteral == null ? other.defaultLiteral != null : //
                  !defaultLiteral.equals(other.defaultLiteral))
               return false;

            return literals.equals(other.literals);
         }
         return false;
      }

      @Override
      public String toString()
      {
         // Two literals render, for example, as "Enum[A   [0], B   [1]]".
         return "Enum" + literals;
      }
   }

   /**
    * Yields false when the property is absent, because type.equals(null) is false; the type
    * argument itself must be non-null.
    */
   public static boolean isTyped(CompuMethod source, String type)
   {
      return type.equals(getModelProperty(source, TYPE));
   }

   /**
    * Rebuilds the target's internal-to-physical conversion from scratch. An existing target keeps
    * its identity, name and admin data, and only a newly created target gets the enum marker. A
    * null source leaves the target with no conversion at all. For example, literal ("ON", 1)
    * becomes a scale labelled ON with closed limits 1..1 and a constant text Vt "ON".
    */
   public static CompuMethod createOrUpdateCompuMethod(Enumeration source, CompuMethod target)
   {
      Autosar3xFactory factory = Autosar3xFactory.eINSTANCE;

      if (target == null)
      {
         target = factory.createCompuMethod();
         setModelProperty(target, TYPE, TYPE_ENUM);
      }

      // Clearing first drops every old scale and the old default, even when the source is null.
      target.setCompuInternalToPhys(null);

      if (source == null)
         return target;

      Compu compu = factory.createCompu();
      target.setCompuInternalToPhys(compu);
      CompuScales compuScales = factory.createCompuScales();
      compu.setCompuContentType(compuScales);

      // One scale is added per literal, in list order; duplicate values are not filtered here.
      for (Literal oneLiteral : source.literals)
      {
         CompuScale oneCompuScale = factory.createCompuScale();
         oneCompuScale.setShortLabel(oneLiteral.name);

         // Lower and upper limits are both the literal's value and both closed, so each scale
         // covers exactly one internal value, e.g. [3, 3].
         Limit lowerLimit = factory.createLimit();
         lowerLimit.setText(Integer.toString(oneLiteral.value));
         lowerLimit.setIntervalType(IntervalTypeEnum.CLOSED);
         oneCompuScale.setLowerLimit(lowerLimit);

         Limit upperLimit = factory.createLimit();
         upperLimit.setText(Integer.toString(oneLiteral.value));
         upperLimit.setIntervalType(IntervalTypeEnum.CLOSED);
         oneCompuScale.setUpperLimit(upperLimit);

         CompuScaleConstantContents compuScaleConstantContents = factory
               .createCompuScaleConstantContents();
         oneCompuScale.setCompuScaleContentsType(compuScaleConstantContents);
         CompuConst compuDefaultValue = factory.createCompuConst();
         compuScaleConstantContents.setCompuConst(compuDefaultValue);
         CompuConstTextContent compuConstContentType = factory.createCompuConstTextContent();
         compuDefaultValue.setCompuConstContentType(compuConstContentType);
         Vt vt = factory.createVt();

         // Vt has mixed content, so its name is added as a text entry of the feature map, not set
         // as a plain attribute.
         FeatureMapUtil.addText(vt.getMixed(), oneLiteral.name);
         compuConstContentType.setVt(vt);

         compuScales.getCompuScales().add(oneCompuScale);
      }

      // The default is stored as the Compu's default value carrying only the literal's name;
      // createOrUpdateEnumeration matches it back by that name.
      if (source.defaultLiteral != null)
      {
         CompuConst compuDefaultValue = factory.createCompuConst();
         compu.setCompuDefaultValue(compuDefaultValue);
         CompuConstTextContent compuConstContentType = factory.createCompuConstTextContent();
         compuDefaultValue.setCompuConstContentType(compuConstContentType);
         Vt vt = factory.createVt();

         FeatureMapUtil.addText(vt.getMixed(), source.defaultLiteral.name);
         compuConstContentType.setVt(vt);
      }

      return target;
   }

   /**
    * Reads the CompuMethod back into the target, or into a new Enumeration when the target is
    * null. The target comes back unchanged when there is no Compu or no content. When content is
    * present it must be CompuScales for the cast below. Literal order follows scale order.
    */
   public static Enumeration createOrUpdateEnumeration(CompuMethod source, Enumeration target)
   {
      if (target == null)
         target = new Enumeration();

      Compu compu = source.getCompuInternalToPhys();
      if (compu == null)
         return target;

      CompuScales compuScales = (CompuScales) compu.getCompuContentType();
      if (compuScales == null)
         return target;

      // Snapshot of the current literals, taken before the list is cleared, so existing Literal
      // objects can be found again by value.
      Enumeration oldEnum = new Enumeration(target.defaultLiteral, target.literals);
      target.literals.clear();

      // Values already taken. A later scale with the same value is skipped, so the first one wins;
      // scales A=0, B=0, C=1 give literals A(0) and C(1).
      List<Integer> usedValues = new ArrayList<Integer>();
      for (CompuScale oneCompuScale : compuScales.getCompuScales())
      {
         String name = oneCompuScale.getShortLabel();

         try
         {
            // Only the lower limit is read. A missing limit or non-integer text throws, the catch
            // below swallows it, and that scale is left out.
            int value = Integer.valueOf(oneCompuScale.getLowerLimit().getText());

            if (!usedValues.contains(value))
            {
               usedValues.add(value);
               Literal newLiteral = null;

               // if literal was already defined, preserve this one (in order
               // not to loose default information)
               for (Literal literal : oldEnum.literals)
               {
                  if (literal.value == value)
                  {
                     // The old object is kept and only its name is updated, so references to it
                     // held as the default or the list selection stay valid.
                     newLiteral = literal;
                     newLiteral.name = name;
                     break;
                  }
               }

               if (newLiteral == null)
                  newLiteral = new Literal(name, value);

               target.literals.add(newLiteral);

            }
         }
         catch (Exception e)
         {}
      }

      // The default is resolved by name against the rebuilt list, and the first literal with that
      // name wins. If no name matches, defaultLiteral keeps its previous value. The content is
      // cast to text content as written by createOrUpdateCompuMethod.
      if (compu.getCompuDefaultValue() != null)
      {
         CompuConst compuDefaultValue = compu.getCompuDefaultValue();
         CompuConstTextContent compuConstContentType = (CompuConstTextContent) compuDefaultValue
               .getCompuConstContentType();

         String name = EObjectUtil.getFeatureMapText(compuConstContentType.getVt().getMixed());

         for (Literal literal : target.literals)
         {
            if (literal.name.equals(name))
            {
               target.defaultLiteral = literal;
               break;
            }
         }
      }
      return target;

   }

   /**
    * Creates each missing level on the way (admin data, the properties Sdg, its contents, the
    * keyed Sd), then stores the value as the Sd's only text. A null identifiable is ignored.
    */
   public static void setModelProperty(Identifiable identifiable, String key, String value)
   {
      if (identifiable == null)
         return;

      Autosar3xFactory factory = Autosar3xFactory.eINSTANCE;
      AdminData adminData = identifiable.getAdminData();

      if (adminData == null)
      {
         adminData = factory.createAdminData();
         identifiable.setAdminData(adminData);
      }

      // look for special data group
      Sdg propertiesSdg = null;
      // Takes the first group whose gid matches; calling equals on the constant tolerates groups
      // with a null gid.
      for (Sdg currentSdg : adminData.getSdgs())
      {
         if (EDITION_NSURI.equals(currentSdg.getGid()))
         {
            propertiesSdg = currentSdg;
            break;

         }
      }

      if (propertiesSdg == null)
      {
         propertiesSdg = factory.createSdg();
         propertiesSdg.setGid(EDITION_NSURI);
         adminData.getSdgs().add(propertiesSdg);
      }

      if (propertiesSdg.getSdgContentsType() == null)
      {
         propertiesSdg.setSdgContentsType(factory.createSdgContents());
      }

      Sd typeSd = null;
      List<Sd> sds = propertiesSdg.getSdgContentsType().getSds();
      // The loop does not break, so if several Sd entries share the key, the last one is updated;
      // getModelProperty picks the same entry.
      for (Sd currentSd : sds)
      {
         if (currentSd.getGid().equals(key))
            typeSd = currentSd;
      }

      if (typeSd == null)
      {
         typeSd = factory.createSd();
         typeSd.setGid(key);
         sds.add(typeSd);

      }

      // Clearing before adding makes the value replace the old one rather than append, and
      // getModelProperty reads entry 0.
      typeSd.getMixed().clear();
      typeSd.getMixed().add(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_Text(), value);

   }

   /**
    * Walks the same path as setModelProperty without creating anything, and returns null as soon
    * as any level is missing.
    */
   public static String getModelProperty(Identifiable identifiable, String key)
   {
      if (identifiable == null)
         return null;

      AdminData adminData = identifiable.getAdminData();

      if (adminData == null)
         return null;

      // look for special data group
      Sdg propertiesSdg = null;
      for (Sdg currentSdg : adminData.getSdgs())
      {
         if (currentSdg.getGid() != null && currentSdg.getGid().equals(EDITION_NSURI))
         {
            propertiesSdg = currentSdg;
            break;

         }
      }

      if (propertiesSdg == null)
         return null;

      if (propertiesSdg.getSdgContentsType() == null)
         return null;

      Sd typeSd = null;
      List<Sd> sds = propertiesSdg.getSdgContentsType().getSds();
      for (Sd currentSd : sds)
      {
         if (currentSd.getGid().equals(key))
            typeSd = currentSd;
      }

      if (typeSd != null && !typeSd.getMixed().isEmpty())
      {
         // Returns the first mixed-content entry's value as a String, which is the text stored by
         // setModelProperty.
         return (String) typeSd.getMixed().get(0).getValue();
      }

      return null;
   }

   /**
    * Creates an enum-tagged CompuMethod with no conversion yet and opens the enumeration dialog on
    * it. On cancel the object is deleted and null is returned. Otherwise it is added to the
    * package unless something has already contained it.
    */
   public static CompuMethod createEnumaration(ARPackage currentPackage, DialogToolkit dialogUtil)
   {
      CompuMethod compuMethod = createOrUpdateCompuMethod(null, null);

      try {
         editEnumeration(compuMethod, currentPackage, dialogUtil);
      }
      catch (OperationCanceledException e)
      {
         // EcoreUtil.delete detaches the object from any container and clears references to it.
         EcoreUtil.delete(compuMethod);
         return null;
      }


      // Added only when the dialog has not already placed the method in a package, so it is never
      // added twice.
      if (compuMethod.getARPackage() == null)
         currentPackage.getElements().add(compuMethod);
      return compuMethod;
   }

   /**
    * Edits an existing method inside its own package. A cancel propagates as
    * OperationCanceledException to the caller, and the method is not deleted.
    */
   public static CompuMethod editEnumeration(CompuMethod compuMethod, DialogToolkit dialogUtil)
   {
      ARPackage currentPackage = compuMethod.getARPackage();

      editEnumeration(compuMethod, currentPackage, dialogUtil);

      return compuMethod;
   }

   /**
    * The first sub-controller handles the packageable-element fields and the second the enum
    * fields, with the package as context. Any result other than OK becomes
    * OperationCanceledException, so each caller decides its own cleanup.
    */
   private static void editEnumeration(CompuMethod compuMethod, ARPackage currentPackage,
         DialogToolkit dialogUtil)
   {
      /*
       * Case of container editor: Dialog that create CompuMethod
       */
      ABCompoundController<CompuMethod> controller =
            new ABCompoundController<CompuMethod>(new PackageableElementController(),
                  new EnumerationFieldGroup());
      controller.setContext(currentPackage);

      ABControllerDialog dialog = new ABControllerDialog("Create - Edit Enumeration", controller);
      dialog.setActionExecuter(DialogToolkit.createActionExecuter(currentPackage));
      dialog.setSubject(compuMethod);
      if (dialog.open() != Window.OK)
         throw new OperationCanceledException();
   }

   /**
    * Opens a general CompuMethod dialog on a new method seeded with an empty internal-to-physical
    * Compu. It returns null after deleting the method on cancel, and otherwise returns the
    * controller's subject, adding it to the package if it has none.
    */
   public static CompuMethod createCompuMethod(ARPackage currentARPackage)
   {
      /*
       * Case of container editor: Dialog that create CompuMethod
       */
      ABCompoundController<CompuMethod> controller =
            new ABCompoundController<CompuMethod>(new PackageableElementController(),
                  new CompuMethodController())
            {
               @Override
               public boolean updateModel(IField field)
               {
                  // Sub-controller indexes follow constructor order: 0 is the packageable-element
                  // controller and 1 the CompuMethodController.
                  IdentifiableController ctrl0 = (IdentifiableController) getSubController(0);

                  CompuMethodController ctrl1 = (CompuMethodController) getSubController(1);

                  // A short-name edit is passed on to CompuMethodController.updateNames before the
                  // normal handling runs.
                  if (field == ctrl0.getShortnameField())
                  {
                     ctrl1.updateNames(ctrl0.getShortnameField().getValue());
                  }

                  return super.updateModel(field);
               }
            };
      controller.setContext(currentARPackage);
      controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
      ABControllerDialog dialog = new ABControllerDialog("Create CompuMethod", controller);
      CompuMethod compuMethod =
            Autosar3xFactory.eINSTANCE.createCompuMethod();

      compuMethod.setCompuInternalToPhys(Autosar3xFactory.eINSTANCE.createCompu());

      dialog.setSubject(compuMethod);

      if (dialog.open() != Window.OK)
      {
         EcoreUtil.delete(compuMethod);
         return null;
      }

      // The subject is read back from the controller, not taken from the local variable.
      CompuMethod newCompuMethod = controller.getSubject();

      if (newCompuMethod.getARPackage() == null)
         currentARPackage.getElements().add(newCompuMethod);

      return newCompuMethod;
   }

   /**
    * Opens the linearisation dialog on a new linear-tagged CompuMethod, and returns null after
    * deleting it on cancel. The anonymous element controller copies short-name edits into every
    * scale the LinearisationController has cached so far; here constant scales get the bare short
    * name, unlike the "_Const" label the scale getters give them on creation.
    */
   public static CompuMethod createLinearisation(ARPackage currentARPackage)
   {
      /*
       * Case of container editor: Dialog that create CompuMethod
       */
      final LinearisationController linearisationController = new LinearisationController();
      IdentifiableController identifiableController =
            new PackageableElementController() {
               @Override
               public boolean updateModel(IField field)
               {
                  // The base update runs first, and labels are synced only when it reports a real
                  // change.
                  boolean modified = super.updateModel(field);
                  if (modified)
                  {
                     // shortnameField is inherited from the element controller; other fields leave
                     // the labels alone.
                     if (field == shortnameField) {
                        // Each scale is cached only once its getter has run, so scales not created
                        // yet are skipped.
                        if (linearisationController.compuScaleNominDenom1 != null)
                           linearisationController.compuScaleNominDenom1.setShortLabel(
                                 getSubject().getShortName());
                        if (linearisationController.compuScaleNominDenom2 != null)
                           linearisationController.compuScaleNominDenom2.setShortLabel(
                                 getSubject().getShortName());
                        if (linearisationController.compuScaleConst1 != null)
                           linearisationController.compuScaleConst1.setShortLabel(
                                 getSubject().getShortName());
                        if (linearisationController.compuScaleConst2 != null)
                           linearisationController.compuScaleConst2.setShortLabel(
                                 getSubject().getShortName());
                     }
                     return true;
                  }
                  return false;
               }
      };

      ABCompoundController<CompuMethod> controller =
            new ABCompoundController<CompuMethod>(identifiableController, linearisationController);
      controller.setContext(currentARPackage);
      controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
      CompuMethod newCompuMethod =
            Autosar3xFactory.eINSTANCE.createCompuMethod();
      // Tagged before the dialog opens so the marker is present on whatever is accepted.
      setModelProperty(newCompuMethod, TYPE, TYPE_LINEAR);
      // In the model, a is stored as the numerator and b as the denominator of the
      // rational-formula scale, and c in a separate constant scale.
      ABControllerDialog dialog = new ABControllerDialog("Create Linearisation (a/b . x + c)",
            controller);

      dialog.setSubject(newCompuMethod);

      if (dialog.open() != Window.OK)
      {
         EcoreUtil.delete(newCompuMethod);
         return null;
      }

      newCompuMethod = controller.getSubject();

      if (newCompuMethod.getARPackage() == null)
      {
         currentARPackage.getElements().add(newCompuMethod);
      }

      return newCompuMethod;
   }


/**
 * Edits both conversion directions of a linear CompuMethod. Per direction, a checkbox attaches or
 * detaches the Compu, a hidden or shown page holds the a, b and c text fields, and private fields
 * cache the Compu, coefficient objects and scales once found or created. The caches are never
 * reset, so an instance serves a single subject.
 */
public static class LinearisationController extends ABController<CompuMethod>
{
   protected CheckBoxField createIntToPhysField;
   protected CheckBoxField createPhysToIntField;
   protected MultiPageCompositeField multipageIntToPhys;
   protected CompositeField pageIntToPhys;
   protected TextField a1Field;
   protected TextField b1Field;
   protected TextField c1Field;
   /**
    * Holds the Compu even after it is detached from the subject, so checking the box again
    * reattaches the same object.
    */
   private Compu intToPhys;
   /**
    * a1 and b1 are the numerator and denominator; c1 is the constant; each is filled on first
    * access by its getter.
    */
   private CompuNominatorDenominator a1;
   private CompuNominatorDenominator b1;
   private CompuConst c1;
   /**
    * Scales cached by the getters; createLinearisation's name sync reads these fields directly.
    */
   private CompuScale compuScaleNominDenom1;
   private CompuScale compuScaleConst1;
   protected MultiPageCompositeField multipagePhysToInt;
   protected CompositeField pagePhysToInt;
   protected TextField a2Field;
   protected TextField b2Field;
   protected TextField c2Field;
   private Compu physToInt;
   private CompuNominatorDenominator a2;
   private CompuNominatorDenominator b2;
   private CompuConst c2;
   private CompuScale compuScaleNominDenom2;
   private CompuScale compuScaleConst2;

   public LinearisationController()
   {
      // The no-argument form uses the default style; the other constructor takes style flags such
      // as READ_ONLY or FORM_EDITOR.
      style = ABStyles.DEFAULT;
   }

   public LinearisationController(int style)
   {
      this.style = style;
   }

   /**
    * Builds the checkbox, coefficient fields and single-page container for each direction. Integer
    * validators are set only when the style is not read-only. Default values a=0, b=1, c=0 are
    * filled only outside FORM_EDITOR style, where refreshFields fills them from the model instead.
    */
   @Override
   public CompositeField createFields()
   {

      createIntToPhysField = new CheckBoxField("Create Internal To Physical");

      a1Field = new TextField("a");
      if (!hasStyle(ABStyles.READ_ONLY))
         a1Field.setValidator(DialogUtils.getIntegerValidator());
      if (!hasStyle(ABStyles.FORM_EDITOR))
         a1Field.setValue("0");
      b1Field = new TextField("b");
      if (!hasStyle(ABStyles.READ_ONLY))
         b1Field.setValidator(DialogUtils.getIntegerValidator());
      if (!hasStyle(ABStyles.FORM_EDITOR))
         b1Field.setValue("1");
      c1Field = new TextField("c");
      if (!hasStyle(ABStyles.READ_ONLY))
         c1Field.setValidator(DialogUtils.getIntegerValidator());
      if (!hasStyle(ABStyles.FORM_EDITOR))
         c1Field.setValue("0");

      SectionField sectionInternalToPhysical = new SectionField("Internal To Physical",
            new IField[] { a1Field, b1Field, c1Field });

      pageIntToPhys = new CompositeField("", new IField[] { sectionInternalToPhysical });

      multipageIntToPhys = new MultiPageCompositeField("", new IField[] { pageIntToPhys });
      // No page is selected, so the coefficients stay hidden until the checkbox is set.
      multipageIntToPhys.setSelection(null);


      createPhysToIntField = new CheckBoxField("Create Physical To Internal");

      a2Field = new TextField("a");
      if (!hasStyle(ABStyles.READ_ONLY))
         a2Field.setValidator(DialogUtils.getIntegerValidator());
      if (!hasStyle(ABStyles.FORM_EDITOR))
         a2Field.setValue("0");
      b2Field = new TextField("b");
      if (!hasStyle(ABStyles.READ_ONLY))
         b2Field.setValidator(DialogUtils.getIntegerValidator());
      if (!hasStyle(ABStyles.FORM_EDITOR))
         b2Field.setValue("1");
      c2Field = new TextField("c");
      if (!hasStyle(ABStyles.READ_ONLY))
         c2Field.setValidator(DialogUtils.getIntegerValidator());
      if (!hasStyle(ABStyles.FORM_EDITOR))
         c2Field.setValue("0");

      SectionField sectionPhysicalToInternal = new SectionField("Physical To Internal",
            new IField[] { a2Field, b2Field, c2Field });

      pagePhysToInt = new CompositeField("", new IField[] { sectionPhysicalToInternal });

      multipagePhysToInt = new MultiPageCompositeField("", new IField[] { pagePhysToInt });
      multipagePhysToInt.setSelection(null);

      CompositeField fields = new CompositeField("Linearisation",
            new IField[] { createIntToPhysField, multipageIntToPhys, createPhysToIntField,
                  multipagePhysToInt });
      return fields;

   }

   @Override
   public void refreshFields()
   {
      // Nothing to show before a subject is set.
      if (getSubject() == null)
         return;

      // Only the form editor loads coefficients from the model; a dialog keeps the defaults set in
      // createFields.
      if (hasStyle(ABStyles.FORM_EDITOR))
      {
         refreshIntToPhys();
         refreshPhysToInt();
      }

      super.refreshFields();
   }

   @Override
   public boolean updateModel(IField field)
   {
      // Inherited fields are handled by the base class first, and then no local field is checked.
      if (super.updateModel(field))
         return true;

      // In read-only style local field events never change the model.
      if (hasStyle(ABStyles.READ_ONLY))
         return false;

      if (field == createIntToPhysField)
      {
         // Checking attaches the cached or new Compu, ensures it has CompuScales content, and
         // writes the current field values into it.
         if (createIntToPhysField.getValue())
         {
            multipageIntToPhys.setSelection(pageIntToPhys);

            getSubject().setCompuInternalToPhys(getInternalToPhys());
            if (getInternalToPhys().getCompuContentType() == null)
            {
               CompuScales cs = Autosar3xFactory.eINSTANCE.createCompuScales();
               getInternalToPhys().setCompuContentType(cs);
            }
            updateIntToPhys();
         }
         else
         {
            // Unchecking removes the content and detaches the Compu; the Compu object itself stays
            // cached for later reuse.
            multipageIntToPhys.setSelection(null);
            getInternalToPhys().setCompuContentType(null);
            getSubject().setCompuInternalToPhys(null);
         }
         return true;
      }
      else
      if (field == createPhysToIntField)
      {
         if (createPhysToIntField.getValue())
         {
            multipagePhysToInt.setSelection(pagePhysToInt);

            getSubject().setCompuPhysToInternal(getPhysToInternal());
            if (getPhysToInternal().getCompuContentType() == null)
            {
               CompuScales cs = Autosar3xFactory.eINSTANCE.createCompuScales();
               getPhysToInternal().setCompuContentType(cs);
            }
            updatePhysToInt();
         }
         else
         {
            multipagePhysToInt.setSelection(null);
            getPhysToInternal().setCompuContentType(null);
            getSubject().setCompuPhysToInternal(null);
         }
         return true;
      }
      else
      if (field == a1Field || field == b1Field || field == c1Field)
      {
         updateIntToPhys();
         return true;
      }
      else
      if (field == a2Field || field == b2Field || field == c2Field)
      {
         updatePhysToInt();
         return true;
      }

      return false;
   }

   protected ARPackage getARPackage()
   {
      if (getControllerContext() instanceof ARPackage)
      {
         return (ARPackage) getControllerContext();
      }
      return null;
   }

   /**
    * Prefers the subject's Compu and caches it. Otherwise it returns the cached Compu or a new
    * one, and it never attaches the Compu to the subject itself.
    */
   public Compu getInternalToPhys()
   {
      if (getSubject().getCompuInternalToPhys() != null)
         intToPhys = getSubject().getCompuInternalToPhys();
      else
      {
         if (intToPhys == null)
            intToPhys = Autosar3xFactory.eINSTANCE.createCompu();
      }
      return intToPhys;
   }

   public Compu getPhysToInternal()
   {
      if (getSubject().getCompuPhysToInternal() != null)
         physToInt = getSubject().getCompuPhysToInternal();
      else
      {
         if (physToInt == null)
            physToInt = Autosar3xFactory.eINSTANCE.createCompu();
      }
      return physToInt;
   }

   /**
    * Ensures CompuScales content, then on first call takes the first scale holding a rational
    * formula, or creates one labelled with the short name and appends it. The result is cached
    * even if later removed from the list. The subject's internal-to-physical Compu must already be
    * set.
    */
   public CompuScale getCompuScaleIntToPhysNominDenom()
   {
      if (getSubject().getCompuInternalToPhys().getCompuContentType() == null)
      {
         getInternalToPhys().setCompuContentType(
               ComputationmethodFactory.eINSTANCE.createCompuScales());
      }
      if (compuScaleNominDenom1 == null)
      {
         for (CompuScale cs : ((CompuScales) getSubject().getCompuInternalToPhys()
               .getCompuContentType()).getCompuScales())
         {
            if (cs.getCompuScaleContentsType() instanceof CompuScaleRationalFormula)
            {
               compuScaleNominDenom1 = cs;
               return compuScaleNominDenom1;
            }
         }
         compuScaleNominDenom1 = ComputationmethodFactory.eINSTANCE.createCompuScale();
         compuScaleNominDenom1.setShortLabel(getSubject().getShortName());
         ((CompuScales) getSubject().getCompuInternalToPhys().getCompuContentType())
               .getCompuScales().add(compuScaleNominDenom1);

         return compuScaleNominDenom1;
      }
      else
         return compuScaleNominDenom1;
   }

   /**
    * Same lookup for the constant-contents scale; a new one is labelled with a "_Const" suffix,
    * e.g. short name Speed gives Speed_Const.
    */
   public CompuScale getCompuScaleIntToPhysConst()
   {
      if (getSubject().getCompuInternalToPhys().getCompuContentType() == null)
      {
         getInternalToPhys().setCompuContentType(
               ComputationmethodFactory.eINSTANCE.createCompuScales());
      }
      if (compuScaleConst1 == null)
      {
         for (CompuScale cs : ((CompuScales) getSubject().getCompuInternalToPhys()
               .getCompuContentType()).getCompuScales())
         {
            if (cs.getCompuScaleContentsType() instanceof CompuScaleConstantContents)
            {
               compuScaleConst1 = cs;
               return compuScaleConst1;
            }
         }
         compuScaleConst1 = ComputationmethodFactory.eINSTANCE.createCompuScale();
         compuScaleConst1.setShortLabel(getSubject().getShortName() + "_Const");
         ((CompuScales) getSubject().getCompuInternalToPhys().getCompuContentType())
               .getCompuScales().add(compuScaleConst1);

         return compuScaleConst1;
      }
      else
         return compuScaleConst1;
   }

   /**
    * Physical-to-internal counterpart of getCompuScaleIntToPhysNominDenom, using the phys-to-int
    * Compu and the second cache field.
    */
   public CompuScale getCompuScalePhysToIntNominDenom()
   {
      if (getSubject().getCompuPhysToInternal().getCompuContentType() == null)
      {
         getPhysToInternal().setCompuContentType(
               ComputationmethodFactory.eINSTANCE.createCompuScales());
      }
      if (compuScaleNominDenom2 == null)
      {
         for (CompuScale cs : ((CompuScales) getSubject().getCompuPhysToInternal()
               .getCompuContentType()).getCompuScales())
         {
            if (cs.getCompuScaleContentsType() instanceof CompuScaleRationalFormula)
            {
               compuScaleNominDenom2 = cs;
               return compuScaleNominDenom2;
            }
         }
         compuScaleNominDenom2 = ComputationmethodFactory.eINSTANCE.createCompuScale();
         compuScaleNominDenom2.setShortLabel(getSubject().getShortName());
         ((CompuScales) getSubject().getCompuPhysToInternal().getCompuContentType())
               .getCompuScales().add(compuScaleNominDenom2);

         return compuScaleNominDenom2;
      }
      else
         return compuScaleNominDenom2;
   }

   /**
    * Physical-to-internal counterpart of getCompuScaleIntToPhysConst, also labelling new scales
    * with "_Const".
    */
   public CompuScale getCompuScalePhysToIntConst()
   {
      if (getSubject().getCompuPhysToInternal().getCompuContentType() == null)
      {
         getPhysToInternal().setCompuContentType(
               ComputationmethodFactory.eINSTANCE.createCompuScales());
      }
      if (compuScaleConst2 == null)
      {
         for (CompuScale cs : ((CompuScales) getSubject().getCompuPhysToInternal()
               .getCompuContentType()).getCompuScales())
         {
            if (cs.getCompuScaleContentsType() instanceof CompuScaleConstantContents)
            {
               compuScaleConst2 = cs;
               return compuScaleConst2;
            }
         }
         compuScaleConst2 = ComputationmethodFactory.eINSTANCE.createCompuScale();
         compuScaleConst2.setShortLabel(getSubject().getShortName() + "_Const");
         ((CompuScales) getSubject().getCompuPhysToInternal().getCompuContentType())
               .getCompuScales().add(compuScaleConst2);

         return compuScaleConst2;
      }
      else
         return compuScaleConst2;
   }

   /**
    * Writes the internal-to-physical fields into the model and leaves exactly two scales in order:
    * the rational formula, then the constant. For example, a=3, b=2, c=5 give numerator V "3",
    * denominator V "2" and a constant with V "5".
    */
   public void updateIntToPhys()
   {
      CompuScaleRationalFormula compuScaleRatioF = (CompuScaleRationalFormula) getCompuScaleIntToPhysNominDenom()
            .getCompuScaleContentsType();
      // A scale without contents gets a new rational formula; the assignment inside the call also
      // updates the local variable.
      if (compuScaleRatioF == null)
      {
         getCompuScaleIntToPhysNominDenom().setCompuScaleContentsType(
               compuScaleRatioF = ComputationmethodFactory.eINSTANCE.createCompuScaleRationalFormula());
      }
      if (compuScaleRatioF.getCompuRationalCoeffs() == null)
      {
         compuScaleRatioF.setCompuRationalCoeffs(ComputationmethodFactory.eINSTANCE.createCompuRationalCoeffs());
      }

      // The numerator is cleared even when the field is empty, so an empty a field leaves no
      // coefficient; updatePhysToInt instead keeps the old value in that case.
      getA1().getVs().clear();
      if (a1Field.getValue() != null)
         getA1().getVs().add(0, a1Field.getValue());
      getB1().getVs().clear();
      if (b1Field.getValue() != null)
         getB1().getVs().add(0, b1Field.getValue());
      compuScaleRatioF.getCompuRationalCoeffs().setCompuNumerator(getA1());
      compuScaleRatioF.getCompuRationalCoeffs().setCompuDenominator(getB1());
      getCompuScaleIntToPhysNominDenom().setCompuScaleContentsType(compuScaleRatioF);

      // An existing numeric content is reused; anything else is replaced by a new numeric content,
      // whose V stays unset if the c field is empty.
      CompuConstContent ccnc = getC1().getCompuConstContentType();
      if (!(ccnc instanceof CompuConstNumericContent))
         ccnc = Autosar3xFactory.eINSTANCE.createCompuConstNumericContent();

      if (c1Field.getValue() != null)
         ((CompuConstNumericContent) ccnc).setV(c1Field.getValue());
      getC1().setCompuConstContentType(ccnc);

      CompuScaleConstantContents compuScaleConstC = (CompuScaleConstantContents) getCompuScaleIntToPhysConst()
            .getCompuScaleContentsType();
      // A new constant-contents wrapper is built on every update and holds the same cached c1
      // object.
      compuScaleConstC = Autosar3xFactory.eINSTANCE.createCompuScaleConstantContents();
      compuScaleConstC.setCompuConst(getC1());
      // After this the scale list is cleared and refilled with just the two cached scales, so any
      // other scales in this Compu are dropped.
      getCompuScaleIntToPhysConst().setCompuScaleContentsType(compuScaleConstC);

      ((CompuScales) getInternalToPhys().getCompuContentType()).getCompuScales().clear();
      ((CompuScales) getInternalToPhys().getCompuContentType()).getCompuScales()
            .add(getCompuScaleIntToPhysNominDenom());
      ((CompuScales) getInternalToPhys().getCompuContentType()).getCompuScales()
            .add(getCompuScaleIntToPhysConst());
   }

   /**
    * Physical-to-internal counterpart of updateIntToPhys; here an empty a or b field leaves the
    * stored coefficient as it was.
    */
   public void updatePhysToInt()
   {
      CompuScaleRationalFormula compuScaleRatioF = (CompuScaleRationalFormula) getCompuScalePhysToIntNominDenom()
            .getCompuScaleContentsType();
      if (compuScaleRatioF == null)
      {
         getCompuScalePhysToIntNominDenom().setCompuScaleContentsType(
               compuScaleRatioF = ComputationmethodFactory.eINSTANCE.createCompuScaleRationalFormula());
      }
      if (compuScaleRatioF.getCompuRationalCoeffs() == null)
      {
         compuScaleRatioF.setCompuRationalCoeffs(ComputationmethodFactory.eINSTANCE.createCompuRationalCoeffs());
      }

      if (a2Field.getValue() != null)
      {
         getA2().getVs().clear();
         getA2().getVs().add(0, a2Field.getValue());
      }
      if (b2Field.getValue() != null)
      {
         getB2().getVs().clear();
         getB2().getVs().add(0, b2Field.getValue());
      }
      compuScaleRatioF.getCompuRationalCoeffs().setCompuNumerator(getA2());
      compuScaleRatioF.getCompuRationalCoeffs().setCompuDenominator(getB2());
      getCompuScalePhysToIntNominDenom().setCompuScaleContentsType(compuScaleRatioF);

      // Existing numeric content is kept as the same object; only other or missing content is
      // replaced.
      CompuConstContent ccnc0 = getC2().getCompuConstContentType();
      CompuConstNumericContent ccnc;
      if (!(ccnc0 instanceof CompuConstNumericContent))
         ccnc = Autosar3xFactory.eINSTANCE.createCompuConstNumericContent();
      else
         ccnc = (CompuConstNumericContent) ccnc0;

      if (c2Field.getValue() != null)
         ccnc.setV(c2Field.getValue());
      getC2().setCompuConstContentType(ccnc);

      CompuScaleConstantContents compuScaleConstC = (CompuScaleConstantContents) getCompuScalePhysToIntConst()
            .getCompuScaleContentsType();
      compuScaleConstC = Autosar3xFactory.eINSTANCE.createCompuScaleConstantContents();
      compuScaleConstC.setCompuConst(getC2());
      getCompuScalePhysToIntConst().setCompuScaleContentsType(compuScaleConstC);

      ((CompuScales) getPhysToInternal().getCompuContentType()).getCompuScales().clear();
      ((CompuScales) getPhysToInternal().getCompuContentType()).getCompuScales()
            .add(getCompuScalePhysToIntNominDenom());
      ((CompuScales) getPhysToInternal().getCompuContentType()).getCompuScales()
            .add(getCompuScalePhysToIntConst());
   }

   /**
    * Loads the internal-to-physical coefficients into the fields. A null anywhere on the path to
    * the scales, or inside a scale, lands in the outer catch, which unchecks the box and hides the
    * page, so a missing Compu shows as not created. Rational scales fill a and b from the first V
    * of numerator and denominator, and constant scales fill c.
    */
   public void refreshIntToPhys()
   {
      try {
         CompuScales compuScales = (CompuScales) getSubject().getCompuInternalToPhys()
               .getCompuContentType().getCompu().getCompuContentType();

         for (CompuScale cs : compuScales.getCompuScales())
         {
            if (cs.getCompuScaleContentsType().getCompuScale().getCompuScaleContentsType() instanceof CompuScaleRationalFormula)
            {
               CompuScaleRationalFormula csrf = (CompuScaleRationalFormula) cs
                     .getCompuScaleContentsType().getCompuScale().getCompuScaleContentsType();

               try
               {
                  a1Field.setValue(csrf.getCompuRationalCoeffs().getCompuNumerator()
                        .getVs().get(0));
                  b1Field.setValue(csrf.getCompuRationalCoeffs().getCompuDenominator()
                        .getVs().get(0));
               }
               catch (IndexOutOfBoundsException e)
               {
                  a1Field.setValue(null);
                  b1Field.setValue(null);
               }

            }
            else
            if (cs.getCompuScaleContentsType().getCompuScale().getCompuScaleContentsType() instanceof CompuScaleConstantContents)
            {
               CompuScaleConstantContents csconst = (CompuScaleConstantContents) cs
                     .getCompuScaleContentsType().getCompuScale().getCompuScaleContentsType();

               // Constant scales without content leave the c field as it was.
               if (csconst.getCompuConst().getCompuConstContentType() != null)
               {
                  try
                  {
                     c1Field.setValue(((CompuConstNumericContent)
                              csconst.getCompuConst().getCompuConstContentType()).getV());
                  }
                  catch (IndexOutOfBoundsException e)
                  {
                     c1Field.setValue(null);
                  }
               }
            }
         }

         // Reached only when the whole walk succeeded, so the checkbox reflects that a usable
         // Compu exists.
         createIntToPhysField.setValue(true);
         multipageIntToPhys.setSelection(pageIntToPhys);
      }
      catch (NullPointerException e)
      {
         createIntToPhysField.setValue(false);
         multipageIntToPhys.setSelection(null);
      }
   }

   /**
    * Physical-to-internal counterpart of refreshIntToPhys, filling a2, b2 and c2 and the second
    * checkbox.
    */
   public void refreshPhysToInt()
   {
      try {
         CompuScales compuScales = (CompuScales) getSubject()
               .getCompuPhysToInternal().getCompuContentType().getCompu().getCompuContentType();

         for (CompuScale cs : compuScales.getCompuScales())
         {
            if (cs.getCompuScaleContentsType().getCompuScale().getCompuScaleContentsType() instanceof CompuScaleRationalFormula)
            {
               CompuScaleRationalFormula csrf = (CompuScaleRationalFormula) cs
                     .getCompuScaleContentsType().getCompuScale().getCompuScaleContentsType();

               try
               {
                  a2Field.setValue(csrf.getCompuRationalCoeffs().getCompuNumerator()
                        .getVs().get(0));
                  b2Field.setValue(csrf.getCompuRationalCoeffs().getCompuDenominator()
                        .getVs().get(0));
               }
               catch (IndexOutOfBoundsException e)
               {
                  a2Field.setValue(null);
                  b2Field.setValue(null);
               }

            }
            else
            if (cs.getCompuScaleContentsType().getCompuScale().getCompuScaleContentsType() instanceof CompuScaleConstantContents)
            {
               CompuScaleConstantContents csconst = (CompuScaleConstantContents) cs
                     .getCompuScaleContentsType().getCompuScale().getCompuScaleContentsType();

               if (csconst.getCompuConst().getCompuConstContentType() != null)
               {
                  try
                  {
                     c2Field.setValue(((CompuConstNumericContent)
                           csconst.getCompuConst().getCompuConstContentType()).getV());
                  }
                  catch (IndexOutOfBoundsException e)
                  {
                     c2Field.setValue(null);
                  }
               }
            }
         }

         createPhysToIntField.setValue(true);
         multipagePhysToInt.setSelection(pagePhysToInt);
      }
      catch (NullPointerException e)
      {
         createPhysToIntField.setValue(false);
         multipagePhysToInt.setSelection(null);
      }
   }

   /**
    * Caches the numerator on first use. A null anywhere in the chain is swallowed and the finally
    * block creates a new empty one. Fetching the scale can itself create and append a scale. Later
    * calls return the cached object, which updateIntToPhys writes into.
    */
   private CompuNominatorDenominator getA1()
   {
      if (a1 == null)
      {
         try {
            a1 = ((CompuScaleRationalFormula) getCompuScaleIntToPhysNominDenom()
                  .getCompuScaleContentsType()).getCompuRationalCoeffs().getCompuNumerator();
         }
         catch(NullPointerException e)
         {}
         finally{
            if (a1 == null)
               a1 = ComputationmethodFactory.eINSTANCE.createCompuNominatorDenominator();
         }
      }
      return a1;
   }

   /**
    * Same as getA1 for the denominator.
    */
   private CompuNominatorDenominator getB1()
   {
      if (b1 == null)
      {
         try {
            b1 = ((CompuScaleRationalFormula) getCompuScaleIntToPhysNominDenom()
                  .getCompuScaleContentsType()).getCompuRationalCoeffs().getCompuDenominator();
         }
         catch(NullPointerException e)
         {}
         finally{
            if (b1 == null)
               b1 = ComputationmethodFactory.eINSTANCE.createCompuNominatorDenominator();
         }
      }
      return b1;
   }

   /**
    * Caches the constant from the constant scale, or a new empty CompuConst when any link is null.
    */
   private CompuConst getC1()
   {
      if (c1 == null)
      {
         try {
            c1 = ((CompuScaleConstantContents) getCompuScaleIntToPhysConst()
                  .getCompuScaleContentsType()).getCompuConst();
         }
         catch(NullPointerException e)
         {}
         finally{
            if (c1 == null)
               c1 = ComputationmethodFactory.eINSTANCE.createCompuConst();
         }
      }
      return c1;
   }

   /**
    * Phys-to-int numerator, cached like getA1.
    */
   private CompuNominatorDenominator getA2()
   {
      if (a2 == null)
      {
         try {
            a2 = ((CompuScaleRationalFormula) getCompuScalePhysToIntNominDenom()
                  .getCompuScaleContentsType()).getCompuRationalCoeffs().getCompuNumerator();
         }
         catch(NullPointerException e)
         {}
         finally{
            if (a2 == null)
               a2 = ComputationmethodFactory.eINSTANCE.createCompuNominatorDenominator();
         }
      }
      return a2;
   }

   /**
    * Phys-to-int denominator, cached like getB1.
    */
   private CompuNominatorDenominator getB2()
   {
      if (b2 == null)
      {
         try {
            b2 = ((CompuScaleRationalFormula) getCompuScalePhysToIntNominDenom()
                  .getCompuScaleContentsType()).getCompuRationalCoeffs().getCompuDenominator();
         }
         catch(NullPointerException e)
         {}
         finally{
            if (b2 == null)
               b2 = ComputationmethodFactory.eINSTANCE.createCompuNominatorDenominator();
         }
      }
      return b2;
   }

   /**
    * Phys-to-int constant, cached like getC1.
    */
   private CompuConst getC2()
   {
      if (c2 == null)
      {
         try {
            c2 = ((CompuScaleConstantContents) getCompuScalePhysToIntConst()
                  .getCompuScaleContentsType()).getCompuConst();
         }
         catch(NullPointerException e)
         {}
         finally{
            if (c2 == null)
               c2 = ComputationmethodFactory.eINSTANCE.createCompuConst();
         }
      }
      return c2;
   }

}

   /**
    * Enum editor. It works on the CompuMethod subject, keeps an Enumeration mirror filled by
    * refreshFields, writes user edits into the mirror, then regenerates the CompuMethod from it
    * and refreshes the fields. Until the first refresh of an enum-typed subject, updateModel
    * ignores all fields.
    */
   public static class EnumerationFieldGroup extends ABController<CompuMethod>
   {
      /**
       * Choice of default literal; its value range is the mirror's literal list.
       */
      protected ChoiceField<Literal> defaultLiteralField;

      protected ListField<Literal> literalsField;

      protected TextField literalNamefield;

      protected TextField literalValueField;

      protected CompositeField compositeField;

      /**
       * Reused across refreshes so Literal objects keep their identity for selection and default
       * matching.
       */
      private Enumeration enumSubject;

      @Override
      public CompositeField createFields()
      {
         defaultLiteralField = new ChoiceField<Literal>("Default", null, null);
         // Adds the documentation text to the field.
         Documentation_ExtendedApi.installFor(defaultLiteralField, "Default enum's value");

         // Column 0 shows the name and column 1 the value; any other column index yields null.
         literalsField = new ListField<Literal>("Literals", null) {
            @Override
            public String getText(int colIndex, CompuMethod_ExtendedApi.Literal element)
            {
               switch (colIndex)
               {
                  case 0:
                     return element.name;

                  case 1:
                     return Integer.toString(element.value);
               }
               return null;
            }
         };

         // Names must start with a letter or underscore and continue with letters, digits or
         // underscores: "_A1" passes, "1A" fails.
         final RegexValidator litVal = new RegexValidator("[a-zA-Z_][a-zA-Z0-9_]*",
               "Invalid literal name", IMessageProvider.ERROR);

         // A null list is valid. Each name must match the pattern, and each name is counted
         // against the whole list including itself, so a second hit fails with "duplicated name".
         // For [A, B, A], checking the first A reaches count 2 at the third entry.
         literalsField.setValidator(new ValueValidator<List<CompuMethod_ExtendedApi.Literal>>() {
            @Override
            public boolean isValid(List<CompuMethod_ExtendedApi.Literal> value)
            {
               if (value == null)
                  return true;

               for (Literal lit : value)
               {

                  if (!litVal.isValid(lit.name))
                     return false;

                  int count = 0;
                  for (Literal lit2 : value)
                  {
                     if (lit2.name.equals(lit.name))
                        count++;

                     if (count > 1)
                     {
                        message = "duplicated name";
                        return false;
                     }

                  }
               }
               return true;
            }

            /*
             * (non-Javadoc)
             * @see com.calveria.eclipse.dialogs.validators.ValueValidator#getDefaultMessage()
             */
            @Override
            protected String getDefaultMessage()
            {
               return "Invalid literal name";
            }
         });

         Documentation_ExtendedApi.installFor(literalsField, "Enum's literals");

         // Column widths are 200 and 50 in the field's units.
         literalsField.addColumn("Name", 200);
         literalsField.addColumn("Value", 50);

         literalNamefield = new TextField("Literal");
         literalNamefield.setValidator(new RegexValidator("[a-zA-Z_][a-zA-Z0-9_]*",
               "Invalid literal name", IMessageProvider.ERROR));

         literalValueField = new TextField("Value");
         // Digits only, so negative values are rejected; the pattern also matches the empty
         // string.
         literalValueField.setValidator(new RegexValidator("[0-9]*", "Invalid literal value",
               IMessageProvider.ERROR));

         SectionField sectionField = new SectionField("Literal", new IField[] { literalNamefield,
               literalValueField });

         // The literal section starts disabled.
         sectionField.setEnabled(false);

         // Adds New, Remove and Up/Down buttons to the list. New literals are appended at the end.
         new ListFieldStandardActions<Literal>(literalsField) {

            public String getNewActionLabel()
            {
               return "New";
            }

            @Override
            public int newInsertionIndex()
            {
               return literalsField.getValue().size();
            }

            // Value is the last literal's value plus one, or 0 for an empty list: values 0, 1, 5
            // give 6. The empty name fails the name pattern until renamed.
            @Override
            public Literal newElement()
            {
               int v = 0;
               if (!literalsField.getValue().isEmpty())
                  v = literalsField.getValue().get(literalsField.getValue().size() - 1).value + 1;
               return new Literal("", v);
            }
         }.addNewButton().addRemoveButton().addUpDownButtons();

         compositeField = new CompositeField("Enum", new IField[] { defaultLiteralField,
               literalsField, sectionField });

         return compositeField;
      }

      /*
       * (non-Javadoc)
       * @see com.calveria.ab.common30.ui.controller.ABController#getSubject()
       */
      @Override
      public CompuMethod getSubject()
      {
         // Plain access to the inherited subject field.
         return subject;
      }

      /*
       * (non-Javadoc)
       * @see com.calveria.ab.common30.ui.controller.ABController#setSubject(org.eclipse.emf.ecore.EObject)
       */
      @Override
      public void setSubject(CompuMethod subject)
      {
         // Only stores the subject; fields are filled by a later refreshFields call.
         this.subject = subject;
      }

      /**
       * True while refreshFields sets field values, so the field events this causes are ignored by
       * updateModel.
       */
      protected boolean refreshing = false;

      /*
       * (non-Javadoc)
       * @see com.calveria.ab.common30.ui.controller.ABController#refreshFields()
       */
      @Override
      public void refreshFields()
      {
         refreshing = true;
         if (subject != null && isTyped(subject, TYPE_ENUM))
         {
            // Passing the existing mirror lets Literal objects be reused by value instead of being
            // replaced.
            enumSubject = createOrUpdateEnumeration(subject, enumSubject);

            defaultLiteralField.setEnabled(true);
            defaultLiteralField.setValue(enumSubject.getDefaultLiteral());
            // The range and the list share one list object with the mirror, so in-place edits to
            // the literals show in both.
            defaultLiteralField.setValueRange(enumSubject.literals);
            literalsField.setEnabled(true);
            literalsField.setValue(enumSubject.literals);

            // refresh the enum's values
            Literal selection = literalsField.getSelection();
            // The name and value fields mirror the selected literal and are disabled and emptied
            // when nothing is selected.
            if (selection != null)
            {
               literalNamefield.setEnabled(true);
               literalNamefield.setValue(selection.name);
               literalNamefield.validate();

               literalValueField.setEnabled(true);
               literalValueField.setValue(Integer.toString(selection.value));

            }
            else
            {
               literalNamefield.setEnabled(false);
               literalNamefield.setValue(null);

               literalValueField.setEnabled(false);
               literalValueField.setValue(null);

            }
         }
         else
         {
            // A non-enum subject only disables the two main fields; the name and value fields keep
            // their state.
            defaultLiteralField.setEnabled(false);
            literalsField.setEnabled(false);
         }
         refreshing = false;
      }

      /*
       * (non-Javadoc)
       * @see com.calveria.ab.common30.ui.controller.ABController#updateModel(com.calveria.eclipse.dialogs.IField )
       */
      @Override
      public boolean updateModel(IField field)
      {
         // No mirror yet, or an event raised by refreshFields itself: nothing to write.
         if (enumSubject == null || refreshing)
            return false;

         boolean changed = false;

         // Only a non-null choice changes the default, so clearing the choice does not unset it.
         if (field == defaultLiteralField && defaultLiteralField.getValue() != null)
         {
            enumSubject.defaultLiteral = defaultLiteralField.getValue();
            changed = true;
         }

         if (field == literalsField)
         {
            // Replaced in place, which keeps the list shared with the choice range.
            enumSubject.literals.clear();
            enumSubject.literals.addAll(literalsField.getValue());

            // contains compares by identity, so removing the default literal from the list also
            // clears the default.
            if (!enumSubject.literals.contains(defaultLiteralField.getValue()))
               enumSubject.defaultLiteral = null;

            changed = true;
         }

         if (field == literalNamefield || field == literalValueField)
         {
            Literal selectedLiteral = literalsField.getSelection();
            if (selectedLiteral != null)
            {
               // Edits the selected Literal object directly; the mirror shares that object, so the
               // change reaches the model on rebuild.
               selectedLiteral.name = literalNamefield.getValue();
               selectedLiteral.value = literalValueField.getIntegerValue();
            }
            // Counts as a change even with no selection, which still triggers a rebuild.
            changed = true;
         }

         if (changed)
         {
            // The subject is non-null here, so the same CompuMethod is rewritten and returned. The
            // refresh then reads it back, which applies the rebuild rules, such as dropping a
            // literal whose value repeats an earlier one.
            subject = createOrUpdateCompuMethod(enumSubject, subject);
            refreshFields();
         }

         return changed;
      }

      /**
       * Null until createFields has run.
       */
      public CompositeField getCompositeField()
      {
         return compositeField;
      }
   }

}
