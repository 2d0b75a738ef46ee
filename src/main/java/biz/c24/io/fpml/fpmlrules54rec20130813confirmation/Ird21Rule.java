/*
 * Defines the ird-21 check as an XPath rule whose settings are all fixed in the private
 * constructor, with getInstance returning one lazily created shared instance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird21Rule extends XPathRule {
   private static ValidationRule instance;

   private Ird21Rule() {
      // The expression is true only when firstPeriodStartDate exists and its unadjustedDate is on
      // or after effectiveDate/unadjustedDate; an absent firstPeriodStartDate makes the whole
      // and-expression false.
      super.setStatement(new XPathStatement("firstPeriodStartDate and (firstPeriodStartDate/unadjustedDate >= effectiveDate/unadjustedDate)", true, false));
      super.setErrorMessage("ird-21 (Mandatory) : firstPeriodStartDate/unadjustedDate < effectiveDate/unadjustedDate");
      super.setName("ird-21");
      super.setAnnotation(new Annotation(new Documentation[]{new Documentation("for $interestRateStream as element(*, InterestRateStream) in //element(*, InterestRateStream)[fun:isParametric(.)]\nreturn res:pretty-result(xs:NMTOKEN(\"ird-21\"), $interestRateStream/calculationPeriodDates/firstPeriodStartDate/unadjustedDate lt $interestRateStream/calculationPeriodDates/effectiveDate/unadjustedDate, $interestRateStream, ())", null, "")}, null));
      super.setSeverity(ValidationSeverityEnum.ERROR);
      // Links the rule to predicate code P5, the same code the sibling ird rules register.
      super.addDependentPredicateCode("P5");
   }

   public static ValidationRule getInstance() {
      if(instance == null) {
         instance = new Ird21Rule();
      }

      return instance;
   }
}
