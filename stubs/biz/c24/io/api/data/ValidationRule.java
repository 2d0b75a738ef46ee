/*
 * Stand-in for the runtime's ValidationRule, which no registry serves: a named rule with a
 * severity, an annotation, the predicate code it records (for a predicate) and the predicate
 * codes that must hold for it to run.
 */
package biz.c24.io.api.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ValidationRule
{
    private String name;
    private ValidationSeverityEnum severity;
    private Annotation annotation;
    private String predicateCode;
    private final List<String> dependentPredicateCodes = new ArrayList<>();

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setSeverity(ValidationSeverityEnum severity)
    {
        this.severity = severity;
    }

    public void setAnnotation(Annotation annotation)
    {
        this.annotation = annotation;
    }

    String getPredicateCode()
    {
        return predicateCode;
    }

    public void setPredicateCode(String predicateCode)
    {
        this.predicateCode = predicateCode;
    }

    List<String> getDependentPredicateCodes()
    {
        return Collections.unmodifiableList(dependentPredicateCodes);
    }

    public void addDependentPredicateCode(String code)
    {
        dependentPredicateCodes.add(code);
    }

    /** Validates subject; returns false, after firing an event, when the rule is broken. */
    public abstract boolean validate(Object subject, DataComponent component, ComplexDataObject context, ValidationManager manager) throws ValidationException;
}
