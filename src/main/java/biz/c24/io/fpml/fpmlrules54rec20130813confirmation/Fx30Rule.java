package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.ValidationResultEnum;
import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.DataComponent;
import biz.c24.io.api.data.DefaultValidationRule;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationEvent;
import biz.c24.io.api.data.ValidationException;
import biz.c24.io.api.data.ValidationManager;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;

import java.math.BigDecimal;

import org.apache.log4j.Level;

/**
 * Rule: FX-30
 * 
 * 
 */

public class Fx30Rule extends DefaultValidationRule {

    private static ValidationRule instance = null;

    private Fx30Rule() {
        // The name fx-30 is the identifier for this rule.
        this.setName("fx-30");
        // The annotation applies only to SideRate elements that have both spotRate and
        // forwardPoints. The Java code below enforces the same condition through the CrossRate-SG1
        // group.
        this
                .setAnnotation(new Annotation(
                        new Documentation[] { new Documentation(
                                "for $sideRate in //element(*, SideRate)[exists(spotRate)] [exists(forwardPoints)]\nreturn res:pretty-result(xs:NMTOKEN(\"fx-30\"), $sideRate/rate eq $sideRate/spotRate + $sideRate/forwardPoints, $sideRate, ())", //$NON-NLS-1$
                                null, "") }, //$NON-NLS-1$ //$NON-NLS-2$
                        null));
        this.setSeverity(ValidationSeverityEnum.ERROR);
        this.addDependentPredicateCode("P19"); //$NON-NLS-1$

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
            instance = new Fx30Rule();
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
            ComplexDataObject sideRate = (ComplexDataObject) object;

            // Start of validation code

            if (sideRate.getElementCount("CrossRate-SG1") == 0)
                return true;

            ComplexDataObject group = (ComplexDataObject) sideRate.getElement("CrossRate-SG1");
            // Both spotRate and forwardPoints are needed to derive a rate. If either is absent,
            // the rule passes.
            if (group.getElementCount("spotRate") == 0 || group.getElementCount("forwardPoints") == 0)
                return true;

            BigDecimal spot = (BigDecimal) group.getElement("spotRate");
            BigDecimal points = (BigDecimal) group.getElement("forwardPoints");

            // The sum is exact in BigDecimal and is then converted to double. For example, 1.2500
            // + 0.0035 gives 1.2535.
            double derived = spot.add(points).doubleValue();
            // rate is read from the outer object, not from the group, and must exist. If it is
            // missing, the cast or the dereference throws, and the catch below reports a failure.
            double rate = ((BigDecimal) sideRate.getElement("rate")).doubleValue();

            // The comparison is exact equality on doubles. Spot 1.2500 plus points 0.0035 passes
            // only if rate converts to the same double as 1.2535.
            if (derived == rate)
                return true;

            engine
                    .fireValidationEvent(new ValidationEvent(
                            object,
                            component,
                            context,
                            ValidationResultEnum.FAILED_RULE_ERROR,
                            "fx-30 (Mandatory):   Rate must equal Spot Rate + Forward Points.")); //$NON-NLS-1$
            return false;

            // End of validation code
        } catch (Throwable t) {
            // Any exception, such as a cast failure or a missing element, is reported as a failed
            // rule, and the object fails validation.
            engine.fireValidationEvent(new ValidationEvent(object, component, context,
                    ValidationResultEnum.FAILED_RULE_ERROR, t));
            return false;
        }
    }

}
