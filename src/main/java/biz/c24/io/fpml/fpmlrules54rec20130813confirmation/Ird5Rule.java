/*
 * Checks that an interest rate stream's calculation period frequency and reset frequency pass
 * FpMLValidator.isIntegerMultiple, and reports a FAILED_RULE_ERROR event when they do not.
 * validate passes without checking when cashflows are present but not flagged as matching the
 * parameters, or when there are no resetDates. Otherwise it reads both frequencies through cached
 * XPath statements, builds a message quoting them and asks FpMLValidator for the verdict. Callers
 * share one rule object through getInstance.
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
import biz.c24.io.api.data.XPathStatement;
import biz.c24.io.api.data.fpml.FpMLValidator;

public class Ird5Rule extends DefaultValidationRule{
	/**
	 * Lazily created shared rule; the private constructor means getInstance is the only way to
	 * obtain it.
	 */
	private static ValidationRule instance;

	private Ird5Rule()
	{
setName("ird-5");
		setSeverity(ValidationSeverityEnum.ERROR);
		
		// Records P5 as a predicate this rule depends on; validate itself never looks at it.
		addDependentPredicateCode("P5");
	}

	public static ValidationRule getInstance()
	{
		// Built on the first call and then reused, so every caller gets the same configured rule.
		if (instance == null)
			instance = new Ird5Rule();
		return instance;
	}
	public boolean validate(Object subject, DataComponent component,
			ComplexDataObject context, ValidationManager manager)
			throws ValidationException
	{
		// The level check avoids building the debug string when debug logging is off.
		if (manager.getLog().isEnabledFor(org.apache.log4j.Level.DEBUG)){
			manager.getLog().debug(getName() + ": Evaluating java rule");
		}
		// Any Throwable raised inside this block, such as a ClassCastException when the subject is
		// not a ComplexDataObject, ends in the catch below.
		try{
						// Execute the rule 
						ComplexDataObject interestRateStream = (ComplexDataObject)subject;
						if (manager.getLog().isEnabledFor(org.apache.log4j.Level.DEBUG)){
						manager.getLog().debug("Evaluating ird-5");
						}
						
						// If cashflows present then must have cashflowsMatchParameters = true to proceed
						if ((interestRateStream.getElementCount("cashflows") != 0 && ((ComplexDataObject)interestRateStream.getElement("cashflows")).getElement("cashflowsMatchParameters") == Boolean.TRUE) || interestRateStream.getElementCount("cashflows") == 0)
						{
							// Get the values for resetFrequency and calculationPeriodFrequency using the XPath technology
							
							// Add a check for resetDates to ensure we do not process this rule if there are no resetDates
							if (interestRateStream.getElementCount("resetDates") > 0)
							{
								// The path is evaluated against the stream itself, and intValue
								// drops any fraction in the multiplier.
								int rdMultiplier = manager.getCachedXPath(new 
										 XPathStatement("resetDates/resetFrequency/periodMultiplier")).getNumber(interestRateStream).intValue();
								// toString on the looked-up object throws if the path finds
								// nothing, and the outer catch then reports the error.
								String rdPeriod = manager.getCachedXPath(new XPathStatement("resetDates/resetFrequency/period")).getObject(interestRateStream).toString();
								
								int cpdMultiplier = manager.getCachedXPath(new 
										 XPathStatement("calculationPeriodDates/calculationPeriodFrequency/periodMultiplier")).getNumber(interestRateStream).intValue();

								String cpdPeriod = manager.getCachedXPath(new XPathStatement("calculationPeriodDates/calculationPeriodFrequency/period")).getObject(interestRateStream).toString();
								
								// The message is built before the check so it is ready if the rule
								// fails; for a 6M calculation period and a 3M reset the tail reads
								// " calculationPeriodFrequency = 6M, resetFrequency = 3M".
								StringBuffer errorMsg = new StringBuffer("ird-5 (Mandatory) - Preconditions: isParametric: The " + "frequency in calculationPeriodDates/calculationPeriodFrequency" + "must be an integer multiple of the frequency in resetDates/resetFrequency.");
								errorMsg.append(" calculationPeriodFrequency = ");
								errorMsg.append(cpdMultiplier);
								errorMsg.append(cpdPeriod);
								errorMsg.append(", resetFrequency = ");
								errorMsg.append(rdMultiplier);
								errorMsg.append(rdPeriod);
								
								// Reset frequency goes in first and calculation period frequency
								// second; swapping the pairs changes which frequency is tested
								// against which.
								if (FpMLValidator.isIntegerMultiple(rdPeriod, rdMultiplier, cpdPeriod, cpdMultiplier))
									return true;
								else
								{
									// The failure is reported to the manager's listeners before
									// returning false, so both the event and the return value mark
									// the stream as invalid.
									manager.fireValidationEvent(new ValidationEvent(subject, component, context, ValidationResultEnum.FAILED_RULE_ERROR, errorMsg.toString()));
									if (manager.getLog().isEnabledFor(org.apache.log4j.Level.DEBUG)){
										manager.getLog().debug("Rule fired - context object value: " + context.toString());
										}
									return false;
								}
							}
							// No reset dates so the rule does not apply
							else
								return true;
						}
						else
							return true;
		}
		catch (Throwable t){
			// Any unexpected error becomes a rule error event carrying the throwable, and the
			// stream is treated as failing.
			manager.fireValidationEvent(new ValidationEvent(subject, component, context, ValidationResultEnum.FAILED_RULE_ERROR, t));
			return false;
		}

	}

}
