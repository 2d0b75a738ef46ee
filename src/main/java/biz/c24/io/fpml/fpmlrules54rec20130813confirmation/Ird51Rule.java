/*
 * Checks ird-51 on an interest rate stream: each fixed rate schedule step/stepDate has to be an
 * unadjusted calculation period date of that stream. The rule applies only to parametric streams,
 * where cashflows is absent or its cashflowsMatchParameters element is Boolean.TRUE. It then reads
 * calculationPeriodAmount/calculation/fixedRateSchedule through the manager's cached XPath. Each
 * step's date goes to FpMLValidator.matchesUnadjustedCalcPeriodDates, and the rule stops at the
 * first date that fails. Apart from the schedule path and message text, the logic is the same as
 * ird-50.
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

public class Ird51Rule extends DefaultValidationRule {
	/**
	 * Lazily created shared instance returned by getInstance.
	 */
	private static ValidationRule instance;
	
	private Ird51Rule() {
		super();
		setName("ird-51");		
		setSeverity(ValidationSeverityEnum.ERROR);
		addDependentPredicateCode("P5");
	}

	public static ValidationRule getInstance() {
    	if (instance == null) {
    		instance = new Ird51Rule();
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
				manager.getLog().debug("Evaluating ird-51");
			}
			
			try {
				// A stream whose cashflows exist without a TRUE match flag is not parametric, so
				// the rule passes without inspecting anything.
				if ((interestRateStream.getElementCount("cashflows") == 0) || ((((ComplexDataObject)interestRateStream.getElement("cashflows")).getElement("cashflowsMatchParameters") == Boolean.TRUE))) {		
					// Used as a presence check before the same XPath is evaluated a second time to
					// fetch the schedule object itself.
					if (manager.getCachedXPath(new XPathStatement("calculationPeriodAmount/calculation/fixedRateSchedule")).getBoolean(interestRateStream)) {
						ComplexDataObject fixedRateSchedule= (ComplexDataObject) manager.getCachedXPath(new XPathStatement("calculationPeriodAmount/calculation/fixedRateSchedule")).getObject(interestRateStream);
						
						// Walks every step by index. Example: a schedule of three steps whose
						// second stepDate is off the calculation period grid fails at index 1, and
						// the third step is left unchecked.
						for (int i = 0; i < fixedRateSchedule.getElementCount("step"); i++) {
							ComplexDataObject step = (ComplexDataObject)fixedRateSchedule.getElement("step", i);
							
							// A step with no stepDate contributes nothing to the result.
							if ( step.getElementCount("stepDate") > 0 ) {
								try {
									// The mismatch message appends the stepDate's string form, so
									// the event names the exact date that failed.
									if (!FpMLValidator.matchesUnadjustedCalcPeriodDates(interestRateStream, (ISO8601Date)step.getElement("stepDate"))) {
										StringBuffer errorMsg = new StringBuffer("ird-51 (Mandatory) - Preconditions: isParametric: The dates in step/stepDate must be unadjusted calculation period dates in ../../../../calculationPeriodDates.");
										errorMsg.append(" stepDate = ");
										errorMsg.append(step.getElement("stepDate"));
										
										manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, errorMsg.toString()));
										if (manager.getLog().isEnabledFor(Level.DEBUG)) {
											manager.getLog().debug("Rule fired - context object value: " + context.toString());
										}					
									
										return false;
									}
								} catch (FpMLValidator.FpMLValidationException fve) {
									// Missing inputs for the date comparison produce an event for
									// this step only; remaining steps are still checked and the
									// rule may return true.
									manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, "ird-51 (Mandatory): Cannot evaluate rule - missing mandatory fields"));
								}							
							}
						}
						
					}
				}	
			} catch (IOXPathException ioe) {};


		} catch (Throwable t) {
			// Other throwables, such as a cast failure on the input or a step, are turned into a
			// FAILED_RULE_ERROR event and make the rule fail.
			manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, t));
			return false;
		}

		// Success covers non-parametric streams, streams with no fixed rate schedule, and
		// schedules whose dated steps all matched.
		return true;
	}
}
