/*
 * Defines the ird-22 check as an XPath rule configured once in the private constructor and shared
 * through getInstance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird22Rule extends XPathRule {
   private static ValidationRule instance;

   private Ird22Rule() {
      // Both firstPeriodStartDate and firstRegularPeriodStartDate must exist before the comparison
      // counts. The right-hand side is the firstRegularPeriodStartDate element itself, not an
      // unadjustedDate child of it.
      super.setStatement(new XPathStatement("firstPeriodStartDate and firstRegularPeriodStartDate and (firstPeriodStartDate/unadjustedDate >= firstRegularPeriodStartDate)", true, false));
      super.setErrorMessage("ird-22 (Mandatory) : firstPeriodStartDate/unadjustedDate < firstRegularPeriodStartDate");
      super.setName("ird-22");
      super.setAnnotation(new Annotation(new Documentation[]{new Documentation("for $interestRateStream as element(*, InterestRateStream) in //element(*, InterestRateStream)[fun:isParametric(.)]\nreturn res:pretty-result(xs:NMTOKEN(\"ird-22\"), $interestRateStream/calculationPeriodDates/firstPeriodStartDate/unadjustedDate lt $interestRateStream/calculationPeriodDates/firstRegularPeriodStartDate, $interestRateStream, ())", null, "")}, null));
      super.setSeverity(ValidationSeverityEnum.ERROR);
      super.addDependentPredicateCode("P5");
   }

   /**
    * Builds the instance on first use and returns the same object afterwards.
    */
   public static ValidationRule getInstance() {
      if(instance == null) {
         instance = new Ird22Rule();
      }

      return instance;
   }
}
