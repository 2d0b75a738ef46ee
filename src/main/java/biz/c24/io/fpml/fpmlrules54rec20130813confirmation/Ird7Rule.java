/*
 * Checks that calculationPeriodAmount/calculation/compoundingMethod is present exactly when the
 * payment frequency and the calculation period frequency differ, judged by
 * FpMLValidator.isFrequencyEquivalent. validate first applies the same cashflows gate as the other
 * Java rules, then confirms through one combined XPath that all four frequency fields exist before
 * it reads them. Of the four cases, equivalent frequencies with compounding and different
 * frequencies without it fire a FAILED_RULE_ERROR event and return false. The documentation
 * annotation holds an XQuery form of the same rule that validate does not run.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.ValidationResultEnum;
import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.DataComponent;
import biz.c24.io.api.data.DefaultValidationRule;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.IOXPathException;
import biz.c24.io.api.data.ValidationEvent;
import biz.c24.io.api.data.ValidationException;
import biz.c24.io.api.data.ValidationManager;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;
import biz.c24.io.api.data.fpml.FpMLValidator;

public class Ird7Rule extends DefaultValidationRule{
	/**
	 * Lazily created shared instance, reached only through getInstance.
	 */
	private static ValidationRule instance;

	private Ird7Rule()
	{
setName("ird-7");
// The documentation text uses fun:iff over the compoundingMethod existence test and the negated
// frequency-equivalence test, which is the same truth table as the Java branches below.
Documentation[] docs = {
new Documentation("for $interestRateStream as element(*, InterestRateStream) in //element(*, InterestRateStream)[$fun:isParametric]\n" +
		"return res:pretty-result(xs:NMTOKEN(\"ird-7\"), fun:iff(exists($interestRateStream/calculationPeriodAmount/calculation/compoundingMethod), not (fun:frequency-equivalence($interestRateStream/paymentDates/paymentFrequency/periodMultiplier, $interestRateStream/paymentDates/paymentFrequency/period, $interestRateStream/calculationPeriodDates/calculationPeriodFrequency/periodMultiplier, $interestRateStream/calculationPeriodDates/calculationPeriodFrequency/period))), $interestRateStream, ())\n", null, "")
};
// Attaches the documentation to the rule as metadata only.
setAnnotation(new Annotation( docs, null));
		setSeverity(ValidationSeverityEnum.ERROR);
		
		// Marks P5 as a predicate this rule depends on; validate does not test it itself.
		addDependentPredicateCode("P5");
	}

	public static ValidationRule getInstance()
	{
		if (instance == null)
			instance = new Ird7Rule();
		return instance;
	}
	public boolean validate(Object subject, DataComponent component,
			ComplexDataObject context, ValidationManager manager)
			throws ValidationException
	{
		// The debug level check keeps string building out of normal runs.
		if (manager.getLog().isEnabledFor(org.apache.log4j.Level.DEBUG)){
			manager.getLog().debug(getName() + ": Evaluating java rule");
		}
		// The outer catch handles any Throwable; the inner catch handles only IOXPathException.
		try{
						// Execute the rule 
						ComplexDataObject interestRateStream = (ComplexDataObject)subject;
						if (manager.getLog().isEnabledFor(org.apache.log4j.Level.DEBUG)){
						manager.getLog().debug("Evaluating ird-7");
						}
						
						// If cashflows present then must have cashflowsMatchParameters = true to proceed
						if ((interestRateStream.getElementCount("cashflows") != 0 && ((ComplexDataObject)interestRateStream.getElement("cashflows")).getElement("cashflowsMatchParameters") == Boolean.TRUE) || interestRateStream.getElementCount("cashflows") == 0)
						{
						
						// Use anonymous try/catch blocks to catch XPath exception if paymentFrequency or calculationPeriodFrequency is missing
						try
						{
							// If any of the fields required to test the preconditions is missing, report that the rule cannot be evaluated
							if (manager.getCachedXPath(new XPathStatement("paymentDates/paymentFrequency/periodMultiplier" +
							" and paymentDates/paymentFrequency/period" +
							" and calculationPeriodDates/calculationPeriodFrequency/periodMultiplier" +
							" and calculationPeriodDates/calculationPeriodFrequency/period")).getBoolean(interestRateStream))
							{
		
								// Get the values for paymentFrequency and calculationPeriodFrequency using the XPath technology
									int pdMultiplier = manager.getCachedXPath(new 
											 XPathStatement("paymentDates/paymentFrequency/periodMultiplier")).getNumber(interestRateStream).intValue();
									// Reached only after the combined existence test, so the
									// lookups here should find each field; toString on a missing
									// value would throw into the outer catch.
									String pdPeriod = manager.getCachedXPath(new XPathStatement("paymentDates/paymentFrequency/period")).getObject(interestRateStream).toString();
									// intValue drops any fractional part, so a multiplier of 2.5
									// would be compared as 2.
									int cpdMultiplier = manager.getCachedXPath(new 
											 XPathStatement("calculationPeriodDates/calculationPeriodFrequency/periodMultiplier")).getNumber(interestRateStream).intValue();
									// The period string is taken as the lookup returns it and is
									// passed to the comparison in that form.
									String cpdPeriod = manager.getCachedXPath(new XPathStatement("calculationPeriodDates/calculationPeriodFrequency/period")).getObject(interestRateStream).toString();
									
									// Now run the rule - established that it is applicable
									{
										// Check if frequencies are the same - if so, rule fires if compoundingMethod is set
										{
												// Built once and used by both failure branches; for
												// a 3M payment frequency and a 6M calculation period
												// the tail reads " calculationPeriodFrequency = 6M,
												// paymentFrequency = 3M".
												StringBuffer errorMsg = new StringBuffer("ird-7 (Mandatory) - Preconditions: isParametric: " + "calculationPeriodAmount/calculation/compoundingMethod is present " + "if and only if the frequencies in paymentDates/paymentFrequency and " + "calculationPeriodDates/calculationPeriodFrequency are different.");
												errorMsg.append(" calculationPeriodFrequency = ");
												errorMsg.append(cpdMultiplier);
												errorMsg.append(cpdPeriod);
												errorMsg.append(", paymentFrequency = ");
												errorMsg.append(pdMultiplier);
												errorMsg.append(pdPeriod);
												// Payment frequency goes in first and calculation
												// period frequency second.
												if (FpMLValidator.isFrequencyEquivalent(pdPeriod, pdMultiplier, cpdPeriod, cpdMultiplier))
												{
													// Treats the compoundingMethod path as a boolean, so
													// the test is on the element being present, not on
													// its value.
													if (manager.getCachedXPath(new XPathStatement("calculationPeriodAmount/calculation/compoundingMethod")).getBoolean(interestRateStream))
													{
														// Equivalent frequencies with compounding present is
														// one of the two failing cases; listeners get the
														// event before the method returns false.
														manager.fireValidationEvent(new ValidationEvent(subject, component, context, ValidationResultEnum.FAILED_RULE_ERROR, errorMsg.toString()));
														if (manager.getLog().isEnabledFor(org.apache.log4j.Level.DEBUG)){
															manager.getLog().debug("Rule fired - context object value: " + context.toString());
														}
														// Returning false makes the failure visible to the
														// caller as well as to the event listeners.
														return false;
													}
													else
														return true;
									
												}
												else
												{
													// Same presence test as above, in the branch where
													// the frequencies differ.
													if (manager.getCachedXPath(new XPathStatement("calculationPeriodAmount/calculation/compoundingMethod")).getBoolean(interestRateStream))
													{
														// Different frequencies with compounding present
														// satisfy the rule.
														return true;
													}
													else
													{
														// Different frequencies with no compounding is the
														// other failing case.
														manager.fireValidationEvent(new ValidationEvent(subject, component, context, ValidationResultEnum.FAILED_RULE_ERROR, errorMsg.toString()));
														if (manager.getLog().isEnabledFor(org.apache.log4j.Level.DEBUG)){
															manager.getLog().debug("Rule fired - context object value: " + context.toString());
														}
														return false;
													}
												}
											}
									}
	
							}
							else
								{
									// A missing frequency field is reported as a rule error event
									// with a fixed message.
									manager.fireValidationEvent(new ValidationEvent(subject, component, context, ValidationResultEnum.FAILED_RULE_ERROR,"ird-7 (Mandatory): Cannot evaluate rule - missing mandatory fields"));
									// Although an event has been fired, this path returns true, so
									// the caller sees a pass while listeners still see the error.
									return true;
								}
					}
					catch (IOXPathException ioe) {return true;}
				}
			else return true;
		}
		catch (Throwable t){
			// Any other error is reported with the throwable attached and the stream is treated as
			// failing.
			manager.fireValidationEvent(new ValidationEvent(subject, component, context, ValidationResultEnum.FAILED_RULE_ERROR, t));
			return false;
		}

	}

}
