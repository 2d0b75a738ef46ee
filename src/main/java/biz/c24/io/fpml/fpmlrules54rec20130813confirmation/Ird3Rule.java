package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.ValidationResultEnum;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.DataComponent;
import biz.c24.io.api.data.DefaultValidationRule;
import biz.c24.io.api.data.ISO8601Date;
import biz.c24.io.api.data.ValidationEvent;
import biz.c24.io.api.data.ValidationException;
import biz.c24.io.api.data.ValidationManager;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.fpml.FpMLValidator;

public class Ird3Rule
    extends DefaultValidationRule
{
    private static ValidationRule instance;

    private Ird3Rule()
    {
        super();
        setName("ird-3");
        setSeverity(ValidationSeverityEnum.ERROR);
        addDependentPredicateCode("P5");
    }

    public static ValidationRule getInstance()
    {
        if(instance == null)
        {
            instance = new Ird3Rule();
        }
        return instance;
    }

    /**
     * Checks that paymentDates/firstPaymentDate is one of the unadjusted calculation period dates
     * of the stream. It applies only when cashflows are absent or cashflowsMatchParameters is
     * true, and it passes when paymentDates or firstPaymentDate is absent.
     */
    public boolean validate(Object obj, DataComponent dataComponent, ComplexDataObject mainObj, ValidationManager vm)
            throws ValidationException
    {
        if(vm.getLog().isEnabledFor(org.apache.log4j.Level.DEBUG))
        {
            vm.getLog().debug(getName() + ": Evaluating java rule");
        }
        try {
            ComplexDataObject interestRateStream = (ComplexDataObject) obj;
            // This repeats the generic debug line above with the rule id; it costs nothing when
            // DEBUG is disabled.
            if (vm.getLog().isEnabledFor(org.apache.log4j.Level.DEBUG)) {
                vm.getLog().debug("Evaluating ird-3");
            }

            // if interestRateStream/cashflows is present
            // then it must have cashflowsMatchParameters = true
            // If cashflowsMatchParameters set to false, then this rule is not relevant
            if ((interestRateStream.getElementCount("cashflows") == 0) || 
                    ((ComplexDataObject)interestRateStream.getElement("cashflows")).getElement("cashflowsMatchParameters") == Boolean.TRUE) {
                // cashflowsMatchParameters set to true, or no cashflows supplied
                // if interestRateStream/paymentDates does not exist, rule passes automatically
                if (interestRateStream.getElementCount("paymentDates") == 0) {
                    // No paymentDates means there is no first payment date to match, so the rule
                    // passes.
                    return true;
                }
                // check for the presence of paymentDates.firstPaymentDate
                ComplexDataObject paymentDates = ((ComplexDataObject)interestRateStream.getElement("paymentDates"));
                if (paymentDates.getElementCount("firstPaymentDate") == 0) {
                    return true;
                }
                // else we access the paymentDates.firstPaymentDate
                ISO8601Date firstPaymentDate = 
                        (ISO8601Date) paymentDates.getElement("firstPaymentDate");
                // The date value is appended so the reported event shows which firstPaymentDate
                // failed to match.
                StringBuffer errorMsg = new StringBuffer(
    "ird-3 (Mandatory) - Preconditions: isParametric: paymentDates/firstPaymentDate must match one of the unadjusted calculation period dates.");
                errorMsg.append(" firstPaymentDate = ");
                errorMsg.append(firstPaymentDate);

                // call shared Java to check if firstPaymentDate matches one of the unadjusted calculation period dates
                try {
                    // This throws FpMLValidationException when fields needed to build the
                    // calculation periods are missing. That case is handled separately below.
                    if (FpMLValidator.matchesUnadjustedCalcPeriodDates(interestRateStream, firstPaymentDate)) {
                        // firstPaymentDate matches one of the calculation period dates - rule passes
                        return true;
                    }
                    else {
                        // firstPaymentDate failed to match one of the unadjusted calculation period dates - rule fired
                        vm.fireValidationEvent(new ValidationEvent(obj, dataComponent, mainObj, ValidationResultEnum.FAILED_RULE_ERROR, errorMsg.toString()));
                        if(vm.getLog().isEnabledFor(org.apache.log4j.Level.DEBUG))
                        {
                            vm.getLog().debug("Rule fired - context object value: " + mainObj.toString());
                        }
                        return false;
                    }
                }
                catch (FpMLValidator.FpMLValidationException fve) {
                    // rule cannot be evaluated - report it, but let the rule pass
                    vm.fireValidationEvent(new ValidationEvent(obj, dataComponent, mainObj, ValidationResultEnum.FAILED_RULE_ERROR, "ird-3 (Mandatory): Cannot evaluate rule - missing mandatory fields"));
                    // An event is still fired so the gap stays visible, but returning true keeps
                    // the rule from failing the document on incomplete data.
                    return true;
                }
            }
            else {
                // cashflowsMatchParameters set to false - rule not relevant - return true
                return true;
            }
        }
        catch(Throwable t) {
            // Any other failure, such as a cast error or a null element, is reported and fails the
            // rule, unlike the FpMLValidationException case above.
            vm.fireValidationEvent(new ValidationEvent(obj, dataComponent, mainObj, ValidationResultEnum.FAILED_RULE_ERROR, t));
            return false;
        }
    }
}
