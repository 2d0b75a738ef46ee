/*
 * Implements ird-2 in Java. For an interest rate stream, it reads the calculation period frequency
 * and the payment frequency and asks FpMLValidator.isIntegerMultiple whether they fit together,
 * firing an error event with both values when they do not. A cashflows element whose
 * cashflowsMatchParameters is not Boolean.TRUE makes the rule skip the check. The constructor only
 * sets the name, documentation, severity and predicate code, and getInstance shares one instance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.ValidationResultEnum;
import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.DataComponent;
import biz.c24.io.api.data.DefaultValidationRule;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationEvent;
import biz.c24.io.api.data.ValidationException;
import biz.c24.io.api.data.ValidationManager;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;
import biz.c24.io.api.data.fpml.FpMLValidator;

import org.apache.log4j.Level;

public class Ird2Rule extends DefaultValidationRule {
   private static ValidationRule instance;

   private Ird2Rule() {
      super.setName("ird-2");
      // The documentation holds the XQuery form of the rule, while validate below does the actual
      // evaluation.
      super.setAnnotation(new Annotation(new Documentation[]{new Documentation("for $interestRateStream as element(*, InterestRateStream) in //element(*, InterestRateStream)[$fun:isParametric]\nreturn res:pretty-result(xs:NMTOKEN(\"ird-2\"), fun:modulo-duration($interestRateStream/paymentDates/paymentFrequency/periodMultiplier, $interestRateStream/paymentDates/paymentFrequency/period, $interestRateStream/calculationPeriodDates/calculationPeriodFrequency/periodMultiplier, $interestRateStream/calculationPeriodDates/calculationPeriodFrequency/period)=0, $interestRateStream, ())\n", null, "")}, null));
      super.setSeverity(ValidationSeverityEnum.ERROR);
      super.addDependentPredicateCode("P5");
   }

   public static ValidationRule getInstance() {
      if(instance == null) {
         instance = new Ird2Rule();
      }

      return instance;
   }

   /**
    * value is expected to be the InterestRateStream node. Any exception, including a failed cast,
    * ends in the catch and a false return.
    */
   public boolean validate(Object value, DataComponent component, ComplexDataObject context, ValidationManager manager) throws ValidationException {
      if(manager.getLog().isEnabledFor(Level.DEBUG)) {
         manager.getLog().debug(this.getName() + ": Evaluating java rule");
      }

      try {
         ComplexDataObject interestRateStream = (ComplexDataObject)value;
         if(manager.getLog().isEnabledFor(Level.DEBUG)) {
            manager.getLog().debug("Evaluating ird-2");
         }

         // getElementCount guards the getElement call. A stream without cashflows, or whose
         // cashflowsMatchParameters is Boolean.TRUE, goes on to the frequency check; any other
         // stream passes without being tested.
         if(interestRateStream.getElementCount("cashflows") != 0 && ((ComplexDataObject)interestRateStream.getElement("cashflows")).getElement("cashflowsMatchParameters") != Boolean.TRUE) {
            return true;
         } else {
            // Each lookup dereferences its result, so a null multiplier or period throws and is
            // reported by the catch below rather than passing.
            int cpdMultiplier = manager.getCachedXPath(new XPathStatement("calculationPeriodDates/calculationPeriodFrequency/periodMultiplier")).getNumber(interestRateStream).intValue();
            String cpdPeriod = manager.getCachedXPath(new XPathStatement("calculationPeriodDates/calculationPeriodFrequency/period")).getObject(interestRateStream).toString();
            int pdMultiplier = manager.getCachedXPath(new XPathStatement("paymentDates/paymentFrequency/periodMultiplier")).getNumber(interestRateStream).intValue();
            String pdPeriod = manager.getCachedXPath(new XPathStatement("paymentDates/paymentFrequency/period")).getObject(interestRateStream).toString();
            // The message is built before the check, even on the passing path. Example: a
            // multiplier of 3 with period text M and a multiplier of 6 with period text M append "
            // calculationPeriodFrequency = 3M, paymentFrequency = 6M".
            StringBuffer errorMsg = new StringBuffer("ird-2 (Mandatory) - Preconditions: isParametric: paymentDates/paymentFrequency must be an integer multiple (could be 1) of calculationPeriodDates/calculationPeriodFrequency.");
            errorMsg.append(" calculationPeriodFrequency = ");
            errorMsg.append(cpdMultiplier);
            errorMsg.append(cpdPeriod);
            errorMsg.append(", paymentFrequency = ");
            errorMsg.append(pdMultiplier);
            errorMsg.append(pdPeriod);
            // The decision rests entirely on FpMLValidator.isIntegerMultiple, which is called with
            // the calculation period pair before the payment pair.
            if(FpMLValidator.isIntegerMultiple(cpdPeriod, cpdMultiplier, pdPeriod, pdMultiplier)) {
               return true;
            } else {
               manager.fireValidationEvent(new ValidationEvent(value, component, context, ValidationResultEnum.FAILED_RULE_ERROR, errorMsg.toString()));
               if(manager.getLog().isEnabledFor(Level.DEBUG)) {
                  manager.getLog().debug("Rule fired - context object value: " + context.toString());
               }

               return false;
            }
         }
      } catch (Throwable t) {
         manager.fireValidationEvent(new ValidationEvent(value, component, context, ValidationResultEnum.FAILED_RULE_ERROR, t));
         return false;
      }
   }
}
