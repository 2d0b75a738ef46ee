/*
 * Defines cd-9 as one shared XPath validation rule. The private constructor fixes its statement,
 * message, name, documentation, severity and single predicate dependency. getInstance creates the
 * rule on the first call and returns that object afterwards.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Class representing a ValidationRule which is encompassed within a ValidationPredicate.
 */
public class Cd9Rule extends XPathRule
{
	// Using the Singleton pattern for the ValidationRule Class
    private static ValidationRule instance;

    private Cd9Rule()
    {
        // True only when primaryObligorReference exists and its @href differs from
        // referenceEntity/@id, the broken case of the message. For example, an href of "e1"
        // against an id of "e2" fails the rule, while matching values pass.
        setStatement(new XPathStatement("referenceObligation/primaryObligorReference and referenceObligation/primaryObligorReference/@href != referenceEntity/@id ", true, false));
        setErrorMessage("cd-9 (Mandatory) : If referenceObligation/primaryObligorReference exists, then the attribute @href of this element must be equal to the @id attribute of referenceEntity. ");
        setName("cd-9");
        setAnnotation(new Annotation(new Documentation[] { new Documentation("(for $referenceInformation as element(*, ReferenceInformation) in //element(*, ReferenceInformation)\nreturn res:pretty-result(xs:NMTOKEN(\"cd-9\"), if (exists($referenceInformation/referenceObligation/primaryObligorReference)) then (every $referenceObligation in $referenceInformation/referenceObligation satisfies $referenceObligation/primaryObligorReference/@href eq $referenceInformation/referenceEntity/@id) else true(), $referenceInformation, ()))", null, "") }, null));
        setSeverity(ValidationSeverityEnum.ERROR);
        // Only P1 is registered here, unlike cd-7 and cd-8, which also add P9.
        addDependentPredicateCode("P1");
    }

    // Singleton pattern; assumes thread-safety is not an issue...
    public static ValidationRule getInstance()
    {
        if (instance == null)
            instance = new Cd9Rule();
        return instance;
    }

}
