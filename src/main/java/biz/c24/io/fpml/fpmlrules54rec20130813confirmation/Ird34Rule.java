/*
 * Defines the ird-34 check as an XPath rule on elements that carry payment dates: the private
 * constructor sets the expression, message, name, documentation, ERROR severity and the P5
 * predicate code, and getInstance hands out one shared instance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird34Rule
    extends XPathRule
{
    private static ValidationRule instance;

    private Ird34Rule()
    {
        super();
        // The expression is true only when both unadjustedPaymentDate and adjustedPaymentDate are
        // absent, which is the case the error message reports; either date alone makes it false.
        setStatement(new XPathStatement("count(unadjustedPaymentDate) = 0 and count(adjustedPaymentDate) = 0", true, false));
        setErrorMessage("ird-34 (Mandatory): Either unadjustedPaymentDate or adjustedPaymentDate must be present. ");
        setName("ird-34");
        setAnnotation(new Annotation(new Documentation[]{
            new Documentation("for $paymentCalculationPeriod as element(*, PaymentCalculationPeriod) in //element(*, PaymentCalculationPeriod)\nreturn res:pretty-result(xs:NMTOKEN(\"ird-34\"), exists($paymentCalculationPeriod/(unadjustedPaymentDate|adjustedPaymentDate)), $paymentCalculationPeriod, ())", null, ""),

        }, null));
        setSeverity(ValidationSeverityEnum.ERROR);
        addDependentPredicateCode("P5");
    }

    public static ValidationRule getInstance()
    {
        if(instance == null)
        {
            instance = new Ird34Rule();
        }
        return instance;
    }
}
