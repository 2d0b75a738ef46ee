/*
 * Checks ird-36 in Java for a paymentDates element: when both firstPaymentDate and
 * lastRegularPaymentDate are present and paymentFrequency/period is D or W, the span between them
 * must be a whole multiple of the frequency. The private constructor sets name, documentation,
 * severity and predicate code, and getInstance shares one instance. validate reads the values from
 * the element and through the validation manager's cached XPath, then hands the arithmetic to
 * FpMLValidator.isPeriodMultiple. A failure fires a FAILED_RULE_ERROR event before returning
 * false.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.ValidationResultEnum;
import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.DataComponent;
import biz.c24.io.api.data.DefaultValidationRule;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ISO8601Date;
import biz.c24.io.api.data.ValidationEvent;
import biz.c24.io.api.data.ValidationException;
import biz.c24.io.api.data.ValidationManager;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;
import biz.c24.io.api.data.fpml.FpMLValidator;

public class Ird36Rule
    extends DefaultValidationRule
{
    private static ValidationRule instance;

    private Ird36Rule()
    {
        super();
        setName("ird-36");
        setAnnotation(new Annotation(new Documentation[]{
            new Documentation("for $paymentDates as element(*, PaymentDates) in //element(*, PaymentDates)[exists(firstPaymentDate)] [exists(lastRegularPaymentDate)][paymentFrequency/period = (fpml:PeriodEnum(\"D\"), (fpml:PeriodEnum(\"W\")))]\nreturn res:pretty-result(xs:NMTOKEN(\"ird-36\"), ($paymentDates/lastRegularPaymentDate - $paymentDates/firstPaymentDate) div fun:intervalAsDayTimeDuration($paymentDates/paymentFrequency) mod 1 eq 0, $paymentDates, ())", null, ""),

        }, null));
        setSeverity(ValidationSeverityEnum.ERROR);
        addDependentPredicateCode("P5");
    }

    public static ValidationRule getInstance()
    {
        if(instance == null)
        {
            instance = new Ird36Rule();
        }
        return instance;
    }

    /**
     * Passes when either date is absent or the period is neither D nor W; otherwise the span
     * between the two dates must be a whole multiple of paymentFrequency, for example 28 days with
     * a 1W frequency passes, 30 days does not.
     */
    public boolean validate(Object obj, DataComponent dataComponent, ComplexDataObject mainObj, ValidationManager vm)
        throws ValidationException
    {
        // The log level is tested first, so the debug string is built only when it will be
        // written.
        if(vm.getLog().isEnabledFor(org.apache.log4j.Level.DEBUG))
        {
            vm.getLog().debug(getName() + ": Evaluating java rule");
        }

        try  {
            // This cast throws if the rule is attached to a non-complex object; the outer catch
            // turns that into a failed rule.
            ComplexDataObject paymentDates = (ComplexDataObject)obj;

            // if paymentDates/firstPaymentDate or paymentDates/lastRegularPaymentDate is missing, rule automatically passes
            if ((paymentDates.getElementCount("firstPaymentDate") == 0) || 
                    (paymentDates.getElementCount("lastRegularPaymentDate") == 0)) {
                return true;
            }
            // access the paymentFrequency/periodMultiplier and paymentFrequency/period
            int periodMultiplier = vm.getCachedXPath(
                    new XPathStatement("paymentFrequency/periodMultiplier")).getNumber(paymentDates).intValue();
            String period = vm.getCachedXPath(
                    new XPathStatement("paymentFrequency/period")).getObject(paymentDates).toString();
            // The rule applies to daily and weekly frequencies only.
            if (!period.equals("D") && !period.equals("W")) {
                // The comparison is case-sensitive: any period other than exactly D or W passes
                // without comparing dates.
                return true;
            }
            // access the firstPaymentDate
            ISO8601Date firstPaymentDate = 
                ((ISO8601Date) paymentDates.getElement("firstPaymentDate"));
            // access the lastRegularPaymentDate
            ISO8601Date lastRegularPaymentDate = 
                ((ISO8601Date) paymentDates.getElement("lastRegularPaymentDate"));
            
            // With period W and multiplier 2 the dates must be a multiple of two weeks apart, so a
            // span of 28 days passes and 21 days fails.
            boolean isPeriodAsExpected = 
                FpMLValidator.isPeriodMultiple(firstPaymentDate, lastRegularPaymentDate, period, periodMultiplier);
            if (isPeriodAsExpected) {
                // as expected - return true
                return true;
            }
            else {
                // period not as expected - rule failed
                vm.fireValidationEvent(new ValidationEvent(obj, dataComponent, mainObj, ValidationResultEnum.FAILED_RULE_ERROR, "ird-36 (Mandatory): If both firstPaymentDate and lastRegularPaymentDate are present then the period defined by these dates must be an integer multiple of paymentFrequency."));
                return false;
            }
        }

        catch(Throwable t)
        {
            // Any exception from the casts, the XPath reads or the date check is reported with the
            // throwable attached, and the rule fails.
            vm.fireValidationEvent(new ValidationEvent(obj, dataComponent, mainObj, ValidationResultEnum.FAILED_RULE_ERROR, t));
            return false;
        }
    }
}
