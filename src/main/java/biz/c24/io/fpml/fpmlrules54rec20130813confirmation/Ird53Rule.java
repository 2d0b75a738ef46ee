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

/**
 * Java rule ird-53
 * 
 * Every floorRateSchedule/step/stepDate of the floatingRateCalculation must be an
 * unadjusted calculation period date of the interest rate stream.
 */
public class Ird53Rule extends DefaultValidationRule {
	
  /**
   * ird-53
   * A constant representing this particular schematron rule/test/assertion.
   */
  private static ValidationRule instance;
  
  /**
   * Return the instance of the Ird53Rule class.
   * 
   * @return the class instance.
   */
  public static ValidationRule getInstance() {
    // Created on first call and then reused, so every caller shares one instance of this rule.
    if(instance == null) {
      instance = new Ird53Rule();
    }
    return instance;
  }
  
  private Ird53Rule() {
    setName("ird-53");
    
         setSeverity(ValidationSeverityEnum.ERROR);
         // The rule is tied to predicate code "P5", the same code used by ird-52.
         addDependentPredicateCode("P5");
  }
  
  /**
   * Check the assertion for the ird-53 rule.
   */
  public boolean validate(Object object, DataComponent component, ComplexDataObject context, ValidationManager manager)
      throws ValidationException {
        
    // The level check avoids building the debug string when DEBUG is off.
    if (manager.getLog().isEnabledFor(Level.DEBUG)) {
      manager.getLog().debug(getName() + ": Evaluating java rule");
    }
    try {
      // The rule expects an interest rate stream; any other type fails this cast and is reported
      // through the outer Throwable handler.
      ComplexDataObject interestRateStream = (ComplexDataObject)object;
      
      if (manager.getLog().isEnabledFor(Level.DEBUG)) {
        manager.getLog().debug("Evaluating ird-53" );
      }
      try {
	    //Only validate if there are no cashflows or they are consistent with its calculationPeriodDates
        if (interestRateStream.getElementCount("cashflows") != 0 && (((ComplexDataObject)interestRateStream.getElement("cashflows")).getElement("cashflowsMatchParameters")!=Boolean.TRUE)) {
          // When cashflows are present but not flagged as matching the parameters, the check is
          // bypassed and the stream passes. The flag is compared by reference with Boolean.TRUE.
          return true;
        }

		//If there is no floatingRateCalculation, skip validation
		if(!manager.getCachedXPath(new XPathStatement("calculationPeriodAmount/calculation/floatingRateCalculation"))
		.getBoolean(interestRateStream)) {
		  // With no floatingRateCalculation there is no floor schedule to check, so the stream
		  // passes.
		  return true;
		}        
        
        // Evaluate as node set
        ComplexDataObject floatingRateCalculation = (ComplexDataObject) manager.getCachedXPath(new XPathStatement("calculationPeriodAmount/calculation/floatingRateCalculation"))
          .getObject(interestRateStream);
        //Execute the following step for every floorRateSchedule element
        for(int i = 0; i < floatingRateCalculation.getElementCount("floorRateSchedule"); i++) {
          // Every floorRateSchedule is checked, and all of their steps must pass for the stream to
          // be valid.
          ComplexDataObject floorRateSchedule = (ComplexDataObject) floatingRateCalculation.getElement("floorRateSchedule", i);
          //Execute the following step for every step element
          for(int j = 0; j < floorRateSchedule.getElementCount("step"); j++) {
            ComplexDataObject step = (ComplexDataObject) floorRateSchedule.getElement("step", j);
	    //Skip validation if stepDate is empty or non-existant on this step
	    if(step.getElementCount("stepDate") <= 0) {
	      // A step without a stepDate is skipped rather than failed.
	      continue;
	    }
	
    	    try {
              // Fails when the step date is not one of the stream's unadjusted calculation period
              // dates.
              if(!FpMLValidator.matchesUnadjustedCalcPeriodDates(interestRateStream, (ISO8601Date) step.getElement("stepDate"))) {
      	        StringBuffer errorMsg = new StringBuffer("ird-53 (Mandatory) - Preconditions: isParametric: The dates in step/stepDate must be unadjusted calculation period dates in ../../../../calculationPeriodDates.");
      	        errorMsg.append(" stepDate = ");
      	        // The offending date is appended so the event identifies the failing step.
      	        errorMsg.append(step.getElement("stepDate"));
      	        manager.fireValidationEvent(new ValidationEvent(object, component, context,
      	  	  		                                     ValidationResultEnum.FAILED_RULE_ERROR,
      							                         errorMsg.toString()));
      	        if (manager.getLog().isEnabledFor(Level.DEBUG)) {
      	          manager.getLog().debug("Rule fired - context object value: " + context.toString());
      	        }
      	        // The first mismatching step stops the check, so later mismatches are not reported
      	        // in the same run.
      	        return false;
              }
    	    } catch(FpMLValidator.FpMLValidationException fve) {
    	      // Missing mandatory fields produce an event, but the loop goes on, and the result
    	      // can still be true.
    	      manager.fireValidationEvent(new ValidationEvent(object, component, context,
    	                                                      ValidationResultEnum.FAILED_RULE_ERROR,
    		                                                  "ird-53 (Mandatory): Cannot evaluate rule - missing mandatory fields"));
            }
          }
        }
      } catch (IOXPathException ioe) {
      }
    } catch(Throwable t) {
      manager.fireValidationEvent(new ValidationEvent(object, 
                                                      component, 
                                                      context,
                                                      ValidationResultEnum.FAILED_RULE_ERROR,
                                                      t));
      // Any unexpected error becomes a failed-rule event and a false result.
      return false;
    }
    // This is reached when every stepDate matched, was skipped, or could not be evaluated.
    return true;
  }
      
}
