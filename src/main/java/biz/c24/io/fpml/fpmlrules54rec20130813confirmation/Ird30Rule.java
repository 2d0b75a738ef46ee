/*
 * Defines the ird-30 check as an XPath rule requiring a start date on the node, set up in the
 * private constructor and shared through getInstance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird30Rule extends XPathRule {
   private static ValidationRule instance;

   private Ird30Rule() {
      // True only when neither unadjustedStartDate nor adjustedStartDate is present. One of either
      // makes its count 1, and the expression becomes false.
      super.setStatement(new XPathStatement("count(unadjustedStartDate) = 0 and count(adjustedStartDate) = 0", true, false));
      super.setErrorMessage("ird-30 (Mandatory): Must contain either unadjustedStartDate or adjustedStartDate. ");
      super.setName("ird-30");
      super.setAnnotation(new Annotation(new Documentation[]{new Documentation("for $calculationPeriod  as element(*, CalculationPeriod) in //element(*, CalculationPeriod)\nreturn res:pretty-result(xs:NMTOKEN(\"ird-30\"), exists($calculationPeriod/(unadjustedStartDate|adjustedStartDate)), $calculationPeriod, ())", null, "")}, null));
      super.setSeverity(ValidationSeverityEnum.ERROR);
      // Adds the P5 predicate code used by the other ird rules.
      super.addDependentPredicateCode("P5");
   }

   /**
    * Returns the single instance, creating it on the first call.
    */
   public static ValidationRule getInstance() {
      if(instance == null) {
         instance = new Ird30Rule();
      }

      return instance;
   }
}
