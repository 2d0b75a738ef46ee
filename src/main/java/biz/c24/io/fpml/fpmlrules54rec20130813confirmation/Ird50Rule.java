/*
 * Checks ird-50 on an interest rate stream: every notional step schedule stepDate must be one of
 * the stream's unadjusted calculation period dates. Like the related stream rules, it runs only
 * when there is no cashflows element or cashflowsMatchParameters is Boolean.TRUE. validate locates
 * calculationPeriodAmount/calculation/notionalSchedule/notionalStepSchedule by cached XPath and
 * walks its step elements in order. Each step date is tested with
 * FpMLValidator.matchesUnadjustedCalcPeriodDates. The first mismatching date fires an event and
 * ends the rule with false.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.ValidationResultEnum;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.DataComponent;
import biz.c24.io.api.data.DefaultValidationRule;
import biz.c24.io.api.data.IOXPathException;
import biz.c24.io.api.data.ISO8601Date;
import biz.c24.io.api.data.ValidationEvent;
import biz.c24.io.api.data.ValidationException;
import biz.c24.io.api.data.ValidationManager;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;
import biz.c24.io.api.data.fpml.FpMLValidator;

import org.apache.log4j.Level;

public class Ird50Rule extends DefaultValidationRule {
	/**
	 * Singleton holder, filled on the first getInstance call.
	 */
	private static ValidationRule instance;
	
	private Ird50Rule() {
		super();
		setName("ird-50");		
		setSeverity(ValidationSeverityEnum.ERROR);
		addDependentPredicateCode("P5");
	}

	public static ValidationRule getInstance() {
    	if (instance == null) {
    		instance = new Ird50Rule();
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
				manager.getLog().debug("Evaluating ird-50");
			}
			
			try {
				if ((interestRateStream.getElementCount("cashflows") == 0) || ((((ComplexDataObject)interestRateStream.getElement("cashflows")).getElement("cashflowsMatchParameters") == Boolean.TRUE))) {		
					// getBoolean on the path serves as an existence test; only when it is true is
					// the same path read again as an object and cast to ComplexDataObject.
					if (manager.getCachedXPath(new XPathStatement("calculationPeriodAmount/calculation/notionalSchedule/notionalStepSchedule")).getBoolean(interestRateStream)) {
						ComplexDataObject notionalStepSchedule= (ComplexDataObject) manager.getCachedXPath(new XPathStatement("calculationPeriodAmount/calculation/notionalSchedule/notionalStepSchedule")).getObject(interestRateStream);
						
						// Steps are checked in document order. Example: with steps dated
						// 2011-01-15 (a period date) and 2011-02-03 (not one), the second step
						// fires the event and returns false, and any third step is never examined.
						for (int i = 0; i < notionalStepSchedule.getElementCount("step"); i++) {
							ComplexDataObject step = (ComplexDataObject)notionalStepSchedule.getElement("step", i);
							
							// Steps without a stepDate are skipped rather than treated as
							// failures.
							if ( step.getElementCount("stepDate") > 0 ) {
								try {
									if (!FpMLValidator.matchesUnadjustedCalcPeriodDates(interestRateStream, (ISO8601Date)step.getElement("stepDate"))) {
										StringBuffer errorMsg = new StringBuffer("ird-50 (Mandatory) - Preconditions: isParametric: The dates in step/stepDate must be unadjusted calculation period dates in ../../../../calculationPeriodDates.");
										errorMsg.append(" stepDate = ");
										errorMsg.append(step.getElement("stepDate"));
										
										manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, errorMsg.toString()));
										if (manager.getLog().isEnabledFor(Level.DEBUG)) {
											manager.getLog().debug("Rule fired - context object value: " + context.toString());
										}					
									
										return false;
									}
								} catch (FpMLValidator.FpMLValidationException fve) {
									// A step the validator cannot evaluate gets its own event, but
									// the loop goes on to the next step, and the rule can still
									// end with true.
									manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, "ird-50 (Mandatory): Cannot evaluate rule - missing mandatory fields"));
								}							
							}
						}
						
					}
				}	
			} catch (IOXPathException ioe) {};


		} catch (Throwable t) {
			// Any other exception, including a failed cast of object, step or stepDate, turns into
			// a FAILED_RULE_ERROR event and a false result.
			manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, t));
			return false;
		}

		// True when the stream is not parametric, has no notional step schedule, or every dated
		// step matched.
		return true;
	}
}
