/*
 * Defines the ird-20 check as an XPath rule: the private constructor sets the expression, error
 * message, name, documentation, ERROR severity and predicate code, and getInstance hands out one
 * shared instance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird20Rule extends XPathRule {
   /**
    * Holds the single instance; it stays null until getInstance first runs.
    */
   private static ValidationRule instance;

   private Ird20Rule() {
      // Compares lastRegularPeriodEndDate with effectiveDate/unadjustedDate, both read relative to
      // the node the rule is evaluated against.
      super.setStatement(new XPathStatement("lastRegularPeriodEndDate <= effectiveDate/unadjustedDate", true, false));
      super.setErrorMessage("ird-20 (Mandatory) : lastRegularPeriodEndDate > effectiveDate/unadjustedDate");
      super.setName("ird-20");
      super.setAnnotation(new Annotation(new Documentation[]{new Documentation("for $interestRateStream as element(*, InterestRateStream) in //element(*, InterestRateStream)[fun:isParametric(.)]\nreturn res:pretty-result(xs:NMTOKEN(\"ird-20\"), $interestRateStream/calculationPeriodDates/lastRegularPeriodEndDate gt $interestRateStream/calculationPeriodDates/effectiveDate/unadjustedDate, $interestRateStream, ())", null, "")}, null));
      super.setSeverity(ValidationSeverityEnum.ERROR);
      super.addDependentPredicateCode("P5");
   }

   /**
    * Creates the instance lazily on the first call; every later call returns that same object.
    */
   public static ValidationRule getInstance() {
      if(instance == null) {
         instance = new Ird20Rule();
      }

      return instance;
   }
}
