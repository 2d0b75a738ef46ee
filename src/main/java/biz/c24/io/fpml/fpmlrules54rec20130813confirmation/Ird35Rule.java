/*
 * Defines ird-35 as an XPath rule comparing firstPaymentDate with lastRegularPaymentDate; the
 * private constructor sets every property once and getInstance returns the lazily built shared
 * instance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird35Rule
    extends XPathRule
{
    private static ValidationRule instance;

    private Ird35Rule()
    {
        super();
        // True when firstPaymentDate falls on or after lastRegularPaymentDate, so equal dates are
        // reported as well; the documentation applies its check only where both dates exist.
        setStatement(new XPathStatement("firstPaymentDate >= lastRegularPaymentDate", true, false));
        setErrorMessage("ird-35 (Mandatory): firstPaymentDate < lastRegularPaymentDate. ");
        setName("ird-35");
        setAnnotation(new Annotation(new Documentation[]{
            new Documentation("for $paymentDates as element(*, PaymentDates) in //element(*, PaymentDates)[exists(firstPaymentDate)][exists(lastRegularPaymentDate)]\nreturn res:pretty-result(xs:NMTOKEN(\"ird-35\"), xs:boolean($paymentDates/firstPaymentDate lt $paymentDates/lastRegularPaymentDate), $paymentDates, ())", null, ""),

        }, null));
        setSeverity(ValidationSeverityEnum.ERROR);
        addDependentPredicateCode("P5");
    }

    /**
     * Builds the instance on the first call and returns that same object on later calls.
     */
    public static ValidationRule getInstance()
    {
        if(instance == null)
        {
            instance = new Ird35Rule();
        }
        return instance;
    }
}
