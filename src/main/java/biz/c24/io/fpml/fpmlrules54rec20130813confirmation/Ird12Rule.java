/*
 * Checks in Java code that an interest rate stream's regular period is divided exactly by its
 * calculation frequency. The divisibility test itself is handed to
 * FpMLValidator.dividesRegularPeriod on the calculationPeriodDates child. The rule skips streams
 * whose cashflows are flagged as not matching the parameters, and streams with no
 * calculationPeriodDates. Every failure, whether a failed test or an exception, is reported as a
 * FAILED_RULE_ERROR event on the manager, and the method then returns false.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.ValidationResultEnum;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.DataComponent;
import biz.c24.io.api.data.DefaultValidationRule;
import biz.c24.io.api.data.ValidationEvent;
import biz.c24.io.api.data.ValidationException;
import biz.c24.io.api.data.ValidationManager;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.fpml.FpMLValidator;

import org.apache.log4j.Level;

/**
 *	Checks that the regular period frequency divides the regular period stepping forwards in time.
 *	<p>
 *	<p><b>Failure description:</b></p>
 *	<p>The frequency specified in calculationPeriodFrequency must divide the regular period precisely. This means that by stepping through the period from the start date at the specified frequency, it must be possible to reach the end date.
 *	<p><b>Parametric note:</b></p>
 *	<p>This rule is conditional on "isParametric".
 *	<p>Conditional Predicate Manager Codes:<br>P5
 */
public class Ird12Rule extends DefaultValidationRule {
	private static ValidationRule instance;
	private Ird12Rule () {
	setName("ird-12");
	setSeverity(ValidationSeverityEnum.ERROR);
	// The rule is registered against predicate code P5, as listed in the class comment.
	addDependentPredicateCode("P5");
	}
	
	public static ValidationRule getInstance() {
	if( instance == null ) { instance = new Ird12Rule(); }
	return instance;
	}

	/**
	 * Returns true when the check passes or does not apply, and false after firing exactly one
	 * validation event.
	 */
	public boolean validate (Object context, DataComponent component, ComplexDataObject parent, ValidationManager vm) throws ValidationException {
		if ( vm.getLog().isEnabledFor(Level.DEBUG) ) vm.getLog().debug(getName() + ": Evaluating java rule");
		try {
			// A context that is not a ComplexDataObject throws ClassCastException here, and the
			// outer Throwable handler reports it.
			ComplexDataObject interestRateStream = (ComplexDataObject) context;
            if (vm.getLog().isEnabledFor(Level.DEBUG)) vm.getLog().debug("Evaluating ird-12");
    		StringBuffer errorMsg = new StringBuffer();
    		try{
                // Streams that have cashflows are checked only when cashflowsMatchParameters is
                // Boolean.TRUE; if it is absent or false, the rule passes without checking.
                if (interestRateStream.getElementCount("cashflows")!=0 && ((ComplexDataObject)interestRateStream.getElement("cashflows")).getElement("cashflowsMatchParameters") != Boolean.TRUE) return true;
                // If calculationPeriodDates is absent, control falls through to the final return
                // true.
                if (interestRateStream.getElementCount("calculationPeriodDates")>0)
                {
                    ComplexDataObject calc = (ComplexDataObject)interestRateStream.getElement("calculationPeriodDates");
                    errorMsg.append("ird-12 (Mandatory) - Preconditions: isParametric:"+" The frequency specified in calculationPeriodFrequency must divide the regular period precisely. This means that by stepping through the period from the start date at the specified frequency, it must be possible to reach the end date..");
                    // On a passing check, the message prepared above is discarded without being
                    // used.
                    if (FpMLValidator.dividesRegularPeriod(calc))
                    {
                        return true;
                    }
                    vm.fireValidationEvent(new ValidationEvent(context, component, parent, ValidationResultEnum.FAILED_RULE_ERROR, errorMsg.toString()));
                    if (vm.getLog().isEnabledFor(Level.DEBUG)) vm.getLog().debug("Rule fired - context object value: " + parent.toString());
                    return false;
                }
            }
            catch (FpMLValidator.FpMLValidationException fe){
                vm.fireValidationEvent(new ValidationEvent(context, component, parent, ValidationResultEnum.FAILED_RULE_ERROR, fe.getMessage()));
                return false;  
            }
		}catch (Throwable t) {
			// Any other error, for example a bad cast, becomes a failed-rule event and is not
			// propagated.
			vm.fireValidationEvent(new ValidationEvent(context, component, parent, ValidationResultEnum.FAILED_RULE_ERROR, t));
			return false;
		}
		return true;
	}
}
