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

import java.util.Calendar;

import org.apache.log4j.Level;

/**
 *	"calculationPeriodFrequency/rollConvention is a number" determines that the roll day convention is numeric then let the start date be firstRegularPeriodStartDate if it exists, or effectiveDate/unadjustedDate otherwise:
 *	<p>
 *	<p><b>Failure description:</b></p>
 *	<p>If calculationPeriodFrequency/rollConvention is less than or equal to the last day of the month in the start date, then the day of the start date must match it. Otherwise the day of the start date must be the last day of the month of that date.
 *	<p><b>Parametric note:</b></p>
 *	<p>This rule is conditional on "calculationPeriodFrequency/rollConvention is a number".
 *	<p>Conditional Predicate Manager Codes:<br>P5
 */
public class Ird10Rule extends DefaultValidationRule {
	private static ValidationRule instance;
	private Ird10Rule () {
	setName("ird-10");
	setSeverity(ValidationSeverityEnum.ERROR);
	// The rule runs only when predicate P5 holds.
	addDependentPredicateCode("P5");
	}
	
	public static ValidationRule getInstance() {
	if( instance == null ) { instance = new Ird10Rule(); }
	return instance;
	}

	/**
	 * The context must be an interest rate stream. The method returns false after firing an event,
	 * and true when the rule passes or does not apply.
	 */
	public boolean validate (Object context, DataComponent component, ComplexDataObject parent, ValidationManager vm) throws ValidationException {
		if ( vm.getLog().isEnabledFor(Level.DEBUG) ) vm.getLog().debug(getName() + ": Evaluating java rule");
		try {
			ComplexDataObject interestRateStream = (ComplexDataObject) context;
			// Non-parametric streams are outside this rule and pass.
			if (!FpMLValidator.isParametric(interestRateStream)) return true;
			try {
				String rollConventionStr = vm.getCachedXPath(new XPathStatement("calculationPeriodFrequency/rollConvention")).getString(interestRateStream);
				// A missing or empty roll convention means the rule does not apply.
				if (rollConventionStr != null && rollConventionStr.length() != 0) {
					// A non-numeric value throws NumberFormatException. It is caught below with no
					// event, so named conventions pass.
					int rollConvention = Integer.parseInt(rollConventionStr);
					ISO8601Date startDate  = (ISO8601Date)vm.getCachedXPath(new XPathStatement("firstRegularPeriodStartDate")).getObject(interestRateStream);
					
					// With no firstRegularPeriodStartDate, the start date falls back to
					// effectiveDate/unadjustedDate.
					if (startDate == null) {
						startDate  = (ISO8601Date)((ComplexDataObject)vm.getCachedXPath(new XPathStatement("effectiveDate/unadjustedDate")).getObject(interestRateStream)).getContent();
					}
					Calendar cal = Calendar.getInstance();
					cal.setTime(startDate.toDate());
					// Months are measured against the actual length of the start month. For
					// example, convention 31 with a start date in April (30 days) requires day 30,
					// and convention 15 requires day 15.
					if (((rollConvention <= cal.getActualMaximum(Calendar.DAY_OF_MONTH)) && (rollConvention != startDate.getDay())) ||
						((rollConvention > cal.getActualMaximum(Calendar.DAY_OF_MONTH)) && (startDate.getDay() != cal.getActualMaximum(Calendar.DAY_OF_MONTH)))
							) {
						vm.fireValidationEvent(new ValidationEvent(context, component, parent, ValidationResultEnum.FAILED_RULE_ERROR, "ird-10 (Mandatory) - Preconditions: isParametric: "+" This rule applies when calculationPeriodFrequency/rollConvention  is a number. Let the start date be firstRegularPeriodStartDate if it exists, or effectiveDate/unadjustedDate otherwise: If calculationPeriodFrequency/rollConvention is less than or equal to the last day of the month in the start date, then the day of the start date must match it. Otherwise the day of the start date must be the last day of the month of that date."));
						return false;
					}
				}
			} catch (IOXPathException e) {
				// XPath failures are reported as rule errors rather than passing silently.
				vm.fireValidationEvent(new ValidationEvent(context, component, parent, ValidationResultEnum.FAILED_RULE_ERROR, e));
				return false;
			} catch (NumberFormatException e1) {
			}
			 
		}catch (Throwable t) {
			// Any other failure, including a bad cast, is reported against this rule and counts as
			// a failure.
			vm.fireValidationEvent(new ValidationEvent(context, component, parent, ValidationResultEnum.FAILED_RULE_ERROR, t));
			return false;
		}
		return true;
	}
}
