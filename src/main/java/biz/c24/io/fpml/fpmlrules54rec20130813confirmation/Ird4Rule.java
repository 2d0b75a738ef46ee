/*
 * Checks ird-4 on an interest rate stream: paymentDates/lastRegularPaymentDate must equal one of
 * the stream's unadjusted calculation period dates. The check runs only for parametric streams,
 * that is, streams with no cashflows element or whose cashflowsMatchParameters is Boolean.TRUE.
 * The date test is delegated to FpMLValidator.matchesUnadjustedCalcPeriodDates. A missing
 * paymentDates or lastRegularPaymentDate leaves the rule passing.
 */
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

import org.apache.log4j.Level;

public class Ird4Rule extends DefaultValidationRule {
	/**
	 * Shared rule, created lazily by getInstance.
	 */
	private static ValidationRule instance;
	
	private Ird4Rule() {
		super();
		setName("ird-4");		
		setSeverity(ValidationSeverityEnum.ERROR);
		addDependentPredicateCode("P5");
	}

	public static ValidationRule getInstance() {
    	if (instance == null) {
    		instance = new Ird4Rule();
    	}
		return instance;
	}

	public boolean validate(Object object, DataComponent component, ComplexDataObject context, ValidationManager manager)
			throws ValidationException {
		if (manager.getLog().isEnabledFor(Level.DEBUG)) {
			manager.getLog().debug(getName() + ": Evaluating java rule");
		}

		try {
			ComplexDataObject interestRateStream = (ComplexDataObject)object;         

			if (manager.getLog().isEnabledFor(Level.DEBUG)) {
				manager.getLog().debug("Evaluating ird-4");
			}
			
			// Parametric gate: if cashflows exist and their match flag is not Boolean.TRUE, the
			// whole check is skipped and validate falls through to return true.
			if ((interestRateStream.getElementCount("cashflows") == 0) || ((((ComplexDataObject)interestRateStream.getElement("cashflows")).getElement("cashflowsMatchParameters") == Boolean.TRUE))) {			
				if (interestRateStream.getElementCount("paymentDates") != 0) {
					ComplexDataObject paymentDates = (ComplexDataObject)interestRateStream.getElement("paymentDates");
					if (paymentDates.getElementCount("lastRegularPaymentDate") != 0) {
						ISO8601Date lastRegularPaymentDate = (ISO8601Date)paymentDates.getElement("lastRegularPaymentDate");
						
						// The message is built before the comparison so that a failure can report
						// the offending date, for example " lastRegularPaymentDate = " followed by
						// the date's string form.
						StringBuffer errorMsg = new StringBuffer("ird-4 (Mandatory) - Preconditions: isParametric: paymentDates/lastRegularPaymentDate must match one of the unadjusted calculation period dates.");
						errorMsg.append(" lastRegularPaymentDate = ");
						errorMsg.append(lastRegularPaymentDate);
						
						try {
							// Example: calculation periods starting 2010-01-15 and rolling
							// quarterly make 2012-04-15 a match and 2012-04-20 a mismatch, which
							// fires the event and returns false.
							if (FpMLValidator.matchesUnadjustedCalcPeriodDates(interestRateStream, lastRegularPaymentDate)) {
								return true;
							} else {	
								manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, errorMsg.toString()));			
								if (manager.getLog().isEnabledFor(Level.DEBUG)) {
									manager.getLog().debug("Rule fired - context object value: " + context.toString());
								}		
								
								return false;
							}
						} catch (FpMLValidator.FpMLValidationException fve) {
							// When the validator lacks fields it needs, an event is still fired,
							// but the rule returns true.
							manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, "ird-4 (Mandatory): Cannot evaluate rule - missing mandatory fields"));
							return true;
						}
					}
				}
			}

		} catch (Throwable t) {
			// Unexpected errors, such as a cast failure on object or on the date element, fire a
			// failure event and return false.
			manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, t));
			return false;
		}

		// Reached when the stream is not parametric or has no lastRegularPaymentDate to check.
		return true;
	}
}
