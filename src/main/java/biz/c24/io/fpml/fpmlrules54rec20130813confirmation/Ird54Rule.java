/*
 * Checks that each stepDate in an interest rate stream's knownAmountSchedule is one of the
 * stream's unadjusted calculation period dates, reporting the first mismatch as an error. The
 * validation manager passes the stream as object. validate skips streams whose cashflows are not
 * flagged as matching their parameters, and streams with no knownAmountSchedule. It then walks
 * each step and hands the date comparison to FpMLValidator. One shared instance is built on first
 * use by getInstance, and its constructor sets the name, ERROR severity and predicate code P5.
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

/**
 * Java rule ird-54
 * 
 * Every knownAmountSchedule/step/stepDate must be an unadjusted calculation
 * period date of the interest rate stream.
 */
public class Ird54Rule extends DefaultValidationRule {
	
  /**
   * ird-54
   * A constant representing this particular schematron rule/test/assertion.
   */
  private static ValidationRule instance;
  
  /**
   * Return the instance of the Ird54Rule class.
   * 
   * @return the class instance.
   */
  public static ValidationRule getInstance() {
    // The rule is created on the first call, and later calls return that same object.
    if(instance == null) {
      instance = new Ird54Rule();
    }
    return instance;
  }
  
  private Ird54Rule() {
    setName("ird-54");
    
         setSeverity(ValidationSeverityEnum.ERROR);
         addDependentPredicateCode("P5");
  }
  
  /**
   * Check the assertion for the ird-54 rule.
   */
  public boolean validate(Object object, DataComponent component, ComplexDataObject context, ValidationManager manager)
      throws ValidationException {
        
    if (manager.getLog().isEnabledFor(Level.DEBUG)) {
      manager.getLog().debug(getName() + ": Evaluating java rule");
    }
    // Any Throwable, such as a ClassCastException when object is not a ComplexDataObject, fires a
    // FAILED_RULE_ERROR event that carries the throwable, and the method returns false.
    try {
      ComplexDataObject interestRateStream = (ComplexDataObject)object;
      
      if (manager.getLog().isEnabledFor(Level.DEBUG)) {
        manager.getLog().debug("Evaluating ird-54" );
      }
      // An IOXPathException from the XPath lookups below is caught here, and the method falls
      // through to return true without firing an event.
      try {
	    //Only validate if there are no cashflows or they are consistent with its calculationPeriodDates
        if (interestRateStream.getElementCount("cashflows") != 0 && (((ComplexDataObject)interestRateStream.getElement("cashflows")).getElement("cashflowsMatchParameters")!=Boolean.TRUE)) {
          // For example, a stream with a cashflows element whose cashflowsMatchParameters is false
          // or absent passes here without any step being checked.
          return true;
        }

		//If there is no knownAmountSchedule, skip validation
		if(!manager.getCachedXPath(new XPathStatement("calculationPeriodAmount/knownAmountSchedule"))
		.getBoolean(interestRateStream)) {
		  // getBoolean is false when the path selects nothing, so a stream without a
		  // knownAmountSchedule passes.
		  return true;
		}        
        
        // Evaluate as node set
        ComplexDataObject knownAmountSchedule = (ComplexDataObject) manager.getCachedXPath(new XPathStatement("calculationPeriodAmount/knownAmountSchedule"))
          .getObject(interestRateStream);
        //Execute the following step for every step element
        for(int i = 0; i < knownAmountSchedule.getElementCount("step"); i++) {
	  ComplexDataObject step = (ComplexDataObject) knownAmountSchedule.getElement("step", i);
	  //Skip validation if stepDate is empty or non-existant on this step
	  if(step.getElementCount("stepDate") <= 0) {
	      // A step without a stepDate is skipped, not reported.
	      continue;
	  }
	  
    	  try {
            // Only the first stepDate of each step is read, cast to ISO8601Date, and compared
            // against the calculation period dates.
            if(!FpMLValidator.matchesUnadjustedCalcPeriodDates(interestRateStream, (ISO8601Date) step.getElement("stepDate"))) {
      	      StringBuffer errorMsg = new StringBuffer("ird-54 (Mandatory) - Preconditions: isParametric: The dates in step/stepDate must be unadjusted calculation period dates in ../../../../calculationPeriodDates.");
      	      errorMsg.append(" stepDate = ");
      	      errorMsg.append(step.getElement("stepDate"));
      	      // The message ends with the offending date, so the event shows which step failed.
      	      manager.fireValidationEvent(new ValidationEvent(object, component, context,
      	  	  		                                     ValidationResultEnum.FAILED_RULE_ERROR,
      							                         errorMsg.toString()));
      	      if (manager.getLog().isEnabledFor(Level.DEBUG)) {
      	        manager.getLog().debug("Rule fired - context object value: " + context.toString());
      	      }
      	      // Returning here stops at the first bad date, so at most one mismatch event is fired
      	      // per call and later steps go unchecked.
      	      return false;
            }
    	  } catch(FpMLValidator.FpMLValidationException fve) {
    	    // When required fields are missing, the helper throws. An event is fired, but the loop
    	    // goes on, and the method can still return true.
    	    manager.fireValidationEvent(new ValidationEvent(object, component, context,
    	                                                    ValidationResultEnum.FAILED_RULE_ERROR,
    		                                                "ird-54 (Mandatory): Cannot evaluate rule - missing mandatory fields"));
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
      return false;
    }
    // Reached when every step either matched or had no stepDate.
    return true;
  }
      
}
