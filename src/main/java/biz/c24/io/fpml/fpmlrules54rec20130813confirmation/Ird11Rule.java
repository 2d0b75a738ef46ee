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
 *	"calculationPeriodFrequency/rollConvention is a number" determines that the roll day convention is numeric then let the end date be lastRegularPeriodEndDate,  if it exists or terminationDate/unadjustedDate otherwise:
 *	<p>
 *	<p><b>Failure description:</b></p>
 *	<p>If calculationPeriodFrequency/rollConvention is less than or equal to the last day of the month in the end date, then the day of the end date must match it. Otherwise the day of the end date must be the last day of the month of that date.
 *	<p><b>Parametric note:</b></p>
 *	<p>This rule is conditional on "calculationPeriodFrequency/rollConvention is a number".
 *	<p>Conditional Predicate Manager Codes:<br>P5
 */
public class Ird11Rule extends DefaultValidationRule {
	private static ValidationRule instance;
	private Ird11Rule () {
	setName("ird-11");
	setSeverity(ValidationSeverityEnum.ERROR);
	// The rule runs only when predicate P5 holds.
	addDependentPredicateCode("P5");
	}
	
	public static ValidationRule getInstance() {
	if( instance == null ) { instance = new Ird11Rule(); }
	return instance;
	}

	/**
	 * This mirrors ird-10, but checks the end date instead of the start date. It returns false
	 * after firing an event.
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
					ISO8601Date endDate  = (ISO8601Date)vm.getCachedXPath(new XPathStatement("lastRegularPeriodEndDate")).getObject(interestRateStream);
					// With no lastRegularPeriodEndDate, the end date falls back to
					// terminationDate/unadjustedDate.
					if (endDate == null) {
						endDate  = (ISO8601Date)((ComplexDataObject)vm.getCachedXPath(new XPathStatement("terminationDate/unadjustedDate")).getObject(interestRateStream)).getContent();
					}
					Calendar cal = Calendar.getInstance();
					cal.setTime(endDate.toDate());
					// For example, convention 30 with an end date in February of a leap year (29
					// days) requires day 29, and convention 10 requires day 10.
					if (((rollConvention <= cal.getActualMaximum(Calendar.DAY_OF_MONTH)) && (rollConvention != endDate.getDay())) ||
						((rollConvention > cal.getActualMaximum(Calendar.DAY_OF_MONTH)) && (endDate.getDay() != cal.getActualMaximum(Calendar.DAY_OF_MONTH)))
							) {
						vm.fireValidationEvent(new ValidationEvent(context, component, parent, ValidationResultEnum.FAILED_RULE_ERROR, 
								"ird-11 (Mandatory) - Preconditions: isParametric: "+" This rule applies when calculationPeriodFrequency/rollConvention is a number. Let the end date be lastRegularPeriodEndDate if it exists, or terminationDate/unadjustedDate otherwise: If calculationPeriodFrequency/rollConvention is less than or equal to the last day of the month in the end date, then the day of the end date must match it. Otherwise the day of the end date must be the last day of the month of that date."));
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
			// Any other failure is reported against this rule and counts as a failure.
			vm.fireValidationEvent(new ValidationEvent(context, component, parent, ValidationResultEnum.FAILED_RULE_ERROR, t));
			return false;
		}
		return true;
	}
}
