/*
 * Implements ird-24 in Java. When a finalStub is present, it follows
 * calculationPeriodDatesReference/@href and requires the referenced element to be a
 * calculationPeriodDates holding a lastRegularPeriodEndDate. Problems become FAILED_RULE_ERROR
 * events on the ValidationManager, paired with a false return. XPath statements come from the
 * manager's cache, and one shared instance is handed out by getInstance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.Utils;
import biz.c24.io.api.ValidationResultEnum;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.DataComponent;
import biz.c24.io.api.data.DefaultValidationRule;
import biz.c24.io.api.data.IOXPathException;
import biz.c24.io.api.data.ValidationEvent;
import biz.c24.io.api.data.ValidationException;
import biz.c24.io.api.data.ValidationManager;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

import org.apache.log4j.Level;

public class Ird24Rule extends DefaultValidationRule {
   private static ValidationRule instance;

   private Ird24Rule() {
      super.setName("ird-24");
      super.setSeverity(ValidationSeverityEnum.ERROR);
      super.addDependentPredicateCode("P5");
   }

   public static ValidationRule getInstance() {
      if(instance == null) {
         instance = new Ird24Rule();
      }

      return instance;
   }

   /**
    * Returns true for a pass or when the rule does not apply, and false after an event has been
    * fired.
    */
   public boolean validate(Object value, DataComponent component, ComplexDataObject context, ValidationManager manager) throws ValidationException {
      if(manager.getLog().isEnabledFor(Level.DEBUG)) {
         manager.getLog().debug(this.getName() + ": Evaluating java rule");
      }

      try {
         ComplexDataObject message = (ComplexDataObject)value;
         // The first lookup for finalStub uses the nested StubCalculationPeriodAmount-SG2 group,
         // and the result is read as an object rather than a string.
         Object finalStub = manager.getCachedXPath(new XPathStatement("StubCalculationPeriodAmount-SG1/StubCalculationPeriodAmount-SG2/finalStub")).getObject(message);
         // If the nested lookup gives null, the assignment inside the condition retries the direct
         // SG1/finalStub path. The rule passes as not applicable only when both lookups are null.
         if(null == finalStub && null == (finalStub = manager.getCachedXPath(new XPathStatement("StubCalculationPeriodAmount-SG1/finalStub")).getObject(message))) {
            return true;
         } else {
            try {
               String id = manager.getCachedXPath(new XPathStatement("calculationPeriodDatesReference/@href")).getString(message);
               // A null or empty href means there is no reference to check, so the rule passes.
               if(id != null && id.length() != 0) {
                  ComplexDataObject cpd = Utils.locateIdNode(message.getRoot(), id);
                  // Passes only if the id resolves to a node named calculationPeriodDates with at
                  // least one lastRegularPeriodEndDate. An unresolved id, a node of another name,
                  // or a missing end date all fire the event below.
                  if(cpd != null && cpd.getName().equals("calculationPeriodDates") && cpd.getElementCount("lastRegularPeriodEndDate") != 0) {
                     return true;
                  } else {
                     manager.fireValidationEvent(new ValidationEvent(value, component, context, ValidationResultEnum.FAILED_RULE_ERROR, "ird-24 (Mandatory):  finalStub should only be present if the calculationPeriodDates element referenced by calculationPeriodDates/@href contains a lastRegularPeriodEndDate element."));
                     return false;
                  }
               } else {
                  return true;
               }
            } catch (IOXPathException e) {
               manager.fireValidationEvent(new ValidationEvent(value, component, context, ValidationResultEnum.FAILED_RULE_ERROR, e));
               return false;
            }
         }
      } catch (Throwable t) {
         manager.fireValidationEvent(new ValidationEvent(value, component, context, ValidationResultEnum.FAILED_RULE_ERROR, t));
         return false;
      }
   }
}
