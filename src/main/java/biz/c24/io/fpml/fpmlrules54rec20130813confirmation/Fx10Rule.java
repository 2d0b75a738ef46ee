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
import biz.c24.io.api.data.XPathStatement;
import biz.c24.io.api.data.fpml.FpMLValidator;

import org.apache.log4j.Level;

/**
 * Rule: FX-10
 * 
 * 
 */

public class Fx10Rule extends DefaultValidationRule {

    private static ValidationRule instance = null;

    private Fx10Rule() {
        this.setName("fx-10");
        this.setSeverity(ValidationSeverityEnum.ERROR);

    }

    /**
     * *
     * 
     * <P>
     * Return the singleton instance of this class
     * </P>
     * 
     * 
     * @return The singleton instance of this class.
     *         *
     */
    public static ValidationRule getInstance() {
        if (instance == null) {
            instance = new Fx10Rule();
        }
        ;
        return instance;
    }

    /**
     * *
     * 
     * <P>
     * Validate an object
     * </P>
     * 
     * 
     * @param object
     *            The data to test
     * @param component
     *            Information about the object
     * @param context
     *            The context which contains this object
     * @param engine
     *            Reference to the validation engine
     * @return <code>true</code> if the object passes the rule, <code>false</code> otherwise.
     *             *
     */
    public boolean validate(Object object, DataComponent component, ComplexDataObject context, ValidationManager engine)
            throws ValidationException {

        // Building the debug message is skipped unless DEBUG logging is enabled.
        if (engine.getLog().isEnabledFor(Level.DEBUG)) {
            engine.getLog().debug(this.getName() + ": Evaluating java rule"); //$NON-NLS-1$
        }
        try {

            // Ensure the correct type
            ComplexDataObject observationSchedule = (ComplexDataObject) object;

            // Start of validation code

            if (observationSchedule.getElementCount("startDate") == 0 || observationSchedule.getElementCount("endDate") == 0)
                return true;

            // Both the multiplier and the period unit come from calculationPeriodFrequency. If
            // either is missing, the failure is caught below and reported as a rule error.
            int periodMultiplier = engine
                    .getCachedXPath(new XPathStatement("calculationPeriodFrequency/periodMultiplier")).getNumber(
                            observationSchedule).intValue();
            String period = engine.getCachedXPath(new XPathStatement("calculationPeriodFrequency/period")).getObject(
                    observationSchedule).toString();

            ISO8601Date start = (ISO8601Date) observationSchedule.getElement("startDate");
            ISO8601Date end = (ISO8601Date) observationSchedule.getElement("endDate");
            // For example, start and end six months apart pass with period M and multiplier 3, but
            // fail with multiplier 4.
            if (FpMLValidator.isPeriodMultiple(start, end, period, periodMultiplier))
                return true;
            else
                engine
                        .fireValidationEvent(new ValidationEvent(
                                object,
                                component,
                                context,
                                ValidationResultEnum.FAILED_RULE_ERROR,
                                "fx-10 (Mandatory):  The observation period defined by the startDate and endDate should be an integer multiple of the calculationPeriodFrequency.")); //$NON-NLS-1$
            // Reached only after a failure event has been fired for the mismatched period.
            return false;

            // End of validation code
        } catch (Throwable t) {
            // Any exception, including a wrong type in the casts above, is reported as a failed
            // rule rather than thrown, and the object fails validation.
            engine.fireValidationEvent(new ValidationEvent(object, component, context,
                    ValidationResultEnum.FAILED_RULE_ERROR, t));
            return false;
        }
    }

}
